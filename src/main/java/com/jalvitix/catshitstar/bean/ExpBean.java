/*
 * Plain record of one experience change; each accessor reads or writes one field.
 */
package com.jalvitix.catshitstar.bean;

/**
 * One entry of the experience history: amount, source and time.
 */
public class ExpBean {

    /**
     * A double, so fractional amounts such as 0.5 are kept; createTime reads 0 when never set.
     */
    private double exp;
    private String source;
    private long createTime;

    public double getExp() {
        return exp;
    }

    public void setExp(double exp) {
        this.exp = exp;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
