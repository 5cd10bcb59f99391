/*
 * Shows one category's topics as a vertical list that is loaded page by page from the topic
 * briefing service. onCreate reads the arguments that pick the sort type, the category id and
 * whether the adapter shows a first tag. onViewCreated wires up the list and starts the first load
 * when the list is empty. Both scroll loads and refreshData go through initNetData, which appends
 * each page to the shared mList (or replaces it on refresh) and notifies the adapter. The
 * isLoadding and isOver flags keep scrolling from requesting overlapping pages or pages past the
 * last one.
 */
package com.jalvitix.catshitstar.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.adapter.DailyTopicAdapter;
import com.jalvitix.catshitstar.base.BaseFragment;
import com.jalvitix.catshitstar.bean.DailyTopicItemBean;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class TopicFragment extends BaseFragment {
    private RecyclerView rv_topic;
    private Context mContext;
    private List<DailyTopicItemBean> mList = new ArrayList<>();
    private DailyTopicAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Position of the last visible item, refreshed on each scroll event.
     */
    private int lvip;
    private int itemCount;//总条数
    /**
     * Page number sent to the service, starting at 1; it is incremented before a scroll load and
     * set back to 1 on refresh.
     */
    private int page = 1;
    private int sortType = 1;
    private String sortId;
    /**
     * True while a request is in flight; it blocks scroll loads so the same page is not requested
     * twice.
     */
    private boolean isLoadding;
    /**
     * Set when a page comes back with fewer than 20 items, so scroll loading stops until a full
     * page arrives again.
     */
    private boolean isOver;
    private boolean needFirstTag;
    private int pageSize = 20;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            // Missing keys fall back to sort type 1, an empty category id and no tag.
            sortType = arguments.getInt("sort_type", 1);
            sortId = arguments.getString("sort_id", "");
            needFirstTag = arguments.getBoolean("need_tag", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_topic, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getActivity();

        rv_topic = (RecyclerView) view.findViewById(R.id.rv_topic);
        mAdapter = new DailyTopicAdapter(mContext, mList, needFirstTag);
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rv_topic.setAdapter(mAdapter);
        rv_topic.setLayoutManager(mLayoutManager);
        rv_topic.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lvip = mLayoutManager.findLastVisibleItemPosition();
                itemCount = mLayoutManager.getItemCount();
                //loadding视线上 剩余6条数据时加载下一页数据
                if (itemCount - lvip <= 6 && !isLoadding && !isOver) {
                    // For example, with 20 items loaded and item 14 the last visible, 20 - 14 = 6
                    // meets the threshold and page 2 is requested.
                    page++;
                    initNetData(false);
                }
            }
        });

        // mList outlives a recreated view as long as the fragment instance lives, so an existing
        // list is shown again without a new request.
        if (mList.isEmpty()) {
            initNetData(false);
        }
    }

    /**
     * needClear true means a refresh: page 1 is fetched and, once it arrives, replaces the list
     * instead of extending it.
     */
    public void initNetData(final boolean needClear) {
        isLoadding = true;
        if (needClear) {
            page = 1;
        }
        HttpUtils.getObserveHeadHttpService(mContext)
                .getTopicBriefingInfoListData(page, pageSize, sortType, sortId)
                .compose(RxTransformerHelper.<List<DailyTopicItemBean>>verifyBasicBusiness(mContext))
                .subscribe(new Subscriber<List<DailyTopicItemBean>>() {
                    @Override
                    public void onCompleted() {
                        // Still loading here means the transformer passed no page on: the
                        // request failed, so the same page is asked for again.
                        if (isLoadding && !needClear && page > 1) {
                            page--;
                        }
                        isLoadding = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(List<DailyTopicItemBean> list) {
                        // A page shorter than 20 marks the end of the data; a full page keeps
                        // loading open.
                        if (list.size() < 20) {
                            isOver = true;
                        } else {
                            isOver = false;
                        }
                        // Old items are dropped only after the new page has arrived, so a refresh
                        // that delivers nothing keeps the current list on screen.
                        if (needClear) {
                            mList.clear();
                        }
                        mList.addAll(list);
                        mAdapter.notifyDataSetChanged();
                        // isLoadding is cleared here and in onCompleted, so a failed request
                        // does not stop scrolling from loading another page.
                        isLoadding = false;
                    }
                });
    }

    public void refreshData() {
        initNetData(true);
    }

    /**
     * Jumps without animation to the first item; rv_topic is assigned in onViewCreated, so the
     * view must already exist.
     */
    public void ScrollToTop() {
        rv_topic.scrollToPosition(0);
    }
}
