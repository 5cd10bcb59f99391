/*
 * initFragment and initView carry no data, so the screen builds those parts itself; loadData and
 * setMsg deliver server results.
 */
package com.jalvitix.catshitstar.view;

import com.jalvitix.catshitstar.bean.MsgBean;
import com.jalvitix.catshitstar.bean.NewCouponBean;

/**
 * View contract of the main screen: set up tabs and views, show the newest coupon and the offline
 * message counts.
 */
public interface IMainView {
    void initFragment();

    void initView();

    void loadData(NewCouponBean data);

    void setMsg(MsgBean data);
}
