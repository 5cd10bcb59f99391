/*
 * Six void requests; only the last two take an argument, an id.
 */
package com.jalvitix.catshitstar.model;

public interface INewSignModel {

    void getSignStatus();

    void signIn();

    void getSignDetail();

    void getSignGiftBeanList();

    void exchangeScoreGift(String id);

    void getScoreGift(String id);
}
