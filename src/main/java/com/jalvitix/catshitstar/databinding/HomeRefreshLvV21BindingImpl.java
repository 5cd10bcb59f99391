/*
 * Connects the home_refresh_lv_v21 row to its HomeRefreshLvV21Binding. The static id table tells
 * mapBindings where to place the picture view, the private constructor hands that view to the base
 * class, and invalidateAll marks the binding dirty. Dirty bits in mDirtyFlags are guarded by the
 * instance lock and record what changed: setData ORs in 0x1, and invalidateAll replaces the whole
 * mask with 0x2. executeBindings takes and clears the mask under the same lock before reading
 * mData.
 */
package com.jalvitix.catshitstar.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalvitix.catshitstar.R;

/**
 * Binds home_refresh_lv_v21. The data variable is only stored: the picture is sized and filled
 * by the adapter.
 */
public class HomeRefreshLvV21BindingImpl extends HomeRefreshLvV21Binding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 1 of the binding array is reserved for the picture and slot 0 for the root, so the
        // array needs the 2 slots passed to mapBindings below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.home_list_item_img, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public HomeRefreshLvV21BindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private HomeRefreshLvV21BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag removes the marker the layout left for mapBindings, so the view's tag
        // is free again once lookup is done.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR drops any earlier 0x1 bit, but 0x2 alone still makes
                // hasPendingBindings report true.
                mDirtyFlags = 0x2L;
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
        // Only BR.data is accepted and any other id yields false; a value of another type under
        // BR.data fails the cast with ClassCastException.
        if (com.jalvitix.catshitstar.BR.data == variableId) {
            setData((com.jalvitix.catshitstar.bean.HomePageDataBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.jalvitix.catshitstar.bean.HomePageDataBean Data) {
        this.mData = Data;
        synchronized(this) {
            // ORing keeps an invalidate bit that is already set, so one pass serves both requests.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.jalvitix.catshitstar.BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The mask is cleared inside the lock, so a setData that runs after this point sets a
            // fresh bit and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.jalvitix.catshitstar.bean.HomePageDataBean data = mData;

    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
