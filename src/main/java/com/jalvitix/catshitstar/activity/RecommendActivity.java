/*
 * Shows recommended items in a three-column grid, loaded page by page. The scroll listener asks
 * initNetData for the next page when the last visible item nears the end of the list. isLoadding
 * guards it against overlapping requests, and isOver stops it once a short page arrives. Each
 * reply is appended to mList and the whole adapter refreshed, and tapping a cell opens H5Activity
 * with that item's url.
 */
package com.jalvitix.catshitstar.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.bean.RecommendBean;
import com.jalvitix.catshitstar.utils.GlideUtils;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

public class RecommendActivity extends BaseActivity {

    private Context mContext = this;
    private ImageView iv_back;
    private RecyclerView rv_recommend_list;
    private RecyclerView.Adapter<RecommendActivity.MyViewHolder> mAdapter;
    private List<RecommendBean> mList = new ArrayList<>();
    private GridLayoutManager mLayoutManager;
    /**
     * Last visible position and total item count, both refreshed on each scroll callback.
     */
    private int lvip;
    private int itemCount;
    /**
     * Set before a page request is made and cleared when the request succeeds or fails, so a
     * failed page can be requested again.
     */
    private boolean isLoadding;
    /**
     * Set when a page returns fewer than pageSize items, which stops further page requests.
     */
    private boolean isOver;
    private int page = 1;
    /**
     * 21 items fill exactly seven rows of the three-column grid.
     */
    private int pageSize = 21;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_recommend);
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        rv_recommend_list = (RecyclerView) findViewById(R.id.rv_recommend_list);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mAdapter = new RecyclerView.Adapter<RecommendActivity.MyViewHolder>() {
            @NonNull
            @Override
            public RecommendActivity.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
                View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_recommend_layout, viewGroup, false);
                return new MyViewHolder(inflate);
            }

            @Override
            public void onBindViewHolder(@NonNull RecommendActivity.MyViewHolder myViewHolder, int i) {
                RecommendBean dataBean = mList.get(i);
                myViewHolder.setData(dataBean);
            }

            @Override
            public int getItemCount() {
                return mList.size();
            }
        };
        mLayoutManager = new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
        rv_recommend_list.setAdapter(mAdapter);
        rv_recommend_list.setLayoutManager(mLayoutManager);
        rv_recommend_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lvip = mLayoutManager.findLastVisibleItemPosition();
                itemCount = mLayoutManager.getItemCount();
                //两个条件，下面有6个item的时候加载更多，没加载完之前不再执行其他请求
                if (itemCount - lvip <= 6) {
                    if (!isLoadding && !isOver) {
                        // The page number advances before the request is made; doOnCompleted steps
                        // it back if no page arrived.
                        page++;
                        isLoadding = true;
                        initNetData();
                    }
                }
            }
        });
    }

    @Override
    public void initNetData() {
        // Called once for page 1 and then again by the scroll listener with page already advanced;
        // requests page and pageSize.
        HttpUtils.getObserveHeadHttpService(mContext).getGoodsRecommendListData(page, pageSize)
                .compose(RxTransformerHelper.<List<RecommendBean>>verifyBasicBusiness(mContext))
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        // A failed request completes with no page: step back so the failed page is
                        // requested again on the next scroll.
                        if (isLoadding) {
                            page--;
                            isLoadding = false;
                        }
                    }
                })
                .subscribe(new Action1<List<RecommendBean>>() {
                    @Override
                    public void call(List<RecommendBean> recommendListBean) {
                        // Example: with pageSize 21, a reply of 14 items sets isOver, while a full
                        // reply of 21 keeps loading allowed.
                        if (recommendListBean.size() < pageSize) {
                            isOver = true;
                        } else {
                            isOver = false;
                        }
                        // Appends rather than replaces, so earlier pages stay in the grid;
                        // notifyDataSetChanged redraws all of it.
                        mList.addAll(recommendListBean);
                        mAdapter.notifyDataSetChanged();
                        // Clearing the flag here, before completion runs, keeps doOnCompleted from
                        // stepping page back after a success.
                        isLoadding = false;
                    }
                });
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {

        private ShapedImageView iv_recommend_pic;
        private TextView tv_recommend_title;

        public MyViewHolder(View view) {
            super(view);
            iv_recommend_pic = (ShapedImageView) view.findViewById(R.id.iv_recommend_pic);
            tv_recommend_title = (TextView) view.findViewById(R.id.tv_recommend_title);
        }

        public void setData(final RecommendBean dataBean) {
            String coverPicPath = dataBean.getCoverPicPath();
            String title = dataBean.getTitle();
            GlideUtils.loadImgWithHolder(mContext, coverPicPath, iv_recommend_pic);
            // An empty title leaves the TextView with whatever text it already holds.
            if (!TextUtils.isEmpty(title)) {
                tv_recommend_title.setText(title);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The item url is passed both as "id" and as "param_value", together with the
                    // cover path, type 55 and an empty "param_no".
                    Intent intent = new Intent(mContext, H5Activity.class);
                    intent.putExtra("id", dataBean.getUrl());
                    intent.putExtra("img_url", dataBean.getCoverPicPath());
                    intent.putExtra("type", 55);
                    intent.putExtra("param_no", "");
                    intent.putExtra("param_value", dataBean.getUrl());
                    mContext.startActivity(intent);
                }
            });

        }
    }
}
