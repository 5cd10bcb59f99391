/*
 * Mirrors the cart reply as four independent groups, each null when the reply leaves it out.
 * validListNew splits the valid goods into two lists whose entry types inherit every field from
 * SkuListBean, so code can handle both through that base type. Counts and prices differ by shape:
 * ValidListBean keeps num as text while SkuListBean keeps it as an int, and every price in the
 * file is text, so any arithmetic needs parsing first. Every setter stores the list or object it
 * is given, not a copy.
 */
package com.jalvitix.catshitstar.bean;

import java.util.List;

/**
 * The user's cart: the valid goods (as one list and split by who ships them), the goods no longer
 * valid and those waiting for stock. Prices are sent as text.
 */
public class ShoppingCartDataBean {

    /**
     * One flat list of the valid entries, held alongside validListNew. A screen reading both would
     * list the same goods twice.
     */
    private List<ValidListBean> validList;
    /**
     * A single object, not a list. When it is null, its two inner lists can only be reached after
     * a null check.
     */
    private ValidListNewBean validListNew;
    /**
     * Entries here carry only id, title, format, picture and price. They have no skuId, articleId,
     * num or stock to act on.
     */
    private List<InvalidListBean> invalidList;
    /**
     * Like invalidList, but with articleId, so an entry can still be tied to its goods while it
     * waits for stock.
     */
    private List<ReplenishingListBean> replenishingList;

