/*
 * Holds share data as three strings: platform type, image and share text. image is a plain String,
 * and nothing here checks whether it holds a path, a URL or encoded data.
 */
package com.jalvitix.catshitstar.bean;

public class PicShareBean {

    private String platformType;
    private String image;
    private String shareText;

    public String getPlatformType() {
        return platformType;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getShareText() {
        return shareText;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }
}
