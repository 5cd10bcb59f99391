/*
 * Groups a heading with a list of new topic covers; the list is stored and returned as the same
 * object, not copied.
 */
package com.jalvitix.catshitstar.bean;

import java.util.List;

/**
 * A titled row of new topics.
 */
public class HomeNewTopicScrollBean {

    private String title;
    private List<HomeNewTopicBean> beanList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<HomeNewTopicBean> getBeanList() {
        return beanList;
    }

    public void setBeanList(List<HomeNewTopicBean> beanList) {
        this.beanList = beanList;
    }
}
