/*
 * Shows one topic as a single RecyclerView list: an optional header bean followed by pages of list
 * items, all fetched through TopicPresenterImpl, which reports back through loadTopicDetailData
 * and loadTopicListData. The intent's type picks the flow. Types 3 and 4 fetch only the first list
 * page and keep a fixed app bar. Other types fetch the detail first, size its header image to the
 * screen width, then fetch list pages on scroll, and turn the app bar white once the header
 * scrolls away. initNetData reads tv_title_topic, so initView must have run before it.
 */
package com.jalvitix.catshitstar.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.adapter.TopicAdapter;
import com.jalvitix.catshitstar.bean.TopicDetailBean;
import com.jalvitix.catshitstar.bean.TopicListBean;
import com.jalvitix.catshitstar.presenter.TopicPresenterImpl;
import com.jalvitix.catshitstar.utils.BarUtils;
import com.jalvitix.catshitstar.utils.FlymeStatusbarColorUtils;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.SizeUtils;
import com.jalvitix.catshitstar.view.ITopicView;

import java.util.ArrayList;
import java.util.List;

public class TopicActivity extends BaseActivity implements ITopicView {


    public static final String TAG = "TopicActivity";

    /**
     * Shared with mAdapter and mutated here, so every change needs a notify. The detail bean, if
     * any, goes in first, so it sits at index 0 ahead of the TopicListBean items.
     */
    private List<Object> mList;

    private ImageView iv_app_bar_back;

    private TextView tv_title_topic;

    private ImageView iv_shadow_topic;

    private String id;

    private String text;
    /**
     * Defaults to 0 when the extra is absent. Values 3 and 4 select the list-only flow; 2 also
     * changes the initial app bar styling.
     */
    private int type;

    private Context mContext;

    private TopicPresenterImpl mPresenter;

    private LinearLayoutManager layoutManager;

    /**
     * One-based page number. It is incremented before each further request, so the next call asks
     * for page + 1.
     */
    int page = 1;

    private TopicAdapter mAdapter;

    private RecyclerView rv_topic_detail;

    /**
     * Set once a page returns fewer than 10 items, which stops further paging.
     */
    private boolean isOver;

    /**
     * Blocks a second page request while one is pending. loadTopicListData clears it only for
     * pages after the first.
     */
    private boolean isLoading;

    /**
     * Records whether the app bar is in its white state, so the restyling below runs only when the
     * scroll crosses flag, not on every scroll event.
     */
    private boolean isVisible;

    /**
     * Scroll distance in pixels at which the app bar switches style.
     */
    private int flag;

    private int fvip;

    private int lvip;

    private int svip;
    /**
     * Running sum of dy since the list was created, used as the current scroll offset.
     */
    private int distance;
    private RelativeLayout app_bar;
    private ImageView iv_state_bar;
    private String title;

    public TopicActivity() {
        // The activity serves as its own Context for the helpers and the presenter.
        mContext = this;
    }

    @Override
    public void setContent() {
        setContentView(R.layout.activity_topic);

    }

