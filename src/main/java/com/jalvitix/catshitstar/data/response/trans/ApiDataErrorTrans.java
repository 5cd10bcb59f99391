/*
 * Turns a stream of API envelopes into a stream of their payloads, and switches to an error when
 * an envelope is missing or its code is not a success code. Applied with compose, each
 * ApiDataResult becomes either its data or an HttpRespException that ends the stream.
 */
package com.jalvitix.catshitstar.data.response.trans;

import com.jalvitix.catshitstar.data.response.HttpRespException;
import com.jalvitix.catshitstar.data.response.IHttpResult;
import com.jalvitix.catshitstar.data.response.ResultCodeHelper;
import com.jalvitix.catshitstar.data.response.base.ApiDataResult;

import rx.Observable;
import rx.functions.Func1;

public class ApiDataErrorTrans<T> implements Observable.Transformer<ApiDataResult<T>, T> {
    /**
     * Used only when the envelope itself is null, since there is then no server message to copy.
     */
    private String emptyErrorMsg;
    public ApiDataErrorTrans(String emptyErrorMsg) {
        this.emptyErrorMsg = emptyErrorMsg;
    }

    @Override
    public Observable<T> call(Observable<ApiDataResult<T>> apiResultObservable) {
        return apiResultObservable.flatMap(new Func1<ApiDataResult<T>, Observable<T>>() {
            @Override
            public Observable<T> call(ApiDataResult<T> result) {
                // success returns false for null, so it can run before the null test; the null
                // test must stay ahead of the last branch because that constructor calls getCode
                // on its argument.
                if (ResultCodeHelper.success(result)) {
                    return Observable.just(result.getData());
                }else if (result == null){
                    return Observable.error(new HttpRespException(IHttpResult.CODE_FAILURE, emptyErrorMsg));
                }else {
                    // Keeps the server's own code and message, for example code -2 with its text,
                    // so subscribers can classify it with ResultCodeHelper.
                    return Observable.error(new HttpRespException(result));
                }
            }
        });
    }
}
