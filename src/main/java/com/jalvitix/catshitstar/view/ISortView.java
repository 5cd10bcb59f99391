/*
 * Single callback; all sorts arrive together in one AllSortBean.
 */
package com.jalvitix.catshitstar.view;

import com.jalvitix.catshitstar.bean.AllSortBean;

/**
 * View contract of the sort screen: all sorts.
 */
public interface ISortView {
    void loadAllSortData(AllSortBean allSortBean);
}
