/*
 * Gives typed access to the single ImageView of the home_promiss_layout layout through the public
 * final homePromiss field. The inflate overloads build a new hierarchy, and the bind overloads
 * wrap an existing one. Overloads without a DataBindingComponent delegate using
 * DataBindingUtil.getDefaultComponent(), so R.layout.home_promiss_layout appears only in the two
 * terminal calls.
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

import com.jalvitix.catshitstar.R;

public abstract class HomePromissLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView homePromiss;

    protected HomePromissLayoutBinding(DataBindingComponent _bindingComponent, View _root,
            int _localFieldCount, ImageView homePromiss) {
        // The base class takes the component, root and field count; the ImageView is then stored
        // once in the final field.
        super(_bindingComponent, _root, _localFieldCount);
        this.homePromiss = homePromiss;
    }

    @NonNull
    public static HomePromissLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomePromissLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // Passes the caller's parent and attach flag straight through to DataBindingUtil.inflate.
        return (HomePromissLayoutBinding) DataBindingUtil.<HomePromissLayoutBinding>inflate(inflater, R.layout.home_promiss_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HomePromissLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomePromissLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        return (HomePromissLayoutBinding) DataBindingUtil.<HomePromissLayoutBinding>inflate(inflater, R.layout.home_promiss_layout, null, false, bindingComponent);
    }

    public static HomePromissLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static HomePromissLayoutBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // Looks up a binding for an already inflated view, keyed on the home_promiss_layout id,
        // rather than inflating.
        return (HomePromissLayoutBinding)bind(bindingComponent, view, R.layout.home_promiss_layout);
    }
}
