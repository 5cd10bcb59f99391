/*
 * Relays each home-screen request to a NewHomeModelImpl: group, banner, page, floating item, cart
 * count and sign status. Every result from the shared downloadSuccess callback goes to one view
 * method chosen by runtime type. Because dispatch is by type alone, any list is taken as banners,
 * any string as the cart count and any Boolean as the sign status. Every failure reaches the view
 * through onFailed, whichever request caused it.
 */
package com.jalvitix.catshitstar.presenter;

import android.content.Context;

import com.jalvitix.catshitstar.bean.FloatWebBean;
import com.jalvitix.catshitstar.bean.HomeGroupBean;
import com.jalvitix.catshitstar.bean.HomePageBean;
import com.jalvitix.catshitstar.bean.goods.ArticleCategoryDto;
import com.jalvitix.catshitstar.call.IDownloadListener;
import com.jalvitix.catshitstar.model.INewHomeModel;
import com.jalvitix.catshitstar.model.NewHomeModelImpl;
import com.jalvitix.catshitstar.view.INewHomeView;

import java.util.List;

public class NewHomePresenterImpl implements INewHomePresenter, IDownloadListener<Object> {

    private INewHomeModel mHomeModel;

    private INewHomeView mHomeFragment;

    public NewHomePresenterImpl(Context context, INewHomeView fragment) {
        mHomeModel = new NewHomeModelImpl(context, this);
        mHomeFragment = fragment;
    }

    @Override
    public void getHomeGroupBean() {
        mHomeModel.getHomeGroupBean();
    }

    @Override
    public void getBannerBean(String position, boolean isLogin) {
        mHomeModel.getBannerBean(position, isLogin);
    }

    @Override
    public void getHomePageBean(int page, long cycle) {
        mHomeModel.getHomePageBean(page, cycle);
    }

    @Override
    public void getFloatBean() {
        mHomeModel.getFloatData();
    }

    @Override
    public void getCartNum() {
        mHomeModel.getCartNum();
    }

    @Override
    public void getSignStatus() {
        mHomeModel.getSignStatus();
    }

    @Override
    public void downloadFiled(String error) {
        // One handler serves every request, so the view cannot tell which call failed.
        mHomeFragment.onFailed();
    }

    @Override
    public void downloadSuccess(Object data) {
        // Null and unknown types fall through every branch and are ignored.
        if (data instanceof HomePageBean) {
            mHomeFragment.loadPageData((HomePageBean) data);
        } else if (data instanceof List) {
            mHomeFragment.loadBannerData((List) data);
        } else if (data instanceof HomeGroupBean) {
            mHomeFragment.loadGroupBean((HomeGroupBean) data);
        } else if (data instanceof String) {
            mHomeFragment.loadCartNum((String) data);
        } else if (data instanceof FloatWebBean) {
            mHomeFragment.loadFloatData((FloatWebBean) data);
        } else if (data instanceof Boolean) {
            mHomeFragment.loadSignStatus((Boolean) data);
        } else if (data instanceof ArticleCategoryDto){
            mHomeFragment.loadPageRecommendData((ArticleCategoryDto) data);
        }
    }

}
