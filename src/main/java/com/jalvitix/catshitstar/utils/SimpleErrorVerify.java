/*
 * ErrorVerify that reports business and network errors as short toasts on the stored context.
 */
package com.jalvitix.catshitstar.utils;

import android.content.Context;
import android.text.TextUtils;

import com.ray.common.lang.Strings;

public class SimpleErrorVerify implements ErrorVerify {

    private Context mContext;

    public SimpleErrorVerify(Context context) {
        this.mContext = context;
    }

    @Override
    public void call(String code, String message) {
        // Empty messages and two fixed server messages are not shown.
        if (!TextUtils.isEmpty(message) && !message.equals("分享成功") && !message.equals("版本信息有误")) {
            ToastUtils.showShort(mContext, message);
        }
    }

    @Override
    public void netError(Throwable e) {
        // A message that Strings.isBlank rejects falls back to a fixed generic text.
        if (Strings.isBlank(e.getMessage())) {
            ToastUtils.showShort(mContext, "服务器开小差了, 请稍后再试");
        } else {
            ToastUtils.showShort(mContext, e.getMessage());
        }
    }
}
