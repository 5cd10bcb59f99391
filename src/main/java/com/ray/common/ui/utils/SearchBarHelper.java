/*
 * Binds a search-style toolbar layout, found by fixed view ids, to one CallBack and sends its taps
 * and the keyboard search action there. Either constructor looks up the views once and keeps them.
 * The setters then change text, icons and visibility on those views, and each setter does nothing
 * when its view was not found. The left and right groups each stay visible while one of their
 * children is shown, and are hidden once both children are gone. Listeners read the callback only
 * when a tap happens, so setCallBack can be called before or after construction.
 */
package com.ray.common.ui.utils;

import android.content.Context;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ray.common.ui.R;

public class SearchBarHelper {
    /**
     * Sentinel for the image setters: any resource id at or below this value hides the icon
     * instead of loading it.
     */
    public static final int INVALID_RES = -1;
    private Toolbar toolbar;
    private View leftTitleLayout;
    private TextView leftTitleTv;
    private ImageView leftTitleImg;
    private View rightTitleLayout;
    private TextView rightTitleTv;
    private ImageView rightTitleImg;
    private EditText titleSearchEdt;//搜索框输入/输出
    private ImageView clearImg;//清除输入按钮
    private Context context;
    /**
     * Read only when a tap or search happens. Until setCallBack supplies one, the listeners that
     * forward to it do nothing.
     */
    private CallBack callBack;

