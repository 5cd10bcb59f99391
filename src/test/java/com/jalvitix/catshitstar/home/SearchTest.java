/*
 * Robolectric tests of the search screens: the hot, useful and history tag frames of
 * SearchActivity, the intent that starts SearchDetailActivity, the paged results there, and where
 * hot words lead. Each step drives a screen by clicks or editor actions. started then reads and
 * checks the intent of the next screen, and the test builds that screen by hand with
 * Robolectric.buildActivity. Before reading the history, the tests cycle the search screen through
 * pause and resume.
 */
package com.jalvitix.catshitstar.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalvitix.catshitstar.MainActivity;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.H5Activity;
import com.jalvitix.catshitstar.activity.HomeDetailActivity;
import com.jalvitix.catshitstar.activity.SearchActivity;
import com.jalvitix.catshitstar.activity.SearchDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Search from the home tab: hot words, history, typing and searching, the results and their
 * pages, and what a result or a hot word opens.
 */
public class SearchTest extends HomeTestBase {

    private static List<String> tags(SearchActivity search, int frameId) {
        FrameLayout frame = search.findViewById(frameId);
        // A hidden frame gives an empty list instead of the texts of tags it still holds.
        // Otherwise the texts come from the frame's first child, the flow of tags.
        return frame.getVisibility() == View.VISIBLE ? texts(frame.getChildAt(0)) : new ArrayList<>();
    }

    private static View tag(SearchActivity search, int frameId, String text) {
        // Unlike tags, this ignores the frame's visibility. Every child of the flow is cast to
        // TextView, so each tag must be one.
        ViewGroup flow = (ViewGroup) ((FrameLayout) search.findViewById(frameId)).getChildAt(0);
        for (int i = 0; i < flow.getChildCount(); i++) {
            // The first exact match wins; a later tag with the same text is never returned.
            if (text.equals(((TextView) flow.getChildAt(i)).getText().toString())) {
                return flow.getChildAt(i);
            }
        }
        // Fails with the missing text named, instead of returning null.
        throw new AssertionError("no tag " + text);
    }

    private SearchDetailActivity results(Intent intent) {
        // setup creates, starts and resumes the screen, so it is showing before the list is read.
        return Robolectric.buildActivity(SearchDetailActivity.class, intent).setup().get();
    }

    @Test
    public void typingAWordShowsItsResultsAndOpensOne() {
        MainActivity main = openHome();
        // Tapping the home tab's search bar must start SearchActivity; started checks that and
        // returns its intent.
        main.findViewById(R.id.rl_search_discover).performClick();
        ActivityController<SearchActivity> controller =
                Robolectric.buildActivity(SearchActivity.class, started(main, SearchActivity.class)).setup();
        SearchActivity search = controller.get();
        assertEquals(Arrays.asList("面膜", "氨基酸洗面奶", "618美妆节", "口红", "卸妆油", "坚果"),
                tags(search, R.id.fl_hot_search));
        // A fresh start has no search history, so the recent frame is hidden and reports no tags.
        assertEquals(new ArrayList<String>(), tags(search, R.id.fl_recent_search));

        EditText words = search.findViewById(R.id.et_search);
        words.setText("面膜");
        // The keyboard's search action is one way to submit. The tv_cancel_search button and the
        // history tags are others, used below.
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent intent = started(search, SearchDetailActivity.class);
        assertEquals("面膜", intent.getStringExtra("KEYWORDS"));
        // Typed words search with TAG "all", hot words with "key" and useful tags with "sort", as
        // the other tests check.
        assertEquals("all", intent.getStringExtra("TAG"));

        SearchDetailActivity detail = results(intent);
        RecyclerView list = detail.findViewById(R.id.rv_search);
        // The goods whose name or category says 面膜, newest first.
        assertEquals(Arrays.asList(Arrays.asList("玻尿酸补水面膜", "¥ 59", "326"), Arrays.asList("玻尿酸补水面膜", "¥ 39", "0"),
                Arrays.asList("积雪草修护面膜", "¥ 49", "0"), Arrays.asList("限定樱花面膜 5 片装", "¥ 59", "1"),
                Arrays.asList("深层清洁泥膜 100g", "¥ 99", "0")), rows(list));
        // The first result must open its article detail with id a001, type 50 and flag "search".
        row(list, 0).performClick();
        Intent opened = started(detail, HomeDetailActivity.class);
        assertEquals("a001", opened.getStringExtra("id"));
        assertEquals(50, opened.getIntExtra("type", 0));
        assertEquals("search", opened.getStringExtra("flag"));

        // Searching again on the results screen; "口红" matches the lipsticks' titles and their category.
        EditText again = detail.findViewById(R.id.et_search_detail);
        again.setText("口红");
        // The results screen reruns the search in place, so the same RecyclerView now holds the
        // two lipstick rows.
        detail.findViewById(R.id.iv_search).performClick();
        assertEquals(Arrays.asList(Arrays.asList("丝绒哑光口红", "¥ 89", "512"), Arrays.asList("限定丝绒口红", "¥ 129", "1")),
                rows(list));

        // Back on the search screen the word is in the history.
        controller.pause().resume();
        assertEquals(Arrays.asList("面膜"), tags(search, R.id.fl_recent_search));
        // A history tag searches its word again.
        tag(search, R.id.fl_recent_search, "面膜").performClick();
        assertEquals("面膜", started(search, SearchDetailActivity.class).getStringExtra("KEYWORDS"));
    }

