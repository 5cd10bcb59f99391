/*
 * Exercises the shopping cart in CartActivity, reached from the goods detail page, and on
 * MainActivity's cart tab, opened with the extra id set to 3. Each test signs in as the second
 * fixture user and drives rows of the valid and invalid ListViews. It checks totals and button
 * texts against the server's cart lines, stock, balances, trades and promotions; some tests also
 * edit these under the store's lock to simulate changes made by others. Totals are also checked
 * under a German locale and at a sum where plain doubles show an error. Settling leads to
 * PayActivity, whose order is placed through orderWithAlipay.
 */
package com.jalvitix.catshitstar.detail;

import android.content.Intent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.jalvitix.catshitstar.MainActivity;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.CartActivity;
import com.jalvitix.catshitstar.activity.HomeDetailActivity;
import com.jalvitix.catshitstar.activity.OutDateActivity;
import com.jalvitix.catshitstar.activity.PayActivity;
import com.jalvitix.catshitstar.bean.SearchBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Articles;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The cart (ShoppingCartFragment) in CartActivity, opened from the goods detail page: the lines
 * from the server, selecting, the total and free-postage text, settling, and the edit mode.
 */
public class CartTest extends DetailTestBase {

    /**
     * The cart as the detail page's cart button opens it.
     */
    private CartActivity openCartFromDetail() {
        // Opens detail for g001, clicks its cart button and starts CartActivity from the intent
        // the detail page launched.
        HomeDetailActivity detail = openDetail("g001");
        click(detail.findViewById(R.id.home_detail_shopping_cart));
        return start(CartActivity.class, nextStarted(detail, CartActivity.class));
    }

    private static View row(CartActivity cart, int listId, int position) {
        ListView list = cart.findViewById(listId);
        // getChildAt returns only laid-out child views. A position beyond them gives null, not an
        // unshown row.
        return list.getChildAt(position);
    }

    private JsonObject line(String id) {
        List<JsonObject> rows = rows("carts", "id", id);
        // Returns the first cart row with that id, or null once it is gone. The tests use null to
        // confirm a deletion.
        return rows.isEmpty() ? null : rows.get(0);
    }

