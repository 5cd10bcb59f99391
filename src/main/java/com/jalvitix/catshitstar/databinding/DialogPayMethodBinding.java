/*
 * Exposes the pay-method dialog's two selectable rows, their box images and its button as final
 * fields. The constructor sets each field once, from views a subclass has already found. The
 * static inflate overloads differ only in whether a parent and a DataBindingComponent are given.
 * Overloads without a component use the default one, and overloads without a parent inflate the
 * view detached. bind wraps a view that is already inflated instead of building a new one.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvitix.catshitstar.R;

/**
 * Binding for dialog_pay_method: the Alipay and WeChat rows with their check boxes and the OK
 * button.
 */
public abstract class DialogPayMethodBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout alpaySelectLayout;

    @NonNull
    public final TextView btnOk;

    @NonNull
    public final ImageView payPayMothodAlpayBox;

    @NonNull
    public final ImageView payPayMothodWechatBox;

    @NonNull
    public final RelativeLayout weChatSelectLayout;

    /**
     * Takes the views in this order: alpay row, button, alpay box, wechat box, wechat row. Three
     * of these types repeat, so passing two of them swapped would still compile and would wire the
     * wrong views to the fields.
     */
    protected DialogPayMethodBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout alpaySelectLayout,
            TextView btnOk,
            ImageView payPayMothodAlpayBox,
            ImageView payPayMothodWechatBox,
            RelativeLayout weChatSelectLayout) {
        // _localFieldCount sizes the parent's table of observed fields, and the Impl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.alpaySelectLayout = alpaySelectLayout;
        this.btnOk = btnOk;
        this.payPayMothodAlpayBox = payPayMothodAlpayBox;
        this.payPayMothodWechatBox = payPayMothodWechatBox;
        this.weChatSelectLayout = weChatSelectLayout;
    }

    @NonNull
    public static DialogPayMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogPayMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is false, root only supplies layout parameters, and the returned
        // binding's root view is not added to it.
        return DataBindingUtil.<DialogPayMethodBinding>inflate(inflater, R.layout.dialog_pay_method, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogPayMethodBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument overload with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogPayMethodBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and detached, so the caller must add the returned root view to a
        // container itself.
        return DataBindingUtil.<DialogPayMethodBinding>inflate(inflater, R.layout.dialog_pay_method, null, false, bindingComponent);
    }

    public static DialogPayMethodBinding bind(@NonNull View view) {
        // Uses the default component. The given view has to be the one inflated from
        // dialog_pay_method.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of dialog_pay_method.
     */
    public static DialogPayMethodBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The base bind resolves a binding for this layout id, and the cast narrows its
        // ViewDataBinding result to this type.
        return (DialogPayMethodBinding)bind(bindingComponent, view, R.layout.dialog_pay_method);
    }
}
