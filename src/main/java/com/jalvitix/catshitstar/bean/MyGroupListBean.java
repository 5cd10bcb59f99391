/*
 * Holds one group buy the user joined, flat except for the member list: ids, goods text and
 * picture, two prices, the group size, three state strings, two remaining times and the members.
 * The state fields are free Strings, so any value the server sends is stored without a check and
 * the reader decides what each means. Nothing ties the member list to groupSize; a reader filling
 * the group up to its size compares the two itself.
 */
package com.jalvitix.catshitstar.bean;

import java.util.List;

/**
 * One group buy the user joined: the goods, prices, group size and members, the group and trade
 * state and the times left in milliseconds.
 */
public class MyGroupListBean {

    private String groupBuyId;
    private String tid;
    private String title;
    private String picPath;
    private String format;
    /**
     * Both prices are doubles, so a saving worked out as originalPrice minus groupPrice can carry
     * binary rounding, e.g. 10.0 - 9.9 gives 0.09999999999999964.
     */
    private double groupPrice;
    private double originalPrice;
    /**
     * An int that reads 0 when never set; with 3 members and a groupSize of 5, two places are
     * still open.
     */
    private int groupSize;
    private String groupBuyStatus;
    private String groupBuyType;
    private String tradeStatus;
    /**
     * Two separate countdowns, leftTime for the group and tradeLeftTime for the trade, each a long
     * that reads 0 when never set.
     */
    private long leftTime;
    private long tradeLeftTime;
    private List<MembersBean> members;

    public String getGroupBuyId() {
        return groupBuyId;
    }

    public void setGroupBuyId(String groupBuyId) {
        this.groupBuyId = groupBuyId;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public double getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(double groupPrice) {
        this.groupPrice = groupPrice;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public int getGroupSize() {
        return groupSize;
    }

    public void setGroupSize(int groupSize) {
        this.groupSize = groupSize;
    }

    public String getGroupBuyStatus() {
        return groupBuyStatus;
    }

    public void setGroupBuyStatus(String groupBuyStatus) {
        this.groupBuyStatus = groupBuyStatus;
    }

    public String getGroupBuyType() {
        return groupBuyType;
    }

    public void setGroupBuyType(String groupBuyType) {
        this.groupBuyType = groupBuyType;
    }

    public String getTradeStatus() {
        return tradeStatus;
    }

    public void setTradeStatus(String tradeStatus) {
        this.tradeStatus = tradeStatus;
    }

    public long getLeftTime() {
        return leftTime;
    }

    public void setLeftTime(long leftTime) {
        this.leftTime = leftTime;
    }

    public long getTradeLeftTime() {
        return tradeLeftTime;
    }

    public void setTradeLeftTime(long tradeLeftTime) {
        this.tradeLeftTime = tradeLeftTime;
    }

    public List<MembersBean> getMembers() {
        return members;
    }

    public void setMembers(List<MembersBean> members) {
        this.members = members;
    }

    /**
     * One member of the group. holder is not sent by the server; it marks an empty place the screen
     * fills in.
     */
    public static class MembersBean {

        private String avatarPicPath;
        /**
         * Defaults to false, so every member counts as a real member unless this is set to true.
         */
        private boolean holder;

        public String getAvatarPicPath() {
            return avatarPicPath;
        }

        public void setAvatarPicPath(String avatarPicPath) {
            this.avatarPicPath = avatarPicPath;
        }

        public boolean isHolder() {
            return holder;
        }

        public void setHolder(boolean holder) {
            this.holder = holder;
        }
    }
}
