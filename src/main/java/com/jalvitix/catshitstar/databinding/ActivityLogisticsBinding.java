/*
 * Typed handle to the activity_logistics layout. It holds five final view fields filled once by
 * the subclass constructor, plus a bindable title string that the subclass sets through setTitle
 * and any caller can read through getTitle. The inflate and bind overloads all end in
 * DataBindingUtil with R.layout.activity_logistics, using the default binding component unless one
 * is passed.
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
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalvitix.catshitstar.R;

public abstract class ActivityLogisticsBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout activityLogistics;

  @NonNull
  public final RelativeLayout appBar;

  @NonNull
  public final ImageView appBarBack;

  @NonNull
  public final WebView logisticsWeb;

  @NonNull
  public final ImageView stateTab;

  /**
   * Backing value for the title variable; it stays null until something assigns it, and getTitle
   * returns it as is.
   */
  @Bindable
  protected String mTitle;

  /**
   * Views are taken in field order, so the subclass must pass them by position in the same
   * sequence.
   */
  protected ActivityLogisticsBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout activityLogistics, RelativeLayout appBar,
      ImageView appBarBack, WebView logisticsWeb, ImageView stateTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityLogistics = activityLogistics;
    this.appBar = appBar;
    this.appBarBack = appBarBack;
    this.logisticsWeb = logisticsWeb;
    this.stateTab = stateTab;
  }

  /**
   * The concrete subclass implements this and decides how the value reaches mTitle and the views.
   */
  public abstract void setTitle(@Nullable String Title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityLogisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLogisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityLogisticsBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_logistics, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityLogisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLogisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With a null parent and no attachment, the caller must place the returned root view itself.
    return (ActivityLogisticsBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_logistics, null, false, bindingComponent);
  }

  public static ActivityLogisticsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLogisticsBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view should be the root of an activity_logistics inflation so that the lookup matches
    // this layout id.
    return (ActivityLogisticsBinding)bind(bindingComponent, view, R.layout.activity_logistics);
  }
}
