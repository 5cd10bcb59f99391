/*
 * Tests publishing a post or sign-in note through the publish screen, from picking a picture to
 * the stored row, the uploaded object and the result handed back to the caller. The screen checks
 * text before pictures, uploads picked pictures to the storage routes, then sends the post and
 * finishes with RESULT_CODE_REFRESH and the returned bean under "key_bean". openToPost, pick and
 * photo share the setup: answers come back on the main looper, the first-post warning flag is
 * preset, a picture is handed back as the picker would. post() calls the publishing service
 * directly, skipping the screen, so the coin rewards can be checked post by post and fed to the
 * topic page as a screen result.
 */
package com.jalvitix.catshitstar.community;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.PublishActivity;
import com.jalvitix.catshitstar.activity.TopicDetailActivity;
import com.jalvitix.catshitstar.bean.CommentaryBean;
import com.jalvitix.catshitstar.bean.SignUserBean;
import com.jalvitix.catshitstar.bean.request.PublishCommentBean;
import com.jalvitix.catshitstar.login.NumericAddressShadow;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.SPUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.OssRoutes;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Publishing a post on a topic. The screen asks for text and at least one picture; the pictures go
 * to the object storage (OssRoutes) first, then the post is sent. The rewards are checked through
 * the request the screen sends and the topic page's handling of the screen's result.
 */
@Config(shadows = NumericAddressShadow.class)
public class PublishTest extends CommunityTestBase {

    @Test
    public void postNeedsTextAndAPicture() {
        // Publish type 0 is a topic post; type 1, used below, is a sign-in note.
        loginAs("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishActivity.class)
                .putExtra("topic_id", "t001").putExtra("publish_type", 0);
        PublishActivity publish = open(PublishActivity.class, intent);
        TextView send = publish.findViewById(R.id.tv_publish_topic);
        TextView count = publish.findViewById(R.id.tv_words_num);
        assertEquals("发布", send.getText().toString());
        // The word counter starts at zero of a 1000 limit.
        assertEquals("0/1000", count.getText().toString());

        send.performClick();
        // An empty text is refused before pictures are looked at, so this toast comes first.
        assertEquals("评论内容不能为空哦", ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.et_publish_content)).setText("晒一下我的空瓶");
        // The counter counts characters: the seven characters typed give "7/1000".
        assertEquals("7/1000", count.getText().toString());
        send.performClick();
        assertEquals("图片不能为空哦", ShadowToast.getTextOfLatestToast());
        // Neither refusal stored a post.
        assertEquals(0, rows("commentaries", where("content", "晒一下我的空瓶")).size());
    }

    @Test
    public void postWithAPictureUploadsItAndIsPublished() throws Exception {
        // The upload's callback runs on the OSS SDK's thread; what the screen does with the answer
        // comes back to the main thread, as on a device.
        answerOnTheMainLooper();
        loginAs("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishActivity.class)
                .putExtra("topic_id", "t002").putExtra("publish_type", 0);
        PublishActivity publish = open(PublishActivity.class, intent);
        // Runs whatever the screen posted while starting, before the picture grid is used.
        idleFor(0);

        // A real 48 by 48 PNG is written so the upload has actual bytes to send.
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/bottles.png");
        photo.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(Color.rgb(255, 160, 90));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RecyclerView pictures = publish.findViewById(R.id.rv_publish_pic);
        // The grid is measured and laid out by hand so it has child views; without a layout
        // getChildAt(0) would return null.
        pictures.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        pictures.layout(0, 0, 1080, pictures.getMeasuredHeight());
        // Tapping the first cell starts the picker, which started() below then finds.
        pictures.getChildAt(0).performClick();
        ImageItem item = new ImageItem();
        item.path = photo.getAbsolutePath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // Delivers the picker's result to the request that started it, as the picker would on
        // return.
        Shadows.shadowOf(publish).receiveResult(started(publish, ImageGridActivity.class), ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));

        ((EditText) publish.findViewById(R.id.et_publish_content)).setText("本月空瓶合影");
        publish.findViewById(R.id.tv_publish_topic).performClick();
        // The first post ever is warned about the topic's rules.
        Dialog warning = ShadowDialog.getLatestDialog();
        // Confirms the rules warning; the upload and the post only start after this.
        warning.findViewById(R.id.tv_commit_delete).performClick();
        // Upload and post run asynchronously; the screen finishing marks that both are done.
        waitFor("the post to be published", publish::isFinishing);

        List<JsonObject> posts = rows("commentaries", where("content", "本月空瓶合影"));
        assertEquals(1, posts.size());
        assertEquals(XIAOMAN, Store.str(posts.get(0), "userId"));
        JsonArray keys = posts.get(0).getAsJsonArray("picPathList");
        assertEquals(1, keys.size());
        String key = keys.get(0).getAsString();
        // Stored keys have the form topic/commentary/ followed by the user id and an underscore.
        assertTrue(key, key.startsWith("topic/commentary/" + XIAOMAN + "_"));
        synchronized (server.store()) {
            JsonObject object = OssRoutes.find(server.store(), OssRoutes.BUCKET, key);
            assertNotNull("the picture was uploaded", object);
            // A size above zero shows the file's bytes reached the storage, not just an empty
            // object.
            assertTrue(Store.integer(object, "size") > 0);
        }
        CommentaryBean answer = (CommentaryBean) Shadows.shadowOf(publish).getResultIntent().getSerializableExtra("key_bean");
        assertEquals(PublishActivity.RESULT_CODE_REFRESH, Shadows.shadowOf(publish).getResultCode());
        // The store keeps only the key, while the bean handed back to the caller holds the full
        // picture URL built from it.
        assertEquals("https://img.shop.example/" + key, answer.getPicPathList().get(0));
    }

