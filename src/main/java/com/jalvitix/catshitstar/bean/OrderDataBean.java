/*
 * Holds one order as a plain value object: every getter returns exactly what its setter stored,
 * with no checks or conversion, so a field never set stays null, 0, 0.0 or false. The items come
 * in three lists of the same nested item type, one general and two split by who ships them.
 * Nothing here keeps those lists in step, so filling one list does not fill the others. Lists are
 * stored and returned by reference, so changing a returned list changes this order.
 */
package com.jalvitix.catshitstar.bean;

import java.util.List;

/**
 * One order of the order list with its items, split by who ships them, and its payment and
 * logistics data; payTimeLeft is in milliseconds.
 */
public class OrderDataBean {

    private String tid;
    private String status;
    private String tradeType;
    private boolean multiWarehouse;
    private String logisticsCompany;
    private String outSid;
    private int waybillCount;
    /**
     * Remaining time to pay as a long. For example, 90000 means one and a half minutes. It is a
     * number here, while OrderDetailDataBean keeps the same value as text, so moving it across
     * needs a conversion.
     */
    private long payTimeLeft;
    /**
     * Amount paid as a double. OrderDetailDataBean carries its payment as a String instead, so the
     * two cannot be assigned to each other directly.
     */
    private double payment;
    /**
     * General item list. The two lists below use the same item type, so one item object can be
     * placed in any of the three.
     */
    private List<OrdersInfoListBean> ordersInfoList;
    private List<OrdersInfoListBean> selfSupportOrdersInfoList;
    private List<OrdersInfoListBean> generationDeliveryOrdersInfoList;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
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

    /**
     * Returns the stored flag, which is false when the setter was never called.
     */
    public boolean getMultiWarehouse() {
        return multiWarehouse;
    }

    public void setMultiWarehouse(boolean multiWarehouse) {
        this.multiWarehouse = multiWarehouse;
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

    public int getWaybillCount() {
        return waybillCount;
    }

    public void setWaybillCount(int waybillCount) {
        this.waybillCount = waybillCount;
    }

    public long getPayTimeLeft() {
        return payTimeLeft;
    }

    public void setPayTimeLeft(long payTimeLeft) {
        this.payTimeLeft = payTimeLeft;
    }

    public double getPayment() {
        return payment;
    }

    public void setPayment(double payment) {
        this.payment = payment;
    }

    public List<OrdersInfoListBean> getOrdersInfoList() {
        return ordersInfoList;
    }

    public void setOrdersInfoList(List<OrdersInfoListBean> ordersInfoList) {
        this.ordersInfoList = ordersInfoList;
    }

    public List<OrdersInfoListBean> getSelfSupportOrdersInfoList() {
        return selfSupportOrdersInfoList;
    }

    public void setSelfSupportOrdersInfoList(List<OrdersInfoListBean> selfSupportOrdersInfoList) {
        this.selfSupportOrdersInfoList = selfSupportOrdersInfoList;
    }

    public List<OrdersInfoListBean> getGenerationDeliveryOrdersInfoList() {
        return generationDeliveryOrdersInfoList;
    }

    public void setGenerationDeliveryOrdersInfoList(List<OrdersInfoListBean> generationDeliveryOrdersInfoList) {
        this.generationDeliveryOrdersInfoList = generationDeliveryOrdersInfoList;
    }

    /**
     * One item of the order.
     */
    public static class OrdersInfoListBean {

        /**
         * Same fields as OrderDetailDataBean.OrdersInfoListBean except articleId. The two nested
         * classes share a name but are different types, so one cannot be passed where the other is
         * expected.
         */
        private String title;
        private String picPath;
        private String format;
        private String promotionsLabel;
        /**
         * Price as a double and num as an int count; both read 0 until set.
         */
        private double price;
        private int num;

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
