/*
 * Callbacks through which the presenter hands list items, head data or a failure message to the
 * screen.
 */
package com.jalvitix.catshitstar.view;

import com.jalvitix.catshitstar.bean.HomeHeadDataBean;
import com.jalvitix.catshitstar.bean.HomePageDataBean;

import java.util.List;

public interface IHomePageView {
    // 添加数据
    void addData(List<HomePageDataBean> data);
    //刷新失败
    void refreshFail(String msg);
    //头部数据返回的处理情况
    void showHeadView(List<HomeHeadDataBean> data);
}
