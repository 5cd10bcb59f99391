/*
 * Carries one goods item for the add-to-cart and buy sheet: a title, group-buy settings and a list
 * of SKUs, each SKU with its own price, stock, limits and flags. SkuBean is a plain holder, and
 * nothing here relates the item-level fields to the SKU list. Picking a SKU and checking its stock
 * or limits therefore happen in the code that reads these objects.
 */
package com.jalvitix.catshitstar.bean;

import java.util.List;

/**
 * A goods item with its SKUs, as the add-to-cart and buy sheet shows them.
 */
public class GoodsAddPrepareBean {

    /**
     * The SKU list is stored and returned as the same object; it is null until set and may also be
     * empty.
     */
    private List<SkuBean> sku;
    private String title;
    /**
     * Primitive int, 0 when unset, stored without any range check.
     */
    private int groupSize;
    /**
     * Kept as a raw String beside groupBuyPromotionId; the bean does not require one when the
     * other is set.
     */
    private String groupBuyType;
    private String groupBuyPromotionId;

    public List<SkuBean> getSku() {
        return sku;
    }

    public void setSku(List<SkuBean> sku) {
        this.sku = sku;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getGroupSize() {
        return groupSize;
    }

    public void setGroupSize(int groupSize) {
        this.groupSize = groupSize;
    }

    public String getGroupBuyType() {
        return groupBuyType;
    }

    public void setGroupBuyType(String groupBuyType) {
        this.groupBuyType = groupBuyType;
    }

    public String getGroupBuyPromotionId() {
        return groupBuyPromotionId;
    }

    public void setGroupBuyPromotionId(String groupBuyPromotionId) {
        this.groupBuyPromotionId = groupBuyPromotionId;
    }

    /**
     * One SKU: price, stock, limits, sale state and service flags.
     */
    public static class SkuBean {

        private String picPath;
        /**
         * Reads 0 when never set, so a missing stock value cannot be told apart from a real zero.
         */
        private int stock;
        private String format;
        private String id;
        /**
         * Boolean flags default to false when missing, so arrivalReminder, selfSupport, returns
         * and availableCoupons all read false for a SKU sent without them.
         */
        private boolean arrivalReminder;
        /**
         * Prices are double, so sums of them pick up binary rounding, as 0.1 + 0.2 gives
         * 0.30000000000000004.
         */
        private double originalPrice;
        private String promotionsLabel;
        /**
         * A long that reads 0 when absent; the bean never updates it, so it holds the value from
         * when it was set.
         */
        private long leftTime;
        private double price;
        /**
         * Sale state stays a raw String; nothing here matches it to stock, so stock and sellStatus
         * can disagree.
         */
        private String sellStatus;
        private boolean selfSupport;
        /**
         * Primitive int set on its own, next to the String promotionsLabel, with no check that the
         * two agree.
         */
        private int promotionsType;
        private boolean returns;
        private boolean availableCoupons;
        /**
         * Stored as given and null when absent; this class does no formatting or masking.
         */
        private String subscriptionMobileNo;
        /**
         * 0 when unset, as with stock, so a missing limit and a zero limit look the same.
         */
        private int eachLimit;

        public String getPicPath() {
            return picPath;
        }

        public void setPicPath(String picPath) {
            this.picPath = picPath;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public String getFormat() {
            return format;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public boolean isArrivalReminder() {
            return arrivalReminder;
        }

        public void setArrivalReminder(boolean arrivalReminder) {
            this.arrivalReminder = arrivalReminder;
        }

        public double getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(double originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getPromotionsLabel() {
            return promotionsLabel;
        }

        public void setPromotionsLabel(String promotionsLabel) {
            this.promotionsLabel = promotionsLabel;
        }

        public long getLeftTime() {
            return leftTime;
        }

        public void setLeftTime(long leftTime) {
            this.leftTime = leftTime;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getSellStatus() {
            return sellStatus;
        }

        public void setSellStatus(String sellStatus) {
            this.sellStatus = sellStatus;
        }

        public boolean isSelfSupport() {
            return selfSupport;
        }

        public void setSelfSupport(boolean selfSupport) {
            this.selfSupport = selfSupport;
        }

        public int getPromotionsType() {
            return promotionsType;
        }

        public void setPromotionsType(int promotionsType) {
            this.promotionsType = promotionsType;
        }

        public boolean isReturns() {
            return returns;
        }

        public void setReturns(boolean returns) {
            this.returns = returns;
        }

        public boolean isAvailableCoupons() {
            return availableCoupons;
        }

        public void setAvailableCoupons(boolean availableCoupons) {
            this.availableCoupons = availableCoupons;
        }

        public String getSubscriptionMobileNo() {
            return subscriptionMobileNo;
        }

        public void setSubscriptionMobileNo(String subscriptionMobileNo) {
            this.subscriptionMobileNo = subscriptionMobileNo;
        }

        public int getEachLimit() {
            return eachLimit;
        }

        public void setEachLimit(int eachLimit) {
            this.eachLimit = eachLimit;
        }
    }
}
