/*
 * Two void requests; getTopicDetailData takes an int height reference besides the id.
 */
package com.jalvitix.catshitstar.model;

public interface ITopicModel {

    void getTopicListData(String topicTypeId, int topicStyle, String orderType, int pageSize);

    void getTopicDetailData(String topicModelId, int heightReference);
}
