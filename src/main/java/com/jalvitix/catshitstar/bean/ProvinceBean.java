/*
 * Holds one province as an id and a name, both text, with plain getters and setters and no checks;
 * both are null until set.
 */
package com.jalvitix.catshitstar.bean;

/**
 * One province of the address picker (AD/getProvinces). Its id asks AD/getCitiesByProvinceId for the cities.
 */
public class ProvinceBean {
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
