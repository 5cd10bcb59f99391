/*
 * Holds the content of one sign-in share card exactly as parsed. Every field may be null when the
 * reply leaves it out.
 */
package com.jalvitix.catshitstar.bean;

/**
 * The sign-in share card: the user's role name and avatar, the text, a picture, the page the QR code
 * points to and the coupon won, if any.
 */
public class SignShareBean {

    private String roleNickname;
    private String roleAvatarPicPath;
    private String content;
    private String picPath;
    /**
     * The address the QR code carries, stored as given with no check.
     */
    private String url;
    /**
     * Typed as Object, so its shape is not fixed here. Code reading it must check the runtime type
     * before casting, and null means no coupon came with the card.
     */
    private Object coupon;

    public String getRoleNickname() {
        return roleNickname;
    }

    public void setRoleNickname(String roleNickname) {
        this.roleNickname = roleNickname;
    }

    public String getRoleAvatarPicPath() {
        return roleAvatarPicPath;
    }

    public void setRoleAvatarPicPath(String roleAvatarPicPath) {
        this.roleAvatarPicPath = roleAvatarPicPath;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Object getCoupon() {
        return coupon;
    }

    public void setCoupon(Object coupon) {
        this.coupon = coupon;
    }
}
