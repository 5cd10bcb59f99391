/*
 * Connects the views of a personal-center layout to a PersonalFragment so that taps on them call
 * the fragment's methods. A static table gives each view ID a slot in the bindings array, and the
 * constructor casts those slots into typed view fields. setFragment and invalidateAll set bits in
 * mDirtyFlags and ask for a rebind. executeBindings then takes those bits and attaches one cached
 * OnClickListener per fragment action to the views. Each listener keeps a reference to the
 * fragment and forwards onClick to one fragment method; when no fragment is set, the views get a
 * null listener instead.
 */
package com.jalvitix.catshitstar.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * <p>
 * 个人中心
 */
public class FragmentPersonalBindingImpl extends FragmentPersonalBinding {

    /**
     * Always null, so mapBindings gets no included layouts to resolve.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view ID to its slot in the bindings array; only slots 20 to 56 are listed here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 0 to 19 are not in this table, yet the constructor still reads them, including the
        // root at slot 0 and the image view at slot 1.
        sViewsWithIds = new android.util.SparseIntArray();
        // Example: the view with ID fl_avatar_layout lands in slot 20, and the constructor passes
        // bindings[20] cast to FrameLayout as the first view argument to the superclass.
        sViewsWithIds.put(com.jalvitix.catshitstar.R.id.fl_avatar_layout, 20);
        sViewsWithIds.put(com.jalvitix.catshitstar.R.id.iv_level_logo, 21);
        sViewsWithIds.put(com.jalvitix.catshitstar.R.id.pb_progress, 22);
        sViewsWithIds.put(com.jalvitix.catshitstar.R.id.tv_progress, 23);
        sViewsWithIds.put(com.jalvitix.catshitstar.R.id.tv_level_name, 24);
        sViewsWithIds.put(com.jalvitix.catshitstar.R.id.tv_score_left, 25);
        sViewsWithIds.put(com.jalvitix.catshitstar.R.id.iv_icon_bac, 26);
        sViewsWithIds.put(com.jalvitix.catshitstar.R.id.iv_msg_center_logo, 27);
        sViewsWithIds.put(com.jalvitix.catshitstar.R.id.iv_msg_badge, 28);
        sViewsWithIds.put(com.jalvitix.catshitstar.R.id.iv_gift_notice, 29);
        sViewsWithIds.put(com.jalvitix.catshitstar.R.id.iv_dot_notice, 30);
        sViewsWithIds.put(com.jalvitix.catshitstar.R.id.iv_dingdan, 31);
        sViewsWithIds.put(com.jalvitix.catshitstar.R.id.iv_group, 32);
        sViewsWithIds.put(com.jalvitix.catshitstar.R.id.iv_msg_center, 33);
        sViewsWithIds.put(com.jalvitix.catshitstar.R.id.iv_icon_custom, 34);
        sViewsWithIds.put(com.jalvitix.catshitstar.R.id.iv_kefu, 35);
        sViewsWithIds.put(com.jalvitix.catshitstar.R.id.iv_badge, 36);
        sViewsWithIds.put(com.jalvitix.catshitstar.R.id.tv_cus_time, 37);
        sViewsWithIds.put(com.jalvitix.catshitstar.R.id.iv_icon_favorite, 38);
        sViewsWithIds.put(com.jalvitix.catshitstar.R.id.iv_shoucang, 39);
        sViewsWithIds.put(com.jalvitix.catshitstar.R.id.iv_xiaoxi, 40);
        sViewsWithIds.put(com.jalvitix.catshitstar.R.id.iv_icon_coupon, 41);
        sViewsWithIds.put(com.jalvitix.catshitstar.R.id.iv_youhui, 42);
        sViewsWithIds.put(com.jalvitix.catshitstar.R.id.tv_coup_num, 43);
        sViewsWithIds.put(com.jalvitix.catshitstar.R.id.iv_icon_share, 44);
        sViewsWithIds.put(com.jalvitix.catshitstar.R.id.iv_fenxiang, 45);
        sViewsWithIds.put(com.jalvitix.catshitstar.R.id.tv_share_content, 46);
        sViewsWithIds.put(com.jalvitix.catshitstar.R.id.personal_chengnuo, 47);
        sViewsWithIds.put(com.jalvitix.catshitstar.R.id.iv_chengnuo, 48);
        sViewsWithIds.put(com.jalvitix.catshitstar.R.id.iv_icon_suggestion, 49);
        sViewsWithIds.put(com.jalvitix.catshitstar.R.id.iv_shezhi, 50);
        sViewsWithIds.put(com.jalvitix.catshitstar.R.id.iv_icon_address, 51);
        sViewsWithIds.put(com.jalvitix.catshitstar.R.id.iv_addresses, 52);
        sViewsWithIds.put(com.jalvitix.catshitstar.R.id.iv_icon_us, 53);
        // Slot 56 is the highest index, which is why the public constructor asks for 57 slots.
        sViewsWithIds.put(com.jalvitix.catshitstar.R.id.iv_about, 54);
        sViewsWithIds.put(com.jalvitix.catshitstar.R.id.iv_setting, 55);
        sViewsWithIds.put(com.jalvitix.catshitstar.R.id.tv_setting_msg, 56);
    }

    /**
     * Root scroll view taken from slot 0; it is kept only so its tag can be cleared.
     */
    @NonNull
    private final com.jalvitix.catshitstar.customview.DropZoomScrollView mboundView0;
    /**
     * Image view from slot 1; executeBindings gives it the same intoSetting listener as
     * personalSettings.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    /**
     * One cached listener per fragment action, created the first time a fragment is bound and then
     * reused by later rebinds through setValue. Each field stays null until a non-null fragment
     * has been bound.
     */
    private FragmentPersonalBindingImpl.OnClickListenerImpl mFragmentIntoAddresserAndroidViewViewOnClickListener;
    private FragmentPersonalBindingImpl.OnClickListenerImpl1 mFragmentIntoMsgCenterAndroidViewViewOnClickListener;
    private FragmentPersonalBindingImpl.OnClickListenerImpl2 mFragmentIntoDiscountAndroidViewViewOnClickListener;
    private FragmentPersonalBindingImpl.OnClickListenerImpl3 mFragmentIntoVipCenterAndroidViewViewOnClickListener;
    private FragmentPersonalBindingImpl.OnClickListenerImpl4 mFragmentLoadImgAndroidViewViewOnClickListener;
    private FragmentPersonalBindingImpl.OnClickListenerImpl5 mFragmentIntoCollectionAndroidViewViewOnClickListener;
    private FragmentPersonalBindingImpl.OnClickListenerImpl6 mFragmentIntoOrderAndroidViewViewOnClickListener;
    /**
     * This group listener is shared by llMyGroup and personalGroupLayout.
     */
    private FragmentPersonalBindingImpl.OnClickListenerImpl7 mFragmentIntoGroupAndroidViewViewOnClickListener;
    private FragmentPersonalBindingImpl.OnClickListenerImpl8 mFragmentIntoAboutAndroidViewViewOnClickListener;
    private FragmentPersonalBindingImpl.OnClickListenerImpl9 mFragmentShareAppAndroidViewViewOnClickListener;
    private FragmentPersonalBindingImpl.OnClickListenerImpl10 mFragmentIntoSettingAndroidViewViewOnClickListener;
    /**
     * Despite the neighbouring names, this intoCommit listener is attached to personalSetting,
     * while intoSetting goes to personalSettings and mboundView1.
     */
    private FragmentPersonalBindingImpl.OnClickListenerImpl11 mFragmentIntoCommitAndroidViewViewOnClickListener;
    private FragmentPersonalBindingImpl.OnClickListenerImpl12 mFragmentCallCustomServiceAndroidViewViewOnClickListener;
    /**
     * Bit 0x1 means the fragment changed and bit 0x2 means everything was invalidated. The start
     * value of -1 sets every bit, so hasPendingBindings reports true before the first bind. Read
     * and written only under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the view tree under root and fills a 57-slot array, indexes 0 to 56,
     * before the private constructor reads it.
     */
    public FragmentPersonalBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 57, sIncludes, sViewsWithIds));
    }

    /**
     * The cast order must match the superclass constructor's parameter order. A slot holding a
     * different view type throws ClassCastException here, at construction.
     */
    private FragmentPersonalBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[20]
                , (android.widget.ImageView) bindings[54]
                , (android.widget.ImageView) bindings[52]
                , (android.widget.ImageView) bindings[36]
                , (android.widget.ImageView) bindings[48]
                , (android.widget.ImageView) bindings[31]
                , (android.widget.ImageView) bindings[30]
                , (android.widget.ImageView) bindings[45]
                , (android.widget.ImageView) bindings[29]
                , (android.widget.ImageView) bindings[32]
                , (android.widget.ImageView) bindings[51]
                , (android.widget.ImageView) bindings[26]
                , (android.widget.ImageView) bindings[41]
                , (android.widget.ImageView) bindings[34]
                , (android.widget.ImageView) bindings[38]
                , (android.widget.ImageView) bindings[44]
                , (android.widget.ImageView) bindings[49]
                , (android.widget.ImageView) bindings[53]
                , (android.widget.ImageView) bindings[35]
                , (android.widget.ImageView) bindings[21]
                , (android.widget.ImageView) bindings[28]
                , (android.widget.ImageView) bindings[33]
                , (android.widget.ImageView) bindings[27]
                , (android.widget.ImageView) bindings[55]
                , (android.widget.ImageView) bindings[50]
                , (android.widget.ImageView) bindings[39]
                , (android.widget.ImageView) bindings[40]
                , (android.widget.ImageView) bindings[42]
                , (android.widget.RelativeLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.ProgressBar) bindings[22]
                , (android.widget.RelativeLayout) bindings[18]
                , (android.widget.RelativeLayout) bindings[17]
                , (android.widget.RelativeLayout) bindings[47]
                , (android.widget.RelativeLayout) bindings[12]
                , (android.widget.RelativeLayout) bindings[11]
                , (android.widget.RelativeLayout) bindings[14]
                , (android.widget.RelativeLayout) bindings[9]
                , (android.widget.RelativeLayout) bindings[10]
                , (android.widget.RelativeLayout) bindings[8]
                , (android.widget.RelativeLayout) bindings[16]
                , (android.widget.RelativeLayout) bindings[19]
                , (android.widget.RelativeLayout) bindings[15]
                , (com.makeramen.roundedimageview.RoundedImageView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.RelativeLayout) bindings[13]
                , (android.widget.TextView) bindings[43]
                , (android.widget.TextView) bindings[37]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[56]
                , (android.widget.TextView) bindings[46]
        );
        // Clears the tag on each view that receives a listener, and on the root, so no tag value
        // from the inflated layout is left on them.
        this.llMsgCenter.setTag(null);
        this.llMyGroup.setTag(null);
        this.llMyOrder.setTag(null);
        this.llVipCenter.setTag(null);
        // The root view is slot 0, which is not in sViewsWithIds.
        this.mboundView0 = (com.jalvitix.catshitstar.customview.DropZoomScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.personalAbout.setTag(null);
        this.personalAddresses.setTag(null);
        this.personalCollectionLayout.setTag(null);
        this.personalCustomService.setTag(null);
        this.personalDiscountLayout.setTag(null);
        this.personalGroupLayout.setTag(null);
        this.personalMsgLayout.setTag(null);
        this.personalOrderLayout.setTag(null);
        this.personalSetting.setTag(null);
        this.personalSettings.setTag(null);
        this.personalShare.setTag(null);
        this.personalUserImg.setTag(null);
        this.personalUserName.setTag(null);
        this.personalXiaoxiLayout.setTag(null);
        // Attaches this binding object to the root view so it can be found again from that view.
        setRootTag(root);
        // Comes last because the rebind it requests reads the view fields assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns 0x2 rather than OR-ing it in, so a pending 0x1 is replaced. executeBindings
        // tests the mask 0x3, so it still refreshes the listeners. Example: setFragment leaves
        // 0x1, then invalidateAll makes it 0x2, and 0x2 & 0x3 = 2 is nonzero.
        synchronized (this) {
                mDirtyFlags = 0x2L;
        }
        // Called outside the lock; it schedules executeBindings instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means work is pending. There are no included bindings to ask, since
            // sIncludes is null.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only for id 1 and stores the value. For any other id it returns false and
     * changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 1 is the "fragment" variable
        if (1 == variableId) {
            // A non-null value that is not a PersonalFragment throws ClassCastException here. A
            // null value passes the cast and clears the fragment.
            setFragment((com.jalvitix.catshitstar.ui.fragment.PersonalFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.jalvitix.catshitstar.ui.fragment.PersonalFragment Fragment) {
        // Stored before the dirty bit is set, so the rebind that follows reads this fragment from
        // mFragment.
        this.mFragment = Fragment;
        synchronized(this) {
            // OR keeps any bit already pending, such as 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        // Tells registered property-change callbacks that property id 1 changed.
        notifyPropertyChanged(1);
        // Schedules executeBindings, which sees bit 0x1 and reattaches every listener.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable fields are tracked, so no field change triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and clears them in one locked step. A setFragment that arrives while
        // binding runs therefore sets fresh bits and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every listener built in this pass wraps the same fragment even if
        // mFragment changes meanwhile.
        com.jalvitix.catshitstar.ui.fragment.PersonalFragment fragment = mFragment;
        // These locals stay null unless a fragment is present, which is how a null fragment
        // removes every click listener.
        FragmentPersonalBindingImpl.OnClickListenerImpl fragmentIntoAddresserAndroidViewViewOnClickListener = null;
        FragmentPersonalBindingImpl.OnClickListenerImpl1 fragmentIntoMsgCenterAndroidViewViewOnClickListener = null;
        FragmentPersonalBindingImpl.OnClickListenerImpl2 fragmentIntoDiscountAndroidViewViewOnClickListener = null;
        FragmentPersonalBindingImpl.OnClickListenerImpl3 fragmentIntoVipCenterAndroidViewViewOnClickListener = null;
        FragmentPersonalBindingImpl.OnClickListenerImpl4 fragmentLoadImgAndroidViewViewOnClickListener = null;
        FragmentPersonalBindingImpl.OnClickListenerImpl5 fragmentIntoCollectionAndroidViewViewOnClickListener = null;
        FragmentPersonalBindingImpl.OnClickListenerImpl6 fragmentIntoOrderAndroidViewViewOnClickListener = null;
        FragmentPersonalBindingImpl.OnClickListenerImpl7 fragmentIntoGroupAndroidViewViewOnClickListener = null;
        FragmentPersonalBindingImpl.OnClickListenerImpl8 fragmentIntoAboutAndroidViewViewOnClickListener = null;
        FragmentPersonalBindingImpl.OnClickListenerImpl9 fragmentShareAppAndroidViewViewOnClickListener = null;
        FragmentPersonalBindingImpl.OnClickListenerImpl10 fragmentIntoSettingAndroidViewViewOnClickListener = null;
        FragmentPersonalBindingImpl.OnClickListenerImpl11 fragmentIntoCommitAndroidViewViewOnClickListener = null;
        FragmentPersonalBindingImpl.OnClickListenerImpl12 fragmentCallCustomServiceAndroidViewViewOnClickListener = null;

        // Mask 0x3 covers both the fragment-changed bit and the invalidate-all bit. With flags of
        // 0 nothing is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            // With no fragment the block is skipped and the cached listeners are neither created
            // nor updated, so they keep pointing at any earlier fragment but are not attached.
            if (fragment != null) {
                // Creates the cached listener on first use, otherwise reuses it. setValue stores
                // the fragment and returns the listener itself, which is never null here because
                // fragment is non-null.
                fragmentIntoAddresserAndroidViewViewOnClickListener = (((mFragmentIntoAddresserAndroidViewViewOnClickListener == null) ? (mFragmentIntoAddresserAndroidViewViewOnClickListener = new FragmentPersonalBindingImpl.OnClickListenerImpl()) : mFragmentIntoAddresserAndroidViewViewOnClickListener).setValue(fragment));
                fragmentIntoMsgCenterAndroidViewViewOnClickListener = (((mFragmentIntoMsgCenterAndroidViewViewOnClickListener == null) ? (mFragmentIntoMsgCenterAndroidViewViewOnClickListener = new FragmentPersonalBindingImpl.OnClickListenerImpl1()) : mFragmentIntoMsgCenterAndroidViewViewOnClickListener).setValue(fragment));
                fragmentIntoDiscountAndroidViewViewOnClickListener = (((mFragmentIntoDiscountAndroidViewViewOnClickListener == null) ? (mFragmentIntoDiscountAndroidViewViewOnClickListener = new FragmentPersonalBindingImpl.OnClickListenerImpl2()) : mFragmentIntoDiscountAndroidViewViewOnClickListener).setValue(fragment));
                fragmentIntoVipCenterAndroidViewViewOnClickListener = (((mFragmentIntoVipCenterAndroidViewViewOnClickListener == null) ? (mFragmentIntoVipCenterAndroidViewViewOnClickListener = new FragmentPersonalBindingImpl.OnClickListenerImpl3()) : mFragmentIntoVipCenterAndroidViewViewOnClickListener).setValue(fragment));
                // The loadImg listener is later attached to both personalUserImg and
                // personalUserName.
                fragmentLoadImgAndroidViewViewOnClickListener = (((mFragmentLoadImgAndroidViewViewOnClickListener == null) ? (mFragmentLoadImgAndroidViewViewOnClickListener = new FragmentPersonalBindingImpl.OnClickListenerImpl4()) : mFragmentLoadImgAndroidViewViewOnClickListener).setValue(fragment));
                fragmentIntoCollectionAndroidViewViewOnClickListener = (((mFragmentIntoCollectionAndroidViewViewOnClickListener == null) ? (mFragmentIntoCollectionAndroidViewViewOnClickListener = new FragmentPersonalBindingImpl.OnClickListenerImpl5()) : mFragmentIntoCollectionAndroidViewViewOnClickListener).setValue(fragment));
                fragmentIntoOrderAndroidViewViewOnClickListener = (((mFragmentIntoOrderAndroidViewViewOnClickListener == null) ? (mFragmentIntoOrderAndroidViewViewOnClickListener = new FragmentPersonalBindingImpl.OnClickListenerImpl6()) : mFragmentIntoOrderAndroidViewViewOnClickListener).setValue(fragment));
                fragmentIntoGroupAndroidViewViewOnClickListener = (((mFragmentIntoGroupAndroidViewViewOnClickListener == null) ? (mFragmentIntoGroupAndroidViewViewOnClickListener = new FragmentPersonalBindingImpl.OnClickListenerImpl7()) : mFragmentIntoGroupAndroidViewViewOnClickListener).setValue(fragment));
                fragmentIntoAboutAndroidViewViewOnClickListener = (((mFragmentIntoAboutAndroidViewViewOnClickListener == null) ? (mFragmentIntoAboutAndroidViewViewOnClickListener = new FragmentPersonalBindingImpl.OnClickListenerImpl8()) : mFragmentIntoAboutAndroidViewViewOnClickListener).setValue(fragment));
                fragmentShareAppAndroidViewViewOnClickListener = (((mFragmentShareAppAndroidViewViewOnClickListener == null) ? (mFragmentShareAppAndroidViewViewOnClickListener = new FragmentPersonalBindingImpl.OnClickListenerImpl9()) : mFragmentShareAppAndroidViewViewOnClickListener).setValue(fragment));
                fragmentIntoSettingAndroidViewViewOnClickListener = (((mFragmentIntoSettingAndroidViewViewOnClickListener == null) ? (mFragmentIntoSettingAndroidViewViewOnClickListener = new FragmentPersonalBindingImpl.OnClickListenerImpl10()) : mFragmentIntoSettingAndroidViewViewOnClickListener).setValue(fragment));
                fragmentIntoCommitAndroidViewViewOnClickListener = (((mFragmentIntoCommitAndroidViewViewOnClickListener == null) ? (mFragmentIntoCommitAndroidViewViewOnClickListener = new FragmentPersonalBindingImpl.OnClickListenerImpl11()) : mFragmentIntoCommitAndroidViewViewOnClickListener).setValue(fragment));
                // Last of the thirteen listeners, one for each OnClickListenerImpl class.
                fragmentCallCustomServiceAndroidViewViewOnClickListener = (((mFragmentCallCustomServiceAndroidViewViewOnClickListener == null) ? (mFragmentCallCustomServiceAndroidViewViewOnClickListener = new FragmentPersonalBindingImpl.OnClickListenerImpl12()) : mFragmentCallCustomServiceAndroidViewViewOnClickListener).setValue(fragment));
            }
        }
        // Same mask as above, so listeners are reattached in every pass that built them, and also
        // when they are null.
        if ((dirtyFlags & 0x3L) != 0) {
            // llMsgCenter and personalMsgLayout both receive the intoMsgCenter listener.
            this.llMsgCenter.setOnClickListener(fragmentIntoMsgCenterAndroidViewViewOnClickListener);
            // llMyGroup and personalGroupLayout share one intoGroup listener, and llMyOrder and
            // personalOrderLayout share one intoOrder listener.
            this.llMyGroup.setOnClickListener(fragmentIntoGroupAndroidViewViewOnClickListener);
            this.llMyOrder.setOnClickListener(fragmentIntoOrderAndroidViewViewOnClickListener);
            this.llVipCenter.setOnClickListener(fragmentIntoVipCenterAndroidViewViewOnClickListener);
            // mboundView1 and personalSettings both open intoSetting.
            this.mboundView1.setOnClickListener(fragmentIntoSettingAndroidViewViewOnClickListener);
            this.personalAbout.setOnClickListener(fragmentIntoAboutAndroidViewViewOnClickListener);
            this.personalAddresses.setOnClickListener(fragmentIntoAddresserAndroidViewViewOnClickListener);
            this.personalCollectionLayout.setOnClickListener(fragmentIntoCollectionAndroidViewViewOnClickListener);
            this.personalCustomService.setOnClickListener(fragmentCallCustomServiceAndroidViewViewOnClickListener);
            // personalDiscountLayout and personalXiaoxiLayout share the intoDiscount listener.
            this.personalDiscountLayout.setOnClickListener(fragmentIntoDiscountAndroidViewViewOnClickListener);
            this.personalGroupLayout.setOnClickListener(fragmentIntoGroupAndroidViewViewOnClickListener);
            this.personalMsgLayout.setOnClickListener(fragmentIntoMsgCenterAndroidViewViewOnClickListener);
            this.personalOrderLayout.setOnClickListener(fragmentIntoOrderAndroidViewViewOnClickListener);
            // personalSetting is bound to intoCommit, not intoSetting.
            this.personalSetting.setOnClickListener(fragmentIntoCommitAndroidViewViewOnClickListener);
            this.personalSettings.setOnClickListener(fragmentIntoSettingAndroidViewViewOnClickListener);
            this.personalShare.setOnClickListener(fragmentShareAppAndroidViewViewOnClickListener);
            // Tapping either the avatar or the user name calls loadImg.
            this.personalUserImg.setOnClickListener(fragmentLoadImgAndroidViewViewOnClickListener);
            this.personalUserName.setOnClickListener(fragmentLoadImgAndroidViewViewOnClickListener);
            this.personalXiaoxiLayout.setOnClickListener(fragmentIntoDiscountAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The fragment that receives the click. It is set through setValue and replaced on every
         * rebind that has a fragment.
         */
        private com.jalvitix.catshitstar.ui.fragment.PersonalFragment value;
        /**
         * Returns null for a null fragment, so the caller can pass the result straight to
         * setOnClickListener and clear the listener.
         */
        public OnClickListenerImpl setValue(com.jalvitix.catshitstar.ui.fragment.PersonalFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // value is non-null whenever this listener is attached, because executeBindings
            // attaches it only after setValue with a non-null fragment.
            value.intoAddresser(view); 
        }
    }
    /**
     * Forwards clicks to intoMsgCenter; attached to llMsgCenter and personalMsgLayout.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.jalvitix.catshitstar.ui.fragment.PersonalFragment value;
        public OnClickListenerImpl1 setValue(com.jalvitix.catshitstar.ui.fragment.PersonalFragment value) {
            this.value = value;
            // Same null rule as OnClickListenerImpl.setValue.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            value.intoMsgCenter(view); 
        }
    }
    /**
     * Forwards clicks to intoSetting; attached to mboundView1 and personalSettings.
     */
    public static class OnClickListenerImpl10 implements android.view.View.OnClickListener{
        private com.jalvitix.catshitstar.ui.fragment.PersonalFragment value;
        public OnClickListenerImpl10 setValue(com.jalvitix.catshitstar.ui.fragment.PersonalFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            value.intoSetting(view); 
        }
    }
    /**
     * Forwards clicks to intoCommit; attached only to personalSetting.
     */
    public static class OnClickListenerImpl11 implements android.view.View.OnClickListener{
        private com.jalvitix.catshitstar.ui.fragment.PersonalFragment value;
        public OnClickListenerImpl11 setValue(com.jalvitix.catshitstar.ui.fragment.PersonalFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            value.intoCommit(view); 
        }
    }
    /**
     * Forwards clicks to callCustomService; attached to personalCustomService.
     */
    public static class OnClickListenerImpl12 implements android.view.View.OnClickListener{
        private com.jalvitix.catshitstar.ui.fragment.PersonalFragment value;
        public OnClickListenerImpl12 setValue(com.jalvitix.catshitstar.ui.fragment.PersonalFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            value.callCustomService(view); 
        }
    }
    /**
     * Forwards clicks to intoDiscount; attached to personalDiscountLayout and
     * personalXiaoxiLayout.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.jalvitix.catshitstar.ui.fragment.PersonalFragment value;
        public OnClickListenerImpl2 setValue(com.jalvitix.catshitstar.ui.fragment.PersonalFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            value.intoDiscount(view); 
        }
    }
    /**
     * Forwards clicks to intoVipCenter; attached to llVipCenter.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.jalvitix.catshitstar.ui.fragment.PersonalFragment value;
        public OnClickListenerImpl3 setValue(com.jalvitix.catshitstar.ui.fragment.PersonalFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            value.intoVipCenter(view); 
        }
    }
    /**
     * Forwards clicks to loadImg; attached to personalUserImg and personalUserName.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.jalvitix.catshitstar.ui.fragment.PersonalFragment value;
        public OnClickListenerImpl4 setValue(com.jalvitix.catshitstar.ui.fragment.PersonalFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            value.loadImg(view); 
        }
    }
    /**
     * Forwards clicks to intoCollection; attached to personalCollectionLayout.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private com.jalvitix.catshitstar.ui.fragment.PersonalFragment value;
        public OnClickListenerImpl5 setValue(com.jalvitix.catshitstar.ui.fragment.PersonalFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            value.intoCollection(view); 
        }
    }
    /**
     * Forwards clicks to intoOrder; attached to llMyOrder and personalOrderLayout.
     */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private com.jalvitix.catshitstar.ui.fragment.PersonalFragment value;
        public OnClickListenerImpl6 setValue(com.jalvitix.catshitstar.ui.fragment.PersonalFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            value.intoOrder(view); 
        }
    }
    /**
     * Forwards clicks to intoGroup; attached to llMyGroup and personalGroupLayout.
     */
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        private com.jalvitix.catshitstar.ui.fragment.PersonalFragment value;
        public OnClickListenerImpl7 setValue(com.jalvitix.catshitstar.ui.fragment.PersonalFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            value.intoGroup(view); 
        }
    }
    /**
     * Forwards clicks to intoAbout; attached to personalAbout.
     */
    public static class OnClickListenerImpl8 implements android.view.View.OnClickListener{
        private com.jalvitix.catshitstar.ui.fragment.PersonalFragment value;
        public OnClickListenerImpl8 setValue(com.jalvitix.catshitstar.ui.fragment.PersonalFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            value.intoAbout(view); 
        }
    }
    /**
     * Forwards clicks to shareApp; attached to personalShare.
     */
    public static class OnClickListenerImpl9 implements android.view.View.OnClickListener{
        private com.jalvitix.catshitstar.ui.fragment.PersonalFragment value;
        public OnClickListenerImpl9 setValue(com.jalvitix.catshitstar.ui.fragment.PersonalFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Passes the tapped view through, so the fragment can tell which view was clicked.
            value.shareApp(view); 
        }
    }
}
