/*
 * Holds a user's level state: an avatar path, four experience values as doubles, an int level with
 * the current and next level names, and prize data. prizeList is typed Object while prizeTypes is
 * a list of Integer, so only prizeTypes has a known element type here. No method computes one
 * experience value from another; each is kept exactly as set.
 */
package com.jalvitix.catshitstar.bean;

import java.util.List;

public class UserLevelBean {

    private String userAvatarPicPath;
    /**
     * userExp, thisLevelNeedExp, nextLevelNeedExp and needExp are four independent doubles;
     * needExp is not recomputed from the others, so changing userExp alone leaves it as it was.
     */
    private double userExp;
    private double thisLevelNeedExp;
    private double nextLevelNeedExp;
    private double needExp;
    private int level;
    private String nextLevelName;
    private String levelName;
    /**
     * Typed Object, so its shape depends on what was stored; the getter returns it without
     * conversion.
     */
    private Object prizeList;
    /**
     * Elements are boxed Integer values that can be null, and unboxing a null one into an int
     * throws NullPointerException.
     */
    private List<Integer> prizeTypes;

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

    public double getNeedExp() {
        return needExp;
    }

    public void setNeedExp(double needExp) {
        this.needExp = needExp;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getNextLevelName() {
        return nextLevelName;
    }

    public void setNextLevelName(String nextLevelName) {
        this.nextLevelName = nextLevelName;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public Object getPrizeList() {
        return prizeList;
    }

    public void setPrizeList(Object prizeList) {
        this.prizeList = prizeList;
    }

    public List<Integer> getPrizeTypes() {
        return prizeTypes;
    }

    public void setPrizeTypes(List<Integer> prizeTypes) {
        this.prizeTypes = prizeTypes;
    }
}
