/*
 * Six parameterless void requests, one of them named SignIn with a capital S.
 */
package com.jalvitix.catshitstar.model;

public interface IScoreModel {

    void getSignStatus();

    void getSignDetail();

    void getVideoData();

    void getMissionListData();

    void getShareData();

    void SignIn();
}
