/*
 * Implements the address list binding. It finds the screen's views and keeps a bit mask of
 * changes, guarded by the object's lock. On each pass it gives the add, back and add-address views
 * one shared listener that forwards clicks to the bound activity. setActivity and invalidateAll
 * set bits and request a rebind, and executeBindings takes and clears the mask, then attaches the
 * listeners again.
 */
package com.jalvitix.catshitstar.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.AddressManagerActivity;

public class ActivityAddressManagerBindingImpl extends ActivityAddressManagerBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the app bar and the list view are found by id, in slots 4 and 5; slots 0 to 3 are
        // tagged views whose tags are cleared below.
        sViewsWithIds.put(R.id.app_bar, 4);
        sViewsWithIds.put(R.id.address_manager_list_view, 5);
    }
    /**
     * Created on first need and reused on later passes with the current activity.
     */
    @Nullable
    private OnClickListenerImpl mActivityClickAndroidViewViewOnClickListener;

    public ActivityAddressManagerBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots cover the indexes 0 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityAddressManagerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ListView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that were used to find these views.
        this.activityAddressManager.setTag(null);
        this.addressManagerAdd.setTag(null);
        this.addressManagerBack.setTag(null);
        this.tvAddAddress.setTag(null);
        setRootTag(root);
        // Forces a first pass, so listeners are attached as soon as an activity is present.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full pass and replaces any pending bits.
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
        // Id 2 is the id setActivity reports; other ids return false because they are not handled.
        if (2 == variableId) {
            // A value of another type throws ClassCastException; null is allowed and leaves the
            // views without a click listener.
            setActivity((AddressManagerActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable AddressManagerActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x1 records that the activity changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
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
            // Takes and clears the mask under the lock, so a change during this pass schedules
            // another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jalvitix.catshitstar.activity.AddressManagerActivity activity = mActivity;
        android.view.View.OnClickListener activityClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null activity the listener stays null, so the three views lose any
                // earlier listener when they are set below.
                if (activity != null) {
                    // reuse one listener that forwards clicks to activity::click
                    activityClickAndroidViewViewOnClickListener = (((mActivityClickAndroidViewViewOnClickListener == null) ? (mActivityClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mActivityClickAndroidViewViewOnClickListener).setValue(activity));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All three views share one listener, so click can tell them apart only by the view it
            // receives.
            this.addressManagerAdd.setOnClickListener(activityClickAndroidViewViewOnClickListener);
            this.addressManagerBack.setOnClickListener(activityClickAndroidViewViewOnClickListener);
            this.tvAddAddress.setOnClickListener(activityClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private AddressManagerActivity value;
        /**
         * Returns null for a null activity, so callers attach no listener rather than one whose
         * value is null.
         */
        public OnClickListenerImpl setValue(AddressManagerActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Passes the tapped view through unchanged.
            this.value.click(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
