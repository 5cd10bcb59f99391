/*
 * Holds one payment request as plain fields with getters and setters and a nested list of goods
 * entries. Amounts are doubles and the ids of the order, coupon and group buy are text, while each
 * goods entry holds its sku and cart ids as longs. Every unset field keeps its default, so a
 * request built without calling a setter carries null, 0.0 or false for that field. The goods list
 * is stored and returned by reference.
 */
package com.jalvitix.catshitstar.bean;

import java.util.List;

/**
 * The order sent to the server when paying: settlement id, amounts, coupon, receiver, group-buy ids,
 * flags and the goods with their cart ids.
 */
public class PayPostDataBean {

    private String settleId;
    /**
     * payment, postFee and totalFee are separate doubles. Nothing here computes one from the
     * others, so each must be set on its own.
     */
    private double payment;
    private double postFee;
    private double totalFee;
    /**
     * Stored apart from postFee, so a postFee of 0.0 does not by itself make this false; both must
     * be set.
     */
    private boolean hasPostFee;
    /**
     * Null unless a coupon id is set.
     */
    private String userCouponId;
    private String receiverName;
    private String receiverMobile;
    private String receiverProvince;
    private String receiverCity;
    private String receiverDistrict;
    private String receiverAddress;
    private String userRemark;
    /**
     * Both group-buy ids stay null unless set.
     */
    private String groupBuyId;
    private String groupBuyPromotionId;
    /**
     * False unless set, so the cart is not flagged for clearing by default.
     */
    private boolean whetherCleanCart;
    private boolean fromOneBuy;
    /**
     * Null until set. OrderSkuBean's goods lists use a different entry type, so each entry must be
     * copied into a new SkuInfosBean.
     */
    private List<SkuInfosBean> skuInfos;

    public String getSettleId() {
        return settleId;
    }

    public void setSettleId(String settleId) {
        this.settleId = settleId;
    }

    public double getPayment() {
        return payment;
    }

    public void setPayment(double payment) {
        this.payment = payment;
    }

    public double getPostFee() {
        return postFee;
    }

    public void setPostFee(double postFee) {
        this.postFee = postFee;
    }

    public double getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(double totalFee) {
        this.totalFee = totalFee;
    }

    public boolean getHasPostFee() {
        return hasPostFee;
    }

    public void setHasPostFee(boolean hasPostFee) {
        this.hasPostFee = hasPostFee;
    }

    public String getUserCouponId() {
        return userCouponId;
    }

    public void setUserCouponId(String userCouponId) {
        this.userCouponId = userCouponId;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public String getReceiverProvince() {
        return receiverProvince;
    }

    public void setReceiverProvince(String receiverProvince) {
        this.receiverProvince = receiverProvince;
    }

    public String getReceiverCity() {
        return receiverCity;
    }

    public void setReceiverCity(String receiverCity) {
        this.receiverCity = receiverCity;
    }

    public String getReceiverDistrict() {
        return receiverDistrict;
    }

    public void setReceiverDistrict(String receiverDistrict) {
        this.receiverDistrict = receiverDistrict;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public String getUserRemark() {
        return userRemark;
    }

    public void setUserRemark(String userRemark) {
        this.userRemark = userRemark;
    }

    public String getGroupBuyId() {
        return groupBuyId;
    }

    public void setGroupBuyId(String groupBuyId) {
        this.groupBuyId = groupBuyId;
    }

    public String getGroupBuyPromotionId() {
        return groupBuyPromotionId;
    }

    public void setGroupBuyPromotionId(String groupBuyPromotionId) {
        this.groupBuyPromotionId = groupBuyPromotionId;
    }

    public boolean getWhetherCleanCart() {
        return whetherCleanCart;
    }

    public void setWhetherCleanCart(boolean whetherCleanCart) {
        this.whetherCleanCart = whetherCleanCart;
    }

    public boolean getFromOneBuy() {
        return fromOneBuy;
    }

    public void setFromOneBuy(boolean fromOneBuy) {
        this.fromOneBuy = fromOneBuy;
    }

    public List<SkuInfosBean> getSkuInfos() {
        return skuInfos;
    }

    public void setSkuInfos(List<SkuInfosBean> skuInfos) {
        this.skuInfos = skuInfos;
    }

    /**
     * One goods entry of the order.
     */
    public static class SkuInfosBean {

        /**
         * skuId and cartsId are longs, 0 when unset. OrderSkuBean keeps skuId as text.
         */
        private long skuId;
        private int num;
        private String articleId;
        private long cartsId;

        public long getSkuId() {
            return skuId;
        }

        public void setSkuId(long skuId) {
            this.skuId = skuId;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getArticleId() {
            return articleId;
        }

        public void setArticleId(String articleId) {
            this.articleId = articleId;
        }

        public long getCartsId() {
            return cartsId;
        }

        public void setCartsId(long cartsId) {
            this.cartsId = cartsId;
        }
    }
}
