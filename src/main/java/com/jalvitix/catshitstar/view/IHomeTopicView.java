/*
 * Delivers each part of the topic tab through its own callback: banner, newest, hottest and
 * comment lists. Praise results carry no data and onFailed no cause, so the screen must track
 * which item each answers.
 */
package com.jalvitix.catshitstar.view;

import com.jalvitix.catshitstar.bean.CommentaryBean;
import com.jalvitix.catshitstar.bean.HomeHotTopicBean;
import com.jalvitix.catshitstar.bean.HomeNewTopicBean;
import com.jalvitix.catshitstar.bean.TopicBannerBean;

import java.util.List;

/**
 * View contract of the home topic tab: banner, newest and hottest topics, comments, praise results
 * and failure.
 */
public interface IHomeTopicView {
    void loadTopicBanner(TopicBannerBean bean);

    void loadNewTopic(List<HomeNewTopicBean> list);

    void loadHotTopic(List<HomeHotTopicBean> list);

    void loadCommentData(List<CommentaryBean> list);

    void sendPraiseSuccess();

    void cancelPraiseSuccess();

    void onFailed();
}
