/*
 * Loads the search screen's hot words with one request and passes the list to a listener typed for
 * a List of HotWordBean. Unlike the Object-typed models, the receiver needs no type check.
 */
package com.jalvitix.catshitstar.model;

import android.content.Context;
import android.util.Log;

import com.jalvitix.catshitstar.bean.HotWordBean;
import com.jalvitix.catshitstar.call.IDownloadListener;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;

import java.util.List;

import rx.Subscriber;

public class SearchModelImpl implements ISearchModel {

    private Context mContext;

    private IDownloadListener<List<HotWordBean>> mDownloadListener;

    public SearchModelImpl(Context mContext, IDownloadListener<List<HotWordBean>> mDownloadListener) {

        this.mContext = mContext;

        this.mDownloadListener = mDownloadListener;
    }

    @Override
    public void getHotWords() {

        HttpUtils.getObserveHeadHttpService(mContext)
                .getHotWords()
                .compose(RxTransformerHelper.<List<HotWordBean>> verifyBasicBusiness(mContext))
                .subscribe(new Subscriber<List<HotWordBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Failures are logged under the tag getHotWords and printed, but the listener
                    // is not called, so the caller never hears back when the request fails.
                    @Override
                    public void onError(Throwable e) {

                        Log.e("getHotWords","onError");

                        e.printStackTrace();

                    }

                    @Override
                    public void onNext(List<HotWordBean> hotWordBeen) {

                        mDownloadListener.downloadSuccess(hotWordBeen);
                    }
                });
    }
}
