/*
 * Supplies two ways to decide whether the current user is a novice, both emitting
 * ApiDataResult<Boolean>. One asks the server for the flag directly. The other fetches the coupon
 * list and derives the flag locally. checkCurrentUserIsNovice chooses between them with a string
 * comparison.
 */
package com.jalvitix.catshitstar.data;

import android.content.Context;

import com.jalvitix.catshitstar.bean.CouponBean;
import com.jalvitix.catshitstar.data.response.base.ApiDataResult;
import com.jalvitix.catshitstar.utils.CollectionVerify;
import com.jalvitix.catshitstar.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class NoviceSource {

    public Observable<ApiDataResult<Boolean>> checkCurrentUserIsNovice(Context context) {
        if ("zhihu".equals("xiaomi")){
            return checkZhihuNoviceCouponStatu(context);
        }else {
            return checkNormalNoviceCouponStatu(context);
        }
    }

    public Observable<ApiDataResult<Boolean>> checkNormalNoviceCouponStatu(Context context) {
        // The server's answer is passed through still wrapped, so the caller is responsible for
        // unwrapping it.
        return HttpUtils.getObserveHeadHttpService(context).checkUserCanShowNewUserGuide();
    }

    public Observable<ApiDataResult<Boolean>> checkZhihuNoviceCouponStatu(Context context) {
        return HttpUtils.getObserveHeadHttpService(context).getCouponBean("1")
                .flatMap(new Func1<CouponBean, Observable<ApiDataResult<Boolean>>>() {
                    @Override
                    public Observable<ApiDataResult<Boolean>> call(CouponBean couponBean) {
                        // The result is built locally and only its data is set; the other fields
                        // keep their defaults.
                        ApiDataResult<Boolean> resultData = new ApiDataResult<>();
                        // A missing or empty coupon list counts as not novice.
                        if (CollectionVerify.isEffective(couponBean.getData())) {
                            List<CouponBean.DataBean> allCouponBeans = couponBean.getData();
                            List<String> idS = new ArrayList<>();
                            for (int i = 0; i < allCouponBeans.size(); i++) {
                                // Only the ids are kept, so the test below ignores every other
                                // coupon field.
                                idS.add(allCouponBeans.get(i).getCouponId());
                            }
                            // novice only if all three coupons are present
                            if (idS.contains("98267481587705135")
                                    && idS.contains("98267481587705132")
                                    && idS.contains("98267481587705129")) {
                                resultData.setData(true);
                            } else {
                                resultData.setData(false);
                            }
                        } else {
                            resultData.setData(false);
                        }
                        return Observable.just(resultData);
                    }
                });
    }
}
