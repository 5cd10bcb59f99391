/*
 * Shows a paged vertical list of search results for one label, optionally followed by a single row
 * of related labels. initNetData builds the presenter and asks for page 1. The presenter answers
 * through loadItemData, which appends the results; once a page comes back shorter than pageSize,
 * it either requests the label row (answered by loadLabelData) or just refreshes. The scroll
 * listener requests further pages near the end, guarded by isLoading and isOver. loadItemData uses
 * mAdapter from initView, and the scroll listener uses mPresenter from initNetData.
 */
package com.jalvitix.catshitstar.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.bumptech.glide.Glide;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.bean.LabelBean;
import com.jalvitix.catshitstar.bean.LabelItemBean;
import com.jalvitix.catshitstar.bean.SearchBean;
import com.jalvitix.catshitstar.call.FlowLayoutItemClickCallback;
import com.jalvitix.catshitstar.customview.FlowLayout;
import com.jalvitix.catshitstar.customview.MyFlowTextView;
import com.jalvitix.catshitstar.presenter.LabelPresenterImpl;
import com.jalvitix.catshitstar.utils.GlideUtils;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.SizeUtils;
import com.jalvitix.catshitstar.view.ILabelView;

import java.util.ArrayList;
import java.util.List;

public class LabelActivity extends BaseActivity implements ILabelView {


    /**
     * View types returned by getItemViewType: TYPE_ITEM for SearchBean rows, TYPE_LABEL for the
     * label row.
     */
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_LABEL = 1;
    private Context mContext = this;
    /**
     * Holds SearchBean rows in load order, followed by the LabelItemBean row once loadLabelData
     * has run.
     */
    private List<Object> mList = new ArrayList();
    /**
     * The first request uses page 1; the scroll listener increments page before each later
     * request.
     */
    private int page = 1;
    private int pageSize = 20;
    private LabelPresenterImpl mPresenter;
    private String articleId;
    private String labelId;
    private String label;
    /**
     * Defaults to true when the intent lacks "need_label"; a label tap opens the next page with
     * false, so that page has no label row.
     */
    private boolean needLoadLabel;
    /**
     * isLoading blocks overlapping page requests until loadItemData clears it; hasLoadedLabel
     * stops the label row from being rebuilt once it has been bound.
     */
    private boolean isLoading, hasLoadedLabel;
    /**
     * Set once a page returns fewer than pageSize results; after that, scrolling requests nothing
     * more.
     */
    private boolean isOver;
    private RecyclerView.Adapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private int lvip;
    private int itemCount;
    private ImageView iv_back;
    private TextView tv_title;
    private RecyclerView rv_label_goods;

    public void setContent() {
        setContentView(R.layout.activity_label);
    }

    public void getIntentData() {
        Intent intent = getIntent();
        articleId = intent.getStringExtra("id");
        labelId = intent.getStringExtra("label_id");
        label = intent.getStringExtra("title");
        //做判断是否需要加载下面的数据
        needLoadLabel = intent.getBooleanExtra("need_label", true);
    }

