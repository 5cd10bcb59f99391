/*
 * Gives typed access to every view in the add_goos_prepare layout through one binding object. A
 * static table maps each view id to a slot in the array that the base class fills when it walks
 * the inflated view tree. The constructor casts each slot into a public field. The static inflate
 * and bind methods are the entry points, and every one of them ends in that constructor. The
 * binding holds no variables or expressions, so the dirty-flag cycle only marks the binding as
 * pending and then clears it, without writing anything to the views.
 */
package com.jalvitix.catshitstar.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalvitix.catshitstar.R;

public class AddGoosPrepareBinding extends android.databinding.ViewDataBinding  {

    /**
     * Null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each layout view id maps to its slot in the bindings array. Slots 1 to 46 are used and
        // slot 0 is reserved for the root view. For example, R.id.tv_header_price maps to 3, so
        // the constructor reads bindings[3] into tvHeaderPrice. Adding a view id here needs a
        // matching field, cast and larger array size in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_time_header, 1);
        sViewsWithIds.put(R.id.tv_head_price_symbol, 2);
        sViewsWithIds.put(R.id.tv_header_price, 3);
        sViewsWithIds.put(R.id.iv_header_kill, 4);
        sViewsWithIds.put(R.id.tv_header_label, 5);
        sViewsWithIds.put(R.id.tv_header_ori_price, 6);
        sViewsWithIds.put(R.id.rl_header_time, 7);
        sViewsWithIds.put(R.id.tv_header_day, 8);
        sViewsWithIds.put(R.id.tv_header_hour, 9);
        sViewsWithIds.put(R.id.tv_header_min, 10);
        sViewsWithIds.put(R.id.tv_header_sec, 11);
        sViewsWithIds.put(R.id.ll_header_left_num, 12);
        sViewsWithIds.put(R.id.tv_header_left_num, 13);
        sViewsWithIds.put(R.id.hsv_detail_goods, 14);
        sViewsWithIds.put(R.id.ll_goods_container, 15);
        sViewsWithIds.put(R.id.add_prepare_name, 16);
        sViewsWithIds.put(R.id.add_prepare_type, 17);
        sViewsWithIds.put(R.id.iv_divider_detail, 18);
        sViewsWithIds.put(R.id.tv_sku_status_detail, 19);
        sViewsWithIds.put(R.id.tv_label_detail, 20);
        sViewsWithIds.put(R.id.tv_symbol, 21);
        sViewsWithIds.put(R.id.tv_other_send, 22);
        sViewsWithIds.put(R.id.add_prepare_price, 23);
        sViewsWithIds.put(R.id.tv_label_group, 24);
        sViewsWithIds.put(R.id.add_ori_price, 25);
        sViewsWithIds.put(R.id.add_prepare_back, 26);
        sViewsWithIds.put(R.id.sv_detail, 27);
        sViewsWithIds.put(R.id.standerd_layout, 28);
        sViewsWithIds.put(R.id.standerd_tv, 29);
        sViewsWithIds.put(R.id.add_prepare_type_grid_view, 30);
        sViewsWithIds.put(R.id.count_layout, 31);
        sViewsWithIds.put(R.id.count_tv, 32);
        sViewsWithIds.put(R.id.add_prepare_increase, 33);
        sViewsWithIds.put(R.id.add_prepare_count, 34);
        sViewsWithIds.put(R.id.add_prepare_add, 35);
        sViewsWithIds.put(R.id.ll_cant_exchange, 36);
        sViewsWithIds.put(R.id.tw_warning, 37);
        sViewsWithIds.put(R.id.ll_group_detail, 38);
        sViewsWithIds.put(R.id.rl_avatar_container, 39);
        sViewsWithIds.put(R.id.rl_more_layout, 40);
        sViewsWithIds.put(R.id.tv_more_num, 41);
        sViewsWithIds.put(R.id.siv_my_avatar, 42);
        sViewsWithIds.put(R.id.tv_group_num, 43);
        sViewsWithIds.put(R.id.tv_group_msg, 44);
        sViewsWithIds.put(R.id.ll_cant_exchange_group, 45);
        sViewsWithIds.put(R.id.add_prepare_sure, 46);
    }
    /**
     * Starts with all bits set so hasPendingBindings reports true before the first
     * executeBindings. After that, only bit 0x1 is ever set, by invalidateAll. Every read and
     * write of this field happens under the lock on this.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.LinearLayout addContentSelect;
    @NonNull
    public final android.widget.TextView addOriPrice;
    @NonNull
    public final android.widget.TextView addPrepareAdd;
    @NonNull
    public final android.widget.ImageView addPrepareBack;
    @NonNull
    public final android.widget.TextView addPrepareCount;
    @NonNull
    public final android.widget.TextView addPrepareIncrease;
    @NonNull
    public final android.widget.TextView addPrepareName;
    @NonNull
    public final android.widget.TextView addPreparePrice;
    @NonNull
    public final android.widget.TextView addPrepareSure;
    @NonNull
    public final android.widget.TextView addPrepareType;
    /**
     * Typed as the project's FlowLayout even though the name says grid. The cast of slot 30 in the
     * constructor throws ClassCastException if the layout declares another view class there.
     */
    @NonNull
    public final com.jalvitix.catshitstar.customview.FlowLayout addPrepareTypeGridView;
    @NonNull
    public final android.widget.LinearLayout countLayout;
    @NonNull
    public final android.widget.TextView countTv;
    @NonNull
    public final android.widget.HorizontalScrollView hsvDetailGoods;
    @NonNull
    public final android.widget.ImageView ivDividerDetail;
    @NonNull
    public final android.widget.ImageView ivHeaderKill;
    @NonNull
    public final android.widget.LinearLayout llCantExchange;
    @NonNull
    public final android.widget.LinearLayout llCantExchangeGroup;
    @NonNull
    public final android.widget.LinearLayout llGoodsContainer;
    @NonNull
    public final android.widget.LinearLayout llGroupDetail;
    @NonNull
    public final android.widget.LinearLayout llHeaderLeftNum;
    @NonNull
    public final android.widget.RelativeLayout rlAvatarContainer;
    @NonNull
    public final android.widget.RelativeLayout rlHeaderTime;
    @NonNull
    public final android.widget.RelativeLayout rlMoreLayout;
    @NonNull
    public final android.widget.RelativeLayout rlTimeHeader;
    @NonNull
    public final cn.gavinliu.android.lib.shapedimageview.ShapedImageView sivMyAvatar;
    @NonNull
    public final android.widget.RelativeLayout standerdLayout;
    @NonNull
    public final android.widget.TextView standerdTv;
    @NonNull
    public final android.widget.ScrollView svDetail;
    @NonNull
    public final android.widget.TextView tvGroupMsg;
    @NonNull
    public final android.widget.TextView tvGroupNum;
    @NonNull
    public final android.widget.TextView tvHeadPriceSymbol;
    @NonNull
    public final android.widget.TextView tvHeaderDay;
    @NonNull
    public final android.widget.TextView tvHeaderHour;
    @NonNull
    public final android.widget.TextView tvHeaderLabel;
    @NonNull
    public final android.widget.TextView tvHeaderLeftNum;
    @NonNull
    public final android.widget.TextView tvHeaderMin;
    @NonNull
    public final android.widget.TextView tvHeaderOriPrice;
    @NonNull
    public final android.widget.TextView tvHeaderPrice;
    @NonNull
    public final android.widget.TextView tvHeaderSec;
    @NonNull
    public final android.widget.TextView tvLabelDetail;
    @NonNull
    public final android.widget.TextView tvLabelGroup;
    @NonNull
    public final android.widget.TextView tvMoreNum;
    @NonNull
    public final android.widget.TextView tvOtherSend;
    @NonNull
    public final android.widget.TextView tvSkuStatusDetail;
    @NonNull
    public final android.widget.TextView tvSymbol;
    @NonNull
    public final android.widget.TextSwitcher twWarning;

