/*
 * Base for dialog fragments that inflate a subclass layout, bind it with ButterKnife and hand
 * setup to subclass hooks in a fixed order: initBundle in onCreate, then initViewsAndEvents, the
 * dismissal settings and initData in onCreateView. By default the dialog is locked open and
 * ignores outside touches and the back key. The host activity captured in onCreate backs the
 * keyboard helpers, toasts and activity launches. An optional listener is told just before the
 * fragment is destroyed.
 */
package com.ray.common.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ray.common.dialogs.Dialogs;
import com.ray.common.ui.R;
import com.ray.common.util.Toasts;

/**
 * DialogFragment基类
 */
public abstract class BaseDialogFragment extends DialogFragment {
    /**
     * Captured from getActivity() in onCreate; the keyboard, toast, loading and launch helpers all
     * read it, so they depend on onCreate having run.
     */
    protected FragmentActivity mActivity;

    protected View mRoot;

    protected Unbinder unbinder;

    protected Bundle mBundle;

    /**
     * Filled in lazily by getIdentifier; a subclass may assign it first to give its instances
     * distinct identifiers.
     */
    protected String uniqueId;

    private OnDestroyListener onDestroyListener;

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBundle = getArguments();
        mActivity = getActivity();
        initBundle(mBundle);
    }

    @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                       @Nullable Bundle savedInstanceState) {
        mRoot = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, mRoot);
        initViewsAndEvents(mRoot, savedInstanceState);

        // A true result, which is the default, makes the dialog non-cancelable: outside touches
        // are ignored and the back key is swallowed, so only code can dismiss it.
        if (isCanceledOnTouchOutside()) {
            //设置点击外不能关闭
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {

                // Returning true consumes the back key on both its down and up events; any other
                // key returns false and is handled normally.
                @Override public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return keyCode == KeyEvent.KEYCODE_BACK;
                }
            });
        }

        // Runs after the views are bound and initialised, so loaded data can be written straight
        // into them.
        initData();
        return mRoot;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override public void onDestroy() {
        // The listener runs before super.onDestroy and before the root view and arguments are
        // cleared, so it can still read them.
        if (onDestroyListener != null) {
            onDestroyListener.onDestroy();
        }
        super.onDestroy();
        mRoot = null;
        mBundle = null;
    }

    public void setOnDestroyListener(OnDestroyListener onDestroyListener) {
        this.onDestroyListener = onDestroyListener;
    }

    public interface OnDestroyListener {
        void onDestroy();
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

    /**
     * 获取Fragment的唯一标识，子类需区分不同的fragment
     **/
    protected String getIdentifier() {
        // Falls back to the class name on first use, so two instances of the same subclass share
        // an identifier unless the subclass overrides this or sets uniqueId.
        if (uniqueId == null) {
            uniqueId = getClass().getName();
        }
        return uniqueId;
    }

    protected boolean isCanceledOnTouchOutside() {
        return true;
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
        if (mActivity.isFinishing()) {
            return;
        }
        getImm().hideSoftInputFromWindow(view.getWindowToken
                (), 0);
    }

    /**
     * Fetches the input method service from the activity on first use and reuses the cached
     * instance afterward.
     */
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
            // A null or empty varargs array becomes one empty string, so message[0] is always
            // readable; showLoading(true) ends up with the default request text, while
            // showLoading(true, "Saving", "x") shows "Saving" and ignores the extra argument.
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

    /**
     * 运行跳转
     *
     * @return void
     **/
    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(mActivity, clazz);
        // A null bundle starts the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
