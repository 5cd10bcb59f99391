/*
 * Builds the pay-method dialog binding from an inflated view tree. A static table assigns each id
 * a slot, and mapBindings fills those slots. The private constructor passes the views to the
 * parent in its parameter order and keeps the root LinearLayout privately. One dirty-flag word,
 * read and written under this object's lock, links invalidateAll, hasPendingBindings and
 * executeBindings.
 */
package com.jalvitix.catshitstar.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalvitix.catshitstar.R;

/**
 * Binds dialog_pay_method; there are no variables and nothing to apply.
 */
public class DialogPayMethodBindingImpl extends DialogPayMethodBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Five ids take slots 1 to 5. Slot 0 is the root, which has no public field and is kept in
        // mboundView0.
        sViewsWithIds.put(R.id.alpay_select_layout, 1);
        sViewsWithIds.put(R.id.pay_pay_mothod_alpay_box, 2);
        sViewsWithIds.put(R.id.weChat_select_layout, 3);
        sViewsWithIds.put(R.id.pay_pay_mothod_wechat_box, 4);
        sViewsWithIds.put(R.id.btn_ok, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public DialogPayMethodBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 6 slots: the root plus five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogPayMethodBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, btn_ok is slot 5 but becomes the second argument, btnOk. The two
        // RelativeLayouts come from slots 1 and 3, and the two box images from slots 2 and 4.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag on the root before setRootTag stores this binding there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 0, the one flag this binding has. requestRebind then schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending while any bit is set, including the starting all-ones value before
            // the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without keeping the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no ids to switch on, and the method returns
        // false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and resets the flags in one locked step, so an invalidate that runs at the
            // same time still leaves its bit set for the next pass.
            dirtyFlags = mDirtyFlags;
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