    @Test
    public void cartListsTheLinesSumsTheSelectedAndSettles() {
        login("13800000002");
        CartActivity cart = openCartFromDetail();
        View root = cart.getWindow().getDecorView();

        ListView valid = cart.findViewById(R.id.shopping_cart_valid_goods_lv);
        assertEquals(2, valid.getAdapter().getCount());
        // The adapter count and the child count are both 2, so both lines are actually drawn.
        assertEquals(2, valid.getChildCount());
        assertEquals("氨基酸温和洁面乳", text(row(cart, R.id.shopping_cart_valid_goods_lv, 0), R.id.shopping_cart_valid_list_item_name));
        assertEquals("x3", text(row(cart, R.id.shopping_cart_valid_goods_lv, 0), R.id.tv_num_cart));
        assertEquals("控油清爽化妆水", text(row(cart, R.id.shopping_cart_valid_goods_lv, 1), R.id.shopping_cart_valid_list_item_name));
        assertEquals(1, ((ListView) cart.findViewById(R.id.shopping_cart_invalid_goods_lv)).getAdapter().getCount());
        // The invalid section's header is shown because one invalid line exists.
        assertEquals(View.VISIBLE, root.findViewById(R.id.shopping_cart_invalid_top_layout).getVisibility());

        // 12.9 x 3 selected.
        assertEquals("¥ 38.7", text(root, R.id.shopping_cart_total_price));
        // The free-postage text is compared with what toFreePostage builds from the same total.
        assertEquals(toFreePostage("38.7"), text(root, R.id.shopping_cart_valid_bottom_text));
        // The number in parentheses is how many lines are selected.
        assertEquals("结算(1)", text(root, R.id.shopping_cart_sum_tv));

        // Clicking the item area toggles the selection, and the change reaches the server's line
        // for ca02.
        click(row(cart, R.id.shopping_cart_valid_goods_lv, 1).findViewById(R.id.rl_valid_item));
        assertTrue(Store.bool(line("ca02"), "selected"));
        // 38.7 plus 19.9 gives 58.6.
        assertEquals("¥ 58.6", text(root, R.id.shopping_cart_total_price));
        assertEquals(toFreePostage("58.6"), text(root, R.id.shopping_cart_valid_bottom_text));
        assertEquals("结算(2)", text(root, R.id.shopping_cart_sum_tv));

        // Meanwhile others bought the cleanser: two are left, the server refuses three.
        synchronized (server.store()) {
            // The first SKU's stock drops to 2 while the cart holds 3. Settling is refused with a
            // toast naming the goods, and no screen starts.
            server.store().find("articles", "articleId", "g001").getAsJsonArray("skus").get(0).getAsJsonObject().addProperty("stock", 2);
        }
        click(root.findViewById(R.id.shopping_cart_sum_tv));
        assertEquals("氨基酸温和洁面乳 库存不足", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(cart).getNextStartedActivity());

        synchronized (server.store()) {
            server.store().find("articles", "articleId", "g001").getAsJsonArray("skus").get(0).getAsJsonObject().addProperty("stock", 50);
        }
        click(root.findViewById(R.id.shopping_cart_sum_tv));
        Intent pay = nextStarted(cart, PayActivity.class);
        // The total covers both selected lines, and the SKU ids are joined with a comma in list
        // order.
        assertEquals(58.6, pay.getDoubleExtra("totalPrice", 0), 0);
        assertEquals("90700101,90700501", pay.getStringExtra("skuIds"));
        assertEquals(4, pay.getIntExtra("index", 0));
        // Settling leaves one balances row for the user.
        assertEquals(1, rows("balances", "userId", USER_2).size());

        // With every line selected, select-all clears them all.
        click(root.findViewById(R.id.tv_select_all));
        assertFalse(Store.bool(line("ca01"), "selected"));
        assertFalse(Store.bool(line("ca02"), "selected"));
        // With nothing selected the button shows no count.
        assertEquals("结算", text(root, R.id.shopping_cart_sum_tv));
        click(root.findViewById(R.id.shopping_cart_sum_tv));
        assertEquals("您还没有选择商品哟", ShadowToast.getTextOfLatestToast());

        click(row(cart, R.id.shopping_cart_valid_goods_lv, 0).findViewById(R.id.rl_valid_content));
        Intent detail = nextStarted(cart, HomeDetailActivity.class);
        assertEquals("g001", detail.getStringExtra("id"));
        // The detail page is opened for g001 with flag "cart".
        assertEquals("cart", detail.getStringExtra("flag"));
    }

