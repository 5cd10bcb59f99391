/*
 * Wraps a list of GroupListBean entries. The accessors are named getData and setData rather than
 * after the field, and the list is null until setData is called.
 */
package com.jalvitix.catshitstar.bean;

import java.util.List;

public class HomeGroupBean {

    private List<GroupListBean> groupListBeans;

    public List<GroupListBean> getData() {
        return groupListBeans;
    }

    public void setData(List<GroupListBean> groupListBeans) {
        this.groupListBeans = groupListBeans;
    }

}
