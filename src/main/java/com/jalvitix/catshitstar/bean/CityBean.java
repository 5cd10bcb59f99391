/*
 * Pairs a city id and name as strings; because the id stays a String, no numeric parsing or range
 * check happens here.
 */
package com.jalvitix.catshitstar.bean;

/**
 * A city of the address picker (AD/getCitiesByProvinceId). Its id asks AD/getDistrictsByCityId for the districts.
 */
public class CityBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
