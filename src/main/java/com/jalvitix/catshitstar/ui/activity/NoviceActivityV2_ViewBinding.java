/*
 * Connects the activity's list and indicator fields to views in its layout. It also routes clicks
 * on the iv_yiyuangou view to onClick_YiyuanGo through a debouncing listener. unbind reverses all
 * of this and can succeed only once.
 */
package com.jalvitix.catshitstar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvitix.catshitstar.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class NoviceActivityV2_ViewBinding implements Unbinder {

  private NoviceActivityV2 target;

  private View ivYiyuangouView;

  @UiThread
  public NoviceActivityV2_ViewBinding(NoviceActivityV2 target) {
    // When only the activity is given, the window's decor view is used as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoviceActivityV2_ViewBinding(final NoviceActivityV2 target, View view) {
    this.target = target;

    // A required lookup throws if the id is missing or the view has a different type, so the
    // layout must contain both views.
    target.rv_novice=Utils.findRequiredViewAsType(view, R.id.rv_novice, "field 'rv_novice'", RecyclerView.class);
    target.root_magic_indicator=Utils.findRequiredViewAsType(view, R.id.root_magic_indicator, "field \'root_magic_indicator\'", MagicIndicator.class);

    View view2;
    // butterknife  快速进入界面
    view2 = Utils.findRequiredView(view, R.id.iv_yiyuangou, "method 'onClick_YiyuanGo'");
    ivYiyuangouView = view2;
    // The debouncing listener ignores quick repeated taps, so a double tap scrolls only once.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick_YiyuanGo();
      }
    });
  }

  @CallSuper
  public void unbind() {
    NoviceActivityV2 target = this.target;
    // A second unbind call throws, because the target has already been cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;
      target.rv_novice = null;
      target.root_magic_indicator = null;

      // Removing the listener stops the view from keeping a reference to the activity.
      this.ivYiyuangouView.setOnClickListener((View.OnClickListener)null);
      this.ivYiyuangouView = null;
    }
  }
}
