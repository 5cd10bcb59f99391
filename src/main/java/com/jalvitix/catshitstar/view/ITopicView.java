/*
 * The topic head and its list arrive separately; onFinished carries no data and there is no
 * failure callback.
 */
package com.jalvitix.catshitstar.view;

import com.jalvitix.catshitstar.bean.TopicDetailBean;
import com.jalvitix.catshitstar.bean.TopicListBean;

import java.util.List;

/**
 * View contract of the topic screen: the topic head, its list, and the end of loading.
 */
public interface ITopicView {
    void onFinished();

    void loadTopicDetailData(TopicDetailBean detailBean);

    void loadTopicListData(List<TopicListBean> topicListBeanList);
}
