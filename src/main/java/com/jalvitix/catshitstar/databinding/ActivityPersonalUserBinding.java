/*
 * Data-binding class for the personal user layout. It maps twelve views into final fields and
 * binds one variable, a PersonalUser, whose click method becomes the click handler of three views.
 * Setting the user sets a dirty bit and requests a rebind. executeBindings then takes and clears
 * the bits under the lock, and either wraps the user in a reused listener object or, for a null
 * user, clears the listeners. Static inflate and bind helpers create instances, and bind rejects a
 * root without the layout's root tag.
 */
package com.jalvitix.catshitstar.databinding;

import android.view.View;

import com.jalvitix.catshitstar.R;

public class ActivityPersonalUserBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 0 to 3 (root, userBack, userSave and layout1) are not listed here; the constructor
        // clears their tags after mapping. Every other view is located by id through this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 4);
        sViewsWithIds.put(R.id.iv_arrow_head, 5);
        sViewsWithIds.put(R.id.user_head_img, 6);
        sViewsWithIds.put(R.id.iv_arrow_nick, 7);
        sViewsWithIds.put(R.id.tv_edit_name, 8);
        sViewsWithIds.put(R.id.personal_input_user_name, 9);
        sViewsWithIds.put(R.id.tv_word_num, 10);
        sViewsWithIds.put(R.id.iv_shadow_user, 11);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout activityPersonalUser;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout appBar;
    @android.support.annotation.NonNull
    public final android.widget.ImageView ivArrowHead;
    @android.support.annotation.NonNull
    public final android.widget.ImageView ivArrowNick;
    @android.support.annotation.NonNull
    public final android.widget.ImageView ivShadowUser;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout layout1;
    @android.support.annotation.NonNull
    public final android.widget.EditText personalInputUserName;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvEditName;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvWordNum;
    @android.support.annotation.NonNull
    public final android.widget.ImageView userBack;
    @android.support.annotation.NonNull
    public final cn.gavinliu.android.lib.shapedimageview.ShapedImageView userHeadImg;
    @android.support.annotation.NonNull
    public final android.widget.TextView userSave;
    // variables
    @android.support.annotation.Nullable
    private com.jalvitix.catshitstar.activity.PersonalUser mUser;
    // listeners
    private OnClickListenerImpl mUserClickAndroidViewViewOnClickListener;

    public ActivityPersonalUserBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // Twelve slots; the casts below rely on the slot numbers in the table.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.activityPersonalUser = (android.widget.RelativeLayout) bindings[0];
        this.activityPersonalUser.setTag(null);
        this.appBar = (android.widget.RelativeLayout) bindings[4];
        this.ivArrowHead = (android.widget.ImageView) bindings[5];
        this.ivArrowNick = (android.widget.ImageView) bindings[7];
        this.ivShadowUser = (android.widget.ImageView) bindings[11];
        this.layout1 = (android.widget.RelativeLayout) bindings[3];
        this.layout1.setTag(null);
        this.personalInputUserName = (android.widget.EditText) bindings[9];
        this.tvEditName = (android.widget.TextView) bindings[8];
        this.tvWordNum = (android.widget.TextView) bindings[10];
        this.userBack = (android.widget.ImageView) bindings[1];
        this.userBack.setTag(null);
        this.userHeadImg = (cn.gavinliu.android.lib.shapedimageview.ShapedImageView) bindings[6];
        this.userSave = (android.widget.TextView) bindings[2];
        this.userSave.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit from the flag mapping. The assignment drops any
                // other pending bits, which the full pass covers.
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

    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is this class's id for the user variable, also passed to notifyPropertyChanged in
        // setUser. Any other id leaves the binding unchanged and returns false.
        if (7 == variableId) {
            setUser((com.jalvitix.catshitstar.activity.PersonalUser) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUser(@android.support.annotation.Nullable com.jalvitix.catshitstar.activity.PersonalUser User) {
        this.mUser = User;
        synchronized(this) {
            // ORed in under the same lock that executeBindings uses to take and reset the bits.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public com.jalvitix.catshitstar.activity.PersonalUser getUser() {
        return mUser;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing the bits in one locked step means a setUser during binding leaves a
        // fresh bit and a new rebind request.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jalvitix.catshitstar.activity.PersonalUser user = mUser;
        // Stays null when the user is null, so the three views lose their click listener.
        android.view.View.OnClickListener userClickAndroidViewViewOnClickListener = null;

        // Both this block and the one below use mask 0x3, so they run on a user change or on the
        // first full pass after construction.
        if ((dirtyFlags & 0x3L) != 0) {



                // One listener object is created lazily and reused across passes. setValue swaps
                // in the current user and returns the object itself.
                if (user != null) {
                    // read user::click
                    userClickAndroidViewViewOnClickListener = (((mUserClickAndroidViewViewOnClickListener == null) ? (mUserClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mUserClickAndroidViewViewOnClickListener).setValue(user));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.layout1.setOnClickListener(userClickAndroidViewViewOnClickListener);
            this.userBack.setOnClickListener(userClickAndroidViewViewOnClickListener);
            this.userSave.setOnClickListener(userClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the user whose click method handles the event. onClick dereferences it, so the
         * object is handed out only while the user is non-null.
         */
        private com.jalvitix.catshitstar.activity.PersonalUser value;
        public OnClickListenerImpl setValue(com.jalvitix.catshitstar.activity.PersonalUser value) {
            this.value = value;
            // Returning null for a null user lets the caller pass the result straight to
            // setOnClickListener, which clears the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view along. The same listener serves layout1, userBack and
            // userSave, so the view argument is the only thing that tells them apart.
            this.value.click(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): null
    flag mapping end*/
    public static ActivityPersonalUserBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // These overloads substitute the default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPersonalUserBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityPersonalUserBinding)android.databinding.DataBindingUtil.<ActivityPersonalUserBinding>inflate(inflater, com.jalvitix.catshitstar.R.layout.activity_personal_user, root, attachToRoot, bindingComponent);
    }
    public static ActivityPersonalUserBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPersonalUserBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then binds through the tag check in
        // bind.
        return bind(inflater.inflate(com.jalvitix.catshitstar.R.layout.activity_personal_user, null, false), bindingComponent);
    }
    public static ActivityPersonalUserBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPersonalUserBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the layout's root tag; any other view, including an untagged one,
        // throws.
        if (!"layout/activity_personal_user_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPersonalUserBinding(bindingComponent, view);
    }
}
