/*
 * A reusable tip dialog with a title, an optional image, message text and up to two buttons, all
 * set through chainable setters. Each setter stores its value in a field and then calls setContent
 * or setListener. Those two do nothing until onCreate has inflated dialog_normal, looked up the
 * views and set mViewCreated; onCreate then applies every stored value at once. Setters may
 * therefore be called before or after show. Parts with empty text, or an image id that is not
 * positive, are hidden, and either button runs its optional callback and then dismisses the
 * dialog.
 */
package com.jalvitix.catshitstar.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvitix.catshitstar.R;

public class NormalDialog extends Dialog{
    private String mTitleStr;
    /**
     * Empty strings mean "hide this part": setContent tests each text with TextUtils.isEmpty, so a
     * null value hides the part too.
     */
    private String mContentStr = "";
    private int mContentImgResId = 0;
    private Animation mImageAnimation = null;
    private String mCancelStr = "";
    private String mOkStr = "";
    private onOKClickListener mOnOKClickListener = null;
    private onCancelClickListener mOnCancelClickListener = null;
    View mImageContentView;
    ImageView mImageView;
    View mTextContentView;
    TextView mTextView;
    View mBtnView;
    TextView mCancelBtnView;
    View mBtnDividerView;
    TextView mOKBtnView;
    TextView mTitle;
    /**
     * Guards setContent and setListener; it is set true in onCreate only after initView, so the
     * view fields are non-null when those methods run.
     */
    private boolean mViewCreated = false;

