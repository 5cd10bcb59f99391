package com.jalvitix.catshitstar.personal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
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
import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.android.schedulers.AndroidSchedulers;

import static org.junit.Assert.assertEquals;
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
        RxAndroidPlugins.getInstance().reset();
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public rx.Scheduler getMainThreadScheduler() {
                return AndroidSchedulers.from(Looper.getMainLooper());
            }
        });
        AndroidSchedulers.reset();
    }

    @Test
    public void feedbackWithAPictureIsSent() throws Exception {
        login("13800000001");
        SuggestionActivity feedback = Robolectric.buildActivity(SuggestionActivity.class).setup().get();
        idleFor(0);

        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/bug.png");
        photo.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(Color.rgb(90, 160, 255));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RecyclerView pictures = feedback.findViewById(R.id.rv_suggestion);
        pictures.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        pictures.layout(0, 0, 1080, pictures.getMeasuredHeight());
        pictures.getChildAt(0).performClick();
        Intent picker = shadowOf(feedback).getNextStartedActivity();
        ImageItem item = new ImageItem();
        item.path = photo.getAbsolutePath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        shadowOf(feedback).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        // The compressor works on its own thread and answers on the main looper (a picture this
        // small is kept as it is).
        long until = System.currentTimeMillis() + 1000;
        waitFor("the compressor", () -> System.currentTimeMillis() > until);

        ((EditText) feedback.findViewById(R.id.et_suggestion)).setText("收藏夹希望能按价格排序");
        ((EditText) feedback.findViewById(R.id.et_connection)).setText("13800000001");
        feedback.findViewById(R.id.tv_apply).performClick();
        waitFor("the feedback to be sent", feedback::isFinishing);
        assertEquals("我们会尽快回复你的", ShadowToast.getTextOfLatestToast());

        JsonObject opinion;
        JsonObject picture;
        synchronized (server.store()) {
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
}
