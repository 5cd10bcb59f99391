/*
 * Loads one page of articles for a home-page section and hands it to the listener on the main
 * thread. Unlike the other models here, it reports failures: onError prints the stack trace and
 * sends a fixed message to downloadFiled.
 */
package com.jalvitix.catshitstar.model;

import com.jalvitix.catshitstar.bean.HomePageBean;
import com.jalvitix.catshitstar.call.IDownloadListener;
import com.jalvitix.catshitstar.utils.HttpUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Built without a Context, so it uses the service without the user headers. The page arrives
 * as a raw HomePageBean (no BaseResponse wrapper) and is passed on unchecked.
 */
public class MainSecondModelImpl implements IMainSecondModel {

    /**
     * Typed to HomePageBean, so the listener deals with just two outcomes, a page or a failure
     * message.
     */
    private IDownloadListener<HomePageBean> iDownloadListener;

    public MainSecondModelImpl(IDownloadListener<HomePageBean> iDownloadListener) {
        this.iDownloadListener = iDownloadListener;
    }

    /**
     * sectionId is the article section and page the page number; 20 articles are asked for, published
     * up to now.
     */
    @Override
    public void getSecondPageBean(String sectionId, int page) {
        // The page size is the fixed string "20", and currentTimeMillis is read at each call, so
        // repeating a request for the same page sends a later time.
        HttpUtils.getObserveHttpService()
                .getHomePageBean(sectionId, page, "20", System.currentTimeMillis())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HomePageBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The trace is printed so the cause stays visible in the log, since the
                        // listener receives only the fixed message.
                        e.printStackTrace();
                        iDownloadListener.downloadFiled("网络异常");
                    }

                    @Override
                    public void onNext(HomePageBean homePageBean) {
                        iDownloadListener.downloadSuccess(homePageBean);
                    }
                });
    }
}
