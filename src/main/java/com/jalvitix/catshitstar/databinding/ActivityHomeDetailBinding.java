/*
 * Gives typed, final references to the views of the activity_home_detail layout, plus static entry
 * points that build an instance either by inflating that layout or by wrapping a view that is
 * already inflated. Every inflate and bind overload ends in DataBindingUtil with
 * R.layout.activity_home_detail. The concrete subclass that the library returns fills the fields
 * through the protected constructor. The class declares no bindable variables, so callers use it
 * only to reach views without findViewById lookups. Fields are set once in the constructor and
 * never reassigned.
 */
package com.jalvitix.catshitstar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvitix.catshitstar.R;

/**
 * Abstract so that only the implementing subclass can be built; callers receive it typed as this
 * class from inflate or bind.
 */
public abstract class ActivityHomeDetailBinding extends ViewDataBinding {
  /**
   * The view whose id is activity_home_detail; in the implementation it fills slot 1, so it is a
   * different view from the layout root, which is kept separately as slot 0.
   */
  @NonNull
  public final RelativeLayout activityHomeDetail;

  @NonNull
  public final ImageView addPrepareLike;

  @NonNull
  public final RelativeLayout appBar;

  @NonNull
  public final ImageView appBarBack;

  @NonNull
  public final ImageView appBarShare;

  @NonNull
  public final ImageView appBarSkip;

  @NonNull
  public final EditText etMsgContent;

  @NonNull
  public final ImageView homeDetailRemindToBuy;

  @NonNull
  public final ImageView homeDetailShoppingCart;

  @NonNull
  public final ImageView ivHolderDetail;

  @NonNull
  public final ImageView ivLikeArticle;

  @NonNull
  public final ImageView ivLine1;

  @NonNull
  public final ImageView ivLine2;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivMsgCancel;

  @NonNull
  public final ImageView ivPopLikeSuccess;

  @NonNull
  public final ImageView ivShadowBottom;

  @NonNull
  public final ImageView ivShadowDetail;

  @NonNull
  public final ImageView ivShadowDetailTop;

  @NonNull
  public final ImageView ivShareNotice;

  @NonNull
  public final ImageView ivStateBar;

  @NonNull
  public final ImageView ivTurnToChat;

  @NonNull
  public final LinearLayout llBtnRight;

  @NonNull
  public final LinearLayout llStyle1;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RelativeLayout rlBtnLeft;

  @NonNull
  public final RelativeLayout rlDetailBottom;

  @NonNull
  public final RelativeLayout rlHolderMonster;

  @NonNull
  public final RelativeLayout rlLeaveMsgLayout;

  @NonNull
  public final RelativeLayout rlNoNetwork;

  @NonNull
  public final RelativeLayout rlTurnToCart;

  @NonNull
  public final RelativeLayout rlVideoLayout;

  @NonNull
  public final RecyclerView rvHomeDetail;

  @NonNull
  public final SwipeRefreshLayout srlDetail;

  @NonNull
  public final TextView tvAddBtnPrice;

  @NonNull
  public final TextView tvBadgeCart;

  @NonNull
  public final TextView tvBadgeLike;

  @NonNull
  public final TextView tvBadgeMsg;

  @NonNull
  public final TextView tvBuyIt;

  @NonNull
  public final TextView tvCusSer;

  @NonNull
  public final TextView tvGroupBuy;

  @NonNull
  public final TextView tvGroupPrice;

  @NonNull
  public final TextView tvHolderDetail;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvMsgApply;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvStyle2;

  @NonNull
  public final TextView tvTitleDetail;

  @NonNull
  public final TextView tvWordsNum;

