/*
 * Declares the six id-bound views of the shopping_cart_selected_list_item layout and the static
 * factories that produce a binding for it. Unlike the other row bindings, it holds no data
 * variable, so callers write the views directly through these public final fields. Every inflate
 * and bind overload ends in a library call keyed by R.layout.shopping_cart_selected_list_item,
 * which builds the concrete subclass and fills the fields through the protected constructor. The
 * overloads without a component use the default one.
 */
package com.jalvitix.catshitstar.databinding;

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

/**
 * Binding for shopping_cart_selected_list_item, one goods row of the order being paid.
 */
public abstract class ShoppingCartSelectedListItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView shoppingCartValidListItemImg;

    @NonNull
    public final TextView shoppingCartValidListItemName;

    @NonNull
    public final TextView shoppingCartValidListItemNum;

    @NonNull
    public final TextView shoppingCartValidListItemPrice;

    @NonNull
    public final TextView tvLabelPay;

    @NonNull
    public final TextView tvTypeOrder;

    /**
     * The fields are assigned once here from views the subclass found by id; because they are
     * final, a binding always refers to the same views.
     */
    protected ShoppingCartSelectedListItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            ImageView shoppingCartValidListItemImg,
            TextView shoppingCartValidListItemName,
            TextView shoppingCartValidListItemNum,
            TextView shoppingCartValidListItemPrice,
            TextView tvLabelPay,
            TextView tvTypeOrder) {
        // The subclass passes 0 for _localFieldCount, since no observable field is tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.shoppingCartValidListItemImg = shoppingCartValidListItemImg;
        this.shoppingCartValidListItemName = shoppingCartValidListItemName;
        this.shoppingCartValidListItemNum = shoppingCartValidListItemNum;
        this.shoppingCartValidListItemPrice = shoppingCartValidListItemPrice;
        this.tvLabelPay = tvLabelPay;
        this.tvTypeOrder = tvTypeOrder;
    }

    @NonNull
    public static ShoppingCartSelectedListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Delegates to the four-argument form with the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShoppingCartSelectedListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the row is added to root at once; with false, root only supplies
        // the layout params for the row's root view.
        return DataBindingUtil.<ShoppingCartSelectedListItemBinding>inflate(inflater, R.layout.shopping_cart_selected_list_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ShoppingCartSelectedListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument form with the default DataBindingComponent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShoppingCartSelectedListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the root's layout_ attributes are not applied, since there is no parent
        // to build params from.
        return DataBindingUtil.<ShoppingCartSelectedListItemBinding>inflate(inflater, R.layout.shopping_cart_selected_list_item, null, false, bindingComponent);
    }

    public static ShoppingCartSelectedListItemBinding bind(@NonNull View view) {
        // Same as the two-argument bind, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of shopping_cart_selected_list_item.
     */
    public static ShoppingCartSelectedListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast is valid only when the view is the root of this layout, because the layout id
        // picks the binding class.
        return (ShoppingCartSelectedListItemBinding)bind(bindingComponent, view, R.layout.shopping_cart_selected_list_item);
    }
}
