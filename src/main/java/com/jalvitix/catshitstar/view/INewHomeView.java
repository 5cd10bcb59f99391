/*
 * Feeds the home page one block per callback: banner list, group, page data, recommendations,
 * floating web data, cart count and sign state, each typed by its own bean. The four state
 * callbacks carry no data.
 */
package com.jalvitix.catshitstar.view;

import com.jalvitix.catshitstar.bean.FloatWebBean;
import com.jalvitix.catshitstar.bean.HomeBannerBean;
import com.jalvitix.catshitstar.bean.HomeGroupBean;
import com.jalvitix.catshitstar.bean.HomePageBean;
import com.jalvitix.catshitstar.bean.goods.ArticleCategoryDto;

import java.util.List;

/**
 * View contract of the home page: each block of the page, cart count, sign state and the load
 * states.
 */
public interface INewHomeView {
    void onLoading();

    void onFinish();

    void onFailed();

    void onSuccess();

    void loadBannerData(List<HomeBannerBean> bannerDtoList);

    void loadGroupBean(HomeGroupBean groupBean);

    void loadPageData(HomePageBean homePageBean);

    void loadPageRecommendData(ArticleCategoryDto articleCategoryDto);

    /**
     * The cart count arrives as a String, not a number.
     */
    void loadCartNum(String num);

    void loadFloatData(FloatWebBean floatWebBean);

    void loadSignStatus(boolean isSigned);
}
