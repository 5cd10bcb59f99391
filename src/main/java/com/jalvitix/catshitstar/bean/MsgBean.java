/*
 * Holds the raw count response: a String code and an int data that reads 0 if the count was never
 * set.
 */
package com.jalvitix.catshitstar.bean;

/**
 * The offline message counts (comm/getOfflineMsgCount), parsed without the response wrapper:
 * data is the number of unread messages.
 */
public class MsgBean {

    private String code;
    private int data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
