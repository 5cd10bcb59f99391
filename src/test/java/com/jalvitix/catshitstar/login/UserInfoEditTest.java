/*
 * Drives the profile edit screen against the test server and checks each edit through the server's
 * stored user row, not only through what the screen shows. The main test sets the birthday, skin
 * texture, avatar and nickname in that order on one activity. The other tests check that a
 * dismissed skin dialog sets nothing, and that an avatar upload which fails for lack of storage
 * credentials goes through when it is tried again. Every read of the store locks the store object
 * and works on a deep copy. FileProvider's cached roots are cleared before each test, so crop
 * output URIs point into the current test's directories.
 */
package com.jalvitix.catshitstar.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalvitix.catshitstar.AppTestBase;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.ui.activity.UserInfoEditActivity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Map;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The profile screen the mine tab's avatar opens: birthday (once), skin texture, avatar upload to
 * the object storage with the STS credentials, nickname.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = NumericAddressShadow.class)
public class UserInfoEditTest extends AppTestBase {

    /**
     * The account every test logs in as; user() finds the row by this mobile number.
     */
    static final String PHONE = "13800000002";

    /**
     * FileProvider keeps the roots it first read, those of an earlier test's data directory.
     */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // FileProvider keeps its parsed path roots in a private static map keyed by authority.
        // Clearing the map makes the next URI lookup read the roots again for this test's
        // directories. Without that, the crop output URI could name a directory from an earlier
        // test.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * Reads the logged-in user's row under the store's lock and returns a deep copy, so later
     * server writes don't change a value the test already holds.
     */
    private JsonObject user() {
        synchronized (server.store()) {
            return server.store().find("users", "mobile", PHONE).deepCopy();
        }
    }

