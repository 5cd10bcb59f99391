/*
 * Relays sign-page requests to a NewSIgnModelImpl and routes every result from the single
 * downloadSuccess callback to the view by runtime type. A string is taken as a gift-exchange
 * result, a SignDetailBean as page detail and a SignUserBean as the sign-in result. A list is
 * taken as the gift list and a Boolean as the sign status; everything else is cast to
 * LotteryPrizeBean.
 */
package com.jalvitix.catshitstar.presenter;

import android.content.Context;

import com.jalvitix.catshitstar.bean.LotteryPrizeBean;
import com.jalvitix.catshitstar.bean.SignDetailBean;
import com.jalvitix.catshitstar.bean.SignUserBean;
import com.jalvitix.catshitstar.call.IDownloadListener;
import com.jalvitix.catshitstar.model.INewSignModel;
import com.jalvitix.catshitstar.model.NewSIgnModelImpl;
import com.jalvitix.catshitstar.view.INewSignView;

import java.util.List;

public class NewSIgnPresenterImpl  implements INewSignPresenter, IDownloadListener<Object> {

    private INewSignView mView;

    private INewSignModel mModel;

    public NewSIgnPresenterImpl(Context context, INewSignView view) {
        mView = view;
        mModel = new NewSIgnModelImpl(context, this);
    }

    @Override
    public void getSignDetail() {
        mModel.getSignDetail();
    }

    @Override
    public void getSignGiftBeanList() {
        mModel.getSignGiftBeanList();
    }

    @Override
    public void SignIn() {
        mModel.signIn();
    }

    @Override
    public void getSignStatus() {
        mModel.getSignStatus();
    }

    @Override
    public void getScoreGift(String id) {
        // Both score-gift calls take the gift id and return through the same callback, so their
        // results are told apart only by type.
        mModel.getScoreGift(id);
    }

    @Override
    public void exchangeScoreGift(String id) {
        mModel.exchangeScoreGift(id);
    }

    @Override
    public void downloadSuccess(Object data) {
        if (data instanceof String) {
            mView.loadExchangeResult((String)data);
        }else if (data instanceof SignDetailBean){
            mView.loadSignDetailData((SignDetailBean)data);
        }else if (data instanceof SignUserBean){
            mView.loadSignResult((SignUserBean) data);
        }else if (data instanceof List){
            mView.loadSignGiftBeanList((List) data);
        }else if (data instanceof Boolean){
            mView.loadSignStatus((Boolean) data);
        }else {
            // This cast is unchecked. Null passes through to the view, and any other unmatched
            // type throws ClassCastException.
            mView.loadLotteryResult((LotteryPrizeBean) data);
        }
    }

    @Override
    public void downloadFiled(String error) {

    }
}
