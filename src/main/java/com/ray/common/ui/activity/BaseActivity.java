/*
 * Adds a shared title bar, status-bar text styling, soft-keyboard helpers and a loading dialog on
 * top of BaseAppCompatActivity. The overridden setContentView creates a TitleBarHelper once the
 * layout is set and registers this activity as its click callback. Because of that, every title
 * helper here does nothing until setContentView has run. Subclasses change the defaults by
 * overriding needInitTitle, showBackBtn and lightStatusBar. isFirstStart turns false after the
 * first onRestart, and onDestroy dismisses any loading dialog.
 */
package com.ray.common.ui.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.ray.common.dialogs.Dialogs;
import com.ray.common.ui.R;
import com.ray.common.ui.utils.TitleBarHelper;
import com.ray.common.util.Toasts;

/**
 * Activity基类
 */
public abstract class BaseActivity extends BaseAppCompatActivity implements TitleBarHelper.CallBack{
    protected TitleBarHelper titleBarHelper;
    /**
     * Filled lazily by getImm and reused after that.
     */
    InputMethodManager imm = null;

    /**
     * Stays true until the activity is restarted after being stopped.
     */
    private boolean isFirstStart = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The parent onCreate inflates the layout through the setContentView override below, so
        // titleBarHelper already exists when this call returns.
        super.onCreate(savedInstanceState);
        // The default is true, which gives dark status-bar text. Override lightStatusBar to keep
        // the system default.
        if (lightStatusBar()) {
            setLightStatusBar(true);
        }
    }

    /**
     * 是否修改状态栏字体颜色为深色
     */
    protected boolean lightStatusBar(){
        return true;
    }


    protected void setLightStatusBar(boolean darkFont){
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR only exists from API 23 (M), so older devices are left
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            if (decorView != null) {
                // Read-modify-write keeps every other visibility flag and toggles only the
                // light-status-bar bit. For example, layout-fullscreen flags set by transFitWindow
                // survive.
                int vis = decorView.getSystemUiVisibility();
                if (darkFont) {
                    vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decorView.setSystemUiVisibility(vis);
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The helper is created only after the layout is set. Each call replaces the previous
        // helper.
        titleBarHelper = new TitleBarHelper(this);
        if (needInitTitle()){
            // Uses the activity's current title. The callback below is registered even when
            // needInitTitle returns false.
            titleBarHelper.init(showBackBtn(), getTitle(), null);
        }
        titleBarHelper.setCallBack(this);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // titleBarHelper is null before setContentView. The activity title still changes, but the
        // title bar does not.
        if (titleBarHelper != null) {
            titleBarHelper.setTitle(title);
        }
    }

    protected void initTitleLeftText(CharSequence text) {
        if (titleBarHelper != null) {
            titleBarHelper.setTitleLeftText(text);
        }
    }

    /**
     * 是否需要初始化标题栏
     * 使用全屏模式，或者禁用内置titlebar的，该方法返回false
     */
    protected boolean needInitTitle(){
        return true;
    }

    protected void initTitleLeftVisibility(int visibility) {
        if (titleBarHelper != null) {
            titleBarHelper.setTitleLeftVisibility(visibility);
        }
    }

    public void showTitleLeftIcon(boolean show) {
        if (titleBarHelper != null) {
            titleBarHelper.showLeftIcon(show);
        }
    }

    public void showTitleLeftIcon(int resId) {
        if (titleBarHelper != null) {
            titleBarHelper.showLeftIcon(resId);
        }
    }

    public void showTitleRightIcon(boolean show) {
        if (titleBarHelper != null) {
            titleBarHelper.showRightIcon(show);
        }
    }


    protected void initTitleRightText(CharSequence text) {
        if (titleBarHelper != null) {
            titleBarHelper.setTitleRightText(text);
        }
    }

    protected void initTitleRightText(int resId) {
        // Resolves the string resource, then uses the CharSequence overload.
        initTitleRightText(getText(resId));
    }

    protected void initTitleRightImg(int resId) {
        if (titleBarHelper != null) {
            titleBarHelper.setTitleRightImg(resId);
        }
    }

    /**
     * 是否显示返回按钮
     */
    protected boolean showBackBtn(){
        return true;
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onTitleRightClick(View v) {

    }

    @Override
    public void onTitleLeftTextClick(View v) {
        // The left text and the left icon both close the activity unless a subclass overrides
        // them.
        finish();
    }

    @Override
    public void onTitleLeftClick(View v) {
        finish();
    }

    protected void transFitWindow(){
        // On KitKat this makes the status bar translucent. On Lollipop and later the translucent
        // flag is cleared again, and a transparent status bar is drawn while the content is laid
        // out behind it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        }
    }

    //<editor-fold desc="输入法相关">
    protected void showSoftInput(View view) {
        // Does nothing once the activity is finishing.
        if (isFinishing()) {
            return;
        }
        getImm().showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideSoftInput(View view) {
        if (isFinishing()) {
            return;
        }
        // Flags 0 means no extra hide conditions.
        getImm().hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private InputMethodManager getImm() {
        if (imm == null) {
            imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        }
        return imm;
    }
    //</editor-fold>

    //<editor-fold desc="wait对话框">

    public void showLoading(boolean flag, String... ms) {
        // Loading dialogs are cancelable unless the three-argument overload is used.
        showLoading(flag, true, ms);
    }

    public void showLoading(boolean flag, boolean cancelable, String... ms) {

        if (flag) {
            // Only the first varargs entry is used. For example, showLoading(true) shows
            // comui_progress_request, and showLoading(true, "Saving") shows "Saving". An empty
            // string also falls back to the default text.
            String tip = "";
            if (ms != null && ms.length >= 1) {
                tip = ms[0];
            }
            Dialogs.showProgressDialog(this, TextUtils.isEmpty(tip) ? getString(R.string.comui_progress_request) : tip, cancelable);
        } else {
            // A false flag goes to Dialogs.dismiss, and no message is needed.
            Dialogs.dismiss();
        }
    }
    //</editor-fold>

    /**
     * 获取状态栏的高度
     */
    public int getStatusBarHeight(){
        int result = 0;
        // Looks up the platform dimension by name. An id of 0 means it was not found, and the
        // method then returns 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public void showMsg(String msg) {
        Toasts.show(msg, getApplicationContext());
    }



    /**
     * 是否已经登录,子类如果需要验证，自行重写方法
     */
    public boolean checkLoginInvalid() {
        // Returns true for every subclass that does not override it.
        return true;
    }


    public boolean isFirstStart() {
        return isFirstStart;
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        // onRestart only runs when the activity comes back from the stopped state, so the first
        // onStart still sees isFirstStart as true.
        isFirstStart = false;
        super.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Closes the loading dialog before the activity is torn down.
        showLoading(false);
        super.onDestroy();
    }
}
