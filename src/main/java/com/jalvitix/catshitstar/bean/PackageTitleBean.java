/*
 * Holds a package title with an int index and two trade strings, tradeComp and tradeId. All four
 * are set independently, and index reads 0 when never set, so an unset index looks the same as the
 * first one.
 */
package com.jalvitix.catshitstar.bean;

public class PackageTitleBean {

    private String tradeComp;
    private String tradeId;
    private int index;
    private String packageTitle;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getPackageTitle() {
        return packageTitle;
    }

    public void setPackageTitle(String packageTitle) {
        this.packageTitle = packageTitle;
    }

    public String getTradeComp() {
        return tradeComp;
    }

    public void setTradeComp(String tradeComp) {
        this.tradeComp = tradeComp;
    }

    public String getTradeId() {
        return tradeId;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }
}
