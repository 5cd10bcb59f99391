/*
 * Exposes a discount list row's delete image and its coupon RelativeLayout as final fields. The
 * constructor sets the fields once, from views a subclass has already collected. The static
 * factories either inflate discount_list_item_layout, with or without a parent and with a given or
 * default DataBindingComponent, or wrap an existing view through bind. List code can use any of
 * these to get typed access to the two views of a row.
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
import android.widget.RelativeLayout;

import com.jalvitix.catshitstar.R;

/**
 * Binding for discount_list_item_layout: the sliding coupon face and the delete button under it.
 */
public abstract class DiscountListItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final RelativeLayout rlDiscount;

    /**
     * The delete image comes before the coupon layout. Subclasses must keep that order, because
     * the fields are assigned by position.
     */
    protected DiscountListItemLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            ImageView ivDelete,
            RelativeLayout rlDiscount) {
        // _localFieldCount tells the parent how many observed fields to track, and the Impl passes
        // 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDelete = ivDelete;
        this.rlDiscount = rlDiscount;
    }

    @NonNull
    public static DiscountListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DiscountListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is false, root only lends layout parameters and the new row is not
        // added to it, which is the usual choice for list items.
        return DataBindingUtil.<DiscountListItemLayoutBinding>inflate(inflater, R.layout.discount_list_item_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DiscountListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument overload with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DiscountListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Passes no parent and false, so the returned root view has to be added to a container by
        // the caller.
        return DataBindingUtil.<DiscountListItemLayoutBinding>inflate(inflater, R.layout.discount_list_item_layout, null, false, bindingComponent);
    }

    public static DiscountListItemLayoutBinding bind(@NonNull View view) {
        // Delegates to the two-argument bind with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of discount_list_item_layout.
     */
    public static DiscountListItemLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast narrows the ViewDataBinding that the base bind resolves for this layout id.
        return (DiscountListItemLayoutBinding)bind(bindingComponent, view, R.layout.discount_list_item_layout);
    }
}
