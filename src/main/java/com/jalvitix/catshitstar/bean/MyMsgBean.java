/*
 * Holds one message the user left on an article and the reply it got: the replier's avatar and
 * nickname, the reply time, both texts and the ids of the article and the message board entry. All
 * fields are stored as given, with no link between them checked.
 */
package com.jalvitix.catshitstar.bean;

/**
 * One of the user's messages on an article with the reply to it; replyTime is in milliseconds.
 */
public class MyMsgBean {

    private String roleAvatarPicPath;
    private String roleNickname;
    /**
     * A long that reads 0 when never set, which a reader cannot tell apart from a real 0.
     */
    private long replyTime;
    private String content;
    /**
     * Null until set; the user's text and the reply text are separate fields, so either can be
     * present alone.
     */
    private String replyContent;
    private String articleId;
    private String messageBoardId;

    public String getRoleAvatarPicPath() {
        return roleAvatarPicPath;
    }

    public void setRoleAvatarPicPath(String roleAvatarPicPath) {
        this.roleAvatarPicPath = roleAvatarPicPath;
    }

    public String getRoleNickname() {
        return roleNickname;
    }

    public void setRoleNickname(String roleNickname) {
        this.roleNickname = roleNickname;
    }

    public long getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(long replyTime) {
        this.replyTime = replyTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getMessageBoardId() {
        return messageBoardId;
    }

    public void setMessageBoardId(String messageBoardId) {
        this.messageBoardId = messageBoardId;
    }
}
