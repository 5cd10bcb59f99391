/*
 * Exercises the coupon, group-buy and new-user screens against the same in-process backend,
 * checking both bound list texts and rows in the Store's userCoupons, trades and addresses tables.
 * RecyclerViews are read by binding every adapter position into a fresh holder, so items off
 * screen count too. Users are switched with login mid-test. Counts assume the seeded data: three
 * coupons for the first user and no address for the third.
 */
package com.jalvitix.catshitstar.order;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.CreateAddressActivity;
import com.jalvitix.catshitstar.activity.GroupDetailActivity;
import com.jalvitix.catshitstar.activity.GroupListActivity;
import com.jalvitix.catshitstar.activity.MyGroupActivity;
import com.jalvitix.catshitstar.activity.NewDiscountActivity;
import com.jalvitix.catshitstar.activity.NoviceOfZhihuActivityV2;
import com.jalvitix.catshitstar.activity.OrderDetailActivity;
import com.jalvitix.catshitstar.activity.OutDateDisActivity;
import com.jalvitix.catshitstar.activity.PayActivity;
import com.jalvitix.catshitstar.activity.PreferentialGoodsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Coupons (my coupons, exchange code, expired and used ones, a coupon's goods), group buying
 * (open, join, my groups, a group's page) and the new-user page.
 */
public class PromoTest extends OrderTestBase {

    /**
     * userId of the account behind the third mobile number; coupon, trade and address rows are
     * matched on it.
     */
    private static final String USER3 = "c4d3e2f1a0b94c8d7e6f5a4b3c2d1e0f";

    /**
     * The texts of row position of a RecyclerView, as its adapter binds it.
     */
    private static View bound(RecyclerView list, int position) {
        // Despite the comment above, this returns the bound item view itself; callers read its
        // texts or click inside it.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static List<String> allTexts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        // Walks every adapter position rather than laid-out children, so the result does not
        // depend on the list's size on screen.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.addAll(texts(bound(list, i)));
        }
        return texts;
    }

    private int couponsOf(String userId) {
        // Counts the user's coupon rows while holding the store's monitor.
        synchronized (server.store()) {
            return server.store().filter("userCoupons", c -> userId.equals(Store.str(c, "userId"))).size();
        }
    }

    @Test
    public void myCouponsConvertACodeAndShowExpiredOnesAndACouponsGoods() {
        login("13800000001");
        NewDiscountActivity coupons = open(NewDiscountActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewDiscountActivity.class));
        RecyclerView list = coupons.findViewById(R.id.rv_coup_available);
        List<String> shown = allTexts(list);
        assertTrue(shown.contains("新人专享券"));
        assertTrue(shown.contains("满199减30"));
        // Expired coupons are left out of this list and shown only on the expired page.
        assertFalse("an expired coupon is not among mine", shown.contains("8.5折券"));
        int before = list.getAdapter().getItemCount();

        EditText code = coupons.findViewById(R.id.et_code_dis);
        // An unknown code only toasts. A valid code adds one row to the list. The same code again
        // is refused, leaving 3 seeded plus 1 coupons in the store.
        code.setText("NOPE");
        coupons.findViewById(R.id.tv_exchange_dis).performClick();
        assertEquals("兑换码不存在", ShadowToast.getTextOfLatestToast());
        code.setText("SPRING30");
        coupons.findViewById(R.id.tv_exchange_dis).performClick();
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, list.getAdapter().getItemCount());
        coupons.findViewById(R.id.tv_exchange_dis).performClick();
        assertEquals("您已兑换过该兑换码", ShadowToast.getTextOfLatestToast());
        assertEquals(4, couponsOf(USER1));

        coupons.findViewById(R.id.iv_out_date).performClick();
        OutDateDisActivity old = open(OutDateDisActivity.class, started(coupons, OutDateDisActivity.class));
        old.findViewById(R.id.rl_layout_out_date).performClick();
        RecyclerView expired = old.findViewById(R.id.rv_coupon_out);
        // Exactly one expired coupon, the one missing from the main list.
        assertEquals(1, expired.getAdapter().getItemCount());
        assertTrue(allTexts(expired).contains("8.5折券"));

        // "Use" on a coupon opens the goods it is good for.
        View first = bound(list, 1);
        first.findViewById(R.id.tv_to_use).performClick();
        PreferentialGoodsActivity goods = open(PreferentialGoodsActivity.class, started(coupons, PreferentialGoodsActivity.class));
        RecyclerView goodsList = goods.findViewById(R.id.rv_prefer_goods);
        assertTrue(allTexts(goodsList).contains("玻尿酸保湿精华"));
    }

    @Test
    public void groupBuyIsOpenedJoinedAndFullOnceBothHavePaid() {
        login("13800000001");
        GroupListActivity groups = open(GroupListActivity.class, new Intent());
        RecyclerView promotions = groups.findViewById(R.id.rv_group_list);
        assertTrue(allTexts(promotions).contains("清透防晒乳 SPF50 两人团"));

        // Opening a group, as the goods page's "open a group" starts checkout.
        Intent open = checkout("o004", "97960226690437211", "50ml", 69, 1, 3);
        open.putExtra("groupBuyPromotionId", "gp01");
        String tid = payWithAlipay(open);
        JsonObject trade = trade(tid);
        assertEquals("GROUPS_TRADE", Store.str(trade, "tradeType"));
        assertEquals(69, Store.dbl(trade, "payment"), 0.001);
        String groupBuyId = Store.str(trade, "groupBuyId");

        MyGroupActivity mine = open(MyGroupActivity.class, new Intent());
        RecyclerView myList = mine.findViewById(R.id.rv_my_group);
        // My groups holds just this unpaid group, offering to pay now.
        assertEquals(1, myList.getAdapter().getItemCount());
        assertTrue(allTexts(myList).contains("立即支付"));

        // With is_group_order set, the detail shows the group button and a group state, which
        // starts as unpaid.
        Intent groupOrder = new Intent().putExtra("tid", tid).putExtra("is_group_order", true);
        OrderDetailActivity unpaid = open(OrderDetailActivity.class, groupOrder);
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.order_btn_group).getVisibility());
        assertTrue(text(unpaid, R.id.order_state_group).startsWith("待付款"));

        // Once the opener has paid the group runs, waiting for a second member.
        assertTrue(server.markOrderPaid(tid));
        OrderDetailActivity running = open(OrderDetailActivity.class, groupOrder);
        // Once paid, the group state starts with the running label followed by a space and more
        // text.
        assertTrue(text(running, R.id.order_state_group), text(running, R.id.order_state_group).startsWith("拼团中 "));
        login("13800000002");
        Intent join = checkout("o004", "97960226690437211", "50ml", 69, 1, 3);
        join.putExtra("groupBuyPromotionId", "gp01");
        // The second user passes the same groupBuyId, so this checkout joins rather than opens.
        join.putExtra("groupBuyId", groupBuyId);
        // A join left unpaid past its time is closed: its page neither counts the group down nor
        // invites. The member joins again.
        String lapsed = payWithAlipay(join);
        synchronized (server.store()) {
            // createTime is set sixteen minutes back so this join reads as lapsed. Its page then
            // shows cancelled, with no running group state and no invite button.
            server.store().find("trades", "tid", lapsed).addProperty("createTime", System.currentTimeMillis() - 16 * 60_000);
        }
        OrderDetailActivity closed = open(OrderDetailActivity.class, new Intent().putExtra("tid", lapsed).putExtra("is_group_order", true));
        assertEquals("订单状态: 已取消", text(closed, R.id.order_state));
        assertFalse(text(closed, R.id.order_state_group).startsWith("拼团中"));
        assertEquals(View.GONE, closed.findViewById(R.id.order_btn_group).getVisibility());
        // Paying the same intent again makes a new trade in the same group; once it is paid, both
        // members have paid.
        String joined = payWithAlipay(join);
        assertEquals(groupBuyId, Store.str(trade(joined), "groupBuyId"));
        assertTrue(server.markOrderPaid(joined));

        // Back as the opener: my groups and the group page both show success, and the page names
        // the group size as two.
        login("13800000001");
        mine = open(MyGroupActivity.class, new Intent());
        List<String> shown = allTexts(mine.findViewById(R.id.rv_my_group));
        assertTrue(shown.toString(), shown.contains("拼团成功"));
        GroupDetailActivity detail = open(GroupDetailActivity.class, new Intent().putExtra("tid", tid));
        assertTrue(texts(detail).toString(), texts(detail).contains("2人团"));
        assertTrue(texts(detail).toString(), texts(detail).contains("拼团成功"));

        // A group of three is told as one in my groups, as in the group list.
        Intent three = checkout("o001", "97666033778688751", "120g", 45, 1, 3);
        three.putExtra("groupBuyPromotionId", "gp02");
        payWithAlipay(three);
        shown = allTexts(open(MyGroupActivity.class, new Intent()).findViewById(R.id.rv_my_group));
        assertTrue(shown.toString(), shown.contains("多人团"));

        // A full group takes nobody else. This user has no address yet: checkout asks for one
        // first.
        login("13800000003");
        Intent late = checkout("o004", "97960226690437211", "50ml", 69, 1, 3);
        late.putExtra("groupBuyPromotionId", "gp01");
        late.putExtra("groupBuyId", groupBuyId);
        // The third user has no address, so checkout opens address creation and toasts. The test
        // inserts a default address straight into the store and reopens checkout.
        PayActivity pay = open(PayActivity.class, late);
        started(pay, CreateAddressActivity.class);
        assertEquals("请先添加一个收货地址", ShadowToast.getTextOfLatestToast());
        synchronized (server.store()) {
            JsonObject address = new JsonObject();
            address.addProperty("id", "a900");
            // Owner must be USER3 and acquiescence true so that checkout picks this address up.
            address.addProperty("userId", USER3);
            address.addProperty("consigneeName", "Momo");
            address.addProperty("mobileNo", "13800000003");
            address.addProperty("province", "广东省");
            address.addProperty("city", "广州市");
            address.addProperty("district", "天河区");
            address.addProperty("address", "体育西路1号");
            address.addProperty("acquiescence", true);
            server.store().insert("addresses", address);
        }
        pay = open(PayActivity.class, late);
        confirmWithAlipay(pay);
        assertEquals("该团已满员", ShadowToast.getTextOfLatestToast());
        // The full group is refused before any trade is stored for this user.
        assertTrue(tradesOf(USER3).isEmpty());
        // The refusal leaves the button working: a second try asks the server again.
        ShadowToast.reset();
        confirmWithAlipay(pay);
        assertEquals("该团已满员", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newUserPageShowsTheGoodsAndGivesTheCouponsToNewUsersOnly() {
        login("13800000003");
        NoviceOfZhihuActivityV2 page = open(NoviceOfZhihuActivityV2.class, new Intent());
        RecyclerView goods = page.findViewById(R.id.rv_goods);
        // The page binds five goods.
        assertEquals(5, goods.getAdapter().getItemCount());
        View button = page.findViewById(R.id.tv_getCoupon);
        assertTrue(button.isEnabled());
        // Claiming disables the button after one click and gives this user five coupons.
        button.performClick();
        assertFalse(button.isEnabled());
        assertEquals(5, couponsOf(USER3));

        login("13800000001");
        page = open(NoviceOfZhihuActivityV2.class, new Intent());
        page.findViewById(R.id.tv_getCoupon).performClick();
        // The first user is refused and keeps the three seeded coupons.
        assertEquals("只有新注册用户可以参与活动哦！", ShadowToast.getTextOfLatestToast());
        assertEquals(3, couponsOf(USER1));
    }
}
