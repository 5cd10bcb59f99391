/*
 * Robolectric tests of category browsing. SortActivity shows a column of top-category tabs beside
 * a grid of heads and sub categories, and a head opens a best-seller topic. A sub category opens
 * SecSortActivity, whose tabs of sibling sub categories each hold a SortFragment list that loads
 * in pages. Each step reads the started intent with started and builds the next screen from it.
 * seedArticles adds 25 copies of a lipstick article so that its list needs a second page, and one
 * test makes that page's first request fail.
 */
package com.jalvitix.catshitstar.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.HomeDetailActivity;
import com.jalvitix.catshitstar.activity.SearchActivity;
import com.jalvitix.catshitstar.activity.SecSortActivity;
import com.jalvitix.catshitstar.activity.SortActivity;
import com.jalvitix.catshitstar.activity.TopicActivity;
import com.jalvitix.catshitstar.fragment.SortFragment;
import com.jalvitix.catshitstar.utils.HttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Categories: the category screen's tabs and grid, a sub category's page of tabs, and the
 * articles each tab lists.
 */
public class SortTest extends HomeTestBase {

    private static List<String> firstTexts(List<List<String>> rows) {
        List<String> firsts = new ArrayList<>();
        for (List<String> row : rows) {
            // A row with no visible text becomes "", which keeps indexes aligned with adapter
            // positions, as with the grid's blank rows.
            firsts.add(row.isEmpty() ? "" : row.get(0));
        }
        return firsts;
    }

    /**
     * The list of the sub category tab now shown.
     */
    private static RecyclerView shownList(SecSortActivity sec) {
        // The pager only feeds the failure message.
        ViewPager pager = sec.findViewById(R.id.vp_sec_sort);
        for (Fragment f : sec.getSupportFragmentManager().getFragments()) {
            // A ViewPager keeps neighbouring pages alive, so the user-visible hint, not mere
            // presence, picks the page now shown.
            if (f instanceof SortFragment && f.getUserVisibleHint() && f.getView() != null) {
                return f.getView().findViewById(R.id.rv_sort);
            }
        }
        throw new AssertionError("no list shown on page " + pager.getCurrentItem());
    }

    @Test
    public void aTopCategorysHeadOpensItsBestSellers() {
        SortActivity sort = Robolectric.buildActivity(SortActivity.class).setup().get();
        RecyclerView grid = sort.findViewById(R.id.rv_detail_sort);
        // Grid position 0 is the head of the first top category.
        row(grid, 0).performClick();
        Intent intent = started(sort, TopicActivity.class);
        assertEquals("1", intent.getStringExtra("id"));
        // The head passes the category id as a String, with type 3.
        assertEquals(3, intent.getIntExtra("type", 0));

        TopicActivity top = Robolectric.buildActivity(TopicActivity.class, intent).setup().get();
        assertEquals("护肤热销榜", ((TextView) top.findViewById(R.id.tv_title_topic)).getText().toString());
        // Ten of the skin care goods and those of its sub categories, the most favoured first (none
        // has sales figures); p006, taken off sale, is not among them.
        List<List<String>> rows = rows(top.findViewById(R.id.rv_topic_detail));
        // Capped at ten rows. Only the first three carry a TOP label, as row 5 shows.
        assertEquals(10, rows.size());
        assertEquals(Arrays.asList("TOP 1", "清爽防晒乳 SPF50+", "128", "402"), rows.get(0));
        assertEquals(Arrays.asList("TOP 2", "玻尿酸补水面膜", "59", "326"), rows.get(1));
        assertEquals(Arrays.asList("TOP 3", "氨基酸洗面奶", "69", "98"), rows.get(2));
        assertEquals(Arrays.asList("清透防晒喷雾 SPF50", "89", "1"), rows.get(5));
        assertFalse(firstTexts(rows).contains("限定樱花面膜 5 片装"));
    }

    @Test
    public void aSubCategoryListsItsGoodsUnderTabsOfItsSiblings() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search.findViewById(R.id.rl_more_types).performClick();
        SortActivity sort = Robolectric.buildActivity(SortActivity.class, started(search, SortActivity.class)).setup().get();
        RecyclerView tabs = sort.findViewById(R.id.rv_tab_sort);
        RecyclerView grid = sort.findViewById(R.id.rv_detail_sort);
        assertEquals(Arrays.asList(Arrays.asList("护肤"), Arrays.asList("彩妆"), Arrays.asList("零食")), rows(tabs));
        // Each top category shows its head, then its sub categories, then a blank row, so 彩妆's
        // head sits at position 5.
        assertEquals(Arrays.asList("护肤", "面膜", "洁面", "防晒", "", "彩妆", "口红", "底妆", "卸妆", "",
                "零食", "进口零食", ""), firstTexts(rows(grid)));

