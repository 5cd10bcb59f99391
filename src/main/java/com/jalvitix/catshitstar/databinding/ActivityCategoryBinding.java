/*
 * Abstract binding for the category screen that exposes its back button, tab strip and view pager
 * as final fields and offers inflate and bind entry points. All of them resolve through
 * DataBindingUtil with the activity_category layout id, which produces the concrete subclass. No
 * variable is declared here, so the binding is only a typed holder of views.
 */
package com.jalvitix.catshitstar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalvitix.catshitstar.R;

/**
 * Binding for activity_category: the back button, the category tabs and their pager.
 */
public abstract class ActivityCategoryBinding extends ViewDataBinding {
    @NonNull
    public final ImageView back;

    @NonNull
    public final TabLayout categoryTabLayout;

    @NonNull
    public final ViewPager storeViewPager;

    /**
     * The three views are passed in by the concrete subclass after lookup and are never
     * reassigned.
     */
    protected ActivityCategoryBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            ImageView back,
            TabLayout categoryTabLayout,
            ViewPager storeViewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.categoryTabLayout = categoryTabLayout;
        this.storeViewPager = storeViewPager;
    }

    @NonNull
    public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The default component is null unless the app installed one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the layout is added to root; with false, root only supplies the
        // layout params.
        return DataBindingUtil.<ActivityCategoryBinding>inflate(inflater, R.layout.activity_category, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // There is no parent, so the root view gets no layout params from one here.
        return DataBindingUtil.<ActivityCategoryBinding>inflate(inflater, R.layout.activity_category, null, false, bindingComponent);
    }

    public static ActivityCategoryBinding bind(@NonNull View view) {
        // Wraps a view that was inflated elsewhere, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of activity_category.
     */
    public static ActivityCategoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityCategoryBinding)bind(bindingComponent, view, R.layout.activity_category);
    }
}
