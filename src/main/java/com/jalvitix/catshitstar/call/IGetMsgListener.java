/*
 * Has only a success method, so a failure cannot be reported through this listener.
 */
package com.jalvitix.catshitstar.call;

import com.jalvitix.catshitstar.bean.MsgBean;

/**
 * Callback that receives the offline message counts.
 */
public interface IGetMsgListener {
    void getMsgSuccess(MsgBean data);
}
