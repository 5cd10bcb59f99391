/*
 * Drives a topic detail screen: each request method (detail, comments, replies, praise, follow,
 * visit end time, share records, score) forwards its arguments unchanged to a model it creates,
 * and every result returns as a plain Object to downloadSuccess. There the runtime type picks the
 * view call, and for a String the value itself is compared against six fixed tags. A String
 * matching none of them goes to insertSuccess as it is, and anything that is not a detail bean,
 * reply bean, String or Double is handed over as the comment list.
 */
package com.jalvitix.catshitstar.presenter;

import android.content.Context;

import com.jalvitix.catshitstar.bean.CommentaryBean;
import com.jalvitix.catshitstar.bean.TopicDetailContentBean;
import com.jalvitix.catshitstar.bean.request.ReplyCommentBean;
import com.jalvitix.catshitstar.call.IDownloadListener;
import com.jalvitix.catshitstar.model.ITopicDetailModel;
import com.jalvitix.catshitstar.model.TopicDetailModelImpl;
import com.jalvitix.catshitstar.view.ITopicDetailView;

import java.util.List;

public class TopicDetailPresenterImpl implements ITopicDetailPresenter, IDownloadListener<Object> {

    private ITopicDetailView iTopicDetailView;
    private ITopicDetailModel mTopicModel;
    private Context mContext;

    public TopicDetailPresenterImpl(Context context, ITopicDetailView ITopicDetailView) {
        // Handing this to the model is how its replies reach downloadSuccess.
        this.mTopicModel = new TopicDetailModelImpl(context, this);
        this.mContext = context;
        this.iTopicDetailView = ITopicDetailView;
    }

    @Override
    public void getTopicDetailData(String topicId) {
        mTopicModel.getTopicDetailData(topicId);
    }

    @Override
    public void getTopicCommentData(String topicId, String orderBy, int page, int pageSize) {
        mTopicModel.getTopicCommentData(topicId, orderBy, page, pageSize);
    }

    @Override
    public void replyComment(ReplyCommentBean replyCommentBean) {
        mTopicModel.replyComment(replyCommentBean);
    }

    @Override
    public void deleteComment(String replyId) {
        mTopicModel.deleteComment(replyId);
    }

    @Override
    public void sendPraise(String topicId, String commentaryId) {
        mTopicModel.sendPraise(topicId, commentaryId);
    }

    @Override
    public void cancelPraise(String commentaryId) {
        mTopicModel.cancelPraise(commentaryId);
    }

    @Override
    public void followTopic(String topicId, boolean tag) {
        mTopicModel.followTopic(topicId, tag);
    }

    @Override
    public void recordVisitEndTime(String visitId) {
        mTopicModel.recordVisitEndTime(visitId);
    }

    @Override
    public void insertShareRecord(String topicId) {
        mTopicModel.insertShareRecord(topicId);
    }

    @Override
    public void sharaSuccess(String shareId) {
        // The presenter's method is spelled sharaSuccess but passes the same id to the model's
        // shareSuccess.
        mTopicModel.shareSuccess(shareId);
    }

    @Override
    public void addScore(int score, String topicId) {
        mTopicModel.addScore(score, topicId);
    }

    @Override
    public void downloadSuccess(Object s) {
        if (s instanceof TopicDetailContentBean) {
            iTopicDetailView.loadTopicDetailData((TopicDetailContentBean) s);
        } else if (s instanceof CommentaryBean.SubCommentaryListBean) {
            iTopicDetailView.loadTopicReplyData((CommentaryBean.SubCommentaryListBean) s);
        } else if (s instanceof String) {
            // FOLLOW_CANCEL and CANCEL_SUCCESS are separate tags: the first goes to cancelSuccess
            // for the follow, the second to cancelPraiseSuccess.
            if (s.equals("DELETE_SUCCESS")) {
                iTopicDetailView.deleteCommentSuccess();
            } else if (s.equals("PRAISE_SUCCESS")) {
                iTopicDetailView.sendPraiseSuccess();
            } else if (s.equals("FOLLOW_SUCCESS")) {
                iTopicDetailView.followSuccess();
            } else if (s.equals("FOLLOW_CANCEL")) {
                iTopicDetailView.cancelSuccess();
            } else if (s.equals("CANCEL_SUCCESS")) {
                iTopicDetailView.cancelPraiseSuccess();
            } else if (s.equals("PUBLISH_SUCCESS")) {
                iTopicDetailView.addScoreSuccess();
            } else {
                // Any String outside the six tags reaches insertSuccess unchanged.
                iTopicDetailView.insertSuccess((String) s);
            }
        } else if (s instanceof Double) {
            iTopicDetailView.shareSuccess((Double) s);
        } else {
            // This branch takes every remaining type and casts it to List; a non-List object
            // throws ClassCastException, while null passes through as null.
            iTopicDetailView.loadTopicCommentData((List) s);
        }
    }

    @Override
    public void downloadFiled(String error) {

    }
}
