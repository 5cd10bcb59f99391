/*
 * Three-level holder for the discover banners: the outer list of DataBean rows, each with its list
 * of promotions, each promotion a picture path, a value and an index. Only picPath and value come
 * from the parsed data, and index is an int that reads 0 until it is set.
 */
package com.jalvitix.catshitstar.bean;

import java.util.List;

/**
 * The discover page's promotion banners, parsed without the response wrapper; each entry of data is
 * one banner row.
 */
public class MultipleBannerBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One banner row with its one or two promotions.
     */
    public static class DataBean {

        private List<DiscoveryPromotionsInfoListBean> discoveryPromotionsInfoList;

        public List<DiscoveryPromotionsInfoListBean> getDiscoveryPromotionsInfoList() {
            return discoveryPromotionsInfoList;
        }

        public void setDiscoveryPromotionsInfoList(List<DiscoveryPromotionsInfoListBean> discoveryPromotionsInfoList) {
            this.discoveryPromotionsInfoList = discoveryPromotionsInfoList;
        }

        /**
         * One promotion: its picture and the value it opens. index is not sent by the server; the screen
         * numbers the promotions across all rows.
         */
        public static class DiscoveryPromotionsInfoListBean {

            private String picPath;
            private String value;
            /**
             * Because each row holds one or two promotions, this number differs from a promotion's
             * position in its row; after a row of two, the first promotion of the next row is the
             * third overall.
             */
            private int index;

            public String getPicPath() {
                return picPath;
            }

            public void setPicPath(String picPath) {
                this.picPath = picPath;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public int getIndex() {
                return index;
            }

            public void setIndex(int index) {
                this.index = index;
            }
        }
    }
}
