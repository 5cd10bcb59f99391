/*
 * Loads the discover page's banner and its header buttons, passing each result to the shared
 * IDownloadListener<Object>. Any error goes to downloadFiled with the same fixed message. The
 * banner call works on the raw BaseResponse. The button list goes through verifyBasicBusiness and
 * is wrapped in a DiscoverTypeBean before delivery.
 */
package com.jalvitix.catshitstar.model;

import android.content.Context;

import com.jalvitix.catshitstar.bean.ADBean;
import com.jalvitix.catshitstar.bean.DisBannerBean;
import com.jalvitix.catshitstar.bean.DiscoverTypeBean;
import com.jalvitix.catshitstar.bean.base.BaseResponse;
import com.jalvitix.catshitstar.call.IDownloadListener;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DisModelImpl implements IDisModel {

    private Context mContext;
    private IDownloadListener<Object> iDownloadListener;

    public DisModelImpl(Context context, IDownloadListener<Object> iDownloadListener) {
        this.mContext = context;
        this.iDownloadListener = iDownloadListener;
    }

    @Override
    public void getBannerData() {
        // With no business transformer, this call is subscribed on a new thread and observed on
        // the Android main thread. onNext then unwraps BaseResponse.data itself, without looking
        // at any status in the response.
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
                        DiscoverTypeBean typeBean = new DiscoverTypeBean();

                        // Copying into a fresh ArrayList gives the DiscoverTypeBean its own list,
                        // so later changes to the emitted list do not reach it. addAll throws
                        // NullPointerException if beanList is null.
                        List<ADBean> adBeanList = new ArrayList<>();
                        adBeanList.addAll(beanList);

                        typeBean.setTitleList(adBeanList);

                        iDownloadListener.downloadSuccess(typeBean);
                    }
                });
    }
}
