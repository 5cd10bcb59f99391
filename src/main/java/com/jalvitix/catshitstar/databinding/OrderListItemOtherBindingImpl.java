/*
 * Concrete binding for order_list_item_other that turns the inflated view tree into an array of
 * views. It hands each slot, cast to its widget type, to the parent constructor in the parent's
 * parameter order. A static table maps view ids to slots 1 to 36, and slot 0 holds the root. The
 * binding holds no variables and observes no fields, so the invalidateAll, requestRebind and
 * executeBindings cycle only sets and clears one bit and never updates a view.
 */
package com.jalvitix.catshitstar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.jalvitix.catshitstar.R;

public class OrderListItemOtherBindingImpl extends OrderListItemOtherBinding {

    /**
     * Null, so mapBindings handles no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keys are R.id values, and values are indices into the array that mapBindings returns.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the indices the constructor reads. For example, R.id.divider
        // goes to slot 15, and bindings[15] is the first argument, cast to View, which becomes the
        // parent's divider field. Renumbering one entry without moving its cast sends a view to
        // the wrong field or throws ClassCastException.
        sViewsWithIds.put(R.id.iv_divider, 1);
        sViewsWithIds.put(R.id.ll_goods_layout, 2);
        sViewsWithIds.put(R.id.rl_goods_detail, 3);
        sViewsWithIds.put(R.id.shopping_cart_valid_list_item_img, 4);
        sViewsWithIds.put(R.id.shopping_cart_valid_list_item_name, 5);
        sViewsWithIds.put(R.id.tv_type_order, 6);
        sViewsWithIds.put(R.id.tv_good_price_order, 7);
        sViewsWithIds.put(R.id.tv_label_order, 8);
        sViewsWithIds.put(R.id.tv_good_num_order, 9);
        sViewsWithIds.put(R.id.fl_multi_goods, 10);
        sViewsWithIds.put(R.id.hsv_multi_goods, 11);
        sViewsWithIds.put(R.id.ll_multi_goods, 12);
        sViewsWithIds.put(R.id.iv_line_self, 13);
        sViewsWithIds.put(R.id.tv_send_type_self, 14);
        sViewsWithIds.put(R.id.divider, 15);
        sViewsWithIds.put(R.id.rl_goods_detail_other, 16);
        sViewsWithIds.put(R.id.iv_img_other, 17);
        sViewsWithIds.put(R.id.tv_title_other, 18);
        sViewsWithIds.put(R.id.tv_type_order_other, 19);
        sViewsWithIds.put(R.id.tv_good_price_order_other, 20);
        sViewsWithIds.put(R.id.tv_label_order_other, 21);
        sViewsWithIds.put(R.id.tv_good_num_order_other, 22);
        sViewsWithIds.put(R.id.fl_multi_goods_other, 23);
        sViewsWithIds.put(R.id.hsv_multi_goods_other, 24);
        sViewsWithIds.put(R.id.ll_multi_goods_other, 25);
        sViewsWithIds.put(R.id.iv_line_other, 26);
        sViewsWithIds.put(R.id.shopping_cart_valid_list_item_price, 27);
        sViewsWithIds.put(R.id.order_list_item_ispay_pay_tv, 28);
        sViewsWithIds.put(R.id.shopping_cart_valid_list_item_num, 29);
        sViewsWithIds.put(R.id.tv_send_type_single, 30);
        sViewsWithIds.put(R.id.tv_multi_package, 31);
        sViewsWithIds.put(R.id.line, 32);
        sViewsWithIds.put(R.id.order_list_item_status, 33);
        sViewsWithIds.put(R.id.tv_delete_order, 34);
        sViewsWithIds.put(R.id.tv_custom_service, 35);
        sViewsWithIds.put(R.id.shopping_cart_valid_list_item_button_tv, 36);
    }
    /**
     * The root view comes from slot 0 and is cast to RelativeLayout, so the layout's root must be
     * a RelativeLayout. No entry in sViewsWithIds uses slot 0.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public OrderListItemOtherBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 37 is the array size: the 36 id slots plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private OrderListItemOtherBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing here is observed. The casts below follow the
        // parent's parameter order, not slot order.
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
            , (android.widget.TextView) bindings[32]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[33]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.TextView) bindings[36]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[19]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag once the view has been mapped into the array.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so that later lookups from that view return this
        // instance.
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written under this object's lock here, in hasPendingBindings and
        // in executeBindings.
        synchronized(this) {
                // Bit 0 is the only flag, since there are no variables that would need bits of
                // their own.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is pending. Right after invalidateAll the flags are 1 and
            // this returns true; after executeBindings clears them to 0, it returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any id and value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No case exists because no observable field is registered, so every change notification
        // returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step. Nothing follows because there are no
        // expressions to evaluate.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
