/*
 * Declares the typed view handles and the data slot for the order_list_child_item layout, along
 * with the static ways to obtain a binding for it. Every inflate and bind overload ends in a
 * DataBindingUtil or ViewDataBinding call keyed by R.layout.order_list_child_item. That call
 * builds the concrete subclass, which fills the five final view fields through the protected
 * constructor. The overloads without a component use the default DataBindingComponent, and mData
 * is only read here while writing it is left to the abstract setData.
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
import android.widget.TextView;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.bean.OrderDetailDataBean.OrdersInfoListBean;

/**
 * Binding for order_list_child_item, one goods row of an order: picture, title, promotion label,
 * price and count.
 */
public abstract class OrderListChildItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView shoppingCartValidListItemImg;

    @NonNull
    public final TextView shoppingCartValidListItemName;

    @NonNull
    public final TextView shoppingCartValidListItemNum;

    @NonNull
    public final TextView shoppingCartValidListItemPrice;

    @NonNull
    public final TextView tvLabelOrderDetail;

    @Bindable
    protected OrdersInfoListBean mData;

    protected OrderListChildItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            ImageView shoppingCartValidListItemImg,
            TextView shoppingCartValidListItemName,
            TextView shoppingCartValidListItemNum,
            TextView shoppingCartValidListItemPrice,
            TextView tvLabelOrderDetail) {
        // _localFieldCount sizes the base class's table of observed fields; the concrete subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.shoppingCartValidListItemImg = shoppingCartValidListItemImg;
        this.shoppingCartValidListItemName = shoppingCartValidListItemName;
        this.shoppingCartValidListItemNum = shoppingCartValidListItemNum;
        this.shoppingCartValidListItemPrice = shoppingCartValidListItemPrice;
        this.tvLabelOrderDetail = tvLabelOrderDetail;
    }

    /**
     * The implementation stores the bean, sets the data dirty bit and requests a rebind; a null
     * bean is accepted and leads to blank title and format texts.
     */
    public abstract void setData(@Nullable OrdersInfoListBean data);

    @Nullable
    public OrdersInfoListBean getData() {
        return mData;
    }

    @NonNull
    public static OrderListChildItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Same as the four-argument form, using the app-wide default component, which is null
        // unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OrderListChildItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the row is added to root at once; with false, root only supplies
        // the layout params for the row's root view.
        return DataBindingUtil.<OrderListChildItemBinding>inflate(inflater, R.layout.order_list_child_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static OrderListChildItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OrderListChildItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the root's layout_ attributes are not applied, since there is no parent
        // to build params from.
        return DataBindingUtil.<OrderListChildItemBinding>inflate(inflater, R.layout.order_list_child_item, null, false, bindingComponent);
    }

    public static OrderListChildItemBinding bind(@NonNull View view) {
        // Same as the two-argument bind, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of order_list_child_item.
     */
    public static OrderListChildItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout id selects which binding class is built, so the cast holds only for a view
        // inflated from this layout.
        return (OrderListChildItemBinding)bind(bindingComponent, view, R.layout.order_list_child_item);
    }
}