    @Test
    public void editModeChangesCountsAndDeletesLinesAndTheTotalHasNoFloatError() {
        login("13800000002");
        CartActivity cart = openCartFromDetail();
        View root = cart.getWindow().getDecorView();

        click(cart.findViewById(R.id.tv_cart_edit));
        // Edit mode turns the settle button into delete and clears the selection.
        assertEquals("删除", text(root, R.id.shopping_cart_sum_tv));
        assertFalse(Store.bool(line("ca01"), "selected"));
        View toner = row(cart, R.id.shopping_cart_valid_goods_lv, 1);
        assertEquals(View.VISIBLE, toner.findViewById(R.id.rl_content_add).getVisibility());

        click(toner.findViewById(R.id.shopping_cart_valid_list_item_increase));
        // At a count of 1 this click is refused with a toast, and the server's num stays at 1.
        assertEquals("受不了了,宝贝不能再减少了哦", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Store.integer(line("ca02"), "num"));
        click(toner.findViewById(R.id.shopping_cart_valid_list_item_add));
        click(toner.findViewById(R.id.shopping_cart_valid_list_item_add));
        assertEquals("3", text(toner, R.id.shopping_cart_valid_list_item_count));
        // Two adds from 1 give 3, both on screen and on the server.
        assertEquals(3, Store.integer(line("ca02"), "num"));

        click(row(cart, R.id.shopping_cart_valid_goods_lv, 0).findViewById(R.id.rl_valid_item));
        click(root.findViewById(R.id.shopping_cart_sum_tv));
        // Selecting ca01 and pressing delete removes it from the server and from the list.
        assertNull(line("ca01"));
        assertEquals(1, ((ListView) cart.findViewById(R.id.shopping_cart_valid_goods_lv)).getAdapter().getCount());

        // Leaving edit mode selects everything again: 19.9 x 3 (59.699999999999996 in doubles).
        click(cart.findViewById(R.id.tv_cart_edit));
        assertTrue(Store.bool(line("ca02"), "selected"));
        // The total is shown rounded to one decimal, so the stray digits of the double do not
        // show.
        assertEquals("¥ 59.7", text(root, R.id.shopping_cart_total_price));
        assertEquals(toFreePostage("59.7"), text(root, R.id.shopping_cart_valid_bottom_text));
        assertEquals("结算(1)", text(root, R.id.shopping_cart_sum_tv));
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void onADeviceWithADecimalCommaTheCartStillShowsItsTotal() {
        login("13800000002");
        CartActivity cart = openCartFromDetail();
        assertEquals("¥ 38.7", text(cart.getWindow().getDecorView(), R.id.shopping_cart_total_price));
    }

    @Test
    public void checkoutFromTheCartTabShowsTheSelectedGoodsAndPlacesTheOrder() {
        login("13800000002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("id", 3);
        MainActivity main = start(MainActivity.class, intent);
        // Settling right away uses the selection the server already holds, which here is only the
        // cleanser.
        click(main.findViewById(R.id.shopping_cart_sum_tv));
        PayActivity pay = start(PayActivity.class, nextStarted(main, PayActivity.class));
        List<String> shown = texts(pay.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("氨基酸温和洁面乳"));
        assertFalse(shown.toString(), shown.contains("控油清爽化妆水"));
        // Spaces are removed, so only the symbol and the amount are compared.
        assertEquals("¥38.7", text(pay.getWindow().getDecorView(), R.id.pay_total_price).replace(" ", ""));

        JsonObject trade = orderWithAlipay(pay);
        assertEquals(USER_2, Store.str(trade, "userId"));
        JsonObject item = trade.getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals(1, trade.getAsJsonArray("items").size());
        assertEquals("90700101", Store.str(item, "skuId"));
        assertEquals(3, Store.integer(item, "num"));
        // The fee is a double, so it is compared within 0.001.
        assertEquals(38.7, Store.dbl(trade, "totalFee"), 0.001);
        // The ordered line leaves the cart, the one not chosen stays.
        assertNull(line("ca01"));
        // The line left out stays in the cart but is no longer selected.
        assertFalse(Store.bool(line("ca02"), "selected"));
    }

    @Test
    public void aDailySpecialIsChargedAtItsPriceAndSelfGoodsFrom79AreSentFree() {
        login("13800000002");
        HomeDetailActivity detail = openDetail("d001");
        click(detail.findViewById(R.id.rl_btn_left));
        // The detail page's left button opens a dialog, and confirming it puts the daily special
        // into the cart.
        click(latestDialog().findViewById(R.id.add_prepare_sure));
        click(detail.findViewById(R.id.home_detail_shopping_cart));
        CartActivity cart = start(CartActivity.class, nextStarted(detail, CartActivity.class));
        View root = cart.getWindow().getDecorView();
        // The special's 49.9 and the cleanser's 12.9 x 3: 88.6 reaches the 79 of free postage.
        assertEquals("¥ 88.6", text(root, R.id.shopping_cart_total_price));
        assertEquals("已包邮", text(root, R.id.shopping_cart_valid_bottom_text));

        click(root.findViewById(R.id.shopping_cart_sum_tv));
        PayActivity pay = start(PayActivity.class, nextStarted(cart, PayActivity.class));
        JsonObject trade = orderWithAlipay(pay);
        // The order is charged no postage and the payment is the full 88.6.
        assertEquals(0, Store.dbl(trade, "postFee"), 0);
        assertEquals(88.6, Store.dbl(trade, "payment"), 0.001);
        // Selling one unit of the special takes its promotion stock to 19.
        assertEquals(19, Store.integer(rows("skuPromotions", "id", "pm01").get(0), "stock"));
    }

    @Test
    public void theCartTabFillsItsLikeGoodsWithGoodsOnSale() {
        login("13800000002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("id", 3);
        MainActivity main = start(MainActivity.class, intent);
        ListView like = main.findViewById(R.id.lv_same_goods);
        // The like-goods list holds ten entries.
        assertEquals(10, like.getAdapter().getCount());
        for (int i = 0; i < like.getAdapter().getCount(); i++) {
            SearchBean goods = (SearchBean) like.getAdapter().getItem(i);
            // Each entry is looked up by article id and checked with Articles.onSale.
            assertTrue(goods.getTitle(), Articles.onSale(rows("articles", "articleId", goods.getArticleId()).get(0)));
        }
        like.performItemClick(like.getChildAt(0), 0, 0);
        String shown = ((SearchBean) like.getAdapter().getItem(0)).getArticleId();
        // Clicking the first entry opens the detail page for that same article.
        assertEquals(shown, nextStarted(main, HomeDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void onTheMainScreenInvalidGoodsLeadToRecommendationsAndAreCleared() {
        login("13800000002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("id", 3);
        MainActivity main = start(MainActivity.class, intent);
        View root = main.getWindow().getDecorView();
        assertEquals("¥ 38.7", text(root, R.id.shopping_cart_total_price));
        // The tab's counter shows 2.
        assertEquals("2", text(root, R.id.tv_cart_num));

        ListView invalid = main.findViewById(R.id.shopping_cart_invalid_goods_lv);
        assertEquals(1, invalid.getAdapter().getCount());
        // Clicking an invalid line opens OutDateActivity with recommendations.
        click(invalid.getChildAt(0).findViewById(R.id.rl_invalid_content));
        OutDateActivity outDate = start(OutDateActivity.class, nextStarted(main, OutDateActivity.class));
        // The heading, then the goods on sale, the most favoured first.
        JsonObject top = null;
        synchronized (server.store()) {
            for (JsonObject a : server.store().table("articles")) {
                // The strict greater-than keeps the first article found when two share the highest
                // collectionNum.
                if (Articles.onSale(a) && (top == null || Store.integer(a, "collectionNum") > Store.integer(top, "collectionNum"))) {
                    top = a;
                }
            }
        }
        RecyclerView recommended = outDate.findViewById(R.id.rv_out_date);
        // More than two rows means the heading plus at least two goods.
        assertTrue(recommended.getAdapter().getItemCount() > 2);
        assertTrue(texts(recommended.getChildAt(0)).contains("以下商品已失效"));
        // Row 1, after the heading, is the article computed above, shown with its title and
        // collection count.
        assertEquals(Store.str(top, "itemTitle"), text(recommended.getChildAt(1), R.id.tv_title_search));
        assertEquals(Store.str(top, "collectionNum"), text(recommended.getChildAt(1), R.id.tv_num_search));

        click(root.findViewById(R.id.shopping_cart_invalid_top_img));
        assertNull(line("ca03"));
        assertEquals(0, invalid.getAdapter().getCount());
        // Clearing invalid goods removes ca03 from the server, empties the list and hides its
        // header.
        assertEquals(View.GONE, root.findViewById(R.id.shopping_cart_invalid_top_layout).getVisibility());
    }
}
