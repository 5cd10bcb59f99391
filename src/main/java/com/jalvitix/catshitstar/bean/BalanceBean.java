/*
 * Holds one settleId string, null until setSettleId is called.
 */
package com.jalvitix.catshitstar.bean;

public class BalanceBean {
    private String settleId;

    public String getSettleId() {
        return settleId;
    }

    public void setSettleId(String settleId) {
        this.settleId = settleId;
    }
}
