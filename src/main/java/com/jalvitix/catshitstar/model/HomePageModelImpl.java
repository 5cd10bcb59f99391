/*
 * Implements IHomePageModel with two methods that return at once without calling the listener they
 * receive. The two lists start empty and no method here reads or fills them.
 */
package com.jalvitix.catshitstar.model;

import com.jalvitix.catshitstar.bean.HomeHeadDataBean;
import com.jalvitix.catshitstar.bean.HomePageDataBean;

import java.util.ArrayList;
import java.util.List;

public class HomePageModelImpl implements IHomePageModel {

    private List<HomePageDataBean> datas = new ArrayList<>();
    private List<HomeHeadDataBean> data = new ArrayList<>();

    @Override
    public void getHomeDataOnLine(String id,int limit,int skip, final OnLoadHomeDataListListener listener) {

    }

    @Override
    public void getHomeHeadDataOnLine(final OnLoadHomeHeadDataListener listener) {

    }

}
