/*
 * Forwards comment actions on a topic (loading, praising, replying, deleting, cancelling praise,
 * loading the topic's detail) to a model it creates, and receives every result in downloadSuccess.
 * There the result's type picks the view call: a String tag names which action succeeded, a List
 * carries comments and a TopicDetailContentBean carries the topic.
 */
package com.jalvitix.catshitstar.presenter;

import android.content.Context;

import com.jalvitix.catshitstar.bean.TopicDetailContentBean;
import com.jalvitix.catshitstar.bean.request.ReplyCommentBean;
import com.jalvitix.catshitstar.call.IDownloadListener;
import com.jalvitix.catshitstar.model.ITopicCommentModel;
import com.jalvitix.catshitstar.model.TopicCommentModelImpl;
import com.jalvitix.catshitstar.view.ITopicCommentView;

import java.util.List;

public class TopicCommentPresenterImpl implements ITopicCommnetPresenter, IDownloadListener<Object> {

    private ITopicCommentView iTopicDetailView;
    private ITopicCommentModel mTopicModel;
    private Context mContext;

    public TopicCommentPresenterImpl(Context context, ITopicCommentView ITopicDetailView) {
        this.mTopicModel = new TopicCommentModelImpl(context, this);
        this.mContext = context;
        this.iTopicDetailView = ITopicDetailView;
    }

    @Override
    public void getTopicCommentData(String topicId, String orderBy, int page, int pageSize) {
        mTopicModel.getTopicCommentData(topicId,orderBy,page,pageSize);
    }

    @Override
    public void sendPraise(String topicId,String commentaryId) {
        mTopicModel.sendPraise(topicId,commentaryId);
    }

    @Override
    public void replyComment(ReplyCommentBean replyCommentBean) {
        mTopicModel.replyComment(replyCommentBean);
    }

    @Override
    public void deleteComment(String commentaryId) {
        mTopicModel.deleteComment(commentaryId);
    }

    @Override
    public void cancelPraise(String commentaryId) {
        mTopicModel.cancelPraise(commentaryId);
    }

    @Override
    public void getTopicDetailData(String topicId) {
        mTopicModel.getTopicDetailData(topicId);
    }

    @Override
    public void downloadSuccess(Object s) {
        // Strings are tested first, and the return keeps a tag from reaching the List and detail
        // checks below.
        if (s instanceof String) {
            if (s.equals("PRAISE_SUCCESS")){
                iTopicDetailView.sendPraiseSuccess();
            }else if (s.equals("REPLY_SUCCESS")){
                iTopicDetailView.replySuccess(true);
            }else if (s.equals("DELETE_SUCCESS")){
                iTopicDetailView.deleteSuccess();
            }else {
                // Every String other than the three named tags ends here, so an unknown tag is
                // also reported as a cancelled praise.
                iTopicDetailView.cancelPraiseSuccess();
            }
            return;
        }
        // A result that is neither a String, a List nor a TopicDetailContentBean reaches no view
        // method.
        if (s instanceof List){
            iTopicDetailView.loadTopicCommentData((List) s);
        }else if (s instanceof TopicDetailContentBean) {
            iTopicDetailView.getTopicDetailData((TopicDetailContentBean) s);
        }
    }

    @Override
    public void downloadFiled(String error) {

    }
}
