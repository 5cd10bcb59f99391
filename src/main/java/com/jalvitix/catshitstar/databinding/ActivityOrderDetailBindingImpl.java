/*
 * Binds the order-detail screen's views to an OrderDetailActivity and an OrderDetailDataBean. It
 * copies seven strings from the bean into text views and sends clicks on the online-service layout
 * to the activity. The constructor maps the layout into a 46-slot view array, passes most views to
 * the superclass, keeps two text views itself and marks everything for a first bind. setActivity
 * and setData each set one bit in mDirtyFlags and request a rebind. executeBindings later reads
 * and clears those bits under the object lock, then updates only the views whose source bit is
 * set.
 */
package com.jalvitix.catshitstar.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalvitix.catshitstar.R;

/**
 * Fills the view fields and the mActivity and mData variables that it inherits, and reads them
 * back when it binds.
 */
public class ActivityOrderDetailBindingImpl extends ActivityOrderDetailBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // A null value here means mapBindings has no included layouts to resolve.
        sIncludes = null;
        // Maps each plain view id to its slot in the bindings array (9 to 45). Slots 0 to 8 are
        // not listed; they hold the root and the views with bound values or listeners, which the
        // constructor later captures and untags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_guide_bar, 9);
        sViewsWithIds.put(R.id.order_detail_valid_time, 10);
        sViewsWithIds.put(R.id.rl_btn, 11);
        sViewsWithIds.put(R.id.order_state, 12);
        sViewsWithIds.put(R.id.tv_package_num, 13);
        sViewsWithIds.put(R.id.order_btn_left, 14);
        sViewsWithIds.put(R.id.order_btn_right, 15);
        sViewsWithIds.put(R.id.rl_btm_group, 16);
        sViewsWithIds.put(R.id.order_state_group, 17);
        sViewsWithIds.put(R.id.order_btn_group, 18);
        sViewsWithIds.put(R.id.order_detail_time_text, 19);
        sViewsWithIds.put(R.id.order_detail_time, 20);
        sViewsWithIds.put(R.id.order_detail_code_text, 21);
        sViewsWithIds.put(R.id.iv_copy_order, 22);
        sViewsWithIds.put(R.id.iv_line, 23);
        sViewsWithIds.put(R.id.rv_order_detail, 24);
        sViewsWithIds.put(R.id.address_content_layout, 25);
        sViewsWithIds.put(R.id.order_pay_method_text, 26);
        sViewsWithIds.put(R.id.order_pay_method, 27);
        sViewsWithIds.put(R.id.order_detail_sum_text, 28);
        sViewsWithIds.put(R.id.rl_self_post_layout, 29);
        sViewsWithIds.put(R.id.order_detail_post_text_self, 30);
        sViewsWithIds.put(R.id.tv_self_post, 31);
        sViewsWithIds.put(R.id.rl_other_post_layout, 32);
        sViewsWithIds.put(R.id.order_detail_post_text_other, 33);
        sViewsWithIds.put(R.id.tv_other_post, 34);
        sViewsWithIds.put(R.id.tv_more_fee, 35);
        sViewsWithIds.put(R.id.order_detail_coupon_text, 36);
        sViewsWithIds.put(R.id.order_detail_coupon, 37);
        sViewsWithIds.put(R.id.line2, 38);
        sViewsWithIds.put(R.id.order_detail_payment_text, 39);
        sViewsWithIds.put(R.id.order_detail_symbol, 40);
        sViewsWithIds.put(R.id.tv_divider_detail, 41);
        sViewsWithIds.put(R.id.tv_online_service, 42);
        sViewsWithIds.put(R.id.rl_layout_remark, 43);
        sViewsWithIds.put(R.id.iv_remark_line, 44);
        sViewsWithIds.put(R.id.tv_remark_title, 45);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    private OnClickListenerImpl mActivityOnlineServiceAndroidViewViewOnClickListener;

    public ActivityOrderDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 46 is the array size, one past the highest slot index 45 used above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    private ActivityOrderDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[43]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.support.v7.widget.RecyclerView) bindings[24]
            , (com.jalvitix.catshitstar.view.TopGuideBar) bindings[9]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[31]
            );
        // The nine views in slots 0 to 8 have their tags reset to null once they are stored in
        // fields.
        this.activityOrderDetail.setTag(null);
        this.llOnlineService.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.orderDetailCode.setTag(null);
        this.orderDetailPayment.setTag(null);
        this.orderDetailSum.setTag(null);
        this.tvNameOrder.setTag(null);
        this.tvRemarkContent.setTag(null);
        // Stores this binding on the root view so the binding can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2: activity, 3: data
        if (2 == variableId) {
            setActivity((com.jalvitix.catshitstar.activity.OrderDetailActivity) variable);
        }
        else if (3 == variableId) {
            setData((com.jalvitix.catshitstar.bean.OrderDetailDataBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.jalvitix.catshitstar.activity.OrderDetailActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable com.jalvitix.catshitstar.bean.OrderDetailDataBean Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jalvitix.catshitstar.activity.OrderDetailActivity activity = mActivity;
        OnClickListenerImpl activityOnlineServiceAndroidViewViewOnClickListener = null;
        java.lang.String dataId = null;
        java.lang.String dataTotalFee = null;
        java.lang.String dataAddres = null;
        java.lang.String dataReceiverName = null;
        java.lang.String dataPayment = null;
        com.jalvitix.catshitstar.bean.OrderDetailDataBean data = mData;
        java.lang.String dataReceiverMobile = null;
        java.lang.String dataUserRemark = null;

        // 0x5 covers the activity bit and the invalidate bit. After only setData, the flags are
        // 0x2: 0x2 & 0x5 is 0, so the listener is skipped, while 0x2 & 0x6 is 2, so the texts are
        // rebound.
        if ((dirtyFlags & 0x5L) != 0) {



                // If the activity is null, the local listener stays null and the online-service
                // layout is given a null click listener below.
                if (activity != null) {
                    // read activity::onlineService
                    if (mActivityOnlineServiceAndroidViewViewOnClickListener == null) {
                        mActivityOnlineServiceAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    activityOnlineServiceAndroidViewViewOnClickListener = mActivityOnlineServiceAndroidViewViewOnClickListener.setValue(activity);
                }
        }
        // 0x6 covers the data bit and the invalidate bit.
        if ((dirtyFlags & 0x6L) != 0) {



                // If data is null, all seven strings stay null and each view is still passed null
                // text.
                if (data != null) {
                    // read data.payment
                    dataPayment = data.getPayment();
                    // read data.id
                    dataId = data.getId();
                    // read data.totalFee
                    dataTotalFee = data.getTotalFee();
                    // read data.receiverName
                    dataReceiverName = data.getReceiverName();
                    // read data.receiverMobile
                    dataReceiverMobile = data.getReceiverMobile();
                    // read data.userRemark
                    dataUserRemark = data.getUserRemark();
                    // read data.addres
                    dataAddres = data.getAddres();
                }
        }
        // Values are all read first and views written only afterwards, using the same masks as the
        // read blocks above.
        if ((dirtyFlags & 0x5L) != 0) {

            this.llOnlineService.setOnClickListener(activityOnlineServiceAndroidViewViewOnClickListener);
        }
        // Every text view is rewritten together whenever the data bit or the invalidate bit is
        // set, even if only one field changed.
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataReceiverMobile);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, dataAddres);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orderDetailCode, dataId);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orderDetailPayment, dataPayment);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orderDetailSum, dataTotalFee);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNameOrder, dataReceiverName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRemarkContent, dataUserRemark);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * setValue returns null for a null activity, so the caller attaches no listener instead of
         * one that would fail in onClick.
         */
        private com.jalvitix.catshitstar.activity.OrderDetailActivity value;
        public OnClickListenerImpl setValue(com.jalvitix.catshitstar.activity.OrderDetailActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Reads the activity at click time, so the clicked view goes to whichever activity
            // setValue stored last.
            this.value.onlineService(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): data
        flag 2 (0x4L): null
    flag mapping end*/
}
