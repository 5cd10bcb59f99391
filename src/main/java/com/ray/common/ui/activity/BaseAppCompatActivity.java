/*
 * Defines the creation template for activities. onCreate passes intent extras to getBundleExtras,
 * hides the smart bar, optionally hides the navigation bar, inflates getContentViewLayoutID, and
 * then calls initViewsAndEvents. setContentView binds ButterKnife after inflation, and onDestroy
 * releases that binding. The remaining methods wrap status-bar tinting and navigation through
 * ActivityNavigationUtils.
 */
package com.ray.common.ui.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ray.common.ui.utils.ActivityNavigationUtils;
import com.ray.common.ui.utils.SmartBarUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;

/**
 * 直接继承了{@link AppCompatActivity}的Activity，都应该继承此类
 */
public abstract class BaseAppCompatActivity extends AppCompatActivity {

    protected Context mContext = null;
    protected Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 处理intent信息
        Bundle extras = getIntent().getExtras();
        // getExtras is null when the intent carries no extras. getBundleExtras runs before the
        // layout, so any fields it sets are ready in initViewsAndEvents.
        if (null != extras) {
            getBundleExtras(extras);
        }

        SmartBarUtils.hide(getWindow().getDecorView());
        mContext = this;

        // A layout id of 0 is rejected with an IllegalArgumentException, so every subclass must
        // return a real layout resource.
        if (getContentViewLayoutID() != 0) {
            if (isHideNavigationBar()) {
                // From ICE_CREAM_SANDWICH_MR1 up to but not including KITKAT, a fixed flag value
                // is applied. From KITKAT on, the immersive full-screen flags are used together
                // with a translucent navigation bar.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    View decorView = getWindow().getDecorView();
                    int uiOptions = 8;
                    decorView.setSystemUiVisibility(uiOptions);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    View decorView = getWindow().getDecorView();
                    int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE;
                    decorView.setSystemUiVisibility(uiOptions);
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                }
            }

            // Calls the overridable setContentView, so subclass overrides such as BaseActivity's
            // title-bar setup run at this point.
            setContentView(getContentViewLayoutID());
        } else {
            throw new IllegalArgumentException("You must return a right contentView layout resource Id");
        }

        // Runs after the layout is inflated and the views are bound, so bound views can be used
        // here.
        initViewsAndEvents(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar home/up item closes the activity. Other items go to the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * 处理别人Intent传入的bundle信息
     */
    protected void getBundleExtras(Bundle extras){

    }

    /**
     * 初始化view和Event
     */
    protected abstract void initViewsAndEvents(Bundle savedInstanceState);


    protected abstract int getContentViewLayoutID();


    // 需要隐藏NavigationBar的子类重写此方法返回true
    protected boolean isHideNavigationBar() {
        return false;
    }


    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding must follow inflation. The Unbinder is kept so onDestroy can release it.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder stays null if setContentView never ran.
        if (null != unbinder)
            unbinder.unbind();
    }

    protected void setSystemBarTintDrawable(Drawable drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // A new SystemBarTintManager is built on each call. A null drawable turns status-bar
            // tinting off, and pre-KitKat devices are ignored.
            SystemBarTintManager mTintManager = new SystemBarTintManager(this);
            if (drawable != null) {
                mTintManager.setStatusBarTintEnabled(true);
                mTintManager.setTintDrawable(drawable);
            } else {
                mTintManager.setStatusBarTintEnabled(false);
                mTintManager.setTintDrawable(null);
            }
        }
    }

    /**
     * 跳转
     */
    protected void readyGo(Class<?> cls) {
        // Each readyGo variant only forwards to ActivityNavigationUtils with this activity as the
        // source.
        ActivityNavigationUtils.readyGo(this, cls);
    }

    protected void readyGo(Class<?> cls, Bundle bundle) {
        ActivityNavigationUtils.readyGo(this, cls, bundle);
    }

    protected void readyGoThenKill(Class<?> cls) {
        ActivityNavigationUtils.readyGoThenKill(this, cls);
    }

    protected void readyGoThenKill(Class<?> cls, Bundle bundle) {
        ActivityNavigationUtils.readyGoThenKill(this, cls, bundle);
    }

    protected void readyGoForResult(Class<?> cls, int requestCode) {
        ActivityNavigationUtils.readyGoForResult(this, cls, requestCode);
    }


    protected void readyGoForResult(Class<?> cls, int requestCode, Bundle bundle) {
        ActivityNavigationUtils.readyGoForResult(this, cls, requestCode, bundle);
    }

}