    @Test
    public void resultsComeInPagesAndNothingFoundOffersGoods() {
        // The model and its 25 copies make 26 matches for 卸妆油, more than one page.
        seedArticles("a006", 25);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText words = search.findViewById(R.id.et_search);
        words.setText("卸妆油");
        // tv_cancel_search also submits the typed word.
        search.findViewById(R.id.tv_cancel_search).performClick();
        RecyclerView list = results(started(search, SearchDetailActivity.class)).findViewById(R.id.rv_search);
        List<List<String>> rows = rows(list);
        // Scrolling through every row reaches the end of the first 20, which brings the rest and
        // raises the count to 26.
        assertEquals("a page of 20, then the last 6", 26, rows.size());
        // The only row that seedArticles did not rename is the last one.
        assertEquals("温和卸妆油", rows.get(25).get(0));

        // A useful tag searches the categories; nothing is called 脱毛: the recommended goods follow.
        tag(search, R.id.fl_useful_search, "脱毛").performClick();
        Intent intent = started(search, SearchDetailActivity.class);
        assertEquals("sort", intent.getStringExtra("TAG"));
        SearchDetailActivity detail = results(intent);
        rows = rows(detail.findViewById(R.id.rv_search));
        // With no match, the first row is the feedback prompt. The rest are recommended goods,
        // compared here by their first text.
        assertEquals(Arrays.asList("没找到想要的？点我反馈"), rows.get(0));
        List<String> recommended = new ArrayList<>();
        for (List<String> row : rows.subList(1, rows.size())) {
            recommended.add(row.get(0));
        }
        assertEquals(Arrays.asList("丝绒哑光口红", "玻尿酸补水面膜", "轻薄粉底液", "温和卸妆油"), recommended);

        // A word typed there searches everything, on its later pages too.
        ((EditText) detail.findViewById(R.id.et_search_detail)).setText("卸妆油");
        detail.findViewById(R.id.iv_search).performClick();
        assertEquals(26, rows(detail.findViewById(R.id.rv_search)).size());
    }

