/*
 * Requests for the score page: sign-in with its detail and status, share data, missions and video.
 */
package com.jalvitix.catshitstar.presenter;

public interface IScorePresenter {
    void getSignDetail();

    void SignIn();

    void getShareData();

    void getSignStatus();

    void getMissionListData();

    void getVideoData();
}
