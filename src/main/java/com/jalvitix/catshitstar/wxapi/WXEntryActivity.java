/*
 * Activity that WeChat opens to return the result of a login or share started elsewhere in the
 * app. onCreate hands the launching intent to the shared API, which calls back onReq for requests
 * coming from WeChat or onResp for results. Share outcomes are posted on EventBus as two event
 * types. A successful login exchanges the returned code for user data over HTTP and then either
 * opens phone binding or stores the token. Handled branches finish the activity once their work is
 * done.
 */
package com.jalvitix.catshitstar.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jalvitix.catshitstar.BaseApplication;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.HomeDetailActivity;
import com.jalvitix.catshitstar.activity.PhoneBindActivity;
import com.jalvitix.catshitstar.bean.UserBean;
import com.jalvitix.catshitstar.bean.event.MainShareCallBackEvent;
import com.jalvitix.catshitstar.bean.event.ShareCallbackEvent;
import com.jalvitix.catshitstar.fragment.HomePageFragment;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.SPUtils;
import com.jalvitix.catshitstar.utils.ToastUtils;
import com.jalvitix.catshitstar.utils.UMengUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 微信登录和分享的回调
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final int RETURN_MSG_TYPE_LOGIN = 1; // 登录
    private static final int RETURN_MSG_TYPE_SHARE = 2; // 分享
    /**
     * Used as the context for toasts, the HTTP service and preferences.
     */
    private Context mContext = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wxentry2);
        // Passes this activity as the handler, so results arrive in onReq or onResp below.
        BaseApplication.mWxApi.handleIntent(getIntent(), this);
    }

    /**
     * 微信发送请求到第三方应用时，会回调到该方法
     */
    @Override
    public void onReq(BaseReq req) {

        // Any other request type is ignored and the activity stays open.
        switch (req.getType()) {
            case 3: // 从微信获取消息
                goToGetMsg();
                break;
            case 4: // 在本应用中展示微信消息
                goToShowMsg((ShowMessageFromWX.Req) req);
                break;
            default:
                break;
        }

    }

    /**
     * 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
     */
    @Override
    public void onResp(BaseResp resp) {
        // -4 and -3 share the failure handling; an errCode matching no case leaves the activity
        // open.
        switch (resp.errCode) {
            case -4:
            case -3:
                // Both event types are posted so that subscribers of either one receive the
                // outcome.
                if (RETURN_MSG_TYPE_SHARE == resp.getType()) {
                    ToastUtils.showShort(mContext, "分享失败");
                    ShareCallbackEvent event = new ShareCallbackEvent();
                    event.setResult("FAIL");
                    EventBus.getDefault().post(event);
                    MainShareCallBackEvent event1 = new MainShareCallBackEvent();
                    event1.setResult("FAIL");
                    EventBus.getDefault().post(event1);
                    WXEntryActivity.this.finish();
                } else {
                    ToastUtils.showShort(WXEntryActivity.this, "登录失败");
                    WXEntryActivity.this.finish();
                }
                break;
            case -2:
                if (RETURN_MSG_TYPE_SHARE == resp.getType()) {
                    ToastUtils.showShort(mContext, "分享取消");
                    ShareCallbackEvent event = new ShareCallbackEvent();
                    // A cancelled share is reported as FAIL, so subscribers cannot tell it from a
                    // failure.
                    event.setResult("FAIL");
                    EventBus.getDefault().post(event);
                    MainShareCallBackEvent event1 = new MainShareCallBackEvent();
                    event1.setResult("FAIL");
                    EventBus.getDefault().post(event1);
                    WXEntryActivity.this.finish();
                } else {
                    ToastUtils.showShort(WXEntryActivity.this, "登录取消");
                    WXEntryActivity.this.finish();
                }
                break;
            case 0:
                // A success of any type other than login or share does nothing and leaves the
                // activity open.
                if (resp.getType() == RETURN_MSG_TYPE_LOGIN) {
                    // The cast relies on the login type check above.
                    String code = ((SendAuth.Resp) resp).code;
                    String state = ((SendAuth.Resp) resp).state;
                    // The request runs on a new thread and its result arrives on the main thread,
                    // so onNext can start activities and touch UI directly.
                    HttpUtils.getObserveHeadHttpService(mContext)
                            .getUserInfoByCode(code, state, "YOUR_WX_APP_ID")
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<UserBean>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Any error from the request closes the activity without a
                                    // message.
                                    WXEntryActivity.this.finish();
                                }

                                @Override
                                public void onNext(UserBean userBean) {
                                    // When the server asks for a phone binding, its authorization
                                    // code is passed on to PhoneBindActivity; login_type 2 matches
                                    // the last_login_type stored for this login path below.
                                    if (userBean.getData().isRequiredBind()) {
                                        String authorizationCode = userBean.getData().getAuthorizationCode();
                                        Intent intent = new Intent(mContext, PhoneBindActivity.class);
                                        intent.putExtra("flag", 1);
                                        intent.putExtra("authorizationCode", authorizationCode);
                                        intent.putExtra("login_type", 2);
                                        WXEntryActivity.this.startActivity(intent);
                                        WXEntryActivity.this.overridePendingTransition(R.anim.act_bottom_in, 0);
                                        WXEntryActivity.this.finish();
                                    } else {
                                        // Otherwise the session token and login type are saved to
                                        // preferences, the sign-in is reported to analytics, and
                                        // the home page's static reload flag is set before
                                        // closing.
                                        String token = userBean.getData().getUserInfo().getToken();
                                        String userId = userBean.getData().getUserInfo().getUserId();
                                        SPUtils.put(mContext, "token", token);
                                        SPUtils.put(mContext, "last_login_type", 2);
                                        UMengUtils.onLogin(mContext, userId);

                                        MobclickAgent.onProfileSignIn(token);
                                        HomePageFragment.needReload = true;
                                        WXEntryActivity.this.finish();
                                    }
                                }
                            });
                } else if (RETURN_MSG_TYPE_SHARE == resp.getType()) {
                    // A successful share posts SUCCESS on the same two event types as the failure
                    // paths.
                    ShareCallbackEvent event = new ShareCallbackEvent();
                    event.setResult("SUCCESS");
                    EventBus.getDefault().post(event);
                    MainShareCallBackEvent event1 = new MainShareCallBackEvent();
                    event1.setResult("SUCCESS");
                    EventBus.getDefault().post(event1);
                    WXEntryActivity.this.finish();
                }
                break;
            default:
                break;
        }

    }

    private void goToGetMsg() {
        // A request for content from WeChat is answered by closing the activity without sending
        // anything back.
        finish();
    }

    private void goToShowMsg(ShowMessageFromWX.Req showReq) {
        WXMediaMessage wxMsg = showReq.message;
        // The cast expects an app extension object; its extInfo is passed as the id extra to the
        // detail screen.
        WXAppExtendObject obj = (WXAppExtendObject) wxMsg.mediaObject;

        Intent intent = new Intent(this, HomeDetailActivity.class);
        intent.putExtra("id", obj.extInfo);
        startActivity(intent);
        this.finish();
    }
}
