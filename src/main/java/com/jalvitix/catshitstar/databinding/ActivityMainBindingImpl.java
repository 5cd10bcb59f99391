/*
 * Connects the main layout's views to the abstract holder. The layout has no variables and no
 * expressions. The constructor runs mapBindings over 14 slots, passes slots 1 to 13 to the parent
 * in the order it declares, and keeps the root LinearLayout privately. invalidateAll and the first
 * executeBindings only set and clear the dirty flag, so no view is ever changed by this class.
 */
package com.jalvitix.catshitstar.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalvitix.catshitstar.R;

/**
 * Binds activity_main. It has no variables: the screen drives the tabs itself.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding  {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The slot numbers fix which array index each constructor cast reads. For example,
        // rl_tab_cart is slot 8, and the constructor passes bindings[8] as rlTabCart.
        sViewsWithIds.put(R.id.fl_main_content, 1);
        sViewsWithIds.put(R.id.ll_main_tabs, 2);
        sViewsWithIds.put(R.id.rl_tab_home, 3);
        sViewsWithIds.put(R.id.tv_tab_home, 4);
        sViewsWithIds.put(R.id.tv_home_new, 5);
        sViewsWithIds.put(R.id.rl_tab_discover, 6);
        sViewsWithIds.put(R.id.tv_tab_discover, 7);
        sViewsWithIds.put(R.id.rl_tab_cart, 8);
        sViewsWithIds.put(R.id.tv_tab_cart, 9);
        sViewsWithIds.put(R.id.tv_cart_num, 10);
        sViewsWithIds.put(R.id.rl_tab_mine, 11);
        sViewsWithIds.put(R.id.tv_tab_mine, 12);
        sViewsWithIds.put(R.id.tv_mine_badge, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityMainBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root at 0 plus the thirteen id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing observable is watched.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            );
        // The root is kept here but not exposed. Its tag is cleared, then the root is tagged with
        // this binding so bind can find it again.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag. It just marks a pass as pending for hasPendingBindings.
                mDirtyFlags = 0x1L;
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
        // There are no variables to match, and this returns true whatever the id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared so hasPendingBindings reports false after the pass. There are no
        // views to update.
        long dirtyFlags = 0;
        synchronized(this) {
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
