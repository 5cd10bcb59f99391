/*
 * Gives typed access to the views of the config_commen_item layout: an ImageView, a RelativeLayout
 * and two TextViews. The inflate overloads create a new hierarchy, and the bind overloads wrap one
 * that already exists. The overloads lacking a DataBindingComponent delegate with
 * DataBindingUtil.getDefaultComponent(), which leaves two terminal calls that name
 * R.layout.config_commen_item. Callers then read the public final fields directly.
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
import android.widget.TextView;

import com.jalvitix.catshitstar.R;

public abstract class ConfigCommenItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivRightPng;

    @NonNull
    public final RelativeLayout personalDiscountLayout;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvTitle;

    protected ConfigCommenItemBinding(DataBindingComponent _bindingComponent, View _root,
            int _localFieldCount, ImageView ivRightPng, RelativeLayout personalDiscountLayout,
            TextView tvSubtitle, TextView tvTitle) {
        // The component, root and local field count go to ViewDataBinding first; the four child
        // views are then stored in the fields of the same names.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivRightPng = ivRightPng;
        this.personalDiscountLayout = personalDiscountLayout;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ConfigCommenItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ConfigCommenItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is true, the inflated views are added to root; when it is false, root
        // still supplies layout parameters for the new root element.
        return (ConfigCommenItemBinding) DataBindingUtil.<ConfigCommenItemBinding>inflate(inflater, R.layout.config_commen_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ConfigCommenItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ConfigCommenItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the result is detached and the caller chooses where to add
        // it.
        return (ConfigCommenItemBinding) DataBindingUtil.<ConfigCommenItemBinding>inflate(inflater, R.layout.config_commen_item, null, false, bindingComponent);
    }

    public static ConfigCommenItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ConfigCommenItemBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // Binds to a view that already exists, keyed on the config_commen_item layout id, instead
        // of inflating.
        return (ConfigCommenItemBinding)bind(bindingComponent, view, R.layout.config_commen_item);
    }
}
