/*
 * Declares the order detail screen's binding: final references to its 44 id views plus two
 * bindable variables, the activity and the order data bean. Setting the variables is left to the
 * concrete subclass; the getters here only return what that subclass stored. Every inflate and
 * bind variant resolves through DataBindingUtil with R.layout.activity_order_detail, which picks
 * the subclass and runs its constructor. Overloads without a component use the default component.
 */
package com.jalvitix.catshitstar.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.OrderDetailActivity;
import com.jalvitix.catshitstar.bean.OrderDetailDataBean;
import com.jalvitix.catshitstar.view.TopGuideBar;

/**
 * Binding for activity_order_detail. The order number, receiver, address, sums and remark are
 * bound from the data variable; the online-service row calls activity.onlineService(View).
 */
public abstract class ActivityOrderDetailBinding extends ViewDataBinding {
    /**
     * All view fields are final and non-null. A subclass must supply every one, and none can be
     * replaced after construction.
     */
    @NonNull
    public final RelativeLayout activityOrderDetail;

    @NonNull
    public final LinearLayout addressContentLayout;

    @NonNull
    public final ImageView ivCopyOrder;

    @NonNull
    public final ImageView ivLine;

    @NonNull
    public final ImageView ivRemarkLine;

    @NonNull
    public final ImageView line2;

    @NonNull
    public final LinearLayout llOnlineService;

    @NonNull
    public final TextView orderBtnGroup;

    @NonNull
    public final TextView orderBtnLeft;

    @NonNull
    public final TextView orderBtnRight;

    @NonNull
    public final TextView orderDetailCode;

    @NonNull
    public final TextView orderDetailCodeText;

    @NonNull
    public final TextView orderDetailCoupon;

    @NonNull
    public final TextView orderDetailCouponText;

    @NonNull
    public final TextView orderDetailPayment;

    @NonNull
    public final TextView orderDetailPaymentText;

    @NonNull
    public final TextView orderDetailPostTextOther;

    @NonNull
    public final TextView orderDetailPostTextSelf;

    @NonNull
    public final TextView orderDetailSum;

    @NonNull
    public final TextView orderDetailSumText;

    @NonNull
    public final TextView orderDetailSymbol;

    @NonNull
    public final TextView orderDetailTime;

    @NonNull
    public final TextView orderDetailTimeText;

    @NonNull
    public final TextView orderDetailValidTime;

    @NonNull
    public final TextView orderPayMethod;

    @NonNull
    public final TextView orderPayMethodText;

    @NonNull
    public final TextView orderState;

    @NonNull
    public final TextView orderStateGroup;

    @NonNull
    public final RelativeLayout rlBtmGroup;

    @NonNull
    public final RelativeLayout rlBtn;

    @NonNull
    public final RelativeLayout rlLayoutRemark;

    @NonNull
    public final RelativeLayout rlOtherPostLayout;

    @NonNull
    public final RelativeLayout rlSelfPostLayout;

    @NonNull
    public final RecyclerView rvOrderDetail;

    /**
     * TopGuideBar is this app's own view class and is held like any other view.
     */
    @NonNull
    public final TopGuideBar topGuideBar;

    @NonNull
    public final TextView tvDividerDetail;

    @NonNull
    public final TextView tvMoreFee;

    @NonNull
    public final TextView tvNameOrder;

    @NonNull
    public final TextView tvOnlineService;

    @NonNull
    public final TextView tvOtherPost;

    @NonNull
    public final TextView tvPackageNum;

    @NonNull
    public final TextView tvRemarkContent;

    @NonNull
    public final TextView tvRemarkTitle;

    @NonNull
    public final TextView tvSelfPost;

    @Bindable
    protected OrderDetailActivity mActivity;

    /**
     * Written by subclasses in setData. The getter returns null until then.
     */
    @Bindable
    protected OrderDetailDataBean mData;

