/*
 * Holds the share parameters as plain fields: two nested option objects and three text fields for
 * a direct share. The nested objects are null unless set, so shareOptions and menuOptions must be
 * checked before they are read. The top-level image is a separate field from shareOptions.image,
 * so setting one leaves the other unchanged.
 */
package com.jalvitix.catshitstar.bean;

import java.util.List;

/**
 * What a web page passes to the app's share functions: the share contents, the menu shown and, for
 * a direct share, the picture, target platform and text.
 */
public class ParameterBean {

    /**
     * Null when not set. Its image is separate from the direct-share image field below.
     */
    private ShareOptionsBean shareOptions;
    private MenuOptionsBean menuOptions;
    private String image;
    /**
     * Platform as a plain String. No check ties it to an entry of menuOptions.platformList.
     */
    private String platformType;
    private String shareText;

    public ShareOptionsBean getShareOptions() {
        return shareOptions;
    }

    public void setShareOptions(ShareOptionsBean shareOptions) {
        this.shareOptions = shareOptions;
    }

    public MenuOptionsBean getMenuOptions() {
        return menuOptions;
    }

    public void setMenuOptions(MenuOptionsBean menuOptions) {
        this.menuOptions = menuOptions;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPlatformType() {
        return platformType;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public String getShareText() {
        return shareText;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    /**
     * The contents to share; weChatMiniPath is the mini program page to open.
     */
    public static class ShareOptionsBean {

        private String title;
        private String image;
        private String text;
        private String url;
        /**
         * Stored as given, with no check of its form; null when not set.
         */
        private String weChatMiniPath;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getWeChatMiniPath() {
            return weChatMiniPath;
        }

        public void setWeChatMiniPath(String weChatMiniPath) {
            this.weChatMiniPath = weChatMiniPath;
        }
    }

    /**
     * The share menu: its title and the platforms offered.
     */
    public static class MenuOptionsBean {

        private String title;
        /**
         * Platforms offered, as plain strings stored by reference. Null when not set, so check
         * before iterating.
         */
        private List<String> platformList;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<String> getPlatformList() {
            return platformList;
        }

        public void setPlatformList(List<String> platformList) {
            this.platformList = platformList;
        }
    }
}
