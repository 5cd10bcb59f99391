/*
 * Each part of the video screen has its own list or bean callback. commentSuccess hands back the
 * posted comment as a VideoCommentListBean, the same element type that loadVideoComments receives
 * in its list.
 */
package com.jalvitix.catshitstar.view;

import com.jalvitix.catshitstar.bean.VideoCommentListBean;
import com.jalvitix.catshitstar.bean.VideoDetaiBean;
import com.jalvitix.catshitstar.bean.VideoGoodsListBean;
import com.jalvitix.catshitstar.bean.VideoListBean;

import java.util.List;

/**
 * View contract of the video detail screen: the video, its goods, more videos, comments and a
 * posted comment.
 */
public interface IVideoDetailView {
    void loadVideoDetail(VideoDetaiBean videoDetaiBean);

    void loadVideoGoods(List<VideoGoodsListBean> videoGoodsListBeen);

    void loadVideoList(List<VideoListBean> videoListBeen);

    void loadVideoComments(List<VideoCommentListBean> videoCommentListBeen);

    void commentSuccess(VideoCommentListBean videoCommentListBean);
}
