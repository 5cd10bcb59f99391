/*
 * Holds one address as plain fields. Province, city, district and address are kept separately and
 * never joined here.
 */
package com.jalvitix.catshitstar.bean;

/**
 * One shipping address of the user; acquiescence marks the default one. id is public because the
 * address list reads it directly.
 */
public class UserAddressDataBean {

    /**
     * Public, so direct writes skip setId. The field and the accessors read and write the same
     * value.
     */
    public String id;
    private String consigneeName;
    /**
     * Stored as a string with no format check.
     */
    private String mobileNo;
    private String province;
    private String city;
    private String district;
    private String address;
    /**
     * false until set. Nothing here makes sure only one address in a list is marked.
     */
    private boolean acquiescence;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public void setConsigneeName(String consigneeName) {
        this.consigneeName = consigneeName;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isAcquiescence() {
        return acquiescence;
    }

    public void setAcquiescence(boolean acquiescence) {
        this.acquiescence = acquiescence;
    }
}
