/*
 * Relays the item-list request and the exchange of one item by id to a ScoreExchangeModelImpl. The
 * two replies are told apart only by whether the result is a List.
 */
package com.jalvitix.catshitstar.presenter;

import android.content.Context;

import com.jalvitix.catshitstar.call.IDownloadListener;
import com.jalvitix.catshitstar.model.IScoreExchangeModel;
import com.jalvitix.catshitstar.model.ScoreExchangeModelImpl;
import com.jalvitix.catshitstar.view.IScoreExchangeView;

import java.util.List;

public class ScoreExchangePresenterImpl implements IScoreExchangePresenter, IDownloadListener<Object> {
    private IScoreExchangeModel mModel;

    private IScoreExchangeView mView;

    public ScoreExchangePresenterImpl(Context context, IScoreExchangeView view) {
        mModel = new ScoreExchangeModelImpl(context, this);
        mView=view;
    }

    @Override
    public void getListData(String regular) {
        // The regular argument passes straight through to the model as the list type.
        mModel.getListData(regular);
    }

    @Override
    public void exchangeCoup(String id) {
        mModel.exchangeCoup(id);
    }


    @Override
    public void downloadSuccess(Object data) {
        if (data instanceof List){
            mView.loadListData((List) data);
        }else {
            // Every non-list result, null included, is reported as a successful exchange, and its
            // content is discarded.
            mView.onExchangeSuccess();
        }
    }

    @Override
    public void downloadFiled(String error) {

    }
}
