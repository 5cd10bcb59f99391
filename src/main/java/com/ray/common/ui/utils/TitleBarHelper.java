/*
 * Binds a plain title toolbar, found by fixed view ids, to one CallBack that receives taps on the
 * centre title, the left icon, the right group and, with the activity constructor, the left text.
 * A constructor locates the views once, and the setters then change text, images and visibility;
 * each setter does nothing when its view is absent. The left and right groups stay visible while a
 * child is shown and are hidden once both children are gone. DefaultCallBack is a ready handler
 * that closes the activity from the left side.
 */
package com.ray.common.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ray.common.ui.R;

public class TitleBarHelper {
    /**
     * Sentinel for the image setters: any resource id at or below this value hides the icon
     * instead of loading it.
     */
    public static final int INVALID_RES = -1;
    private Toolbar toolbar;
    private TextView titleTv;
    private View leftTitleLayout;
    private TextView leftTitleTv;
    private ImageView leftTitleImg;
    private View rightTitleLayout;
    private TextView rightTitleTv;
    private ImageView rightTitleImg;
    private Context context;
    /**
     * Read only when a tap happens, so setCallBack can follow construction; while it is null, taps
     * do nothing.
     */
    private CallBack callBack;

    /**
     * Looks up the views in the activity's content, and any of them may be null. Nothing is wired
     * or configured unless the toolbar exists.
     */
    public TitleBarHelper(AppCompatActivity activity) {
        context = activity;
        toolbar = activity.findViewById(R.id.tool_bar);
        titleTv = activity.findViewById(R.id.title_tv);
        leftTitleLayout = activity.findViewById(R.id.title_left_layout);
        leftTitleTv = activity.findViewById(R.id.title_left_tv);
        leftTitleImg = activity.findViewById(R.id.title_left_icon);
        rightTitleLayout = activity.findViewById(R.id.title_right_layout);
        rightTitleTv = activity.findViewById(R.id.title_right_tv);
        rightTitleImg = activity.findViewById(R.id.title_right_icon);
        if (toolbar != null) {
            if (titleTv != null) {
                titleTv.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (callBack != null) {
                                    callBack.onTitleClick(v);
                                }
                            }
                        });
                // Copies the activity's current title into the centre text view so it shows before
                // any setTitle call. A null title keeps whatever text the layout set.
                CharSequence title = activity.getTitle();
                if(title != null){
                    titleTv.setText(title);
                }
            }
            // The toolbar must be the support action bar before getSupportActionBar can return it
            // for the display flags below.
            activity.setSupportActionBar(toolbar);

            final ActionBar supportActionBar = activity.getSupportActionBar();

            // The toolbar's own navigation icon, if shown, finishes the activity directly without
            // going through the callback.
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
            if (rightTitleLayout != null) {
                rightTitleLayout.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (callBack != null) {
                                    // Right taps pass only the view; there is no search text here.
                                    callBack.onTitleRightClick(v);
                                }
                            }
                        });
            }
            if (supportActionBar != null) {
                supportActionBar.setDisplayHomeAsUpEnabled(false);
                supportActionBar.setHomeButtonEnabled(false);
                // Turning off the framework title keeps the toolbar from drawing its own title
                // next to titleTv.
                supportActionBar.setDisplayShowTitleEnabled(false);
            }
        }
    }

    /**
     * 傻瓜式用法，控件的点击事件将回调给CallBack
     */
    public TitleBarHelper(Context context, View container) {
        // Looks up views under the container and does not set up an action bar or copy any
        // activity title. Only the title, the left image and the right group get listeners; left
        // text taps are not forwarded here.
        this.context = context;
        toolbar = container.findViewById(R.id.tool_bar);
        titleTv = container.findViewById(R.id.title_tv);
        leftTitleLayout = container.findViewById(R.id.title_left_layout);
        leftTitleTv = container.findViewById(R.id.title_left_tv);
        leftTitleImg = container.findViewById(R.id.title_left_icon);
        rightTitleLayout = container.findViewById(R.id.title_right_layout);
        rightTitleTv = container.findViewById(R.id.title_right_tv);
        rightTitleImg = container.findViewById(R.id.title_right_icon);

        if (toolbar != null) {
            if (titleTv != null) {
                titleTv.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (callBack != null) {
                                    callBack.onTitleClick(v);
                                }
                            }
                        });
            }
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
                                    callBack.onTitleRightClick(v);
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
     * @param title        标题文本
     * @param rightResId   右侧按钮图标  ResId. 为{@code TitleBarHelper.INVALID_RES }则不显示
     */
    public void init(boolean showBack, CharSequence title, int rightResId) {
        // Each step touches separate views: left group, right group, then centre title. Their
        // order therefore does not change the result.
        initTitleLeft(showBack);
        setTitleRightImg(rightResId);
        setTitle(title);
    }

    /**
     * 初始化
     *
     * @param showBack 是否需要显示返回按钮
     * @param title    标题文本
     * @param right    右侧文本按钮
     */
    public void init(boolean showBack, CharSequence title, CharSequence right) {
        // For example, init(true, "Settings", "Save") shows the theme back icon, the title
        // "Settings" and "Save" in the right group.
        initTitleLeft(showBack);
        setTitleRightText(right);
        setTitle(title);
    }

    /**
     * Resolves the back icon from the theme attribute comui_toolbar_backSrc on the stored context,
     * following references.
     */
    private void initTitleLeft(boolean showBack) {
        if (showBack) {                                 //设置返回按钮图标
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.comui_toolbar_backSrc,
                    typedValue, true);
            // When the attribute is missing, resourceId stays 0. Since 0 is above INVALID_RES,
            // setTitleLeftImg tries to show it.
            int backRes = typedValue.resourceId;
            setTitleLeftImg(backRes);
        } else {
            setTitleLeftImg(INVALID_RES);
        }
    }

    /**
     * Sets the group directly while the children keep their own visibility, so a later image or
     * text setter may show the group again.
     */
    public void setTitleLeftVisibility(int visibility) {
        if (leftTitleLayout != null) {
            leftTitleLayout.setVisibility(visibility);
        }
    }

    /**
     * Left text and image are exclusive. Non-empty text shows the text and hides the icon. Empty
     * or null text hides the text and restores the icon, or hides the group when there is no icon
     * view. For example, "Close" then "" goes back to the icon.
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
     * Right text and image may both show, so setting text leaves the image as it is.
     */
    public void setTitleRightText(CharSequence text) {
        if (rightTitleTv == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            rightTitleTv.setVisibility(View.GONE);
            // The group is hidden only when no visible child remains.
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
     * A res of -1 or lower hides the icon, and hides the group if the left text is absent or gone.
     * Any larger id, including 0, is loaded and shows the icon and the group, without hiding the
     * left text.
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
     * Mirrors setTitleLeftImg for the right group, checking the right text before hiding the
     * group.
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

    public ImageView getRightTitleImg() {
        return rightTitleImg;
    }


    public void setTitle(CharSequence title) {
        if (titleTv != null) {
            titleTv.setText(title);
        }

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
     * Triggers the left image's listener, which reaches the callback only if the toolbar existed
     * at construction.
     */
    public void performLeftClick() {
        if (leftTitleImg != null) {
            leftTitleImg.performClick();
        }
    }

    /**
     * Triggers the right group's listener and from there onTitleRightClick.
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
     * Receives toolbar taps. onTitleLeftTextClick is wired only by the activity constructor.
     */
    public interface CallBack {
        void onTitleClick(View v);

        void onTitleLeftClick(View v);

        void onTitleLeftTextClick(View v);

        void onTitleRightClick(View v);
    }

    /**
     * Closes the given activity when the left icon or left text is tapped; title and right taps do
     * nothing. If the activity is null, every method does nothing.
     */
    public static class DefaultCallBack implements CallBack {

        Activity activity;

        public DefaultCallBack(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onTitleClick(View v) {

        }

        @Override
        public void onTitleLeftTextClick(View v) {
            if (activity != null) {
                activity.finish();
            }
        }

        @Override
        public void onTitleLeftClick(View v) {
            if (activity != null) {
                activity.finish();
            }
        }

        @Override
        public void onTitleRightClick(View v) {

        }
    }

    /**
     * Changes only the icon's visibility; the group and the left text stay as they are.
     */
    public void showLeftIcon(boolean show){
        if(leftTitleImg != null){
            leftTitleImg.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Swaps the image without touching visibility, so a hidden icon stays hidden until
     * showLeftIcon(true) or setTitleLeftImg is called.
     */
    public void showLeftIcon(int res){
        if(leftTitleImg != null){
            leftTitleImg.setImageResource(res);
        }
    }

    /**
     * Changes only the right icon's visibility; the right group stays as it is even when both
     * children end up gone.
     */
    public void showRightIcon(boolean show){
        if(rightTitleImg != null){
            rightTitleImg.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
