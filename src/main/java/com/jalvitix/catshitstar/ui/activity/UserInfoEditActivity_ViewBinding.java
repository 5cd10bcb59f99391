/*
 * Wires four views of a UserInfoEditActivity to its handler methods and later removes those links.
 * The constructor finds each view under the source root, keeps it in a field, and attaches a
 * debounced click listener to three of them; the name input instead gets a TextWatcher that
 * forwards only onTextChanged. unbind may run just once: it clears the target first, then detaches
 * every listener from the stored views so nothing keeps calling the activity.
 */
package com.jalvitix.catshitstar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvitix.catshitstar.R;

public class UserInfoEditActivity_ViewBinding implements Unbinder {
  private UserInfoEditActivity target;

  private View view7f0908a5;

  private View view7f0908a9;

  private View view7f09035a;

  private View view7f09044c;

  private TextWatcher view7f09044cTextWatcher;

  @UiThread
  public UserInfoEditActivity_ViewBinding(UserInfoEditActivity target) {
    // Uses the window's decor view as the search root, so the ids are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoEditActivity_ViewBinding(final UserInfoEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source; the text names the bound method
    // for that error message.
    view = Utils.findRequiredView(source, R.id.user_back, "method 'onClickBack'");
    view7f0908a5 = view;
    // The debouncing listener swallows rapid repeat taps, so a double tap on back triggers
    // onClickBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_save, "method 'onClick_userSave'");
    view7f0908a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_userSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_headLayout, "method 'onClick_HeadLayout'");
    view7f09035a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_HeadLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_input_user_name, "method 'onTextChangedPwd'");
    view7f09044c = view;
    // The watcher is kept in a field because unbind must remove this same instance from the text
    // view.
    view7f09044cTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // The three ints are the TextWatcher start, before and count values, passed through
        // unchanged.
        target.onTextChangedPwd((CharSequence) p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f09044cTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target doubles as the bound flag, so a second unbind call fails here instead of touching
    // already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0908a5.setOnClickListener(null);
    view7f0908a5 = null;
    view7f0908a9.setOnClickListener(null);
    view7f0908a9 = null;
    view7f09035a.setOnClickListener(null);
    view7f09035a = null;
    ((TextView) view7f09044c).removeTextChangedListener(view7f09044cTextWatcher);
    view7f09044cTextWatcher = null;
    view7f09044c = null;
  }
}
