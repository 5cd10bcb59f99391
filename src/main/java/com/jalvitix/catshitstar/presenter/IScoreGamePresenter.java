/*
 * Requests for the score game: lottery data and its list by id, plus sign detail.
 */
package com.jalvitix.catshitstar.presenter;

public interface IScoreGamePresenter {
    void getLotteryData(String id);

    void getLotteryListData(String id);

    void getSignDetail();
}
