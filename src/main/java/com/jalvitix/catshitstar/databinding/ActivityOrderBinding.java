/*
 * Holds final references to the order list screen's back button, list view and empty hint, so
 * screen code can fill the list and show or hide the hint. Every inflate and bind variant resolves
 * through DataBindingUtil with R.layout.activity_order. Overloads without a component use the
 * default component.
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
import android.widget.ListView;
import android.widget.TextView;

import com.jalvitix.catshitstar.R;

/**
 * Binding for activity_order: back button, the order list and the empty-list hint.
 */
public abstract class ActivityOrderBinding extends ViewDataBinding {
    @NonNull
    public final ImageView orderBack;

    @NonNull
    public final TextView orderEmptyBg;

    @NonNull
    public final ListView orderRefreshExpandableListView;

    /**
     * The views are positional and must arrive in this order from the subclass; they are stored
     * once and never replaced.
     */
    protected ActivityOrderBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            ImageView orderBack,
            TextView orderEmptyBg,
            ListView orderRefreshExpandableListView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.orderBack = orderBack;
        this.orderEmptyBg = orderEmptyBg;
        this.orderRefreshExpandableListView = orderRefreshExpandableListView;
    }

    /**
     * Uses DataBindingUtil's default component.
     */
    @NonNull
    public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityOrderBinding>inflate(inflater, R.layout.activity_order, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching; the caller places the returned root.
     */
    @NonNull
    public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityOrderBinding>inflate(inflater, R.layout.activity_order, null, false, bindingComponent);
    }

    public static ActivityOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of activity_order.
     */
    public static ActivityOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes the base bind matched activity_order for this view.
        return (ActivityOrderBinding)bind(bindingComponent, view, R.layout.activity_order);
    }
}
