/*
 * Plain data holder: every field is a String that the getters return as set and that stays null
 * until it is set. No method checks or converts anything, so whatever reads afterSaleType compares
 * it as text.
 */
package com.jalvitix.catshitstar.bean;

/**
 * The after-sale request of an order or of one of its goods, as afs/getAfterSaleDetail and
 * afs/getOrderAfterSaleDetail return it. returnAddress is set once the goods are to be sent back;
 * logisticsCompany and outSid stay empty until the user has sent them.
 */
public class AfterSaleBean {
    /**
     * The after-sale id, which afs/submitLogistics takes.
     */
    private String id;
    /**
     * REFUND_PRODUCT or REPLACE_PRODUCT.
     */
    private String afterSaleType;
    /**
     * The state of the request as text for the user.
     */
    private String statusDesc;
    /**
     * reason and reasonExplain are kept as separate strings; the bean does not join them.
     */
    private String reason;
    private String reasonExplain;
    private String returnAddress;
    private String logisticsCompany;
    /**
     * outSid travels with logisticsCompany, but the bean does not require one when the other is
     * set.
     */
    private String outSid;

    /**
     * The id is a String, so compare it with equals, not ==.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAfterSaleType() {
        return afterSaleType;
    }

    public void setAfterSaleType(String afterSaleType) {
        this.afterSaleType = afterSaleType;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getReasonExplain() {
        return reasonExplain;
    }

    public void setReasonExplain(String reasonExplain) {
        this.reasonExplain = reasonExplain;
    }

    public String getReturnAddress() {
        return returnAddress;
    }

    public void setReturnAddress(String returnAddress) {
        this.returnAddress = returnAddress;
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
}
