/*
 * Models one shipment: a long id, a shipper code, a company name, an outSid string, an int status
 * and a list of LocusBean entries. Each LocusBean holds an accept station text and a long accept
 * time, plus shipperCode, outSid, status and remark typed as Object, so those four keep whatever
 * value was stored and may differ in type from the String and int fields of the same names in the
 * outer class. All members are plain getters and setters.
 */
package com.jalvitix.catshitstar.bean;

import java.util.List;

public class WaybillBean {

    private long logisticsId;
    private String shipperCode;
    private String logisticsCompany;
    private String outSid;
    /**
     * Defaults to 0, so an unset status reads as 0.
     */
    private int status;
    /**
     * Entries keep the order they were given in; nothing here sorts them by acceptTime.
     */
    private List<LocusBean> locus;

    public long getLogisticsId() {
        return logisticsId;
    }

    public void setLogisticsId(long logisticsId) {
        this.logisticsId = logisticsId;
    }

    public String getShipperCode() {
        return shipperCode;
    }

    public void setShipperCode(String shipperCode) {
        this.shipperCode = shipperCode;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<LocusBean> getLocus() {
        return locus;
    }

    public void setLocus(List<LocusBean> locus) {
        this.locus = locus;
    }

    /**
     * One step of the shipment's track; its fields are set one by one and none is checked against
     * the outer waybill.
     */
    public static class LocusBean {

        /**
         * Object fields here need a type check before being read as a String or number, and a
         * value never set stays null.
         */
        private Object shipperCode;
        private Object outSid;
        private Object status;
        private String acceptStation;
        /**
         * A long that stays 0 when unset; no method here converts it to a date or fixes its unit.
         */
        private long acceptTime;
        private Object remark;

        public Object getShipperCode() {
            return shipperCode;
        }

        public void setShipperCode(Object shipperCode) {
            this.shipperCode = shipperCode;
        }

        public Object getOutSid() {
            return outSid;
        }

        public void setOutSid(Object outSid) {
            this.outSid = outSid;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public String getAcceptStation() {
            return acceptStation;
        }

        public void setAcceptStation(String acceptStation) {
            this.acceptStation = acceptStation;
        }

        public long getAcceptTime() {
            return acceptTime;
        }

        public void setAcceptTime(long acceptTime) {
            this.acceptTime = acceptTime;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }
    }
}
