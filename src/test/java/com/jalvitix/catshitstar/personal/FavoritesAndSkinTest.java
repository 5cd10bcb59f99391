/*
 * Drives the favourites screen and the skin-test flow through Robolectric against the in-process
 * test server, and checks both what the screens show and what the server's store holds afterwards.
 * The static helpers lay out a RecyclerView so that its rows exist as child views, flatten a row's
 * visible text for substring checks, and find and answer questionnaire pages inside a ViewPager.
 * The instance helpers read the server store while holding its lock. Each test logs a user in
 * first and builds the first activity; every later screen is built by hand from the intent that
 * the previous screen started.
 */
package com.jalvitix.catshitstar.personal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalvitix.catshitstar.AppTestBase;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.CollectionActivity;
import com.jalvitix.catshitstar.activity.QuestionnaireActivity;
import com.jalvitix.catshitstar.activity.SkinTestActivity;
import com.jalvitix.catshitstar.activity.TestResultActivity;
import com.jalvitix.catshitstar.utils.HttpUtils;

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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Favourites (CollectionActivity over favorites/*) and the skin test (SkinTestActivity ->
 * QuestionnaireActivity -> TestResultActivity over skinTest/*).
 */
public class FavoritesAndSkinTest extends AppTestBase {

    /**
     * Runs pending main-looper work with idleFor(0) so the adapter's data has arrived. It then
     * measures the list at 1080 px wide with up to 20000 px of height and lays it out, because a
     * RecyclerView that has not been laid out has no child views. The returned list holds only the
     * rows that fit in that height, in screen order.
     */
    private static List<View> rows(RecyclerView list) {
        idleFor(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /**
     * Joins the text of every visible TextView under v in depth-first order, each followed by '|'.
     * For example, a row with a title and a price gives "title|price|". Tests call contains on the
     * result, so the order of labels and any extra views do not affect a match.
     */
    private static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // A view that is not VISIBLE is skipped together with all its children, so text inside
        // collapsed layouts never matches.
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

    /**
     * Finds the userId of the user with the given mobile number. Reads are synchronized on the
     * store because the server handles requests on its own threads.
     */
    private String userId(String phone) {
        synchronized (server.store()) {
            return Store.str(server.store().find("users", "mobile", phone), "userId");
        }
    }

    /**
     * Returns the articleIds of that user's favourites in the store's table order, because the
     * removal assertions compare exact lists.
     */
    private List<String> favorites(String userId) {
        synchronized (server.store()) {
            List<String> ids = new ArrayList<>();
            for (JsonObject f : server.store().filter("favorites", f -> userId.equals(Store.str(f, "userId")))) {
                ids.add(Store.str(f, "articleId"));
            }
            return ids;
        }
    }

    /**
     * The first user is expected to have four rows: two valid goods, a header row that carries the
     * clear-invalid button, and one invalid item. The first valid row must also show its sold-out
     * overlay.
     */
    @Test
    public void favouritesListRemoveAndClearInvalid() {
        login("13800000001");
        String me = userId("13800000001");
        CollectionActivity favourites = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        RecyclerView list = favourites.findViewById(R.id.rv_collection);

        // Valid goods, newest first, then the header and the goods taken off sale.
        List<View> rows = rows(list);
        assertEquals(4, rows.size());
        assertTrue(texts(rows.get(0)).contains("清透防晒喷雾 SPF50"));
        assertEquals("sold out", View.VISIBLE, rows.get(0).findViewById(R.id.rl_sold_out_layout).getVisibility());
        assertTrue(texts(rows.get(1)).contains("氨基酸温和洁面乳 120ml"));
        assertNotNull(rows.get(2).findViewById(R.id.iv_clear_out));
        assertTrue(texts(rows.get(3)).contains("限定樱花面膜 5 片装"));

        // A long press takes a favourite out.
        rows.get(1).performLongClick();
        // The long press only opens a confirmation dialog, and the removal is sent only when its
        // confirm view is clicked. After that, the store keeps two favourites and the list shrinks
        // to three rows.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_commit_delete).performClick();
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("p005", "p006"), favorites(me));
        assertEquals(3, rows(list).size());

        // Clearing the invalid ones leaves the valid one.
        rows(list).get(1).findViewById(R.id.iv_clear_out).performClick();
        assertEquals("已清空失效商品", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("p005"), favorites(me));
        assertEquals(1, rows(list).size());
        // The other user's favourite of the same goods stays.
        assertTrue(favorites(userId("13800000002")).contains("p001"));
    }

    /** The page of the questionnaire that shows question number (from 1). */
    private static View page(ViewPager pager, int number) {
        // Pages are matched by the title prefix "N. " rather than by index, because a ViewPager
        // keeps only the current page and its neighbours as children, in no fixed child order. A
        // page outside that window throws AssertionError.
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView title = pager.getChildAt(i).findViewById(R.id.tv_question_title);
            if (title.getText().toString().startsWith(number + ". ")) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page " + number);
    }

    private static void answer(ViewPager pager, int number, String option) {
        View page = page(pager, number);
        // Only the four answer boxes are tried, and the first one whose text exactly equals option
        // is clicked. A question with fewer options still works as long as the matching box is
        // among them.
        for (int id : new int[]{R.id.tv_answer1, R.id.tv_answer2, R.id.tv_answer3, R.id.tv_answer4}) {
            TextView answer = page.findViewById(id);
            if (option.equals(answer.getText().toString())) {
                answer.performClick();
                return;
            }
        }
        throw new AssertionError("no answer " + option);
    }

    /** Lets the pager's page change run to its end. */
    private static void settle(ViewPager pager) {
        // idleFor(1000) lets the frames of the page-change animation pass, computeScroll completes
        // the scroller's step, and the final idle runs any callbacks that step posted. This way
        // the pager has moved before the next answer is given.
        idleFor(1000);
        pager.computeScroll();
        idleFor(0);
    }

    /**
     * The list is expected to show two test cards with their question counts before any test is
     * done. Walking the first test's three questions ends with TestResultActivity started, the
     * questionnaire finishing, and the user's skinTextureId in the store set to st02.
     */
    @Test
    public void skinTestFromTheListThroughTheQuestionsToTheResult() {
        login("13800000002");
        ActivityController<SkinTestActivity> controller = Robolectric.buildActivity(SkinTestActivity.class).setup();
        SkinTestActivity tests = controller.get();
        List<View> cards = rows(tests.findViewById(R.id.rv_skin_test));
        assertEquals(2, cards.size());
        assertEquals("共3题, 未完成", ((TextView) cards.get(0).findViewById(R.id.tv_test_num)).getText().toString());
        assertEquals("共2题, 未完成", ((TextView) cards.get(1).findViewById(R.id.tv_test_num)).getText().toString());

        cards.get(0).findViewById(R.id.tv_begin_test).performClick();
        Intent start = shadowOf(tests).getNextStartedActivity();
        assertEquals(QuestionnaireActivity.class.getName(), start.getComponent().getClassName());
        QuestionnaireActivity questions = Robolectric.buildActivity(QuestionnaireActivity.class, start).setup().get();
        ViewPager pager = questions.findViewById(R.id.vp_question);
        TextView next = questions.findViewById(R.id.tv_next);

        // Next needs an answer first.
        next.performClick();
        assertEquals("还没有选择答案哦", ShadowToast.getTextOfLatestToast());
        answer(pager, 1, "整脸泛油光");
        next.performClick();
        // Each Next click is followed by settle so the pager has finished moving before the next
        // question is answered.
        settle(pager);
        answer(pager, 2, "全脸粗大");
        next.performClick();
        settle(pager);
        answer(pager, 3, "偶尔会");
        // On the last question the Next view's label switches to the submit text, and the same
        // click then submits.
        assertEquals("提交", next.getText().toString());
        next.performClick();

        // Two of three answers point to oily skin: the result, which also becomes the user's skin.
        Intent result = shadowOf(questions).getNextStartedActivity();
        assertEquals(TestResultActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(questions.isFinishing());
        synchronized (server.store()) {
            assertEquals("st02", Store.str(server.store().find("users", "mobile", "13800000002"), "skinTextureId"));
        }
        // The report is built from the result intent. It is expected to show the type's title, its
        // description and two recommended steps, with the bottom button carrying the start-test
        // label.
        TestResultActivity report = Robolectric.buildActivity(TestResultActivity.class, result).setup().get();
        assertEquals("油性", ((TextView) report.findViewById(R.id.tv_skin_type_title)).getText().toString());
        assertEquals("皮脂分泌旺盛，毛孔明显，护肤重在控油清洁。",
                ((TextView) report.findViewById(R.id.tv_sub_msg)).getText().toString());
        List<View> steps = rows(report.findViewById(R.id.rv_your_step));
        assertEquals(2, steps.size());
        assertEquals("控油清洁", ((TextView) steps.get(0).findViewById(R.id.tv_goods_title)).getText().toString());
        assertEquals("开始测试", ((TextView) report.findViewById(R.id.tv_bottom_test_btn)).getText().toString());

        // Back on the list, the first test is done.
        controller.pause().stop().restart().start().resume();
        cards = rows(tests.findViewById(R.id.rv_skin_test));
        assertEquals(View.VISIBLE, cards.get(0).findViewById(R.id.ll_test_complete).getVisibility());
        assertEquals("油性", ((TextView) cards.get(0).findViewById(R.id.tv_skin_type_title)).getText().toString());
    }

    /**
     * The skin-state test, whose questions have three answers, then from its report the texture
     * report of the test taken before, and 重新测试 there.
     */
    @Test
    public void stateTestThenRetakeTheTextureTestFromItsReport() {
        login("13800000002");
        // Submits answers for the texture test directly through the app's HTTP service and blocks
        // until the first emission. The user therefore already holds a texture result before the
        // state test is taken.
        HttpUtils.getObserveHeadHttpService(RuntimeEnvironment.getApplication())
                .submitAnswer("o1012,o1022,o1032", "sk01").toBlocking().first();
        SkinTestActivity tests = Robolectric.buildActivity(SkinTestActivity.class).setup().get();
        // Index 1 is the second card, which is the state test.
        rows(tests.findViewById(R.id.rv_skin_test)).get(1).findViewById(R.id.tv_begin_test).performClick();
        QuestionnaireActivity questions = Robolectric.buildActivity(QuestionnaireActivity.class,
                shadowOf(tests).getNextStartedActivity()).setup().get();
        ViewPager pager = questions.findViewById(R.id.vp_question);
        TextView next = questions.findViewById(R.id.tv_next);

        // Three answers: no fourth box to tap.
        View fourth = page(pager, 1).findViewById(R.id.tv_answer4);
        assertEquals(View.GONE, fourth.getVisibility());
        assertFalse(fourth.performClick());
        answer(pager, 1, "经常熬夜");
        next.performClick();
        settle(pager);
        answer(pager, 2, "暗沉、缺水");
        next.performClick();
        // The state test has two questions, so the second Next submits and starts the report
        // without a settle in between.
        TestResultActivity state = Robolectric.buildActivity(TestResultActivity.class,
                shadowOf(questions).getNextStartedActivity()).setup().get();

        // Because a texture result exists, the bottom button carries the view-report label and
        // opens a second TestResultActivity for the texture report. That report's retest view
        // starts a questionnaire with three pages, the texture test's count.
        TextView other = state.findViewById(R.id.tv_bottom_test_btn);
        assertEquals("查看报告", other.getText().toString());
        other.performClick();
        TestResultActivity texture = Robolectric.buildActivity(TestResultActivity.class,
                shadowOf(state).getNextStartedActivity()).setup().get();
        texture.findViewById(R.id.tv_retest).performClick();
        QuestionnaireActivity retake = Robolectric.buildActivity(QuestionnaireActivity.class,
                shadowOf(texture).getNextStartedActivity()).setup().get();
        assertEquals(3, ((ViewPager) retake.findViewById(R.id.vp_question)).getAdapter().getCount());
    }

    /**
     * Leaves the state test's last question blank. After the move to page 2 the Next view shows
     * the submit label, but clicking it only shows the no-answer toast and starts no activity.
     */
    @Test
    public void anUnansweredLastQuestionIsNotSent() {
        login("13800000002");
        SkinTestActivity tests = Robolectric.buildActivity(SkinTestActivity.class).setup().get();
        rows(tests.findViewById(R.id.rv_skin_test)).get(1).findViewById(R.id.tv_begin_test).performClick();
        QuestionnaireActivity questions = Robolectric.buildActivity(QuestionnaireActivity.class,
                shadowOf(tests).getNextStartedActivity()).setup().get();
        ViewPager pager = questions.findViewById(R.id.vp_question);
        TextView next = questions.findViewById(R.id.tv_next);
        answer(pager, 1, "经常熬夜");
        next.performClick();
        settle(pager);
        assertEquals("提交", next.getText().toString());
        next.performClick();
        assertEquals("还没有选择答案哦", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(questions).getNextStartedActivity());
    }
}
