/*
 * Builds RxJava 1 transformers for API calls: work subscribes on the io scheduler, results arrive
 * on the Android main thread, and failures become ErrorVerify callbacks instead of onError. A
 * BaseResponse passes only when its code is "10000"; otherwise its status and sub_msg go to
 * ErrorVerify.call and the item is dropped. applySchedulersResult then unwraps data, and
 * verifyBasicBusiness plugs in SimpleErrorVerify, which shows the messages as toasts.
 */
package com.jalvitix.catshitstar.utils;

import android.content.Context;

import com.jalvitix.catshitstar.bean.base.BaseResponse;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RxTransformerHelper {
    /**
     * 返回结果成功的过滤器
     *
     */
    private static Func1<BaseResponse, Boolean> verifySimpleBusiness(final Context context) {
        return verifyBusiness(new SimpleErrorVerify(context));
    }


    /**
     * 返回结果成功的过滤器
     *
     */
    private static <T> Func1<T, Boolean> verifyBusiness(final ErrorVerify errorVerify) {
        // Items that are not BaseResponse never pass. On a failing code, status is turned into a
        // string and sent with sub_msg; a null errorVerify just skips the report.
        return response -> {
            if (response instanceof BaseResponse) {
                BaseResponse r = (BaseResponse) response;
                boolean success = r.code.equals("10000");
                if (!success && errorVerify != null) {
                    errorVerify.call(r.status + "", r.sub_msg);
                }
                return success;
            } else {
                return false;
            }
        };
    }

    /**
     * 返回非空的过滤器
     *
     */
    private static <T> Func1<T, Boolean> verifyNotEmpty() {
        // Drops the null that the error handler emits after a failure.
        return entity -> entity != null;
    }

    /**
     * 调度统一操作
     *
     */
    private static <T> Observable.Transformer<T, T> applySchedulers() {
        return tObservable -> tObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 调度统一操作
     */
    private static Observable.Transformer<BaseResponse, BaseResponse> applySchedulersAndSessionFilter(final Context context, final VerifyError errorCall) {
        return tObservable -> tObservable.compose(applySchedulers());
    }

    /**
     * 调度统一操作及过滤器
     */
    private static <T> Observable.Transformer<T, T> applySchedulersAndAllFilter(final Context context, final ErrorVerify errorVerify) {
        // Order matters: schedulers first, then error recovery, then the null filter, and the
        // business check last, so the check only ever sees non-null items.
        return entityObservable -> entityObservable
                .compose(applySchedulers())
                .onErrorReturn(throwable -> {
                    // This handler sits after observeOn, so netError runs on the main thread.
                    // Returning null ends the stream normally: the null is filtered out next, so
                    // subscribers get onCompleted with no onNext or onError.
                    throwable.printStackTrace();
                    if (errorVerify != null)
                        errorVerify.netError(throwable);
                    return null;
                })
                .filter(verifyNotEmpty())
                .filter(verifyBusiness(errorVerify));
    }

    /**
     * 统一进行过滤操作
     *
     */
    public static <T> Observable.Transformer<BaseResponse<T>, T> applySchedulersResult(final Context context, final ErrorVerify errorVerify) {
        // data is passed on unchecked, so a successful response with null data emits null.
        return tObservable -> tObservable
                .compose(applySchedulersAndAllFilter(context, errorVerify))
                .map(r -> r.data);
    }

    /**
     * 简单处理如弹框提示业务错误
     *
     */
    public static <T> Observable.Transformer<BaseResponse<T>, T> verifyBasicBusiness(final Context context) {
        // Filtering plus toast-based error reporting through SimpleErrorVerify.
        return applySchedulersResult(context, new SimpleErrorVerify(context));
    }

    /**
     * 统一进行过滤操作
     *
     */
    public static <T> Observable.Transformer<T, T> applySchedulersAndAllFilter(final Context context) {
        // Same chain as the private overload, without unwrapping data, reporting errors through
        // SimpleErrorVerify.
        return applySchedulersAndAllFilter(context, new SimpleErrorVerify(context));
    }
}
