/*
 * Base binding for activity_wxentry with no view fields and no variables. The static helpers
 * inflate the layout or bind an existing root view through DataBindingUtil. The short overloads
 * add DataBindingUtil's default component and delegate to the full forms, which name
 * R.layout.activity_wxentry.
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
 * Binding for activity_wxentry. No view of this layout is read through the binding.
 */
public abstract class ActivityWxentryBinding extends ViewDataBinding {
    /**
     * Only the component, the root and the local field count are passed, since the layout exposes
     * no views.
     */
    protected ActivityWxentryBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityWxentryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWxentryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is false, root only supplies layout parameters.
        return DataBindingUtil.<ActivityWxentryBinding>inflate(inflater, R.layout.activity_wxentry, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityWxentryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWxentryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // There is no parent, so the inflated root gets no container layout parameters.
        return DataBindingUtil.<ActivityWxentryBinding>inflate(inflater, R.layout.activity_wxentry, null, false, bindingComponent);
    }

    public static ActivityWxentryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of activity_wxentry.
     */
    public static ActivityWxentryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Passes this layout's id to ViewDataBinding.bind and casts the result.
        return (ActivityWxentryBinding)bind(bindingComponent, view, R.layout.activity_wxentry);
    }
}
