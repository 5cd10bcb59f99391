/*
 * Holds the details of one order as plain fields with matching getters and setters, plus one
 * computed getter that joins the address parts. Nested types form a tree: the order has a coupon,
 * a flat item list and a package list, and each package has its warehouse flag, its waybills and
 * its own items. Package items extend the flat item type, so they carry all its fields plus their
 * id, status, after-sale status and gift flag. Nothing is copied or checked: lists and nested
 * objects are stored and returned by reference, and unset fields stay null, 0 or false.
 */
package com.jalvitix.catshitstar.bean;

import java.util.List;

/**
 * The details of one order: receiver, payment, coupon, its items and its packages. payTimeLeft is
 * milliseconds sent as text, createTime is in milliseconds.
 */
public class OrderDetailDataBean {

    private String id;
    private String status;
    private String tradeType;
    private String receiverName;
    private String receiverMobile;
    private String receiverProvince;
    private String receiverCity;
    private String receiverDistrict;
    private String receiverAddress;
    private String payMethod;
    private String userRemark;
    /**
     * totalFee and payment are text while postFee is a double, so adding them needs parsing first.
     * OrderDataBean holds its payment as a double.
     */
    private String totalFee;
    private String payment;
    private double postFee;
    /**
     * Reading this as a number needs parsing. Long.parseLong throws NumberFormatException on null
     * or on text that is not a whole number.
     */
    private String payTimeLeft;
    /**
     * Creation time as a long; 0 when never set.
     */
    private long createTime;
    /**
     * Number of waybills for the order. Each package also has its own waybill list, and nothing
     * here keeps this count equal to their total.
     */
    private int waybillCount;
    private String logisticsCompany;
    private String outSid;
    /**
     * Null when no coupon was set, so getCouponInfo().getCouponPrice() throws NullPointerException
     * unless the coupon is checked first.
     */
    private CouponInfoBean couponInfo;
    /**
     * Flat item list of the order. Each package keeps its own item list of the subtype
     * OrdersInfoListBeanX, and the two lists are not linked.
     */
    private List<OrdersInfoListBean> ordersInfoList;
    private List<OrderPackageListBean> orderPackageList;

