/*
 * The list and the article arrive separately; the like results carry no id, so the screen must
 * remember which message it acted on.
 */
package com.jalvitix.catshitstar.view;

import com.jalvitix.catshitstar.bean.ArticleMsgBean;
import com.jalvitix.catshitstar.bean.BriefingBean;

import java.util.List;

/**
 * View contract of the message detail screen: the messages, the article, and like results.
 */
public interface IMessageDetailView {
    void loadListData(List<ArticleMsgBean> dataBeans);

    void loadArticleData(BriefingBean dataBean);

    void likeSuccess();

    void dislikeSuccess();
}
