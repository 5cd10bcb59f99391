/*
 * Loads what the shopping-cart screen shows: the free-shipping amount, a banner, the cart
 * contents, the item count and suggested goods. Each method issues one request through the service
 * from HttpUtils.getObserveHeadHttpService and forwards the result to the shared
 * IDownloadListener<Object>, so the receiver tells results apart by type. The methods share only
 * the Context and listener fields, so they can be called in any order. getFreePostPrice and
 * getCartNum drop null values, and getBannerPic swaps a null for an empty ADBean, so those three
 * never hand the listener null.
 */
package com.jalvitix.catshitstar.model;

import android.content.Context;

import com.jalvitix.catshitstar.bean.ADBean;
import com.jalvitix.catshitstar.bean.CartRecommendBean;
import com.jalvitix.catshitstar.bean.ShoppingCartDataBean;
import com.jalvitix.catshitstar.call.IDownloadListener;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CartModelImpl implements ICartModel {

    private Context context;
    private IDownloadListener<Object> iDownloadListener;

    public CartModelImpl(IDownloadListener<Object> iDownloadListener, Context context) {
        this.context = context;
        this.iDownloadListener = iDownloadListener;
    }

    //获取包邮金额
    @Override
    public void getFreePostPrice() {
        HttpUtils.getObserveHeadHttpService(context)
                .getFreePostPriceData()
                .compose(RxTransformerHelper.verifyBasicBusiness(context))
                .subscribe(data -> {
                    // A null value from the transformed stream is dropped silently, so the
                    // listener gets no call at all for it.
                    if (data != null)
                        iDownloadListener.downloadSuccess(data);

                });
    }

    @Override
    public void getBannerPic() {
        HttpUtils.getObserveHeadHttpService(context).getUiData("6")
                .compose(RxTransformerHelper.verifyBasicBusiness(context))
                .subscribe(new Subscriber<ADBean>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only printed; the listener is not told, so the caller gets no
                        // callback for a failed banner load.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ADBean adBeen) {

                        // Substituting an empty ADBean means a missing banner still reaches the
                        // listener as an ADBean, so the screen receives a value either way.
                        if (adBeen == null) {
                            adBeen = new ADBean();
                        }
                        iDownloadListener.downloadSuccess(adBeen);
                    }
                });
    }

    @Override
    public void getCartData() {
        HttpUtils.getObserveHeadHttpService(context)
                .getShoppingCartData()
                .compose(RxTransformerHelper.verifyBasicBusiness(context))
                .subscribe(new Subscriber<ShoppingCartDataBean>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ShoppingCartDataBean shoppingCartDataBean) {
                        // Forwarded as emitted; unlike getFreePostPrice, there is no null check
                        // here.
                        iDownloadListener.downloadSuccess(shoppingCartDataBean);
                    }
                });
    }

    @Override
    public void getCartNum() {
        HttpUtils.getObserveHeadHttpService(context)
                .searchGoodsCount()
                .compose(RxTransformerHelper.verifyBasicBusiness(context))
                .subscribe(num -> {
                    // Same null guard as getFreePostPrice: a missing count produces no callback.
                    if (num != null) {
                        iDownloadListener.downloadSuccess(num);
                    }

                });
    }

    @Override
    public void getLikeData(int num) {
        // This call skips verifyBasicBusiness and only switches threads, so the raw bean is passed
        // on without the business check, and errors are only logged.
        HttpUtils.getObserveHeadHttpService(context)
                .getRandomGoods(num)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CartRecommendBean>() {
                    @Override
                    public void call(CartRecommendBean cartRecommendBean) {
                        iDownloadListener.downloadSuccess(cartRecommendBean);
                    }
                }, throwable -> throwable.printStackTrace());
    }
}
