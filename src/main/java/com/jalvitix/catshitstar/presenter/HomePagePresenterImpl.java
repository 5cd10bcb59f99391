/*
 * Connects a home page view to a model: load requests go to the model made in the constructor with
 * this presenter as the callback, and each result is handed straight to the view, so the view must
 * be set at construction.
 */
package com.jalvitix.catshitstar.presenter;

import com.jalvitix.catshitstar.bean.HomeHeadDataBean;
import com.jalvitix.catshitstar.bean.HomePageDataBean;
import com.jalvitix.catshitstar.model.HomePageModelImpl;
import com.jalvitix.catshitstar.model.IHomePageModel;
import com.jalvitix.catshitstar.model.OnLoadHomeDataListListener;
import com.jalvitix.catshitstar.model.OnLoadHomeHeadDataListener;
import com.jalvitix.catshitstar.view.IHomePageView;

import java.util.List;

public class HomePagePresenterImpl implements IHomePagePresenter,OnLoadHomeDataListListener,OnLoadHomeHeadDataListener {

    IHomePageView mHomePageView ;
    IHomePageModel mHomePageMolel;


    public HomePagePresenterImpl(IHomePageView mHomePageView) {
        this.mHomePageView = mHomePageView;
        // Each presenter creates its own model instance.
        mHomePageMolel = new HomePageModelImpl();
    }

    /**
     * 加载头部
     */
    @Override
    public void LoadHomeHeadData() {
        mHomePageMolel.getHomeHeadDataOnLine(this);
    }

    @Override
    public void LoadHomeData(String type,int page,int pageSize) {
        // Paging values pass through unchanged, with no range check here.
        mHomePageMolel.getHomeDataOnLine(type,page,pageSize,this);
    }

    @Override
    public void onSuccess(List<HomePageDataBean> data) {
        mHomePageView.addData(data);
    }

    @Override
    public void onFailure(String msg, Exception e) {
        // The exception is dropped; only the message reaches the view.
        mHomePageView.refreshFail(msg);
    }

    //加载头部回调
    @Override
    public void onSuccessHomeHead(List<HomeHeadDataBean> data) {
        mHomePageView.showHeadView(data);
    }
}