    /**
     * Opens the screen signed in, past the first post's warning, with answers on the main looper.
     */
    private PublishActivity openToPost(int publishType) {
        answerOnTheMainLooper();
        // Any stored value for this flag marks the first post as done, so no warning dialog
        // appears.
        SPUtils.put(RuntimeEnvironment.getApplication(), "publish_flag", "value");
        loginAs("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishActivity.class)
                .putExtra("topic_id", "t002").putExtra("publish_type", publishType);
        PublishActivity publish = open(PublishActivity.class, intent);
        idleFor(0);
        return publish;
    }

    /**
     * Picks the file in the screen's picture grid, as the picker hands it back.
     */
    private static void pick(PublishActivity publish, File file) {
        RecyclerView pictures = publish.findViewById(R.id.rv_publish_pic);
        // Laid out first so the grid has a first cell to tap.
        layout(pictures);
        pictures.getChildAt(0).performClick();
        ImageItem item = new ImageItem();
        item.path = file.getAbsolutePath();
        Shadows.shadowOf(publish).receiveResult(started(publish, ImageGridActivity.class), ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, new ArrayList<>(Arrays.asList(item))));
    }

    private static File photo(String name) throws Exception {
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name);
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // The bitmap is left blank; it is still a valid PNG for the upload.
            Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return photo;
    }

    @Test
    public void aPostRefusedByTheServerCanBeSentAgain() throws Exception {
        PublishActivity publish = openToPost(0);
        pick(publish, photo("tubes.png"));
        ((EditText) publish.findViewById(R.id.et_publish_content)).setText("空管回收");

        // The login has lapsed: the picture goes up, the post is refused.
        synchronized (server.store()) {
            // Removing every session lapses the login, so the upload still succeeds but the post
            // is refused.
            server.store().remove("sessions", s -> true);
        }
        publish.findViewById(R.id.tv_publish_topic).performClick();
        // Polled because the refusal comes back asynchronously.
        waitFor("the refusal", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        loginAs("13800000001");
        // After logging in again the same button sends the post once more.
        publish.findViewById(R.id.tv_publish_topic).performClick();
        waitFor("the post to be published", publish::isFinishing);
        // Exactly one post: the refused try left nothing behind and the retry was not duplicated.
        assertEquals(1, rows("commentaries", where("content", "空管回收")).size());
    }

    @Test
    public void aSignInNoteIsSentWithItsTextAndPicture() throws Exception {
        PublishActivity publish = openToPost(1);
        pick(publish, photo("checkin.png"));
        ((EditText) publish.findViewById(R.id.et_publish_content)).setText("今天也来打卡");
        publish.findViewById(R.id.tv_publish_topic).performClick();
        waitFor("the sign-in", publish::isFinishing);

        // A type 1 publish is stored as a sign-in row rather than a post.
        List<JsonObject> signIns = rows("signIns", where("userId", XIAOMAN));
        assertEquals(1, signIns.size());
        assertEquals("今天也来打卡", Store.str(signIns.get(0), "content"));
        JsonArray keys = signIns.get(0).getAsJsonArray("picPathList");
        assertEquals(1, keys.size());
        String key = keys.get(0).getAsString();
        synchronized (server.store()) {
            assertNotNull("the picture was uploaded", OssRoutes.find(server.store(), OssRoutes.BUCKET, key));
        }
        // The sign-in bean carries the same text and the full picture URL built from the key.
        SignUserBean answer = (SignUserBean) Shadows.shadowOf(publish).getResultIntent().getSerializableExtra("key_bean");
        assertEquals("今天也来打卡", answer.getContent());
        assertEquals("https://img.shop.example/" + key, answer.getPicPathList().get(0));
    }

    @Test
    public void aFailedUploadIsToldAndTheButtonTriesAgain() throws Exception {
        PublishActivity publish = openToPost(0);
        pick(publish, photo("caps.png"));
        ((EditText) publish.findViewById(R.id.et_publish_content)).setText("瓶盖收集");

        // The connection is lost: the storage cannot be reached.
        server.stop();
        publish.findViewById(R.id.tv_publish_topic).performClick();
        waitFor("the failure to be told", () -> "图片上传失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        // Clears the first toast so the second wait can only be met by a new failure.
        ShadowToast.reset();
        publish.findViewById(R.id.tv_publish_topic).performClick();
        waitFor("the second try to be told", () -> "图片上传失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        // Neither failed try stored a post.
        assertEquals(0, rows("commentaries", where("content", "瓶盖收集")).size());
    }

    /**
     * Native graphics decode files as a device does: a file that is not a picture gives no bitmap.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aFileThatIsNotAPictureIsLeftOut() throws Exception {
        // Under native graphics a text file does not decode to a bitmap, so the screen drops it
        // and the post goes out with an empty picture list.
        PublishActivity publish = openToPost(0);
        File notes = new File(Environment.getExternalStorageDirectory(), "Download/notes.txt");
        notes.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(notes)) {
            out.write("not a picture".getBytes("UTF-8"));
        }
        pick(publish, notes);
        ((EditText) publish.findViewById(R.id.et_publish_content)).setText("只有文字");
        publish.findViewById(R.id.tv_publish_topic).performClick();
        waitFor("the post to be published", publish::isFinishing);
        List<JsonObject> posts = rows("commentaries", where("content", "只有文字"));
        assertEquals(1, posts.size());
        assertEquals(0, posts.get(0).getAsJsonArray("picPathList").size());
    }

    /**
     * Sends a post straight through the service with a fixed picture key, nothing uploaded;
     * toBlocking().first() waits for the first answer and returns its data.
     */
    private CommentaryBean post(String text) {
        PublishCommentBean body = new PublishCommentBean();
        body.setTopicId("t002");
        body.setContent(text);
        body.setPicPathList(new ArrayList<>(Arrays.asList("topic/commentary/" + XIAOMAN + "_1")));
        return HttpUtils.getObserveHeadHttpService(RuntimeEnvironment.getApplication())
                .publishCommentary(body).toBlocking().first().data;
    }

    @Test
    public void postsEarnCoinsUpToTheDailyLimitAndTheTopicPageSaysSo() {
        loginAs("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class)
                .putExtra("topic_id", "t002");
        TopicDetailActivity topic = open(TopicDetailActivity.class, intent);

        CommentaryBean first = post("第一条");
        // The first post of the day earns 5 coins; the delta of 0 demands an exact match.
        assertEquals(5, first.getRewardIntegral(), 0);
        assertEquals("https://img.shop.example/topic/commentary/" + XIAOMAN + "_1", first.getPicPathList().get(0));
        assertEquals(1, rows("commentaries", where("content", "第一条")).size());
        topic.findViewById(R.id.tv_publish_topic).performClick();
        // Hands the bean back to the topic page as the publish screen's refresh result, as if the
        // post had come from there.
        Shadows.shadowOf(topic).receiveResult(started(topic, PublishActivity.class), PublishActivity.RESULT_CODE_REFRESH,
                new Intent().putExtra("key_bean", first));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A rewarded post is announced in a dialog naming the coins earned.
        assertEquals("发表成功，获得5猫币", ((TextView) dialog.findViewById(R.id.tv_score_msg)).getText().toString());
        // Closes the reward dialog before the next posts.
        dialog.findViewById(R.id.btn_get_lottery).performClick();

        post("第二条");
        post("第三条");
        CommentaryBean fourth = post("第四条");
        // By the fourth post of the day the reward is 0.
        assertEquals(0, fourth.getRewardIntegral(), 0);
        topic.findViewById(R.id.tv_publish_topic).performClick();
        Shadows.shadowOf(topic).receiveResult(started(topic, PublishActivity.class), PublishActivity.RESULT_CODE_REFRESH,
                new Intent().putExtra("key_bean", fourth));
        // With no reward the topic page shows a toast stating the daily limit instead of the
        // dialog.
        assertEquals("发表成功，今日话题猫币已达到上限", ShadowToast.getTextOfLatestToast());
    }
}
