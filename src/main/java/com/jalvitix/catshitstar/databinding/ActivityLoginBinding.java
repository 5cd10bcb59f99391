/*
 * Holds a final reference to each id-carrying view of the login layout, so screen code can reach
 * the phone field, code field, buttons and waiting views without lookups. Every inflate and bind
 * variant ends in DataBindingUtil with R.layout.activity_login, which picks the concrete subclass
 * and runs its constructor. Overloads without a component pass the process-wide default component.
 * The constructor only stores the views a subclass hands it, so the fields are fixed before any
 * caller can read them.
 */
package com.jalvitix.catshitstar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalvitix.catshitstar.R;

/**
 * Binding for activity_login: phone and code inputs, the code and login buttons, the WeChat
 * login and the waiting overlay.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
    /**
     * Each view field is final and annotated non-null, so a subclass must pass a real view for
     * every one. None can be swapped after construction.
     */
    @NonNull
    public final ConstraintLayout activityLogin;

    @NonNull
    public final ImageView ivWaiting;

    @NonNull
    public final ImageView ivWechatLogin;

    @NonNull
    public final TextView loginCheckWord;

    @NonNull
    public final ImageView loginClose;

    @NonNull
    public final EditText loginInputPassWord;

    @NonNull
    public final EditText loginInputPhone;

    @NonNull
    public final ImageView loginLoad;

    @NonNull
    public final TextView loginLogo;

    @NonNull
    public final ProgressBar pbWaiting;

    @NonNull
    public final TextInputLayout tilCodeNumber;

    @NonNull
    public final TextInputLayout tilPhoneNumber;

    @NonNull
    public final TextView tvLoginQuestions;

    @NonNull
    public final TextView tvMoreLoginWay;

    @NonNull
    public final TextView tvMsg;

    @NonNull
    public final TextView tvPrivacyAgreement;

    /**
     * _localFieldCount goes straight to ViewDataBinding, which sizes its table of watched
     * observable fields from it. The view arguments are positional and many share a type, so a
     * subclass that swaps two TextViews still compiles but binds the wrong view to the field.
     */
    protected ActivityLoginBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout activityLogin,
            ImageView ivWaiting,
            ImageView ivWechatLogin,
            TextView loginCheckWord,
            ImageView loginClose,
            EditText loginInputPassWord,
            EditText loginInputPhone,
            ImageView loginLoad,
            TextView loginLogo,
            ProgressBar pbWaiting,
            TextInputLayout tilCodeNumber,
            TextInputLayout tilPhoneNumber,
            TextView tvLoginQuestions,
            TextView tvMoreLoginWay,
            TextView tvMsg,
            TextView tvPrivacyAgreement) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activityLogin = activityLogin;
        this.ivWaiting = ivWaiting;
        this.ivWechatLogin = ivWechatLogin;
        this.loginCheckWord = loginCheckWord;
        this.loginClose = loginClose;
        this.loginInputPassWord = loginInputPassWord;
        this.loginInputPhone = loginInputPhone;
        this.loginLoad = loginLoad;
        this.loginLogo = loginLogo;
        this.pbWaiting = pbWaiting;
        this.tilCodeNumber = tilCodeNumber;
        this.tilPhoneNumber = tilPhoneNumber;
        this.tvLoginQuestions = tvLoginQuestions;
        this.tvMoreLoginWay = tvMoreLoginWay;
        this.tvMsg = tvMsg;
        this.tvPrivacyAgreement = tvPrivacyAgreement;
    }

    /**
     * Passes the default component installed on DataBindingUtil, so any custom binding adapters
     * registered there take part.
     */
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true, the inflated tree is added to root. With a null root, the layout
     * params declared on the layout's root element are not applied until the caller adds the view
     * to a parent.
     */
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityLoginBinding>inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Always inflates without a parent and without attaching, so the caller decides where the
     * returned root view goes.
     */
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityLoginBinding>inflate(inflater, R.layout.activity_login, null, false, bindingComponent);
    }

    /**
     * Use this when the layout was inflated elsewhere, for example by setContentView, and only the
     * binding is needed.
     */
    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of activity_login.
     */
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // ViewDataBinding.bind resolves the concrete binding from the layout id. The cast assumes
        // that resolution matched activity_login, so passing the root of another layout breaks
        // here.
        return (ActivityLoginBinding)bind(bindingComponent, view, R.layout.activity_login);
    }
}
