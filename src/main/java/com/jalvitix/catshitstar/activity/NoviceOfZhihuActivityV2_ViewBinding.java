package com.jalvitix.catshitstar.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvitix.catshitstar.R;

public class NoviceOfZhihuActivityV2_ViewBinding implements Unbinder {
  private NoviceOfZhihuActivityV2 target;

  private View getCouponView;

  @UiThread
  public NoviceOfZhihuActivityV2_ViewBinding(NoviceOfZhihuActivityV2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoviceOfZhihuActivityV2_ViewBinding(final NoviceOfZhihuActivityV2 target, View source) {
    this.target = target;

    View view;
    target.rv_goods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rv_goods'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_getCoupon, "method 'onClickGetCoupon'");
    getCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickGetCoupon(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoviceOfZhihuActivityV2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_goods = null;

    getCouponView.setOnClickListener(null);
    getCouponView = null;
  }
}
