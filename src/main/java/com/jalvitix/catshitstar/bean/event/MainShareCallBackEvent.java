/*
 * A one-field event object whose result string stays null until the poster sets it.
 */
package com.jalvitix.catshitstar.bean.event;

/**
 * The result of a WeChat share, for the main screen.
 */
public class MainShareCallBackEvent {

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
