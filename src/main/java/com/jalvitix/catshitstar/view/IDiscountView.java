/*
 * loadData takes a plain Object, so the implementation must cast it to whatever coupon data it
 * expects; the four load-state callbacks carry nothing.
 */
package com.jalvitix.catshitstar.view;

import com.jalvitix.catshitstar.bean.ConvertCoupBean;

/**
 * View contract of the coupon screens: the coupon data, a converted coupon, a message and the load
 * states.
 */
public interface IDiscountView {
    void loadData(Object o);

    void loadConvertData(ConvertCoupBean bean);

    void getMsg(String msg);

    void onLoading();

    void onFailed();

    void onFinish();

    void onSuccess();
}
