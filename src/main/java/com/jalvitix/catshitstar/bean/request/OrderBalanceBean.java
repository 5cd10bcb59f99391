/*
 * Describes an order before payment with two flags and a list of SKU and count pairs; the nested
 * SkuNumInfoListBean is Serializable too, because serializing the outer bean fails on any list
 * element that is not.
 */
package com.jalvitix.catshitstar.bean.request;

import java.io.Serializable;
import java.util.List;

/**
 * What is about to be ordered, handed to the pay screen. Serializable because it travels in an
 * Intent.
 */
public class OrderBalanceBean implements Serializable {

    /**
     * The two flags are independent and both start false; nothing here stops both from being true.
     */
    private boolean fromUserCarts;
    private boolean fromOneBuy;
    /**
     * The List interface is not Serializable itself, so the list set here must be a serializable
     * implementation such as ArrayList, or serializing the bean fails.
     */
    private List<SkuNumInfoListBean> skuNumInfoList;

    public boolean isFromUserCarts() {
        return fromUserCarts;
    }

    public void setFromUserCarts(boolean fromUserCarts) {
        this.fromUserCarts = fromUserCarts;
    }

    public boolean isFromOneBuy() {
        return fromOneBuy;
    }

    public void setFromOneBuy(boolean fromOneBuy) {
        this.fromOneBuy = fromOneBuy;
    }

    public List<SkuNumInfoListBean> getSkuNumInfoList() {
        return skuNumInfoList;
    }

    public void setSkuNumInfoList(List<SkuNumInfoListBean> skuNumInfoList) {
        this.skuNumInfoList = skuNumInfoList;
    }

    /**
     * One SKU and its count.
     */
    public static class SkuNumInfoListBean implements Serializable {

        private int num;
        private String skuId;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }
    }
}