  /**
   * Takes every view by position in the same order as the fields, so the subclass must pass its
   * casts in exactly this order. Adding a view to the layout needs a new field, a new parameter
   * here, an assignment below and a matching cast in the subclass; otherwise the code will not
   * compile or a view lands in the wrong field.
   */
  protected ActivityHomeDetailBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout activityHomeDetail, ImageView addPrepareLike,
      RelativeLayout appBar, ImageView appBarBack, ImageView appBarShare, ImageView appBarSkip,
      EditText etMsgContent, ImageView homeDetailRemindToBuy, ImageView homeDetailShoppingCart,
      ImageView ivHolderDetail, ImageView ivLikeArticle, ImageView ivLine1, ImageView ivLine2,
      ImageView ivLoading, ImageView ivMsgCancel, ImageView ivPopLikeSuccess,
      ImageView ivShadowBottom, ImageView ivShadowDetail, ImageView ivShadowDetailTop,
      ImageView ivShareNotice, ImageView ivStateBar, ImageView ivTurnToChat, LinearLayout llBtnRight,
      LinearLayout llStyle1, ProgressBar pbLoading, RelativeLayout rlBtnLeft,
      RelativeLayout rlDetailBottom, RelativeLayout rlHolderMonster, RelativeLayout rlLeaveMsgLayout,
      RelativeLayout rlNoNetwork, RelativeLayout rlTurnToCart, RelativeLayout rlVideoLayout,
      RecyclerView rvHomeDetail, SwipeRefreshLayout srlDetail, TextView tvAddBtnPrice,
      TextView tvBadgeCart, TextView tvBadgeLike, TextView tvBadgeMsg, TextView tvBuyIt,
      TextView tvCusSer, TextView tvGroupBuy, TextView tvGroupPrice, TextView tvHolderDetail,
      TextView tvMsg, TextView tvMsgApply, TextView tvNotice, TextView tvRetry, TextView tvStyle2,
      TextView tvTitleDetail, TextView tvWordsNum) {
    // _localFieldCount is the number of observable fields the binding tracks; the implementation
    // passes 0 because this layout observes none.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityHomeDetail = activityHomeDetail;
    this.addPrepareLike = addPrepareLike;
    this.appBar = appBar;
    this.appBarBack = appBarBack;
    this.appBarShare = appBarShare;
    this.appBarSkip = appBarSkip;
    this.etMsgContent = etMsgContent;
    this.homeDetailRemindToBuy = homeDetailRemindToBuy;
    this.homeDetailShoppingCart = homeDetailShoppingCart;
    this.ivHolderDetail = ivHolderDetail;
    this.ivLikeArticle = ivLikeArticle;
    this.ivLine1 = ivLine1;
    this.ivLine2 = ivLine2;
    this.ivLoading = ivLoading;
    this.ivMsgCancel = ivMsgCancel;
    this.ivPopLikeSuccess = ivPopLikeSuccess;
    this.ivShadowBottom = ivShadowBottom;
    this.ivShadowDetail = ivShadowDetail;
    this.ivShadowDetailTop = ivShadowDetailTop;
    this.ivShareNotice = ivShareNotice;
    this.ivStateBar = ivStateBar;
    this.ivTurnToChat = ivTurnToChat;
    this.llBtnRight = llBtnRight;
    this.llStyle1 = llStyle1;
    this.pbLoading = pbLoading;
    this.rlBtnLeft = rlBtnLeft;
    this.rlDetailBottom = rlDetailBottom;
    this.rlHolderMonster = rlHolderMonster;
    this.rlLeaveMsgLayout = rlLeaveMsgLayout;
    this.rlNoNetwork = rlNoNetwork;
    this.rlTurnToCart = rlTurnToCart;
    this.rlVideoLayout = rlVideoLayout;
    this.rvHomeDetail = rvHomeDetail;
    this.srlDetail = srlDetail;
    this.tvAddBtnPrice = tvAddBtnPrice;
    this.tvBadgeCart = tvBadgeCart;
    this.tvBadgeLike = tvBadgeLike;
    this.tvBadgeMsg = tvBadgeMsg;
    this.tvBuyIt = tvBuyIt;
    this.tvCusSer = tvCusSer;
    this.tvGroupBuy = tvGroupBuy;
    this.tvGroupPrice = tvGroupPrice;
    this.tvHolderDetail = tvHolderDetail;
    this.tvMsg = tvMsg;
    this.tvMsgApply = tvMsgApply;
    this.tvNotice = tvNotice;
    this.tvRetry = tvRetry;
    this.tvStyle2 = tvStyle2;
    this.tvTitleDetail = tvTitleDetail;
    this.tvWordsNum = tvWordsNum;
  }

  /**
   * Uses the library's default binding component, so a caller that needs a custom component must
   * use the four-argument overload.
   */
  @NonNull
  public static ActivityHomeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHomeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates the layout and returns the binding registered for it, and the cast
    // holds only while R.layout.activity_home_detail maps to this class. When attachToRoot is
    // false, root only supplies layout parameters.
    return (ActivityHomeDetailBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_home_detail, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityHomeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component; the overload below fixes the parent and attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHomeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With a null parent and false, the inflated root gets no layout parameters from a parent and
    // is not attached anywhere, so the caller must add it or set it as content itself.
    return (ActivityHomeDetailBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_home_detail, null, false, bindingComponent);
  }

  /**
   * Wraps a view that was already inflated from this layout, such as one set with setContentView,
   * using the default component.
   */
  public static ActivityHomeDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityHomeDetailBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Delegates to ViewDataBinding.bind with this layout id, so the view is expected to be the
    // root of an activity_home_detail inflation.
    return (ActivityHomeDetailBinding)bind(bindingComponent, view, R.layout.activity_home_detail);
  }
}