    @Override
    public void getIntentData() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        text = intent.getStringExtra("text");
        type = intent.getIntExtra("type", 0);
    }

    @Override
    public void initView() {

        iv_state_bar = (ImageView) findViewById(R.id.iv_state_bar);
        MyUtils.setViewSize(iv_state_bar,  ViewGroup.LayoutParams.MATCH_PARENT, BarUtils.getStatusBarHeight(mContext));

        // Initial threshold: a 188dp header minus the status bar and a 56dp bar. For example, a
        // 24dp status bar gives 108dp, which is 324px at density 3. It is recomputed once the
        // header image loads.
        flag = SizeUtils.dip2px(mContext, 188 - (SizeUtils.px2dip(mContext, BarUtils.getStatusBarHeight(mContext)) + 56));

        mList = new ArrayList<>();
        if (type == 3) {
            mAdapter = new TopicAdapter(mContext, mList, "", true, false);
            iv_state_bar.setVisibility(View.GONE);
        } else {
            mAdapter = new TopicAdapter(mContext, mList, "", false, false);
            //设置状态栏全透明
            BarUtils.setTransparent(this);
            //设置状态栏字体颜色
            FlymeStatusbarColorUtils.setStatusBarDarkIcon(this, false);
        }

        layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);

        rv_topic_detail = (RecyclerView) findViewById(R.id.rv_topic_detail);
        rv_topic_detail.setHasFixedSize(true);
        rv_topic_detail.setLayoutManager(layoutManager);
        rv_topic_detail.setAdapter(mAdapter);

        // The views touched in this listener are looked up further down in initView. Scroll
        // callbacks only arrive after that, so they are assigned in time.
        rv_topic_detail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                distance += dy;
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                fvip = layoutManager.findFirstVisibleItemPosition();
                lvip = layoutManager.findLastVisibleItemPosition();
                svip = layoutManager.getItemCount();
                // Types 3 and 4 load a single page and keep a fixed bar, so both paging and
                // restyling are skipped for them.
                if (type != 3 && type != 4) {
                    // Fires when five or fewer items remain past the last visible one. For
                    // example, 20 items with the last visible at position 15 gives 5, so page 2 is
                    // requested.
                    if ((svip - lvip) <= 5 && !isLoading && !isOver) {
                        isLoading = true;
                        page = page + 1;
                        mPresenter.getTopicListData(id, page, "10", type);
                    }

                    if (distance > flag && !isVisible) {
                        iv_shadow_topic.setVisibility(View.VISIBLE);
                        app_bar.setBackgroundColor(Color.WHITE);
                        iv_app_bar_back.setImageResource(R.drawable.ic_back_black);
                        tv_title_topic.setTextColor(Color.BLACK);
                        tv_title_topic.setVisibility(View.VISIBLE);
                        isVisible = true;
                        BarUtils.setTranslucent((Activity) mContext, 112);
                        iv_state_bar.setVisibility(View.VISIBLE);
                    } else if (distance <= flag && isVisible) {
                        iv_shadow_topic.setVisibility(View.GONE);
                        app_bar.setBackgroundColor(Color.TRANSPARENT);
                        iv_app_bar_back.setImageResource(R.drawable.ic_back_white);
                        tv_title_topic.setTextColor(Color.WHITE);
                        tv_title_topic.setVisibility(View.INVISIBLE);
                        isVisible = false;
                        BarUtils.setTranslucent((Activity) mContext, 0);
                        iv_state_bar.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });

        iv_app_bar_back = (ImageView) findViewById(R.id.app_bar_back);
        iv_app_bar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_title_topic = (TextView) findViewById(R.id.tv_title_topic);
        iv_shadow_topic = (ImageView) findViewById(R.id.iv_shadow_topic);
        app_bar = (RelativeLayout) findViewById(R.id.app_bar);

        // With a non-transparent bar over the list, the list is pushed down 56dp so the bar does
        // not cover its first item.
        if (type == 3 || type == 4) {
            iv_shadow_topic.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rv_topic_detail.getLayoutParams();
            params.setMargins(0, SizeUtils.dip2px(mContext, 56), 0, 0);
        }

        // Type 2 starts with a transparent bar and white title and icon over the header image. The
        // scroll listener later swaps these to their dark versions.
        if (type == 2) {
            iv_shadow_topic.setVisibility(View.GONE);
            app_bar.setBackgroundColor(Color.TRANSPARENT);
            tv_title_topic.setTextColor(Color.WHITE);
            iv_app_bar_back.setImageResource(R.drawable.ic_back_white);
        }

    }

    @Override
    public void initNetData() {
        mPresenter = new TopicPresenterImpl(mContext, this);
        if (type == 3 || type == 4) {
            if (type == 3) {
                tv_title_topic.setVisibility(View.VISIBLE);
            }
            // Uses the fixed fallback title when no text extra was passed.
            if (TextUtils.isEmpty(text)) {
                tv_title_topic.setText("专题");
            } else {
                tv_title_topic.setText(text);
            }
            mPresenter.getTopicListData(id, page, "10", type);
        } else {
            // Only the detail is requested here; the first list page follows from
            // loadTopicDetailData once the header image has loaded or failed.
            mPresenter.getTopicDetailData(id, type);
        }
    }

    @Override
    public void onFinished() {

    }

    @Override
    public void loadTopicDetailData(final TopicDetailBean detailBean) {
        // The type is stamped onto the bean before it goes into the shared list for the adapter.
        detailBean.setType(type);
        title = detailBean.getTitle();
        if (TextUtils.isEmpty(title)) {
            tv_title_topic.setText("专题");
        } else {
            tv_title_topic.setText(title);
        }
        Glide.with(TopicActivity.this).asBitmap()
                .load(detailBean.getMainPicPath() + "?x-oss-process=image/resize,w_720")
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        int width = resource.getWidth();
                        int height = resource.getHeight();
                        int deviceWidth = MyUtils.getDeviceWidth((Activity) mContext);
                        // Scales the image height to the device width at the same aspect ratio.
                        // For example, a 720x480 image on a 1080px-wide screen gives 720px.
                        int contentHeight = height * deviceWidth / width;
                        // The threshold becomes the scaled header height minus the status bar and
                        // the 56dp bar, converted through dp back to px.
                        flag = SizeUtils.dip2px(mContext, SizeUtils.px2dip(mContext, contentHeight) - (SizeUtils.px2dip(mContext, BarUtils.getStatusBarHeight(mContext)) + 56));
                        detailBean.setWidth(deviceWidth);
                        detailBean.setHeight(contentHeight);

                        // The header is added before the first page is requested, so it precedes
                        // all list items.
                        mList.add(detailBean);
                        mPresenter.getTopicListData(id, page, "10", type);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // On failure the header is still added, but without a size, and flag keeps
                        // its initial value.
                        mList.add(detailBean);
                        mPresenter.getTopicListData(id, page, "10", type);
                    }
                });
    }

    @Override
    public void loadTopicListData(List<TopicListBean> topicListBeanList) {
        mList.addAll(topicListBeanList);
        mAdapter.notifyDataSetChanged();
        // The first page is never started by the scroll listener, so only later pages need the
        // loading guard released.
        if (page != 1) {
            isLoading = false;
        }
        // A short page, including an empty one, means there is nothing further. The 10 matches the
        // page size passed to the presenter.
        if (topicListBeanList.size() < 10) {
            isOver = true;
        }
    }
}
