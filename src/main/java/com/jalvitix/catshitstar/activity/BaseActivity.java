/*
 * Fixes the start-up order for all subclasses. Each hook runs once per onCreate, after
 * super.onCreate and after mContext is set, so every hook can use mContext.
 */
package com.jalvitix.catshitstar.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Activity基类. onCreate runs the template in this order: setContent (content view or binding),
 * getIntentData (extras, which may already write into the binding), initView, initNetData.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any hook runs, so initView and initNetData can pass it to the network
        // helpers.
        mContext = this;
        setContent();
        getIntentData();
        initView();
        initNetData();
    }

    /**
     * Whether the screen may be closed with a swipe back; screens that must not be left that way
     * (a running lottery, the login flow) return false.
     */
    public boolean isSupportSwipeBack() {
        // Defaults to true; screens opt out by overriding it.
        return true;
    }

    /**
     * 设置布局
     */
    public abstract void setContent();

    /**
     * 读取Intent中的数据
     */
    public abstract void getIntentData();

    /**
     * 初始化控件
     */
    public abstract void initView();

    /**
     * 加载网络数据
     */
    public abstract void initNetData();
}
