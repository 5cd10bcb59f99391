/*
 * Declares the views of activity_setting that callers use, such as the rows, switches and version
 * texts, plus the bindable SettingActivity. A concrete subclass wires that activity to click
 * handlers. Instances come from the static inflate and bind helpers, which delegate to
 * DataBindingUtil with R.layout.activity_setting. The subclass constructor passes each found view
 * to this constructor in its parameter order. setActivity is left to the subclass, which stores
 * the activity in mActivity and schedules a rebind.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.SettingActivity;

/**
 * Binding for activity_setting. The back button and the rows for customer service, cache,
 * update gift, about and logout send their clicks to activity.click(View).
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout aboutUs;

    @NonNull
    public final TextView bufferMemorySize;

    @NonNull
    public final RelativeLayout clearStorage;

    @NonNull
    public final TextView quitApp;

    @NonNull
    public final RelativeLayout rlCheckVersion;

    @NonNull
    public final RelativeLayout rlCusService;

    @NonNull
    public final RelativeLayout rlSecret;

    @NonNull
    public final RelativeLayout rlUpdateGift;

    @NonNull
    public final ImageView settingBack;

    @NonNull
    public final Switch switchMsgNotice;

    @NonNull
    public final Switch switchNightMode;

    @NonNull
    public final TextView tvCurVersion;

    @NonNull
    public final TextView tvVersionName;

    @Bindable
    protected SettingActivity mActivity;

    /**
     * The views arrive in alphabetical field order, and a subclass must pass them in exactly this
     * order. Several parameters share a type, so a swap would still compile.
     */
    protected ActivitySettingBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout aboutUs,
            TextView bufferMemorySize,
            RelativeLayout clearStorage,
            TextView quitApp,
            RelativeLayout rlCheckVersion,
            RelativeLayout rlCusService,
            RelativeLayout rlSecret,
            RelativeLayout rlUpdateGift,
            ImageView settingBack,
            Switch switchMsgNotice,
            Switch switchNightMode,
            TextView tvCurVersion,
            TextView tvVersionName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aboutUs = aboutUs;
        this.bufferMemorySize = bufferMemorySize;
        this.clearStorage = clearStorage;
        this.quitApp = quitApp;
        this.rlCheckVersion = rlCheckVersion;
        this.rlCusService = rlCusService;
        this.rlSecret = rlSecret;
        this.rlUpdateGift = rlUpdateGift;
        this.settingBack = settingBack;
        this.switchMsgNotice = switchMsgNotice;
        this.switchNightMode = switchNightMode;
        this.tvCurVersion = tvCurVersion;
        this.tvVersionName = tvVersionName;
    }

    /**
     * Implementations set mActivity and request a rebind. Null is allowed and leaves the clickable
     * views without a listener.
     */
    public abstract void setActivity(@Nullable SettingActivity activity);

    @Nullable
    public SettingActivity getActivity() {
        // Returns the activity set last, or null before any setActivity call.
        return mActivity;
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The full form: every other inflate overload ends here or in the parentless variant.
        return DataBindingUtil.<ActivitySettingBinding>inflate(inflater, R.layout.activity_setting, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // There is no parent, so the inflated root gets no container layout parameters.
        return DataBindingUtil.<ActivitySettingBinding>inflate(inflater, R.layout.activity_setting, null, false, bindingComponent);
    }

    public static ActivitySettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of activity_setting.
     */
    public static ActivitySettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Delegates to ViewDataBinding.bind with this layout's id and casts the result.
        return (ActivitySettingBinding)bind(bindingComponent, view, R.layout.activity_setting);
    }
}
