/*
 * Models a topic comment as a tree of objects: the comment's own fields, a list of replies, each
 * reply's author and the author of the reply it answers, plus the comment's author and a staff
 * user. Every nested class implements Serializable because Java serialization writes the whole
 * object graph and throws NotSerializableException on any member that does not. The lists also
 * need a serializable implementation, such as ArrayList, when the bean is written. No
 * serialVersionUID is declared, so the runtime derives one from the class shape, and adding or
 * removing a field makes bytes written before unreadable.
 */
package com.jalvitix.catshitstar.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A comment on a topic with its replies. Serializable because it is handed between screens in an
 * Intent.
 */
public class CommentaryBean implements Serializable {

    /**
     * Holds only the replies that were set, while subCommentaryCount is a separate number; the two
     * can differ, for example 2 listed replies with a count of 5, and nothing here reconciles
     * them.
     */
    private List<SubCommentaryListBean> subCommentaryList;
    private boolean like;
    private int praiseCount;
    /**
     * A double, so fractional integral amounts are kept; it reads 0.0 when never set.
     */
    private double rewardIntegral;
    private String content;
    private String id;
    /**
     * Stored as a long so values above 2147483647 fit; no unit is applied here.
     */
    private long createTime;
    private int subCommentaryCount;
    private List<String> picPathList;
    /**
     * commentatorInfo and adminUserInfo are separate nested objects that stay null until set; a
     * null member is written by serialization as null and reads back as null.
     */
    private CommentatorInfoBean commentatorInfo;
    /**
     * featured is independent of adminUserInfo, and setting one does not set the other.
     */
    private boolean featured;
    private AdminUserInfoBean adminUserInfo;
    /**
     * topicId and topicTitle are carried on the comment itself, so the bean holds its topic
     * without a separate lookup object.
     */
    private String topicId;
    private String topicTitle;

    public List<SubCommentaryListBean> getSubCommentaryList() {
        return subCommentaryList;
    }

    public void setSubCommentaryList(List<SubCommentaryListBean> subCommentaryList) {
        this.subCommentaryList = subCommentaryList;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public double getRewardIntegral() {
        return rewardIntegral;
    }

    public void setRewardIntegral(double rewardIntegral) {
        this.rewardIntegral = rewardIntegral;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getSubCommentaryCount() {
        return subCommentaryCount;
    }

    public void setSubCommentaryCount(int subCommentaryCount) {
        this.subCommentaryCount = subCommentaryCount;
    }

    public List<String> getPicPathList() {
        return picPathList;
    }

    public void setPicPathList(List<String> picPathList) {
        this.picPathList = picPathList;
    }

    public CommentatorInfoBean getCommentatorInfo() {
        return commentatorInfo;
    }

    public void setCommentatorInfo(CommentatorInfoBean commentatorInfo) {
        this.commentatorInfo = commentatorInfo;
    }

    public boolean isFeatured() {
        return featured;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    public AdminUserInfoBean getAdminUserInfo() {
        return adminUserInfo;
    }

    public void setAdminUserInfo(AdminUserInfoBean adminUserInfo) {
        this.adminUserInfo = adminUserInfo;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    /**
     * A reply to a comment.
     */
    public static class SubCommentaryListBean implements Serializable {

        /**
         * commentator is the reply's author and replyToCommentary the reply it answers; either may
         * be null, and serialization writes a null member as null.
         */
        private CommentatorBean commentator;
        private ReplyToCommentaryBean replyToCommentary;
        private String content;
        private long createTime;
        /**
         * Links the reply to its top comment by id string only; nothing checks it against the
         * enclosing comment's id.
         */
        private String rootCommentaryId;
        private String id;

        public CommentatorBean getCommentator() {
            return commentator;
        }

        public void setCommentator(CommentatorBean commentator) {
            this.commentator = commentator;
        }

        public ReplyToCommentaryBean getReplyToCommentary() {
            return replyToCommentary;
        }

        public void setReplyToCommentary(ReplyToCommentaryBean replyToCommentary) {
            this.replyToCommentary = replyToCommentary;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getRootCommentaryId() {
            return rootCommentaryId;
        }

        public void setRootCommentaryId(String rootCommentaryId) {
            this.rootCommentaryId = rootCommentaryId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * The reply that this reply answers.
         */
        public static class ReplyToCommentaryBean implements Serializable {

            /**
             * Typed as CommentatorBeanX, a class with only a username, rather than the fuller
             * CommentatorBean, so the author of an answered reply carries no id or avatar here.
             */
            private CommentatorBeanX commentator;

            public CommentatorBeanX getCommentator() {
                return commentator;
            }

            public void setCommentator(CommentatorBeanX commentator) {
                this.commentator = commentator;
            }

            /**
             * The author of the answered reply.
             */
            public static class CommentatorBeanX implements Serializable {

                private String username;

                public String getUsername() {
                    return username;
                }

                public void setUsername(String username) {
                    this.username = username;
                }
            }
        }

        /**
         * The author of the reply.
         */
        public static class CommentatorBean implements Serializable {

            /**
             * Has the same three fields as CommentatorInfoBean but is a distinct type, so the two
             * are not assignable to each other and must be copied field by field.
             */
            private String username;
            private String userId;
            private String avatarPicPath;

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getAvatarPicPath() {
                return avatarPicPath;
            }

            public void setAvatarPicPath(String avatarPicPath) {
                this.avatarPicPath = avatarPicPath;
            }
        }
    }

    /**
     * The staff member who praised the comment.
     */
    public static class AdminUserInfoBean implements Serializable {

        /**
         * Only a username is kept for the staff user, and a null adminUserInfo and one with a null
         * username are different states.
         */
        private String username;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }

    /**
     * The author of the comment.
     */
    public static class CommentatorInfoBean implements Serializable {

        /**
         * Has the same field names as the reply author class; both must stay Serializable for the
         * enclosing comment to be written.
         */
        private String username;
        private String userId;
        private String avatarPicPath;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getAvatarPicPath() {
            return avatarPicPath;
        }

        public void setAvatarPicPath(String avatarPicPath) {
            this.avatarPicPath = avatarPicPath;
        }
    }
}