    /**
     * Looks up every view in the activity's content, and any lookup may yield null if the layout
     * lacks that id. Listeners and action bar setup happen only when the toolbar exists; without
     * it the helper just holds the views for the setters.
     */
    public SearchBarHelper(AppCompatActivity activity) {
        context = activity;
        toolbar = activity.findViewById(R.id.tool_bar);
        leftTitleLayout = activity.findViewById(R.id.title_left_layout);
        leftTitleTv = activity.findViewById(R.id.title_left_tv);
        leftTitleImg = activity.findViewById(R.id.title_left_icon);
        titleSearchEdt = activity.findViewById(R.id.title_search_edt);
        clearImg = activity.findViewById(R.id.iv_clear);
        rightTitleLayout = activity.findViewById(R.id.title_right_layout);
        rightTitleTv = activity.findViewById(R.id.title_right_tv);
        rightTitleImg = activity.findViewById(R.id.title_right_icon);

        if (toolbar != null) {
            // The toolbar must become the support action bar before getSupportActionBar can return
            // it for the display flags set at the end.
            activity.setSupportActionBar(toolbar);

            final ActionBar supportActionBar = activity.getSupportActionBar();

            // Pressing the toolbar's own navigation icon, if one is shown, finishes the activity
            // directly without going through the callback.
            toolbar.setNavigationOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.finish();
                        }
                    });
            if (leftTitleImg != null) {
                leftTitleImg.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (callBack != null) {
                                callBack.onTitleLeftClick(v);
                            }
                        }
                    });
            }
            if (leftTitleTv != null) {
                leftTitleTv.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (callBack != null) {
                                callBack.onTitleLeftTextClick(v);
                            }
                        }
                    });
            }
            if (clearImg != null) {
                clearImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Emptying the field also fires the watcher below, which hides the button
                        // too because the new length is 0.
                        titleSearchEdt.setText("");
                        clearImg.setVisibility(View.GONE);
                    }
                });
            }
            if (titleSearchEdt != null) {
                titleSearchEdt.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The clear button follows the text: typing "a" makes it visible, and
                        // deleting back to length 0 hides it again.
                        if (clearImg != null) {
                            clearImg.setVisibility(s.toString().length() > 0 ? View.VISIBLE : View.GONE);
                        }
                    }
                });

                titleSearchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // The keyboard search key reuses the right-button callback with the typed
                        // text, so pressing search and tapping the right group reach the same
                        // handler. Other IME actions are ignored.
                        if(actionId == EditorInfo.IME_ACTION_SEARCH && callBack != null) {
                            callBack.onTitleRightClick(v, titleSearchEdt.getText().toString());
                        }
                        // Returning false leaves the action unconsumed, so the editor still
                        // applies its default handling. The boolean returned by the callback is
                        // not used.
                        return false;
                    }
                });
            }
            if (rightTitleLayout != null) {
                rightTitleLayout.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (callBack != null) {
                                    // Sends an empty word rather than null when no search field
                                    // was found.
                                    callBack.onTitleRightClick(v, titleSearchEdt != null ? titleSearchEdt.getText().toString() : "");
                                }
                            }
                        });
            }
            if (supportActionBar != null) {
                // Home/up and the framework title are turned off so the toolbar shows only the
                // custom left, search and right views.
                supportActionBar.setDisplayHomeAsUpEnabled(false);
                supportActionBar.setHomeButtonEnabled(false);
                supportActionBar.setDisplayShowTitleEnabled(false);
            }
        }
    }

    /**
     * 傻瓜式用法，控件的点击事件将回调给CallBack
     */
    public SearchBarHelper(Context context, View container) {
        // Looks up views under the given container instead of an activity and does not touch any
        // action bar. Only the left image and the right group get listeners here; the clear
        // button, text watcher and keyboard search are not wired. As a result the clear button
        // keeps whatever visibility the layout gives it.
        this.context = context;
        toolbar = container.findViewById(R.id.tool_bar);

        leftTitleLayout = container.findViewById(R.id.title_left_layout);
        leftTitleTv = container.findViewById(R.id.title_left_tv);
        leftTitleImg = container.findViewById(R.id.title_left_icon);
        titleSearchEdt = container.findViewById(R.id.title_search_edt);
        clearImg = container.findViewById(R.id.iv_clear);
        rightTitleLayout = container.findViewById(R.id.title_right_layout);
        rightTitleTv = container.findViewById(R.id.title_right_tv);
        rightTitleImg = container.findViewById(R.id.title_right_icon);

        if (toolbar != null) {
            if (leftTitleImg != null) {
                leftTitleImg.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (callBack != null) {
                                    callBack.onTitleLeftClick(v);
                                }
                            }
                        });
            }
            if (rightTitleLayout != null) {
                rightTitleLayout.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (callBack != null) {
                                    callBack.onTitleRightClick(v, titleSearchEdt != null ? titleSearchEdt.getText().toString() : "");
                                }
                            }
                        });
            }
        }
    }

    /**
     * 初始化
     *
     * @param showBack     是否需要显示返回按钮
     * @param rightResId   右侧按钮图标  ResId. 为{@code TitleBarHelper.INVALID_RES }则不显示
     */
    public void init(boolean showBack, CharSequence hint, int rightResId) {
        // The left icon comes from the theme or is hidden. The right image is hidden when
        // rightResId is INVALID_RES or lower, which also hides the right group if its text is
        // gone.
        initTitleLeft(showBack);
        setTitleRightImg(rightResId);
    }

    /**
     * 初始化
     *
     * @param showBack 是否需要显示返回按钮
     * @param right    右侧文本按钮
     */
    public void init(boolean showBack, CharSequence title, CharSequence right) {
        // Same left setup as above. An empty or null right text hides the text and, if the right
        // image is absent or gone, the whole right group.
        initTitleLeft(showBack);
        setTitleRightText(right);
    }

    /**
     * Resolves the back icon from the theme attribute comui_toolbar_backSrc on the stored context,
     * following references because resolveRefs is true.
     */
    private void initTitleLeft(boolean showBack) {
        if (showBack) {                                 //设置返回按钮图标
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.comui_toolbar_backSrc,
                    typedValue, true);
            // If the theme lacks the attribute, the fresh TypedValue keeps resourceId 0. Since 0
            // is above INVALID_RES, setTitleLeftImg takes its show branch.
            int backRes = typedValue.resourceId;
            setTitleLeftImg(backRes);
        } else {
            setTitleLeftImg(INVALID_RES);
        }
    }

    /**
     * Text and image on the left are exclusive. Non-empty text shows the text, hides the image and
     * shows the group. Empty or null text hides the text and brings the image back if it was gone,
     * or hides the group when no image view exists. For example, setTitleLeftText("Back") followed
     * by setTitleLeftText("") returns to the icon.
     */
    public void setTitleLeftText(CharSequence text) {
        if (leftTitleTv == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            leftTitleTv.setVisibility(View.GONE);
            if (leftTitleImg == null) {
                if (leftTitleLayout != null) {
                    leftTitleLayout.setVisibility(View.GONE);
                }
            } else {
                if (leftTitleImg.getVisibility() == View.GONE) {
                    leftTitleImg.setVisibility(View.VISIBLE);
                }
            }
        } else {
            leftTitleTv.setText(text);
            leftTitleTv.setVisibility(View.VISIBLE);
            if (leftTitleImg != null) {
                leftTitleImg.setVisibility(View.GONE);
            }
            if (leftTitleLayout != null) {
                leftTitleLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public View getRightTitleLayout() {
        return rightTitleLayout;
    }

    /**
     * Unlike the left side, text and image on the right can be shown together; showing text never
     * hides the image.
     */
    public void setTitleRightText(CharSequence text) {
        if (rightTitleTv == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            rightTitleTv.setVisibility(View.GONE);
            // The group is hidden only when neither child is still visible, so an icon-only right
            // side survives clearing the text.
            if (rightTitleImg == null || rightTitleImg.getVisibility() == View.GONE) {
                if (rightTitleLayout != null) {
                    rightTitleLayout.setVisibility(View.GONE);
                }
            }
        } else {
            rightTitleTv.setText(text);
            rightTitleTv.setVisibility(View.VISIBLE);
            if (rightTitleLayout != null) {
                rightTitleLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Hides the icon for res <= INVALID_RES, e.g. -1, and hides the left group only if the left
     * text is absent or gone. Any larger id, including 0, is loaded and makes both the icon and
     * the group visible. Showing the icon does not hide the left text.
     */
    public void setTitleLeftImg(int res) {
        if (leftTitleImg == null) {
            return;
        }
        if (res <= INVALID_RES) {
            leftTitleImg.setVisibility(View.GONE);
            if (leftTitleTv == null || leftTitleTv.getVisibility() == View.GONE) {
                if (leftTitleLayout != null) {
                    leftTitleLayout.setVisibility(View.GONE);
                }
            }
        } else {
            leftTitleImg.setImageResource(res);
            leftTitleImg.setVisibility(View.VISIBLE);
            if (leftTitleLayout != null) {
                leftTitleLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Mirrors setTitleLeftImg for the right group: -1 hides the icon, and also the group if the
     * right text is gone; a real id shows both.
     */
    public void setTitleRightImg(int res) {
        if (rightTitleImg == null) {
            return;
        }
        if (res <= INVALID_RES) {
            rightTitleImg.setVisibility(View.GONE);
            if (rightTitleTv == null || rightTitleTv.getVisibility() == View.GONE) {
                if (rightTitleLayout != null) {
                    rightTitleLayout.setVisibility(View.GONE);
                }
            }
        } else {
            rightTitleImg.setImageResource(res);
            rightTitleImg.setVisibility(View.VISIBLE);
            if (rightTitleLayout != null) {
                rightTitleLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setHint(CharSequence text) {
        if (titleSearchEdt != null) {
            titleSearchEdt.setHint(text);
        }
    }

    public ImageView getRightTitleImg() {
        return rightTitleImg;
    }

    /**
     * Only the group's enabled flag changes; its children keep their own state.
     */
    public void setRightEnable(boolean enable) {
        if (rightTitleLayout != null) {
            rightTitleLayout.setEnabled(enable);
        }
    }

    /**
     * Simulates a tap on the left image. It reaches onTitleLeftClick only if the toolbar existed
     * at construction, so that the listener was set.
     */
    public void performLeftClick() {
        if (leftTitleImg != null) {
            leftTitleImg.performClick();
        }
    }

    /**
     * Goes through the right group's listener, so the callback receives the field's current text,
     * or an empty string when there is no field.
     */
    public void performRightClick() {
        if (rightTitleLayout != null) {
            rightTitleLayout.performClick();
        }
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Changes only the icon's visibility. Unlike setTitleLeftImg, it leaves the group's visibility
     * and the left text alone.
     */
    public void showLeftIcon(boolean show){
        if(leftTitleImg != null){
            leftTitleImg.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void showRightIcon(boolean show){
        if(rightTitleImg != null){
            rightTitleImg.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Receives the toolbar events. onTitleRightClick gets taps on the right group and, with the
     * activity constructor, the keyboard search action too, each with the current search text.
     * This helper does not read its return value.
     */
    public interface CallBack {

        void onTitleLeftClick(View v);

        /**
         * Fired for taps on the left text, which only the activity constructor wires.
         */
        void onTitleLeftTextClick(View v);

        boolean onTitleRightClick(View v, String word);
    }
}
