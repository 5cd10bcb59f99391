/*
 * Declares the two id-bound views and the data slot for the shopping_cart_invalid_list_item
 * layout, plus factory methods that inflate the layout or attach a binding to it. Each factory
 * resolves to a library call keyed by R.layout.shopping_cart_invalid_list_item, which constructs
 * the concrete subclass. That subclass's constructor fills the final fields once. The text views
 * are not exposed here because the subclass writes them from mData.
 */
package com.jalvitix.catshitstar.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.bean.ShoppingCartDataBean.InvalidListBean;

/**
 * Binding for shopping_cart_invalid_list_item, a cart row whose goods can no longer be bought.
 */
public abstract class ShoppingCartInvalidListItemBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rlInvalidContent;

    @NonNull
    public final ImageView shoppingCartInvalidListItemImg;

    @Bindable
    protected InvalidListBean mData;

    protected ShoppingCartInvalidListItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout rlInvalidContent,
            ImageView shoppingCartInvalidListItemImg) {
        // _localFieldCount sizes the base table of observed fields; the subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.rlInvalidContent = rlInvalidContent;
        this.shoppingCartInvalidListItemImg = shoppingCartInvalidListItemImg;
    }

    /**
     * The implementation stores the bean, sets the data dirty bit and requests a rebind; a null
     * bean blanks the three texts.
     */
    public abstract void setData(@Nullable InvalidListBean data);

    @Nullable
    public InvalidListBean getData() {
        return mData;
    }

    @NonNull
    public static ShoppingCartInvalidListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShoppingCartInvalidListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the row is added to root at once; with false, root only supplies
        // the layout params for the row's root view.
        return DataBindingUtil.<ShoppingCartInvalidListItemBinding>inflate(inflater, R.layout.shopping_cart_invalid_list_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ShoppingCartInvalidListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShoppingCartInvalidListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the root's layout_ attributes are not applied, since there is no parent
        // to build params from.
        return DataBindingUtil.<ShoppingCartInvalidListItemBinding>inflate(inflater, R.layout.shopping_cart_invalid_list_item, null, false, bindingComponent);
    }

    public static ShoppingCartInvalidListItemBinding bind(@NonNull View view) {
        // Same as the two-argument bind, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of shopping_cart_invalid_list_item.
     */
    public static ShoppingCartInvalidListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout id decides which binding class is built, so the cast holds only for a view
        // inflated from this layout.
        return (ShoppingCartInvalidListItemBinding)bind(bindingComponent, view, R.layout.shopping_cart_invalid_list_item);
    }
}
