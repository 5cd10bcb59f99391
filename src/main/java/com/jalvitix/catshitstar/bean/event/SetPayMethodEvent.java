/*
 * An event object with three independent fields and no logic of its own; both flags start false
 * and tid starts null, so a receiver sees false, false and null for any field the poster leaves
 * unset.
 */
package com.jalvitix.catshitstar.bean.event;

/**
 * The pay method chosen in the pay dialog, with the trade id it is for.
 */
public class SetPayMethodEvent {

    private boolean aliPay;
    private boolean needAirdrop;
    private String tid;

    public boolean isAliPay() {
        return aliPay;
    }

    public void setAliPay(boolean aliPay) {
        this.aliPay = aliPay;
    }

    public boolean isNeedAirdrop() {
        return needAirdrop;
    }

    public void setNeedAirdrop(boolean needAirdrop) {
        this.needAirdrop = needAirdrop;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }
}
