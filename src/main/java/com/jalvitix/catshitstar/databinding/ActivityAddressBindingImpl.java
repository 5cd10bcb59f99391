/*
 * Implements the address binding. It finds the layout's views, records which inputs changed in a
 * bit mask, and applies them in executeBindings. Only isAdd is bound, and it decides whether the
 * set-default row is visible. setIsAdd and invalidateAll set bits under the object's lock and
 * request a rebind. executeBindings later takes and clears the mask under the same lock, then
 * updates the view outside it.
 */
package com.jalvitix.catshitstar.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalvitix.catshitstar.R;

public class ActivityAddressBindingImpl extends ActivityAddressBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array; slots 0 and 1 (the root and the
        // set-default row) are left out because they are found by tag instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 2);
        sViewsWithIds.put(R.id.create_address_back, 3);
        sViewsWithIds.put(R.id.tv_title_address, 4);
        sViewsWithIds.put(R.id.create_address_save, 5);
        sViewsWithIds.put(R.id.rl_content, 6);
        sViewsWithIds.put(R.id.address_user_name_img, 7);
        sViewsWithIds.put(R.id.address_user_name_tv, 8);
        sViewsWithIds.put(R.id.line, 9);
        sViewsWithIds.put(R.id.address_user_phone_img, 10);
        sViewsWithIds.put(R.id.address_user_phone_tv, 11);
        sViewsWithIds.put(R.id.line1, 12);
        sViewsWithIds.put(R.id.address_district_layout, 13);
        sViewsWithIds.put(R.id.address_user_district_img, 14);
        sViewsWithIds.put(R.id.address_user_district_tv, 15);
        sViewsWithIds.put(R.id.iv_address_icon, 16);
        sViewsWithIds.put(R.id.line2, 17);
        sViewsWithIds.put(R.id.address_user_detail_address_img, 18);
        sViewsWithIds.put(R.id.address_user_detail_address_tv, 19);
        sViewsWithIds.put(R.id.line3, 20);
        sViewsWithIds.put(R.id.tv_set_default, 21);
        sViewsWithIds.put(R.id.address_user_acquiescence, 22);
        sViewsWithIds.put(R.id.tv_add_address, 23);
    }

    public ActivityAddressBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 slots cover the indexes 0 through 23 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityAddressBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument takes its slot; for example, slot 13 is the district row and slot 1 is the
        // set-default row. The order must match the parameters of the super constructor.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.CheckBox) bindings[22]
            , (android.widget.TextView) bindings[18]
            , (android.widget.EditText) bindings[19]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.EditText) bindings[11]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags that were used to find these two views.
        this.activityAddress.setTag(null);
        this.llSetDefault.setTag(null);
        setRootTag(root);
        // Marks everything changed, so the first pass sets the row's visibility even if isAdd is
        // never set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask rather than adding to it; bit 0x2 alone is enough to force a
                // full pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 is the one setIsAdd reports through notifyPropertyChanged; any other id returns
        // false, so the caller knows it was not handled.
        if (4 == variableId) {
            // A value that is not a Boolean throws ClassCastException; null is accepted.
            setIsAdd((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsAdd(@Nullable Boolean IsAdd) {
        this.mIsAdd = IsAdd;
        synchronized(this) {
            // Bit 0x1 marks isAdd as changed; observers are told before the rebind is requested.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, as the zero local field count shows, so nothing here
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the mask under the lock, so a change that arrives during this pass
            // sets a fresh bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isAdd = mIsAdd;
        int isAddViewGONE = 0;

        // Either bit triggers the update (0x1 for isAdd, 0x2 for a full pass). For example, after
        // setIsAdd(true) the mask is 0x1 and the row becomes VISIBLE, while false or null gives
        // GONE.
        if ((dirtyFlags & 0x3L) != 0) {
                // the set-default row is only shown when adding an address
                isAddViewGONE = safeUnbox(isAdd) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.llSetDefault.setVisibility(isAddViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isAdd
        flag 1 (0x2L): null
    flag mapping end*/
}
