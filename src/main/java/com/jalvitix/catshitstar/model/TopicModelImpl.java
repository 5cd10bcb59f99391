/*
 * Loads topic detail and topic list data for one listener, choosing among several HttpUtils
 * endpoints by an int type code. getTopicDetailData handles codes 1 and 2, and getTopicListData
 * handles 1 to 4. Any other code starts no request and so never calls back. Each branch composes
 * verifyBasicBusiness, subscribes with an empty onCompleted and onError, and hands onNext's value
 * to downloadSuccess. All branches of one method deliver the same Java type, so the listener
 * cannot tell from the value which endpoint produced it.
 */
package com.jalvitix.catshitstar.model;

import android.content.Context;

import com.jalvitix.catshitstar.bean.TopicDetailBean;
import com.jalvitix.catshitstar.bean.TopicListBean;
import com.jalvitix.catshitstar.call.IDownloadListener;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;

import java.util.List;

import rx.Subscriber;

public class TopicModelImpl implements ITopicModel{

    private Context mContext;
    private IDownloadListener<Object> iDownloadListener;

    public TopicModelImpl(Context context, IDownloadListener<Object> iDownloadListener) {
        this.mContext = context;
        this.iDownloadListener = iDownloadListener;
    }

    @Override
    public void getTopicDetailData(String id,int type) {
        // Code 1 calls getTopicDetailData and code 2 calls getTopicDetailBottomData, both with the
        // same id. For example, type 0 or 3 returns at once with no request and no callback.
        if (type == 1){
            HttpUtils.getObserveHeadHttpService(mContext).getTopicDetailData(id)
                    .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                    .subscribe(new Subscriber<TopicDetailBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(TopicDetailBean topicDetailBean) {
                            // Failures end in the empty onError, so on error the listener hears
                            // nothing at all rather than an error signal.
                            iDownloadListener.downloadSuccess(topicDetailBean);
                        }
                    });
        }else if (type == 2){
            // This is handled the same way as code 1, and only the endpoint differs. The result is
            // again a TopicDetailBean.
            HttpUtils.getObserveHeadHttpService(mContext).getTopicDetailBottomData(id)
                    .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                    .subscribe(new Subscriber<TopicDetailBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(TopicDetailBean topicDetailBean) {
                            iDownloadListener.downloadSuccess(topicDetailBean);
                        }
                    });
        }

    }

    // type picks the endpoint the list is loaded from; other values do nothing
    @Override
    public void getTopicListData(String id, int page, String orderBy, final int type) {
        // Codes 1, 2 and 4 send id, page and orderBy, while code 3 sends only id.
        if (type == 1){
            HttpUtils.getObserveHeadHttpService(mContext).getTopicListData(id,page,orderBy)
                    .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                    .subscribe(new Subscriber<List<TopicListBean>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(List<TopicListBean> topicListBeen) {
                            iDownloadListener.downloadSuccess(topicListBeen);
                        }
                    });
        }else if (type == 2){
            // Code 2 calls getTopicListBottomData with the same three arguments as code 1 and
            // delivers the same List<TopicListBean> type.
            HttpUtils.getObserveHeadHttpService(mContext).getTopicListBottomData(id,page,orderBy)
                    .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                    .subscribe(new Subscriber<List<TopicListBean>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(List<TopicListBean> topicListBeen) {
                            iDownloadListener.downloadSuccess(topicListBeen);
                        }
                    });
        }else if (type == 3){
            // getCategorySalesTopData takes only id, so page and orderBy are ignored here. For
            // example, calls with page 1 and page 2 for the same id send the same request and
            // deliver the same kind of list.
            HttpUtils.getObserveHeadHttpService(mContext).getCategorySalesTopData(id)
                    .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                    .subscribe(new Subscriber<List<TopicListBean>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(List<TopicListBean> topicListBeen) {
                            iDownloadListener.downloadSuccess(topicListBeen);
                        }
                    });
        }else if (type == 4){
            // Code 4 queries getHomeSortListData with id, page and orderBy. As in every branch,
            // the List<TopicListBean> goes straight to downloadSuccess, so a caller that mixes
            // codes on one listener must track which request it made.
            HttpUtils.getObserveHeadHttpService(mContext).getHomeSortListData(id,page,orderBy)
                    .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                    .subscribe(new Subscriber<List<TopicListBean>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(List<TopicListBean> topicListBeen) {
                            iDownloadListener.downloadSuccess(topicListBeen);
                        }
                    });
        }
    }
}
