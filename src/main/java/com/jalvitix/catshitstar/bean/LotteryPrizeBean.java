/*
 * Plain holder of a draw result: the prize id and the toast text, both Strings that stay null
 * until set.
 */
package com.jalvitix.catshitstar.bean;

/**
 * The result of a draw: the prize id and the message to show.
 */
public class LotteryPrizeBean {

    private String id;
    private String toast;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToast() {
        return toast;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }
}
