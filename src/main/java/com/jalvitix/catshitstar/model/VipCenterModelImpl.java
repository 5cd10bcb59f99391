/*
 * Fetches the user's level details from the HttpUtils service built with the stored Context. It
 * composes the request with verifyBasicBusiness and passes the resulting UserLevelDetailBean to
 * the listener given at construction.
 */
package com.jalvitix.catshitstar.model;

import android.content.Context;

import com.jalvitix.catshitstar.bean.UserLevelDetailBean;
import com.jalvitix.catshitstar.call.IDownloadListener;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;

import rx.functions.Action1;

public class VipCenterModelImpl implements IVipCenterModel{

    private Context mContext;
    private IDownloadListener<Object> mListener;

    public VipCenterModelImpl(Context mContext, IDownloadListener<Object> listener) {
        this.mContext = mContext;
        this.mListener = listener;
    }

    @Override
    public void getLevelData() {
        HttpUtils.getObserveHeadHttpService(mContext).getUserLevelInfo()
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                .subscribe(new Action1<UserLevelDetailBean>() {
                    @Override
                    public void call(UserLevelDetailBean userLevelDetailBean) {
                        // Only a successful result arrives here. The Action1 subscription has no
                        // error callback, so a failed request leaves the listener uncalled.
                        mListener.downloadSuccess(userLevelDetailBean);
                    }
                });
    }
}
