/*
 * Wraps the network calls behind adding goods to a cart. Every method gets a service from
 * HttpUtils.getObserveHeadHttpService with the stored Context, calls one endpoint and hands the
 * emitted value to the one IDownloadListener<Object>. That listener receives four kinds of value:
 * an assembled-product list, an add-to-cart result, a cart sum bean and a ShoppingCartDataBean.
 * The receiver therefore has to tell them apart by runtime type. Only sumCart handles its own
 * errors, as toasts; the other calls go through RxTransformerHelper.verifyBasicBusiness instead.
 */
package com.jalvitix.catshitstar.model;

import android.content.Context;

import com.jalvitix.catshitstar.bean.AssemBean;
import com.jalvitix.catshitstar.bean.ShoppingCartDataBean;
import com.jalvitix.catshitstar.call.IDownloadListener;
import com.jalvitix.catshitstar.utils.ErrorVerify;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;
import com.jalvitix.catshitstar.utils.ToastUtils;

import java.util.List;

import rx.Subscriber;
import rx.functions.Action1;

public class AddCartModelImpl implements IAddCartModel {

    private Context mContext;
    /**
     * Shared by all four calls; in this class it only ever gets downloadSuccess, never
     * downloadFiled.
     */
    private IDownloadListener<Object> mListener;

    public AddCartModelImpl(Context context, IDownloadListener<Object> iDownloadListener) {
        this.mContext = context;
        this.mListener = iDownloadListener;
    }

    @Override
    public void getListData(double page, int pageNum, int pageSize) {
        // page is a double and is passed to the service unchanged, next to the two int paging
        // values.
        HttpUtils.getObserveHeadHttpService(mContext).getAssemProductsListData(page, pageNum, pageSize)
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                .subscribe(new Action1<List<AssemBean>>() {
                    @Override
                    public void call(List<AssemBean> searchBeen) {
                        mListener.downloadSuccess(searchBeen);
                    }
                });
    }

    /**
     * 加入购物车
     */
    @Override
    public void addToCart(String goodsId, int count, String standerId) {
        HttpUtils.getObserveHeadHttpService(mContext).addShoppingCartData(goodsId, count, standerId)
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                .subscribe(result -> mListener.downloadSuccess(result));
    }

    @Override
    public void sumCart(String addIds) {
        HttpUtils.getObserveHeadHttpService(mContext).sumShoppingCartData(addIds)
                .compose(RxTransformerHelper.applySchedulersResult(mContext, new ErrorVerify() {
                    @Override
                    public void call(String errorCode, String errorMenssage) {
                        ToastUtils.showShort(mContext, errorMenssage);
                    }

                    @Override
                    public void netError(Throwable e) {
                        ToastUtils.showShort(mContext, "请检查网络状态");
                    }
                }))
                .subscribe(bean -> mListener.downloadSuccess(bean));
    }

    /**
     * 获取购物车数据
     */
    @Override
    public void getCartData() {
        HttpUtils.getObserveHeadHttpService(mContext)
                .getShoppingCartData()
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                .subscribe(new Subscriber<ShoppingCartDataBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ShoppingCartDataBean shoppingCartDataBean) {
                        mListener.downloadSuccess(shoppingCartDataBean);
                    }
                });
    }

}