    /**
     * The full receiver address shown on the page, built from its parts so it follows any change
     * made to them.
     */
    public String getAddres() {
        // Joins province, city, district and street address in that order with single spaces and
        // no trimming, so parts "P", "C", "D" and "A" give "P C D A". Java string concatenation
        // writes a null part as the text "null", and an empty part leaves two spaces in a row.
        return receiverProvince + " " + receiverCity + " " + receiverDistrict + " " + receiverAddress;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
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

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public String getUserRemark() {
        return userRemark;
    }

    public void setUserRemark(String userRemark) {
        this.userRemark = userRemark;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public double getPostFee() {
        return postFee;
    }

    public void setPostFee(double postFee) {
        this.postFee = postFee;
    }

    public String getPayTimeLeft() {
        return payTimeLeft;
    }

    public void setPayTimeLeft(String payTimeLeft) {
        this.payTimeLeft = payTimeLeft;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getWaybillCount() {
        return waybillCount;
    }

    public void setWaybillCount(int waybillCount) {
        this.waybillCount = waybillCount;
    }

    public String getLogisticsCompany() {
        return logisticsCompany;
    }

    public void setLogisticsCompany(String logisticsCompany) {
        this.logisticsCompany = logisticsCompany;
    }

    public String getOutSid() {
        return outSid;
    }

    public void setOutSid(String outSid) {
        this.outSid = outSid;
    }

    public CouponInfoBean getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(CouponInfoBean couponInfo) {
        this.couponInfo = couponInfo;
    }

    public List<OrdersInfoListBean> getOrdersInfoList() {
        return ordersInfoList;
    }

    public void setOrdersInfoList(List<OrdersInfoListBean> ordersInfoList) {
        this.ordersInfoList = ordersInfoList;
    }

    public List<OrderPackageListBean> getOrderPackageList() {
        return orderPackageList;
    }

    public void setOrderPackageList(List<OrderPackageListBean> orderPackageList) {
        this.orderPackageList = orderPackageList;
    }

    /**
     * The coupon used on the order.
     */
    public static class CouponInfoBean {

        /**
         * Coupon amount as a double; 0.0 when unset.
         */
        private double couponPrice;

        public double getCouponPrice() {
            return couponPrice;
        }

        public void setCouponPrice(double couponPrice) {
            this.couponPrice = couponPrice;
        }
    }

    /**
     * One item of the order.
     */
    public static class OrdersInfoListBean {

        /**
         * Goods id of the item. OrderDataBean's nested item type of the same name has no such
         * field.
         */
        private String articleId;
        private String title;
        private String picPath;
        private String format;
        private String promotionsLabel;
        /**
         * price is a double and num an int count; both read 0 until set.
         */
        private double price;
        private int num;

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

    /**
     * One package of the order: where it ships from, its waybills and items and its state.
     */
    public static class OrderPackageListBean {

        /**
         * Out-depot order id of this package, stored as text with no checks. OutTradeBean carries
         * the same kind of id in its outId field.
         */
        private String outdepotOrderId;
        /**
         * Package state, kept apart from the order's status and from each item's status.
         */
        private String status;
        /**
         * Null until set, so isSelfWarehouse can only be reached after a null check.
         */
        private WarehouseInfoBean warehouseInfo;
        /**
         * The count is read as this list's size. A null list has no size, so check it before
         * calling size().
         */
        private List<WaybillInfoListBean> waybillInfoList;
        /**
         * Items of this package in the subtype, so each entry also answers the getters inherited
         * from OrdersInfoListBean, such as getTitle and getPrice.
         */
        private List<OrdersInfoListBeanX> ordersInfoList;

        public String getOutdepotOrderId() {
            return outdepotOrderId;
        }

        public void setOutdepotOrderId(String outdepotOrderId) {
            this.outdepotOrderId = outdepotOrderId;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public WarehouseInfoBean getWarehouseInfo() {
            return warehouseInfo;
        }

        public void setWarehouseInfo(WarehouseInfoBean warehouseInfo) {
            this.warehouseInfo = warehouseInfo;
        }

        public List<WaybillInfoListBean> getWaybillInfoList() {
            return waybillInfoList;
        }

        public void setWaybillInfoList(List<WaybillInfoListBean> waybillInfoList) {
            this.waybillInfoList = waybillInfoList;
        }

        public List<OrdersInfoListBeanX> getOrdersInfoList() {
            return ordersInfoList;
        }

        public void setOrdersInfoList(List<OrdersInfoListBeanX> ordersInfoList) {
            this.ordersInfoList = ordersInfoList;
        }

        /**
         * Whether the package ships from the shop's own warehouse.
         */
        public static class WarehouseInfoBean {

            /**
             * False unless set, so a warehouse object without this value reads as not the own
             * warehouse.
             */
            private boolean selfWarehouse;

            public boolean isSelfWarehouse() {
                return selfWarehouse;
            }

            public void setSelfWarehouse(boolean selfWarehouse) {
                this.selfWarehouse = selfWarehouse;
            }
        }

        /**
         * One waybill of the package; only the number of waybills is read.
         */
        public static class WaybillInfoListBean {
        }

        /**
         * One item of the package with its after-sale state; gifts marks a free gift.
         */
        public static class OrdersInfoListBeanX extends OrdersInfoListBean {

            /**
             * Id of this item line, separate from the inherited articleId.
             */
            private String id;
            /**
             * The item's own state. afterSaleStatus below is a separate text field, and neither is
             * checked against the package status.
             */
            private String status;
            private String afterSaleStatus;
            /**
             * False unless set, so an item reads as not a gift by default.
             */
            private boolean gifts;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getAfterSaleStatus() {
                return afterSaleStatus;
            }

            public void setAfterSaleStatus(String afterSaleStatus) {
                this.afterSaleStatus = afterSaleStatus;
            }

            public boolean isGifts() {
                return gifts;
            }

            public void setGifts(boolean gifts) {
                this.gifts = gifts;
            }
        }
    }
}
