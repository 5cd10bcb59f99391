/*
 * Covers the address book from the mine tab: listing with the default marked, creating an address
 * through the area pickers, editing, and deleting by long press. Each step is checked both on
 * screen and in the Store's addresses table. The manager stays in one controller, and pause/resume
 * makes it reload. Each create or edit form is built from the intent the manager started. Helpers
 * read a row as its visible texts joined by '|' and pick entries from the newest list dialog.
 */
package com.jalvitix.catshitstar.personal;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalvitix.catshitstar.AppTestBase;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.AddressManagerActivity;
import com.jalvitix.catshitstar.activity.CreateAddressActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The address book from the mine tab: AddressManagerActivity's list (AddressListAdapter: edit,
 * delete), CreateAddressActivity with the area pickers, over shippingAddress/* and AD/*.
 */
public class AddressTest extends AppTestBase {

    private ListView list(AddressManagerActivity a) {
        ListView lv = a.findViewById(R.id.address_manager_list_view);
        // Idling first lets the list's data arrive; populateItems then lays out the adapter's rows
        // as children so getChildAt works.
        idleFor(0);
        shadowOf(lv).populateItems();
        return lv;
    }

    private static String rowText(View row) {
        StringBuilder sb = new StringBuilder();
        collect(row, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // Hidden views and everything under them are skipped, so a row whose default label is
        // hidden does not contain it.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** Picks the item at position in the list dialog now showing. */
    private static void pick(int position) {
        // The area pickers come up one list dialog after another, so each pick targets the latest
        // dialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, position, position);
    }

    private List<JsonObject> addresses(String userId) {
        synchronized (server.store()) {
            // The rows are copied while holding the lock, so callers can iterate after it is
            // released.
            return new ArrayList<>(server.store().filter("addresses", a -> userId.equals(Store.str(a, "userId"))));
        }
    }

    private JsonObject address(String userId, String detail) {
        for (JsonObject a : addresses(userId)) {
            if (detail.equals(Store.str(a, "address"))) {
                return a;
            }
        }
        // No address with that detail text fails the test and names the missing detail.
        throw new AssertionError("no address " + detail);
    }

    @Test
    public void addEditAndDeleteAddresses() {
        login("13800000001");
        String userId;
        synchronized (server.store()) {
            userId = Store.str(server.store().find("users", "mobile", "13800000001"), "userId");
        }
        // As the mine tab opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressManagerActivity.class)
                .putExtra("TAG", "don_not_select").putExtra("SELECT", false);
        ActivityController<AddressManagerActivity> controller = Robolectric.buildActivity(AddressManagerActivity.class, intent).setup();
        AddressManagerActivity manager = controller.get();
        ListView rows = list(manager);
        // The seed gives this user two addresses, the first one being the default.
        assertEquals(2, rows.getChildCount());
        assertTrue(rowText(rows.getChildAt(0)).contains("张江路88号3栋502室"));
        assertTrue(rowText(rows.getChildAt(0)).contains("默认"));
        assertFalse(rowText(rows.getChildAt(1)).contains("默认"));

        // A new default address; the area is picked province, city, district (a city without
        // districts ends the choice).
        manager.findViewById(R.id.tv_add_address).performClick();
        Intent create = shadowOf(manager).getNextStartedActivity();
        CreateAddressActivity form = Robolectric.buildActivity(CreateAddressActivity.class, create).setup().get();
        ((EditText) form.findViewById(R.id.address_user_name_tv)).setText("陈一");
        ((EditText) form.findViewById(R.id.address_user_phone_tv)).setText("1370000");
        ((EditText) form.findViewById(R.id.address_user_detail_address_tv)).setText("东城街道 8 号");
        form.findViewById(R.id.address_district_layout).performClick();
        // Province at 2, then city at 1. That city has no districts, so picking ends there, the
        // text keeps a trailing space and an empty district is stored.
        pick(2);
        pick(1);
        assertEquals("广东省 东莞市 ", ((TextView) form.findViewById(R.id.address_user_district_tv)).getText().toString());
        ((CheckBox) form.findViewById(R.id.address_user_acquiescence)).setChecked(true);
        // The server refuses a bad number, and the form stays.
        form.findViewById(R.id.create_address_save).performClick();
        // The server refuses the short phone number; the form stays open for a retry.
        assertEquals("手机号码格式有误", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        ((EditText) form.findViewById(R.id.address_user_phone_tv)).setText("13700000000");
        form.findViewById(R.id.create_address_save).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        JsonObject added = address(userId, "东城街道 8 号");
        assertEquals("东莞市", Store.str(added, "city"));
        assertEquals("", Store.str(added, "district"));
        assertTrue(Store.bool(added, "acquiescence"));
        // Saving a new default clears the flag on the old one, leaving a single default.
        assertFalse("one default", Store.bool(address(userId, "张江路88号3栋502室"), "acquiescence"));

        // Back on the list: the new default first, then the newest.
        controller.pause().resume();
        // Resume reloads the list: the new default comes first, then the newest address.
        rows = list(manager);
        assertEquals(3, rows.getChildCount());
        assertTrue(rowText(rows.getChildAt(0)), rowText(rows.getChildAt(0)).contains("陈一"));
        assertTrue(rowText(rows.getChildAt(0)).contains("默认"));
        assertTrue(rowText(rows.getChildAt(1)).contains("漕溪北路 18 号 12 楼"));

        // Edit a row: the form is filled from the server, the change saved, the default kept.
        rows.getChildAt(1).findViewById(R.id.pay_address_edit).performClick();
        CreateAddressActivity edit = Robolectric.buildActivity(CreateAddressActivity.class,
                shadowOf(manager).getNextStartedActivity()).setup().get();
        EditText detail = edit.findViewById(R.id.address_user_detail_address_tv);
        // The edit form is filled from the server with the stored detail and area.
        assertEquals("漕溪北路 18 号 12 楼", detail.getText().toString());
        assertEquals("上海市 上海市 徐汇区", ((TextView) edit.findViewById(R.id.address_user_district_tv)).getText().toString());
        detail.setText("漕溪北路 20 号 3 楼");
        edit.findViewById(R.id.create_address_save).performClick();
        assertTrue(edit.isFinishing());
        JsonObject edited = address(userId, "漕溪北路 20 号 3 楼");
        assertEquals("徐汇区", Store.str(edited, "district"));
        // The edited address keeps its non-default flag, and no new row is created.
        assertFalse(Store.bool(edited, "acquiescence"));
        assertEquals(3, addresses(userId).size());

        // Delete the default by a long press; the newest address left becomes the default.
        controller.pause().resume();
        rows = list(manager);
        // Row 0 is the current default. Deleting it after the confirm leaves two rows, and the
        // newest remaining address becomes the default.
        rows.getChildAt(0).findViewById(R.id.address_content_layout).performLongClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定删除吗?", ((TextView) confirm.findViewById(R.id.tv_delete_dialog)).getText().toString());
        confirm.findViewById(R.id.tv_commit_delete).performClick();
        assertEquals(2, addresses(userId).size());
        assertTrue(Store.bool(address(userId, "漕溪北路 20 号 3 楼"), "acquiescence"));
        // Reread without resume: the list refreshes after the delete, and the deleted address is
        // gone from the top row.
        rows = list(manager);
        assertEquals(2, rows.getChildCount());
        assertFalse(rowText(rows.getChildAt(0)).contains("陈一"));
    }
}
