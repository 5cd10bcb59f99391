/*
 * Declares the typed view holder for one valid shopping-cart row. It keeps final references to
 * sixteen views of the shopping_cart_valid_list_item layout and to the row's ValidListBean. The
 * static inflate and bind helpers go through DataBindingUtil with that layout id and cast the
 * result to this type, so the binding class that DataBindingUtil builds for the layout must extend
 * this class. Callers set the bean with setData, which the subclass implements so that it
 * schedules a rebind, and getData returns the last bean set.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.bean.ShoppingCartDataBean;

public abstract class ShoppingCartValidListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDividerLineCart;
  @NonNull
  public final RelativeLayout rlContentAdd;
  @NonNull
  public final RelativeLayout rlValidContent;
  @NonNull
  public final RelativeLayout rlValidItem;
  @NonNull
  public final CheckBox shoppingCartListItemSelectCb;
  @NonNull
  public final TextView shoppingCartValidListItemAdd;
  @NonNull
  public final TextView shoppingCartValidListItemCount;
  @NonNull
  public final TextView shoppingCartValidListItemDelet;
  @NonNull
  public final ImageView shoppingCartValidListItemImg;
  @NonNull
  public final TextView shoppingCartValidListItemIncrease;
  @NonNull
  public final TextView shoppingCartValidListItemName;
  @NonNull
  public final TextView shoppingCartValidListItemPrice;
  @NonNull
  public final TextView tvEventStatus;
  @NonNull
  public final TextView tvNumCart;
  @NonNull
  public final TextView tvSkuStatus;
  @NonNull
  public final TextView tvTypeCartItem;
  @Bindable
  protected ShoppingCartDataBean.ValidListBean mData;

  /**
   * Receives views that the subclass has already located and stores each one in its public field.
   * _localFieldCount tells ViewDataBinding how many observed fields the subclass tracks.
   */
  protected ShoppingCartValidListItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivDividerLineCart, RelativeLayout rlContentAdd,
      RelativeLayout rlValidContent, RelativeLayout rlValidItem, CheckBox shoppingCartListItemSelectCb,
      TextView shoppingCartValidListItemAdd, TextView shoppingCartValidListItemCount,
      TextView shoppingCartValidListItemDelet, ImageView shoppingCartValidListItemImg,
      TextView shoppingCartValidListItemIncrease, TextView shoppingCartValidListItemName,
      TextView shoppingCartValidListItemPrice, TextView tvEventStatus, TextView tvNumCart,
      TextView tvSkuStatus, TextView tvTypeCartItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDividerLineCart = ivDividerLineCart;
    this.rlContentAdd = rlContentAdd;
    this.rlValidContent = rlValidContent;
    this.rlValidItem = rlValidItem;
    this.shoppingCartListItemSelectCb = shoppingCartListItemSelectCb;
    this.shoppingCartValidListItemAdd = shoppingCartValidListItemAdd;
    this.shoppingCartValidListItemCount = shoppingCartValidListItemCount;
    this.shoppingCartValidListItemDelet = shoppingCartValidListItemDelet;
    this.shoppingCartValidListItemImg = shoppingCartValidListItemImg;
    this.shoppingCartValidListItemIncrease = shoppingCartValidListItemIncrease;
    this.shoppingCartValidListItemName = shoppingCartValidListItemName;
    this.shoppingCartValidListItemPrice = shoppingCartValidListItemPrice;
    this.tvEventStatus = tvEventStatus;
    this.tvNumCart = tvNumCart;
    this.tvSkuStatus = tvSkuStatus;
    this.tvTypeCartItem = tvTypeCartItem;
  }

  /**
   * The subclass implements this to store the bean and request a rebind, so the views change on
   * the next binding pass and not at once. A null bean is accepted.
   */
  public abstract void setData(@Nullable ShoppingCartDataBean.ValidListBean data);

  @Nullable
  public ShoppingCartDataBean.ValidListBean getData() {
    return mData;
  }

  @NonNull
  public static ShoppingCartValidListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent. The attach rules follow LayoutInflater: when
    // attachToRoot is true, the row view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShoppingCartValidListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds only while shopping_cart_valid_list_item is a data-binding layout whose
    // binding class extends this one. Otherwise a ClassCastException is thrown here.
    return (ShoppingCartValidListItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.shopping_cart_valid_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static ShoppingCartValidListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShoppingCartValidListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent, so no layout params from a container are applied; the caller adds
    // the returned root view wherever it is needed.
    return (ShoppingCartValidListItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.shopping_cart_valid_list_item, null, false, component);
  }

  /**
   * Wraps a row view that is already inflated instead of inflating a new one.
   */
  public static ShoppingCartValidListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ShoppingCartValidListItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Looks up or creates the binding for the view with this layout id. The view must come from
    // shopping_cart_valid_list_item for the cast to hold.
    return (ShoppingCartValidListItemBinding)bind(component, view, R.layout.shopping_cart_valid_list_item);
  }
}
