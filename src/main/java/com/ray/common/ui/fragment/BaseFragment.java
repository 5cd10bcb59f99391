/*
 * Base for screen fragments with the same hooks as the dialog base: arguments go to initBundle in
 * onCreate. onCreateView then inflates the layout, builds a title bar helper on it, binds views,
 * marks the view ready, and calls initViewsAndEvents and then initData. The hasViewReady flag is
 * true only between view creation and onDestroyView, so subclasses can tell whether bound views
 * may be touched. Shared helpers cover titles, the soft keyboard, a loading dialog, short and long
 * toasts and activity launches, all resting on the activity captured in onCreate.
 */
package com.ray.common.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ray.common.dialogs.Dialogs;
import com.ray.common.ui.R;
import com.ray.common.ui.utils.TitleBarHelper;
import com.ray.common.util.Toasts;

public abstract class BaseFragment extends Fragment {
    protected FragmentActivity mActivity;


    protected View mRoot;

    protected Unbinder unbinder;

    protected TitleBarHelper titleBarHelper;


    /**
     * Set true in onCreateView before initViewsAndEvents runs, and reset at the start of
     * onDestroyView before the views are unbound.
     */
    protected boolean hasViewReady = false;

    private OnDestroyListener onDestroyListener;

    public interface OnDestroyListener {
        void onDestroy();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBundle = getArguments();
        mActivity = getActivity();
        initBundle(mBundle);
    }



    protected Bundle mBundle;

    protected String uniqueId;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        mRoot = inflater.inflate(getLayoutId(), container, false);
        // Built before binding and before initViewsAndEvents, so setTitle already works inside
        // that hook.
        titleBarHelper = new TitleBarHelper(mActivity, mRoot);
        unbinder = ButterKnife.bind(this, mRoot);
        hasViewReady = true;
        initViewsAndEvents(mRoot, savedInstanceState);
        initData();
        return mRoot;
    }

    /**
     * 设置标题
     *
     * @return void
     **/
    protected void setTitle(CharSequence title) {
        // Calls made before onCreateView, or on a fragment that never created a view, are silently
        // dropped.
        if (titleBarHelper != null) {
            titleBarHelper.setTitle(title);
        }
    }

    /**
     * 布局初始化前
     *
     * @return void
     **/
    protected void initBundle(Bundle bundle) {

    }

    /**
     * 获取当前fragment对应的布局
     *
     * @return int 对应布局的Id
     **/
    protected abstract int getLayoutId();

    /**
     * 根据每个fragment的具体实现，初始化fragment中的各个view内容
     *
     * @return void
     **/
    protected abstract void initViewsAndEvents(View rootView, @Nullable Bundle savedInstanceState);

    /**
     * 初始化并加载数据
     *
     * @return void
     **/
    protected void initData() {

    }

    @Override
    public void onDestroyView() {
        // Cleared first, so code that checks the flag during teardown already sees the view as
        // gone.
        hasViewReady = false;
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        if (onDestroyListener != null) {
            onDestroyListener.onDestroy();
        }
        super.onDestroy();
        // Released only after super.onDestroy; the destroy listener above still sees them set.
        mRoot = null;
        mBundle = null;

    }

    public void setOnDestroyListener(OnDestroyListener onDestroyListener) {
        this.onDestroyListener = onDestroyListener;
    }

    public View getRootView() {
        return mRoot;
    }


    /**
     * 获取Fragment的唯一标识，子类需区分不同的fragment
     **/
    protected String getIdentifier() {
        // Defaults to the class name on first use, so instances of one subclass share it unless
        // this is overridden or uniqueId is assigned.
        if (uniqueId == null) {
            uniqueId = getClass().getName();
        }
        return uniqueId;
    }

    InputMethodManager imm = null;

    /**
     * 显示软键盘
     *
     * @return void
     **/
    protected void showSoftInput(final View view) {
        if (mActivity.isFinishing()) {
            return;
        }
        getImm().showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 隐藏软键盘
     *
     * @return void
     **/
    protected void hideSoftInput(final View view) {
        // A null view or a finishing activity returns early; otherwise the keyboard is hidden from
        // the view's window token.
        if (mActivity.isFinishing() || view == null) {
            return;
        }
        getImm().hideSoftInputFromWindow(view.getWindowToken
                (), 0);
    }

    private InputMethodManager getImm() {
        if (imm == null) {
            imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        return imm;
    }


    /**
     * 显示/关闭 加载框 参数为显示的message
     *
     * @param show    - 是否显示
     * @param message - 显示的message
     * @return void
     **/
    public void showLoading(boolean show, String... message) {
        if (show) {
            // Null or empty varargs become a single empty string; an empty first message falls
            // back to the default request text, and only the first message is ever shown.
            message = message != null && message.length >= 1 ? message : new String[]{""};
            String msg = TextUtils.isEmpty(message[0]) ? getString(R.string.comui_progress_request)
                    : message[0];
            Dialogs.showProgressDialog(mActivity, msg);
        } else {
            Dialogs.dismiss();
        }
    }

    /**
     * 显示toast提示
     *
     * @return void
     **/
    public void showMsg(final String msg) {
        Toasts.show(msg, mActivity);
    }

    public void showMsg(@StringRes int msgResId) {
        Toasts.show(mActivity, msgResId);
    }

    public void showMsgL(final String msg) {
        Toasts.showLong(mActivity, msg);
    }


    /**
     * 运行跳转
     *
     * @return void
     **/
    protected void readyGo(Class<?> clazz) {
        Intent intent = new Intent(mActivity, clazz);
        startActivity(intent);
        // Applies the right-in/left-out transition after the launch; the bundle overload below
        // launches without any transition.
        mActivity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    /**
     * 运行跳转
     *
     * @return void
     **/
    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(mActivity, clazz);
        // A null bundle simply launches with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 打开“敬请期待”的toast提示
     */
    protected void showNewFeatureMsg() {
        // Shows a fixed placeholder toast for features that are not available yet.
        showMsg("敬请期待");
    }
}
