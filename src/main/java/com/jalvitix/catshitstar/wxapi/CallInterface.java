/*
 * Callback through which WxCallReceiver passes an error code from a broadcast.
 */
package com.jalvitix.catshitstar.wxapi;

public interface CallInterface {

    void onCall(int errorCode);
}
