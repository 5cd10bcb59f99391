/*
 * Holds typed final references to the pay screen's views, plus a bindable PayActivity, for layout
 * R.layout.activity_pay. A concrete subclass passes in the views it found and decides through the
 * abstract setActivity how a new activity leads to a rebind. The inflate overloads that take no
 * component use DataBindingUtil's default component. All inflate overloads end in
 * DataBindingUtil.inflate with this layout and cast the result to this type. The bind overloads
 * attach to a view that is already inflated, again through the default component unless one is
 * given.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.PayActivity;
import com.jalvitix.catshitstar.customview.ConfigCommenItem;
import com.jalvitix.catshitstar.customview.MyListView;

public abstract class ActivityPayBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout activityPay;
    @NonNull
    public final RelativeLayout appBar;
    @NonNull
    public final ConfigCommenItem cciDiscount;
    @NonNull
    public final EditText etRemarks;
    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final ImageView ivDividerOther;
    @NonNull
    public final ImageView ivDividerSelf;
    @NonNull
    public final LinearLayout llContainerGoods;
    @NonNull
    public final LinearLayout llContainerGoodsOrther;
    @NonNull
    public final LinearLayout llMultiGoods;
    @NonNull
    public final LinearLayout llMultiGoodsOrder;
    @NonNull
    public final MyListView lvOrderSku;
    @NonNull
    public final TextView payAddressAddress;
    @NonNull
    public final ImageView payAddressImg;
    @NonNull
    public final RelativeLayout payAddressLayout;
    @NonNull
    public final TextView payAddressName;
    @NonNull
    public final TextView payAddressPhone;
    @NonNull
    public final ImageView payBack;
    @NonNull
    public final RelativeLayout payBottomBar;
    @NonNull
    public final TextView payBottomButton;
    @NonNull
    public final TextView payChat;
    @NonNull
    public final RelativeLayout payCoupLayout;
    @NonNull
    public final TextView payCoupPrice;
    @NonNull
    public final RelativeLayout payFreePostLayoutOther;
    @NonNull
    public final RelativeLayout payFreePostLayoutSelf;
    @NonNull
    public final ImageView payNewAddress;
    @NonNull
    public final RelativeLayout payNewAddressLayout;
    @NonNull
    public final TextView payNewAddressText;
    @NonNull
    public final TextView payPayPrice;
    @NonNull
    public final TextView payPostPriceOther;
    @NonNull
    public final TextView payPostPriceSelf;
    @NonNull
    public final TextView payRealPayTv;
    @NonNull
    public final LinearLayout payRemarksLayout;
    @NonNull
    public final TextView payTotalPrice;
    @NonNull
    public final ImageView shoppingCartValidBottomImg;
    @NonNull
    public final RelativeLayout shoppingCartValidBottomLayout;
    @NonNull
    public final TextView shoppingCartValidBottomText;
    @NonNull
    public final MyListView shoppingCartValidGoodsLv;
    @NonNull
    public final TextView tvDefaultAddress;
    @NonNull
    public final TextView tvDivider;
    @NonNull
    public final TextView tvItemCount;
    @NonNull
    public final TextView tvItemCountOrther;
    @NonNull
    public final TextView tvMoreFee;
    @NonNull
    public final TextView tvOrderTitle;
    @NonNull
    public final TextView tvOther;
    @NonNull
    public final TextView tvRemarks;
    @NonNull
    public final TextView tvSelf;
    @NonNull
    public final TextView tvSelfTitle;
    @NonNull
    public final TextView tvTitle;
    /**
     * getActivity returns whatever the subclass's setActivity last stored here, or null before any
     * call.
     */
    @Bindable
    protected PayActivity mActivity;

    /**
     * Each argument is stored in the field with the same name. A subclass must pass the views in
     * exactly this parameter order; a swap of two views of the same type would compile but wire
     * the wrong widgets. _localFieldCount is passed unchanged to ViewDataBinding.
     */
    protected ActivityPayBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout activityPay, RelativeLayout appBar, ConfigCommenItem cciDiscount, EditText etRemarks,
        ImageView ivArrow, ImageView ivDividerOther, ImageView ivDividerSelf, LinearLayout llContainerGoods,
        LinearLayout llContainerGoodsOrther, LinearLayout llMultiGoods, LinearLayout llMultiGoodsOrder,
        MyListView lvOrderSku, TextView payAddressAddress, ImageView payAddressImg, RelativeLayout payAddressLayout,
        TextView payAddressName, TextView payAddressPhone, ImageView payBack, RelativeLayout payBottomBar,
        TextView payBottomButton, TextView payChat, RelativeLayout payCoupLayout, TextView payCoupPrice,
        RelativeLayout payFreePostLayoutOther, RelativeLayout payFreePostLayoutSelf, ImageView payNewAddress,
        RelativeLayout payNewAddressLayout, TextView payNewAddressText, TextView payPayPrice,
        TextView payPostPriceOther, TextView payPostPriceSelf, TextView payRealPayTv, LinearLayout payRemarksLayout,
        TextView payTotalPrice, ImageView shoppingCartValidBottomImg, RelativeLayout shoppingCartValidBottomLayout,
        TextView shoppingCartValidBottomText, MyListView shoppingCartValidGoodsLv, TextView tvDefaultAddress,
        TextView tvDivider, TextView tvItemCount, TextView tvItemCountOrther, TextView tvMoreFee,
        TextView tvOrderTitle, TextView tvOther, TextView tvRemarks, TextView tvSelf, TextView tvSelfTitle,
        TextView tvTitle) {
        // The ViewDataBinding constructor must run first, before any field here is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.activityPay = activityPay;
        this.appBar = appBar;
        this.cciDiscount = cciDiscount;
        this.etRemarks = etRemarks;
        this.ivArrow = ivArrow;
        this.ivDividerOther = ivDividerOther;
        this.ivDividerSelf = ivDividerSelf;
        this.llContainerGoods = llContainerGoods;
        this.llContainerGoodsOrther = llContainerGoodsOrther;
        this.llMultiGoods = llMultiGoods;
        this.llMultiGoodsOrder = llMultiGoodsOrder;
        this.lvOrderSku = lvOrderSku;
        this.payAddressAddress = payAddressAddress;
        this.payAddressImg = payAddressImg;
        this.payAddressLayout = payAddressLayout;
        this.payAddressName = payAddressName;
        this.payAddressPhone = payAddressPhone;
        this.payBack = payBack;
        this.payBottomBar = payBottomBar;
        this.payBottomButton = payBottomButton;
        this.payChat = payChat;
        this.payCoupLayout = payCoupLayout;
        this.payCoupPrice = payCoupPrice;
        this.payFreePostLayoutOther = payFreePostLayoutOther;
        this.payFreePostLayoutSelf = payFreePostLayoutSelf;
        this.payNewAddress = payNewAddress;
        this.payNewAddressLayout = payNewAddressLayout;
        this.payNewAddressText = payNewAddressText;
        this.payPayPrice = payPayPrice;
        this.payPostPriceOther = payPostPriceOther;
        this.payPostPriceSelf = payPostPriceSelf;
        this.payRealPayTv = payRealPayTv;
        this.payRemarksLayout = payRemarksLayout;
        this.payTotalPrice = payTotalPrice;
        this.shoppingCartValidBottomImg = shoppingCartValidBottomImg;
        this.shoppingCartValidBottomLayout = shoppingCartValidBottomLayout;
        this.shoppingCartValidBottomText = shoppingCartValidBottomText;
        this.shoppingCartValidGoodsLv = shoppingCartValidGoodsLv;
        this.tvDefaultAddress = tvDefaultAddress;
        this.tvDivider = tvDivider;
        this.tvItemCount = tvItemCount;
        this.tvItemCountOrther = tvItemCountOrther;
        this.tvMoreFee = tvMoreFee;
        this.tvOrderTitle = tvOrderTitle;
        this.tvOther = tvOther;
        this.tvRemarks = tvRemarks;
        this.tvSelf = tvSelf;
        this.tvSelfTitle = tvSelfTitle;
        this.tvTitle = tvTitle;
    }
    /**
     * Left abstract so the subclass can mark its own dirty state and request a rebind when the
     * activity changes.
     */
    public abstract void setActivity(@Nullable PayActivity Activity);
    @Nullable
    public PayActivity getActivity() {
        return mActivity;
    }
    @NonNull
    public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate is typed generically, and the explicit cast pins the result to
        // this binding type.
        return (ActivityPayBinding)DataBindingUtil.<ActivityPayBinding>inflate(inflater, R.layout.activity_pay, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Fixes root to null and attachToRoot to false, so the result is always a detached view
        // tree.
        return (ActivityPayBinding)DataBindingUtil.<ActivityPayBinding>inflate(inflater, R.layout.activity_pay, null, false, bindingComponent);
    }
    /**
     * view should be the root of an inflated activity_pay layout; the layout id below tells the
     * binder which binding class to build.
     */
    public static ActivityPayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPayBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Calls ViewDataBinding's static bind with this layout id and casts the result to this
        // type.
        return (ActivityPayBinding)bind(bindingComponent, view, R.layout.activity_pay);
    }
}
