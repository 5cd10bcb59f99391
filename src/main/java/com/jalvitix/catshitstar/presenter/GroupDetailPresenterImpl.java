/*
 * Loads a group's header and member list. Both calls are forwarded to GroupDetailModelImpl, which
 * is built with this presenter as listener, and results return through downloadSuccess.
 */
package com.jalvitix.catshitstar.presenter;

import android.content.Context;

import com.jalvitix.catshitstar.bean.MyGroupListBean;
import com.jalvitix.catshitstar.call.IDownloadListener;
import com.jalvitix.catshitstar.model.GroupDetailModelImpl;
import com.jalvitix.catshitstar.model.IGroupDetailModel;
import com.jalvitix.catshitstar.view.IGroupDetailView;

import java.util.List;

public class GroupDetailPresenterImpl implements IGroupDetailPresenter, IDownloadListener<Object> {

    private IGroupDetailModel mModel;
    private IGroupDetailView mView;

    public GroupDetailPresenterImpl(Context context, IGroupDetailView view) {
        this.mModel = new GroupDetailModelImpl(context,this);
        this.mView = view;
    }

    @Override
    public void getHeadData(String groupId) {
        mModel.getHeadData(groupId);
    }

    @Override
    public void getListData(int groupId, int groupSize) {
        mModel.getListData(groupId,groupSize);
    }

    @Override
    public void downloadFiled(String exceptionText) {
        mView.onFailed();
    }

    @Override
    public void downloadSuccess(Object dataBean) {
        // Any result that is not a List is cast to MyGroupListBean. The model must deliver head
        // data in that type or the cast throws ClassCastException. A null result passes the cast
        // and reaches loadHeadData as null.
        if (dataBean instanceof List){
            mView.loadListData((List) dataBean);
        }else {
            mView.loadHeadData((MyGroupListBean) dataBean);
        }
    }
}
