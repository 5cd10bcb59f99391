/*
 * Bundles an id with its sku and count pairs for sending. The outer object is built whole through
 * its constructor, while each pair is filled through setters.
 */
package com.jalvitix.catshitstar.bean;

import java.util.List;

/**
 * The cart entries sent to the settlement (trade/settlement).
 */
public class SumPostDataBean {

    private String id;
    private List<SkuInfosBean> skuInfos;

    /**
     * The only constructor, so every instance needs both values up front. The list reference is
     * kept, not copied, so later changes to the caller's list show here.
     */
    public SumPostDataBean(String id, List<SkuInfosBean> skuInfos) {
        this.id = id;
        this.skuInfos = skuInfos;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<SkuInfosBean> getSkuInfos() {
        return skuInfos;
    }

    public void setSkuInfos(List<SkuInfosBean> skuInfos) {
        this.skuInfos = skuInfos;
    }

    /**
     * One sku and how many of it.
     */
    public static class SkuInfosBean {

        private String skuId;
        /**
         * The count of that sku, 0 until set.
         */
        private int num;

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
