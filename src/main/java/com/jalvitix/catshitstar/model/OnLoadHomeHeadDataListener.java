/*
 * Single callback that receives the list of home header data once it has loaded.
 */
package com.jalvitix.catshitstar.model;

import com.jalvitix.catshitstar.bean.HomeHeadDataBean;

import java.util.List;

public interface OnLoadHomeHeadDataListener {

    void onSuccessHomeHead(List<HomeHeadDataBean> homeHeadDataBeans);

}
