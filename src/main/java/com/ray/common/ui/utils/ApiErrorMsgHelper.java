/*
 * Turns a throwable into a message to show the user, optionally replaced by a message the caller
 * supplies.
 */
package com.ray.common.ui.utils;

import android.text.TextUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

public class ApiErrorMsgHelper {
    /**
     * @param errMsg 手动错误消息
     */
    public static String getMsg(Throwable throwable, String... errMsg) {
        String message;
        // A null throwable, or one with an empty message, always gives the generic message. Any
        // supplied errMsg is ignored in that case.
        if (throwable == null || TextUtils.isEmpty(throwable.getMessage())) {
            message = "出错了";
        } else {
            // Both connection failures and socket timeouts map to the same timeout message, so no
            // custom message overrides them.
            if (throwable instanceof ConnectException
                    || throwable instanceof SocketTimeoutException){
                message = "请求超时";
            }else{
                // Only the first supplied message is used, and only if it is not empty. Otherwise
                // the throwable's own message is returned.
                message = (errMsg != null && errMsg.length > 0 && !TextUtils.isEmpty(errMsg[0]))
                        ? errMsg[0] :
                        throwable.getMessage();
            }
        }
        return message;
    }
}
