/*
 * Relays the score page's six requests to a ScoreModelImpl: sign detail, sign-in, share data, sign
 * status, missions and latest video. Every result from the shared downloadSuccess callback goes to
 * one view method chosen by runtime type. Dispatch is by type alone, so any List is shown as the
 * mission list and any Boolean as the sign status.
 */
package com.jalvitix.catshitstar.presenter;

import android.content.Context;

import com.jalvitix.catshitstar.bean.LatestVideoBean;
import com.jalvitix.catshitstar.bean.ShareInfo;
import com.jalvitix.catshitstar.bean.SignDetailBean;
import com.jalvitix.catshitstar.bean.SignUserBean;
import com.jalvitix.catshitstar.call.IDownloadListener;
import com.jalvitix.catshitstar.model.IScoreModel;
import com.jalvitix.catshitstar.model.ScoreModelImpl;
import com.jalvitix.catshitstar.view.IScoreView;

import java.util.List;

public class ScorePresenterImpl implements IScorePresenter, IDownloadListener<Object> {

    private IScoreView mView;

    private IScoreModel mModel;


    public ScorePresenterImpl(Context context, IScoreView view) {
        // The view is stored before the model is built, so it is already set if the model reports
        // back during construction.
        mView = view;
        mModel = new ScoreModelImpl(context, this);
    }

    @Override
    public void getSignDetail() {
        mModel.getSignDetail();
    }

    @Override
    public void SignIn() {
        mModel.SignIn();
    }

    @Override
    public void getShareData() {
        mModel.getShareData();
    }

    @Override
    public void getSignStatus() {
        mModel.getSignStatus();
    }

    @Override
    public void getMissionListData() {
        mModel.getMissionListData();
    }

    @Override
    public void getVideoData() {
        mModel.getVideoData();
    }

    @Override
    public void downloadSuccess(Object data) {
        // Null and unmatched types fall through and are ignored.
        if (data instanceof SignDetailBean) {
            mView.loadSignDetailData((SignDetailBean) data);
        }else if (data instanceof SignUserBean){
            mView.loadSignResult((SignUserBean) data);
        }else if (data instanceof ShareInfo){
            mView.loadShareData((ShareInfo) data);
        }else if (data instanceof List){
            mView.loadMissionList((List) data);
        }else if (data instanceof Boolean){
            mView.loadSignStatus((Boolean) data);
        }else if (data instanceof LatestVideoBean){
            mView.loadVideoData((LatestVideoBean) data);
        }
    }

    @Override
    public void downloadFiled(String error) {

    }
}
