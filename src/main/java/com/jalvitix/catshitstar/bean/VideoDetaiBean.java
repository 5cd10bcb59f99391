/*
 * Holds one video's values plus a nested author object. The accessors store and return each field
 * unchanged. Reading the author's name goes through getAuthor() then getNickname(), and
 * getAuthor() returns null when never set.
 */
package com.jalvitix.catshitstar.bean;

/**
 * One video: its id, title, description, cover, play source, author and number of comments.
 */
public class VideoDetaiBean {

    private String id;
    private String title;
    private String description;
    private String cover;
    /**
     * A plain string; nothing here checks that it can be played.
     */
    private String dataSource;
    /**
     * An int, 0 until set, and not counted from any list held here.
     */
    private int commentsNum;
    /**
     * null until set. The author is a nested type with its own nickname and avatar path.
     */
    private AuthorBean author;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public int getCommentsNum() {
        return commentsNum;
    }

    public void setCommentsNum(int commentsNum) {
        this.commentsNum = commentsNum;
    }

    public AuthorBean getAuthor() {
        return author;
    }

    public void setAuthor(AuthorBean author) {
        this.author = author;
    }

    /**
     * The video's author.
     */
    public static class AuthorBean {

        private String nickname;
        private String avatarPicPath;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatarPicPath() {
            return avatarPicPath;
        }

        public void setAvatarPicPath(String avatarPicPath) {
            this.avatarPicPath = avatarPicPath;
        }
    }
}
