/*
 * Describes one block of a topic page with plain fields. The accessors store and return values as
 * given, and nothing ties type to which of the other fields are filled.
 */
package com.jalvitix.catshitstar.bean;

/**
 * One block of a goods topic page: its type, title, text and main picture. width and height are not
 * sent by the server; the screen stores the size it shows the picture at.
 */
public class TopicDetailBean {

    /**
     * An int that reads 0 when never set.
     */
    private int type;
    private String title;
    private String content;
    private String mainPicPath;
    /**
     * Both read 0 until the screen stores a size, so a 0 here can mean that no size has been
     * stored yet.
     */
    private int width;
    private int height;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMainPicPath() {
        return mainPicPath;
    }

    public void setMainPicPath(String mainPicPath) {
        this.mainPicPath = mainPicPath;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
