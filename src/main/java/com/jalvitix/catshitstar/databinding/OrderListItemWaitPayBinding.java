/*
 * Holds typed, final references to the views of the order_list_item_wait_pay layout, with static
 * inflate and bind factories. The class is abstract with a protected constructor, so it is
 * instantiated only through a subclass that passes one view per field. The factories give
 * DataBindingUtil or ViewDataBinding this layout's id and return the result cast to this type.
 * Each overload without a DataBindingComponent substitutes DataBindingUtil.getDefaultComponent()
 * and forwards to the overload that takes one.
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

public abstract class OrderListItemWaitPayBinding extends ViewDataBinding {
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
    public final ImageView ivGoodsImgOther;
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
    public final RelativeLayout rlGoodsDetail;
    @NonNull
    public final RelativeLayout rlGoodsDetailOther;
    @NonNull
    public final TextView shoppingCartValidListItemCancle;
    @NonNull
    public final ImageView shoppingCartValidListItemImg;
    @NonNull
    public final TextView shoppingCartValidListItemName;
    @NonNull
    public final TextView shoppingCartValidListItemNum;
    @NonNull
    public final TextView shoppingCartValidListItemPay;
    @NonNull
    public final TextView shoppingCartValidListItemPrice;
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
    public final TextView tvSendTypeSelf;
    @NonNull
    public final TextView tvSendTypeSingle;
    @NonNull
    public final TextView tvTitleOther;
    @NonNull
    public final TextView tvTypeOrder;
    /**
     * Named tvTypeOther, unlike tvTypeOrderOther in the other list item binding, so code shared
     * between the two item types must use each name as declared.
     */
    @NonNull
    public final TextView tvTypeOther;

    /**
     * Parameter order is the alphabetical order of the field names. 18 of the 33 views are
     * TextView, so an argument in the wrong position still compiles and fills the wrong field;
     * callers must keep this exact order.
     */
    protected OrderListItemWaitPayBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , View divider, FrameLayout flMultiGoods, FrameLayout flMultiGoodsOther,
            HorizontalScrollView hsvMultiGoods, HorizontalScrollView hsvMultiGoodsOther,
            ImageView ivDivider, ImageView ivGoodsImgOther, ImageView ivLineOther,
            ImageView ivLineSelf, TextView line, LinearLayout llGoodsLayout,
            LinearLayout llMultiGoods, LinearLayout llMultiGoodsOther,
            TextView orderListItemIspayPayTv, RelativeLayout rlGoodsDetail,
            RelativeLayout rlGoodsDetailOther, TextView shoppingCartValidListItemCancle,
            ImageView shoppingCartValidListItemImg, TextView shoppingCartValidListItemName,
            TextView shoppingCartValidListItemNum, TextView shoppingCartValidListItemPay,
            TextView shoppingCartValidListItemPrice, TextView tvGoodNumOrder,
            TextView tvGoodNumOrderOther, TextView tvGoodPriceOrder, TextView tvGoodPriceOrderOther,
            TextView tvLabelOrder, TextView tvLabelOrderOther, TextView tvSendTypeSelf,
            TextView tvSendTypeSingle, TextView tvTitleOther, TextView tvTypeOrder,
            TextView tvTypeOther) {
        // ViewDataBinding keeps the component, the root and the local field count, which is the
        // number of observable fields the binding tracks.
        super(_bindingComponent, _root, _localFieldCount);
        // Stored without null checks, so a null argument ends up in a @NonNull field.
        this.divider = divider;
        this.flMultiGoods = flMultiGoods;
        this.flMultiGoodsOther = flMultiGoodsOther;
        this.hsvMultiGoods = hsvMultiGoods;
        this.hsvMultiGoodsOther = hsvMultiGoodsOther;
        this.ivDivider = ivDivider;
        this.ivGoodsImgOther = ivGoodsImgOther;
        this.ivLineOther = ivLineOther;
        this.ivLineSelf = ivLineSelf;
        this.line = line;
        this.llGoodsLayout = llGoodsLayout;
        this.llMultiGoods = llMultiGoods;
        this.llMultiGoodsOther = llMultiGoodsOther;
        this.orderListItemIspayPayTv = orderListItemIspayPayTv;
        this.rlGoodsDetail = rlGoodsDetail;
        this.rlGoodsDetailOther = rlGoodsDetailOther;
        this.shoppingCartValidListItemCancle = shoppingCartValidListItemCancle;
        this.shoppingCartValidListItemImg = shoppingCartValidListItemImg;
        this.shoppingCartValidListItemName = shoppingCartValidListItemName;
        this.shoppingCartValidListItemNum = shoppingCartValidListItemNum;
        this.shoppingCartValidListItemPay = shoppingCartValidListItemPay;
        this.shoppingCartValidListItemPrice = shoppingCartValidListItemPrice;
        this.tvGoodNumOrder = tvGoodNumOrder;
        this.tvGoodNumOrderOther = tvGoodNumOrderOther;
        this.tvGoodPriceOrder = tvGoodPriceOrder;
        this.tvGoodPriceOrderOther = tvGoodPriceOrderOther;
        this.tvLabelOrder = tvLabelOrder;
        this.tvLabelOrderOther = tvLabelOrderOther;
        this.tvSendTypeSelf = tvSendTypeSelf;
        this.tvSendTypeSingle = tvSendTypeSingle;
        this.tvTitleOther = tvTitleOther;
        this.tvTypeOrder = tvTypeOrder;
        this.tvTypeOther = tvTypeOther;
    }

    /**
     * Fills in the default component, which is null unless set through
     * DataBindingUtil.setDefaultComponent.
     */
    @NonNull
    public static OrderListItemWaitPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * attachToRoot true adds the new view to root. False uses root only for layout parameters, and
     * a null root gives none.
     */
    @NonNull
    public static OrderListItemWaitPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (OrderListItemWaitPayBinding)DataBindingUtil.<OrderListItemWaitPayBinding>inflate(inflater, com.jalvitix.catshitstar.R.layout.order_list_item_wait_pay, root, attachToRoot, component);
    }
    @NonNull
    public static OrderListItemWaitPayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With a null parent and false, the view stays detached, and whoever adds it supplies the
     * layout parameters.
     */
    @NonNull
    public static OrderListItemWaitPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return (OrderListItemWaitPayBinding)DataBindingUtil.<OrderListItemWaitPayBinding>inflate(inflater, com.jalvitix.catshitstar.R.layout.order_list_item_wait_pay, null, false, component);
    }
    public static OrderListItemWaitPayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static OrderListItemWaitPayBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Passes this layout's id to the protected static ViewDataBinding.bind, which builds the
        // binding for the view.
        return (OrderListItemWaitPayBinding)bind(component, view, com.jalvitix.catshitstar.R.layout.order_list_item_wait_pay);
    }
}
