/*
 * Broadcast receiver that forwards the errCode extra of a matching broadcast to a CallInterface
 * set beforehand.
 */
package com.jalvitix.catshitstar.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class WxCallReceiver extends BroadcastReceiver {


    private CallInterface callInterface;

    public void setCallInterface(CallInterface callInterface) {
        this.callInterface = callInterface;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.catshitstar.wxcall.dynamic.broadcast".equals(intent.getAction())) {
            // The code is -1 when the extra is missing; broadcasts with other actions are ignored.
            int anInt = intent.getIntExtra("errCode", -1);
            callInterface.onCall(anInt);
        }
    }
}