    public NormalDialog(Context context) {
        // The dialog starts cancelable both by the back key and by a touch outside;
        // setNoCancelOnTouchOutside and setCancelables change this later.
        super(context, R.style.Dialog_Tip);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /** 确定按钮点击事件监听 **/
    public interface onOKClickListener {
        void onOKClick();
    }

    /** 取消按钮点击事件监听 **/
    public interface onCancelClickListener {
        void onCancelClick();
    }

    public NormalDialog setOnOKClickListener(onOKClickListener onOKClickListener) {
        this.mOnOKClickListener = onOKClickListener;
        // Rebinding here matters only after creation; before that, setListener returns at once and
        // onCreate binds the buttons later.
        setListener();
        return this;
    }

    public NormalDialog setOnCancelClickListener(onCancelClickListener onCancelClickListener) {
        this.mOnCancelClickListener = onCancelClickListener;
        setListener();
        return this;
    }

    /** 取消按钮文字设置 **/
    public NormalDialog setCancelStr(String cancelStr) {
        this.mCancelStr = cancelStr;
        setContent();
        return this;
    }

    /** 确定按钮文字设置 **/
    public NormalDialog setOkStr(String okStr) {
        this.mOkStr = okStr;
        setContent();
        return this;
    }

    /**
     * 设置内容图标
     * @param contentImgRes 图标资源
     **/
    public NormalDialog setContentImgResId(int contentImgRes) {
        this.mContentImgResId = contentImgRes;
        setContent();
        return this;
    }

    /**
     * 设置内容图标动画
     * @param imageAnimation 图标动画
     **/
    public NormalDialog setImageAnimation(Animation imageAnimation) {
        // Unlike the other setters this does not call setContent. An animation set after the
        // dialog is created is applied only on the next setContent run, for example from another
        // setter.
        this.mImageAnimation = imageAnimation;
        return this;
    }

    /** 主要内容的文字设置 **/
    public NormalDialog setContent(String contentStr) {
        this.mContentStr = contentStr;
        setContent();
        return this;
    }


    /**
     * 点击dialog之外不取消
     **/
    public NormalDialog setNoCancelOnTouchOutside() {
        setCanceledOnTouchOutside(false);
        return this;
    }

    /**
     * dialog 标题内容
     **/
    public NormalDialog setTitle(String title) {
        this.mTitleStr = title;
        setContent();
        return this;
    }

    /**
     * dialog setCancelable(true)
     * @param cancel true: 可以dialog setCanceledOnTouchOutside(true)
     **/
    public NormalDialog setCancelables(boolean cancel) {
        setCancelable(cancel);
        setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * 延时取消掉对话框
     * @param delayMillis 延时ms
     **/
    public synchronized void cancel(int delayMillis) {
        // A negative delay, or a dialog whose views are not yet created, cancels at once.
        // Otherwise the cancel is posted on mImageContentView's handler, so cancel(1500) closes
        // the dialog 1.5 s later.
        if (delayMillis >=0 && mImageContentView != null) {
            NormalDialog nd = this;
            mImageContentView.postDelayed(() -> nd.cancel(),delayMillis);
        } else {
            cancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_normal);
        initDialog();
        initView();
        // Must be set before the two calls below, which return early while it is false.
        mViewCreated = true;
        setContent();
        setListener();
    }


    /** 初始化Dialog **/
    private void initDialog() {
        Window dialogWindow = getWindow();
        // Centre gravity and WRAP_CONTENT width and height are written into the window's attribute
        // object.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /** 初始化控件View **/
    private void initView() {
        mImageContentView = findViewById(R.id.content_iv_view);
        mImageView = findViewById(R.id.content_iv);
        mTextContentView = findViewById(R.id.content_tv_view);
        mTextView = findViewById(R.id.content_tv);
        mBtnView = findViewById(R.id.btn_view);
        mCancelBtnView = findViewById(R.id.btn_cancel);
        mBtnDividerView = findViewById(R.id.btn_divider);
        mOKBtnView = findViewById(R.id.btn_ok);
        mTitle = findViewById(R.id.dialog_title);

    }

    /** 设置点击监听 **/
    private void setListener() {
        // Each button click first runs its callback if one is set and then dismisses, so a null
        // listener still gives a button that just closes the dialog.
        if (!mViewCreated) {return;}
        NormalDialog dialog = this;
        mOKBtnView.setOnClickListener(v -> {
            if(null != mOnOKClickListener) {
                mOnOKClickListener.onOKClick();
            }
            dialog.dismiss();
        });
        mCancelBtnView.setOnClickListener(v -> {
            if (null != mOnCancelClickListener) {
                mOnCancelClickListener.onCancelClick();
            }
            dialog.dismiss();
        });
    }

    /** 设置内容 **/
    private void setContent() {
        if (!mViewCreated) {return;}

        // 设置标题
        if (!TextUtils.isEmpty(mTitleStr)) {
            mTitle.setVisibility(View.VISIBLE);
            mTitle.setText(mTitleStr);
        }

        // 设置图片及动画
        if(mContentImgResId > 0) {
            mImageContentView.setVisibility(View.VISIBLE);
            mImageView.setImageResource(mContentImgResId);
            if (mImageAnimation != null) {
                mImageView.setClickable(true);
                mImageView.setFocusable(true);
                mImageView.requestFocus();
                mImageView.setAnimation(mImageAnimation);
            }
        } else {
            mImageContentView.setVisibility(View.GONE);
        }

        // 设置文字内容
        if(TextUtils.isEmpty(mContentStr)) {
            mTextContentView.setVisibility(View.GONE);
        } else {
            mTextContentView.setVisibility(View.VISIBLE);
            mTextView.setText(mContentStr);
        }

        //设置按钮
        int btnNum = 0;
        if(TextUtils.isEmpty(mOkStr)) {
            mOKBtnView.setVisibility(View.GONE);
        } else {
            btnNum++;
            mOKBtnView.setVisibility(View.VISIBLE);
            mOKBtnView.setText(mOkStr);
        }
        if(TextUtils.isEmpty(mCancelStr)) {
            mCancelBtnView.setVisibility(View.GONE);
        } else {
            mCancelBtnView.setVisibility(View.VISIBLE);
            mCancelBtnView.setText(mCancelStr);
            btnNum++;
        }

        switch (btnNum) {
            case 0:
                mBtnView.setVisibility(View.GONE);
                break;
            case 1:
                mBtnView.setVisibility(View.VISIBLE);
                mBtnDividerView.setVisibility(View.GONE);
                break;
            case 2:
                mBtnView.setVisibility(View.VISIBLE);
                mBtnDividerView.setVisibility(View.VISIBLE);
                break;
        }
    }
}
