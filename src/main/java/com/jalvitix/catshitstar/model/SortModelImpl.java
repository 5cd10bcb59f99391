/*
 * Requests the full category tree each time getCompleteTreeData is called and hands the parsed
 * AllSortBean to the listener given at construction. The request comes from the HttpUtils service
 * built with the stored Context and is composed with verifyBasicBusiness before it is subscribed.
 */
package com.jalvitix.catshitstar.model;

import android.content.Context;

import com.jalvitix.catshitstar.bean.AllSortBean;
import com.jalvitix.catshitstar.call.IDownloadListener;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;

import rx.functions.Action1;

public class SortModelImpl implements ISortModel {

    private Context mContext;
    private IDownloadListener<Object> iDownloadListener;

    public SortModelImpl(Context context, IDownloadListener<Object> iDownloadListener) {
        this.mContext = context;
        this.iDownloadListener = iDownloadListener;
    }

    @Override
    public void getCompleteTreeData() {
        HttpUtils.getObserveHeadHttpService(mContext)
                .getCompleteTreeData()
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                .subscribe(new Action1<AllSortBean>() {
                    @Override
                    public void call(AllSortBean allSortBean) {
                        // Only successful emissions reach the listener here. This Action1
                        // subscription has no error callback, so a failed request never calls the
                        // listener.
                        iDownloadListener.downloadSuccess(allSortBean);
                    }
                });

    }
}
