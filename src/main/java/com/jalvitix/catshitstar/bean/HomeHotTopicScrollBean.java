/*
 * Groups a heading with a list of hot topic covers; the list is stored and returned as the same
 * object, not copied.
 */
package com.jalvitix.catshitstar.bean;

import java.util.List;

/**
 * A titled row of hot topics.
 */
public class HomeHotTopicScrollBean {

    private String title;
    private List<HomeHotTopicBean> beanList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<HomeHotTopicBean> getBeanList() {
        return beanList;
    }

    public void setBeanList(List<HomeHotTopicBean> beanList) {
        this.beanList = beanList;
    }
}
