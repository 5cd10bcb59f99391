/*
 * Connects an add-goods screen to its cart model. Each request method passes its arguments
 * unchanged to an AddCartModelImpl that was built with this presenter as its download listener.
 * The model's results come back through downloadSuccess, where the runtime type of the result
 * picks the view callback. Each kind of request must therefore answer with its own result type.
 */
package com.jalvitix.catshitstar.presenter;

import android.content.Context;

import com.jalvitix.catshitstar.bean.BalanceBean;
import com.jalvitix.catshitstar.bean.ShoppingCartDataBean;
import com.jalvitix.catshitstar.call.IDownloadListener;
import com.jalvitix.catshitstar.model.AddCartModelImpl;
import com.jalvitix.catshitstar.model.IAddCartModel;
import com.jalvitix.catshitstar.view.IAddGoodsView;

import java.util.List;

public class AddCartPresenterImpl implements IAddCartPresenter,IDownloadListener<Object>{

    private IAddCartModel mModel;
    private IAddGoodsView mView;

    public AddCartPresenterImpl(Context context, IAddGoodsView mView) {
        this.mModel = new AddCartModelImpl(context,this);
        this.mView = mView;
    }

    @Override
    public void getListData(double postFee,int exceptSkuId, int exceptId) {
        mModel.getListData(postFee,exceptSkuId,exceptId);
    }

    @Override
    public void addToCart(String productId, int exceptId, String exceptSkuId) {
        mModel.addToCart(productId,exceptId,exceptSkuId);
    }

    @Override
    public void sumCart(String ids) {
        mModel.sumCart(ids);
    }

    @Override
    public void getCartData() {
        mModel.getCartData();
    }

    @Override
    public void downloadFiled(String exceptionText) {

    }

    @Override
    public void downloadSuccess(Object dataBean) {
        // The checks run in this order. A List becomes list data, any String at all counts as a
        // successful add, and a null result matches no branch, so the view is not called.
        if (dataBean instanceof List){
            mView.loadListData((List) dataBean);
        }else if (dataBean instanceof String){
            mView.addCartSuccess();
        }else if (dataBean instanceof ShoppingCartDataBean){
            mView.loadCartData((ShoppingCartDataBean) dataBean);
        }else if (dataBean instanceof BalanceBean){
            mView.sumCart((BalanceBean) dataBean);
        }
    }
}
