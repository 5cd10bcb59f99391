/*
 * Loads a group-buy's header by groupId and a page of group-buy promotions, both through
 * RxTransformerHelper.verifyBasicBusiness. The header reaches the shared listener as a
 * MyGroupListBean and the page as a List<GroupListBean>. The two calls are independent and may run
 * in either order.
 */
package com.jalvitix.catshitstar.model;

import android.content.Context;

import com.jalvitix.catshitstar.bean.GroupListBean;
import com.jalvitix.catshitstar.bean.MyGroupListBean;
import com.jalvitix.catshitstar.call.IDownloadListener;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;

import java.util.List;

import rx.functions.Action1;

/**
 * Both loads use an Action1 subscriber, so a failed header never reaches mListener; a failed list
 * page goes to downloadFiled.
 */
public class GroupDetailModelImpl implements IGroupDetailModel {

    private Context mContext;
    private IDownloadListener<Object> mListener;

    public GroupDetailModelImpl(Context context, IDownloadListener<Object> iDownloadListener) {
        this.mContext = context;
        this.mListener = iDownloadListener;
    }

    @Override
    public void getHeadData(String groupId) {
        HttpUtils.getObserveHeadHttpService(mContext).getUserGroupBuyInfo(groupId)
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                .subscribe(new Action1<MyGroupListBean>() {
                    @Override
                    public void call(MyGroupListBean myGroupListBean) {
                        // The header bean is forwarded as emitted, with no null check.
                        mListener.downloadSuccess(myGroupListBean);
                    }
                });
    }

    @Override
    public void getListData(int page, int pageNum) {
        // page and pageNum pass straight to getGroupBuyPromotionList. The defaultIfEmpty(null) on
        // this chain is what lets the null branch below fire; an emitted empty list still counts
        // as success.
        HttpUtils.getObserveHeadHttpService(mContext).getGroupBuyPromotionList(page, pageNum)
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                .defaultIfEmpty(null)
                .subscribe(new Action1<List<GroupListBean>>() {
                    @Override
                    public void call(List<GroupListBean> groupListBeen) {
                        // null: the request failed and the transformer passed nothing on.
                        if (groupListBeen == null) {
                            mListener.downloadFiled("网络异常");
                            return;
                        }
                        mListener.downloadSuccess(groupListBeen);
                    }
                });
    }
}
