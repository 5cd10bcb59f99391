package com.jalvitix.catshitstar.detail;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.HomeDetailActivity;
import com.jalvitix.catshitstar.activity.PayActivity;
import com.jalvitix.catshitstar.bean.request.OrderBalanceBean;

import org.junit.Test;

import java.util.List;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The goods detail page (HomeDetailActivity) as a user runs it: the goods shown, the SKU sheet,
 * adding to the cart and buying at once.
 */
public class GoodsDetailTest extends DetailTestBase {

    @Test
    public void chooseSkuAndCountThenAddToCart() {
        login("13800000001");
        HomeDetailActivity detail = openDetail("g001");
        View root = detail.getWindow().getDecorView();

        assertTrue(texts(root).toString(), texts(root).contains("氨基酸温和洁面乳"));
        assertEquals("¥12.9", text(root, R.id.tv_add_btn_price));
        assertEquals("加入购物车", text(root, R.id.tv_buy_it));
        assertEquals("立即购买", text(root, R.id.tv_group_buy));
        assertEquals(View.GONE, root.findViewById(R.id.tv_badge_cart).getVisibility());

        click(root.findViewById(R.id.rl_btn_left));
        Dialog sheet = latestDialog();
        assertTrue(sheet.isShowing());
        View s = sheet.getWindow().getDecorView();
        assertEquals("100ml", text(s, R.id.add_prepare_type));
        assertEquals(" 12.9", text(s, R.id.add_prepare_price));
        ViewGroup chips = s.findViewById(R.id.add_prepare_type_grid_view);
        assertEquals(2, chips.getChildCount());

        click(chips.getChildAt(1));
        assertEquals("200ml", text(s, R.id.add_prepare_type));
        assertEquals(" 22.9", text(s, R.id.add_prepare_price));
        assertEquals("仅剩8件", text(s, R.id.tv_sku_status_detail));
        click(s.findViewById(R.id.add_prepare_add));
        click(s.findViewById(R.id.add_prepare_add));
        assertEquals("3", text(s, R.id.add_prepare_count));
        assertEquals("¥ 68.7 加入购物车", text(s, R.id.add_prepare_sure));

        click(s.findViewById(R.id.add_prepare_sure));
        assertFalse(sheet.isShowing());
        List<JsonObject> cart = rows("carts", "userId", USER_1);
        assertEquals(1, cart.size());
        assertEquals("g001-s2", Store.str(cart.get(0), "skuId"));
        assertEquals(3, Store.integer(cart.get(0), "num"));
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_badge_cart).getVisibility());
        assertEquals(" 1 ", text(root, R.id.tv_badge_cart));
        View hint = root.findViewById(R.id.home_detail_remind_to_buy);
        waitFor("the added-to-cart hint", () -> hint.getVisibility() == View.VISIBLE);
    }

    @Test
    public void buyNowStartsCheckoutWithTheChosenSku() {
        login("13800000001");
        HomeDetailActivity detail = openDetail("g001");
        View root = detail.getWindow().getDecorView();

        click(root.findViewById(R.id.ll_btn_right));
        View s = latestDialog().getWindow().getDecorView();
        assertEquals("立即购买", text(s, R.id.add_prepare_sure));
        click(s.findViewById(R.id.add_prepare_add));
        assertEquals("¥ 25.8 立即购买", text(s, R.id.add_prepare_sure));
        click(s.findViewById(R.id.add_prepare_sure));

        Intent pay = nextStarted(detail, PayActivity.class);
        assertEquals(5, pay.getIntExtra("orderType", 0));
        assertEquals("g001-s1", pay.getStringExtra("skuIds"));
        assertEquals(2, pay.getIntExtra("index", 0));
        assertEquals(25.8, pay.getDoubleExtra("totalPrice", 0), 0);
        assertEquals(12.9, pay.getDoubleExtra("price", 0), 0);
        assertEquals("100ml", pay.getStringExtra("format"));
        assertEquals("g001", pay.getStringExtra("articleId"));
        OrderBalanceBean bean = (OrderBalanceBean) pay.getSerializableExtra("bean");
        assertFalse(bean.isFromUserCarts());
        assertEquals("g001-s1", bean.getSkuNumInfoList().get(0).getSkuId());
        assertEquals(2, bean.getSkuNumInfoList().get(0).getNum());
        List<JsonObject> records = rows("actionRecords", "action", "buy");
        assertEquals(1, records.size());
        assertEquals("g001-s1", Store.str(records.get(0), "skuId"));
        assertTrue(rows("carts", "userId", USER_1).isEmpty());
    }
}
