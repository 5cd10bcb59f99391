/*
 * Shows paged search results for the keyword and tag passed in the intent. initNetData picks the
 * presenter call from the tag. The scroll listener calls loadNextPage near the end of the list,
 * and typed searches restart at page 1 with tag "all". loadSearchResult either replaces the list
 * on page 1 or appends later pages, and onFailed undoes a page step. page, isLoadingData and
 * isOver are shared between these paths; they keep one request going at a time and stop paging
 * after a short page.
 */
package com.jalvitix.catshitstar.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.adapter.SearchResultAdapter;
import com.jalvitix.catshitstar.bean.SearchBean;
import com.jalvitix.catshitstar.presenter.SearchDetailPresenterImpl;
import com.jalvitix.catshitstar.utils.ToastUtils;
import com.jalvitix.catshitstar.view.ISearchDetailView;

import java.util.ArrayList;
import java.util.List;

public class SearchDetailActivity extends BaseActivity implements ISearchDetailView {
    
    public static final String TAG = "SearchDetailActivity";
    
    private ImageView iv_search_back;
    private ImageView iv_search;
    private EditText et_search_detail;
    private RecyclerView rv_search;
    private Context mContext = this;
    /**
     * Holds SearchBean results, or the single string "EMPTY" when the first page is empty. The
     * adapter is given this same list, so appended items show after notifyDataSetChanged.
     */
    private List<Object> mList = new ArrayList<>();
    private SearchResultAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private int lastVisibleItemPosition;
    /**
     * Page number of the latest request. It is raised before a scroll load, lowered again by
     * onFailed and reset to 1 by a typed search.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * True while a request started by a scroll or a typed search is pending. The first load from
     * initNetData does not set it.
     */
    private boolean isLoadingData;
    /**
     * Set once a page comes back shorter than pageSize; it stops scroll loads until a typed search
     * clears it.
     */
    private boolean isOver = false;
    private String keywords;
    private String tag;
    private String title;
    private SearchDetailPresenterImpl mPresenter;
    private int totalItemCount;
    private TextView tv_event_goods;
    private LinearLayout ll_container_search;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_search_detail);
    }

    @Override
    public void getIntentData() {
        Intent intent = getIntent();
        keywords = intent.getStringExtra("KEYWORDS");
        tag = intent.getStringExtra("TAG");
        title = intent.getStringExtra("TITLE");
    }

    @Override
    public void initView() {
        mPresenter = new SearchDetailPresenterImpl(mContext, this);
        iv_search_back = (ImageView) findViewById(R.id.iv_search_back);
        iv_search = (ImageView) findViewById(R.id.iv_search);
        et_search_detail = (EditText) findViewById(R.id.et_search_detail);
        rv_search = (RecyclerView) findViewById(R.id.rv_search);
        tv_event_goods = (TextView) findViewById(R.id.tv_event_goods);
        ll_container_search = (LinearLayout) findViewById(R.id.ll_container_search);

        // The "coup" tag swaps the search box for a title bar, which shows the intent's TITLE when
        // one is given.
        if (tag.equals("coup")) {
            tv_event_goods.setVisibility(View.VISIBLE);
            ll_container_search.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(title)) {
                tv_event_goods.setText(title);
            }
        }

        rv_search.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                totalItemCount = manager.getItemCount();
                lastVisibleItemPosition = manager.findLastVisibleItemPosition();
                // Fires once 5 or fewer items remain past the last visible one;
                // isLoadingData and isOver guard against repeat or extra loads.
                if ((totalItemCount - lastVisibleItemPosition) <= 5) {
                    if (!isLoadingData && !isOver) {
                        isLoadingData = true;
                        loadNextPage();
                    }
                }
            }
        });

        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String curKeywords = et_search_detail.getEditableText() + "";
                if (!TextUtils.isEmpty(curKeywords)) {
                    // A new typed search restarts at page 1 and clears isOver. The old results
                    // stay on screen until the page-1 answer replaces them.
                    keywords = curKeywords;
                    page = 1;
                    isOver = false;
                    isLoadingData = true;
                    // Typed searches always use "all", whatever tag opened the screen, and so do
                    // their later pages.
                    tag = "all";
                    mPresenter.getSearchResult(keywords, "all", page, pageSize);
                } else {
                    ToastUtils.showShort(mContext, "请输入搜索内容");
                }
            }
        });
        // The box starts with the keyword this screen was opened with.
        et_search_detail.setText(keywords);
        et_search_detail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    String curKeywords = et_search_detail.getEditableText() + "";
                    if (!TextUtils.isEmpty(curKeywords)) {
                        keywords = curKeywords;
                        page = 1;
                        isOver = false;
                        isLoadingData = true;
                        tag = "all";
                        mPresenter.getSearchResult(keywords, "all", page, pageSize);
                    } else {
                        ToastUtils.showShort(mContext, "请输入搜索内容");
                    }
                    return true;
                }
                return false;
            }
        });
        iv_search_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * page is raised before the request, so initNetData asks for the next page; onFailed lowers it
     * if the request fails.
     */
    private void loadNextPage() {
        page++;
        initNetData();
    }

    @Override
    public void initNetData() {
        // The tag picks the endpoint on the first load and on every later page; a typed search
        // sets it to "all".
        switch (tag) {
            case "all":
                //全文检索
                mPresenter.getSearchResult(keywords, "all", page, pageSize);
                break;
            case "key":
                //关键字返回结果
                mPresenter.getSearchResult(keywords, "key", page, pageSize);
                break;
            case "coup":
                //优惠券搜索
                mPresenter.getCoupSearchResult(keywords, page, pageSize);
                break;
            case "sort":
                //有用的搜索--检索分类
                mPresenter.getSearchResult(keywords, "sort", page, pageSize);
                break;
            default:
                mPresenter.getSearchResult(keywords, "all", page, pageSize);
                break;
        }
    }

    @Override
    public void loadSearchResult(List<SearchBean> list) {
        //返回的数据，要么为空，要么数据长度为pageSize,否则就是最后一页
        if (list.size() < pageSize) {
            isOver = true;
        }
        if (list.size() != 0) {
            // Page 1 replaces the old results and sets a new adapter and layout manager, so a new
            // typed search starts from the top.
            if (page == 1) {
                mList.clear();
                mList.addAll(list);
                mAdapter = new SearchResultAdapter(mList, mContext, false);
                mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                rv_search.setAdapter(mAdapter);
                rv_search.setLayoutManager(mLayoutManager);
            } else {
                mList.addAll(list);
                // Later pages are appended to the same list the adapter holds, and the whole list
                // is redrawn.
                mAdapter.notifyDataSetChanged();
            }
        } else {
            // An empty later page changes nothing but isOver. An empty first page shows the
            // "EMPTY" item and asks the presenter for recommended articles.
            if (page == 1) {
                mList.clear();
                mList.add("EMPTY");
                // isOver is already set by the empty list, so no scroll load follows from this
                // page value.
                page = 0;
                mAdapter = new SearchResultAdapter(mList, mContext, false);
                mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                rv_search.setAdapter(mAdapter);
                rv_search.setLayoutManager(mLayoutManager);
                mPresenter.getRecommendArticle();
            }
        }
        // Cleared after every answer, empty or not, so the scroll listener can ask for the next
        // page.
        isLoadingData = false;
    }

    @Override
    public void onFailed() {
        // A page asked for by a scroll or a typed search steps back, so the next scroll asks for
        // it again.
        if (isLoadingData) {
            // For example, a scroll that raised page from 2 to 3 and failed drops it back to 2, so
            // the next scroll asks for page 3 again. A failed first load from initNetData leaves
            // page unchanged, because isLoadingData is false then.
            page--;
            isLoadingData = false;
        }
    }

    @Override
    public void loadRecommendArticle(SearchBean bean) {
    }
}
