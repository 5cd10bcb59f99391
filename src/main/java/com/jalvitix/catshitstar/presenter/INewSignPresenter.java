/*
 * Requests for the sign page: signing in, its status and detail, the gift list, and score gifts by
 * id.
 */
package com.jalvitix.catshitstar.presenter;

public interface INewSignPresenter {
    void getSignDetail();

    void getSignGiftBeanList();

    void SignIn();

    void getSignStatus();

    void getScoreGift(String giftId);

    void exchangeScoreGift(String giftId);
}
