/*
 * Holds one title row's strings and its signed flag as plain fields, with accessors that store and
 * return values unchanged.
 */
package com.jalvitix.catshitstar.bean;

/**
 * A date title row of the home list: the title, its day and month, and whether the user has signed
 * in that day.
 */
public class TitleBean {

    private String title;
    private String day;
    private String month;
    /**
     * tagDay and tagMonth are separate strings from day and month. Nothing here keeps the two
     * pairs in step, so each must be set on its own.
     */
    private String tagDay;
    private String tagMonth;
    /**
     * false until set, so a row built without it shows as not signed.
     */
    private boolean hasSigned;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getTagDay() {
        return tagDay;
    }

    public void setTagDay(String tagDay) {
        this.tagDay = tagDay;
    }

    public String getTagMonth() {
        return tagMonth;
    }

    public void setTagMonth(String tagMonth) {
        this.tagMonth = tagMonth;
    }

    public boolean isHasSigned() {
        return hasSigned;
    }

    public void setHasSigned(boolean hasSigned) {
        this.hasSigned = hasSigned;
    }
}
