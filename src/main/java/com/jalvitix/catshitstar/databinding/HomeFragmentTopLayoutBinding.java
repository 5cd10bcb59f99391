/*
 * Abstract holder for the six views of home_fragment_top_layout, with static factories that
 * inflate the layout or bind an existing view through DataBindingUtil. The layout declares no
 * variables, so the class only exposes views. The concrete subclass finds them and passes them to
 * the constructor, which stores them in final fields.
 */
package com.jalvitix.catshitstar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalvitix.catshitstar.R;

public abstract class HomeFragmentTopLayoutBinding extends ViewDataBinding {

    /**
     * Arguments must follow this parameter order, not the field order below; ivImg1 to ivImg3
     * share a type, so swapping them would still compile.
     */
    protected HomeFragmentTopLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount

    , ViewPager homeAdVp, RelativeLayout homePromiss, ImageView ivImg1, ImageView ivImg2, ImageView ivImg3, LinearLayout ponitContainer) {
        super(bindingComponent, root, localFieldCount);
        this.homeAdVp = homeAdVp;
        this.homePromiss = homePromiss;
        this.ivImg1 = ivImg1;
        this.ivImg2 = ivImg2;
        this.ivImg3 = ivImg3;
        this.ponitContainer = ponitContainer;
    }
    // views
    @NonNull
    public final ViewPager homeAdVp;
    @NonNull
    public final RelativeLayout homePromiss;
    @NonNull
    public final ImageView ivImg1;
    @NonNull
    public final ImageView ivImg2;
    @NonNull
    public final ImageView ivImg3;
    @NonNull
    public final LinearLayout ponitContainer;

    @NonNull
    public static HomeFragmentTopLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the app-wide default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeFragmentTopLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast is needed because the call is typed as plain ViewDataBinding; the layout id decides
    // which binding class is built.
    return (HomeFragmentTopLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.home_fragment_top_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HomeFragmentTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeFragmentTopLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // No parent and no attach, so the caller adds the returned root to a container itself.
    return (HomeFragmentTopLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.home_fragment_top_layout, null, false, bindingComponent);
    }
    public static HomeFragmentTopLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static HomeFragmentTopLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return (HomeFragmentTopLayoutBinding)bind(bindingComponent, view, R.layout.home_fragment_top_layout);
    }
    }
