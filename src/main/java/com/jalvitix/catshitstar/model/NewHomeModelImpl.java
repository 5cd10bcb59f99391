/*
 * Fetches the home screen's data over HTTP with RxJava and hands every result, whatever its type,
 * to the one IDownloadListener given at construction. Each public method starts one request
 * through HttpUtils.getObserveHeadHttpService and returns at once. The reply arrives later in
 * downloadSuccess, and some failures arrive in downloadFiled with a fixed message. Home groups,
 * banners, page data, categories, float data, cart count and sign status all go to the same
 * downloadSuccess(Object), so the listener has to tell them apart by runtime type, such as a
 * String for the cart count or a Boolean for the sign status. getHomePageBean starts
 * getHomePageCategory when it loads the first page.
 */
package com.jalvitix.catshitstar.model;

import android.content.Context;

import com.jalvitix.catshitstar.bean.FloatWebBean;
import com.jalvitix.catshitstar.bean.GroupListBean;
import com.jalvitix.catshitstar.bean.HomeBannerBean;
import com.jalvitix.catshitstar.bean.HomeGroupBean;
import com.jalvitix.catshitstar.bean.HomePageBean;
import com.jalvitix.catshitstar.bean.goods.ArticleCategoryDto;
import com.jalvitix.catshitstar.call.IDownloadListener;
import com.jalvitix.catshitstar.data.response.subscriber.SubscriberWrap;
import com.jalvitix.catshitstar.data.response.trans.ApiDataErrorTrans;
import com.jalvitix.catshitstar.data.response.trans.UITransformer;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NewHomeModelImpl implements INewHomeModel {

    private Context mContext;



    /**
     * Receives every result of this class; it is typed Object because the methods deliver
     * unrelated types.
     */
    private IDownloadListener<Object> iDownloadListener;

    public NewHomeModelImpl(Context context, IDownloadListener<Object> iDownloadListener){

        this.mContext = context;

        this.iDownloadListener = iDownloadListener;

    }

    /**
     * Wraps the group list in a new HomeGroupBean before reporting it, so the listener gets a
     * HomeGroupBean here rather than the bare List that getBannerBean delivers.
     */
    @Override
    public void getHomeGroupBean() {

        HttpUtils.getObserveHeadHttpService(mContext).getHomeGroupList()
                .compose(RxTransformerHelper.<List<GroupListBean>>verifyBasicBusiness(mContext))
                .subscribe(new Subscriber<List<GroupListBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        e.printStackTrace();

                        // An error from the request or from the composed transformer ends here:
                        // the listener gets only the fixed message, and the throwable goes no
                        // further than the printed stack trace.
                        iDownloadListener.downloadFiled("网络异常");

                    }

                    @Override
                    public void onNext(List<GroupListBean> groupListBeen) {

                        HomeGroupBean homeGroupBean = new HomeGroupBean();

                        homeGroupBean.setData(groupListBeen);

                        iDownloadListener.downloadSuccess(homeGroupBean);

                    }
                });
    }

    /**
     * Passes shopCode and isShow straight to the service and forwards the banner list without
     * wrapping it.
     */
    @Override
    public void getBannerBean(String shopCode, boolean isShow) {

        HttpUtils.getObserveHeadHttpService(mContext).getBannerBean(shopCode, isShow)
                .compose(RxTransformerHelper.<List<HomeBannerBean>>verifyBasicBusiness(mContext))
                .subscribe(new Subscriber<List<HomeBannerBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {


                        e.printStackTrace();

                        iDownloadListener.downloadFiled("网络异常");
                    }

                    @Override
                    public void onNext(List<HomeBannerBean> homeBannerBean) {

                        iDownloadListener.downloadSuccess(homeBannerBean);

                    }
                });
    }

    /**
     * Unlike the other methods this one composes no verifyBasicBusiness and sets scheduling
     * itself: the request subscribes on a new thread and its callbacks run on the Android main
     * thread. The two fixed strings are sent as they stand, next to page and time.
     */
    @Override
    public void getHomePageBean(final int page,long time) {

        HttpUtils.getObserveHeadHttpService(mContext)
                .getHomePageBean("10500",page,"20",time)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Subscriber<HomePageBean>() {
                      @Override
                      public void onCompleted() {

                      }

                      @Override
                      public void onError(Throwable e) {

                          e.printStackTrace();

                          iDownloadListener.downloadFiled("网络异常");

                      }

                      @Override
                      public void onNext(HomePageBean homePageBean) {

                          iDownloadListener.downloadSuccess(homePageBean);

                          // Only the first page triggers the category request. For page 1 the
                          // listener gets the HomePageBean and later, in a separate callback, an
                          // ArticleCategoryDto; for page 2 or later it gets the HomePageBean
                          // alone. page is final so that the anonymous subscriber can read it.
                          if(1 == page){

                              getHomePageCategory();

                          }

                      }
                  });
    }

    /**
     * Requests the article categories with a fixed argument. It composes ApiDataErrorTrans, given
     * a fixed message, then UITransformer, and subscribes with a SubscriberWrap that overrides
     * only onNext.
     */
    @Override
    public void getHomePageCategory() {

        HttpUtils.getObserveHeadHttpService(mContext)
                .getClothesMatchModuleArticleList("0")
                .compose(new ApiDataErrorTrans<ArticleCategoryDto>("网络连接失败"))
                .compose(new UITransformer<ArticleCategoryDto>())
                .subscribe(new SubscriberWrap<ArticleCategoryDto>() {
                    @Override
                    public void onNext(ArticleCategoryDto articleCategoryDto) {


                        // A null payload is dropped, so in that case the listener gets no call at
                        // all.
                        if(null != articleCategoryDto){

                            iDownloadListener.downloadSuccess(articleCategoryDto);

                        }
                    }
                });

    }

    /**
     * onError is empty, so a failed float-data request leads to no listener call of either kind.
     */
    @Override
    public void getFloatData() {

        HttpUtils.getObserveHeadHttpService(mContext).getRecentFloatWebViewData()
                .compose(RxTransformerHelper.<FloatWebBean>verifyBasicBusiness(mContext))
                .subscribe(new Subscriber<FloatWebBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(FloatWebBean floatWebBean) {

                        iDownloadListener.downloadSuccess(floatWebBean);

                    }
                });

    }

    /**
     * A null count string is skipped without any callback, while an error still reaches
     * downloadFiled.
     */
    @Override
    public void getCartNum() {

        HttpUtils.getObserveHeadHttpService(mContext).searchGoodsCount()
                .compose(RxTransformerHelper.<String>verifyBasicBusiness(mContext))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        e.printStackTrace();

                        iDownloadListener.downloadFiled("网络异常");

                    }

                    @Override
                    public void onNext(String groupListBeen) {

                        if(null != groupListBeen){

                            iDownloadListener.downloadSuccess(groupListBeen);

                        }

                    }
                });

    }

    /**
     * Only an Action1 for onNext is supplied, so the Boolean is forwarded on success and no error
     * action is registered here.
     */
    @Override
    public void getSignStatus() {

        HttpUtils.getObserveHeadHttpService(mContext).getTodaySignInStatus()
                .compose(RxTransformerHelper.<Boolean>verifyBasicBusiness(mContext))
                .subscribe(new Action1<Boolean>() {

                    @Override
                    public void call(Boolean data) {

                        iDownloadListener.downloadSuccess(data);
                    }
                });
    }


}