        // A tab brings its category to the top of the grid and is marked.
        row(tabs, 1).performClick();
        // Lets the scroll started by the tab finish before the first visible position is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, ((GridLayoutManager) grid.getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals(Color.parseColor("#FE4F6D"), ((TextView) row(tabs, 1).findViewById(R.id.tv_item_sort_tab)).getCurrentTextColor());
        assertEquals(Color.parseColor("#999999"), ((TextView) row(tabs, 0).findViewById(R.id.tv_item_sort_tab)).getCurrentTextColor());

        // Seeded before the sub category opens, so its first list has more than one page.
        seedArticles("a004", 25);
        // Position 6 is 口红 under 彩妆. It passes its own id, its parent's id and the parent's title.
        row(grid, 6).performClick();
        Intent intent = started(sort, SecSortActivity.class);
        assertEquals(21, intent.getIntExtra("id", 0));
        assertEquals(2, intent.getIntExtra("parent_id", 0));
        assertEquals("彩妆", intent.getStringExtra("title"));

        SecSortActivity sec = Robolectric.buildActivity(SecSortActivity.class, intent).setup().get();
        // Lets 300 ms of queued work run, so the tabs and the first list page are in place.
        idleFor(300);
        TabLayout tabLayout = sec.findViewById(R.id.tl_sort);
        assertEquals(3, tabLayout.getTabCount());
        assertEquals("口红", tabLayout.getTabAt(0).getText().toString());
        assertEquals("卸妆", tabLayout.getTabAt(2).getText().toString());
        assertEquals(0, tabLayout.getSelectedTabPosition());
        // The lipsticks (a004, its 25 copies and g004): a page of 20, then the other 7 as the user scrolls.
        List<List<String>> rows = rows(shownList(sec));
        // 27 = a004, its 25 copies and g004. Scrolling past the first 20 rows loads the other 7.
        assertEquals(27, rows.size());
        assertEquals(Arrays.asList("丝绒哑光口红", "89", "512"), rows.get(0));

        // Selecting a tab moves the pager, and shownList then finds the newly visible fragment.
        tabLayout.getTabAt(1).select();
        idleFor(300);
        RecyclerView foundation = shownList(sec);
        assertEquals(Arrays.asList(Arrays.asList("轻薄粉底液", "159", "233")), rows(foundation));
        row(foundation, 0).performClick();
        Intent detail = started(sec, HomeDetailActivity.class);
        assertEquals("a005", detail.getStringExtra("id"));
        assertEquals(56, detail.getIntExtra("type", 0));
        // The detail screen also gets type 56 and the tab's name as param_value.
        assertEquals("底妆", detail.getStringExtra("param_value"));
    }

    @Test
    public void aPageLostToTheNetworkLoadsOnTheNextScroll() {
        seedArticles("a004", 25);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecSortActivity.class)
                .putExtra("id", 21).putExtra("parent_id", 2).putExtra("title", "彩妆");
        SecSortActivity sec = Robolectric.buildActivity(SecSortActivity.class, intent).setup().get();
        idleFor(300);
        RecyclerView list = shownList(sec);
        // Before any scrolling, only the first page of 20 of the 27 lipsticks is there.
        assertEquals(20, list.getAdapter().getItemCount());

        // The connection drops while the user scrolls to the end of the first page.
        String address = HttpUtils.BASE_URL;
        // Points requests at a local port that nothing serves, so the page request made while
        // scrolling to the end fails.
        HttpUtils.BASE_URL = "http://127.0.0.1:1/api/";
        // The failed page adds nothing, so the list still has 20 rows.
        assertEquals(20, rows(list).size());
        // Put back before the next scroll, so the retry reaches the test server.
        HttpUtils.BASE_URL = address;

        // Back at the top, rows scrolls to the end again, which asks for the lost page; all 27
        // rows then arrive.
        row(list, 0);
        assertEquals(27, rows(list).size());
    }
}
