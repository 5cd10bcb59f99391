/*
 * Serves a topic home screen. New, hot and comment lists, praise toggling and a banner are
 * requested through HomeTopicModelImpl, which reports to this presenter. All three lists arrive as
 * plain Lists, so each list request first records in askedFor which item type it expects.
 * downloadSuccess then chooses the view loader by the first element, or by askedFor when the list
 * is empty.
 */
package com.jalvitix.catshitstar.presenter;

import android.content.Context;

import com.jalvitix.catshitstar.bean.CommentaryBean;
import com.jalvitix.catshitstar.bean.HomeHotTopicBean;
import com.jalvitix.catshitstar.bean.HomeNewTopicBean;
import com.jalvitix.catshitstar.bean.TopicBannerBean;
import com.jalvitix.catshitstar.call.IDownloadListener;
import com.jalvitix.catshitstar.model.HomeTopicModelImpl;
import com.jalvitix.catshitstar.model.IHomeTopicModel;
import com.jalvitix.catshitstar.view.IHomeTopicView;

import java.util.List;

public class HomeTopicPresenterImpl implements IHomeTopicPresenter, IDownloadListener<Object> {

    private IHomeTopicModel mModel;
    private IHomeTopicView mView;
    /**
     * The item type of the list asked for last: an empty list has no item to tell it by.
     */
    private Class<?> askedFor;

    public HomeTopicPresenterImpl(Context context, IHomeTopicView iNewTopicView) {
        this.mModel = new HomeTopicModelImpl(context, this);
        this.mView = iNewTopicView;
    }

    @Override
    public void getNewTopic(int start, int end) {
        // Set before the model call so the record is already in place if the model answers at
        // once.
        askedFor = HomeNewTopicBean.class;
        mModel.getNewTopic(start, end);
    }

    @Override
    public void getHotTopic(int start, int end) {
        askedFor = HomeHotTopicBean.class;
        mModel.getHotTopic(start, end);
    }

    @Override
    public void getTopicComment(String topicId, int start, int end) {
        askedFor = CommentaryBean.class;
        mModel.getTopicComment(topicId, start, end);
    }

    /**
     * Praise calls leave askedFor unchanged, so an empty list arriving afterwards still goes to
     * the last list requested.
     */
    @Override
    public void sendPraise(String topicId, String commentaryId) {
        mModel.sendPraise(topicId, commentaryId);
    }

    @Override
    public void cancelPraise(String praiseId) {
        mModel.cancelPraise(praiseId);
    }

    @Override
    public void getTopicBanner() {
        mModel.getTopicBanner();
    }

    @Override
    public void downloadFiled(String exceptionText) {
        mView.onFailed();
    }

    @Override
    public void downloadSuccess(Object dataBean) {
        if (dataBean instanceof List) {
            // the element type of the first item tells which list was loaded; an empty list goes
            // where the last request asked
            List<?> lists = (List<?>) dataBean;
            Object o = lists.isEmpty() ? null : lists.get(0);
            // && binds tighter than ||, so each test reads "the first item is this type, or the
            // list is empty and this type was asked for". For example, an empty reply after
            // getHotTopic matches neither test and falls to loadHotTopic.
            if (o instanceof HomeNewTopicBean || o == null && askedFor == HomeNewTopicBean.class) {
                mView.loadNewTopic((List<HomeNewTopicBean>) dataBean);
            } else if (o instanceof CommentaryBean || o == null && askedFor == CommentaryBean.class) {
                mView.loadCommentData((List<CommentaryBean>) dataBean);
            } else {
                mView.loadHotTopic((List<HomeHotTopicBean>) dataBean);
            }
        } else if (dataBean instanceof String) {
            // Only the exact text CANCEL_SUCCESS means a cancelled praise; every other string is
            // reported as a sent praise.
            if (((String) dataBean).equals("CANCEL_SUCCESS")) {
                mView.cancelPraiseSuccess();
            } else {
                mView.sendPraiseSuccess();
            }
        } else if (dataBean instanceof TopicBannerBean) {
            mView.loadTopicBanner((TopicBannerBean) dataBean);
        }
    }
}
