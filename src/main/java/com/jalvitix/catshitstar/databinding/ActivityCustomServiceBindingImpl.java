/*
 * Concrete after-sale binding that finds sixteen views in one pass over the inflated tree. It
 * passes slots 1 to 15 to the parent in parameter order and keeps the root LinearLayout as slot 0.
 * With no variables or observed fields, the dirty mask only records whether the first rebind,
 * requested by invalidateAll, has run yet. executeBindings takes and clears that mask without
 * touching any view.
 */
package com.jalvitix.catshitstar.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalvitix.catshitstar.R;

/**
 * Binds activity_custom_service; there are no variables and nothing to apply, only the views
 * with ids.
 */
public class ActivityCustomServiceBindingImpl extends ActivityCustomServiceBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, found by its tag; the views with ids take slots 1 to 15.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cus_service_back, 1);
        sViewsWithIds.put(R.id.tv_cus_service_title, 2);
        sViewsWithIds.put(R.id.ll_afs_apply, 3);
        sViewsWithIds.put(R.id.tv_afs_type, 4);
        sViewsWithIds.put(R.id.rg_afs_reason, 5);
        sViewsWithIds.put(R.id.et_afs_explain, 6);
        sViewsWithIds.put(R.id.tv_afs_submit, 7);
        sViewsWithIds.put(R.id.ll_afs_status, 8);
        sViewsWithIds.put(R.id.tv_afs_status, 9);
        sViewsWithIds.put(R.id.tv_afs_reason_info, 10);
        sViewsWithIds.put(R.id.ll_afs_logistics, 11);
        sViewsWithIds.put(R.id.tv_afs_return_address, 12);
        sViewsWithIds.put(R.id.et_afs_company, 13);
        sViewsWithIds.put(R.id.et_afs_out_sid, 14);
        sViewsWithIds.put(R.id.tv_afs_logistics_submit, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityCustomServiceBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: the root at 0 plus the fifteen id slots from sViewsWithIds; a slot index
        // of 16 or more would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityCustomServiceBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, then each slot cast to its view type; if a cast does not match the
        // layout, building the binding throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RadioGroup) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so DataBindingUtil.getBinding on that view returns this
        // instance.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough since nothing is bound; any nonzero mask keeps
                // hasPendingBindings true.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock the writers use, so a concurrent invalidateAll is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Accepts any id and ignores the value, as the layout declares no variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because no local fields are observed, and returning false asks for
        // no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the mask is the whole binding step, since there are no expressions to
            // evaluate.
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
