/*
 * Shows the SKU items of one topic as a two-column grid under a header picture, loading them page
 * by page from the server. The id, picture URL and title arrive as intent extras. initNetData
 * fetches page `page` of `pageSize` items and appends it to mList, creating the grid adapter on
 * the first non-empty page. A scroll listener starts the next request as the end nears and hides
 * or shows the app bar by the first visible position. isLoading and isLoadOver stop the listener
 * from firing during a request or after the last page.
 */
package com.jalvitix.catshitstar.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.adapter.SkuListAdapter;
import com.jalvitix.catshitstar.bean.SkuInfoBean;
import com.jalvitix.catshitstar.utils.GlideUtils;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;
import com.jalvitix.catshitstar.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Desc:    sku话题
 */

public class SkuTopicActivity extends BaseActivity {

    public static final String TAG = "SkuTopicActivity";
    private Context mContext = this;
    private XRecyclerView xRecyclerView;
    private RelativeLayout app_bar;
    private ImageView app_bar_back;
    private TextView tv_title_topic;
    /**
     * One-based page number, increased before each next-page request.
     */
    private int page = 1;
    /**
     * A reply with fewer items than this marks the last page.
     */
    private int pageSize = 20;
    private String id,imgUrl,title;
    /**
     * First and last visible positions and the item count from the latest scroll.
     */
    private int fvip, lvip, svip;
    /**
     * Set once a short page arrives; after that no further page is requested.
     */
    private boolean isLoadOver;
    private boolean isLoading;
    /**
     * All items loaded so far; the adapter is given this list and notified after each append.
     */
    private List<SkuInfoBean> mList = new ArrayList<>();

    @Override
    public void setContent() {
        setContentView(R.layout.activity_sku_topic);
    }

    @Override
    public void getIntentData() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        imgUrl = intent.getStringExtra("imgUrl");
        title = intent.getStringExtra("title");
    }

    @Override
    public void initView() {
        // Inflated with the content view as parent only for layout parameters; it is attached as
        // the list header further down.
        View header = LayoutInflater.from(this).inflate(R.layout.item_topic_detail,
                (ViewGroup) findViewById(android.R.id.content), false);

        app_bar_back = (ImageView) findViewById(R.id.app_bar_back);
        tv_title_topic = (TextView) findViewById(R.id.tv_title_topic);
        app_bar = (RelativeLayout) findViewById(R.id.app_bar);

        // Falls back to a fixed title when no title extra was given.
        if (!TextUtils.isEmpty(title)){
            tv_title_topic.setText(title);
        }else {
            tv_title_topic.setText("专题");
        }
        app_bar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SkuTopicActivity.this.onBackPressed();
            }
        });
        GlideUtils.loadImgWithHolder(mContext,imgUrl, (ImageView) header.findViewById(R.id.iv_topic_detail));

        xRecyclerView = (XRecyclerView) findViewById(R.id.xrv_topic_detail);
        xRecyclerView.addHeaderView(header);
        // Both pull-to-refresh and the built-in load-more are turned off; paging is driven by the
        // scroll listener below.
        xRecyclerView.setPullRefreshEnabled(false);
        xRecyclerView.setLoadingMoreEnabled(false);

        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Requests the next page unless the last page has already arrived.
                if (!isLoadOver){
                    page++;
                    initNetData();
                    ToastUtils.showShort(mContext,"开始分页");
                }
            }
        });

        xRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


                // The cast relies on the GridLayoutManager installed when the first page arrived.
                GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                fvip = layoutManager.findFirstVisibleItemPosition();
                lvip = layoutManager.findLastVisibleItemPosition();
                svip = layoutManager.getItemCount();

                // Loads the next page when the last visible position is 4 or fewer short of the
                // item count, for example count 22 and last visible 18 or later. isLoading stops a
                // repeat while a request is open.
                if (svip - lvip <= 4 && !isLoading && !isLoadOver) {
                    isLoading = true;
                    page++;
                    initNetData();
                }

                // Hides the app bar when the first visible position becomes 1 and shows it again
                // at 2. Each branch also checks the current state, so the visibility changes only
                // once per crossing.
                if (fvip == 1 && app_bar.getVisibility() == View.VISIBLE) {
                    app_bar.setVisibility(View.GONE);
                } else if (fvip == 2 && app_bar.getVisibility() == View.GONE) {
                    app_bar.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void initNetData() {
        // Requests the current page for this id; a reply with items is appended to mList.
        HttpUtils.getObserveHeadHttpService(mContext).getSkuListData(id,page,pageSize)
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        // A failed request completes with no page: step back so the failed page is
                        // requested again on the next scroll.
                        if (isLoading) {
                            page--;
                            isLoading = false;
                        }
                    }
                })
        .subscribe(new Action1<List<SkuInfoBean>>() {
            @Override
            public void call(List<SkuInfoBean> skuInfoBeen) {

                // Ends the list's load-more state before the reply is examined.
                xRecyclerView.loadMoreComplete();
                // Example: with pageSize 20, a reply of 12 items, or of none, sets isLoadOver, so
                // no more pages are requested.
                if (skuInfoBeen.size() < pageSize){
                    isLoadOver = true;
                }
                if (skuInfoBeen.size() != 0){
                    mList.addAll(skuInfoBeen);
                    // The first non-empty page installs the two-column layout and an adapter over
                    // mList; later pages only notify that adapter.
                    if (xRecyclerView.getAdapter() == null) {

                        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
                        SkuListAdapter adpater = new SkuListAdapter(mContext, mList);
                        xRecyclerView.setLayoutManager(layoutManager);
                        xRecyclerView.setAdapter(adpater);
                    } else {
                        xRecyclerView.getAdapter().notifyDataSetChanged();
                    }
                }

                // Cleared when a response arrives (or the request fails), so the scroll trigger
                // stays blocked until then.
                isLoading = false;
            }
        });
    }
}
