/*
 * Tests two separate result checks. ApiDataErrorTrans is fed hand-built ApiDataResult values
 * through Observable.just, and its output is read from a TestSubscriber. BaseLoadMoreHelper is
 * driven through anonymous subclasses whose load returns the next queued Observable, and through a
 * Screen that records what the helper shows. Two HttpRespException types appear: the imported one
 * belongs to the app's transformer, and the fully qualified one to com.ray.common's helper.
 */
package com.jalvitix.catshitstar;

import com.jalvitix.catshitstar.data.response.HttpRespException;
import com.jalvitix.catshitstar.data.response.base.ApiDataResult;
import com.jalvitix.catshitstar.data.response.trans.ApiDataErrorTrans;
import com.ray.common.ui.IEmptyView;
import com.ray.common.ui.ILoadProgressView;
import com.ray.common.ui.utils.BaseLoadMoreHelper;

import org.junit.Test;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import rx.Observable;
import rx.observers.TestSubscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The result-code rules: the app's ApiDataErrorTrans passes codes 0 and 10000 on and turns every
 * other code into an HttpRespException; com.ray.common's BaseLoadMoreHelper pages, and tells a
 * network failure (empty view 3) from another failure (4).
 */
public class ResultCodeTest extends AppTestBase {

    /**
     * The message and the data carry the code, so an assertion can tell which result got through.
     */
    private static ApiDataResult<String> result(int code) {
        ApiDataResult<String> r = new ApiDataResult<>();
        r.setCode(code);
        r.setMsg("msg " + code);
        r.setData("data " + code);
        return r;
    }

    private static TestSubscriber<String> trans(ApiDataResult<String> r) {
        TestSubscriber<String> s = new TestSubscriber<>();
        // The constructor's text becomes the message of the error raised for a null result.
        Observable.just(r).compose(new ApiDataErrorTrans<String>("empty")).subscribe(s);
        return s;
    }

    @Test
    public void apiDataErrorTransPassesOnlyTheAppsSuccessCodes() {
        // Success codes yield the data alone, not the wrapper.
        trans(result(0)).assertValue("data 0");
        trans(result(10000)).assertValue("data 10000");

        // 200 is a success only for com.ray.common's helper, not for the app's.
        TestSubscriber<String> s = trans(result(200));
        s.assertNoValues();
        // A refused code arrives as onError, and the exception keeps the result's code.
        HttpRespException e = (HttpRespException) s.getOnErrorEvents().get(0);
        assertEquals(200, e.getCode());

        // Observable.just(null) emits one null, which the transformer turns into code -1 with the
        // constructor's text.
        TestSubscriber<String> empty = trans(null);
        HttpRespException e2 = (HttpRespException) empty.getOnErrorEvents().get(0);
        assertEquals(-1, e2.getCode());
        assertEquals("empty", e2.getMsg());
    }

    /** Records what the helper shows. */
    private static class Screen implements ILoadProgressView<String>, IEmptyView {
        /**
         * Copied in showData, so later changes to the helper's own list do not alter what was
         * recorded.
         */
        List<String> shown;
        boolean hasMore;
        /**
         * 0 means no empty view is shown; showEmpty stores the type the helper picked.
         */
        short empty;

        @Override public void showRefreshing(boolean ing) { }
        @Override public void showMsg(String msg) { }
        @Override public void showData(List<String> data, boolean more) { shown = new ArrayList<>(data); hasMore = more; }
        @Override public void showLoadError(Throwable e, boolean isLoadMoreError) { }
        @Override public void showEmpty(short type) { empty = type; }
        @Override public void hideEmpty() { empty = 0; }
    }

    @Test
    public void loadMoreHelperPagesAndSortsFailures() {
        Screen screen = new Screen();
        // Each load call removes the first answer, so exactly one answer must be added before each
        // load, or remove(0) throws.
        final List<Observable<List<String>>> answers = new ArrayList<>();
        // The screen serves as both the progress view and the empty view.
        BaseLoadMoreHelper<String> helper = new BaseLoadMoreHelper<String>(screen, screen, 1, 2) {
            @Override
            protected Observable<? extends Collection<String>> load(int page, int pageSize) {
                return answers.remove(0);
            }
        };

        // A full page of two: the screen gets a and b and is told that more may follow.
        answers.add(Observable.just(new ArrayList<>(Arrays.asList("a", "b"))));
        helper.loadData();
        assertEquals(Arrays.asList("a", "b"), screen.shown);
        assertTrue(screen.hasMore);

        answers.add(Observable.just(new ArrayList<>(Arrays.asList("c"))));
        // The next page holds one item, fewer than the first; it is appended, giving a, b, c, and
        // hasMore turns false.
        helper.loadDataMore();
        assertEquals(Arrays.asList("a", "b", "c"), screen.shown);
        assertFalse("a short page is the last", screen.hasMore);

        Screen failing = new Screen();
        // Built with the two-argument constructor; only the way it sorts failures is checked.
        BaseLoadMoreHelper<String> h2 = new BaseLoadMoreHelper<String>(failing, failing) {
            @Override
            protected Observable<? extends Collection<String>> load(int page, int pageSize) {
                return answers.remove(0);
            }
        };
        // A refused connection counts as a network failure, which is empty view type 3.
        answers.add(Observable.error(new ConnectException()));
        h2.loadData();
        assertEquals(3, failing.empty);
        // The helper's own HttpRespException with code -102 is sorted as a network failure too.
        answers.add(Observable.error(new com.ray.common.ui.response.HttpRespException(-102, "timeout")));
        h2.loadData();
        assertEquals(3, failing.empty);
        // Any other code, here 500, gives type 4.
        answers.add(Observable.error(new com.ray.common.ui.response.HttpRespException(500, "server")));
        h2.loadData();
        assertEquals(4, failing.empty);
    }
}
