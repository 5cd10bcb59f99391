/*
 * Exposes the two views of activity_plate, the root LinearLayout and the pull-to-refresh list,
 * plus static helpers that inflate the layout or bind an existing view. Each short inflate or bind
 * overload fills in DataBindingUtil's default component and delegates to the full form. The full
 * form passes R.layout.activity_plate to DataBindingUtil.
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
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvitix.catshitstar.R;

/**
 * Binding for activity_plate: a single pull-to-refresh article list.
 */
public abstract class ActivityPlateBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout activityPlate;

    @NonNull
    public final PullToRefreshListView homeRefreshListView;

    protected ActivityPlateBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            LinearLayout activityPlate,
            PullToRefreshListView homeRefreshListView) {
        // Both fields are final and set once here; the concrete subclass supplies the views it
        // found.
        super(_bindingComponent, _root, _localFieldCount);
        this.activityPlate = activityPlate;
        this.homeRefreshListView = homeRefreshListView;
    }

    @NonNull
    public static ActivityPlateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the default component registered with DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPlateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is false, root only supplies layout parameters and the inflated view
        // is not added to it.
        return DataBindingUtil.<ActivityPlateBinding>inflate(inflater, R.layout.activity_plate, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPlateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPlateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // There is no parent and no attachment, so the inflated root gets no layout parameters
        // from a container.
        return DataBindingUtil.<ActivityPlateBinding>inflate(inflater, R.layout.activity_plate, null, false, bindingComponent);
    }

    public static ActivityPlateBinding bind(@NonNull View view) {
        // Adds the default component and delegates to the two-argument bind.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of activity_plate.
     */
    public static ActivityPlateBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Delegates to ViewDataBinding.bind with this layout's id and casts the result to this
        // binding type.
        return (ActivityPlateBinding)bind(bindingComponent, view, R.layout.activity_plate);
    }
}
