/*
 * Links a comment screen to CommentModelImpl. The presenter builds the model with itself as
 * listener, forwards reply, praise, deletion and share calls to it, and turns each callback into a
 * view update. Failures reach the view through onFailed. Successes are told apart first by runtime
 * type and then, for strings, by their exact text.
 */
package com.jalvitix.catshitstar.presenter;

import android.content.Context;

import com.jalvitix.catshitstar.bean.CommentaryBean;
import com.jalvitix.catshitstar.bean.request.ReplyCommentBean;
import com.jalvitix.catshitstar.call.IDownloadListener;
import com.jalvitix.catshitstar.model.CommentModelImpl;
import com.jalvitix.catshitstar.model.ICommentModel;
import com.jalvitix.catshitstar.view.ICommentView;

import java.util.List;

public class CommentPresenterImpl implements ICommentPresenter, IDownloadListener<Object> {

    private ICommentModel mCommentModel;
    private ICommentView mCommentView;

    public CommentPresenterImpl(ICommentView view, Context context) {
        this.mCommentModel = new CommentModelImpl(context,this);
        this.mCommentView = view;
    }

    @Override
    public void getReplyData(String commentId, int start, int end) {
        mCommentModel.getReplyData(commentId, start, end);
    }

    @Override
    public void replyComment(ReplyCommentBean bean) {
        mCommentModel.replyComment(bean);
    }

    @Override
    public void sendPraise(String topicId, String commentaryId) {
        mCommentModel.sendPraise(topicId,commentaryId);
    }

    @Override
    public void cancelPraise(String praiseId) {
        mCommentModel.cancelPraise(praiseId);
    }

    @Override
    public void deleteComment(String commentId) {
        mCommentModel.deleteComment(commentId);
    }

    @Override
    public void insertShareRecord(String productId) {
        mCommentModel.insertShareRecord(productId);
    }

    @Override
    public void sharaSuccess(String ShareId) {
        mCommentModel.sharaSuccess(ShareId);
    }

    @Override
    public void downloadFiled(String exceptionText) {
        mCommentView.onFailed();
    }

    @Override
    public void downloadSuccess(Object dataBean) {
        // A List holds the replies loaded by getReplyData; a single sub-commentary bean is the
        // reply just posted.
        if (dataBean instanceof List){
            mCommentView.loadReplyData((List) dataBean);
        }else if (dataBean instanceof CommentaryBean.SubCommentaryListBean){
            mCommentView.replySuccess((CommentaryBean.SubCommentaryListBean) dataBean);
        }else if (dataBean instanceof String){
            // The three status words are compared exactly and case-sensitively. Any other string
            // falls through to insertSuccess and is passed on as is, so a new status word from the
            // model must be added here before that fallback.
            if (((String) dataBean).equals("PRAISE_SUCCESS")){
                mCommentView.sendPraiseSuccess();
            }else if (((String) dataBean).equals("CANCEL_SUCCESS")){
                mCommentView.cancelPraiseSuccess();
            }else if (((String) dataBean).equals("DELETE_SUCCESS")){
                mCommentView.deleteSuccess();
            }else {
                mCommentView.insertSuccess((String) dataBean);
            }
        }else if (dataBean instanceof Double){
            mCommentView.shareSuccess((Double) dataBean);
        }
    }
}
