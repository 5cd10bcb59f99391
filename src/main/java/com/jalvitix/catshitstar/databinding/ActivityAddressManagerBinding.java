/*
 * Holds typed references to the address list screen's views and a bindable reference to
 * AddressManagerActivity. Static factories inflate or bind activity_address_manager through
 * DataBindingUtil. The activity is set through the abstract setter, and the subclass uses it to
 * wire the screen's click handlers.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.AddressManagerActivity;

public abstract class ActivityAddressManagerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout activityAddressManager;

  @NonNull
  public final TextView addressManagerAdd;

  @NonNull
  public final ImageView addressManagerBack;

  @NonNull
  public final ListView addressManagerListView;

  @NonNull
  public final RelativeLayout appBar;

  @NonNull
  public final TextView tvAddAddress;

  /**
   * Null until set; while it is null the subclass leaves the clickable views without a listener.
   */
  @Bindable
  protected AddressManagerActivity mActivity;

  /**
   * Receives views already found in the inflated layout; the subclass passes 0 for
   * _localFieldCount because it observes no fields.
   */
  protected ActivityAddressManagerBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout activityAddressManager, TextView addressManagerAdd,
      ImageView addressManagerBack, ListView addressManagerListView, RelativeLayout appBar,
      TextView tvAddAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityAddressManager = activityAddressManager;
    this.addressManagerAdd = addressManagerAdd;
    this.addressManagerBack = addressManagerBack;
    this.addressManagerListView = addressManagerListView;
    this.appBar = appBar;
    this.tvAddAddress = tvAddAddress;
  }

  /**
   * The subclass marks the value changed and requests a rebind here, so the click listeners are
   * attached again.
   */
  public abstract void setActivity(@Nullable AddressManagerActivity activity);

  @Nullable
  public AddressManagerActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityAddressManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAddressManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout resource decides which binding is created, so the cast holds only for
    // activity_address_manager.
    return DataBindingUtil.<ActivityAddressManagerBinding>inflate(inflater, R.layout.activity_address_manager, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityAddressManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAddressManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ActivityAddressManagerBinding>inflate(inflater, R.layout.activity_address_manager, null, false, bindingComponent);
  }

  /**
   * Binds a view tree already inflated from activity_address_manager, using the default component.
   */
  public static ActivityAddressManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAddressManagerBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityAddressManagerBinding)bind(bindingComponent, view, R.layout.activity_address_manager);
  }
}
