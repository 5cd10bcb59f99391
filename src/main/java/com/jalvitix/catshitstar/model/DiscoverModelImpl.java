/*
 * Loads the sections of the discover page and ends each request in the shared
 * IDownloadListener<Object>. Requests are independent and may be made in any order. The receiver
 * separates sections by runtime type, except that getRecommendData and getMailArticleData both
 * deliver a List<SearchBean>. Some calls go through RxTransformerHelper.verifyBasicBusiness;
 * others subscribe on a new thread, observe on the main thread and read the raw bean or
 * BaseResponse. Each method picks its own way of reporting failure: downloadFiled with a fixed
 * message, a toast, or no callback.
 */
package com.jalvitix.catshitstar.model;

import android.content.Context;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.bean.ADBean;
import com.jalvitix.catshitstar.bean.DailyGoodsBean;
import com.jalvitix.catshitstar.bean.DailyGoodsListBean;
import com.jalvitix.catshitstar.bean.DisBannerBean;
import com.jalvitix.catshitstar.bean.DiscoverTypeBean;
import com.jalvitix.catshitstar.bean.LimitedGoodsBean;
import com.jalvitix.catshitstar.bean.MultipleBannerBean;
import com.jalvitix.catshitstar.bean.SearchBean;
import com.jalvitix.catshitstar.bean.TopicBean;
import com.jalvitix.catshitstar.bean.base.BaseResponse;
import com.jalvitix.catshitstar.call.IDownloadListener;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;
import com.jalvitix.catshitstar.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DiscoverModelImpl implements IDiscoverModel {

    private Context mContext;
    /**
     * The only channel back to the caller; it gets beans of several types through downloadSuccess
     * and fixed messages through downloadFiled.
     */
    private IDownloadListener<Object> iDownloadListener;

    public DiscoverModelImpl(Context context, IDownloadListener<Object> iDownloadListener) {
        this.mContext = context;
        this.iDownloadListener = iDownloadListener;
    }

    @Override
    public void getBannerData() {
        // Same raw-response route as DisModelImpl.getBannerData: data is taken from BaseResponse
        // without a business check.
        HttpUtils.getObserveHeadHttpService(mContext).getDisBannerData()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<DisBannerBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        iDownloadListener.downloadFiled("网络异常");
                    }

                    @Override
                    public void onNext(BaseResponse<DisBannerBean> discoverBeen) {
                        iDownloadListener.downloadSuccess(discoverBeen.data);
                    }
                });
    }

    //获取发现页头部按钮文字图标数据
    @Override
    public void getTypeData() {
        HttpUtils.getObserveHeadHttpService(mContext).getDiscoverTypeData()
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                .subscribe(new Subscriber<List<ADBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        iDownloadListener.downloadFiled("网络异常");
                    }

                    @Override
                    public void onNext(List<ADBean> beanList) {
                        // The list is copied before wrapping, so the DiscoverTypeBean does not
                        // share the emitted list.
                        DiscoverTypeBean typeBean = new DiscoverTypeBean();

                        List<ADBean> adBeanList = new ArrayList<>();
                        adBeanList.addAll(beanList);

                        typeBean.setTitleList(adBeanList);

                        iDownloadListener.downloadSuccess(typeBean);
                    }
                });
    }

    //获取发现页码底部数据
    @Override
    public void getBottomData() {
        HttpUtils.getObserveHeadHttpService(mContext)
                .getDisTopicData()
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                .subscribe(new Subscriber<TopicBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Whatever Throwable arrives is mapped to the same fixed message, so the
                        // listener cannot tell one cause of failure from another.
                        iDownloadListener.downloadFiled("网络异常");
                    }

                    @Override
                    public void onNext(TopicBean bean) {
                        iDownloadListener.downloadSuccess(bean);
                    }
                });
    }

    //获取发现页限时购数据
    @Override
    public void getLimitData() {
        HttpUtils.getObserveHeadHttpService(mContext)
                .getLimitedGoodsData()
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                .subscribe(new Subscriber<LimitedGoodsBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        iDownloadListener.downloadFiled("网络异常");
                    }

                    @Override
                    public void onNext(LimitedGoodsBean bean) {
                        iDownloadListener.downloadSuccess(bean);
                    }
                });
    }

    @Override
    public void getMultipleBannerData() {
        // The MultipleBannerBean arrives without the business transformer, and the listener gets a
        // call only when a bean is emitted.
        HttpUtils.getObserveHeadHttpService(mContext)
                .getMultipleBannerData()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MultipleBannerBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(MultipleBannerBean bannerBean) {
                        iDownloadListener.downloadSuccess(bannerBean);
                    }
                });
    }

    //获取猜你喜欢数据
    @Override
    public void getRecommendData(int page, int pageNum, int skuId) {
        // page, pageNum and skuId go straight to getRandomNoRepeatGoods. The reply stays wrapped
        // in BaseResponse, and only its data list is forwarded.
        HttpUtils.getObserveHeadHttpService(mContext)
                .getRandomNoRepeatGoods(page, pageNum, skuId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<List<SearchBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure shows a toast from the string resource tv_nothing_else instead
                        // of reaching the listener, so the caller learns nothing of it.
                        ToastUtils.showShortStr(mContext, R.string.tv_nothing_else);
                    }

                    @Override
                    public void onNext(BaseResponse<List<SearchBean>> listBaseResponse) {
                        // data is forwarded with no null or status check, so the listener gets
                        // whatever the response holds, null included.
                        iDownloadListener.downloadSuccess(listBaseResponse.data);
                    }
                });
    }

    //获取文章数据
    @Override
    public void getMailArticleData(int page, int pageNum) {
        // A failed article load reaches the subscriber as null and goes to downloadFiled.
        HttpUtils.getObserveHeadHttpService(mContext)
                .getMallArticles(page, pageNum)
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                .defaultIfEmpty(null)
                .subscribe(new Action1<List<SearchBean>>() {
                    @Override
                    public void call(List<SearchBean> searchBeen) {
                        // Only a stream that completes without any item becomes null through
                        // defaultIfEmpty. An emitted list, even an empty one, skips this branch
                        // and goes to downloadSuccess.
                        if (searchBeen == null) {
                            iDownloadListener.downloadFiled("网络异常");
                            return;
                        }
                        iDownloadListener.downloadSuccess(searchBeen);
                    }
                });
    }

    //获取每日特价商品数据
    @Override
    public void getEverydayPromotions() {
        HttpUtils.getObserveHeadHttpService(mContext)
                .getEverydayPromotions()
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                .subscribe(new Action1<List<DailyGoodsListBean>>() {
                    @Override
                    public void call(List<DailyGoodsListBean> dailyGoodsListBeen) {
                        // The list is wrapped in a new DailyGoodsBean with a fixed title, so the
                        // receiver gets the section title together with the goods.
                        DailyGoodsBean bean = new DailyGoodsBean();
                        bean.setGoodsListBeans(dailyGoodsListBeen);
                        bean.setTitle("每日特价");
                        iDownloadListener.downloadSuccess(bean);
                    }
                });
    }

}
