/*
 * Shows a paged list of topic briefs under two order tabs and loads more as the user nears the end
 * of the list. The paging state (page, isLoading, isOver) is shared by the scroll listener and
 * loadTopics, and switchSort resets it together with the list and the adapter. With a label,
 * initNetData first resolves the sort id from the sort list and then loads the first page. Without
 * a label, sortId stays empty and topics of every sort are loaded.
 */
package com.jalvitix.catshitstar.activity;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.adapter.DailyTopicAdapter;
import com.jalvitix.catshitstar.bean.DailyTopicItemBean;
import com.jalvitix.catshitstar.bean.TopicSortBean;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.functions.Action1;

/**
 * The full topic list, paged by topic/getTopicBriefingInfoList. Extra "flag" picks the first tab:
 * 0 (default) newest topics, 1 hottest. Extra "label" is a topic sort name: the list is then
 * limited to the sort of that name (looked up in topic/getTopicSortList) and titled with it.
 */
public class DailyTopicActivity extends BaseActivity {
    /**
     * These values are sent to the server as the order type.
     */
    private static final int SORT_NEW = 1;
    private static final int SORT_HOT = 2;
    private static final int PAGE_SIZE = 20;

    private ImageView iv_back;
    private TextView tv_title, tv_new, tv_hot;
    private RecyclerView rv_topic;
    private LinearLayoutManager mLayoutManager;
    private DailyTopicAdapter mAdapter;
    private List<DailyTopicItemBean> mList = new ArrayList<>();

    private int sortType = SORT_NEW;
    /**
     * Empty means no sort filter; it also stays empty when no sort name matches the label.
     */
    private String sortId = "";
    private String label;
    private int page = 1;
    /**
     * Raised before each request and cleared when it ends, so scroll events do not start a second
     * request while one is running.
     */
    private boolean isLoading;
    /**
     * Raised once a page comes back shorter than PAGE_SIZE; no further pages are requested until
     * switchSort resets it.
     */
    private boolean isOver;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_daily_topic);
    }

    @Override
    public void getIntentData() {
        // Any flag other than 1, including a missing one, means newest.
        sortType = getIntent().getIntExtra("flag", 0) == 1 ? SORT_HOT : SORT_NEW;
        label = getIntent().getStringExtra("label");
    }

    @Override
    public void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back_daily_topic);
        tv_title = (TextView) findViewById(R.id.tv_daily_topic_title);
        tv_new = (TextView) findViewById(R.id.tv_topic_new);
        tv_hot = (TextView) findViewById(R.id.tv_topic_hot);
        rv_topic = (RecyclerView) findViewById(R.id.rv_daily_topic);

        if (!TextUtils.isEmpty(label)) {
            tv_title.setText("#" + label);
        }

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchSort(SORT_NEW);
            }
        });
        tv_hot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchSort(SORT_HOT);
            }
        });
        showTabs();

        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rv_topic.setLayoutManager(mLayoutManager);
        rv_topic.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The next page is asked for when six rows are left below the last visible one.
                int last = mLayoutManager.findLastVisibleItemPosition();
                // Example: with 20 items and the last visible row at index 14, 20 - 14 = 6 rows
                // are left, so page 2 is requested.
                if (mLayoutManager.getItemCount() - last <= 6 && !isLoading && !isOver) {
                    page++;
                    loadTopics();
                }
            }
        });
        setAdapter();
    }

    @Override
    public void initNetData() {
        if (TextUtils.isEmpty(label)) {
            loadTopics();
            return;
        }
        HttpUtils.getObserveHeadHttpService(mContext)
                .getTopicSortList()
                .compose(RxTransformerHelper.<List<TopicSortBean>>verifyBasicBusiness(mContext))
                .subscribe(new Action1<List<TopicSortBean>>() {
                    @Override
                    public void call(List<TopicSortBean> sorts) {
                        if (sorts != null) {
                            for (TopicSortBean sort : sorts) {
                                // An exact match on the sort name is needed, and the first match
                                // wins.
                                if (label.equals(sort.getSortName())) {
                                    sortId = sort.getId();
                                    break;
                                }
                            }
                        }
                        // Loads even when no sort matched, which gives the unfiltered list.
                        loadTopics();
                    }
                });
    }

    /**
     * The newest list marks its first topic as new, so the adapter is made again for each tab.
     */
    private void setAdapter() {
        mAdapter = new DailyTopicAdapter(mContext, mList, sortType == SORT_NEW);
        rv_topic.setAdapter(mAdapter);
    }

    private void switchSort(int type) {
        // Tapping the tab that is already active does nothing, so the list is not reloaded.
        if (type == sortType) {
            return;
        }
        sortType = type;
        showTabs();
        // Paging is reset and the list emptied before the new adapter is set, so the new tab
        // starts from page 1 with none of the old rows.
        page = 1;
        isOver = false;
        mList.clear();
        setAdapter();
        loadTopics();
    }

    private void showTabs() {
        tv_new.setTextColor(sortType == SORT_NEW ? Color.parseColor("#FE4F6D") : Color.parseColor("#333333"));
        tv_hot.setTextColor(sortType == SORT_HOT ? Color.parseColor("#FE4F6D") : Color.parseColor("#333333"));
    }

    private void loadTopics() {
        isLoading = true;
        // The tab at send time is kept, so a late reply can be checked against the current tab.
        final int requestSort = sortType;
        HttpUtils.getObserveHeadHttpService(mContext)
                .getTopicBriefingInfoListData(page, PAGE_SIZE, sortType, sortId)
                .compose(RxTransformerHelper.<List<DailyTopicItemBean>>verifyBasicBusiness(mContext))
                .subscribe(new Subscriber<List<DailyTopicItemBean>>() {
                    @Override
                    public void onCompleted() {
                        // Also reached when a failed reply was filtered out before onNext.
                        isLoading = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        isLoading = false;
                    }

                    @Override
                    public void onNext(List<DailyTopicItemBean> list) {
                        // A reply for a tab the user has already left is dropped.
                        if (requestSort != sortType || list == null) {
                            return;
                        }
                        // Example: a page of 20 items means more may follow; a page of 13 means it
                        // was the last one.
                        isOver = list.size() < PAGE_SIZE;
                        // Pages are appended, never replaced; only switchSort clears the list.
                        mList.addAll(list);
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }
}
