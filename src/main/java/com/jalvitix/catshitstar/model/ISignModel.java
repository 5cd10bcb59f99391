/*
 * Eight void requests; signIn sends an id with a trade password, and getSignInRecordInfoList pages
 * by page and pageSize.
 */
package com.jalvitix.catshitstar.model;

public interface ISignModel {

    void signIn(String id, String tradePwd);

    void getSignInShareInfo();

    void getSignInResponseInfo();

    void getTodaySignInStatus();

    void praiseSign(String id);

    void getSignInRecordInfoList(int page, int pageSize);

    void addScore();

    void cancelPraiseSign(String id);
}
