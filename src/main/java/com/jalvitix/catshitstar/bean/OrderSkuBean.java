/*
 * Holds the settlement of an order as a settlement id plus one nested object that splits the goods
 * into two lists. Both lists use the same entry type, so code that renders or totals one list
 * works on the other unchanged. Everything is stored and returned by reference with no checks, and
 * purchaseSkuList and its lists are null until set.
 */
package com.jalvitix.catshitstar.bean;

import java.util.List;

/**
 * The settlement of an order: its id and the goods split by who ships them.
 */
public class OrderSkuBean {

    /**
     * Settlement id as text. PayPostDataBean has a settleId field of the same type, so it passes
     * across without conversion.
     */
    private String settleId;
    private PurchaseSkuListBean purchaseSkuList;

    public String getSettleId() {
        return settleId;
    }

    public void setSettleId(String settleId) {
        this.settleId = settleId;
    }

    public PurchaseSkuListBean getPurchaseSkuList() {
        return purchaseSkuList;
    }

    public void setPurchaseSkuList(PurchaseSkuListBean purchaseSkuList) {
        this.purchaseSkuList = purchaseSkuList;
    }

    /**
     * The goods shipped by the shop itself and those shipped by partners.
     */
    public static class PurchaseSkuListBean {

        /**
         * Goods shipped by the shop. This is null rather than empty when never set, so check it
         * before iterating.
         */
        private List<SelfSupportListBean> selfSupportList;
        /**
         * Goods shipped by partners, typed with the same entry class as selfSupportList.
         */
        private List<SelfSupportListBean> generationDeliveryList;

        public List<SelfSupportListBean> getSelfSupportList() {
            return selfSupportList;
        }

        public void setSelfSupportList(List<SelfSupportListBean> selfSupportList) {
            this.selfSupportList = selfSupportList;
        }

        public List<SelfSupportListBean> getGenerationDeliveryList() {
            return generationDeliveryList;
        }

        public void setGenerationDeliveryList(List<SelfSupportListBean> generationDeliveryList) {
            this.generationDeliveryList = generationDeliveryList;
        }

        /**
         * One goods entry of the settlement.
         */
        public static class SelfSupportListBean {

            /**
             * skuId is text here but a long in PayPostDataBean.SkuInfosBean, so moving it there
             * needs Long.parseLong. That call throws NumberFormatException on text that is not a
             * whole number.
             */
            private String skuId;
            private String articleId;
            private String title;
            private String picPath;
            private String format;
            private String promotionsLabel;
            /**
             * price is a double and num an int count; both read 0 when not set.
             */
            private double price;
            private int num;

            public String getSkuId() {
                return skuId;
            }

            public void setSkuId(String skuId) {
                this.skuId = skuId;
            }

            public String getArticleId() {
                return articleId;
            }

            public void setArticleId(String articleId) {
                this.articleId = articleId;
            }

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

            public String getFormat() {
                return format;
            }

            public void setFormat(String format) {
                this.format = format;
            }

            public String getPromotionsLabel() {
                return promotionsLabel;
            }

            public void setPromotionsLabel(String promotionsLabel) {
                this.promotionsLabel = promotionsLabel;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }
        }
    }
}
