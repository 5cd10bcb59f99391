/*
 * The head and the list arrive separately; onFailed has no parameter and does not say which part
 * failed.
 */
package com.jalvitix.catshitstar.view;

import com.jalvitix.catshitstar.bean.GroupListBean;
import com.jalvitix.catshitstar.bean.MyGroupListBean;

import java.util.List;

/**
 * View contract of the group-buy detail: the group itself and the list below it.
 */
public interface IGroupDetailView {
    void loadHeadData(MyGroupListBean bean);

    void loadListData(List<GroupListBean> list);

    void onFailed();
}
