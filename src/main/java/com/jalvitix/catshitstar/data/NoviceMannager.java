/*
 * Wraps the requests for new-user activities. The novice check is unwrapped from ApiDataResult to
 * a Boolean by ApiDataErrorTrans. The two combined methods chain on that answer: null or false
 * ends the stream with an HttpRespException saying only newly registered users may join, and true
 * moves on to the coupon request or the activity goods request. The standalone coupon and goods
 * methods call the HTTP service directly, with no novice check, and pass their BaseResponse
 * through without unwrapping.
 */
package com.jalvitix.catshitstar.data;

import android.content.Context;

import com.jalvitix.catshitstar.bean.GoodsAddPrepareBean;
import com.jalvitix.catshitstar.bean.base.BaseResponse;
import com.jalvitix.catshitstar.data.response.HttpRespException;
import com.jalvitix.catshitstar.data.response.IHttpResult;
import com.jalvitix.catshitstar.data.response.trans.ApiDataErrorTrans;
import com.jalvitix.catshitstar.utils.HttpUtils;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class NoviceMannager {

    private NoviceSource source = new NoviceSource();

    public Observable<Boolean> requestCheckIsNovice(final Context context) {
        // ApiDataErrorTrans gets the request-failure message to use for errors it produces while
        // unwrapping.
        return source.checkCurrentUserIsNovice(context)
                .compose(new ApiDataErrorTrans<Boolean>("网络请求失败"));
    }

    public Observable<BaseResponse<String>> requestGetNoviceCoupons(final Context context,
                                                                    final String couponId) {
        // This method does not check whether the user is a novice;
        // requestCheckIsNoviceAndGetCoupons adds that check.
        return HttpUtils.getObserveHeadHttpService(context).getCoupon(couponId);
    }

    public Observable<BaseResponse<String>> requestCheckIsNoviceAndGetCoupons(final Context context,
                                                                              final String couponId) {
        return requestCheckIsNovice(context)
                .flatMap(new Func1<Boolean, Observable<BaseResponse<String>>>() {
                    @Override
                    public Observable<BaseResponse<String>> call(Boolean canJoin) {
                        // Checking for null first avoids an unboxing NullPointerException when the
                        // server returns no value.
                        if (canJoin == null || !canJoin) {
                            return Observable.error(new HttpRespException(IHttpResult.CODE_FAILURE,"只有新注册用户可以参与活动哦！"));
                        }
                        // The coupon request only starts after the novice check has emitted true.
                        return requestGetNoviceCoupons(context, couponId);
                    }
                });
    }

    public Observable<BaseResponse<List<GoodsAddPrepareBean>>> requestYiyuanGoGoodsInfo(
            final Context context, final String activityCode) {
        // activityCode is sent together with the fixed arguments "" and true.
        return HttpUtils.getObserveHeadHttpService(context)
                .getGoodsAddPrepareDataV2(activityCode, "", true);
    }
    public Observable<BaseResponse<List<GoodsAddPrepareBean>>> requestCheckIsNewUserAndLoadGoodsInfo(
            final Context context, final String activityCode) {
        return requestCheckIsNovice(context)
                .flatMap(new Func1<Boolean, Observable<BaseResponse<List<GoodsAddPrepareBean>>>>() {
                    @Override
                    public Observable<BaseResponse<List<GoodsAddPrepareBean>>> call(Boolean canJoin) {
                        // This is the same null-or-false rule as the coupon chain, so both
                        // activities reject users in the same way.
                        if (canJoin == null || !canJoin) {
                            return Observable.error(new HttpRespException(IHttpResult.CODE_FAILURE,"只有新注册用户可以参与活动哦！"));
                        }
                        return requestYiyuanGoGoodsInfo(context, activityCode);
                    }
                });
    }
}
