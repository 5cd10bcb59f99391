/*
 * Builds the Retrofit proxy for the sign-in parameter call; callers get an Rx Observable, and the
 * request starts only when something subscribes to it.
 */
package com.jalvitix.catshitstar.utils;

import com.jalvitix.catshitstar.bean.WeChatBean;

import retrofit2.http.GET;
import rx.Observable;

/**
 * The client for WeChat sign-in, apart from HttpService. It talks to the same server
 * (HttpUtils.BASE_URL) and sends no user headers, since nobody is logged in yet.
 */
public class RetrofitUtils {

    /**
     * The WeChat sign-in calls.
     */
    public interface WeChatLoginService {

        /**
         * The parameters for a WeChat authorization request; data.state is handed to WeChat as
         * the request state.
         */
        @GET("fastLogin/getAppWeixLoginParam")
        Observable<WeChatBean> getWeChatDataBean();
    }

    /**
     * No instances; the class only hands out service proxies.
     */
    private RetrofitUtils() {
    }

    /**
     * create returns a new proxy on every call, so a caller may keep one and reuse it.
     */
    public static WeChatLoginService newRetrofitUtilsInstance() {
        return HttpUtils.retrofit(HttpUtils.client()).create(WeChatLoginService.class);
    }
}
