package com.jalvitix.catshitstar.community;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.PublishActivity;
import com.jalvitix.catshitstar.activity.TopicDetailActivity;
import com.jalvitix.catshitstar.bean.CommentaryBean;
import com.jalvitix.catshitstar.bean.request.PublishCommentBean;
import com.jalvitix.catshitstar.utils.HttpUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/**
 * Publishing a post on a topic. The screen asks for text and at least one picture; pictures go
 * to Aliyun OSS first (an upload this branch does not serve), so the post itself is checked
 * through the request the screen sends once the upload is done, and its answer through the topic
 * page's handling of the screen's result.
 */
public class PublishTest extends CommunityTestBase {

    @Test
    public void postNeedsTextAndAPicture() {
        loginAs("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishActivity.class)
                .putExtra("topic_id", "t001").putExtra("publish_type", 0);
        PublishActivity publish = open(PublishActivity.class, intent);
        TextView send = publish.findViewById(R.id.tv_publish_topic);
        TextView count = publish.findViewById(R.id.tv_words_num);
        assertEquals("发布", send.getText().toString());
        assertEquals("0/1000", count.getText().toString());

        send.performClick();
        assertEquals("评论内容不能为空哦", ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.et_publish_content)).setText("晒一下我的空瓶");
        assertEquals("7/1000", count.getText().toString());
        send.performClick();
        assertEquals("图片不能为空哦", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows("commentaries", where("content", "晒一下我的空瓶")).size());
    }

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
        assertEquals(5, first.getRewardIntegral(), 0);
        assertEquals("https://img.shop.example/topic/commentary/" + XIAOMAN + "_1", first.getPicPathList().get(0));
        assertEquals(1, rows("commentaries", where("content", "第一条")).size());
        topic.findViewById(R.id.tv_publish_topic).performClick();
        Shadows.shadowOf(topic).receiveResult(started(topic, PublishActivity.class), PublishActivity.RESULT_CODE_REFRESH,
                new Intent().putExtra("key_bean", first));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发表成功，获得5猫币", ((TextView) dialog.findViewById(R.id.tv_score_msg)).getText().toString());
        dialog.findViewById(R.id.btn_get_lottery).performClick();

        post("第二条");
        post("第三条");
        CommentaryBean fourth = post("第四条");
        assertEquals(0, fourth.getRewardIntegral(), 0);
        topic.findViewById(R.id.tv_publish_topic).performClick();
        Shadows.shadowOf(topic).receiveResult(started(topic, PublishActivity.class), PublishActivity.RESULT_CODE_REFRESH,
                new Intent().putExtra("key_bean", fourth));
        assertEquals("发表成功，今日话题猫币已达到上限", ShadowToast.getTextOfLatestToast());
    }
}
