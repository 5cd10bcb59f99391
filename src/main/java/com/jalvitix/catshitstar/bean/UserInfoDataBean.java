/*
 * Holds the profile as plain fields plus one nested skin texture object. Every accessor stores or
 * returns its value unchanged, with no formatting of the birthday or name.
 */
package com.jalvitix.catshitstar.bean;

/**
 * The user's profile: ids, name, avatar, birthday (milliseconds, 0 when not set), level name and
 * chosen skin texture.
 */
public class UserInfoDataBean {

    private String userId;
    /**
     * userCode and userId are two separate strings; neither is derived from the other.
     */
    private String userCode;
    private String username;
    private String avatarPicPath;
    /**
     * A long of milliseconds. A profile built without it reads 0, the same as the not-set value,
     * and turning it into a date is not done in this class.
     */
    private long birthday;
    private String levelName;
    /**
     * null until set, so reading its id needs a null check first.
     */
    private SkinTextureInfoBean skinTextureInfo;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatarPicPath() {
        return avatarPicPath;
    }

    public void setAvatarPicPath(String avatarPicPath) {
        this.avatarPicPath = avatarPicPath;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public SkinTextureInfoBean getSkinTextureInfo() {
        return skinTextureInfo;
    }

    public void setSkinTextureInfo(SkinTextureInfoBean skinTextureInfo) {
        this.skinTextureInfo = skinTextureInfo;
    }

    /**
     * The skin texture the user chose.
     */
    public static class SkinTextureInfoBean {

        /**
         * A string id, null until set.
         */
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
