/*
 * Plain holder that pairs a heading with its goods entries; both fields stay null until their
 * setters run.
 */
package com.jalvitix.catshitstar.bean;

import java.util.List;

/**
 * A titled group of daily sale goods on the discover page.
 */
public class DailyGoodsBean {

    /**
     * Stored and returned as the same list object with no copy, so edits made through either side
     * show in the bean.
     */
    private List<DailyGoodsListBean> goodsListBeans;
    private String title;

    public List<DailyGoodsListBean> getGoodsListBeans() {
        return goodsListBeans;
    }

    public void setGoodsListBeans(List<DailyGoodsListBean> goodsListBeans) {
        this.goodsListBeans = goodsListBeans;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
