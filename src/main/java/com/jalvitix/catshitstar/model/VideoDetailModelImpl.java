/*
 * Fetches the parts of a video detail view: the video itself, related goods, featured videos and a
 * page of comments. It also posts a new comment. Every method composes its HttpUtils request with
 * verifyBasicBusiness and subscribes with a single Action1, so only successful results reach
 * mListener and there is no error callback. All results share one downloadSuccess(Object).
 */
package com.jalvitix.catshitstar.model;

import android.content.Context;

import com.jalvitix.catshitstar.bean.VideoCommentListBean;
import com.jalvitix.catshitstar.bean.VideoDetaiBean;
import com.jalvitix.catshitstar.bean.VideoGoodsListBean;
import com.jalvitix.catshitstar.bean.VideoListBean;
import com.jalvitix.catshitstar.call.IDownloadListener;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;

import java.util.List;

import rx.functions.Action1;

public class VideoDetailModelImpl implements IVideoDetailModel{

    private Context mContext;
    private IDownloadListener<Object> mListener;

    public VideoDetailModelImpl(Context mContext , IDownloadListener<Object> listener) {
        this.mContext = mContext;
        this.mListener = listener;
    }

    @Override
    public void getVideoDetailData(String id) {
        HttpUtils.getObserveHeadHttpService(mContext).getVideoDetail(id)
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                .subscribe(new Action1<VideoDetaiBean>() {
                    @Override
                    public void call(VideoDetaiBean bean) {
                        mListener.downloadSuccess(bean);
                    }
                });
    }

    @Override
    public void getVideoGoodsData(String id) {
        HttpUtils.getObserveHeadHttpService(mContext).getVideoRecommendedArticleList(id)
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                .subscribe(new Action1<List<VideoGoodsListBean>>() {
                    @Override
                    public void call(List<VideoGoodsListBean> list) {
                        // Three methods hand a List to this same listener. Generics are erased at
                        // runtime, so the receiver can only tell goods, featured videos and
                        // comments apart by their elements, and an empty list carries no clue.
                        mListener.downloadSuccess(list);
                    }
                });
    }

    @Override
    public void getVideoListData(String id) {
        HttpUtils.getObserveHeadHttpService(mContext).getFeaturedVideo(id)
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                .subscribe(new Action1<List<VideoListBean>>() {
                    @Override
                    public void call(List<VideoListBean> list) {
                        mListener.downloadSuccess(list);
                    }
                });
    }

    @Override
    public void getVideoComment(String id,int page,int type) {
        // id, page and type are passed through unchanged. Here type is a request parameter, not a
        // branch selector as in TopicModelImpl.
        HttpUtils.getObserveHeadHttpService(mContext).getVideoCommentaryInfoList(id,page, type)
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                .subscribe(new Action1<List<VideoCommentListBean>>() {
                    @Override
                    public void call(List<VideoCommentListBean> list) {
                        mListener.downloadSuccess(list);
                    }
                });
    }

    @Override
    public void comment(String id,String comment) {
        HttpUtils.getObserveHeadHttpService(mContext)
                .commentVideoCommentary(id,comment)
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                .subscribe(new Action1<VideoCommentListBean>() {
                    @Override
                    public void call(VideoCommentListBean videoCommentListBean) {
                        // The VideoCommentListBean returned for the new comment is forwarded as
                        // is, so the receiver gets the posted comment itself rather than a marker
                        // string.
                        mListener.downloadSuccess(videoCommentListBean);
                    }
                });
    }
}
