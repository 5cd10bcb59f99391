/*
 * Requests pages of getArticleListByContentLabel for one label id, and the
 * getRecommendContentLabels list. Both go through the HttpUtils service and the
 * verifyBasicBusiness transformer, and each list is handed to the listener from the constructor.
 * The two results arrive through the same downloadSuccess call as plain Lists.
 */
package com.jalvitix.catshitstar.model;

import android.content.Context;

import com.jalvitix.catshitstar.bean.LabelBean;
import com.jalvitix.catshitstar.bean.SearchBean;
import com.jalvitix.catshitstar.call.IDownloadListener;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;

import java.util.List;

import rx.functions.Action1;

public class LabelModelImpl implements ILabelModel {

    private Context mContext;
    /**
     * Shared by both requests; typed Object, so it gets no compile-time hint about which list it
     * was handed.
     */
    private IDownloadListener<Object> mListener;

    public LabelModelImpl(Context context, IDownloadListener<Object> iDownloadListener) {
        this.mContext = context;
        this.mListener = iDownloadListener;
    }

    @Override
    public void getListData(String labelId, int page, int pageSize) {
        HttpUtils.getObserveHeadHttpService(mContext)
                .getArticleListByContentLabel(labelId, page, pageSize)
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                .subscribe(new Action1<List<SearchBean>>() {
                    @Override
                    public void call(List<SearchBean> list) {
                        // The page of SearchBean items is passed as is. Paging state lives with
                        // the caller, which must track page and pageSize itself to append or
                        // replace.
                        mListener.downloadSuccess(list);
                    }
                });
    }

    @Override
    public void getLabelData(String tagString, String labelType) {
        HttpUtils.getObserveHeadHttpService(mContext)
                .getRecommendContentLabels(tagString, labelType)
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                .subscribe(new Action1<List<LabelBean>>() {
                    @Override
                    public void call(List<LabelBean> labelBeen) {
                        // After erasure this List<LabelBean> and the List<SearchBean> from
                        // getListData look the same. A listener serving both calls has to inspect
                        // element types or remember which request it made.
                        mListener.downloadSuccess(labelBeen);
                    }
                });
    }
}
