/*
 * Pairs an id string and a prompt text with a list of WaybillBean entries; the accessors store and
 * return the list reference as given, so it is null until set and shared with the caller
 * afterwards.
 */
package com.jalvitix.catshitstar.bean;

import java.util.List;

public class TradeBean {

    private String tid;
    private String promptInfo;

    private List<WaybillBean>  logisticsDetailInfoList;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getPromptInfo() {
        return promptInfo;
    }

    public void setPromptInfo(String promptInfo) {
        this.promptInfo = promptInfo;
    }

    public List<WaybillBean> getLogisticsDetailInfoList() {
        return logisticsDetailInfoList;
    }

    public void setLogisticsDetailInfoList(List<WaybillBean> logisticsDetailInfoList) {
        this.logisticsDetailInfoList = logisticsDetailInfoList;
    }
}
