/*
 * Backs the main discover page. Eight request methods pass their paging or id arguments unchanged
 * to a DiscoverModelImpl that has this presenter as its listener. downloadSuccess routes each
 * result by its runtime type to one view loader, and a failure of any request ends in onFailed.
 * Because routing looks only at type, each request's result needs its own type to reach its own
 * loader.
 */
package com.jalvitix.catshitstar.presenter;

import android.content.Context;

import com.jalvitix.catshitstar.bean.DailyGoodsBean;
import com.jalvitix.catshitstar.bean.DisBannerBean;
import com.jalvitix.catshitstar.bean.DiscoverTypeBean;
import com.jalvitix.catshitstar.bean.LimitedGoodsBean;
import com.jalvitix.catshitstar.bean.MultipleBannerBean;
import com.jalvitix.catshitstar.bean.TopicBean;
import com.jalvitix.catshitstar.call.IDownloadListener;
import com.jalvitix.catshitstar.model.DiscoverModelImpl;
import com.jalvitix.catshitstar.model.IDiscoverModel;
import com.jalvitix.catshitstar.view.IDiscoverView;

import java.util.List;

public class DiscoverPresenterImpl implements IDiscoverPresenter, IDownloadListener<Object> {

    private IDiscoverModel iDiscoverModel;
    private IDiscoverView iDiscoverView;

    public DiscoverPresenterImpl(Context context, IDiscoverView iDiscoverView) {
        iDiscoverModel = new DiscoverModelImpl(context, this);
        this.iDiscoverView = iDiscoverView;
    }

    @Override
    public void getBannerData() {
        iDiscoverModel.getBannerData();
    }

    @Override
    public void getTypeData() {
        iDiscoverModel.getTypeData();
    }

    @Override
    public void getBottomData() {
        iDiscoverModel.getBottomData();
    }

    @Override
    public void getLimitData() {
        iDiscoverModel.getLimitData();
    }

    @Override
    public void getMultipleBannerData() {
        iDiscoverModel.getMultipleBannerData();
    }

    @Override
    public void getEverydayPromotions() {
        iDiscoverModel.getEverydayPromotions();
    }

    /**
     * id, start and end are passed through as given; the result is routed below only if its type
     * matches one of the listed branches.
     */
    @Override
    public void getRecommendData(int id, int start, int end) {
        iDiscoverModel.getRecommendData(id, start, end);
    }

    @Override
    public void getMallArticleData(int start, int end) {
        // Forwards to the model's getMailArticleData with the same start and end.
        iDiscoverModel.getMailArticleData(start, end);
    }

    @Override
    public void downloadFiled(String exceptionText) {
        iDiscoverView.onFailed();
    }

    @Override
    public void downloadSuccess(Object dataBean) {
        // A null result fails every instanceof test below and reaches no view method.
        if (dataBean instanceof DisBannerBean) {
            iDiscoverView.loadBannerData((DisBannerBean) dataBean);
        } else if (dataBean instanceof DiscoverTypeBean) {
            iDiscoverView.loadTypeData((DiscoverTypeBean) dataBean);
        } else if (dataBean instanceof TopicBean) {
            iDiscoverView.loadBottomData((TopicBean) dataBean);
        } else if (dataBean instanceof List) {
            iDiscoverView.loadMallArticleList((List) dataBean);
        } else if (dataBean instanceof LimitedGoodsBean) {
            iDiscoverView.loadLimitData((LimitedGoodsBean) dataBean);
        } else if (dataBean instanceof MultipleBannerBean) {
            iDiscoverView.loadMultipleData((MultipleBannerBean) dataBean);
        } else if (dataBean instanceof DailyGoodsBean) {
            iDiscoverView.loadDailyGoods((DailyGoodsBean) dataBean);
        }
    }
}
