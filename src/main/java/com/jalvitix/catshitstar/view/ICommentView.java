/*
 * Callbacks for the comment screen, each carrying one result; the praise, cancel-praise and delete
 * results carry no data, so the screen must already know which item they refer to.
 */
package com.jalvitix.catshitstar.view;

import com.jalvitix.catshitstar.bean.CommentaryBean;

import java.util.List;

/**
 * View contract of the comment screen: replies, a failed reply page, a posted reply, praise,
 * delete and share results.
 */
public interface ICommentView {
    void loadReplyData(List<CommentaryBean.SubCommentaryListBean> list);

    void onFailed();

    void replySuccess(CommentaryBean.SubCommentaryListBean data);

    void insertSuccess(String shareTopicRecordId);

    void shareSuccess(double resultNum);

    void sendPraiseSuccess();

    void cancelPraiseSuccess();

    void deleteSuccess();
}
