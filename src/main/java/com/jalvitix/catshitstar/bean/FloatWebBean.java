/*
 * Holds a link and an id with two long times; nothing in this class ties leftTime to endTime or
 * keeps them in step.
 */
package com.jalvitix.catshitstar.bean;

/**
 * The floating web entry of the home page, with its link and its time window.
 */
public class FloatWebBean {

    /**
     * Primitive long, 0 when unset; the bean never counts it down, so it keeps the value last
     * stored.
     */
    private long leftTime;
    private String url;
    private String id;
    private long endTime;

    public long getLeftTime() {
        return leftTime;
    }

    public void setLeftTime(long leftTime) {
        this.leftTime = leftTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
