/*
 * Gives typed, final references to the views of the order_list_item_other layout, plus static
 * factories that produce them. The class is abstract, so a subclass calls the protected
 * constructor with one view per field. The inflate and bind methods hand the layout id to
 * DataBindingUtil or ViewDataBinding, which create that subclass. Each overload without a
 * DataBindingComponent fills in DataBindingUtil.getDefaultComponent() and forwards to the overload
 * that takes one, so every path reaches the same inflate or bind call.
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
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class OrderListItemOtherBinding extends ViewDataBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final FrameLayout flMultiGoods;
    @NonNull
    public final FrameLayout flMultiGoodsOther;
    @NonNull
    public final HorizontalScrollView hsvMultiGoods;
    @NonNull
    public final HorizontalScrollView hsvMultiGoodsOther;
    @NonNull
    public final ImageView ivDivider;
    @NonNull
    public final ImageView ivImgOther;
    @NonNull
    public final ImageView ivLineOther;
    @NonNull
    public final ImageView ivLineSelf;
    @NonNull
    public final TextView line;
    @NonNull
    public final LinearLayout llGoodsLayout;
    @NonNull
    public final LinearLayout llMultiGoods;
    @NonNull
    public final LinearLayout llMultiGoodsOther;
    @NonNull
    public final TextView orderListItemIspayPayTv;
    @NonNull
    public final TextView orderListItemStatus;
    @NonNull
    public final RelativeLayout rlGoodsDetail;
    @NonNull
    public final RelativeLayout rlGoodsDetailOther;
    @NonNull
    public final TextView shoppingCartValidListItemButtonTv;
    @NonNull
    public final ImageView shoppingCartValidListItemImg;
    @NonNull
    public final TextView shoppingCartValidListItemName;
    @NonNull
    public final TextView shoppingCartValidListItemNum;
    @NonNull
    public final TextView shoppingCartValidListItemPrice;
    @NonNull
    public final TextView tvCustomService;
    @NonNull
    public final TextView tvDeleteOrder;
    @NonNull
    public final TextView tvGoodNumOrder;
    @NonNull
    public final TextView tvGoodNumOrderOther;
    @NonNull
    public final TextView tvGoodPriceOrder;
    @NonNull
    public final TextView tvGoodPriceOrderOther;
    @NonNull
    public final TextView tvLabelOrder;
    @NonNull
    public final TextView tvLabelOrderOther;
    @NonNull
    public final TextView tvMultiPackage;
    @NonNull
    public final TextView tvSendTypeSelf;
    @NonNull
    public final TextView tvSendTypeSingle;
    @NonNull
    public final TextView tvTitleOther;
    @NonNull
    public final TextView tvTypeOrder;
    @NonNull
    public final TextView tvTypeOrderOther;

    /**
     * Parameters follow the alphabetical order of the field names, not the order of views in the
     * layout. 21 of the 36 are TextView, so two views passed in swapped positions still compile
     * and silently fill the wrong fields. A subclass must match this list position by position.
     */
    protected OrderListItemOtherBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , View divider, FrameLayout flMultiGoods, FrameLayout flMultiGoodsOther,
            HorizontalScrollView hsvMultiGoods, HorizontalScrollView hsvMultiGoodsOther,
            ImageView ivDivider, ImageView ivImgOther, ImageView ivLineOther, ImageView ivLineSelf,
            TextView line, LinearLayout llGoodsLayout, LinearLayout llMultiGoods,
            LinearLayout llMultiGoodsOther, TextView orderListItemIspayPayTv,
            TextView orderListItemStatus, RelativeLayout rlGoodsDetail,
            RelativeLayout rlGoodsDetailOther, TextView shoppingCartValidListItemButtonTv,
            ImageView shoppingCartValidListItemImg, TextView shoppingCartValidListItemName,
            TextView shoppingCartValidListItemNum, TextView shoppingCartValidListItemPrice,
            TextView tvCustomService, TextView tvDeleteOrder, TextView tvGoodNumOrder,
            TextView tvGoodNumOrderOther, TextView tvGoodPriceOrder, TextView tvGoodPriceOrderOther,
            TextView tvLabelOrder, TextView tvLabelOrderOther, TextView tvMultiPackage,
            TextView tvSendTypeSelf, TextView tvSendTypeSingle, TextView tvTitleOther,
            TextView tvTypeOrder, TextView tvTypeOrderOther) {
        // _localFieldCount tells ViewDataBinding how many observable fields to track; the subclass
        // passes 0 for this layout.
        super(_bindingComponent, _root, _localFieldCount);
        // These are plain assignments with no null checks, so a null argument is stored as is
        // despite the @NonNull annotation.
        this.divider = divider;
        this.flMultiGoods = flMultiGoods;
        this.flMultiGoodsOther = flMultiGoodsOther;
        this.hsvMultiGoods = hsvMultiGoods;
        this.hsvMultiGoodsOther = hsvMultiGoodsOther;
        this.ivDivider = ivDivider;
        this.ivImgOther = ivImgOther;
        this.ivLineOther = ivLineOther;
        this.ivLineSelf = ivLineSelf;
        this.line = line;
        this.llGoodsLayout = llGoodsLayout;
        this.llMultiGoods = llMultiGoods;
        this.llMultiGoodsOther = llMultiGoodsOther;
        this.orderListItemIspayPayTv = orderListItemIspayPayTv;
        this.orderListItemStatus = orderListItemStatus;
        this.rlGoodsDetail = rlGoodsDetail;
        this.rlGoodsDetailOther = rlGoodsDetailOther;
        this.shoppingCartValidListItemButtonTv = shoppingCartValidListItemButtonTv;
        this.shoppingCartValidListItemImg = shoppingCartValidListItemImg;
        this.shoppingCartValidListItemName = shoppingCartValidListItemName;
        this.shoppingCartValidListItemNum = shoppingCartValidListItemNum;
        this.shoppingCartValidListItemPrice = shoppingCartValidListItemPrice;
        this.tvCustomService = tvCustomService;
        this.tvDeleteOrder = tvDeleteOrder;
        this.tvGoodNumOrder = tvGoodNumOrder;
        this.tvGoodNumOrderOther = tvGoodNumOrderOther;
        this.tvGoodPriceOrder = tvGoodPriceOrder;
        this.tvGoodPriceOrderOther = tvGoodPriceOrderOther;
        this.tvLabelOrder = tvLabelOrder;
        this.tvLabelOrderOther = tvLabelOrderOther;
        this.tvMultiPackage = tvMultiPackage;
        this.tvSendTypeSelf = tvSendTypeSelf;
        this.tvSendTypeSingle = tvSendTypeSingle;
        this.tvTitleOther = tvTitleOther;
        this.tvTypeOrder = tvTypeOrder;
        this.tvTypeOrderOther = tvTypeOrderOther;
    }

    /**
     * Uses the default component, which is null unless one was set through
     * DataBindingUtil.setDefaultComponent.
     */
    @NonNull
    public static OrderListItemOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With attachToRoot true, the inflated view is added to root; with false, root only supplies
     * layout parameters. The cast narrows the generic result to this type.
     */
    @NonNull
    public static OrderListItemOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (OrderListItemOtherBinding)DataBindingUtil.<OrderListItemOtherBinding>inflate(inflater, com.jalvitix.catshitstar.R.layout.order_list_item_other, root, attachToRoot, component);
    }
    /**
     * Creates a detached view tree with the default component.
     */
    @NonNull
    public static OrderListItemOtherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static OrderListItemOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // A null parent with false means no layout parameters come from a parent, so whoever adds
        // the view must set them.
        return (OrderListItemOtherBinding)DataBindingUtil.<OrderListItemOtherBinding>inflate(inflater, com.jalvitix.catshitstar.R.layout.order_list_item_other, null, false, component);
    }
    public static OrderListItemOtherBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static OrderListItemOtherBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Calls the protected static ViewDataBinding.bind, passing this layout's id so the binding
        // built for the view is the one for order_list_item_other.
        return (OrderListItemOtherBinding)bind(component, view, com.jalvitix.catshitstar.R.layout.order_list_item_other);
    }
}
