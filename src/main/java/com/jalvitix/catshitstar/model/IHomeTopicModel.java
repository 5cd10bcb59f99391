/*
 * Six void topic requests, implemented by HomeTopicModelImpl, which delivers results through the
 * listener given to its constructor.
 */
package com.jalvitix.catshitstar.model;

public interface IHomeTopicModel {

    void getTopicBanner();

    void getNewTopic(int page, int pageSize);

    void getHotTopic(int page, int pageSize);

    void getTopicComment(String topicId, int page, int pageSize);

    void sendPraise(String topicId, String commentaryId);

    void cancelPraise(String topicId);
}
