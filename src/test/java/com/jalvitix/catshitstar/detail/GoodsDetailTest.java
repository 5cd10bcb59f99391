/*
 * Drives the goods detail screen under Robolectric as a user would, then checks both the views and
 * the server's rows. Each test logs in or stays logged out, opens an article by id with
 * openDetail, clicks through the sheet that appears as the latest dialog, and reads results from
 * views, toasts, the next started intent and the store through rows. Checkout tests hand the
 * captured intent to start and place the order with orderWithAlipay. Some tests edit store rows
 * under its lock before opening the page, so the page loads the changed data.
 */
package com.jalvitix.catshitstar.detail;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.HomeDetailActivity;
import com.jalvitix.catshitstar.activity.PayActivity;
import com.jalvitix.catshitstar.activity.LoginActivity;
import com.jalvitix.catshitstar.bean.request.OrderBalanceBean;
import com.jalvitix.catshitstar.ui.dialog.PartnerPostageRuleDialog;
import com.jalvitix.catshitstar.ui.dialog.SelfPostageRuleDialog;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The goods detail page (HomeDetailActivity) as a user runs it: the goods shown, the SKU sheet,
 * adding to the cart and buying at once.
 */
public class GoodsDetailTest extends DetailTestBase {

    /**
     * Adds the 200ml size three times and checks both the new cart row and the page's badge and
     * hint.
     */
    @Test
    public void chooseSkuAndCountThenAddToCart() {
        login("13800000001");
        HomeDetailActivity detail = openDetail("g001");
        View root = detail.getWindow().getDecorView();

        assertTrue(texts(root).toString(), texts(root).contains("氨基酸温和洁面乳"));
        assertEquals("¥12.9", text(root, R.id.tv_add_btn_price));
        assertEquals("加入购物车", text(root, R.id.tv_buy_it));
        assertEquals("立即购买", text(root, R.id.tv_group_buy));
        // The cart count is read first, so the badge check holds whether or not this user already
        // has cart lines: GONE with none, VISIBLE otherwise.
        int lines = rows("carts", "userId", USER_1).size();
        assertEquals(lines == 0 ? View.GONE : View.VISIBLE, root.findViewById(R.id.tv_badge_cart).getVisibility());

        click(root.findViewById(R.id.rl_btn_left));
        Dialog sheet = latestDialog();
        assertTrue(sheet.isShowing());
        View s = sheet.getWindow().getDecorView();
        assertEquals("100ml", text(s, R.id.add_prepare_type));
        assertEquals(" 12.9", text(s, R.id.add_prepare_price));
        ViewGroup chips = s.findViewById(R.id.add_prepare_type_grid_view);
        assertEquals(2, chips.getChildCount());

        // The second chip selects the other size; name, price, stock line and shipping text all
        // follow the chosen SKU.
        click(chips.getChildAt(1));
        assertEquals("200ml", text(s, R.id.add_prepare_type));
        assertEquals(" 22.9", text(s, R.id.add_prepare_price));
        assertEquals("仅剩8件", text(s, R.id.tv_sku_status_detail));
        assertEquals("猫屎星球发货 · 实付满79元包邮", text(s, R.id.tv_other_send));
        // Tapping the shipping line opens the self-postage rule dialog; tv_know closes it before
        // the count is changed.
        click(s.findViewById(R.id.tv_other_send));
        assertTrue(latestDialog() instanceof SelfPostageRuleDialog);
        click(latestDialog().findViewById(R.id.tv_know));
        // Two plus clicks from the starting count of 1 give 3, and the button total is 3 × 22.9 =
        // 68.7.
        click(s.findViewById(R.id.add_prepare_add));
        click(s.findViewById(R.id.add_prepare_add));
        assertEquals("3", text(s, R.id.add_prepare_count));
        assertEquals("¥ 68.7 加入购物车", text(s, R.id.add_prepare_sure));

        click(s.findViewById(R.id.add_prepare_sure));
        assertFalse(sheet.isShowing());
        List<JsonObject> cart = rows("carts", "userId", USER_1);
        // A SKU not yet in this user's cart makes one new line, so the count rises by one and the
        // badge shows it padded with spaces.
        assertEquals(lines + 1, cart.size());
        JsonObject line = rows("carts", "skuId", "90700102").get(0);
        assertEquals(USER_1, Store.str(line, "userId"));
        assertEquals(3, Store.integer(line, "num"));
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_badge_cart).getVisibility());
        assertEquals(" " + (lines + 1) + " ", text(root, R.id.tv_badge_cart));
        View hint = root.findViewById(R.id.home_detail_remind_to_buy);
        // The hint appears after the click has returned, so it is polled with waitFor instead of
        // asserted at once.
        waitFor("the added-to-cart hint", () -> hint.getVisibility() == View.VISIBLE);
    }

    /**
     * Buy now sends the chosen SKU and count straight to checkout without touching the cart.
     */
    @Test
    public void buyNowStartsCheckoutWithTheChosenSku() {
        login("13800000001");
        HomeDetailActivity detail = openDetail("g001");
        View root = detail.getWindow().getDecorView();

        click(root.findViewById(R.id.ll_btn_right));
        View s = latestDialog().getWindow().getDecorView();
        assertEquals("立即购买", text(s, R.id.add_prepare_sure));
        click(s.findViewById(R.id.add_prepare_add));
        // One plus click from 1 gives 2, so the total is 2 × 12.9 = 25.8.
        assertEquals("¥ 25.8 立即购买", text(s, R.id.add_prepare_sure));
        click(s.findViewById(R.id.add_prepare_sure));

        Intent pay = nextStarted(detail, PayActivity.class);
        assertEquals(5, pay.getIntExtra("orderType", 0));
        assertEquals("90700101", pay.getStringExtra("skuIds"));
        assertEquals(2, pay.getIntExtra("index", 0));
        assertEquals(25.8, pay.getDoubleExtra("totalPrice", 0), 0);
        assertEquals(12.9, pay.getDoubleExtra("price", 0), 0);
        assertEquals("100ml", pay.getStringExtra("format"));
        assertEquals("g001", pay.getStringExtra("articleId"));
        // The bean carries the SKU and count as a one-line balance request marked as not coming
        // from the cart.
        OrderBalanceBean bean = (OrderBalanceBean) pay.getSerializableExtra("bean");
        assertFalse(bean.isFromUserCarts());
        assertEquals("90700101", bean.getSkuNumInfoList().get(0).getSkuId());
        assertEquals(2, bean.getSkuNumInfoList().get(0).getNum());
        // Buying leaves one action record for the SKU and no cart line for this user with it.
        List<JsonObject> records = rows("actionRecords", "action", "buy");
        assertEquals(1, records.size());
        assertEquals("90700101", Store.str(records.get(0), "skuId"));
        assertTrue(rows("carts", "skuId", "90700101").stream().noneMatch(l -> USER_1.equals(Store.str(l, "userId"))));

        // Checkout shows the goods and places the order.
        PayActivity checkout = start(PayActivity.class, pay);
        assertTrue(texts(checkout.getWindow().getDecorView()).contains("氨基酸温和洁面乳"));
        // The placed trade's first item holds the same SKU and count the intent carried.
        JsonObject item = orderWithAlipay(checkout).getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals("90700101", Store.str(item, "skuId"));
        assertEquals(2, Store.integer(item, "num"));
    }

    /**
     * The sheet price and the price extra both come from the running daily special, not the size's
     * normal price.
     */
    @Test
    public void aRunningDailySpecialPricesTheSheetWithItsHeader() {
        login("13800000001");
        HomeDetailActivity detail = openDetail("d001");
        click(detail.findViewById(R.id.ll_btn_right));
        View s = latestDialog().getWindow().getDecorView();
        // The 150ml's daily special runs all day: 49.9 instead of 69.
        assertEquals(" 49.9", text(s, R.id.add_prepare_price));
        // The time header shows with the special's label while the special runs.
        assertEquals(View.VISIBLE, s.findViewById(R.id.rl_time_header).getVisibility());
        assertEquals("每日特价", text(s, R.id.tv_header_label));
        click(s.findViewById(R.id.add_prepare_sure));
        assertEquals(49.9, nextStarted(detail, PayActivity.class).getDoubleExtra("price", 0), 0);
    }

    /**
     * The left button of an article with a tip opens a sheet whose confirm goes straight to
     * checkout.
     */
    @Test
    public void anArticleTakesATipThroughCheckout() {
        login("13800000001");
        HomeDetailActivity detail = openDetail("a008");
        View root = detail.getWindow().getDecorView();
        assertEquals("¥2 打赏", text(root, R.id.tv_style2));
        assertTrue(root.findViewById(R.id.tv_style2).isShown());
        click(root.findViewById(R.id.rl_btn_left));
        View s = latestDialog().getWindow().getDecorView();
        assertEquals("马上打赏", text(s, R.id.add_prepare_sure));
        click(s.findViewById(R.id.add_prepare_sure));

        PayActivity checkout = start(PayActivity.class, nextStarted(detail, PayActivity.class));
        JsonObject trade = orderWithAlipay(checkout);
        // The trade is stored as a tip, and its payment of 2 matches the ¥2 on the page's button.
        assertEquals("TIP_TRADE", Store.str(trade, "tradeType"));
        assertEquals(2, Store.dbl(trade, "payment"), 0);
        assertEquals("90100801", Store.str(trade.getAsJsonArray("items").get(0).getAsJsonObject(), "skuId"));
    }

    /**
     * For partner goods the sheet lists goods side by side, and choosing one swaps the sizes and
     * price shown.
     */
    @Test
    public void partnerGoodsSheetSwitchesGoodsKeepsTheLimitAndBuysWithFreePostage() {
        login("13800000001");
        HomeDetailActivity detail = openDetail("g002");
        View root = detail.getWindow().getDecorView();
        assertEquals("包邮购买", text(root, R.id.tv_group_buy));

        click(root.findViewById(R.id.ll_btn_right));
        View s = latestDialog().getWindow().getDecorView();
        ViewGroup goods = s.findViewById(R.id.ll_goods_container);
        assertEquals(2, goods.getChildCount());
        assertEquals("修护睡眠面膜", text(goods.getChildAt(1), R.id.tv_goodsName));
        assertEquals("包邮购买", text(s, R.id.add_prepare_sure));
        assertEquals("合作商家发货 · 一件包邮", text(s, R.id.tv_other_send));
        // The shipping line of partner goods opens the partner rule dialog, not the self-postage
        // one.
        click(s.findViewById(R.id.tv_other_send));
        Dialog rule = latestDialog();
        assertTrue(rule instanceof PartnerPostageRuleDialog);
        click(rule.findViewById(R.id.tv_know));
        assertFalse(rule.isShowing());

        // Choosing the second goods leaves it one size, 50g at 45.
        click(goods.getChildAt(1));
        assertEquals("50g", text(s, R.id.add_prepare_type));
        assertEquals(" 45", text(s, R.id.add_prepare_price));
        assertEquals(1, ((ViewGroup) s.findViewById(R.id.add_prepare_type_grid_view)).getChildCount());
        // Two per user.
        click(s.findViewById(R.id.add_prepare_add));
        click(s.findViewById(R.id.add_prepare_add));
        // The second plus click hits the per-user limit: a toast, and the count stays at 2, so the
        // total is 2 × 45 = 90.
        assertEquals("不能再加啦", ShadowToast.getTextOfLatestToast());
        assertEquals("2", text(s, R.id.add_prepare_count));
        assertEquals("¥ 90 包邮购买", text(s, R.id.add_prepare_sure));

        click(s.findViewById(R.id.add_prepare_sure));
        Intent pay = nextStarted(detail, PayActivity.class);
        assertEquals(4, pay.getIntExtra("orderType", 0));
        assertEquals("90700203", pay.getStringExtra("skuIds"));
        assertEquals(2, pay.getIntExtra("index", 0));
        assertEquals(90, pay.getDoubleExtra("totalPrice", 0), 0);
        // The chosen goods' name travels in the intent, as it differs from the goods the page
        // opened with.
        assertEquals("修护睡眠面膜", pay.getStringExtra("add_prepare_name"));
    }

    /**
     * Each tap flips the favourite on the server and moves the badge by one: 2 → 3 → 2.
     */
    @Test
    public void favouriteAndUnfavourite() {
        login("13800000001");
        HomeDetailActivity detail = openDetail("g001");
        View root = detail.getWindow().getDecorView();
        assertEquals(" 2 ", text(root, R.id.tv_badge_like));

        click(root.findViewById(R.id.add_prepare_like));
        assertTrue(isFavourite(USER_1, "g001"));
        assertEquals(" 3 ", text(root, R.id.tv_badge_like));
        View firstLike = root.findViewById(R.id.iv_pop_like_success);
        waitFor("the first-favourite hint", () -> firstLike.getVisibility() == View.VISIBLE);

        click(root.findViewById(R.id.add_prepare_like));
        assertFalse(isFavourite(USER_1, "g001"));
        assertEquals(" 2 ", text(root, R.id.tv_badge_like));

        // The page opened again reads the state from the server.
        click(root.findViewById(R.id.add_prepare_like));
        // The click before this favourited g001 again. The new page must read that from the
        // server, so its tap removes it; a page starting from not-favourited would add it and the
        // assert would fail.
        HomeDetailActivity again = openDetail("g001");
        click(again.findViewById(R.id.add_prepare_like));
        assertFalse(isFavourite(USER_1, "g001"));
    }

    /**
     * With no login, each gated action starts LoginActivity and no cart or favourite rows are
     * written.
     */
    @Test
    public void loggedOutUserIsSentToLogin() {
        int carts;
        int favorites;
        synchronized (server.store()) {
            // The table sizes are taken under the store's lock before any click, to compare after.
            carts = server.store().table("carts").size();
            favorites = server.store().table("favorites").size();
        }
        HomeDetailActivity detail = openDetail("g001");
        View root = detail.getWindow().getDecorView();
        assertTrue(texts(root).contains("氨基酸温和洁面乳"));

        click(root.findViewById(R.id.add_prepare_like));
        // nextStarted takes each intent off the queue, so every check sees only the start caused
        // by the click just before it.
        nextStarted(detail, LoginActivity.class);
        click(root.findViewById(R.id.home_detail_shopping_cart));
        nextStarted(detail, LoginActivity.class);

        click(root.findViewById(R.id.rl_btn_left));
        View s = latestDialog().getWindow().getDecorView();
        click(s.findViewById(R.id.add_prepare_sure));
        nextStarted(detail, LoginActivity.class);
        synchronized (server.store()) {
            assertEquals(carts, server.store().table("carts").size());
            assertEquals(favorites, server.store().table("favorites").size());
        }
    }

    /**
     * Sold-out goods replace buying with a restock reminder; goods taken off sale only answer with
     * a toast.
     */
    @Test
    public void soldOutGoodsTakeARestockReminderAndDroppedGoodsCannotBeBought() {
        login("13800000001");
        HomeDetailActivity detail = openDetail("g003");
        View root = detail.getWindow().getDecorView();
        assertEquals("到货提醒", text(root, R.id.tv_style2));
        // With nothing in stock the right button is hidden, and the sheet hides the count row.
        assertEquals(View.GONE, root.findViewById(R.id.ll_btn_right).getVisibility());

        click(root.findViewById(R.id.rl_btn_left));
        Dialog sheet = latestDialog();
        View s = sheet.getWindow().getDecorView();
        assertEquals("到货提醒", text(s, R.id.add_prepare_sure));
        assertEquals(View.GONE, s.findViewById(R.id.count_layout).getVisibility());
        click(s.findViewById(R.id.add_prepare_sure));
        assertFalse(sheet.isShowing());
        // The notice dialog shows some time after the sheet closes, so the looper is run on for
        // 200 ms first.
        idleFor(200);
        Dialog notice = latestDialog();
        assertTrue(notice != sheet && notice.isShowing());
        android.widget.EditText phone = notice.findViewById(R.id.et_notice_phone);

        // A seven-digit number is refused with a toast and the dialog stays open for another try.
        phone.setText("1380000");
        click(notice.findViewById(R.id.tv_open_notice));
        assertEquals("手机号码格式有误", ShadowToast.getTextOfLatestToast());
        assertTrue(notice.isShowing());

        phone.setText("13900000009");
        click(notice.findViewById(R.id.tv_open_notice));
        assertEquals("球长已经记在小本子上了", ShadowToast.getTextOfLatestToast());
        assertFalse(notice.isShowing());
        // The reminder stores the SKU and the typed number, which is not the number used to log
        // in.
        List<JsonObject> reminders = rows("skuSubscriptions", "userId", USER_1);
        assertEquals(1, reminders.size());
        assertEquals("90700301", Store.str(reminders.get(0), "skuId"));
        assertEquals("13900000009", Store.str(reminders.get(0), "mobileNo"));

        HomeDetailActivity dropped = openDetail("g004");
        View root2 = dropped.getWindow().getDecorView();
        assertEquals("已下架", text(root2, R.id.tv_style2));
        click(root2.findViewById(R.id.rl_btn_left));
        assertEquals("该商品已下架", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The page label stays buy now, but the sheet starts on the first size, which is sold out, so
     * its confirm turns into a restock reminder.
     */
    @Test
    public void buyingWhenTheFirstSizeIsSoldOutTakesARestockReminderNotACheckout() {
        // The stock is set to zero before the page opens, so the page loads the changed article.
        synchronized (server.store()) {
            server.store().update("articles", "articleId", "g001",
                    a -> a.getAsJsonArray("skus").get(0).getAsJsonObject().addProperty("stock", 0));
        }
        login("13800000001");
        HomeDetailActivity detail = openDetail("g001");
        View root = detail.getWindow().getDecorView();
        assertEquals("立即购买", text(root, R.id.tv_group_buy));

        click(root.findViewById(R.id.ll_btn_right));
        Dialog sheet = latestDialog();
        View s = sheet.getWindow().getDecorView();
        assertEquals("100ml", text(s, R.id.add_prepare_type));
        assertEquals("到货提醒", text(s, R.id.add_prepare_sure));
        click(s.findViewById(R.id.add_prepare_sure));
        idleFor(200);
        // No activity was started: the confirm opened the notice dialog instead of checkout.
        assertNull(Shadows.shadowOf(detail).getNextStartedActivity());
        Dialog notice = latestDialog();
        assertTrue(notice != sheet && notice.isShowing());
    }

    /**
     * This user starts with three cart lines and none for the 200ml size.
     */
    @Test
    public void addingMoreThanTheStockLeftIsRefusedByTheServer() {
        login("13800000002");
        HomeDetailActivity detail = openDetail("g001");
        View root = detail.getWindow().getDecorView();
        assertEquals(" 3 ", text(root, R.id.tv_badge_cart));

        // Each round reopens the sheet, chooses 200ml and takes the count from 1 to 5 with four
        // plus clicks before confirming.
        for (int round = 0; round < 2; round++) {
            click(root.findViewById(R.id.rl_btn_left));
            View s = latestDialog().getWindow().getDecorView();
            click(((ViewGroup) s.findViewById(R.id.add_prepare_type_grid_view)).getChildAt(1));
            for (int i = 0; i < 4; i++) {
                click(s.findViewById(R.id.add_prepare_add));
            }
            assertEquals("5", text(s, R.id.add_prepare_count));
            click(s.findViewById(R.id.add_prepare_sure));
        }
        // 5 of the 8 left are in the cart: 5 more are refused and the cart keeps 5.
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertTrue(latestDialog().isShowing());
        int num = 0;
        for (JsonObject line : rows("carts", "userId", USER_2)) {
            if ("90700102".equals(Store.str(line, "skuId"))) {
                num = Store.integer(line, "num");
            }
        }
        assertEquals(5, num);
        // The first round made one new cart line, so the badge shows 3 + 1 = 4; the refused round
        // added nothing.
        assertEquals(" 4 ", text(root, R.id.tv_badge_cart));
    }

    /**
     * Sharing stores one share record, and the copied link ends with that record's id.
     */
    @Test
    public void shareKeepsARecordAndCopiesItsLink() {
        login("13800000001");
        HomeDetailActivity detail = openDetail("g001");
        View root = detail.getWindow().getDecorView();

        click(root.findViewById(R.id.app_bar_share));
        // The record exists as soon as the share dialog opens, before any target is chosen.
        List<JsonObject> records = rows("articleShareRecords", "userId", USER_1);
        assertEquals(1, records.size());
        Dialog share = latestDialog();
        click(share.findViewById(R.id.iv_url_share));
        assertEquals("已复制到剪切板", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://api.shop.example/api/share/addShareArticleAccessRecord?articleId=g001&shareArticleRecordId="
                + Store.str(records.get(0), "id"), clip.getText().toString());

        // Sharing to WeChat is not available here.
        click(root.findViewById(R.id.app_bar_share));
        click(latestDialog().findViewById(R.id.iv_weChat_share));
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Goods in a group buy show the group price on the page and open the sheet in group mode at
     * that price.
     */
    @Test
    public void goodsInAGroupBuyOfferTheGroupSheetAtTheGroupPrice() {
        login("13800000001");
        HomeDetailActivity detail = openDetail("g005");
        View root = detail.getWindow().getDecorView();
        assertEquals("加入购物车", text(root, R.id.tv_buy_it));
        assertEquals("¥ 15.9", text(root, R.id.tv_group_price));
        assertEquals("2人团省4元", text(root, R.id.tv_group_buy));

        click(root.findViewById(R.id.ll_btn_right));
        View s = latestDialog().getWindow().getDecorView();
        // The group section shows the team size and the refund note, and the button reads the
        // group price with its confirm label.
        assertEquals(View.VISIBLE, s.findViewById(R.id.ll_group_detail).getVisibility());
        assertEquals("（2人团）", text(s, R.id.tv_group_num));
        assertEquals("支付并邀请1个用户参团，参团失败将自动退款", text(s, R.id.tv_group_msg));
        assertEquals(" 15.9", text(s, R.id.add_prepare_price));
        assertEquals("¥ 15.9 确认开团", text(s, R.id.add_prepare_sure));
    }
}
