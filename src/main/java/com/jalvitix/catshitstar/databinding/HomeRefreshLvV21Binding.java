/*
 * Gives typed access to the picture in a home_refresh_lv_v21 row and holds the current
 * HomePageDataBean in mData. getData reads mData, and the abstract setData is left to the concrete
 * subclass. The constructor assigns the picture once, from a view a subclass has found. The static
 * inflate and bind overloads choose the parent, whether to attach and the DataBindingComponent,
 * using the default component when none is given.
 */
package com.jalvitix.catshitstar.databinding;

import android.databinding.Bindable;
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
import com.jalvitix.catshitstar.bean.HomePageDataBean;

/**
 * Binding for home_refresh_lv_v21, an article row with one picture. The row keeps its
 * HomePageDataBean in the data variable.
 */
public abstract class HomeRefreshLvV21Binding extends ViewDataBinding {
    @NonNull
    public final ImageView homeListItemImg;

    @Bindable
    protected HomePageDataBean mData;

    protected HomeRefreshLvV21Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            ImageView homeListItemImg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.homeListItemImg = homeListItemImg;
    }

    /**
     * Abstract, so the concrete subclass supplies the storing. A null bean is accepted.
     */
    public abstract void setData(@Nullable HomePageDataBean data);

    @Nullable
    public HomePageDataBean getData() {
        // Returns mData as it stands. Nothing here assigns it, so it stays null until a subclass
        // does.
        return mData;
    }

    @NonNull
    public static HomeRefreshLvV21Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeRefreshLvV21Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only lends layout parameters, and the row is not added to
        // it.
        return DataBindingUtil.<HomeRefreshLvV21Binding>inflate(inflater, R.layout.home_refresh_lv_v21, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HomeRefreshLvV21Binding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument overload with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeRefreshLvV21Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Passes no parent and false, so the caller must attach the returned root view.
        return DataBindingUtil.<HomeRefreshLvV21Binding>inflate(inflater, R.layout.home_refresh_lv_v21, null, false, bindingComponent);
    }

    public static HomeRefreshLvV21Binding bind(@NonNull View view) {
        // Delegates to the two-argument bind with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of home_refresh_lv_v21.
     */
    public static HomeRefreshLvV21Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast narrows the ViewDataBinding that the base bind resolves for this layout id.
        return (HomeRefreshLvV21Binding)bind(bindingComponent, view, R.layout.home_refresh_lv_v21);
    }
}
