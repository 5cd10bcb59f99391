/*
 * Holds one sign-in summary: a signed flag, a double integral total, a long current time, a week
 * number and a list of per-entry records held in the nested WeekSignInInfoListBean. Each member is
 * a private field behind a plain getter and setter pair with no checks, so a fresh instance reads
 * false, 0.0, 0L, 0 and a null list until the setters run.
 */
package com.jalvitix.catshitstar.bean;

import java.util.List;

public class SignDetailBean {

    private boolean isSigned;
    /**
     * Kept as a double, while each weekly entry's integral is an int, so copying an entry value up
     * here widens it and copying this total down needs a cast that drops any fraction, e.g. 12.5
     * becomes 12.
     */
    private double integral;
    private long currentTime;
    private int week;
    /**
     * The getter hands back the same list reference that was passed to the setter, so a caller
     * that adds or removes entries changes this bean's contents too.
     */
    private List<WeekSignInInfoListBean> weekSignInInfoList;

    public boolean isSigned() {
        return isSigned;
    }

    public void setSigned(boolean signed) {
        isSigned = signed;
    }

    public double getIntegral() {
        return integral;
    }

    public void setIntegral(double integral) {
        this.integral = integral;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public List<WeekSignInInfoListBean> getWeekSignInInfoList() {
        return weekSignInInfoList;
    }

    public void setWeekSignInInfoList(List<WeekSignInInfoListBean> weekSignInInfoList) {
        this.weekSignInInfoList = weekSignInInfoList;
    }

    /**
     * One entry in the weekly list; needHide, praised and serialNum are stored as given with no
     * range checks, and any field never set stays false or 0.
     */
    public static class WeekSignInInfoListBean {

        private long createTime;
        private boolean praised;
        private int integral;
        private int serialNum;
        private boolean needHide;

        public boolean isNeedHide() {
            return needHide;
        }

        public void setNeedHide(boolean needHide) {
            this.needHide = needHide;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public boolean isPraised() {
            return praised;
        }

        public void setPraised(boolean praised) {
            this.praised = praised;
        }

        public int getIntegral() {
            return integral;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public int getSerialNum() {
            return serialNum;
        }

        public void setSerialNum(int serialNum) {
            this.serialNum = serialNum;
        }
    }
}
