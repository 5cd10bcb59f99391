/*
 * Topic screen requests: paged new, hot and comment lists, praise toggling and the topic banner.
 */
package com.jalvitix.catshitstar.presenter;

public interface IHomeTopicPresenter {

    void getNewTopic(int start, int end);

    void getHotTopic(int start, int end);

    void getTopicComment(String topicId, int start, int end);

    void sendPraise(String topicId, String commentaryId);

    void cancelPraise(String praiseId);

    void getTopicBanner();
}
