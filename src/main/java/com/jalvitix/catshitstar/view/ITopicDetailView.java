/*
 * Feeds the topic detail screen one result per callback. A posted reply comes back as a
 * SubCommentaryListBean, sharing as a double score and inserting as a record id String; the
 * follow, praise, delete and score results carry nothing, and no callback reports a failure.
 */
package com.jalvitix.catshitstar.view;

import com.jalvitix.catshitstar.bean.CommentaryBean;
import com.jalvitix.catshitstar.bean.TopicDetailContentBean;

import java.util.List;

/**
 * View contract of the topic detail screen: the topic, its comments, a reply, and the results of
 * delete, praise, follow, share and score requests.
 */
public interface ITopicDetailView {
    void loadTopicDetailData(TopicDetailContentBean data);

    void loadTopicCommentData(List<CommentaryBean> data);

    void loadTopicReplyData(CommentaryBean.SubCommentaryListBean data);

    void deleteCommentSuccess();

    void sendPraiseSuccess();

    void cancelPraiseSuccess();

    void followSuccess();

    void cancelSuccess();

    void shareSuccess(double score);

    void insertSuccess(String recordId);

    void addScoreSuccess();
}
