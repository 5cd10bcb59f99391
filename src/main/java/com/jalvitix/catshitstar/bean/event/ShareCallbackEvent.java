/*
 * A one-field event object; result stays null until the poster sets it.
 */
package com.jalvitix.catshitstar.bean.event;

/**
 * The result of a share.
 */
public class ShareCallbackEvent {

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
