/*
 * Gives typed access to the seven views of the activity_welcome layout. The inflate overloads
 * build a new hierarchy from R.layout.activity_welcome, and the bind overloads wrap a view that
 * already exists. Overloads with no DataBindingComponent delegate using
 * DataBindingUtil.getDefaultComponent(), so the layout id is named only in the two terminal calls.
 * Callers read the public final fields directly instead of looking views up by id.
 */
package com.jalvitix.catshitstar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvitix.catshitstar.R;

public abstract class ActivityWelcomeBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout activityWelcom;

    @NonNull
    public final ImageView ivImgAd;

    @NonNull
    public final ImageView ivSplashMsg;

    @NonNull
    public final LinearLayout llAdSkip;

    @NonNull
    public final ImageView loginLogo;

    @NonNull
    public final RelativeLayout rlAdLayout;

    @NonNull
    public final TextView tvSkipAd;

    protected ActivityWelcomeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout activityWelcom, ImageView ivImgAd, ImageView ivSplashMsg, LinearLayout llAdSkip,
            ImageView loginLogo, RelativeLayout rlAdLayout, TextView tvSkipAd) {
        // The base class receives the component, root and local field count; each child view is
        // then stored once in the field named like its parameter.
        super(_bindingComponent, _root, _localFieldCount);
        this.activityWelcom = activityWelcom;
        this.ivImgAd = ivImgAd;
        this.ivSplashMsg = ivSplashMsg;
        this.llAdSkip = llAdSkip;
        this.loginLogo = loginLogo;
        this.rlAdLayout = rlAdLayout;
        this.tvSkipAd = tvSkipAd;
    }

    @NonNull
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Only the component is defaulted; when attachToRoot is true, the new hierarchy is added
        // to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return (ActivityWelcomeBinding) DataBindingUtil.<ActivityWelcomeBinding>inflate(inflater, R.layout.activity_welcome, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // A null parent and a false attach flag return a detached root, which the caller must add
        // to a container itself.
        return (ActivityWelcomeBinding) DataBindingUtil.<ActivityWelcomeBinding>inflate(inflater, R.layout.activity_welcome, null, false, bindingComponent);
    }

    public static ActivityWelcomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityWelcomeBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // Wraps an already inflated view, keyed on the activity_welcome layout id, instead of
        // inflating a new one.
        return (ActivityWelcomeBinding)bind(bindingComponent, view, R.layout.activity_welcome);
    }
}
