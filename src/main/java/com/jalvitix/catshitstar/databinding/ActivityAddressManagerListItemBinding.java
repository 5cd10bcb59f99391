/*
 * Abstract binding for one address list row that keeps final references to the row's content
 * layout, edit button and default-address label, plus the address bean bound to it. The static
 * inflate methods build the row from activity_address_manager_list_item, and bind wraps a root
 * that is already inflated. Both paths go through DataBindingUtil, which creates the concrete
 * subclass that fills the text views. Callers set the bean with setData and use the view fields
 * directly.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.bean.UserAddressDataBean;

/**
 * Binding for activity_address_manager_list_item, one row of the address list: name, phone,
 * the joined address, the default mark and the edit button.
 */
public abstract class ActivityAddressManagerListItemBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout addressContentLayout;

    @NonNull
    public final TextView payAddressEdit;

    @NonNull
    public final TextView tvDefaultAddress;

    /**
     * Assigned by the subclass's setData and returned unchanged by getData; it is null until first
     * set.
     */
    @Bindable
    protected UserAddressDataBean mData;

    /**
     * The views arrive already looked up by the subclass, and _localFieldCount is the number of
     * observable fields the binding tracks.
     */
    protected ActivityAddressManagerListItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout addressContentLayout,
            TextView payAddressEdit,
            TextView tvDefaultAddress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addressContentLayout = addressContentLayout;
        this.payAddressEdit = payAddressEdit;
        this.tvDefaultAddress = tvDefaultAddress;
    }

    /**
     * Abstract so the concrete binding can mark the data dirty and schedule a rebind; null is
     * accepted.
     */
    public abstract void setData(@Nullable UserAddressDataBean data);

    @Nullable
    public UserAddressDataBean getData() {
        return mData;
    }

    @NonNull
    public static ActivityAddressManagerListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Passes the default binding component, which is null unless the app installed one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddressManagerListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityAddressManagerListItemBinding>inflate(inflater, R.layout.activity_address_manager_list_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAddressManagerListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddressManagerListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no layout params from a parent are applied and the caller
        // attaches the row itself.
        return DataBindingUtil.<ActivityAddressManagerListItemBinding>inflate(inflater, R.layout.activity_address_manager_list_item, null, false, bindingComponent);
    }

    public static ActivityAddressManagerListItemBinding bind(@NonNull View view) {
        // Same as the two-argument form, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of activity_address_manager_list_item.
     */
    public static ActivityAddressManagerListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityAddressManagerListItemBinding)bind(bindingComponent, view, R.layout.activity_address_manager_list_item);
    }
}
