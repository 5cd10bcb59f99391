/*
 * Serves a cart screen. The five request methods forward to a CartModelImpl built with this
 * presenter as its listener, and downloadSuccess sends each result to the view method that matches
 * its runtime type. The free-postage price arrives as a Double and the cart count as a String, so
 * the model must keep those two results in exactly those types for them to reach the right view
 * call.
 */
package com.jalvitix.catshitstar.presenter;

import android.content.Context;

import com.jalvitix.catshitstar.bean.ADBean;
import com.jalvitix.catshitstar.bean.CartRecommendBean;
import com.jalvitix.catshitstar.bean.ShoppingCartDataBean;
import com.jalvitix.catshitstar.call.IDownloadListener;
import com.jalvitix.catshitstar.model.CartModelImpl;
import com.jalvitix.catshitstar.model.ICartModel;
import com.jalvitix.catshitstar.view.ICartView;

public class CartPresenterImpl implements ICartPresenter, IDownloadListener<Object> {

    private ICartModel iCartModel;
    private ICartView iCartView;

    public CartPresenterImpl(ICartView iCartView, Context context) {
        this.iCartView = iCartView;
        iCartModel = new CartModelImpl(this, context);
    }

    @Override
    public void getFreePostPrice() {
        iCartModel.getFreePostPrice();
    }

    @Override
    public void getBannerPic() {
        iCartModel.getBannerPic();
    }

    @Override
    public void getCartData() {
        iCartModel.getCartData();
    }

    @Override
    public void getCartNum() {
        iCartModel.getCartNum();
    }

    @Override
    public void getLikeData(int pageNo) {
        iCartModel.getLikeData(pageNo);
    }

    @Override
    public void downloadFiled(String exceptionText) {

    }

    @Override
    public void downloadSuccess(Object dataBean) {
        // Results of any other type, and null, match no branch and are dropped.
        if (dataBean instanceof ShoppingCartDataBean){
            iCartView.loadValidData((ShoppingCartDataBean) dataBean);
        }else if (dataBean instanceof ADBean){
            iCartView.loadBannerPic((ADBean) dataBean);
        }else if (dataBean instanceof CartRecommendBean){
            iCartView.loadLikeData((CartRecommendBean) dataBean);
        }else if (dataBean instanceof Double){
            // A Double goes to loadFreePostPrice; it is the only numeric result this presenter
            // routes.
            iCartView.loadFreePostPrice((Double) dataBean);
        }else if (dataBean instanceof String){
            iCartView.loadCartNum((String) dataBean);
        }
    }
}
