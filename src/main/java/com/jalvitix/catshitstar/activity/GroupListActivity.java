/*
 * Shows a paged, vertically scrolling list of group-buy promotions from the server, plus a
 * two-page rules dialog. initView wires the views, the scroll listener and the adapter.
 * initNetData asks for page `page` of `pageSize` items and appends the results to mList, which the
 * adapter reads directly. The scroll listener and the request subscriber share isLoading, isOver
 * and page, so that only one request runs at a time and paging stops after a short page. Tapping a
 * row records the access and opens HomeDetailActivity with the item's article id.
 */
package com.jalvitix.catshitstar.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.bean.GroupListBean;
import com.jalvitix.catshitstar.customview.MyDialog;
import com.jalvitix.catshitstar.utils.GlideUtils;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;
import com.jalvitix.catshitstar.utils.SizeUtils;
import com.jalvitix.catshitstar.utils.StatisticsManager;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.functions.Action1;

public class GroupListActivity extends BaseActivity {

    private ImageView iv_back;
    private TextView tv_group_rule;
    private RecyclerView rv_group_list;
    private RecyclerView.Adapter<MyViewHolder> mAdapter;
    /**
     * The activity itself serves as the Context for inflation, dialogs, requests and intents
     * throughout this class.
     */
    private Context mContext = this;
    /**
     * lvip and itemCount are refreshed on every scroll event and only feed the load-more check.
     */
    private int lvip;
    private int itemCount;
    /**
     * True while a page request is outstanding; the scroll listener will not start another request
     * until it is cleared.
     */
    private boolean isLoading;
    /**
     * Page number sent to the server, starting at 1; the scroll listener increments it before each
     * follow-up request.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Set once a page returns fewer than pageSize items and never reset, so no further pages are
     * requested for the life of this activity.
     */
    private boolean isOver;
    /**
     * Holds every page received so far, in arrival order; the adapter binds straight from this
     * list.
     */
    private List<GroupListBean> mList = new ArrayList<>();
    private LinearLayout ll_empty_container;
    private LinearLayoutManager mLayoutManager;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_group_list);
    }

    @Override
    public void getIntentData() {
        // Only records an event with a fixed id; no extras are read from the intent.
        MyUtils.addEventRecord(mContext, "8095772994812750233");
    }

    @Override
    public void initView() {
        iv_back = findViewById(R.id.iv_back);
        tv_group_rule = findViewById(R.id.tv_group_rule);
        rv_group_list = findViewById(R.id.rv_group_list);
        ll_empty_container = findViewById(R.id.ll_empty_container);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_group_rule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //拼团规则弹窗
                StatisticsManager.addEvent(mContext, "groupRules");
                // Inflated without a parent, so the dialog takes its size from MyDialog: 300dp
                // converted to pixels wide, and wrap-content high.
                View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_group_rule, null, false);
                final MyDialog myDialog = new MyDialog(mContext, SizeUtils.dip2px(mContext, 300f),
                        ViewGroup.LayoutParams.WRAP_CONTENT, contentView, R.style.dialog);
                final ViewPager vp_rule = contentView.findViewById(R.id.vp_rule);
                final TextView tv_group_novice = contentView.findViewById(R.id.tv_group_novice);
                final TextView tv_group_normal = contentView.findViewById(R.id.tv_group_normal);
                final ImageView iv_group_novice = contentView.findViewById(R.id.iv_group_novice);
                final ImageView iv_group_normal = contentView.findViewById(R.id.iv_group_normal);

                // Tapping a tab moves the pager and sets the highlight directly, and
                // onPageSelected applies the same styling after a swipe, so the three styling
                // blocks must be kept in step.
                tv_group_normal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        vp_rule.setCurrentItem(1);
                        iv_group_novice.setVisibility(View.INVISIBLE);
                        iv_group_normal.setVisibility(View.VISIBLE);
                        tv_group_novice.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        tv_group_normal.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        tv_group_novice.setTextColor(getResources().getColor(R.color.grey_b2b2b2));
                        tv_group_normal.setTextColor(getResources().getColor(R.color.black_333333));
                    }
                });
                tv_group_novice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        vp_rule.setCurrentItem(0);
                        iv_group_novice.setVisibility(View.VISIBLE);
                        iv_group_normal.setVisibility(View.INVISIBLE);
                        tv_group_novice.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        tv_group_normal.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        tv_group_novice.setTextColor(getResources().getColor(R.color.black_333333));
                        tv_group_normal.setTextColor(getResources().getColor(R.color.grey_b2b2b2));
                    }
                });

                // Each page is a new ImageView holding a picture: position 0 gets the novice
                // picture and any other position gets the normal one, with getCount fixing the
                // pager at two pages.
                vp_rule.setAdapter(new PagerAdapter() {
                    @Override
                    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                        // instantiateItem returns the page view itself as its key, so an identity
                        // comparison is enough.
                        return view == o;
                    }

                    @NonNull
                    @Override
                    public Object instantiateItem(@NonNull ViewGroup container, int position) {
                        ImageView imageView = new ImageView(mContext);
                        if (position == 0) {
                            imageView.setImageResource(R.drawable.pic_gruop_novice);
                        } else {
                            imageView.setImageResource(R.drawable.pic_gruop_normal);
                        }
                        container.addView(imageView);
                        return imageView;
                    }

                    @Override
                    public int getCount() {
                        return 2;
                    }
                });

                vp_rule.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int i) {
                        if (i == 0) {
                            iv_group_novice.setVisibility(View.VISIBLE);
                            iv_group_normal.setVisibility(View.INVISIBLE);
                            tv_group_novice.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            tv_group_normal.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                            tv_group_novice.setTextColor(getResources().getColor(R.color.black_333333));
                            tv_group_normal.setTextColor(getResources().getColor(R.color.grey_b2b2b2));
                        } else {
                            iv_group_novice.setVisibility(View.INVISIBLE);
                            iv_group_normal.setVisibility(View.VISIBLE);
                            tv_group_novice.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                            tv_group_normal.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            tv_group_novice.setTextColor(getResources().getColor(R.color.grey_b2b2b2));
                            tv_group_normal.setTextColor(getResources().getColor(R.color.black_333333));
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

                myDialog.show();
            }
        });
        rv_group_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                lvip = mLayoutManager.findLastVisibleItemPosition();
                itemCount = mLayoutManager.getItemCount();
                // Loads the next page once the last visible row is within 6 of the end; for
                // example, with 20 rows loaded, reaching row 14 gives 20 - 14 = 6, so page goes
                // from 1 to 2 and a request starts.
                if (itemCount - lvip <= 6 && !isLoading && !isOver) {
                    // Set before the request starts, so further scroll events during the request
                    // do not bump page again.
                    isLoading = true;
                    page++;
                    initNetData();
                }
            }
        });
        // getItemCount and onBindViewHolder read mList at bind time, so every change to mList
        // needs a notify call, as onNext makes.
        mAdapter = new RecyclerView.Adapter<MyViewHolder>() {
            @NonNull
            @Override
            public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_group_list, parent, false);
                return new MyViewHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
                GroupListBean bean = mList.get(position);
                holder.setData(bean);
            }

            @Override
            public int getItemCount() {
                return mList.size();
            }
        };
        // The layout manager is created after the scroll listener is attached; this works because
        // the listener only reads mLayoutManager once a scroll happens.
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rv_group_list.setLayoutManager(mLayoutManager);
        rv_group_list.setAdapter(mAdapter);
    }

    @Override
    public void initNetData() {
        // Set here as well, so the first request for page 1 also holds off the scroll listener.
        isLoading = true;
        // Requests the current page and size; the result passes through the verifyBasicBusiness
        // transformer before it reaches the subscriber below.
        HttpUtils.getObserveHeadHttpService(mContext)
                .getGroupBuyPromotionList(page, pageSize)
                .compose(RxTransformerHelper.<List<GroupListBean>>verifyBasicBusiness(mContext))
                .subscribe(new Subscriber<List<GroupListBean>>() {
                    @Override
                    public void onCompleted() {
                        // Still loading here means no page arrived (a network error or a refused
                        // request): the page bump from the scroll listener is undone, so the same
                        // page is asked for again on the next scroll.
                        if (isLoading) {
                            if (page > 1) {
                                page--;
                            }
                            isLoading = false;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<GroupListBean> beans) {
                        // Appends rather than replaces, then rebinds the whole list.
                        mList.addAll(beans);
                        mAdapter.notifyDataSetChanged();
                        // The empty view appears only when the first page is empty. Example: page
                        // 1 returning 0 items shows the empty view and, since 0 < 20, sets isOver;
                        // page 3 returning 7 items appends them and sets isOver without showing
                        // it.
                        if (page == 1 && beans.size() == 0) {
                            ll_empty_container.setVisibility(View.VISIBLE);
                        }
                        if (beans.size() < pageSize) {
                            isOver = true;
                        }
                        // isLoading is cleared here on success and in onCompleted on failure.
                        isLoading = false;
                    }
                });
    }

    /**
     * Caches the row views once per holder, and the holder is reused across binds.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {

        private ShapedImageView siv_item_img;
        private TextView tv_item_title, tv_item_tag, tv_item_type, tv_item_price, tv_item_price_ori;

        public MyViewHolder(View itemView) {
            super(itemView);

            siv_item_img = itemView.findViewById(R.id.siv_item_img);
            tv_item_title = itemView.findViewById(R.id.tv_item_title);
            tv_item_tag = itemView.findViewById(R.id.tv_item_tag);
            tv_item_type = itemView.findViewById(R.id.tv_item_type);
            tv_item_price = itemView.findViewById(R.id.tv_item_price);
            tv_item_price_ori = itemView.findViewById(R.id.tv_item_price_ori);

            // Strike-through is ORed into the existing paint flags once per holder, which keeps
            // the other flags and lasts across rebinds.
            tv_item_price_ori.setPaintFlags(tv_item_price_ori.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        public void setData(final GroupListBean dataBean) {

            // type must not be null, because equals is called on it below.
            String type = dataBean.getType();
            final String groupBuyPromotionId = dataBean.getGroupBuyPromotionId();

            GlideUtils.loadImgWithHolder(mContext, dataBean.getPicPath(), siv_item_img);

            tv_item_title.setText(dataBean.getTitle());
            // GENERAL and NEWAPPUSER get their own label and colours; any other type value falls
            // through to the multi-person label.
            if (type.equals("GENERAL")) {//普通团
                tv_item_tag.setText("普通团");
                tv_item_tag.setTextColor(getResources().getColor(R.color.black_333333));
                tv_item_tag.setBackgroundResource(R.drawable.bg_white_c3);
            } else if (type.equals("NEWAPPUSER")) {//邀新团
                tv_item_tag.setText("邀新团");
                tv_item_tag.setTextColor(getResources().getColor(R.color.colorWhite));
                tv_item_tag.setBackgroundResource(R.drawable.bg_pink_gradient_c3);
            } else {//多人团
                tv_item_tag.setText("多人团");
                tv_item_tag.setTextColor(getResources().getColor(R.color.black_333333));
                tv_item_tag.setBackgroundResource(R.drawable.bg_white_c3);
            }
            // For a group size of 3, this shows "拼团 | 3人团".
            tv_item_type.setText("拼团 | " + dataBean.getGroupSize() + "人团");
            // Both prices come from doubles via MyUtils, with true passed for the original
            // (struck-through) price and false for the group price.
            tv_item_price_ori.setText(MyUtils.getPriceStrFromDouble(dataBean.getOriginalPrice(), true));
            tv_item_price.setText(MyUtils.getPriceStrFromDouble(dataBean.getGroupPrice(), false));

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The access record is fire-and-forget: its result is ignored, and navigation
                    // below does not wait for it.
                    HttpUtils.getObserveHeadHttpService(mContext)
                            .recordAccessGroupBuy(groupBuyPromotionId)
                            .compose(RxTransformerHelper.<String>verifyBasicBusiness(mContext))
                            .subscribe(new Action1<String>() {
                                @Override
                                public void call(String s) {

                                }
                            });


                    // The detail screen receives the article id under the "id" key.
                    Intent intent = new Intent(mContext, HomeDetailActivity.class);
                    intent.putExtra("id", dataBean.getArticleId());
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
