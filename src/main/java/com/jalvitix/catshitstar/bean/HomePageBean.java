/*
 * Wraps a page of home articles under a data field. Each DataBean entry carries ids, a picture and
 * title, counts, a publish time, label and colour strings, type flags and a list of content
 * labels. All accessors pass values straight through, so this class does no paging, sorting or
 * filtering, and readers get the list in the order it was stored.
 */
package com.jalvitix.catshitstar.bean;

import com.jalvitix.catshitstar.bean.base.BaseResponse;
import com.jalvitix.catshitstar.bean.goods.ContentLabelListDto;
import java.util.List;

/**
 * A page of home articles (read without the BaseResponse wrapper).
 */
public class HomePageBean {

    /**
     * Null until set; an empty list differs from a missing one, and readers must handle both.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A home article entry.
     */
    public static class DataBean {

        private String articleId;
        /**
         * Boolean fields read false when missing, so stockStatus and newProduct cannot tell an
         * absent value from false.
         */
        private boolean stockStatus;
        private String picPath;
        private String title;
        /**
         * collectionNum and readNum are primitive ints that read 0 when absent; no check stops
         * negative values.
         */
        private int collectionNum;
        /**
         * A long that reads 0 when absent; no unit conversion happens here.
         */
        private long publishTime;
        private String label;
        private String navigationBarColor;
        private String fontColor;
        /**
         * Primitive int, 0 when unset; what each number means is left to the code that reads it.
         */
        private int articleType;
        private boolean newProduct;
        private int readNum;
        /**
         * Holds ContentLabelListDto items as the same list object that was set; it is null when
         * absent.
         */
        private List<ContentLabelListDto> contentLabelList;

        public String getArticleId() {
            return articleId;
        }

        public void setArticleId(String articleId) {
            this.articleId = articleId;
        }

        public boolean isStockStatus() {
            return stockStatus;
        }

        public void setStockStatus(boolean stockStatus) {
            this.stockStatus = stockStatus;
        }

        public String getPicPath() {
            return picPath;
        }

        public void setPicPath(String picPath) {
            this.picPath = picPath;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getCollectionNum() {
            return collectionNum;
        }

        public void setCollectionNum(int collectionNum) {
            this.collectionNum = collectionNum;
        }

        public long getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(long publishTime) {
            this.publishTime = publishTime;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getNavigationBarColor() {
            return navigationBarColor;
        }

        public void setNavigationBarColor(String navigationBarColor) {
            this.navigationBarColor = navigationBarColor;
        }

        public String getFontColor() {
            return fontColor;
        }

        public void setFontColor(String fontColor) {
            this.fontColor = fontColor;
        }

        public int getArticleType() {
            return articleType;
        }

        public void setArticleType(int articleType) {
            this.articleType = articleType;
        }

        public boolean isNewProduct() {
            return newProduct;
        }

        public void setNewProduct(boolean newProduct) {
            this.newProduct = newProduct;
        }

        public int getReadNum() {
            return readNum;
        }

        public void setReadNum(int readNum) {
            this.readNum = readNum;
        }

        public List<ContentLabelListDto> getContentLabelList() {
            return contentLabelList;
        }

        public void setContentLabelList(List<ContentLabelListDto> contentLabelList) {
            this.contentLabelList = contentLabelList;
        }
    }
}
