/*
 * Pairs a picture link with a selection flag; the flag starts false, and because the field is
 * private, within this class only setSelected changes it.
 */
package com.jalvitix.catshitstar.bean;

/**
 * A goods choice of the buy sheet: its picture and whether it is selected.
 */
public class GoodsBean {

    private boolean selected;
    private String imgUrl;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
