/*
 * Forwards video detail, goods, related-video, comment-page and new-comment requests to a model it
 * creates and routes each result to the view in downloadSuccess. Lists are told apart by the type
 * of their first item, and an empty list is routed by the askedFor field, which each of the three
 * list requests sets before calling the model. A single VideoCommentListBean is handed to
 * commentSuccess.
 */
package com.jalvitix.catshitstar.presenter;

import android.content.Context;

import com.jalvitix.catshitstar.bean.VideoCommentListBean;
import com.jalvitix.catshitstar.bean.VideoDetaiBean;
import com.jalvitix.catshitstar.bean.VideoGoodsListBean;
import com.jalvitix.catshitstar.bean.VideoListBean;
import com.jalvitix.catshitstar.call.IDownloadListener;
import com.jalvitix.catshitstar.model.IVideoDetailModel;
import com.jalvitix.catshitstar.model.VideoDetailModelImpl;
import com.jalvitix.catshitstar.view.IVideoDetailView;

import java.util.ArrayList;
import java.util.List;

public class VideoDetailPresenterImpl implements IVideoDetailPresenter, IDownloadListener<Object> {

    private IVideoDetailModel mModel;
    private IVideoDetailView mView;
    /**
     * The item type of the list asked for last: an empty list has no item to tell it by.
     */
    private Class<?> askedFor;

    public VideoDetailPresenterImpl(Context context, IVideoDetailView IVideoDetailView) {
        this.mModel = new VideoDetailModelImpl(context, this);
        this.mView = IVideoDetailView;
    }

    @Override
    public void getVideoDetailData(String iContentId) {
        mModel.getVideoDetailData(iContentId);
    }

    @Override
    public void getVideoGoodsData(String iContentId) {
        // Set before the model call, so the type is in place even if the model answers within that
        // call.
        askedFor = VideoGoodsListBean.class;
        mModel.getVideoGoodsData(iContentId);
    }

    @Override
    public void getVideoListData(String iContentId) {
        askedFor = VideoListBean.class;
        mModel.getVideoListData(iContentId);
    }

    @Override
    public void getVideoComment(String iContentId, int page, int pageSize) {
        askedFor = VideoCommentListBean.class;
        mModel.getVideoComment(iContentId, page, pageSize);
    }

    @Override
    public void comment(String content, String iContentId) {
        // Neither this nor getVideoDetailData changes askedFor, so their replies leave the last
        // list type in place.
        mModel.comment(content, iContentId);
    }

    @Override
    public void downloadSuccess(Object s) {

        if (s instanceof VideoDetaiBean) {
            mView.loadVideoDetail((VideoDetaiBean) s);
            return;
        }
        if (s instanceof List) {
            List list = (List) s;
            // A non-empty list whose first item is neither goods nor a video list is taken as
            // comments; for example, a first item of type VideoListBean sends the whole list to
            // loadVideoList.
            if (list.size() > 0) {
                Object res = list.get(0);
                if (res instanceof VideoGoodsListBean) {
                    mView.loadVideoGoods((List<VideoGoodsListBean>) s);
                } else if (res instanceof VideoListBean) {
                    mView.loadVideoList((List<VideoListBean>) s);
                } else {
                    mView.loadVideoComments((List<VideoCommentListBean>) s);
                }
            } else if (askedFor == VideoGoodsListBean.class) {
                mView.loadVideoGoods(new ArrayList<VideoGoodsListBean>());
            } else if (askedFor == VideoListBean.class) {
                mView.loadVideoList(new ArrayList<VideoListBean>());
            }else {
                mView.loadVideoComments(new ArrayList<VideoCommentListBean>());
            }
            return;
        }
        if (s instanceof VideoCommentListBean) {
            mView.commentSuccess((VideoCommentListBean) s);
            return;
        }

    }

    @Override
    public void downloadFiled(String error) {

    }
}
