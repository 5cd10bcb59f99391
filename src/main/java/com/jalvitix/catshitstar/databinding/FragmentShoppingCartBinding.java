/*
 * Holds typed references to every view of the fragment_shopping_cart layout plus one bindable
 * ShoppingCartFragment variable, and offers static factories that inflate or bind that layout
 * through DataBindingUtil. Callers get an instance from inflate or bind, read views straight from
 * the public final fields, and pass a fragment to setFragment. The concrete subclass stores that
 * fragment in mFragment and reapplies the bindings. The view fields are assigned only in the
 * constructor, so the set of views is fixed for the life of the binding.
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.customview.MyListView;
import com.jalvitix.catshitstar.customview.ObservableScrollView;
import com.jalvitix.catshitstar.fragment.ShoppingCartFragment;

public abstract class FragmentShoppingCartBinding extends ViewDataBinding {
    @Bindable
    protected ShoppingCartFragment mFragment;
    @NonNull
    public final RelativeLayout appBar;
    @NonNull
    public final RelativeLayout bottomBar;
    @NonNull
    public final ImageView contentBg;
    @NonNull
    public final ImageView contentBgOther;
    @NonNull
    public final TextView exclusivePostTv;
    @NonNull
    public final ImageView ivCartBanner;
    @NonNull
    public final ImageView ivEmptyCart;
    @NonNull
    public final ImageView ivPromiseTitle;
    @NonNull
    public final ImageView ivShadowCart;
    @NonNull
    public final MyListView lvSameGoods;
    @NonNull
    public final RelativeLayout rlBigTitle;
    @NonNull
    public final RelativeLayout rlDividerLayout;
    @NonNull
    public final RelativeLayout rlTitleLayout;
    @NonNull
    public final CheckBox shoppingCartAllSelectCb;
    @NonNull
    public final LinearLayout shoppingCartContentLayout;
    /**
     * The only view with behaviour attached through the binding: the subclass sets its click
     * listener so that a click reaches the fragment's chatWithCustomService.
     */
    @NonNull
    public final ImageView shoppingCartCustomService;
    @NonNull
    public final MyListView shoppingCartInvalidGoodsLv;
    @NonNull
    public final ImageView shoppingCartInvalidTopImg;
    @NonNull
    public final RelativeLayout shoppingCartInvalidTopLayout;
    @NonNull
    public final TextView shoppingCartInvalidTopText;
    @NonNull
    public final RelativeLayout shoppingCartPromiss;
    @NonNull
    public final RelativeLayout shoppingCartPromissTile;
    @NonNull
    public final ObservableScrollView shoppingCartScrollView;
    @NonNull
    public final TextView shoppingCartSumTv;
    @NonNull
    public final TextView shoppingCartTotalPrice;
    @NonNull
    public final ImageView shoppingCartValidBottomImg;
    @NonNull
    public final RelativeLayout shoppingCartValidBottomLayout;
    @NonNull
    public final TextView shoppingCartValidBottomText;
    @NonNull
    public final MyListView shoppingCartValidGoodsLv;
    @NonNull
    public final TextView singleLineCart;
    @NonNull
    public final ImageView stateTab;
    @NonNull
    public final RelativeLayout titleBar;
    @NonNull
    public final TextView tvBigTitle;
    @NonNull
    public final TextView tvEdit;
    @NonNull
    public final TextView tvEditTitle;
    @NonNull
    public final TextView tvQiuzhang;
    @NonNull
    public final TextView tvSelectAll;
    @NonNull
    public final TextView tvSumCart;
    @NonNull
    public final View viewDividerCart;

    /**
     * Parameters arrive in the same order as the fields, and callers must keep that order, since
     * many neighbours share a type and a swap would still compile. localFieldCount tells the base
     * class how many observable fields it watches; the subclass passes 0.
     */
    protected FragmentShoppingCartBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                      RelativeLayout appBar, RelativeLayout bottomBar, ImageView contentBg, ImageView contentBgOther, TextView exclusivePostTv, ImageView ivCartBanner, ImageView ivEmptyCart, ImageView ivPromiseTitle, ImageView ivShadowCart, MyListView lvSameGoods, RelativeLayout rlBigTitle, RelativeLayout rlDividerLayout, RelativeLayout rlTitleLayout, CheckBox shoppingCartAllSelectCb, LinearLayout shoppingCartContentLayout, ImageView shoppingCartCustomService, MyListView shoppingCartInvalidGoodsLv, ImageView shoppingCartInvalidTopImg, RelativeLayout shoppingCartInvalidTopLayout, TextView shoppingCartInvalidTopText, RelativeLayout shoppingCartPromiss, RelativeLayout shoppingCartPromissTile, ObservableScrollView shoppingCartScrollView, TextView shoppingCartSumTv, TextView shoppingCartTotalPrice, ImageView shoppingCartValidBottomImg, RelativeLayout shoppingCartValidBottomLayout, TextView shoppingCartValidBottomText, MyListView shoppingCartValidGoodsLv, TextView singleLineCart, ImageView stateTab, RelativeLayout titleBar, TextView tvBigTitle, TextView tvEdit, TextView tvEditTitle, TextView tvQiuzhang, TextView tvSelectAll, TextView tvSumCart, View viewDividerCart) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.bottomBar = bottomBar;
        this.contentBg = contentBg;
        this.contentBgOther = contentBgOther;
        this.exclusivePostTv = exclusivePostTv;
        this.ivCartBanner = ivCartBanner;
        this.ivEmptyCart = ivEmptyCart;
        this.ivPromiseTitle = ivPromiseTitle;
        this.ivShadowCart = ivShadowCart;
        this.lvSameGoods = lvSameGoods;
        this.rlBigTitle = rlBigTitle;
        this.rlDividerLayout = rlDividerLayout;
        this.rlTitleLayout = rlTitleLayout;
        this.shoppingCartAllSelectCb = shoppingCartAllSelectCb;
        this.shoppingCartContentLayout = shoppingCartContentLayout;
        this.shoppingCartCustomService = shoppingCartCustomService;
        this.shoppingCartInvalidGoodsLv = shoppingCartInvalidGoodsLv;
        this.shoppingCartInvalidTopImg = shoppingCartInvalidTopImg;
        this.shoppingCartInvalidTopLayout = shoppingCartInvalidTopLayout;
        this.shoppingCartInvalidTopText = shoppingCartInvalidTopText;
        this.shoppingCartPromiss = shoppingCartPromiss;
        this.shoppingCartPromissTile = shoppingCartPromissTile;
        this.shoppingCartScrollView = shoppingCartScrollView;
        this.shoppingCartSumTv = shoppingCartSumTv;
        this.shoppingCartTotalPrice = shoppingCartTotalPrice;
        this.shoppingCartValidBottomImg = shoppingCartValidBottomImg;
        this.shoppingCartValidBottomLayout = shoppingCartValidBottomLayout;
        this.shoppingCartValidBottomText = shoppingCartValidBottomText;
        this.shoppingCartValidGoodsLv = shoppingCartValidGoodsLv;
        this.singleLineCart = singleLineCart;
        this.stateTab = stateTab;
        this.titleBar = titleBar;
        this.tvBigTitle = tvBigTitle;
        this.tvEdit = tvEdit;
        this.tvEditTitle = tvEditTitle;
        this.tvQiuzhang = tvQiuzhang;
        this.tvSelectAll = tvSelectAll;
        this.tvSumCart = tvSumCart;
        this.viewDividerCart = viewDividerCart;
    }

    /**
     * Implementations store the fragment in mFragment and schedule the bindings to run again;
     * passing null is allowed and leaves the click-bound view without a listener.
     */
    public abstract void setFragment(@Nullable ShoppingCartFragment fragment);

    /**
     * Returns whatever was last passed to setFragment, or null before the first call.
     */
    @Nullable
    public ShoppingCartFragment getFragment() {
        return mFragment;
    }

    /**
     * Uses the app-wide default binding component from DataBindingUtil when the caller has none to
     * pass.
     */
    @NonNull
    public static FragmentShoppingCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentShoppingCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates fragment_shopping_cart and returns the binding created for it; when
        // attachToRoot is false, the parent root only supplies layout parameters.
        return DataBindingUtil.<FragmentShoppingCartBinding>inflate(inflater, R.layout.fragment_shopping_cart, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, for callers that attach the view themselves.
     */
    @NonNull
    public static FragmentShoppingCartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentShoppingCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, the root's layout parameters from the XML are
        // not applied until the caller adds the view to a container.
        return DataBindingUtil.<FragmentShoppingCartBinding>inflate(inflater, R.layout.fragment_shopping_cart, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from this layout instead of inflating a new one, using the
     * default binding component.
     */
    public static FragmentShoppingCartBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentShoppingCartBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout id selects this binding class; the cast is needed because the base bind
        // returns the general ViewDataBinding type.
        return (FragmentShoppingCartBinding)bind(bindingComponent, view, R.layout.fragment_shopping_cart);
    }
}
