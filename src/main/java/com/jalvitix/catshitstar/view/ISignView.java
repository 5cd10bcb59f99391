/*
 * Each sign-in result has its own callback. Signing, praising and cancelling praise report only a
 * message String, sharing only a score as an int, and today's state a primitive boolean. No
 * callback reports a failure.
 */
package com.jalvitix.catshitstar.view;

import com.jalvitix.catshitstar.bean.SignInInfoBean;
import com.jalvitix.catshitstar.bean.SignShareBean;
import com.jalvitix.catshitstar.bean.SignUserBean;

import java.util.List;

/**
 * View contract of the sign-in screen: sign info and state, signed users, share data and the
 * results of signing, sharing and praising.
 */
public interface ISignView {
    void loadSignInfoBean(SignInInfoBean signInfoBean);

    void shareSuccess(int score);

    void signInSuccess(String msg);

    void getTodaySignInStatus(boolean hasSigned);

    void loadListData(List<SignUserBean> list);

    void getSignInShareInfo(SignShareBean signShareBean);

    void praiseSign(String msg);

    void cancelPraiseSign(String msg);
}
