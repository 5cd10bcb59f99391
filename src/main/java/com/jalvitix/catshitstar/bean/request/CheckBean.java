/*
 * A plain request body with a getter and setter per field and no checks; all five fields are
 * strings that start null, so the caller fills each one before sending.
 */
package com.jalvitix.catshitstar.bean.request;

/**
 * The request body that starts an after-sale case (afs/submit): the trade, optionally one order
 * of it, the type, the chosen reason and the user's description.
 */
public class CheckBean {
    private String tid;
    /**
     * Empty when the request is for the whole trade.
     */
    private String orderId;
    /**
     * REFUND_PRODUCT or REPLACE_PRODUCT.
     */
    private String afterSaleType;
    /**
     * Id of a reason from afs/getReasonInfoList.
     */
    private String reasonId;
    /**
     * Free text typed by the user; nothing here limits its length or checks that it is not empty.
     */
    private String reasonExplain;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getAfterSaleType() {
        return afterSaleType;
    }

    public void setAfterSaleType(String afterSaleType) {
        this.afterSaleType = afterSaleType;
    }

    public String getReasonId() {
        return reasonId;
    }

    public void setReasonId(String reasonId) {
        this.reasonId = reasonId;
    }

    public String getReasonExplain() {
        return reasonExplain;
    }

    public void setReasonExplain(String reasonExplain) {
        this.reasonExplain = reasonExplain;
    }
}
