/*
 * Declares the binding for R.layout.fragment_personal: it keeps a final reference to each of the
 * layout's views, plus a bindable PersonalFragment variable. A subclass constructor hands the
 * views in, and the fields are only assigned there. The static inflate overloads create the layout
 * through DataBindingUtil, with or without a parent and with either the default or a
 * caller-supplied DataBindingComponent. The bind overloads wrap a view that has already been
 * inflated. Reading the fragment goes through getFragment, while writing it is left to the
 * abstract setFragment.
 */
package com.jalvitix.catshitstar.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.ui.fragment.PersonalFragment;

/**
 * Abstract, so it cannot be instantiated directly. Instances come only from the static factories
 * below, which return a concrete subclass cast to this type.
 */
public abstract class FragmentPersonalBinding extends ViewDataBinding {

    /**
     * Holds the value returned by getFragment. Nothing in this class assigns it, so it stays null
     * until an implementation of setFragment stores one.
     */
    @Bindable
    protected PersonalFragment mFragment;

    /**
     * Each view argument is copied into the field of the same name. Many arguments share a type,
     * so swapping two ImageView or RelativeLayout arguments would still compile but would bind the
     * wrong views.
     */
    protected FragmentPersonalBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, FrameLayout flAvatarLayout, ImageView ivAbout, ImageView ivAddresses, ImageView ivBadge, ImageView ivChengnuo, ImageView ivDingdan, ImageView ivDotNotice, ImageView ivFenxiang, ImageView ivGiftNotice, ImageView ivGroup, ImageView ivIconAddress, ImageView ivIconBac, ImageView ivIconCoupon, ImageView ivIconCustom, ImageView ivIconFavorite, ImageView ivIconShare, ImageView ivIconSuggestion, ImageView ivIconUs, ImageView ivKefu, ImageView ivLevelLogo, ImageView ivMsgBadge, ImageView ivMsgCenter, ImageView ivMsgCenterLogo, ImageView ivSetting, ImageView ivShezhi, ImageView ivShoucang, ImageView ivXiaoxi, ImageView ivYouhui, RelativeLayout llMsgCenter, LinearLayout llMyGroup, LinearLayout llMyOrder, LinearLayout llVipCenter, ProgressBar pbProgress, RelativeLayout personalAbout, RelativeLayout personalAddresses, RelativeLayout personalChengnuo, RelativeLayout personalCollectionLayout, RelativeLayout personalCustomService, RelativeLayout personalDiscountLayout, RelativeLayout personalGroupLayout, RelativeLayout personalMsgLayout, RelativeLayout personalOrderLayout, RelativeLayout personalSetting, RelativeLayout personalSettings, RelativeLayout personalShare, RoundedImageView personalUserImg, TextView personalUserName, RelativeLayout personalXiaoxiLayout, TextView tvCoupNum, TextView tvCusTime, TextView tvLevelName, TextView tvProgress, TextView tvScoreLeft, TextView tvSettingMsg, TextView tvShareContent) {
        // _localFieldCount is passed straight to ViewDataBinding and is not otherwise used here.
        super(_bindingComponent, _root, _localFieldCount);
        this.flAvatarLayout = flAvatarLayout;
        this.ivAbout = ivAbout;
        this.ivAddresses = ivAddresses;
        this.ivBadge = ivBadge;
        this.ivChengnuo = ivChengnuo;
        this.ivDingdan = ivDingdan;
        this.ivDotNotice = ivDotNotice;
        this.ivFenxiang = ivFenxiang;
        this.ivGiftNotice = ivGiftNotice;
        this.ivGroup = ivGroup;
        this.ivIconAddress = ivIconAddress;
        this.ivIconBac = ivIconBac;
        this.ivIconCoupon = ivIconCoupon;
        this.ivIconCustom = ivIconCustom;
        this.ivIconFavorite = ivIconFavorite;
        this.ivIconShare = ivIconShare;
        this.ivIconSuggestion = ivIconSuggestion;
        this.ivIconUs = ivIconUs;
        this.ivKefu = ivKefu;
        this.ivLevelLogo = ivLevelLogo;
        this.ivMsgBadge = ivMsgBadge;
        this.ivMsgCenter = ivMsgCenter;
        this.ivMsgCenterLogo = ivMsgCenterLogo;
        this.ivSetting = ivSetting;
        this.ivShezhi = ivShezhi;
        this.ivShoucang = ivShoucang;
        this.ivXiaoxi = ivXiaoxi;
        this.ivYouhui = ivYouhui;
        this.llMsgCenter = llMsgCenter;
        this.llMyGroup = llMyGroup;
        this.llMyOrder = llMyOrder;
        this.llVipCenter = llVipCenter;
        this.pbProgress = pbProgress;
        this.personalAbout = personalAbout;
        this.personalAddresses = personalAddresses;
        this.personalChengnuo = personalChengnuo;
        this.personalCollectionLayout = personalCollectionLayout;
        this.personalCustomService = personalCustomService;
        this.personalDiscountLayout = personalDiscountLayout;
        this.personalGroupLayout = personalGroupLayout;
        this.personalMsgLayout = personalMsgLayout;
        this.personalOrderLayout = personalOrderLayout;
        this.personalSetting = personalSetting;
        this.personalSettings = personalSettings;
        this.personalShare = personalShare;
        this.personalUserImg = personalUserImg;
        this.personalUserName = personalUserName;
        this.personalXiaoxiLayout = personalXiaoxiLayout;
        this.tvCoupNum = tvCoupNum;
        this.tvCusTime = tvCusTime;
        this.tvLevelName = tvLevelName;
        this.tvProgress = tvProgress;
        this.tvScoreLeft = tvScoreLeft;
        this.tvSettingMsg = tvSettingMsg;
        this.tvShareContent = tvShareContent;
    }

    @Nullable
    public PersonalFragment getFragment() {
        return mFragment;
    }

    /**
     * The base class only reads mFragment. Storing it, and any rebind that follows, must come from
     * the concrete class.
     */
    public abstract void setFragment(@Nullable PersonalFragment Fragment);

    @NonNull
    public final FrameLayout flAvatarLayout;
    @NonNull
    public final ImageView ivAbout;
    @NonNull
    public final ImageView ivAddresses;
    @NonNull
    public final ImageView ivBadge;
    @NonNull
    public final ImageView ivChengnuo;
    @NonNull
    public final ImageView ivDingdan;
    @NonNull
    public final ImageView ivDotNotice;
    @NonNull
    public final ImageView ivFenxiang;
    @NonNull
    public final ImageView ivGiftNotice;
    @NonNull
    public final ImageView ivGroup;
    @NonNull
    public final ImageView ivIconAddress;
    @NonNull
    public final ImageView ivIconBac;
    @NonNull
    public final ImageView ivIconCoupon;
    @NonNull
    public final ImageView ivIconCustom;
    @NonNull
    public final ImageView ivIconFavorite;
    @NonNull
    public final ImageView ivIconShare;
    @NonNull
    public final ImageView ivIconSuggestion;
    @NonNull
    public final ImageView ivIconUs;
    @NonNull
    public final ImageView ivKefu;
    @NonNull
    public final ImageView ivLevelLogo;
    @NonNull
    public final ImageView ivMsgBadge;
    @NonNull
    public final ImageView ivMsgCenter;
    @NonNull
    public final ImageView ivMsgCenterLogo;
    @NonNull
    public final ImageView ivSetting;
    @NonNull
    public final ImageView ivShezhi;
    @NonNull
    public final ImageView ivShoucang;
    @NonNull
    public final ImageView ivXiaoxi;
    @NonNull
    public final ImageView ivYouhui;
    /**
     * Typed as a RelativeLayout despite its ll prefix, so code using it must not assume
     * LinearLayout methods.
     */
    @NonNull
    public final RelativeLayout llMsgCenter;
    @NonNull
    public final LinearLayout llMyGroup;
    @NonNull
    public final LinearLayout llMyOrder;
    @NonNull
    public final LinearLayout llVipCenter;
    /**
     * The only ProgressBar in the layout. Its counterparts tvProgress and tvScoreLeft are plain
     * TextViews with no link to it in this class.
     */
    @NonNull
    public final ProgressBar pbProgress;
    @NonNull
    public final RelativeLayout personalAbout;
    @NonNull
    public final RelativeLayout personalAddresses;
    @NonNull
    public final RelativeLayout personalChengnuo;
    @NonNull
    public final RelativeLayout personalCollectionLayout;
    @NonNull
    public final RelativeLayout personalCustomService;
    @NonNull
    public final RelativeLayout personalDiscountLayout;
    @NonNull
    public final RelativeLayout personalGroupLayout;
    @NonNull
    public final RelativeLayout personalMsgLayout;
    @NonNull
    public final RelativeLayout personalOrderLayout;
    @NonNull
    public final RelativeLayout personalSetting;
    @NonNull
    public final RelativeLayout personalSettings;
    @NonNull
    public final RelativeLayout personalShare;
    /**
     * A RoundedImageView from the makeramen library rather than a platform ImageView. Callers load
     * images into it like any ImageView subclass.
     */
    @NonNull
    public final RoundedImageView personalUserImg;
    @NonNull
    public final TextView personalUserName;
    @NonNull
    public final RelativeLayout personalXiaoxiLayout;
    @NonNull
    public final TextView tvCoupNum;
    @NonNull
    public final TextView tvCusTime;
    @NonNull
    public final TextView tvLevelName;
    @NonNull
    public final TextView tvProgress;
    @NonNull
    public final TextView tvScoreLeft;
    @NonNull
    public final TextView tvSettingMsg;
    @NonNull
    public final TextView tvShareContent;

    @NonNull
    public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, using DataBindingUtil's default component, which may
        // be null when none has been registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // If attachToRoot is true and root is non-null, the inflated view is added to root. If
        // root is non-null but attachToRoot is false, root only supplies layout params. The cast
        // is safe because the layout id selects this binding type.
        return ((FragmentPersonalBinding) (DataBindingUtil.<FragmentPersonalBinding>inflate(inflater, R.layout.fragment_personal, root, attachToRoot, bindingComponent)));
    }
    @NonNull
    public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes a null parent and false for attaching, so the returned root view is detached and
        // the caller must add it to a hierarchy.
        return ((FragmentPersonalBinding) (DataBindingUtil.<FragmentPersonalBinding>inflate(inflater, R.layout.fragment_personal, null, false, bindingComponent)));
    }

    public static FragmentPersonalBinding bind(@NonNull View view) {
        // Uses the default component, like the inflate overloads above.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPersonalBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of a fragment_personal inflation. The layout id tells the data
        // binding mapper which binding class to build for it.
        return ((FragmentPersonalBinding) bind(bindingComponent, view, R.layout.fragment_personal));
    }
}
