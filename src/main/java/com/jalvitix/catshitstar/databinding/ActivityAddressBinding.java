/*
 * Holds typed references to the views of the address edit layout and one bindable flag, isAdd.
 * Static factories inflate or bind activity_address through DataBindingUtil. The concrete subclass
 * passes the views in through the constructor, and they stay fixed for the life of the binding.
 * isAdd is changed only through the abstract setter, so the subclass can mark it changed and
 * schedule a rebind.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvitix.catshitstar.R;

public abstract class ActivityAddressBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout activityAddress;

  @NonNull
  public final RelativeLayout addressDistrictLayout;

  @NonNull
  public final CheckBox addressUserAcquiescence;

  @NonNull
  public final TextView addressUserDetailAddressImg;

  @NonNull
  public final EditText addressUserDetailAddressTv;

  @NonNull
  public final TextView addressUserDistrictImg;

  @NonNull
  public final TextView addressUserDistrictTv;

  @NonNull
  public final TextView addressUserNameImg;

  @NonNull
  public final EditText addressUserNameTv;

  @NonNull
  public final TextView addressUserPhoneImg;

  @NonNull
  public final EditText addressUserPhoneTv;

  @NonNull
  public final RelativeLayout appBar;

  @NonNull
  public final ImageView createAddressBack;

  @NonNull
  public final TextView createAddressSave;

  @NonNull
  public final ImageView ivAddressIcon;

  @NonNull
  public final TextView line;

  @NonNull
  public final TextView line1;

  @NonNull
  public final TextView line2;

  @NonNull
  public final TextView line3;

  /**
   * Row whose visibility the subclass ties to isAdd.
   */
  @NonNull
  public final LinearLayout llSetDefault;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvAddAddress;

  @NonNull
  public final TextView tvSetDefault;

  @NonNull
  public final TextView tvTitleAddress;

  /**
   * Null until set; the subclass treats null as false when it applies the flag.
   */
  @Bindable
  protected Boolean mIsAdd;

  /**
   * Takes every view already found in the inflated layout; _localFieldCount is the number of
   * observable fields the binding tracks, and the subclass passes 0.
   */
  protected ActivityAddressBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout activityAddress, RelativeLayout addressDistrictLayout,
      CheckBox addressUserAcquiescence, TextView addressUserDetailAddressImg,
      EditText addressUserDetailAddressTv, TextView addressUserDistrictImg,
      TextView addressUserDistrictTv, TextView addressUserNameImg, EditText addressUserNameTv,
      TextView addressUserPhoneImg, EditText addressUserPhoneTv, RelativeLayout appBar,
      ImageView createAddressBack, TextView createAddressSave, ImageView ivAddressIcon,
      TextView line, TextView line1, TextView line2, TextView line3, LinearLayout llSetDefault,
      RelativeLayout rlContent, TextView tvAddAddress, TextView tvSetDefault,
      TextView tvTitleAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityAddress = activityAddress;
    this.addressDistrictLayout = addressDistrictLayout;
    this.addressUserAcquiescence = addressUserAcquiescence;
    this.addressUserDetailAddressImg = addressUserDetailAddressImg;
    this.addressUserDetailAddressTv = addressUserDetailAddressTv;
    this.addressUserDistrictImg = addressUserDistrictImg;
    this.addressUserDistrictTv = addressUserDistrictTv;
    this.addressUserNameImg = addressUserNameImg;
    this.addressUserNameTv = addressUserNameTv;
    this.addressUserPhoneImg = addressUserPhoneImg;
    this.addressUserPhoneTv = addressUserPhoneTv;
    this.appBar = appBar;
    this.createAddressBack = createAddressBack;
    this.createAddressSave = createAddressSave;
    this.ivAddressIcon = ivAddressIcon;
    this.line = line;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.llSetDefault = llSetDefault;
    this.rlContent = rlContent;
    this.tvAddAddress = tvAddAddress;
    this.tvSetDefault = tvSetDefault;
    this.tvTitleAddress = tvTitleAddress;
  }

  /**
   * The subclass records the change and requests a rebind here, so assign through this method
   * rather than to mIsAdd directly, or the views will not update.
   */
  public abstract void setIsAdd(@Nullable Boolean isAdd);

  @Nullable
  public Boolean getIsAdd() {
    return mIsAdd;
  }

  @NonNull
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout resource decides which binding is created, so the cast to this type holds only
    // for activity_address.
    return DataBindingUtil.<ActivityAddressBinding>inflate(inflater, R.layout.activity_address, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ActivityAddressBinding>inflate(inflater, R.layout.activity_address, null, false, bindingComponent);
  }

  /**
   * Binds a view tree already inflated from activity_address, using the default component.
   */
  public static ActivityAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAddressBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityAddressBinding)bind(bindingComponent, view, R.layout.activity_address);
  }
}
