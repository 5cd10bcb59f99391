/*
 * Plain data holder for one titled item: a nextPage int, version, title, background and font
 * colour strings, a type code, and a list of ControlStatusListBean entries. DiscoverTypeBean keeps
 * a list of these beans. Values are stored exactly as set, with no checks, so unset strings and
 * the list read as null and the ints read as 0.
 */
package com.jalvitix.catshitstar.bean;

import java.util.List;

public class ADBean {

    private int nextPage;
    private String version;
    private String title;
    /**
     * Null until setControlStatusList is called, so check for null before iterating.
     */
    private List<ControlStatusListBean> controlStatusList;
    /**
     * Colours are kept as raw strings and are not parsed or checked here.
     */
    private String bacColor;
    private String fontColor;
    private int type;

    public int getNextPage() {
        return nextPage;
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }


    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public String getBacColor() {
        return bacColor;
    }

    public void setBacColor(String bacColor) {
        this.bacColor = bacColor;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the stored list reference itself, so changes made through it also change this bean.
     */
    public List<ControlStatusListBean> getControlStatusList() {
        return controlStatusList;
    }

    public void setControlStatusList(List<ControlStatusListBean> controlStatusList) {
        this.controlStatusList = controlStatusList;
    }

    /**
     * One control-status entry with its own fontColor, which is separate from the outer bean's
     * fontColor.
     */
    public static class ControlStatusListBean {
        private String fontColor;
        private int controlStatus;
        private String picPath;

        public String getFontColor() {
            return fontColor;
        }

        public void setFontColor(String fontColor) {
            this.fontColor = fontColor;
        }

        public int getControlStatus() {
            return controlStatus;
        }

        public void setControlStatus(int controlStatus) {
            this.controlStatus = controlStatus;
        }

        public String getPicPath() {
            return picPath;
        }

        public void setPicPath(String picPath) {
            this.picPath = picPath;
        }
    }
}
