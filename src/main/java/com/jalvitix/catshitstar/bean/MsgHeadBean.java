/*
 * A single int count, 0 until set; nothing here keeps it in step with a list.
 */
package com.jalvitix.catshitstar.bean;

/**
 * Head row of the goods messages, holding how many messages there are.
 */
public class MsgHeadBean {

    private int msgNum;

    public int getMsgNum() {
        return msgNum;
    }

    public void setMsgNum(int msgNum) {
        this.msgNum = msgNum;
    }
}
