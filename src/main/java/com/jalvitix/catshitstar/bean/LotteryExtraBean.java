/*
 * Carries one lottery's extra details: whether the user participated, the integral consumption,
 * the prize picture and name, a daily limit, two description texts and a list of user names. Every
 * value is stored as given. participated reads false and the ints read 0 when they were never set.
 */
package com.jalvitix.catshitstar.bean;

import java.util.List;

public class LotteryExtraBean {

    /**
     * A stored flag only; nothing here works it out from other fields.
     */
    private boolean participated;
    private int integralConsumption;
    private String picPath;
    private String prizeName;
    /**
     * Only stored here; nothing in this class counts attempts against dayLimit.
     */
    private int dayLimit;
    private String activityDescription;
    private String awardDescription;
    /**
     * Null until set, and getUserNameList returns the stored reference, so edits made through it
     * change this bean.
     */
    private List<String> userNameList;

    public boolean isParticipated() {
        return participated;
    }

    public void setParticipated(boolean participated) {
        this.participated = participated;
    }

    public int getIntegralConsumption() {
        return integralConsumption;
    }

    public void setIntegralConsumption(int integralConsumption) {
        this.integralConsumption = integralConsumption;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public int getDayLimit() {
        return dayLimit;
    }

    public void setDayLimit(int dayLimit) {
        this.dayLimit = dayLimit;
    }

    public String getActivityDescription() {
        return activityDescription;
    }

    public void setActivityDescription(String activityDescription) {
        this.activityDescription = activityDescription;
    }

    public String getAwardDescription() {
        return awardDescription;
    }

    public void setAwardDescription(String awardDescription) {
        this.awardDescription = awardDescription;
    }

    public List<String> getUserNameList() {
        return userNameList;
    }

    public void setUserNameList(List<String> userNameList) {
        this.userNameList = userNameList;
    }


}
