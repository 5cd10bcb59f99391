/*
 * Splits the page into one callback per block, each with its own bean or list type, so blocks can
 * be filled independently; onFinished and onFailed carry no data.
 */
package com.jalvitix.catshitstar.view;

import com.jalvitix.catshitstar.bean.DailyGoodsBean;
import com.jalvitix.catshitstar.bean.DisBannerBean;
import com.jalvitix.catshitstar.bean.DiscoverTypeBean;
import com.jalvitix.catshitstar.bean.LimitedGoodsBean;
import com.jalvitix.catshitstar.bean.MultipleBannerBean;
import com.jalvitix.catshitstar.bean.SearchBean;
import com.jalvitix.catshitstar.bean.TopicBean;

import java.util.List;

/**
 * View contract of the old discover tab: each block of the page, and the end or failure of loading.
 */
public interface IDiscoverView {
    void loadBannerData(DisBannerBean disBannerBean);

    void loadTypeData(DiscoverTypeBean bean);

    void loadDailyGoods(DailyGoodsBean bean);

    void loadBottomData(TopicBean bean);

    /**
     * Both this method and loadRecommendData take SearchBean lists; only the method called tells
     * the two lists apart.
     */
    void loadMallArticleList(List<SearchBean> data);

    void loadRecommendData(List<SearchBean> data);

    void loadLimitData(LimitedGoodsBean bean);

    void loadMultipleData(MultipleBannerBean bean);

    void onFinished();

    void onFailed();
}
