/*
 * Abstract binding for the after-sale layout that holds fifteen typed views and builds them
 * through DataBindingUtil. The inflate variants create the layout and its concrete subclass, while
 * bind wraps a root that is already inflated. Besides the back button and the title, the views
 * include three LinearLayout sections for the request form, the status and the logistics. The
 * binding sets no text and no visibility itself; all of that is left to the code that holds it.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalvitix.catshitstar.R;

/**
 * Binding for activity_custom_service, the after-sale screen: the request form, the request's
 * state and the return-shipment form. It holds one final reference per view with an id.
 */
public abstract class ActivityCustomServiceBinding extends ViewDataBinding {
    @NonNull
    public final ImageView cusServiceBack;

    @NonNull
    public final TextView tvCusServiceTitle;

    @NonNull
    public final LinearLayout llAfsApply;

    @NonNull
    public final TextView tvAfsType;

    /**
     * This binding adds no listener, so reading the checked choice is up to the caller.
     */
    @NonNull
    public final RadioGroup rgAfsReason;

    /**
     * No two-way binding is set up, so its text must be read from the view.
     */
    @NonNull
    public final EditText etAfsExplain;

    @NonNull
    public final TextView tvAfsSubmit;

    @NonNull
    public final LinearLayout llAfsStatus;

    /**
     * Its text is set by callers, not by this binding.
     */
    @NonNull
    public final TextView tvAfsStatus;

    @NonNull
    public final TextView tvAfsReasonInfo;

    @NonNull
    public final LinearLayout llAfsLogistics;

    @NonNull
    public final TextView tvAfsReturnAddress;

    /**
     * etAfsCompany and etAfsOutSid are plain inputs whose text is read from the views directly.
     */
    @NonNull
    public final EditText etAfsCompany;

    @NonNull
    public final EditText etAfsOutSid;

    @NonNull
    public final TextView tvAfsLogisticsSubmit;

    /**
     * The subclass passes the views in this order from its bindings array.
     */
    protected ActivityCustomServiceBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            ImageView cusServiceBack,
            TextView tvCusServiceTitle,
            LinearLayout llAfsApply,
            TextView tvAfsType,
            RadioGroup rgAfsReason,
            EditText etAfsExplain,
            TextView tvAfsSubmit,
            LinearLayout llAfsStatus,
            TextView tvAfsStatus,
            TextView tvAfsReasonInfo,
            LinearLayout llAfsLogistics,
            TextView tvAfsReturnAddress,
            EditText etAfsCompany,
            EditText etAfsOutSid,
            TextView tvAfsLogisticsSubmit) {
        // Arguments are matched by position, so the subclass must pass them in declaration order;
        // swapping two views of the same type, such as two TextViews, would compile and bind the
        // wrong view.
        super(_bindingComponent, _root, _localFieldCount);
        this.cusServiceBack = cusServiceBack;
        this.tvCusServiceTitle = tvCusServiceTitle;
        this.llAfsApply = llAfsApply;
        this.tvAfsType = tvAfsType;
        this.rgAfsReason = rgAfsReason;
        this.etAfsExplain = etAfsExplain;
        this.tvAfsSubmit = tvAfsSubmit;
        this.llAfsStatus = llAfsStatus;
        this.tvAfsStatus = tvAfsStatus;
        this.tvAfsReasonInfo = tvAfsReasonInfo;
        this.llAfsLogistics = llAfsLogistics;
        this.tvAfsReturnAddress = tvAfsReturnAddress;
        this.etAfsCompany = etAfsCompany;
        this.etAfsOutSid = etAfsOutSid;
        this.tvAfsLogisticsSubmit = tvAfsLogisticsSubmit;
    }

    @NonNull
    public static ActivityCustomServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The default component is null unless the app installed one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCustomServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout params and the caller adds the view.
        return DataBindingUtil.<ActivityCustomServiceBinding>inflate(inflater, R.layout.activity_custom_service, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCustomServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCustomServiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // There is no parent, so no parent layout params are applied.
        return DataBindingUtil.<ActivityCustomServiceBinding>inflate(inflater, R.layout.activity_custom_service, null, false, bindingComponent);
    }

    public static ActivityCustomServiceBinding bind(@NonNull View view) {
        // Delegates to the two-argument form with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of activity_custom_service.
     */
    public static ActivityCustomServiceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityCustomServiceBinding)bind(bindingComponent, view, R.layout.activity_custom_service);
    }
}
