/*
 * Holds final references to the main screen's content container, the tab bar, the four tab rows
 * with their labels, and the three badge views. Screen code reaches these fields to switch tabs
 * and update badges. Every inflate and bind variant resolves through DataBindingUtil with
 * R.layout.activity_main. Variants without a component use the default one. The constructor stores
 * the views a subclass passes in, so the fields never change after construction.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvitix.catshitstar.R;

/**
 * Binding for activity_main: the fragment container above a bar of four tabs (home, discover,
 * cart, mine). The home tab has a "new" mark, the cart tab a count badge and the mine tab a
 * message badge; all three start hidden.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
    /**
     * Every view field is final and non-null, so a subclass must supply all thirteen views in the
     * constructor's order.
     */
    @NonNull
    public final FrameLayout flMainContent;

    @NonNull
    public final LinearLayout llMainTabs;

    @NonNull
    public final RelativeLayout rlTabCart;

    @NonNull
    public final RelativeLayout rlTabDiscover;

    @NonNull
    public final RelativeLayout rlTabHome;

    @NonNull
    public final RelativeLayout rlTabMine;

    @NonNull
    public final TextView tvCartNum;

    @NonNull
    public final TextView tvHomeNew;

    @NonNull
    public final TextView tvMineBadge;

    @NonNull
    public final TextView tvTabCart;

    @NonNull
    public final TextView tvTabDiscover;

    @NonNull
    public final TextView tvTabHome;

    @NonNull
    public final TextView tvTabMine;

    /**
     * The parameters are positional and ten of them are RelativeLayout or TextView. Swapping, say,
     * tvTabCart and tvCartNum compiles but sends badge updates to the label instead.
     */
    protected ActivityMainBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            FrameLayout flMainContent,
            LinearLayout llMainTabs,
            RelativeLayout rlTabCart,
            RelativeLayout rlTabDiscover,
            RelativeLayout rlTabHome,
            RelativeLayout rlTabMine,
            TextView tvCartNum,
            TextView tvHomeNew,
            TextView tvMineBadge,
            TextView tvTabCart,
            TextView tvTabDiscover,
            TextView tvTabHome,
            TextView tvTabMine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flMainContent = flMainContent;
        this.llMainTabs = llMainTabs;
        this.rlTabCart = rlTabCart;
        this.rlTabDiscover = rlTabDiscover;
        this.rlTabHome = rlTabHome;
        this.rlTabMine = rlTabMine;
        this.tvCartNum = tvCartNum;
        this.tvHomeNew = tvHomeNew;
        this.tvMineBadge = tvMineBadge;
        this.tvTabCart = tvTabCart;
        this.tvTabDiscover = tvTabDiscover;
        this.tvTabHome = tvTabHome;
        this.tvTabMine = tvTabMine;
    }

    /**
     * Uses DataBindingUtil's default component, so adapters registered there apply.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a null root or attachToRoot false, the caller must add the returned root to a parent
     * itself.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityMainBinding>inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Always inflates detached and with no parent, so the root's declared layout params wait until
     * the view is added somewhere.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityMainBinding>inflate(inflater, R.layout.activity_main, null, false, bindingComponent);
    }

    /**
     * For a view tree that is already inflated, such as one set with setContentView.
     */
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of activity_main.
     */
    public static ActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on the base bind matching activity_main for this view. A root from
        // another layout does not bind here.
        return (ActivityMainBinding)bind(bindingComponent, view, R.layout.activity_main);
    }
}
