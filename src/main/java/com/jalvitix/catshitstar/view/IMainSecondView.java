/*
 * Four data-less state callbacks frame the loading of one HomePageBean; the interface fixes no
 * order among them.
 */
package com.jalvitix.catshitstar.view;

import com.jalvitix.catshitstar.bean.HomePageBean;

/**
 * View contract of the second home page: its page data and the load states.
 */
public interface IMainSecondView {
    void onLoading();

    void onFinish();

    void onFailed();

    void onSuccess();

    void loadPageData(HomePageBean homePageBean);
}