    public void initView() {
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        rv_label_goods = findViewById(R.id.rv_label_goods);
        tv_title.setText(label);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rv_label_goods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lvip = layoutManager.findLastVisibleItemPosition();
                itemCount = layoutManager.getItemCount();
                // Triggers when six or fewer rows lie past the last visible one. Example: 40 rows
                // with position 34 visible gives 40 - 34 = 6, so page 3 is requested if no load is
                // running and the list is not over.
                if (itemCount - lvip <= 6) {
                    if (!isLoading && !isOver) {
                        isLoading = true;
                        page++;
                        mPresenter.getListData(labelId, page, pageSize);
                    }
                }
            }
        });
        mAdapter = new RecyclerView.Adapter() {
            @Override
            public int getItemViewType(int position) {
                // Anything that is not a SearchBean is treated as the label row.
                if (mList.get(position) instanceof SearchBean) {
                    return TYPE_ITEM;
                } else {
                    return TYPE_LABEL;
                }
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view;
                if (viewType == TYPE_ITEM) {
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_search_result, parent, false);
                    return new MyViewHolder1(view);
                } else {
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_label_layout, parent, false);
                    return new MyViewHolder2(view);
                }
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                if (holder instanceof MyViewHolder1) {
                    SearchBean resultBean = (SearchBean) mList.get(position);
                    ((MyViewHolder1) holder).setData(resultBean);
                } else if (holder instanceof MyViewHolder2) {
                    // After the first bind, a recycled label holder keeps its flow layout rather
                    // than being rebuilt.
                    if (!hasLoadedLabel) {
                        LabelItemBean labelBean = (LabelItemBean) mList.get(position);
                        ((MyViewHolder2) holder).setData(labelBean);
                    }
                }
            }

            @Override
            public int getItemCount() {
                return mList.size();
            }
        };
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rv_label_goods.setLayoutManager(mLayoutManager);
        rv_label_goods.setAdapter(mAdapter);
    }

    public void initNetData() {
        isLoading = true;
        mPresenter = new LabelPresenterImpl(mContext, this);
        mPresenter.getListData(labelId, page, pageSize);
    }

    @Override
    public void loadItemData(List<SearchBean> resultList) {
        isLoading = false;
        mList.addAll(resultList);
        // With pageSize 20, a full page of 20 keeps paging open, while 7 results ends it. If the
        // total is an exact multiple of 20, the following page returns 0 and ends it.
        if (resultList.size() < pageSize) {
            isOver = true;
            if (needLoadLabel) {
                // The refresh is left to loadLabelData, so the last items and the label row appear
                // in one notifyDataSetChanged.
                mPresenter.getLabelData(labelId, articleId);
            } else {
                mAdapter.notifyDataSetChanged();
            }
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadLabelData(List<LabelBean> labelList) {
        // Wraps the whole label list in one bean, so all labels occupy a single adapter row.
        LabelItemBean labelItemBean = new LabelItemBean();
        labelItemBean.setLabelList(labelList);
        mList.add(labelItemBean);
        mAdapter.notifyDataSetChanged();
    }

    private class MyViewHolder2 extends RecyclerView.ViewHolder {
        private LinearLayout ll_label_container;

        public MyViewHolder2(View itemView) {
            super(itemView);
            ll_label_container = itemView.findViewById(R.id.ll_label_container);
        }

        public void setData(LabelItemBean labelItemBean) {
            List<LabelBean> labelList = labelItemBean.getLabelList();
            // Clears the container so a rebind does not stack a second flow layout.
            ll_label_container.removeAllViews();
            FlowLayout flowLayout = new FlowLayout(mContext, 10, 3);
            flowLayout.removeAllViews();
            for (int i = 0; i < labelList.size(); i++) {
                String label = labelList.get(i).getLabel();
                String labelId = labelList.get(i).getId();
                // Ensures a "#" prefix: "cat" becomes "#cat", while "#cat" stays the same.
                if (!label.startsWith("#")) {
                    label = "#" + label;
                }
                MyFlowTextView mFlowTextView = new MyFlowTextView(mContext);
                mFlowTextView.setId(i + 400);
                mFlowTextView.setText(label);
                mFlowTextView.setLabelId(labelId);
                mFlowTextView.setTextSize(12);
                mFlowTextView.setTextColor(mContext.getResources().getColor(R.color.pink_fe4f6d));
                mFlowTextView.setBackgroundResource(R.drawable.bg_home_tag);
                mFlowTextView.setPadding(SizeUtils.dip2px(mContext, 9),
                        SizeUtils.dip2px(mContext, 6),
                        SizeUtils.dip2px(mContext, 9),
                        SizeUtils.dip2px(mContext, 7));
                mFlowTextView.setMaxLines(1);
                mFlowTextView.setGravity(Gravity.CENTER);
                flowLayout.addView(mFlowTextView);
            }
            // Only onLabelClickCallback acts; every other callback is empty.
            flowLayout.setOnFlowViewCallback(new FlowLayoutItemClickCallback() {
                @Override
                public void onRecentClickCallback(MyFlowTextView flowTextView) {

                }

                @Override
                public void onHotClickCallback(MyFlowTextView flowTextView) {

                }

                @Override
                public void onGoodsClickCallback(MyFlowTextView flowTextView) {

                }

                @Override
                public void onTypesClickCallback(MyFlowTextView flowTextView) {

                }

                @Override
                public void onUsefulClickCallback(MyFlowTextView flowTextView) {

                }

                @Override
                public void onLabelClickCallback(MyFlowTextView flowTextView) {
                    // Opens another LabelActivity for the tapped label. No "id" extra is passed,
                    // so articleId is null there, and need_label false skips its label row.
                    Intent intent = new Intent(mContext, LabelActivity.class);
                    intent.putExtra("label_id", flowTextView.getLabelId());
                    intent.putExtra("title", flowTextView.getText());
                    intent.putExtra("need_label", false);
                    startActivity(intent);
                }
            });
            ll_label_container.addView(flowLayout);
            // Set here, at the end of binding, so onBindViewHolder skips later binds of this row.
            hasLoadedLabel = true;
        }
    }

    private class MyViewHolder1 extends RecyclerView.ViewHolder {
        private ShapedImageView siv_search_item;
        private TextView tv_title_search, tv_price_search, tv_num_search;
        private RelativeLayout rl_sold_out_search;

        public MyViewHolder1(@NonNull View itemView) {
            super(itemView);
            siv_search_item = itemView.findViewById(R.id.siv_search_item);
            tv_title_search = itemView.findViewById(R.id.tv_title_search);
            tv_price_search = itemView.findViewById(R.id.tv_price_search);
            tv_num_search = itemView.findViewById(R.id.tv_num_search);
            rl_sold_out_search = itemView.findViewById(R.id.rl_sold_out_layout_search);
        }

        public void setData(SearchBean bean) {
            // Declared final so the click listener below can capture it.
            final String articleId = bean.getArticleId();
            String picPath = bean.getPicPath();
            String title = bean.getTitle();
            double price = bean.getPrice();
            int articleType = bean.getArticleType();
            int collectionNum = bean.getCollectionNum();
            boolean stockStatus = bean.isStockStatus();

            // The sold-out overlay shows only when articleType is 101 and stockStatus is false.
            // Every other case sets GONE explicitly, so a recycled view never keeps an earlier
            // overlay.
            if (articleType == 101) {
                if (stockStatus) {
                    rl_sold_out_search.setVisibility(View.GONE);
                } else {
                    rl_sold_out_search.setVisibility(View.VISIBLE);
                }
            } else {
                rl_sold_out_search.setVisibility(View.GONE);
            }
            // An empty picPath clears the image; title, price and count are always bound.
            if (!TextUtils.isEmpty(picPath)) {
                GlideUtils.loadImgWithHolder(mContext, picPath, siv_search_item);
            } else {
                Glide.with(mContext).clear(siv_search_item);
            }
            tv_title_search.setText(title);
            // A price of exactly 0 hides the price view; any other value is formatted by MyUtils
            // and shown.
            if (price == 0) {
                tv_price_search.setVisibility(View.GONE);
            } else {
                tv_price_search.setVisibility(View.VISIBLE);
                tv_price_search.setText(MyUtils.getPriceStrFromDouble(price, true));
            }
            // Concatenating with "" passes a String to setText; a bare int would be read as a
            // string resource id.
            tv_num_search.setText("" + collectionNum);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, HomeDetailActivity.class);
                    intent.putExtra("id", articleId);
                    intent.putExtra("type", 23);
                    intent.putExtra("param_no", "");
                    intent.putExtra("param_value", "");
                    startActivity(intent);
                }
            });

        }
    }
}
