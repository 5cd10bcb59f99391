/*
 * Wraps the discover-page banners in a data field; each entry carries a picture, a target value, a
 * label and title, two colour strings and an int type. All accessors pass values through
 * untouched, so any parsing of the colours or of the value is done by whoever reads them.
 */
package com.jalvitix.catshitstar.bean;

import com.jalvitix.catshitstar.bean.base.BaseResponse;
import java.util.List;

/**
 * The banners of the discover page (read without the BaseResponse wrapper).
 */
public class DisBannerBean {

    /**
     * Null until set; an empty list and a missing one are different states that the reader has to
     * tell apart.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One banner; type says how its value is opened.
     */
    public static class DataBean {

        private String picPath;
        private String value;
        private String label;
        private String title;
        /**
         * Colours stay Strings here; nothing in this class parses them or checks their format.
         */
        private String navigationBarColor;
        private String fontColor;
        /**
         * Primitive int, so a banner sent without a type reads as 0.
         */
        private int type;

        public String getPicPath() {
            return picPath;
        }

        public void setPicPath(String picPath) {
            this.picPath = picPath;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getNavigationBarColor() {
            return navigationBarColor;
        }

        public void setNavigationBarColor(String navigationBarColor) {
            this.navigationBarColor = navigationBarColor;
        }

        public String getFontColor() {
            return fontColor;
        }

        public void setFontColor(String fontColor) {
            this.fontColor = fontColor;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