    /**
     * 44 views are positional, and 34 of them are TextView or RelativeLayout. A subclass that
     * passes two neighbours such as orderDetailSum and orderDetailSumText in the wrong order still
     * compiles, but each field then refers to the other view. _localFieldCount sizes the base
     * class's table of watched observables.
     */
    protected ActivityOrderDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout activityOrderDetail,
            LinearLayout addressContentLayout,
            ImageView ivCopyOrder,
            ImageView ivLine,
            ImageView ivRemarkLine,
            ImageView line2,
            LinearLayout llOnlineService,
            TextView orderBtnGroup,
            TextView orderBtnLeft,
            TextView orderBtnRight,
            TextView orderDetailCode,
            TextView orderDetailCodeText,
            TextView orderDetailCoupon,
            TextView orderDetailCouponText,
            TextView orderDetailPayment,
            TextView orderDetailPaymentText,
            TextView orderDetailPostTextOther,
            TextView orderDetailPostTextSelf,
            TextView orderDetailSum,
            TextView orderDetailSumText,
            TextView orderDetailSymbol,
            TextView orderDetailTime,
            TextView orderDetailTimeText,
            TextView orderDetailValidTime,
            TextView orderPayMethod,
            TextView orderPayMethodText,
            TextView orderState,
            TextView orderStateGroup,
            RelativeLayout rlBtmGroup,
            RelativeLayout rlBtn,
            RelativeLayout rlLayoutRemark,
            RelativeLayout rlOtherPostLayout,
            RelativeLayout rlSelfPostLayout,
            RecyclerView rvOrderDetail,
            TopGuideBar topGuideBar,
            TextView tvDividerDetail,
            TextView tvMoreFee,
            TextView tvNameOrder,
            TextView tvOnlineService,
            TextView tvOtherPost,
            TextView tvPackageNum,
            TextView tvRemarkContent,
            TextView tvRemarkTitle,
            TextView tvSelfPost) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activityOrderDetail = activityOrderDetail;
        this.addressContentLayout = addressContentLayout;
        this.ivCopyOrder = ivCopyOrder;
        this.ivLine = ivLine;
        this.ivRemarkLine = ivRemarkLine;
        this.line2 = line2;
        this.llOnlineService = llOnlineService;
        this.orderBtnGroup = orderBtnGroup;
        this.orderBtnLeft = orderBtnLeft;
        this.orderBtnRight = orderBtnRight;
        this.orderDetailCode = orderDetailCode;
        this.orderDetailCodeText = orderDetailCodeText;
        this.orderDetailCoupon = orderDetailCoupon;
        this.orderDetailCouponText = orderDetailCouponText;
        this.orderDetailPayment = orderDetailPayment;
        this.orderDetailPaymentText = orderDetailPaymentText;
        this.orderDetailPostTextOther = orderDetailPostTextOther;
        this.orderDetailPostTextSelf = orderDetailPostTextSelf;
        this.orderDetailSum = orderDetailSum;
        this.orderDetailSumText = orderDetailSumText;
        this.orderDetailSymbol = orderDetailSymbol;
        this.orderDetailTime = orderDetailTime;
        this.orderDetailTimeText = orderDetailTimeText;
        this.orderDetailValidTime = orderDetailValidTime;
        this.orderPayMethod = orderPayMethod;
        this.orderPayMethodText = orderPayMethodText;
        this.orderState = orderState;
        this.orderStateGroup = orderStateGroup;
        this.rlBtmGroup = rlBtmGroup;
        this.rlBtn = rlBtn;
        this.rlLayoutRemark = rlLayoutRemark;
        this.rlOtherPostLayout = rlOtherPostLayout;
        this.rlSelfPostLayout = rlSelfPostLayout;
        this.rvOrderDetail = rvOrderDetail;
        this.topGuideBar = topGuideBar;
        this.tvDividerDetail = tvDividerDetail;
        this.tvMoreFee = tvMoreFee;
        this.tvNameOrder = tvNameOrder;
        this.tvOnlineService = tvOnlineService;
        this.tvOtherPost = tvOtherPost;
        this.tvPackageNum = tvPackageNum;
        this.tvRemarkContent = tvRemarkContent;
        this.tvRemarkTitle = tvRemarkTitle;
        this.tvSelfPost = tvSelfPost;
    }

    /**
     * Abstract, so the concrete binding decides how storing the activity schedules a rebind.
     * Callers should set both variables before relying on the bound text.
     */
    public abstract void setActivity(@Nullable OrderDetailActivity activity);

    @Nullable
    public OrderDetailActivity getActivity() {
        // Returns whatever setActivity last stored, or null before the first call.
        return mActivity;
    }

    /**
     * Takes a nullable bean; the concrete binding decides what the bound views show for null.
     */
    public abstract void setData(@Nullable OrderDetailDataBean data);

    @Nullable
    public OrderDetailDataBean getData() {
        // Returns the last bean stored by setData, or null if none was set.
        return mData;
    }

    /**
     * Uses DataBindingUtil's default component, so any adapters registered there apply to this
     * layout.
     */
    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a null root, layout params from the root element are not applied. With attachToRoot
     * true, the tree is added to root immediately.
     */
    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityOrderDetailBinding>inflate(inflater, R.layout.activity_order_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Always inflates detached and with no parent. The caller adds the returned root where it
     * belongs.
     */
    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityOrderDetailBinding>inflate(inflater, R.layout.activity_order_detail, null, false, bindingComponent);
    }

    /**
     * For a tree that is already inflated, such as one set through setContentView.
     */
    public static ActivityOrderDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of activity_order_detail.
     */
    public static ActivityOrderDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on the base bind matching activity_order_detail for this view. The root
        // of a different layout does not bind here.
        return (ActivityOrderDetailBinding)bind(bindingComponent, view, R.layout.activity_order_detail);
    }
}
