/*
 * Plain data holder for one article's page, with three nested holders for the SKU summary, the
 * content blocks and the group-buy data. The bean has no logic: every getter returns what was set,
 * objects and lists stay null until set, and numbers and flags default to 0 or false. Readers
 * choose fields by articleType, sellStatus and each block's contentType, all of which are kept
 * exactly as given.
 */
package com.jalvitix.catshitstar.bean;

import java.util.List;

/**
 * The detail of an article (goods page): title, cover, content blocks, SKU summary and group-buy
 * info.
 */
public class ArticleDetailBean {

    /**
     * title and picPath belong to the article itself and are separate from the per-block title and
     * picPath in ArticleContentListBean.
     */
    private String title;
    private String picPath;
    /**
     * Kept in the order it was set; null if never set.
     */
    private List<ArticleContentListBean> articleContentList;
    /**
     * Null until set; the article's price is held here rather than on the article.
     */
    private ArticleSkuInfoBean articleSkuInfo;
    /**
     * An int count, 0 when absent; nothing here keeps it in step with any other field.
     */
    private int collectionNum;
    /**
     * May stay null for articles without group-buy data, so check it before reading group prices.
     */
    private GroupBuyingInfoBean groupBuyingInfo;
    /**
     * An int code that readers compare; the bean gives its values no names.
     */
    private int articleType;
    /**
     * Held as a String, so compare it with equals.
     */
    private String sellStatus;
    /**
     * Null unless it has been set.
     */
    private String activityUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public List<ArticleContentListBean> getArticleContentList() {
        return articleContentList;
    }

    public void setArticleContentList(List<ArticleContentListBean> articleContentList) {
        this.articleContentList = articleContentList;
    }

    public ArticleSkuInfoBean getArticleSkuInfo() {
        return articleSkuInfo;
    }

    public void setArticleSkuInfo(ArticleSkuInfoBean articleSkuInfo) {
        this.articleSkuInfo = articleSkuInfo;
    }

    public int getCollectionNum() {
        return collectionNum;
    }

    public void setCollectionNum(int collectionNum) {
        this.collectionNum = collectionNum;
    }

    public GroupBuyingInfoBean getGroupBuyingInfo() {
        return groupBuyingInfo;
    }

    public void setGroupBuyingInfo(GroupBuyingInfoBean groupBuyingInfo) {
        this.groupBuyingInfo = groupBuyingInfo;
    }

    public int getArticleType() {
        return articleType;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public String getSellStatus() {
        return sellStatus;
    }

    public void setSellStatus(String sellStatus) {
        this.sellStatus = sellStatus;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    /**
     * Price summary and service flags of the article's goods.
     */
    public static class ArticleSkuInfoBean {

        /**
         * Price is a double, that is, binary floating point, so sums such as 0.1 + 0.2 come out as
         * 0.30000000000000004 and should be rounded before display.
         */
        private double price;
        /**
         * Both flags default to false, so an absent value reads as not self-support and not
         * after-sale enabled.
         */
        private boolean selfSupport;
        private boolean afterSaleEnable;

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public boolean isSelfSupport() {
            return selfSupport;
        }

        public void setSelfSupport(boolean selfSupport) {
            this.selfSupport = selfSupport;
        }

        public boolean isAfterSaleEnable() {
            return afterSaleEnable;
        }

        public void setAfterSaleEnable(boolean afterSaleEnable) {
            this.afterSaleEnable = afterSaleEnable;
        }
    }

    /**
     * One content block of an article; contentType says which fields apply (text, image, video,
     * topic).
     */
    public static class ArticleContentListBean {

        /**
         * A String tag; the bean does not check it against which fields are actually set.
         */
        private String contentType;
        private String text;
        private String picPath;
        /**
         * videoCover and videoSource are two independent Strings; nothing here pairs them.
         */
        private String videoCover;
        private String videoSource;
        /**
         * picUrl sits beside picPath; the bean does not say which of the two a reader should use.
         */
        private String picUrl;
        private String title;
        /**
         * id and topicId are both Strings and are kept apart; neither is derived from the other.
         */
        private String id;
        /**
         * An int, so a block without a height reads as 0, and a reader that sizes an image from it
         * must handle that case.
         */
        private int imgHeight;
        private String topicTitle;
        private String content;
        private String username;
        private String sortName;
        private String avatarPicPath;
        /**
         * Despite its name, this is one String, not a list.
         */
        private String picPathList;
        private String topicId;

        public String getContentType() {
            return contentType;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getPicPath() {
            return picPath;
        }

        public void setPicPath(String picPath) {
            this.picPath = picPath;
        }

        public String getVideoCover() {
            return videoCover;
        }

        public void setVideoCover(String videoCover) {
            this.videoCover = videoCover;
        }

        public String getVideoSource() {
            return videoSource;
        }

        public void setVideoSource(String videoSource) {
            this.videoSource = videoSource;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getImgHeight() {
            return imgHeight;
        }

        public void setImgHeight(int imgHeight) {
            this.imgHeight = imgHeight;
        }

        public String getTopicTitle() {
            return topicTitle;
        }

        public void setTopicTitle(String topicTitle) {
            this.topicTitle = topicTitle;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getSortName() {
            return sortName;
        }

        public void setSortName(String sortName) {
            this.sortName = sortName;
        }

        public String getAvatarPicPath() {
            return avatarPicPath;
        }

        public void setAvatarPicPath(String avatarPicPath) {
            this.avatarPicPath = avatarPicPath;
        }

        public String getPicPathList() {
            return picPathList;
        }

        public void setPicPathList(String picPathList) {
            this.picPathList = picPathList;
        }

        public String getTopicId() {
            return topicId;
        }

        public void setTopicId(String topicId) {
            this.topicId = topicId;
        }
    }

    /**
     * Group-buy prices and group size of the article's goods.
     */
    public static class GroupBuyingInfoBean {

        /**
         * groupPrice and originalPrice are separate doubles; the bean does not compute one from
         * the other or check that the group price is the lower one.
         */
        private double groupPrice;
        private double originalPrice;
        /**
         * An int, 0 when absent.
         */
        private int groupSize;

        public double getGroupPrice() {
            return groupPrice;
        }

        public void setGroupPrice(double groupPrice) {
            this.groupPrice = groupPrice;
        }

        public double getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(double originalPrice) {
            this.originalPrice = originalPrice;
        }

        public int getGroupSize() {
            return groupSize;
        }

        public void setGroupSize(int groupSize) {
            this.groupSize = groupSize;
        }
    }
}
