/*
 * Three void requests; getLotteryData takes an active id, getLotteryListData a type.
 */
package com.jalvitix.catshitstar.model;

public interface IScoreGameModel {

    void getSignDetail();

    void getLotteryListData(String type);

    void getLotteryData(String activeId);
}
