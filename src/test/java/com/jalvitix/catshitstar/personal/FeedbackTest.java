/*
 * Covers sending feedback from SuggestionActivity with and without a picture, and checks the
 * opinion record and the uploaded object in the test server's store. A picture is written to
 * external storage and handed to the screen as an image-picker result. The test then waits on the
 * clock so the compressor thread can finish. Sending uploads the picture first and records its
 * object key in the opinion's picPaths. Native graphics mode makes bitmap encoding produce real
 * PNG bytes, whose sizes the compression test compares.
 */
package com.jalvitix.catshitstar.personal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalvitix.catshitstar.AppTestBase;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.SuggestionActivity;
import com.jalvitix.catshitstar.login.NumericAddressShadow;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import backend.OssRoutes;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Feedback from the mine tab (SuggestionActivity): text, a contact and a picture, which is uploaded
 * to the object storage before the feedback is sent (opinion/add).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = NumericAddressShadow.class)
public class FeedbackTest extends AppTestBase {

    /**
     * The upload's callback runs on the OSS SDK's thread, and the screen's answer to the sent
     * feedback (a toast) must come back to the main thread, as on a device.
     */
    @Before
    public void mainThreadIsTheMainLooper() {
        answerOnTheMainLooper();
    }

    /**
     * Picks a picture in the feedback's picture grid and lets the compressor, which works on its
     * own thread, answer on the main looper.
     */
    private static File pickPicture(SuggestionActivity feedback, Bitmap bitmap, String name) throws Exception {
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name);
        photo.getParentFile().mkdirs();
        // The PNG is written lossless, so the file size depends only on the pixels. A flat 48×48
        // bitmap stays tiny, while random noise goes over 100 KB.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The grid is laid out so that its first child exists to be clicked. That click starts the
        // picker activity, and the result is then delivered against that intent.
        RecyclerView pictures = feedback.findViewById(R.id.rv_suggestion);
        pictures.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        pictures.layout(0, 0, 1080, pictures.getMeasuredHeight());
        pictures.getChildAt(0).performClick();
        Intent picker = shadowOf(feedback).getNextStartedActivity();
        // The picker result carries a list of ImageItem with only the path set, under the
        // library's result code and extra key.
        ImageItem item = new ImageItem();
        item.path = photo.getAbsolutePath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        shadowOf(feedback).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        // waitFor gets a condition that only turns true after two seconds, which gives the
        // compressor that long to deliver its result, since there is no other signal for it.
        long until = System.currentTimeMillis() + 2000;
        waitFor("the compressor", () -> System.currentTimeMillis() > until);
        return photo;
    }

    /**
     * Fills a square ARGB_8888 bitmap with one colour, which encodes to a very small PNG.
     */
    private static Bitmap plain(int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(Color.rgb(90, 160, 255));
        return bitmap;
    }

    /**
     * The screen is expected to finish with the success toast. Exactly one opinion must carry the
     * message, the contact and one picture key, and that key must resolve to a stored object under
     * the opinionImage/ prefix with a size above zero.
     */
    @Test
    public void feedbackWithAPictureIsSent() throws Exception {
        login("13800000001");
        SuggestionActivity feedback = Robolectric.buildActivity(SuggestionActivity.class).setup().get();
        idleFor(0);
        // A picture this small is kept as it is.
        pickPicture(feedback, plain(48), "bug.png");

        ((EditText) feedback.findViewById(R.id.et_suggestion)).setText("收藏夹希望能按价格排序");
        ((EditText) feedback.findViewById(R.id.et_connection)).setText("13800000001");
        feedback.findViewById(R.id.tv_apply).performClick();
        waitFor("the feedback to be sent", feedback::isFinishing);
        assertEquals("我们会尽快回复你的", ShadowToast.getTextOfLatestToast());

        JsonObject opinion;
        JsonObject picture;
        synchronized (server.store()) {
            // The opinion is deep-copied while the lock is held, so its fields can still be read
            // after the lock is released.
            opinion = server.store().table("opinions").get(0).deepCopy();
            JsonArray keys = opinion.getAsJsonArray("picPaths");
            assertEquals(1, keys.size());
            picture = OssRoutes.find(server.store(), OssRoutes.BUCKET, keys.get(0).getAsString());
        }
        assertEquals("收藏夹希望能按价格排序", Store.str(opinion, "message"));
        assertEquals("13800000001", Store.str(opinion, "mobileNo"));
        assertNotNull("the picture was uploaded", picture);
        assertTrue(Store.str(picture, "key").startsWith("opinionImage/"));
        assertTrue(Store.integer(picture, "size") > 0);
    }

    @Test
    public void aPictureOverOneHundredKbIsCompressedAndSent() throws Exception {
        login("13800000001");
        SuggestionActivity feedback = Robolectric.buildActivity(SuggestionActivity.class).setup().get();
        idleFor(0);
        // Random is seeded with 7, so every run gets the same pixels. Each pixel is opaque with a
        // random 24-bit colour, which PNG cannot shrink much, so the file ends up over 100 KB as
        // the next assertion requires.
        Bitmap noise = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        java.util.Random random = new java.util.Random(7);
        for (int y = 0; y < 600; y++) {
            for (int x = 0; x < 600; x++) {
                noise.setPixel(x, y, 0xFF000000 | random.nextInt(0x1000000));
            }
        }
        File photo = pickPicture(feedback, noise, "noise.png");
        assertTrue(photo.length() > 100 * 1024);

        ((EditText) feedback.findViewById(R.id.et_suggestion)).setText("图片上传后看不到");
        ((EditText) feedback.findViewById(R.id.et_connection)).setText("13800000001");
        feedback.findViewById(R.id.tv_apply).performClick();
        waitFor("the feedback to be sent", feedback::isFinishing);
        synchronized (server.store()) {
            JsonArray keys = server.store().table("opinions").get(0).getAsJsonArray("picPaths");
            assertEquals(1, keys.size());
            JsonObject picture = OssRoutes.find(server.store(), OssRoutes.BUCKET, keys.get(0).getAsString());
            // A stored object smaller than the file on disk shows that the picture was compressed
            // before upload.
            assertTrue(Store.integer(picture, "size") < photo.length());
        }
    }

    /**
     * The missing contact is found after the pictures are uploaded, on the upload's thread; the
     * screen says so on the main thread and sends nothing.
     */
    @Test
    public void withAPictureAndNoContactTheScreenAsksForIt() throws Exception {
        login("13800000001");
        SuggestionActivity feedback = Robolectric.buildActivity(SuggestionActivity.class).setup().get();
        idleFor(0);
        pickPicture(feedback, plain(48), "bug.png");

        ((EditText) feedback.findViewById(R.id.et_suggestion)).setText("收藏夹希望能按价格排序");
        feedback.findViewById(R.id.tv_apply).performClick();
        // The toast is awaited rather than read at once because it is posted from the upload's
        // thread back to the main looper.
        waitFor("the missing contact to be told", () -> "信息没有填写完整哦".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(feedback.isFinishing());
        synchronized (server.store()) {
            assertTrue(server.store().table("opinions").isEmpty());
        }
    }

    /**
     * Without a login the storage gives no credentials; a feedback without pictures needs none and
     * is sent.
     */
    @Test
    public void withoutALoginAFeedbackWithoutPicturesIsSent() {
        // No login happens here, so the storage has no credentials to give. The opinion is still
        // expected, with an empty picPaths array.
        SuggestionActivity feedback = Robolectric.buildActivity(SuggestionActivity.class).setup().get();
        idleFor(0);
        ((EditText) feedback.findViewById(R.id.et_suggestion)).setText("搜不到想要的商品");
        ((EditText) feedback.findViewById(R.id.et_connection)).setText("13800000009");
        feedback.findViewById(R.id.tv_apply).performClick();
        waitFor("the feedback to be sent", feedback::isFinishing);
        synchronized (server.store()) {
            JsonObject opinion = server.store().table("opinions").get(0);
            assertEquals("搜不到想要的商品", Store.str(opinion, "message"));
            assertEquals(0, opinion.getAsJsonArray("picPaths").size());
        }
    }
}