    public List<ValidListBean> getValidList() {
        return validList;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show here.
     */
    public void setValidList(List<ValidListBean> validList) {
        this.validList = validList;
    }

    public ValidListNewBean getValidListNew() {
        return validListNew;
    }

    public void setValidListNew(ValidListNewBean validListNew) {
        this.validListNew = validListNew;
    }

    public List<InvalidListBean> getInvalidList() {
        return invalidList;
    }

    public void setInvalidList(List<InvalidListBean> invalidList) {
        this.invalidList = invalidList;
    }

    public List<ReplenishingListBean> getReplenishingList() {
        return replenishingList;
    }

    public void setReplenishingList(List<ReplenishingListBean> replenishingList) {
        this.replenishingList = replenishingList;
    }

    /**
     * One valid cart entry; id is the cart id. selected and edited are not sent by the server; they
     * hold the row's check and edit state on screen.
     */
    public static class ValidListBean {

        /**
         * The cart id. It is distinct from skuId and articleId, which name the goods rather than
         * the cart line.
         */
        private String id;
        private String skuId;
        private String articleId;
        private String title;
        private String format;
        private String picPath;
        private String promotionsLabel;
        /**
         * Text, not a number. A line total such as 2 × "19.90" needs Double.parseDouble or
         * BigDecimal first, and a null or malformed price throws there.
         */
        private String price;
        /**
         * The count is also text here, though SkuListBean keeps it as an int. Code moving an entry
         * between the two shapes must parse or format it.
         */
        private String num;
        /**
         * stock and eachLimit are ints and read 0 when the reply omits them.
         */
        private int stock;
        private int eachLimit;
        /**
         * selected and edited both start false after parsing, so a fresh cart shows no row checked
         * and none in edit mode until a screen sets them.
         */
        private boolean selected;
        private boolean edited;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public String getFormat() {
            return format;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        public String getPicPath() {
            return picPath;
        }

        public void setPicPath(String picPath) {
            this.picPath = picPath;
        }

        public String getPromotionsLabel() {
            return promotionsLabel;
        }

        public void setPromotionsLabel(String promotionsLabel) {
            this.promotionsLabel = promotionsLabel;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public int getEachLimit() {
            return eachLimit;
        }

        public void setEachLimit(int eachLimit) {
            this.eachLimit = eachLimit;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean isEdited() {
            return edited;
        }

        public void setEdited(boolean edited) {
            this.edited = edited;
        }
    }

    /**
     * The valid cart entries split into goods the shop ships itself and goods partners ship.
     */
    public static class ValidListNewBean {

        /**
         * Each list holds its own subclass of SkuListBean. The two subclasses add nothing, so an
         * entry's group is known only by which list holds it.
         */
        private List<SelfSupportSkuListBean> selfSupportSkuList;
        /**
         * Null when the reply omits it. Code must handle both an empty list and a missing one.
         */
        private List<GenerationDeliverySkuListBean> generationDeliverySkuList;

        public List<SelfSupportSkuListBean> getSelfSupportSkuList() {
            return selfSupportSkuList;
        }

        public void setSelfSupportSkuList(List<SelfSupportSkuListBean> selfSupportSkuList) {
            this.selfSupportSkuList = selfSupportSkuList;
        }

        public List<GenerationDeliverySkuListBean> getGenerationDeliverySkuList() {
            return generationDeliverySkuList;
        }

        public void setGenerationDeliverySkuList(List<GenerationDeliverySkuListBean> generationDeliverySkuList) {
            this.generationDeliverySkuList = generationDeliverySkuList;
        }

        /**
         * The fields of a cart entry in validListNew: id is the cart id, depreciate how much the price
         * dropped, recentAddTime when it was last added (milliseconds). selected is the row's check state
         * on screen.
         */
        public static class SkuListBean {

            /**
             * The cart id, with the same meaning as in ValidListBean.
             */
            private String id;
            private String skuId;
            private String articleId;
            private String title;
            private String format;
            private String picPath;
            private String promotionsLabel;
            /**
             * Text, like every other price in this file, while depreciate below is a double. For
             * example, a price of "59.00" with depreciate 10.0 must be parsed before the two can
             * be compared.
             */
            private String price;
            /**
             * An int here, unlike the text num of ValidListBean. A missing count reads as 0.
             */
            private int num;
            private int stock;
            /**
             * A double that reads 0.0 when the reply omits it, so a zero drop and an absent value
             * look the same.
             */
            private double depreciate;
            /**
             * Milliseconds in a long. Current times in milliseconds exceed Integer.MAX_VALUE
             * (2,147,483,647), so an int would overflow.
             */
            private long recentAddTime;
            /**
             * False after parsing, so no row starts checked.
             */
            private boolean selected;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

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

            public String getFormat() {
                return format;
            }

            public void setFormat(String format) {
                this.format = format;
            }

            public String getPicPath() {
                return picPath;
            }

            public void setPicPath(String picPath) {
                this.picPath = picPath;
            }

            public String getPromotionsLabel() {
                return promotionsLabel;
            }

            public void setPromotionsLabel(String promotionsLabel) {
                this.promotionsLabel = promotionsLabel;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public int getStock() {
                return stock;
            }

            public void setStock(int stock) {
                this.stock = stock;
            }

            public double getDepreciate() {
                return depreciate;
            }

            public void setDepreciate(double depreciate) {
                this.depreciate = depreciate;
            }

            public long getRecentAddTime() {
                return recentAddTime;
            }

            public void setRecentAddTime(long recentAddTime) {
                this.recentAddTime = recentAddTime;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }

        /**
         * One cart entry shipped by the shop.
         */
        public static class SelfSupportSkuListBean extends SkuListBean {
        }

        /**
         * One cart entry shipped by a partner.
         */
        public static class GenerationDeliverySkuListBean extends SkuListBean {
        }
    }

    /**
     * One cart entry no longer valid; id is the cart id.
     */
    public static class InvalidListBean {

        /**
         * The only identifier these entries carry, with the same cart-id meaning as in the valid
         * entries.
         */
        private String id;
        private String title;
        private String format;
        private String picPath;
        /**
         * Text like the other prices, and null when the reply leaves it out.
         */
        private String price;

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

        public String getFormat() {
            return format;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        public String getPicPath() {
            return picPath;
        }

        public void setPicPath(String picPath) {
            this.picPath = picPath;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

    /**
     * One cart entry waiting for stock; id is the cart id.
     */
    public static class ReplenishingListBean {

        /**
         * The cart id, naming the cart line rather than the goods.
         */
        private String id;
        /**
         * Ties the waiting entry to its goods, which invalid entries cannot do.
         */
        private String articleId;
        private String title;
        private String format;
        private String picPath;
        /**
         * Text price, handled the same way as the other cart prices.
         */
        private String price;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getFormat() {
            return format;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        public String getPicPath() {
            return picPath;
        }

        public void setPicPath(String picPath) {
            this.picPath = picPath;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