    /**
     * The 0 passed to super means no observable fields are tracked, which is why onFieldChange is
     * never needed. Each cast assumes the layout uses exactly the view class declared for that
     * field.
     */
    public AddGoosPrepareBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 47 is the 46 id-mapped views plus the root in slot 0. mapBindings walks the
        // hierarchy under root and stores each view found in sViewsWithIds at its slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds);
        this.addContentSelect = (android.widget.LinearLayout) bindings[0];
        // Clears the layout marker tag from the root after mapping, so the plain tag no longer
        // holds the layout name that bind checked.
        this.addContentSelect.setTag(null);
        this.addOriPrice = (android.widget.TextView) bindings[25];
        this.addPrepareAdd = (android.widget.TextView) bindings[35];
        this.addPrepareBack = (android.widget.ImageView) bindings[26];
        this.addPrepareCount = (android.widget.TextView) bindings[34];
        this.addPrepareIncrease = (android.widget.TextView) bindings[33];
        this.addPrepareName = (android.widget.TextView) bindings[16];
        this.addPreparePrice = (android.widget.TextView) bindings[23];
        this.addPrepareSure = (android.widget.TextView) bindings[46];
        this.addPrepareType = (android.widget.TextView) bindings[17];
        this.addPrepareTypeGridView = (com.jalvitix.catshitstar.customview.FlowLayout) bindings[30];
        this.countLayout = (android.widget.LinearLayout) bindings[31];
        this.countTv = (android.widget.TextView) bindings[32];
        this.hsvDetailGoods = (android.widget.HorizontalScrollView) bindings[14];
        this.ivDividerDetail = (android.widget.ImageView) bindings[18];
        this.ivHeaderKill = (android.widget.ImageView) bindings[4];
        this.llCantExchange = (android.widget.LinearLayout) bindings[36];
        this.llCantExchangeGroup = (android.widget.LinearLayout) bindings[45];
        this.llGoodsContainer = (android.widget.LinearLayout) bindings[15];
        this.llGroupDetail = (android.widget.LinearLayout) bindings[38];
        this.llHeaderLeftNum = (android.widget.LinearLayout) bindings[12];
        this.rlAvatarContainer = (android.widget.RelativeLayout) bindings[39];
        this.rlHeaderTime = (android.widget.RelativeLayout) bindings[7];
        this.rlMoreLayout = (android.widget.RelativeLayout) bindings[40];
        this.rlTimeHeader = (android.widget.RelativeLayout) bindings[1];
        this.sivMyAvatar = (cn.gavinliu.android.lib.shapedimageview.ShapedImageView) bindings[42];
        this.standerdLayout = (android.widget.RelativeLayout) bindings[28];
        this.standerdTv = (android.widget.TextView) bindings[29];
        this.svDetail = (android.widget.ScrollView) bindings[27];
        this.tvGroupMsg = (android.widget.TextView) bindings[44];
        this.tvGroupNum = (android.widget.TextView) bindings[43];
        this.tvHeadPriceSymbol = (android.widget.TextView) bindings[2];
        this.tvHeaderDay = (android.widget.TextView) bindings[8];
        this.tvHeaderHour = (android.widget.TextView) bindings[9];
        this.tvHeaderLabel = (android.widget.TextView) bindings[5];
        this.tvHeaderLeftNum = (android.widget.TextView) bindings[13];
        this.tvHeaderMin = (android.widget.TextView) bindings[10];
        this.tvHeaderOriPrice = (android.widget.TextView) bindings[6];
        this.tvHeaderPrice = (android.widget.TextView) bindings[3];
        this.tvHeaderSec = (android.widget.TextView) bindings[11];
        this.tvLabelDetail = (android.widget.TextView) bindings[20];
        this.tvLabelGroup = (android.widget.TextView) bindings[24];
        this.tvMoreNum = (android.widget.TextView) bindings[41];
        this.tvOtherSend = (android.widget.TextView) bindings[22];
        this.tvSkuStatusDetail = (android.widget.TextView) bindings[19];
        this.tvSymbol = (android.widget.TextView) bindings[21];
        this.twWarning = (android.widget.TextSwitcher) bindings[37];
        // Records this binding on the root view so it can be found from that view later. Then
        // invalidateAll marks it pending and schedules the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites any existing flags with the single bit 0x1 and then schedules a rebind. The lock
     * keeps this write from interleaving with the read-and-clear in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True while any flag bit is set: before the first executeBindings (flags -1) or after
     * invalidateAll (flags 1). Once executeBindings has cleared the flags it returns false.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables, so any id and value are ignored and the call reports true
     * for every input.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Reads and clears the flags atomically so a concurrent invalidateAll is either seen here or
     * leaves the flag set for the next pass. No view is updated because the layout has no binding
     * expressions.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Always false. The constructor registers zero observed fields, so no field change can require
     * a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Uses the process-wide default component, which may be null.
     */
    @NonNull
    public static AddGoosPrepareBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The framework inflates the layout under the given parent and attaches it only when
     * attachToRoot is true. A null root yields a detached view.
     */
    @NonNull
    public static AddGoosPrepareBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<AddGoosPrepareBinding>inflate(inflater, com.jalvitix.catshitstar.R.layout.add_goos_prepare, root, attachToRoot, bindingComponent);
    }
    /**
     * Same as the parent-less overload below, using the default component.
     */
    @NonNull
    public static AddGoosPrepareBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, so layout_ attributes on the layout's root
     * element that need a parent are not applied. The result then goes through the tag check in
     * bind.
     */
    @NonNull
    public static AddGoosPrepareBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.jalvitix.catshitstar.R.layout.add_goos_prepare, null, false), bindingComponent);
    }
    /**
     * Binds with the default component.
     */
    @NonNull
    public static AddGoosPrepareBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Accepts only a view whose tag equals "layout/add_goos_prepare_0". Any other tag, including
     * null, throws a RuntimeException that shows the tag found. For example, the root of
     * fragment_pay carries "layout/fragment_pay_0" and is rejected.
     */
    @NonNull
    public static AddGoosPrepareBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/add_goos_prepare_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AddGoosPrepareBinding(bindingComponent, view);
    }
}
