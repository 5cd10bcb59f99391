/*
 * Shows one paged list of topics for the tab named by the sort_id and sort_menu arguments,
 * rendered by TopicAdapter over mList. The first page is requested lazily through initData the
 * first time setUserVisibleHint reports the fragment visible, and later pages come from the scroll
 * listener set up in onViewCreated. Both paths fetch 20 rows per page with getTabDetailListData,
 * append them to mList and share page and isOver; isLoading gates the scroll path. The first page
 * refreshes the adapter after a 200 ms delay posted on a Handler created with the fragment.
 */
package com.jalvitix.catshitstar.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.adapter.TopicAdapter;
import com.jalvitix.catshitstar.base.BaseFragment;
import com.jalvitix.catshitstar.bean.TopicListBean;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 首页分页面
 */
public class SortFragment extends BaseFragment {
    private Context mContext;
    private RecyclerView rv_sort;
    private int page = 1;
    private int mId;
    private String menu;
    private int fvip;
    private int lvip;
    /**
     * Total item count from the layout manager, compared with lvip to decide when to page.
     */
    private int svip;
    private boolean isLoading;
    private boolean isOver;
    /**
     * True once the first page has been requested; a null result resets it so the next visible
     * call tries again.
     */
    private boolean isLoaded;
    /**
     * Handed to TopicAdapter by reference, so appending here and then notifying the adapter is how
     * new rows appear.
     */
    private List<Object> mList = new ArrayList<>();
    private TopicAdapter mAdapter;
    private Handler handler = new Handler();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The attached context is kept for building requests and creating the adapter.
        this.mContext = context;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Only a visible call with isLoaded false loads, so later visibility changes do not
            // request the first page again.
            if (!isLoaded) {
                initData();
            }
        }
    }

    private void initData() {
        // initData is reached only while isLoaded is false, so this flip sets it to true before
        // the request goes out.
        isLoaded = !isLoaded;
        Bundle bundle = getArguments();
        // Arguments are read again here as well as in onCreate; getArguments() must be non-null,
        // or bundle.getInt throws a NullPointerException.
        mId = bundle.getInt("sort_id");
        menu = bundle.getString("sort_menu");
        String id = mId + "";
        // The page size is passed as the string 20, matching the 20 used in the size checks of
        // both callbacks.
        HttpUtils.getObserveHeadHttpService(mContext)
                .getTabDetailListData(id, page, "20")
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                .defaultIfEmpty(null)
                .subscribe(new Action1<List<TopicListBean>>() {
                    @Override
                    public void call(List<TopicListBean> topicListBeanList) {
                        // null: the request failed, so the page is loaded again when it shows.
                        if (topicListBeanList == null) {
                            isLoaded = false;
                            return;
                        }
                        // A page of 20 rows keeps paging open; 19 or fewer mark the end.
                        if (topicListBeanList.size() < 20) {
                            isOver = true;
                        } else {
                            isOver = false;
                        }
                        mList.addAll(topicListBeanList);
                        // The adapter refresh and isLoading reset run 200 ms later on the handler,
                        // so mAdapter must have been created in onViewCreated by then.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mAdapter.notifyDataSetChanged();
                                isLoading = false;
                            }
                        }, 200);
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            mId = bundle.getInt("sort_id");
            menu = bundle.getString("sort_menu");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sort, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rv_sort = view.findViewById(R.id.rv_sort);
        mAdapter = new TopicAdapter(mContext, mList, menu, false, true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rv_sort.setAdapter(mAdapter);
        rv_sort.setLayoutManager(mLayoutManager);
        rv_sort.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager currentLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();// 获取线性布局管理器
                // Example: with 40 rows and last visible position 35, 40 - 35 = 5 meets the
                // threshold and the next page is requested.
                fvip = currentLayoutManager.findFirstVisibleItemPosition();
                lvip = currentLayoutManager.findLastVisibleItemPosition();
                svip = currentLayoutManager.getItemCount();

                // Loads the next page when five or fewer rows remain below the last visible one.
                // isLoading blocks overlapping requests, and isOver stops paging after a short
                // page.
                if ((svip - lvip <= 5) && (!isLoading) && (!isOver)) {
                    isLoading = true;
                    // page is raised before the request so the next page is fetched; the null
                    // branch below lowers it again.
                    page++;
                    HttpUtils.getObserveHeadHttpService(mContext)
                            .getTabDetailListData(mId + "", page, "20")
                            .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                            .defaultIfEmpty(null)
                            .subscribe(new Action1<List<TopicListBean>>() {
                                @Override
                                public void call(List<TopicListBean> topicListBeanList) {
                                    // null: the request failed, so the same page is asked for
                                    // again.
                                    if (topicListBeanList == null) {
                                        page--;
                                        isLoading = false;
                                        return;
                                    }
                                    if (topicListBeanList.size() < 20) {
                                        isOver = true;
                                    } else {
                                        isOver = false;
                                    }
                                    mList.addAll(topicListBeanList);
                                    // Later pages refresh the adapter at once, without the delay
                                    // used for the first page.
                                    mAdapter.notifyDataSetChanged();
                                    isLoading = false;
                                }
                            });
                }
            }
        });
    }
}