    @Test
    public void hotWordsOpenWhatTheirTypeSays() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Each hot word's type decides its target: a keyword search with TAG "key", an article
        // detail carrying its id, or a web page whose address travels in the id extra.
        tag(search, R.id.fl_hot_search, "面膜").performClick();
        Intent intent = started(search, SearchDetailActivity.class);
        assertEquals("key", intent.getStringExtra("TAG"));
        assertEquals("面膜", intent.getStringExtra("KEYWORDS"));
        tag(search, R.id.fl_hot_search, "氨基酸洗面奶").performClick();
        assertEquals("a002", started(search, HomeDetailActivity.class).getStringExtra("id"));
        tag(search, R.id.fl_hot_search, "618美妆节").performClick();
        assertEquals("https://m.shop.example/activity/2024/618.html",
                started(search, H5Activity.class).getStringExtra("id"));
    }

    @Test
    public void historyKeepsEightShortSearchesUntilCleared() {
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity search = controller.get();
        EditText words = search.findViewById(R.id.et_search);
        // Eleven submissions: a prefix of an earlier word, a repeat, a ninth distinct short word,
        // and a 20-character word.
        List<String> typed = Arrays.asList("面膜", "口红", "口", "口红", "卸妆", "洁面", "底妆", "坚果", "粉底液",
                "洗面奶", "这是一个超过十五个字的很长很长的搜索内容");
        // Each round submits a word, consumes its start so the next started call sees only its own
        // search, and cycles pause and resume so the history is read again.
        for (String word : typed) {
            words.setText(word);
            search.findViewById(R.id.tv_cancel_search).performClick();
            started(search, SearchDetailActivity.class);
            controller.pause().resume();
        }
        // "口" is kept beside "口红", the second "口红" is not; the ninth is past the cap, the long one
        // is searched but not kept.
        assertEquals(Arrays.asList("面膜", "口红", "口", "卸妆", "洁面", "底妆", "坚果", "粉底液"),
                tags(search, R.id.fl_recent_search));

        // Submitting empty text is refused with a prompt toast.
        words.setText("");
        search.findViewById(R.id.tv_cancel_search).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        // iv_clear wipes the history. After pause and resume, the tags and the recent-search
        // heading are both gone.
        search.findViewById(R.id.iv_clear).performClick();
        controller.pause().resume();
        assertEquals(new ArrayList<String>(), tags(search, R.id.fl_recent_search));
        assertEquals(View.GONE, search.findViewById(R.id.tv_recent_search).getVisibility());
    }

    /**
     * FlowLayout's rule, as the search screen lays out its tags on a 320dp wide screen: tags go
     * left to right, spaced 16dp; a tag that would pass the right edge starts a new line 16dp
     * under the tallest tag of the line before; the layout is as tall as its lines.
     */
    @Test
    @Config(qualifiers = "w320dp-h640dp-mdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tagsWrapToANewLineWhenTheNextWouldPassTheRightEdge() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // 16 px equals 16 dp here only because the mdpi qualifier sets the density to 1.
        int spacing = 16;
        int lines = 0;
        // Each frame is checked on its own, while lines counts the lines of both frames together.
        for (int frameId : new int[]{R.id.fl_hot_search, R.id.fl_useful_search}) {
            ViewGroup flow = (ViewGroup) ((FrameLayout) search.findViewById(frameId)).getChildAt(0);
            // The usable right edge in the flow's own coordinates, the same space as the
            // children's left and right.
            int right = flow.getWidth() - flow.getPaddingRight();
            int lineTop = flow.getPaddingTop();
            // lineBottom holds the lowest bottom seen so far, which is where the next line is
            // measured from.
            int lineBottom = lineTop;
            lines++;
            View before = null;
            for (int i = 0; i < flow.getChildCount(); i++) {
                View tag = flow.getChildAt(i);
                assertTrue("inside the right edge", tag.getRight() <= right);
                if (before == null) {
                    assertEquals(flow.getPaddingLeft(), tag.getLeft());
                } else if (before.getRight() + spacing + tag.getWidth() <= right) {
                    assertEquals("next on the line", before.getRight() + spacing, tag.getLeft());
                    assertEquals(lineTop, tag.getTop());
                } else {
                    assertEquals("wrapped", flow.getPaddingLeft(), tag.getLeft());
                    // A wrapped tag starts 16 below the tallest bottom of the earlier tags, and
                    // its top becomes the new line's top.
                    assertEquals(lineBottom + spacing, tag.getTop());
                    lineTop = tag.getTop();
                    lines++;
                }
                lineBottom = Math.max(lineBottom, tag.getBottom());
                before = tag;
            }
            assertEquals("as tall as its lines", lineBottom + flow.getPaddingBottom(), flow.getHeight());
        }
        // lines starts at 2 for the two frames, so any count over 2 needs at least one wrap.
        assertTrue("the tags fill more than one line each", lines > 2);
    }
}
