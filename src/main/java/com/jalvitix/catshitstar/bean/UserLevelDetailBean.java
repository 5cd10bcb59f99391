/*
 * Holds a level view like UserLevelBean's but without needExp, and with prizeList typed as a list
 * of nested PrizeListBean records instead of Object. Each record pairs an int type with a string
 * status. All methods are plain getters and setters, so nothing here checks that userExp lies
 * between thisLevelNeedExp and nextLevelNeedExp or that level matches levelName.
 */
package com.jalvitix.catshitstar.bean;

import java.util.List;

public class UserLevelDetailBean {

    private double userExp;
    private double thisLevelNeedExp;
    private double nextLevelNeedExp;
    private int level;
    private String nextLevelName;
    private String levelName;
    private String userAvatarPicPath;
    /**
     * The getter returns the same list given to setPrizeList, and it is null until that runs.
     */
    private List<PrizeListBean> prizeList;

    public String getNextLevelName() {
        return nextLevelName;
    }

    public void setNextLevelName(String nextLevelName) {
        this.nextLevelName = nextLevelName;
    }

    public String getUserAvatarPicPath() {
        return userAvatarPicPath;
    }

    public void setUserAvatarPicPath(String userAvatarPicPath) {
        this.userAvatarPicPath = userAvatarPicPath;
    }

    public double getUserExp() {
        return userExp;
    }

    public void setUserExp(double userExp) {
        this.userExp = userExp;
    }

    public double getThisLevelNeedExp() {
        return thisLevelNeedExp;
    }

    public void setThisLevelNeedExp(double thisLevelNeedExp) {
        this.thisLevelNeedExp = thisLevelNeedExp;
    }

    public double getNextLevelNeedExp() {
        return nextLevelNeedExp;
    }

    public void setNextLevelNeedExp(double nextLevelNeedExp) {
        this.nextLevelNeedExp = nextLevelNeedExp;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public List<PrizeListBean> getPrizeList() {
        return prizeList;
    }

    public void setPrizeList(List<PrizeListBean> prizeList) {
        this.prizeList = prizeList;
    }

    /**
     * The status is a String, so isCanReceiveStatus returns text rather than a boolean and callers
     * compare its content themselves; it is null when unset, while type defaults to 0.
     */
    public static class PrizeListBean {

        private int type;
        private String canReceiveStatus;

        public String isCanReceiveStatus() {
            return canReceiveStatus;
        }

        public void setCanReceiveStatus(String canReceiveStatus) {
            this.canReceiveStatus = canReceiveStatus;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
