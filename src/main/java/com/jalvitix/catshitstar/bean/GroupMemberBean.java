/*
 * Holds just one avatar picture path for a group member; it is null until set.
 */
package com.jalvitix.catshitstar.bean;

/**
 * A member of a buying group.
 */
public class GroupMemberBean {

    private String avatarPicPath;

    public String getAvatarPicPath() {
        return avatarPicPath;
    }

    public void setAvatarPicPath(String avatarPicPath) {
        this.avatarPicPath = avatarPicPath;
    }
}
