/*
 * Wraps a list of ADBean entries as titleList, null until setTitleList is called.
 */
package com.jalvitix.catshitstar.bean;

import java.util.List;

public class DiscoverTypeBean {

    private List<ADBean> titleList;

    public List<ADBean> getTitleList() {
        return titleList;
    }

    public void setTitleList(List<ADBean> titleList) {
        this.titleList = titleList;
    }
}
