/*
 * Relays lottery, lottery-list and sign-detail requests to a ScoreGameModelImpl and routes the
 * shared callback's result by type. A LotteryDetailListBean fills the lottery list, a LotteryBean
 * goes to getLotterySuccess, and a SignDetailBean updates the sign detail.
 */
package com.jalvitix.catshitstar.presenter;

import android.content.Context;

import com.jalvitix.catshitstar.bean.LotteryBean;
import com.jalvitix.catshitstar.bean.LotteryDetailListBean;
import com.jalvitix.catshitstar.bean.SignDetailBean;
import com.jalvitix.catshitstar.call.IDownloadListener;
import com.jalvitix.catshitstar.model.IScoreGameModel;
import com.jalvitix.catshitstar.model.ScoreGameModelImpl;
import com.jalvitix.catshitstar.view.IScoreGameView;

public class ScoreGamePresenterImpl implements IScoreGamePresenter, IDownloadListener<Object> {

    private IScoreGameModel mModel;

    private IScoreGameView mView;

    public ScoreGamePresenterImpl(Context context, IScoreGameView view) {
        mModel = new ScoreGameModelImpl(context, this);
        mView=view;
    }

    @Override
    public void getLotteryData(String id) {
        // getLotteryData and getLotteryListData take the same id but come back as different bean
        // types, which is what keeps their replies apart.
        mModel.getLotteryData(id);
    }

    @Override
    public void getLotteryListData(String id) {
        mModel.getLotteryListData(id);
    }

    @Override
    public void getSignDetail() {
        mModel.getSignDetail();
    }

    @Override
    public void downloadSuccess(Object data) {
        // Null and any other type match no branch and are ignored.
        if (data instanceof LotteryDetailListBean) {
            mView.loadLotteryList((LotteryDetailListBean) data);
        }else if (data instanceof LotteryBean){
            mView.getLotterySuccess((LotteryBean) data);
        }else if (data instanceof SignDetailBean){
            mView.loadSignDetail((SignDetailBean) data);
        }
    }

    @Override
    public void downloadFiled(String error) {

    }
}
