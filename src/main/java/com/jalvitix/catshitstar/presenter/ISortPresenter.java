/*
 * A single request that loads the full category tree.
 */
package com.jalvitix.catshitstar.presenter;

public interface ISortPresenter {

    /**
     * 获取所有分类信息
     */
    void getCompleteTreeData();
}
