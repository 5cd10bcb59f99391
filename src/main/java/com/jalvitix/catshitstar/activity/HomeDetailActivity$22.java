/*
 * Takes a list of sku beans; when the list is non-empty, it marks the activity as leaving, closes
 * its goods dialog and opens PayActivity for a direct purchase (not from the cart) of the
 * activity's current sku. Title, format, prices, picture, label and article id come from the first
 * bean, while quantity and sku id come from the activity's fields. A null or empty list does
 * nothing.
 */
package com.jalvitix.catshitstar.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.jalvitix.catshitstar.bean.SecSkuBean;
import com.jalvitix.catshitstar.bean.request.OrderBalanceBean;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

class HomeDetailActivity$22 implements Action1<List<SecSkuBean>> {
    final HomeDetailActivity activity;

    HomeDetailActivity$22(HomeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(List<SecSkuBean> list) {
        if (list != null && list.size() != 0) {
            this.activity.isLeave = true;
            this.activity.goodsDialog.dismiss();
            // Only the first bean is used; any further entries are ignored.
            SecSkuBean secSkuBean = list.get(0);
            OrderBalanceBean orderBalanceBean = new OrderBalanceBean();
            OrderBalanceBean.SkuNumInfoListBean skuNumInfo = new OrderBalanceBean.SkuNumInfoListBean();
            orderBalanceBean.setFromUserCarts(false);
            skuNumInfo.setNum(this.activity.goodsCount);
            skuNumInfo.setSkuId(this.activity.skuId);
            List<OrderBalanceBean.SkuNumInfoListBean> skuNumInfoList = new ArrayList<>();
            skuNumInfoList.add(skuNumInfo);
            orderBalanceBean.setSkuNumInfoList(skuNumInfoList);
            Intent intent = new Intent(this.activity.mContext, PayActivity.class);
            // totalPrice is the promotion price alone, not multiplied by goodsCount.
            intent.putExtra("totalPrice", secSkuBean.getPromotionPrice());
            intent.putExtra("skuIds", this.activity.skuId);
            intent.putExtra("index", 1);
            intent.putExtra("orderType", 3);
            intent.putExtra("add_prepare_name", secSkuBean.getTitle());
            intent.putExtra("format", secSkuBean.getFormat());
            intent.putExtra("price", secSkuBean.getPromotionPrice());
            intent.putExtra("originalPrice", secSkuBean.getOriginalPrice());
            intent.putExtra("imgUrl", secSkuBean.getPicPath());
            intent.putExtra("label", secSkuBean.getPromotionLabel());
            intent.putExtra("articleId", secSkuBean.getArticleId());
            intent.putExtra("bean", orderBalanceBean);
            // Exactly one of the two group extras is sent: groupBuyId when the activity has one,
            // otherwise groupBuyPromotionId.
            if (TextUtils.isEmpty(this.activity.groupBuyId)) {
                intent.putExtra("groupBuyPromotionId", this.activity.groupBuyPromotionId);
            } else {
                intent.putExtra("groupBuyId", this.activity.groupBuyId);
            }
            this.activity.startActivity(intent);
        }
    }
}
