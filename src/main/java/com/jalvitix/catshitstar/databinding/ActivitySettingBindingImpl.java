/*
 * Finds the views of activity_setting and gives six of them one shared click listener that
 * forwards to the bound SettingActivity. The constructor fills a 14-slot array, hands 13 views to
 * the base class, keeps the root LinearLayout privately and schedules the first bind. setActivity
 * sets dirty bit 0x1. executeBindings snapshots and clears the bits under the lock, then either
 * attaches the reused OnClickListenerImpl to all six views or sets null on all six. The switches,
 * version rows and texts get no listener here.
 */
package com.jalvitix.catshitstar.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalvitix.catshitstar.R;

/**
 * Setting screen bindings: six views share one listener that calls activity.click(View); with
 * no activity set they get no listener.
 */
public class ActivitySettingBindingImpl extends ActivitySettingBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only views without binding tags are listed here: slots 7 to 13 are found by id. Slots 0
        // to 6 hold the root and the six clickable views, which are found by their tags; those
        // tags are cleared below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.buffer_memory_size, 7);
        sViewsWithIds.put(R.id.switch_msg_notice, 8);
        sViewsWithIds.put(R.id.switch_night_mode, 9);
        sViewsWithIds.put(R.id.rl_check_version, 10);
        sViewsWithIds.put(R.id.tv_cur_version, 11);
        sViewsWithIds.put(R.id.rl_secret, 12);
        sViewsWithIds.put(R.id.tv_version_name, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private ActivitySettingBindingImpl.OnClickListenerImpl mActivityClickAndroidViewViewOnClickListener;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivitySettingBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots, 0 through 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers do not follow field order; for example, bindings[5] is aboutUs and
        // bindings[1] is settingBack. Any change to the layout's ids or tags must be matched here.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Switch) bindings[8]
            , (android.widget.Switch) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            );
        this.aboutUs.setTag(null);
        this.clearStorage.setTag(null);
        // The root is kept only in this private field because the base class declares no field for
        // it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.quitApp.setTag(null);
        this.rlCusService.setTag(null);
        this.rlUpdateGift.setTag(null);
        this.settingBack.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 covers the whole binding and also passes the 0x3 mask, so the first pass
                // recomputes the listener from mActivity.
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
        // Only BR.activity is accepted. A null value clears the listeners on the next pass, and a
        // value that is not a SettingActivity throws ClassCastException.
        if (com.jalvitix.catshitstar.BR.activity == variableId) {
            setActivity((com.jalvitix.catshitstar.activity.SettingActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.jalvitix.catshitstar.activity.SettingActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // ORed so that a pending 0x2 from invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.jalvitix.catshitstar.BR.activity);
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
            // The copy and the reset happen together under the lock, so a setter call made during
            // the pass is not dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jalvitix.catshitstar.activity.SettingActivity activity = mActivity;
        ActivitySettingBindingImpl.OnClickListenerImpl activityClickAndroidViewViewOnClickListener = null;

        // Example: setActivity(s) after construction turns 0x2 into 0x3, so the listener is
        // repointed at s and attached to all six views. setActivity(null) gives 0x1, the local
        // stays null and all six listeners are removed.
        if ((dirtyFlags & 0x3L) != 0) {

                if (activity != null) {
                    // activity::click
                    activityClickAndroidViewViewOnClickListener = (((mActivityClickAndroidViewViewOnClickListener == null) ? (mActivityClickAndroidViewViewOnClickListener = new ActivitySettingBindingImpl.OnClickListenerImpl()) : mActivityClickAndroidViewViewOnClickListener).setValue(activity));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.settingBack.setOnClickListener(activityClickAndroidViewViewOnClickListener);
            // The same instance serves all six views, so activity.click has to tell them apart by
            // the View it receives.
            this.rlCusService.setOnClickListener(activityClickAndroidViewViewOnClickListener);
            this.clearStorage.setOnClickListener(activityClickAndroidViewViewOnClickListener);
            this.rlUpdateGift.setOnClickListener(activityClickAndroidViewViewOnClickListener);
            this.aboutUs.setOnClickListener(activityClickAndroidViewViewOnClickListener);
            this.quitApp.setOnClickListener(activityClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.jalvitix.catshitstar.activity.SettingActivity value;
        public OnClickListenerImpl setValue(com.jalvitix.catshitstar.activity.SettingActivity value) {
            this.value = value;
            // Returns null for a null activity, so no listener is attached; otherwise returns this
            // for chaining.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is never null here, because executeBindings calls setValue only with a
            // non-null activity.
            this.value.click(arg0); 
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
