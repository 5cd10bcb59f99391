/*
 * Fetches today's sign-in status as a Boolean through verifyBasicBusiness and passes it unchanged
 * to the listener.
 */
package com.jalvitix.catshitstar.model;

import android.content.Context;

import com.jalvitix.catshitstar.call.IDownloadListener;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;

import rx.functions.Action1;

public class HomeFragmentModelImpl implements IHomeFragmentModel {

    private Context mContext;
    private IDownloadListener<Object> mListener;

    public HomeFragmentModelImpl(Context context, IDownloadListener<Object> iDownloadListener) {
        this.mContext = context;
        this.mListener = iDownloadListener;
    }

    @Override
    public void getSignStatus() {
        HttpUtils.getObserveHeadHttpService(mContext).getTodaySignInStatus()
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        // The boxed Boolean is forwarded as is, so a receiver that unboxes it must
                        // allow for null if the stream emits one.
                        mListener.downloadSuccess(aBoolean);
                    }
                });
    }
}
