/*
 * Asks a model it builds for the user's level data and, as that model's listener, passes the
 * result to the view's loadLevelDetailData.
 */
package com.jalvitix.catshitstar.presenter;

import android.content.Context;

import com.jalvitix.catshitstar.bean.UserLevelDetailBean;
import com.jalvitix.catshitstar.call.IDownloadListener;
import com.jalvitix.catshitstar.model.IVipCenterModel;
import com.jalvitix.catshitstar.model.VipCenterModelImpl;
import com.jalvitix.catshitstar.view.IVipCenterView;

public class VipCenterPresenterImpl implements IVipCenterPresenter, IDownloadListener<Object> {

    private IVipCenterModel mModel;
    private IVipCenterView mView;

    public VipCenterPresenterImpl(Context context, IVipCenterView ILoginView) {
        this.mModel = new VipCenterModelImpl(context, this);
        this.mView = ILoginView;
    }

    @Override
    public void getLevelData() {
        mModel.getLevelData();
    }

    @Override
    public void downloadSuccess(Object s) {
        // The cast is unchecked, so the model must deliver a UserLevelDetailBean, or this throws
        // ClassCastException.
        mView.loadLevelDetailData((UserLevelDetailBean) s);
    }

    @Override
    public void downloadFiled(String error) {
    }
}
