/*
 * Gives typed access to the single picture in a home_refresh_lv row, set once by the constructor
 * from a view a subclass has found. The static inflate overloads vary the parent, whether to
 * attach and the DataBindingComponent, with the default component used when none is given. bind
 * wraps a view that is already inflated.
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

/**
 * Binding for home_refresh_lv, an article row with one picture.
 */
public abstract class HomeRefreshLvBinding extends ViewDataBinding {
    @NonNull
    public final ImageView homeListItemImg;

    /**
     * Only one view is passed, the row picture, and the parent gets the local field count.
     */
    protected HomeRefreshLvBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            ImageView homeListItemImg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.homeListItemImg = homeListItemImg;
    }

    @NonNull
    public static HomeRefreshLvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeRefreshLvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is false, root only supplies layout parameters, which suits list rows
        // that an adapter attaches later.
        return DataBindingUtil.<HomeRefreshLvBinding>inflate(inflater, R.layout.home_refresh_lv, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HomeRefreshLvBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument overload with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeRefreshLvBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and detached.
        return DataBindingUtil.<HomeRefreshLvBinding>inflate(inflater, R.layout.home_refresh_lv, null, false, bindingComponent);
    }

    public static HomeRefreshLvBinding bind(@NonNull View view) {
        // Delegates to the two-argument bind with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of home_refresh_lv.
     */
    public static HomeRefreshLvBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast narrows the base bind's result for this layout id.
        return (HomeRefreshLvBinding)bind(bindingComponent, view, R.layout.home_refresh_lv);
    }
}
