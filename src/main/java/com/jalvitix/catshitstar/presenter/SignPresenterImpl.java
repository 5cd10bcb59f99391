/*
 * Relays each sign-in action from the view to a model it builds and routes every result back by
 * its runtime type: a share bean, a Boolean status, an info bean, an Integer, a String tag or a
 * List. Each request method only forwards its arguments; the matching view call is chosen later in
 * downloadSuccess, not by which request was made.
 */
package com.jalvitix.catshitstar.presenter;

import android.content.Context;

import com.jalvitix.catshitstar.bean.SignInInfoBean;
import com.jalvitix.catshitstar.bean.SignShareBean;
import com.jalvitix.catshitstar.call.IDownloadListener;
import com.jalvitix.catshitstar.model.ISignModel;
import com.jalvitix.catshitstar.model.SignModelImpl;
import com.jalvitix.catshitstar.view.ISignView;

import java.util.List;

public class SignPresenterImpl implements ISignPresenter, IDownloadListener<Object> {

    private ISignModel mModel;
    private ISignView mView;

    public SignPresenterImpl(Context context, ISignView ISignView) {
        // Passing this makes every model result arrive in downloadSuccess as a plain Object.
        this.mModel = new SignModelImpl(context, this);
        this.mView = ISignView;
    }

    @Override
    public void getTodaySignInStatus() {
        mModel.getTodaySignInStatus();
    }

    @Override
    public void signIn(String content, String imageUrl) {
        mModel.signIn(content, imageUrl);
    }

    @Override
    public void getSignInResponseInfo() {
        mModel.getSignInResponseInfo();
    }

    @Override
    public void getSignInRecordInfoList(int page, int pageSize) {
        mModel.getSignInRecordInfoList(page, pageSize);
    }

    @Override
    public void praiseSign(String signId) {
        mModel.praiseSign(signId);
    }

    @Override
    public void addScore() {
        mModel.addScore();
    }

    @Override
    public void cancelPraiseSign(String signId) {
        mModel.cancelPraiseSign(signId);
    }

    @Override
    public void getSignInShareInfo() {
        mModel.getSignInShareInfo();
    }

    @Override
    public void downloadSuccess(Object result) {
        // The checks run in order and each match returns, so a result reaches one view method at
        // most; for example, a Boolean true from the status request goes to
        // getTodaySignInStatus(true).
        if (result instanceof SignShareBean) {
            mView.getSignInShareInfo((SignShareBean) result);
            return;
        }
        if (result instanceof Boolean) {
            mView.getTodaySignInStatus((Boolean) result);
            return;
        }
        if (result instanceof SignInInfoBean) {
            mView.loadSignInfoBean((SignInInfoBean) result);
            return;
        }
        if (result instanceof Integer) {
            mView.shareSuccess((Integer) result);
            return;
        }
        if (result instanceof String) {
            String tag = (String) result;
            // Only the three known tags reach the view, each passed on as the word success; any
            // other String matches no case and ends at the return below.
            switch (tag) {
                case "sign success":
                    mView.signInSuccess("success");
                    break;
                case "praise success":
                    mView.praiseSign("success");
                    break;
                case "cancel success":
                    mView.cancelPraiseSign("success");
                    break;
            }
            return;
        }
        // A List is passed on raw, so its element type is not checked here.
        if (result instanceof List) {
            mView.loadListData((List) result);
        }
    }

    @Override
    public void downloadFiled(String error) {
    }
}