    private static String text(UserInfoEditActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void editBirthdaySkinAvatarAndNickname() throws Exception {
        login(PHONE);
        UserInfoEditActivity edit = Robolectric.buildActivity(UserInfoEditActivity.class).setup().get();
        assertEquals("阿橘", text(edit, R.id.personal_input_user_name));
        assertEquals("100002", text(edit, R.id.tv_user_id));
        assertEquals("请填写", text(edit, R.id.tv_user_skin));
        assertEquals("请设置生日", text(edit, R.id.tv_user_birthday));

        // Birthday: picked, confirmed, then no longer editable.
        edit.findViewById(R.id.tv_user_birthday).performClick();
        // The birthday tap opens the date picker as the latest dialog. DatePicker.updateDate takes
        // a zero-based month, so 2 here is March.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.dp_birthday)).updateDate(2001, 2, 5);
        picker.findViewById(R.id.ib_submit).performClick();
        // Submitting the picker opens a second, confirming dialog, and only its positive button
        // saves the birthday.
        AlertDialog sure = (AlertDialog) ShadowDialog.getLatestDialog();
        sure.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the confirm queued, so the success toast and the server write are in place
        // before the asserts.
        idleFor(0);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // Midnight of 5 March 2001 at UTC+8, in epoch milliseconds; it must equal the stored
        // birthday exactly.
        long expected = LocalDate.of(2001, 3, 5).atStartOfDay(ZoneOffset.ofHours(8)).toInstant().toEpochMilli();
        assertEquals(expected, Store.lng(user(), "birthday"));
        assertFalse("请设置生日".equals(text(edit, R.id.tv_user_birthday)));
        edit.findViewById(R.id.tv_user_birthday).performClick();
        // Once a birthday is set, the tap opens nothing, so the latest dialog is still the confirm
        // dialog.
        assertSame("no second picker", sure, ShadowDialog.getLatestDialog());

        // Skin texture: chosen from the server's list.
        edit.findViewById(R.id.ll_my_skin).performClick();
        AlertDialog skins = (AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = skins.findViewById(R.id.rv_skins);
        // The dialog's list is not laid out on its own here. Measuring it at exactly 1080 wide and
        // at most 1920 high, then laying it out, makes the adapter bind its rows; without this,
        // getChildCount would be 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        assertEquals(5, list.getChildCount());
        View oily = null;
        // Finds the row whose texture reads 油性 instead of relying on where it sits in the server's
        // list.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView item = list.getChildAt(i).findViewById(R.id.tv_skin_texture);
            if ("油性".equals(item.getText().toString())) {
                oily = item;
            }
        }
        assertNotNull(oily);
        oily.performClick();
        // The choice takes effect only on the confirm button. After that, the server holds st02
        // and the screen shows the texture's name.
        skins.findViewById(R.id.tv_make_sure).performClick();
        assertEquals("st02", Store.str(user(), "skinTextureId"));
        assertEquals("油性", text(edit, R.id.tv_user_skin));

        // Avatar: a picture picked and cropped is uploaded to the object storage named by the STS
        // answer, then becomes the user's avatar; the crop goes to a new file, not over the photo.
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/me.jpg");
        // Writes a 64 by 64 JPEG under DCIM for the picker result to point at.
        photo.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(Color.rgb(255, 120, 140));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        edit.findViewById(R.id.ll_headLayout).performClick();
        // The avatar row starts the image picker. Its result is fed back with a one-item list,
        // shaped as the picker returns it.
        Intent gallery = shadowOf(edit).getNextStartedActivity();
        ImageItem picked = new ImageItem();
        picked.path = photo.getAbsolutePath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(picked);
        shadowOf(edit).receiveResult(gallery, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        // The picked image leads to the system crop action. Its EXTRA_OUTPUT URI is where the
        // cropped image must be written.
        Intent crop = shadowOf(edit).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The photo's length is taken before the crop is written, so the assert after it shows the
        // crop went to another file.
        long photoSize = photo.length();
        Bitmap cropped = Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888);
        // Writes a 250 by 250 JPEG to the crop output URI through the content resolver, as a crop
        // app would.
        try (OutputStream out = edit.getContentResolver().openOutputStream(
                (Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        assertEquals(photoSize, photo.length());
        // The avatar path before the upload, used to tell when the server row has changed.
        String before = Store.str(user(), "avatarPicPath");
        shadowOf(edit).receiveResult(crop, android.app.Activity.RESULT_OK, new Intent());
        // Returning RESULT_OK from the crop starts the upload and the avatar update, which finish
        // later, so the test waits for the change instead of asserting it at once.
        waitFor("the avatar to change", () -> !before.equals(Store.str(user(), "avatarPicPath")));

        String avatar = Store.str(user(), "avatarPicPath");
        JsonObject object;
        synchronized (server.store()) {
            // The server records each stored object with the URL it is served at, and the avatar
            // URL must match one of them.
            object = server.store().find("ossObjects", "url", avatar).deepCopy();
        }
        // The object belongs to this user and its key has the avatar/ prefix.
        assertEquals(Store.str(user(), "userId"), Store.str(object, "userId"));
        assertTrue(Store.str(object, "key").startsWith("avatar/"));
        // The avatar URL serves the uploaded JPEG.
        HttpURLConnection connection = (HttpURLConnection) new URL(avatar).openConnection();
        assertEquals(200, connection.getResponseCode());
        byte[] served = readAll(connection.getInputStream());
        // The served byte count must equal the size the server recorded. The first two bytes, 0xFF
        // and 0xD8, are the JPEG start-of-image marker.
        assertEquals(Store.integer(object, "size"), served.length);
        assertEquals((byte) 0xFF, served[0]);
        assertEquals((byte) 0xD8, served[1]);

        // Nickname: saved and the screen closes.
        ((EditText) edit.findViewById(R.id.personal_input_user_name)).setText("橘子汽水");
        // Lets the work queued by the text change run before save is tapped.
        idleFor(0);
        edit.findViewById(R.id.user_save).performClick();
        // Save writes the nickname to the server before these asserts run, and it finishes the
        // activity.
        assertEquals("橘子汽水", Store.str(user(), "username"));
        assertTrue(edit.isFinishing());
    }

    @Test
    public void backingOutOfTheSkinDialogKeepsTheSkin() {
        login(PHONE);
        UserInfoEditActivity edit = Robolectric.buildActivity(UserInfoEditActivity.class).setup().get();
        edit.findViewById(R.id.ll_my_skin).performClick();
        AlertDialog skins = (AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = skins.findViewById(R.id.rv_skins);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // Taps the second skin row, then dismisses the dialog without confirming.
        list.getChildAt(1).findViewById(R.id.tv_skin_texture).performClick();
        skins.dismiss();

        // Reopened and confirmed without a tap: nothing is set.
        edit.findViewById(R.id.ll_my_skin).performClick();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming in the reopened dialog with no row tapped closes it and leaves the skin
        // unset, so the tap in the dismissed dialog was not carried over.
        again.findViewById(R.id.tv_make_sure).performClick();
        assertFalse(again.isShowing());
        assertEquals(null, Store.str(user(), "skinTextureId"));
        assertEquals("请填写", text(edit, R.id.tv_user_skin));
    }

    @Test
    public void anAvatarCroppedWithoutStorageCredentialsGoesUpOnTheNextTry() throws Exception {
        // Takes the session row out under the lock and keeps a copy, so the screen's credentials
        // request made while it opens is refused. The row is put back right after setup, so later
        // requests carry a valid session.
        String token = login(PHONE);
        JsonObject session;
        synchronized (server.store()) {
            session = server.store().find("sessions", "token", token).deepCopy();
            server.store().remove("sessions", r -> token.equals(Store.str(r, "token")));
        }
        // The credentials request fails while the screen opens.
        UserInfoEditActivity edit = Robolectric.buildActivity(UserInfoEditActivity.class).setup().get();
        synchronized (server.store()) {
            server.store().insert("sessions", session);
        }
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/me.jpg");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        String before = Store.str(user(), "avatarPicPath");
        // The first try has no storage credentials and ends in the network error toast. The second
        // try must get the credentials and change the avatar.
        pickAndCrop(edit, photo);
        assertEquals("网络异常,请稍后重试", ShadowToast.getTextOfLatestToast());
        pickAndCrop(edit, photo);
        waitFor("the avatar to change", () -> !before.equals(Store.str(user(), "avatarPicPath")));
    }

    /**
     * Clicks the avatar row, answers the image picker with photo, and answers the crop with a 250
     * by 250 JPEG written to its output URI, as the main test does. idleFor(0) lets the click's
     * work run before the started activity is read.
     */
    private static void pickAndCrop(UserInfoEditActivity edit, File photo) throws Exception {
        edit.findViewById(R.id.ll_headLayout).performClick();
        idleFor(0);
        Intent gallery = shadowOf(edit).getNextStartedActivity();
        ImageItem picked = new ImageItem();
        picked.path = photo.getAbsolutePath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(picked);
        shadowOf(edit).receiveResult(gallery, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        Intent crop = shadowOf(edit).getNextStartedActivity();
        try (OutputStream out = edit.getContentResolver().openOutputStream(
                (Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(edit).receiveResult(crop, android.app.Activity.RESULT_OK, new Intent());
    }

    /**
     * Reads the stream to its end in 4096-byte chunks, closes it and returns every byte read.
     */
    private static byte[] readAll(InputStream in) throws Exception {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while ((n = input.read(chunk)) != -1) {
                out.write(chunk, 0, n);
            }
            return out.toByteArray();
        }
    }
}
