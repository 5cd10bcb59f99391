/*
 * Holds one line of the score history exactly as parsed, with no logic or checks of its own.
 */
package com.jalvitix.catshitstar.bean;

/**
 * One entry of the user's score record: where it came from, when (milliseconds), whether it added
 * (PLUS) or took score, and how much.
 */
public class ScoreDetailBean {

    private String source;
    private long createTime;
    /**
     * Kept as text, not an enum, so a check against PLUS must match the server's spelling and case
     * exactly. It is null when the field is absent.
     */
    private String operate;
    /**
     * A double, so amounts with fractions survive parsing. It stays 0 when the field is missing.
     */
    private double integral;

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

    public String getOperate() {
        return operate;
    }

    public void setOperate(String operate) {
        this.operate = operate;
    }

    public double getIntegral() {
        return integral;
    }

    public void setIntegral(double integral) {
        this.integral = integral;
    }
}
