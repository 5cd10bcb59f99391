/*
 * Abstract binding for activity_discount that exposes no views and no variables, only the root
 * through the base class. It offers the usual inflate and bind entry points backed by
 * DataBindingUtil. Inflating through it still yields a concrete subclass, which maps just the
 * root.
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

import com.jalvitix.catshitstar.R;

/**
 * Binding for activity_discount. No view of this layout is read through the binding.
 */
public abstract class ActivityDiscountBinding extends ViewDataBinding {
    /**
     * Takes only the base arguments, and the subclass passes zero local fields.
     */
    protected ActivityDiscountBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The default component is null unless the app installed one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the view is added to root; with false, root only supplies layout
        // params.
        return DataBindingUtil.<ActivityDiscountBinding>inflate(inflater, R.layout.activity_discount, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityDiscountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDiscountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // There is no parent, so no parent layout params are applied.
        return DataBindingUtil.<ActivityDiscountBinding>inflate(inflater, R.layout.activity_discount, null, false, bindingComponent);
    }

    public static ActivityDiscountBinding bind(@NonNull View view) {
        // Use this on a root inflated without the binding; the default component is passed.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of activity_discount.
     */
    public static ActivityDiscountBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityDiscountBinding)bind(bindingComponent, view, R.layout.activity_discount);
    }
}
