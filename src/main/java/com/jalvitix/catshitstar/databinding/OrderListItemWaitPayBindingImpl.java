/*
 * Wires the order_list_item_wait_pay row to its OrderListItemWaitPayBinding without any data
 * variable or binding expression. mapBindings collects thirty-four views by the indexes in the
 * static table. The private constructor hands thirty-three of them to the base class in the base
 * constructor's parameter order, which differs from index order. The dirty mask has a single bit,
 * set by invalidateAll, so a rebind pass does nothing but clear it.
 */
package com.jalvitix.catshitstar.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalvitix.catshitstar.R;

/**
 * Binds order_list_item_wait_pay; the order adapter fills every view itself.
 */
public class OrderListItemWaitPayBindingImpl extends OrderListItemWaitPayBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_divider, 1);
        sViewsWithIds.put(R.id.ll_goods_layout, 2);
        sViewsWithIds.put(R.id.rl_goods_detail, 3);
        sViewsWithIds.put(R.id.shopping_cart_valid_list_item_img, 4);
        sViewsWithIds.put(R.id.shopping_cart_valid_list_item_name, 5);
        sViewsWithIds.put(R.id.tv_type_order, 6);
        sViewsWithIds.put(R.id.tv_label_order, 7);
        sViewsWithIds.put(R.id.tv_good_price_order, 8);
        sViewsWithIds.put(R.id.tv_good_num_order, 9);
        sViewsWithIds.put(R.id.fl_multi_goods, 10);
        sViewsWithIds.put(R.id.hsv_multi_goods, 11);
        sViewsWithIds.put(R.id.ll_multi_goods, 12);
        sViewsWithIds.put(R.id.iv_line_self, 13);
        sViewsWithIds.put(R.id.tv_send_type_self, 14);
        sViewsWithIds.put(R.id.divider, 15);
        sViewsWithIds.put(R.id.rl_goods_detail_other, 16);
        sViewsWithIds.put(R.id.iv_goods_img_other, 17);
        sViewsWithIds.put(R.id.tv_title_other, 18);
        sViewsWithIds.put(R.id.tv_type_other, 19);
        sViewsWithIds.put(R.id.tv_label_order_other, 20);
        sViewsWithIds.put(R.id.tv_good_price_order_other, 21);
        sViewsWithIds.put(R.id.tv_good_num_order_other, 22);
        sViewsWithIds.put(R.id.fl_multi_goods_other, 23);
        sViewsWithIds.put(R.id.hsv_multi_goods_other, 24);
        sViewsWithIds.put(R.id.ll_multi_goods_other, 25);
        sViewsWithIds.put(R.id.iv_line_other, 26);
        sViewsWithIds.put(R.id.tv_send_type_single, 27);
        sViewsWithIds.put(R.id.shopping_cart_valid_list_item_num, 28);
        sViewsWithIds.put(R.id.order_list_item_ispay_pay_tv, 29);
        sViewsWithIds.put(R.id.shopping_cart_valid_list_item_price, 30);
        sViewsWithIds.put(R.id.line, 31);
        sViewsWithIds.put(R.id.shopping_cart_valid_list_item_pay, 32);
        // Ids map one-to-one to slots 1 through 33, with slot 0 left for the root, hence the size
        // of 34 passed to mapBindings.
        sViewsWithIds.put(R.id.shopping_cart_valid_list_item_cancle, 33);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public OrderListItemWaitPayBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private OrderListItemWaitPayBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are positional, so each cast must match the base constructor's parameter
        // at that spot rather than the slot number; for example, the first argument is slot 15
        // (divider) and the second is slot 10 (fl_multi_goods). Reordering entries in the table or
        // here shifts which view lands in which field.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[15]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.HorizontalScrollView) bindings[11]
            , (android.widget.HorizontalScrollView) bindings[24]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[31]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.TextView) bindings[29]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.TextView) bindings[33]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[19]
            );
        // The root is kept privately rather than as a base field; its tag marker is cleared, and
        // setRootTag links the root view to this binding.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is defined here, so invalidateAll is the sole source of pending
                // work, and the pass queued by the constructor's call clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This returns true from construction until the first pass runs, and again after each
        // invalidateAll.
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the count passed up is 0), so no field change ever
        // triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The mask is read and cleared under the lock; no view is written afterwards, so a
            // pass only marks the binding clean.
            mDirtyFlags = 0;
        }

    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
