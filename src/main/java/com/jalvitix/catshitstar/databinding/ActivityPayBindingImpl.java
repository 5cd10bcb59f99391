/*
 * Connects the 49 views of the activity_pay layout to the fields of ActivityPayBinding. It also
 * keeps one click listener on payChat in step with the bound PayActivity. The static id map and
 * mapBindings fill a 49-slot array, and the constructor hands each slot to the base constructor
 * before scheduling a first bind. setActivity sets a dirty bit and asks for a rebind.
 * executeBindings later takes and clears the dirty bits under the object lock, then either
 * attaches a reused OnClickListenerImpl that points at the activity or removes the listener.
 * mDirtyFlags is the state shared between the setter and the bind pass.
 */
package com.jalvitix.catshitstar.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalvitix.catshitstar.R;

/**
 * Binds activity_pay: the customer-service text calls activity.customService(View); with no
 * activity set it has no listener.
 */
public class ActivityPayBindingImpl extends ActivityPayBinding  {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps a view id to its slot in the bindings array; for example, R.id.app_bar lands in
        // slot 2. Slots 0 and 1 are missing because mapBindings finds those two views by their
        // binding tags instead of by id. They are also the only two views whose tags the
        // constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 2);
        sViewsWithIds.put(R.id.pay_back, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.pay_new_address_layout, 5);
        sViewsWithIds.put(R.id.pay_new_address, 6);
        sViewsWithIds.put(R.id.pay_new_address_text, 7);
        sViewsWithIds.put(R.id.pay_address_layout, 8);
        sViewsWithIds.put(R.id.pay_address_img, 9);
        sViewsWithIds.put(R.id.pay_address_name, 10);
        sViewsWithIds.put(R.id.pay_address_phone, 11);
        sViewsWithIds.put(R.id.tv_default_address, 12);
        sViewsWithIds.put(R.id.pay_address_address, 13);
        sViewsWithIds.put(R.id.iv_arrow, 14);
        sViewsWithIds.put(R.id.tv_divider, 15);
        sViewsWithIds.put(R.id.tv_order_title, 16);
        sViewsWithIds.put(R.id.ll_container_goods, 17);
        sViewsWithIds.put(R.id.tv_self_title, 18);
        sViewsWithIds.put(R.id.tv_self, 19);
        sViewsWithIds.put(R.id.tv_item_count, 20);
        sViewsWithIds.put(R.id.ll_multi_goods, 21);
        sViewsWithIds.put(R.id.shopping_cart_valid_goods_lv, 22);
        sViewsWithIds.put(R.id.iv_divider_self, 23);
        sViewsWithIds.put(R.id.pay_free_post_layout_self, 24);
        sViewsWithIds.put(R.id.pay_post_price_self, 25);
        sViewsWithIds.put(R.id.ll_container_goods_orther, 26);
        sViewsWithIds.put(R.id.tv_other, 27);
        sViewsWithIds.put(R.id.tv_item_count_orther, 28);
        sViewsWithIds.put(R.id.ll_multi_goods_order, 29);
        sViewsWithIds.put(R.id.lv_order_sku, 30);
        sViewsWithIds.put(R.id.iv_divider_other, 31);
        sViewsWithIds.put(R.id.pay_free_post_layout_other, 32);
        sViewsWithIds.put(R.id.pay_post_price_other, 33);
        sViewsWithIds.put(R.id.tv_more_fee, 34);
        sViewsWithIds.put(R.id.shopping_cart_valid_bottom_layout, 35);
        sViewsWithIds.put(R.id.shopping_cart_valid_bottom_img, 36);
        sViewsWithIds.put(R.id.shopping_cart_valid_bottom_text, 37);
        sViewsWithIds.put(R.id.cci_discount, 38);
        sViewsWithIds.put(R.id.pay_coup_layout, 39);
        sViewsWithIds.put(R.id.pay_coup_price, 40);
        sViewsWithIds.put(R.id.pay_remarks_layout, 41);
        sViewsWithIds.put(R.id.tv_remarks, 42);
        sViewsWithIds.put(R.id.et_remarks, 43);
        sViewsWithIds.put(R.id.pay_total_price, 44);
        sViewsWithIds.put(R.id.pay_bottom_bar, 45);
        sViewsWithIds.put(R.id.pay_real_pay_tv, 46);
        sViewsWithIds.put(R.id.pay_pay_price, 47);
        sViewsWithIds.put(R.id.pay_bottom_button, 48);
    }
    // views
    // variables
    @Nullable
    private ActivityPayBindingImpl.OnClickListenerImpl mActivityCustomServiceAndroidViewViewOnClickListener;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityPayBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 49 is the array length: slots 0 through 48, which matches the highest index in the id
        // map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }
    private ActivityPayBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields are declared, so onFieldChange never has a field to handle.
        // Each cast must agree with the view type in the layout, otherwise ClassCastException is
        // thrown here during construction.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.jalvitix.catshitstar.customview.ConfigCommenItem) bindings[38]
            , (android.widget.EditText) bindings[43]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[29]
            , (com.jalvitix.catshitstar.customview.MyListView) bindings[30]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[45]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[46]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.TextView) bindings[44]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.TextView) bindings[37]
            , (com.jalvitix.catshitstar.customview.MyListView) bindings[22]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the binding tags that mapBindings used to find these two views.
        this.activityPay.setTag(null);
        this.payChat.setTag(null);
        // Stores this binding on the root view so a later bind on the same root can find it.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags instead of ORing them. 0x2 is the catch-all bit and it also passes
        // the 0x3 mask in executeBindings, so the listener is recomputed from whatever mActivity
        // holds, even if setActivity was never called.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the initial all-ones value, means a bind pass is still owed.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for BR.activity; any other id leaves the binding untouched and returns
        // false. The cast throws ClassCastException for a value that is not a PayActivity. A null
        // value passes and clears the listener on the next pass.
        boolean variableSet = true;
        if (com.jalvitix.catshitstar.BR.activity == variableId) {
            setActivity((com.jalvitix.catshitstar.activity.PayActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.jalvitix.catshitstar.activity.PayActivity Activity) {
        // The field is written before the flag is set, so a bind pass that picks up bit 0x1 reads
        // this activity.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of BR.activity, then schedules a rebind instead of binding at once.
        notifyPropertyChanged(com.jalvitix.catshitstar.BR.activity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so every change reports false and causes no
        // rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the flags in one locked step. A setActivity that arrives during the
        // pass sets new bits and gets its own later pass, so it is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jalvitix.catshitstar.activity.PayActivity activity = mActivity;
        ActivityPayBindingImpl.OnClickListenerImpl activityCustomServiceAndroidViewViewOnClickListener = null;

        // Example: after construction the flags are 0x2, and setActivity(a) makes them 0x3. Either
        // value passes the mask, so the listener is pointed at a and attached. A later
        // setActivity(null) leaves 0x1, the inner test fails, the local stays null and payChat's
        // listener is removed.
        if ((dirtyFlags & 0x3L) != 0) {

                // One listener object is created the first time it is needed and then reused;
                // setValue repoints it at the current activity.
                if (activity != null) {
                    // activity::customService
                    activityCustomServiceAndroidViewViewOnClickListener = (((mActivityCustomServiceAndroidViewViewOnClickListener == null) ? (mActivityCustomServiceAndroidViewViewOnClickListener = new ActivityPayBindingImpl.OnClickListenerImpl()) : mActivityCustomServiceAndroidViewViewOnClickListener).setValue(activity));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.payChat.setOnClickListener(activityCustomServiceAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.jalvitix.catshitstar.activity.PayActivity value;
        /**
         * Returns null for a null activity so the caller attaches no listener, and otherwise
         * returns this so the call can be chained.
         */
        public OnClickListenerImpl setValue(com.jalvitix.catshitstar.activity.PayActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is never null here, because executeBindings calls setValue only with a
            // non-null activity.
            this.value.customService(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
