/*
 * The topic, its comments and the action results arrive through separate callbacks; only
 * replySuccess carries a value, a boolean flag, while the praise and delete results carry none.
 */
package com.jalvitix.catshitstar.view;

import com.jalvitix.catshitstar.bean.CommentaryBean;
import com.jalvitix.catshitstar.bean.TopicDetailContentBean;

import java.util.List;

/**
 * View contract of the topic comment tab: the topic, its comments, and praise, reply and delete
 * results.
 */
public interface ITopicCommentView {
    void getTopicDetailData(TopicDetailContentBean bean);

    void loadTopicCommentData(List<CommentaryBean> list);

    void sendPraiseSuccess();

    void replySuccess(boolean needTips);

    void cancelPraiseSuccess();

    void deleteSuccess();
}
