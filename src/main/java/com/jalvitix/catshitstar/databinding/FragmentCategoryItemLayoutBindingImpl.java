/*
 * Binds one category list item: a CategoryDataBean's getMenuName and getEngName values are written
 * into the two text views, while the image view is only held as a reference. Control flows from
 * setData or invalidateAll, which set bits in mDirtyFlags and request a rebind, to
 * executeBindings, which takes a snapshot of the flags and then updates the views. mDirtyFlags is
 * the only shared state, and every read or write of it happens inside synchronized(this).
 */
package com.jalvitix.catshitstar.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalvitix.catshitstar.R;

public class FragmentCategoryItemLayoutBindingImpl extends FragmentCategoryItemLayoutBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the image view is looked up by id, into slot 3. Slots 0 to 2 are filled by
        // mapBindings from tagged views, and the 4 passed in the constructor is the total slot
        // count.
        sViewsWithIds.put(R.id.category_item_img, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentCategoryItemLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentCategoryItemLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        // The binding tags that mapBindings relied on are cleared once the views have been
        // captured.
        this.categoryItemChName.setTag(null);
        this.categoryItemEnName.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings writes both texts even if setData is
        // never called; with no data, both texts are set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x2 on its own still passes the 0x3 mask in
                // executeBindings.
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
        // 3 is the same id that setData passes to notifyPropertyChanged. Any other id returns
        // false so the caller knows the variable was not taken.
        if (3 == variableId) {
            setData((com.jalvitix.catshitstar.bean.CategoryDataBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.jalvitix.catshitstar.bean.CategoryDataBean Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
            // Copy-and-clear under the lock: a flag set by another thread during binding survives
            // into the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String dataMenuName = null;
        java.lang.String dataEngName = null;
        com.jalvitix.catshitstar.bean.CategoryDataBean data = mData;

        // Either bit triggers the update. setData gives 0x1 and 0x1 & 0x3 = 1; invalidateAll gives
        // 0x2 and 0x2 & 0x3 = 2.
        if ((dirtyFlags & 0x3L) != 0) {



                // With null data both strings stay null, so both text views are cleared.
                if (data != null) {
                    // read data.menuName
                    dataMenuName = data.getMenuName();
                    // read data.engName
                    dataEngName = data.getEngName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.categoryItemChName, dataMenuName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.categoryItemEnName, dataEngName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
