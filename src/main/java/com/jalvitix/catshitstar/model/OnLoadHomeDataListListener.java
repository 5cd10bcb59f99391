/*
 * Callback pair for a home-data list load: the list on success, or a message with its exception.
 */
package com.jalvitix.catshitstar.model;

import com.jalvitix.catshitstar.bean.HomePageDataBean;

import java.util.List;

public interface OnLoadHomeDataListListener {

    void onSuccess(List<HomePageDataBean> homePageDataBeans);

    void onFailure(String s, Exception e);

}
