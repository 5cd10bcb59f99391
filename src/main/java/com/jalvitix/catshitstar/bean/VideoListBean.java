/*
 * A plain data holder for one video entry, with a getter and setter per field and no logic of its
 * own; id, title and cover start null until they are set.
 */
package com.jalvitix.catshitstar.bean;

/**
 * One video of the video list. left is not sent by the server; it tells on which side the row
 * shows the video.
 */
public class VideoListBean {

    private String id;
    private String title;
    private String cover;
    /**
     * A Java boolean field defaults to false, so a row reads false here until a caller sets it.
     */
    private boolean left;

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

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public boolean isLeft() {
        return left;
    }

    public void setLeft(boolean left) {
        this.left = left;
    }
}
