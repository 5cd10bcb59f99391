/*
 * Plain holder for one parcel's head row; the four fields are stored as given, and nothing here
 * keeps num and single consistent with the parcel count.
 */
package com.jalvitix.catshitstar.bean;

/**
 * The head row of a parcel in the logistics screen: company, waybill number, the parcel's
 * index and whether it is the only parcel.
 */
public class LogisticsHeadBean {

    private String company;
    private String id;
    /**
     * Defaults to false when never set.
     */
    private boolean single;
    private int num;

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isSingle() {
        return single;
    }

    public void setSingle(boolean single) {
        this.single = single;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
