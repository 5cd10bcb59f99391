/*
 * ButterKnife binding for CommentActivity: the constructor looks up the recycler view and the
 * reply box into the activity's fields, and wires the back, share and reply-send views to their
 * @OnClick methods. The three clicked views are kept in fields so unbind can detach their
 * listeners and null every reference. Construct it once after the layout is set and unbind it
 * once; a second unbind throws.
 */
package com.jalvitix.catshitstar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvitix.catshitstar.R;

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  private View view2131296726;

  private View view2131296400;

  private View view2131298272;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    // With no source view given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception if the id is missing from the layout or, here, has the
    // wrong type; the string names the field in that message.
    target.rv_comment_detail = Utils.findRequiredViewAsType(source, R.id.rv_comment_detail, "field 'rv_comment_detail'", RecyclerView.class);
    target.et_reply_comment = Utils.findRequiredViewAsType(source, R.id.et_reply_comment, "field 'et_reply_comment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick_back'");
    view2131296726 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a rapid double tap runs the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_back(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_bar_share, "method 'onClick_Share'");
    view2131296400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_Share(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_replay_comment, "method 'onClick_replay_comment'");
    view2131298272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_replay_comment(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a second unbind hits the check above.
    this.target = null;

    target.rv_comment_detail = null;
    target.et_reply_comment = null;

    view2131296726.setOnClickListener(null);
    view2131296726 = null;
    view2131296400.setOnClickListener(null);
    view2131296400 = null;
    view2131298272.setOnClickListener(null);
    view2131298272 = null;
  }
}
