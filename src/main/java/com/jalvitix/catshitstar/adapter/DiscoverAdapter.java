/*
 * Renders a discover-page feed from one mixed list of objects, choosing a row layout from each
 * entry's runtime class. getItemViewType maps the class to a type code, and onCreateViewHolder
 * inflates the matching holder. onBindViewHolder casts the entry and passes it to that holder's
 * setData, which fills the views and wires clicks that log statistics and start activities.
 * Holders share adapter state: the banner holder publishes its pager in vp_discover and drives a
 * 4-second auto-advance through adHandler and adRunnable, gated by needLoop. The countdown holder
 * subtracts the time elapsed since createTime, a baseline that refreshTime resets.
 */
package com.jalvitix.catshitstar.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.jalvitix.catshitstar.BaseApplication;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.DailyTopicActivity;
import com.jalvitix.catshitstar.activity.GroupListActivity;
import com.jalvitix.catshitstar.activity.H5Activity;
import com.jalvitix.catshitstar.activity.HomeDetailActivity;
import com.jalvitix.catshitstar.activity.LimitedGoodsActivity;
import com.jalvitix.catshitstar.activity.ScoreActivity;
import com.jalvitix.catshitstar.activity.SearchActivity;
import com.jalvitix.catshitstar.activity.SkinTestActivity;
import com.jalvitix.catshitstar.activity.SortActivity;
import com.jalvitix.catshitstar.activity.TopicActivity;
import com.jalvitix.catshitstar.bean.DailyGoodsBean;
import com.jalvitix.catshitstar.bean.DailyGoodsListBean;
import com.jalvitix.catshitstar.bean.DisBannerBean;
import com.jalvitix.catshitstar.bean.DisDailyTopicBean;
import com.jalvitix.catshitstar.bean.DiscoverTypeBean;
import com.jalvitix.catshitstar.bean.LimitedGoodsBean;
import com.jalvitix.catshitstar.bean.MultipleBannerBean;
import com.jalvitix.catshitstar.bean.SearchBean;
import com.jalvitix.catshitstar.bean.SingleMallBean;
import com.jalvitix.catshitstar.bean.TopicBean;
import com.jalvitix.catshitstar.bean.base.BaseResponse;
import com.jalvitix.catshitstar.bean.event.NewNoticeEvent;
import com.jalvitix.catshitstar.bean.event.SetCartNumEvent;
import com.jalvitix.catshitstar.customview.BetterRecyclerView;
import com.jalvitix.catshitstar.customview.WrapContentHeightViewPager;
import com.jalvitix.catshitstar.utils.AdvancedCountdownTimer;
import com.jalvitix.catshitstar.utils.GlideUtils;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;
import com.jalvitix.catshitstar.utils.SPUtils;
import com.jalvitix.catshitstar.utils.SizeUtils;
import com.jalvitix.catshitstar.utils.StatisticsManager;
import com.jalvitix.catshitstar.utils.TimeUtil;
import com.jalvitix.catshitstar.utils.ToastUtils;
import com.jalvitix.catshitstar.utils.UMengUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Raw RecyclerView.Adapter, so the concrete holder type is known only through the instanceof
 * checks in onBindViewHolder.
 */
public class DiscoverAdapter extends RecyclerView.Adapter {

    public static final String TAG = "DiscoverAdapter";

    /**
     * Used for inflating, image loading, statistics and starting activities. The banner and
     * multiple-banner holders cast it to Activity to read the device width, so it must be an
     * Activity.
     */
    private Context mContext;
    /**
     * Held by reference, not copied. Changes the caller makes to this list show up here, and the
     * caller must notify the adapter after making them.
     */
    private List<Object> mList;
    private LayoutInflater inflater;
    /**
     * Wall-clock millis when the adapter was built or refreshTime last ran. MyViewHolder7
     * subtracts (now − this) from each bean's remaining time.
     */
    private long createTime;

    /**
     * Type codes returned by getItemViewType and switched on in onCreateViewHolder. Each value
     * must stay distinct. 11 and 12 are assigned out of order, which only matters for equality.
     */
    private final int TYPE_TITLE = 0;                 //发现页标题
    private final int TYPE_BANNER = 1;                //发现Banner
    private final int TYPE_DISCOVER_TYPE = 2;         //发现功能区
    private final int TYPE_TOPIC = 3;
    private final int TYPE_HEAD_RECOMMEND = 4;
    private final int TYPE_ITEM_RECOMMEND = 5;
    private final int TYPE_LIMIT = 6;
    private final int TYPE_MULTIPLE_BANNER = 7;       //多通Banner
    private final int TYPE_ITEM_RECOMMEND_SMALL = 8;
    private final int TYPE_DAILY_TOPIC = 9;
    private final int TYPE_MALL_ARTICLE = 10;
    private final int TYPE_MALL_ARTICLE_SINGLE = 12;
    private final int TYPE_DAILY_GOODS = 11;
    /**
     * Pager of the most recently constructed banner holder, assigned in MyViewHolder2's
     * constructor. It stays null until then, and while it is null adRunnable does nothing and
     * stops rescheduling.
     */
    private WrapContentHeightViewPager vp_discover;
    /**
     * Bound to the looper of the thread that constructs the adapter. The runnable runs on that
     * thread and touches the pager, so construction has to happen on the main thread.
     */
    private Handler adHandler = new Handler();
    /**
     * Advances the pager one page and re-posts itself 4000 ms later, forming a chain that only
     * removeCallbacks stops. Every caller removes pending posts before posting, so two chains
     * never run at once and double the speed.
     */
    private Runnable adRunnable = new Runnable() {
        @Override
        public void run() {
            if (vp_discover != null) {
                // There is no wrap-around check. It relies on the banner bind starting the pager
                // at a very high page index, far from either end.
                int current = vp_discover.getCurrentItem() + 1;
                vp_discover.setCurrentItem(current);
                adHandler.postDelayed(adRunnable, 4000);
            }
        }
    };

    /**
     * True only after the last banner bind saw more than one entry. loopViewPager does nothing
     * while it is false.
     */
    private boolean needLoop;
    /**
     * The banner bind clears this and then sets it right away, so it never keeps the auto-advance
     * from restarting on a bind.
     */
    private boolean isLooping;

    /**
     * Stamps createTime as the countdown baseline at construction.
     */
    public DiscoverAdapter(List<Object> list, Context context) {
        mList = list;
        mContext = context;
        inflater = LayoutInflater.from(context);
        createTime = System.currentTimeMillis();
    }

    /**
     * Strings are headers: exactly "HEAD" gives the static recommend header, and any other string
     * is shown as a title.
     */
    @Override
    public int getItemViewType(int position) {
        Object obj = mList.get(position);
        if (obj instanceof String) {
            String headStr = (String) obj;
            if (headStr.equals("HEAD")) {
                return TYPE_HEAD_RECOMMEND;
            } else {
                return TYPE_TITLE;
            }
        } else if (obj instanceof DisBannerBean) {
            return TYPE_BANNER;
        } else if (obj instanceof DiscoverTypeBean) {
            return TYPE_DISCOVER_TYPE;
        } else if (obj instanceof SearchBean) {
            return TYPE_MALL_ARTICLE;
        } else if (obj instanceof SingleMallBean) {
            return TYPE_MALL_ARTICLE_SINGLE;
        } else if (obj instanceof LimitedGoodsBean) {
            return TYPE_LIMIT;
        } else if (obj instanceof MultipleBannerBean.DataBean) {
            return TYPE_MULTIPLE_BANNER;
        } else if (obj instanceof DisDailyTopicBean) {
            return TYPE_DAILY_TOPIC;
        } else if (obj instanceof DailyGoodsBean) {
            return TYPE_DAILY_GOODS;
        }

        // Default branch: a null entry, TopicBean.DataBean, or any unlisted class lands here, and
        // onBindViewHolder will cast it to TopicBean.DataBean.
        return TYPE_TOPIC;
    }

    /**
     * Every value getItemViewType returns has a case here; an unknown type would return null.
     * Views are inflated with attachToRoot false, so the parent supplies layout params but
     * RecyclerView does the attaching.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case TYPE_TITLE:
                view = inflater.inflate(R.layout.item_discover_title, parent, false);
                holder = new MyViewHolder1(view);
                break;
            case TYPE_BANNER:
                view = inflater.inflate(R.layout.discover_banner, parent, false);
                holder = new MyViewHolder2(view);
                break;
            case TYPE_DISCOVER_TYPE:
                view = inflater.inflate(R.layout.discover_type, parent, false);
                holder = new MyViewHolder3(view);
                break;
            case TYPE_TOPIC:
                view = inflater.inflate(R.layout.item_dis_topic, parent, false);
                holder = new MyViewHolder4(view);
                break;
            case TYPE_HEAD_RECOMMEND:
                view = inflater.inflate(R.layout.item_head_dis_recommend, parent, false);
                holder = new MyViewHolder5(view);
                break;
            case TYPE_ITEM_RECOMMEND:
                view = inflater.inflate(R.layout.item_goods_big, parent, false);
                holder = new MyViewHolder6(view);
                break;
            case TYPE_LIMIT:
                view = inflater.inflate(R.layout.item_hot_goods, parent, false);
                holder = new MyViewHolder7(view);
                break;
            case TYPE_MULTIPLE_BANNER:
                view = inflater.inflate(R.layout.item_multiple_banner, parent, false);
                holder = new MyViewHolder8(view);
                break;
            case TYPE_ITEM_RECOMMEND_SMALL:
                view = inflater.inflate(R.layout.item_goods_small, parent, false);
                holder = new MyViewHolder9(view);
                break;
            case TYPE_DAILY_TOPIC:
                view = inflater.inflate(R.layout.item_daily_topic, parent, false);
                holder = new MyViewHolder10(view);
                break;
            case TYPE_MALL_ARTICLE:
                view = inflater.inflate(R.layout.item_mall_article, parent, false);
                holder = new MyViewHolder11(view);
                break;
            case TYPE_DAILY_GOODS:
                view = inflater.inflate(R.layout.item_daily_goods, parent, false);
                holder = new MyViewHolder12(view);
                break;
            case TYPE_MALL_ARTICLE_SINGLE:
                view = inflater.inflate(R.layout.item_mall_article_single, parent, false);
                holder = new MyViewHolder13(view);
                break;
        }
        return holder;
    }

    /**
     * Dispatches on the holder's class rather than the view type, casting the entry at position to
     * the bean that holder's setData expects. The entry must be of that class or the cast throws
     * ClassCastException. MyViewHolder5 has no branch, so the recommend header is never bound.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof MyViewHolder1) {
            ((MyViewHolder1) holder).setData((String) mList.get(position));
        } else if (holder instanceof MyViewHolder2) {
            ((MyViewHolder2) holder).setData((DisBannerBean) mList.get(position));
        } else if (holder instanceof MyViewHolder3) {
            ((MyViewHolder3) holder).setData((DiscoverTypeBean) mList.get(position));
        } else if (holder instanceof MyViewHolder6) {
            ((MyViewHolder6) holder).setData((SearchBean) mList.get(position));
        } else if (holder instanceof MyViewHolder4) {
            ((MyViewHolder4) holder).setData((TopicBean.DataBean) mList.get(position));
        } else if (holder instanceof MyViewHolder7) {
            ((MyViewHolder7) holder).setData((LimitedGoodsBean) mList.get(position));
        } else if (holder instanceof MyViewHolder8) {
            ((MyViewHolder8) holder).setData((MultipleBannerBean.DataBean) mList.get(position));
        } else if (holder instanceof MyViewHolder9) {
            ((MyViewHolder9) holder).setData((SearchBean) mList.get(position));
        } else if (holder instanceof MyViewHolder10) {
            ((MyViewHolder10) holder).setData((DisDailyTopicBean) mList.get(position));
        } else if (holder instanceof MyViewHolder11) {
            ((MyViewHolder11) holder).setData((SearchBean) mList.get(position));
        } else if (holder instanceof MyViewHolder13) {
            ((MyViewHolder13) holder).setData((SingleMallBean) mList.get(position));
        } else if (holder instanceof MyViewHolder12) {
            ((MyViewHolder12) holder).setData((DailyGoodsBean) mList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Pauses or resumes auto-advance and is ignored unless needLoop is set. Resuming removes any
     * pending post first, so only one 4000 ms chain exists.
     */
    public void loopViewPager(boolean canLoop) {
        if (!needLoop) {
            return;
        }
        if (canLoop) {
            adHandler.removeCallbacks(adRunnable);
            adHandler.postDelayed(adRunnable, 4000);
        } else {
            adHandler.removeCallbacks(adRunnable);
        }
    }

    /**
     * Resets the countdown baseline. Countdowns bound afterwards subtract only the time since this
     * call from the bean's leftTime, so leftTime values are accurate only if measured from about
     * this moment.
     */
    public void refreshTime() {
        createTime = System.currentTimeMillis();
    }

    /**
     * Title row with a search entry point. Only the search area is clickable, and its listener is
     * replaced on every bind; a tap logs searchDiscover before opening SearchActivity.
     */
    private class MyViewHolder1 extends RecyclerView.ViewHolder {
        TextView tv_item_title;
        ImageView iv_search_discover;
        RelativeLayout rl_search_discover;
        public MyViewHolder1(View itemView) {
            super(itemView);
            tv_item_title = itemView.findViewById(R.id.tv_item_dis_title);
            iv_search_discover = itemView.findViewById(R.id.iv_search_discover);
            rl_search_discover = itemView.findViewById(R.id.rl_search_discover);
        }

        public void setData(String title) {
            tv_item_title.setText(title);
            rl_search_discover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsManager.addEvent(mContext, "searchDiscover");
                    mContext.startActivity(new Intent(mContext, SearchActivity.class));
                }
            });
        }
    }

    /**
     * Top banner: an auto-advancing pager for two or more entries, a single static image for one,
     * and nothing for zero.
     */
    private class MyViewHolder2 extends RecyclerView.ViewHolder {
        ImageView iv_shadow_banner, iv_img_banner;
        TextView tv_single_title, tv_tag_banner;
        RelativeLayout rl_single_banner;
        LinearLayout ll_single_banner;

        public MyViewHolder2(View itemView) {
            super(itemView);
            // Publishes this holder's pager to the adapter-wide field that adRunnable advances, so
            // a later-created banner holder takes over the auto-advance.
            vp_discover = itemView.findViewById(R.id.vp_discover);
            rl_single_banner = itemView.findViewById(R.id.rl_single_banner);
            tv_single_title = itemView.findViewById(R.id.tv_single_title);
            tv_tag_banner = itemView.findViewById(R.id.tv_tag_banner);
            iv_img_banner = itemView.findViewById(R.id.iv_img_banner);
            iv_shadow_banner = itemView.findViewById(R.id.iv_shadow_banner);
            ll_single_banner = itemView.findViewById(R.id.ll_single_banner);
            // Keeps two pages on each side of the current one alive.
            vp_discover.setOffscreenPageLimit(2);
        }

        public void setData(DisBannerBean disBannerBean) {
            // data must be non-null; its size picks one of the three display modes below.
            final List<DisBannerBean.DataBean> data = disBannerBean.getData();
            // The banner is (device width − 40 dp) wide at a 2:1 ratio. For example, a 1080 px
            // screen at density 3 gives 1080 − 120 = 960 px wide and 480 px tall. Only the
            // single-image views are sized here.
            int width = MyUtils.getDeviceWidth((Activity)mContext)-SizeUtils.dip2px(mContext, 40);
            int height = width / 2;
            MyUtils.setViewSize(iv_shadow_banner, width, height);
            MyUtils.setViewSize(iv_img_banner, width, height);

            /*从中间位置开始，形成无限轮播*/
            if (data.size() > 1) {
                // Multi-entry path: enable loopViewPager and swap the single-image layout for the
                // pager.
                needLoop = true;
                vp_discover.setVisibility(View.VISIBLE);
                ll_single_banner.setVisibility(View.GONE);
                isLooping = false;
                ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(mContext, data);
                // Clears the old adapter before attaching the one built from this bind's data.
                vp_discover.setAdapter(null);
                vp_discover.setAdapter(viewPagerAdapter);
                // Starts at the largest multiple of data.size() not above 1073741823, so the first
                // page is far from both ends and both swipes and the timer's +1 have room. For 2
                // entries, 1073741823 % 2 = 1, so it starts at 1073741822. For 3 entries the
                // remainder is 0, so it starts at 1073741823.
                vp_discover.setCurrentItem(1073741823 - 1073741823 % data.size());
                // Dragging cancels pending auto-advance, and release or cancel restarts a full
                // 4000 ms delay, so the timer never flips a page mid-drag or right after release.
                // Returning false leaves the event to the pager, so swiping still works.
                vp_discover.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL:
                                adHandler.removeCallbacks(adRunnable);
                                adHandler.postDelayed(adRunnable, 4000);
                                break;
                            case MotionEvent.ACTION_MOVE:
                                adHandler.removeCallbacks(adRunnable);
                                break;
                        }
                        return false;
                    }
                });

                // isLooping was cleared a few lines above, so this block runs on every multi-entry
                // bind and restarts the chain with a fresh 4000 ms delay.
                if (!isLooping) {
                    isLooping = true;
                    adHandler.removeCallbacks(adRunnable);
                    adHandler.postDelayed(adRunnable, 4000);
                }
            } else if (data.size() == 1) {
                // One entry: there is no paging, so loopViewPager is disabled and the static
                // banner is shown.
                needLoop = false;
                vp_discover.setVisibility(View.GONE);
                ll_single_banner.setVisibility(View.VISIBLE);
                //表明只有一条数据
                DisBannerBean.DataBean dataBean = data.get(0);
                final String imgUrl = dataBean.getPicPath();
                final String value = dataBean.getValue();
                final String barColor = dataBean.getNavigationBarColor();
                final String fontColor = dataBean.getFontColor();
                final String title = dataBean.getTitle();
                final String tag = dataBean.getLabel();
                final int type = dataBean.getType();
                GlideUtils.loadImgWithHolder(mContext, imgUrl, iv_img_banner);
                // Title and tag are only written when non-empty. Otherwise the recycled view keeps
                // whatever text it already had.
                if (!TextUtils.isEmpty(title)) {
                    tv_single_title.setText(title);
                }
                if (!TextUtils.isEmpty(tag)) {
                    tv_tag_banner.setText(tag);
                }
                // Logs disBanner with the entry's value, then routes by type. Type 101 opens
                // H5Activity with the image and colors, and type 102 opens HomeDetailActivity; any
                // other type only logs. Both routes pass type 53 and param_no "1", while
                // param_value is the value for 101 and empty for 102.
                iv_img_banner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatisticsManager.addEvent(mContext, "disBanner", value);
                        if (type == 101) {
                            //H5
                            Intent i = new Intent(mContext, H5Activity.class);
                            i.putExtra("id", value);
                            i.putExtra("img_url", imgUrl);
                            i.putExtra("color_bar", barColor);
                            i.putExtra("color_font", fontColor);
                            i.putExtra("type", 53);
                            i.putExtra("param_no", "1");
                            i.putExtra("param_value", value);
                            mContext.startActivity(i);
                        } else if (type == 102) {
                            //内容详情
                            Intent i = new Intent(mContext, HomeDetailActivity.class);
                            i.putExtra("id", value);
                            i.putExtra("type", 53);
                            i.putExtra("param_no", "1");
                            i.putExtra("param_value", "");
                            mContext.startActivity(i);
                        }
                    }
                });
            } else {
                // Empty list: hide both forms and disable looping.
                needLoop = false;
                vp_discover.setVisibility(View.GONE);
                ll_single_banner.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Feature shortcuts row. Its bind also reports whether the share notice should show.
     */
    private class MyViewHolder3 extends RecyclerView.ViewHolder {
        private RelativeLayout rl_discount_welfare;
        private LinearLayout ll_dis_skin, ll_dis_group, ll_dis_sort;

        public MyViewHolder3(View itemView) {
            super(itemView);
            ll_dis_sort = itemView.findViewById(R.id.ll_dis_sort);
            rl_discount_welfare = itemView.findViewById(R.id.rl_discount_welfare);
            ll_dis_skin = itemView.findViewById(R.id.ll_dis_skin);
            ll_dis_group = itemView.findViewById(R.id.ll_dis_group);

        }

        public void setData(DiscoverTypeBean discoverTypeBean) {
            // Compares the stored share_id preference (default empty) with BaseApplication.shareid
            // and posts a share NewNoticeEvent. Matching values mean no new notice; anything else
            // means a new notice. equals is called on BaseApplication.shareid, so it must not be
            // null. The event is posted on every bind of this row.
            String shareId = (String) SPUtils.get(mContext, "share_id", "");
            if ((BaseApplication.shareid).equals(shareId)) {
                NewNoticeEvent event = new NewNoticeEvent();
                event.setHasNewNotice(false);
                event.setType("share");
                EventBus.getDefault().post(event);
            } else {
                NewNoticeEvent event = new NewNoticeEvent();
                event.setHasNewNotice(true);
                event.setType("share");
                EventBus.getDefault().post(event);
            }


            ll_dis_group.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsManager.addEvent(mContext, "disGroup");
                    Intent intent = new Intent(mContext, GroupListActivity.class);
                    mContext.startActivity(intent);
                }
            });
            ll_dis_skin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsManager.addEvent(mContext, "disSkinTestClick");
                    mContext.startActivity(new Intent(mContext, SkinTestActivity.class));
                }
            });
            // Like the sort shortcut below, this records an event under a fixed identifier and
            // logs a statistic before opening its screen.
            rl_discount_welfare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyUtils.addEventRecord(mContext, "8095772994812751176");
                    StatisticsManager.addEvent(mContext, "homeScoreClick");
                    mContext.startActivity(new Intent(mContext, ScoreActivity.class));
                }
            });
            ll_dis_sort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyUtils.addEventRecord(mContext, "8095772994812750234");
                    StatisticsManager.addEvent(mContext, "goodsSort");
                    //跳转到分类
                    mContext.startActivity(new Intent(mContext, SortActivity.class));
                }
            });
        }
    }

    /**
     * Topic row: the topic's subtitle plus a horizontal strip of up to seven of its articles.
     */
    private class MyViewHolder4 extends RecyclerView.ViewHolder {
        private TextView tv_topic_title;
        private BetterRecyclerView rv_dis_topic;
        public MyViewHolder4(View itemView) {
            super(itemView);
            tv_topic_title = itemView.findViewById(R.id.tv_topic_title);
            rv_dis_topic = itemView.findViewById(R.id.rv_dis_topic);
        }

        /**
         * A new inner adapter and LinearLayoutManager are created on every bind. The inner adapter
         * reads the bean's article list and topic id directly.
         */
        public void setData(final TopicBean.DataBean bean) {
            final String id = bean.getId();
            String subtitle = bean.getSubtitle();
            final List<TopicBean.DataBean.ArticleBriefingListBean> articleBriefingList = bean.getArticleBriefingList();
            tv_topic_title.setText(subtitle);
            rv_dis_topic.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            rv_dis_topic.setAdapter(new RecyclerView.Adapter<MyViewHolder>() {
                @NonNull
                @Override
                public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    View view = inflater.inflate(R.layout.item_dis_topic_goods, parent, false);
                    return new MyViewHolder(view);
                }

                @Override
                public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
                    holder.setData(articleBriefingList, position, id);
                }

                @Override
                public int getItemCount() {
                    // Caps the strip at seven items. For example, 10 articles show indices 0–6,
                    // and 4 articles show all four.
                    if (articleBriefingList.size() > 7) {
                        return 7;
                    } else {
                        return articleBriefingList.size();
                    }
                }
            });
            // Tapping the row fires addRecord(1, topic id, "") on a new thread, with an empty
            // success handler and an error handler that ignores failures. It then opens
            // TopicActivity with type 2 without waiting for the request.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HttpUtils.getObserveHeadHttpService(mContext)
                            .addRecord(1, id, "")
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<BaseResponse<String>>() {
                                @Override
                                public void call(BaseResponse<String> stringBaseResponse) {
                                }
                            }, throwable -> {
                            });
                    //跳转到专题列表
                    Intent intent = new Intent(mContext, TopicActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("type", 2);
                    mContext.startActivity(intent);
                }
            });
        }

        /**
         * Card in the horizontal strip. It receives the whole list so it can tell which position
         * is last.
         */
        private class MyViewHolder extends RecyclerView.ViewHolder {
            private ShapedImageView siv_goods_img;
            private TextView tv_goods_title, tv_price;
            public MyViewHolder(View itemView) {
                super(itemView);
                siv_goods_img = itemView.findViewById(R.id.siv_goods_img);
                tv_goods_title = itemView.findViewById(R.id.tv_goods_title);
                tv_price = itemView.findViewById(R.id.tv_price);
            }
            public void setData(final List<TopicBean.DataBean.ArticleBriefingListBean> list, final int position, final String id) {
                TopicBean.DataBean.ArticleBriefingListBean bean = list.get(position);
                final String articleId = bean.getArticleId();
                GlideUtils.loadImgWithHolder(mContext, bean.getPicPath(), siv_goods_img);
                tv_goods_title.setText(bean.getItemTitle()+"");
                tv_price.setText(MyUtils.getPriceStrFromDouble(bean.getPrice(), false));

                // Margins give the strip 14 dp at each end and none between cards. Position 0 gets
                // the start margin, and the last card (list.size() − 1, or index 6 when the cap of
                // seven applies) gets the end margin. With 10 articles index 6 is last; with 3 it
                // is index 2. With one article only the position 0 branch runs, so it gets no end
                // margin. Every branch sets both margins because recycled holders move between
                // positions.
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                if (position == 0) {
                    layoutParams.setMarginStart(SizeUtils.dip2px(mContext, 14));
                    layoutParams.setMarginEnd(SizeUtils.dip2px(mContext, 0));
                } else if (position == list.size() - 1 || position == 6) {
                    layoutParams.setMarginStart(SizeUtils.dip2px(mContext, 0));
                    layoutParams.setMarginEnd(SizeUtils.dip2px(mContext, 14));
                } else {
                    layoutParams.setMarginStart(SizeUtils.dip2px(mContext, 0));
                    layoutParams.setMarginEnd(SizeUtils.dip2px(mContext, 0));
                }

                // Fires addRecord(3, topic id, article id) without waiting for it, then opens
                // HomeDetailActivity with type 51 and the topic id as param_value.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HttpUtils.getObserveHeadHttpService(mContext)
                                .addRecord(3, id, articleId)
                                .subscribeOn(Schedulers.newThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<BaseResponse<String>>() {
                                    @Override
                                    public void call(BaseResponse<String> stringBaseResponse) {
                                    }
                                }, throwable -> {
                                });
                        //跳转到详情
                        Intent intent = new Intent(mContext, HomeDetailActivity.class);
                        intent.putExtra("id", articleId);
                        intent.putExtra("type", 51);
                        intent.putExtra("param_no", "");
                        intent.putExtra("param_value", id);
                        mContext.startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * Static header for the "HEAD" string entry. Its layout needs no data.
     */
    private class MyViewHolder5 extends RecyclerView.ViewHolder {

        public MyViewHolder5(View itemView) {
            super(itemView);
        }
    }

    /**
     * Large article card built from a SearchBean.
     */
    private class MyViewHolder6 extends RecyclerView.ViewHolder {
        private ShapedImageView iv_item_big;
        private TextView tv_item_title_big;
        private TextView tv_favorite_num_big;
        public MyViewHolder6(View itemView) {
            super(itemView);

            iv_item_big = itemView.findViewById(R.id.iv_item_big);
            tv_item_title_big = itemView.findViewById(R.id.tv_item_title_big);
            tv_favorite_num_big = itemView.findViewById(R.id.tv_favorite_num_big);
        }

        /**
         * A null bean returns early, leaving the previous bind's views and click listener in
         * place.
         */
        public void setData(final SearchBean data) {
            if (data == null) {
                return;
            }
            final String articleId = data.getArticleId();
            String title = data.getTitle();
            String titleImageUrl = data.getPicPath();
            final String barColor = data.getPicPath();
            final String fontColor = data.getPicPath();
            final int collectionNum = data.getCollectionNum();
            final int articleType = data.getArticleType();

            tv_item_title_big.setText(title);
            tv_favorite_num_big.setText(collectionNum+"");
            // Appends a resize query requesting a 720 px wide image to the picture path.
            GlideUtils.loadImgWithHolder(mContext, titleImageUrl+"?x-oss-process=image/resize,w_720", iv_item_big);

            // Article type 103 goes through MyUtils.openDetailActivity. Every other type opens
            // HomeDetailActivity with type 52 and empty params, after logging randomArticle.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StatisticsManager.addEvent(mContext, "randomArticle");
                    if (articleType == 103) {
                        MyUtils.openDetailActivity(articleId, mContext, barColor, fontColor);
                    } else {
                        //跳转到详情
                        Intent intent = new Intent(mContext, HomeDetailActivity.class);
                        intent.putExtra("id", articleId);
                        intent.putExtra("type", 52);
                        intent.putExtra("param_no", "");
                        intent.putExtra("param_value", "");
                        mContext.startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Limited-time goods row: a live countdown plus a horizontal list of at most five goods.
     * Tapping the row opens LimitedGoodsActivity.
     */
    private class MyViewHolder7 extends RecyclerView.ViewHolder {
        private RecyclerView rv_hot_goods;
        private TextView tv_timer_hour, tv_timer_min, tv_timer_sec;
        private AdvancedCountdownTimer timer;
        public MyViewHolder7(View itemView) {
            super(itemView);
            rv_hot_goods = itemView.findViewById(R.id.rv_hot_goods);
            tv_timer_hour = itemView.findViewById(R.id.tv_timer_hour);
            tv_timer_min = itemView.findViewById(R.id.tv_timer_min);
            tv_timer_sec = itemView.findViewById(R.id.tv_timer_sec);
            rv_hot_goods.setFocusableInTouchMode(false);
        }

        public void setData(final LimitedGoodsBean bean) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到限时商品页
                    Intent intent = new Intent(mContext, LimitedGoodsActivity.class);
                    mContext.startActivity(intent);
                }
            });

            //倒计时
            String time = TimeUtil.getLeftTime(bean.getLeftTime());
            // TimeUtil.getLeftTime yields a "/"-separated string. Segments 1–3 fill hours, minutes
            // and seconds, and segment 0 is not shown, so the string must have at least four
            // segments.
            String[] split = time.split("/");
            tv_timer_hour.setText(split[1]);
            tv_timer_min.setText(split[2]);
            tv_timer_sec.setText(split[3]);
            long currentTimeMillis = System.currentTimeMillis();
            //从发现页创建开始到这里的毫秒数
            long elapsed = currentTimeMillis - createTime;
            // Cancels the timer from a previous bind so a recycled holder never has two timers
            // writing into the same TextViews.
            if (timer != null) {
                timer.cancel();
            }
            // Counts down from the bean's leftTime minus the time since createTime, ticking every
            // 1000 ms. For example, leftTime 3,600,000 ms bound 5,000 ms after createTime starts
            // at 3,595,000 ms. onFinish is empty, so the last tick's values stay on screen.
            timer = new AdvancedCountdownTimer(bean.getLeftTime()-elapsed, 1000) {
                @Override
                public void onFinish() {
                }
                @Override
                public void onTick(long millisUntilFinished, int percent) {
                    String time = TimeUtil.getLeftTime(millisUntilFinished);
                    String[] split = time.split("/");
                    tv_timer_hour.setText(split[1]);
                    tv_timer_min.setText(split[2]);
                    tv_timer_sec.setText(split[3]);
                }
            };
            timer.start();

            // The goods list is built only on this holder's first bind. Later binds reuse the
            // existing adapter and ignore the new bean's SKUs.
            if (rv_hot_goods.getAdapter() == null) {
                List<LimitedGoodsBean.SkuInfoListBean> list = new ArrayList<>();
                // With more than five SKUs, it takes the first five with nonzero stock in list
                // order; stocks [3,0,2,0,1,4,5,6] keep indices 0, 2, 4, 5 and 6. Five or fewer are
                // used as given, zero-stock ones included. A long list with fewer than five in
                // stock yields fewer cards.
                if (bean.getSkuInfoList().size() > 5) {
                    for (int i = 0; i < bean.getSkuInfoList().size(); i++) {
                        int stock = bean.getSkuInfoList().get(i).getStock();
                        if (stock != 0 && list.size() < 5) {
                            list.add(bean.getSkuInfoList().get(i));
                        }
                    }
                } else {
                    list = bean.getSkuInfoList();
                }
                HotGoodsAdapter adapter = new HotGoodsAdapter(mContext, list);
                LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                rv_hot_goods.setAdapter(adapter);
                rv_hot_goods.setLayoutManager(manager);
            }
        }
    }

    /*多通投放*/
    private class MyViewHolder8 extends RecyclerView.ViewHolder {
        private ShapedImageView siv_single_banner, siv_banner_left, siv_banner_right;
        private LinearLayout ll_multiple_banner;
        private RelativeLayout rl_single_banner;
        public MyViewHolder8(View itemView) {
            super(itemView);
            ll_multiple_banner = itemView.findViewById(R.id.ll_multiple_banner);
            rl_single_banner = itemView.findViewById(R.id.rl_single_banner);
            siv_single_banner = itemView.findViewById(R.id.siv_single_banner);
            siv_banner_left = itemView.findViewById(R.id.siv_banner_left);
            siv_banner_right = itemView.findViewById(R.id.siv_banner_right);

            // Images span the parent's width and are 27% of (device width − 40 dp) tall. For a 960
            // px base that is (int) 259.2 = 259 px. Sizing happens once per holder, and the cast
            // needs an Activity context.
            int width1 = MyUtils.getDeviceWidth((Activity)mContext)-SizeUtils.dip2px(mContext, 40);
            int height = (int) (0.27*width1);
            MyUtils.setViewSize(siv_single_banner, ViewGroup.LayoutParams.MATCH_PARENT, height);
            MyUtils.setViewSize(siv_banner_left, ViewGroup.LayoutParams.MATCH_PARENT, height);
            MyUtils.setViewSize(siv_banner_right, ViewGroup.LayoutParams.MATCH_PARENT, height);
        }

        /**
         * Chooses a layout by entry count. Zero hides the whole row, one shows a full-width image,
         * and two split it into left and right images. More than two matches no branch and leaves
         * the views as they were.
         */
        public void setData(MultipleBannerBean.DataBean data) {
            int size = data.getDiscoveryPromotionsInfoList().size();
            if (size == 0) {
                itemView.setVisibility(View.GONE);
            } else if (size == 1) {
                rl_single_banner.setVisibility(View.VISIBLE);
                ll_multiple_banner.setVisibility(View.GONE);
                String imgUrl = data.getDiscoveryPromotionsInfoList().get(0).getPicPath();
                final String value = data.getDiscoveryPromotionsInfoList().get(0).getValue();
                final int index = data.getDiscoveryPromotionsInfoList().get(0).getIndex();
                GlideUtils.loadImgWithHolder(mContext, imgUrl, siv_single_banner);
                // Each tap opens H5Activity with type 54, passing the entry's value as id and
                // param_value and its int index as param_no.
                siv_single_banner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳H5
                        Intent intent = new Intent(mContext, H5Activity.class);
                        intent.putExtra("id", value);
                        intent.putExtra("type", 54);
                        intent.putExtra("param_no", index);
                        intent.putExtra("param_value", value);
                        mContext.startActivity(intent);
                    }
                });
            } else if (size == 2) {
                rl_single_banner.setVisibility(View.GONE);
                ll_multiple_banner.setVisibility(View.VISIBLE);
                String urlLeft = data.getDiscoveryPromotionsInfoList().get(0).getPicPath();
                String urlRight = data.getDiscoveryPromotionsInfoList().get(1).getPicPath();
                final int indexLeft = data.getDiscoveryPromotionsInfoList().get(0).getIndex();
                final int indexRight = data.getDiscoveryPromotionsInfoList().get(1).getIndex();
                final String valueLeft = data.getDiscoveryPromotionsInfoList().get(0).getValue();
                final String valueRight = data.getDiscoveryPromotionsInfoList().get(1).getValue();
                GlideUtils.loadImgWithHolder(mContext, urlLeft, siv_banner_left);
                GlideUtils.loadImgWithHolder(mContext, urlRight, siv_banner_right);
                // The left and right images each carry their own entry's value and index into the
                // same H5Activity route.
                siv_banner_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳H5
                        Intent intent = new Intent(mContext, H5Activity.class);
                        intent.putExtra("id", valueLeft);
                        intent.putExtra("type", 54);
                        intent.putExtra("param_no", indexLeft);
                        intent.putExtra("param_value", valueLeft);
                        mContext.startActivity(intent);
                    }
                });
                siv_banner_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //跳H5
                        Intent intent = new Intent(mContext, H5Activity.class);
                        intent.putExtra("id", valueRight);
                        intent.putExtra("type", 54);
                        intent.putExtra("param_no", indexRight);
                        intent.putExtra("param_value", valueRight);
                        mContext.startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * Small article card with the same bind and click routing as MyViewHolder6, using the small
     * layout and a 270 px wide resized image.
     */
    private class MyViewHolder9 extends RecyclerView.ViewHolder {
        private ShapedImageView iv_item_small;
        private TextView tv_item_title_small;
        private TextView tv_favorite_num_small;
        public MyViewHolder9(View itemView) {
            super(itemView);

            iv_item_small = itemView.findViewById(R.id.iv_item_small);
            tv_item_title_small = itemView.findViewById(R.id.tv_item_title_small);
            tv_favorite_num_small = itemView.findViewById(R.id.tv_favorite_num_small);
        }

        /**
         * A null bean returns early, as in the large card, keeping the previous bind's content.
         */
        public void setData(SearchBean data) {
            if (data == null) {
                return;
            }

            final String articleId = data.getArticleId();
            String title = data.getTitle();
            String titleImageUrl = data.getPicPath();
            final String barColor = data.getPicPath();
            final String fontColor = data.getPicPath();
            final int collectionNum = data.getCollectionNum();
            final int articleType = data.getArticleType();

            tv_item_title_small.setText(title);
            tv_favorite_num_small.setText(collectionNum+"");
            GlideUtils.loadImgWithHolder(mContext, titleImageUrl+"?x-oss-process=image/resize,w_270", iv_item_small);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StatisticsManager.addEvent(mContext, "randomArticle");
                    if (articleType == 103) {
                        MyUtils.openDetailActivity(articleId, mContext, barColor, fontColor);
                    } else {
                        //跳转到详情
                        Intent intent = new Intent(mContext, HomeDetailActivity.class);
                        intent.putExtra("id", articleId);
                        intent.putExtra("type", 52);
                        intent.putExtra("param_no", "");
                        intent.putExtra("param_value", "");
                        mContext.startActivity(intent);
                    }

                }
            });
        }
    }

    /*日常专题*/
    private class MyViewHolder10 extends RecyclerView.ViewHolder {
        private ImageView iv_find_more;
        private BetterRecyclerView rv_topic_daily;
        public MyViewHolder10(View itemView) {
            super(itemView);

            iv_find_more = itemView.findViewById(R.id.iv_find_more);
            rv_topic_daily = itemView.findViewById(R.id.rv_topic_daily);
        }

        /**
         * Copies the topics into a List<Object> because DisTopicAdapter takes that type. A new
         * adapter and layout manager are set on every bind, and tapping the row opens
         * DailyTopicActivity.
         */
        public void setData(DisDailyTopicBean data) {
            List<Object> list = new ArrayList<>();
            list.addAll(data.getData());
            DisTopicAdapter topicAdapter = new DisTopicAdapter(mContext, list);
            LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            rv_topic_daily.setAdapter(topicAdapter);
            rv_topic_daily.setLayoutManager(manager);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, DailyTopicActivity.class);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /*商城文章*/
    private class MyViewHolder11 extends RecyclerView.ViewHolder {
        private ShapedImageView siv_article_img;
        private TextView tv_article_title, tv_article_price, tv_article_price_ori;
        private TextView tv_like_num, tv_article_tag;

        public MyViewHolder11(View itemView) {
            super(itemView);

            siv_article_img = itemView.findViewById(R.id.siv_article_img);
            tv_article_title = itemView.findViewById(R.id.tv_article_title);
            tv_article_price = itemView.findViewById(R.id.tv_article_price);
            tv_article_price_ori = itemView.findViewById(R.id.tv_article_price_ori);
            tv_article_tag = itemView.findViewById(R.id.tv_article_tag);
            tv_like_num = itemView.findViewById(R.id.tv_like_num);
            // Strikes through the original price, which is only shown when a promotion label is
            // present.
            tv_article_price_ori.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        /**
         * The promotion label decides whether the original price and tag appear: empty or null
         * hides both, otherwise both show. Tapping opens HomeDetailActivity with only the article
         * id, with no type or param extras.
         */
        public void setData(SearchBean data) {
            String promotionsLabel = data.getPromotionsLabel();
            final String articleId = data.getArticleId();

            // Reassigns the item's existing layout params unchanged. setLayoutParams also requests
            // a new layout pass.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            itemView.setLayoutParams(params);

            if (TextUtils.isEmpty(promotionsLabel)) {
                tv_article_price_ori.setVisibility(View.GONE);
                tv_article_tag.setVisibility(View.GONE);
            } else {
                tv_article_price_ori.setVisibility(View.VISIBLE);
                tv_article_tag.setVisibility(View.VISIBLE);
                tv_article_price_ori.setText(MyUtils.getPriceStrFromDouble(data.getOriginalPrice(), true));
                tv_article_tag.setText(promotionsLabel);
            }
            GlideUtils.loadImgWithHolder(mContext, data.getPicPath(), siv_article_img);
            tv_article_title.setText(data.getItemTitle());
            tv_article_price.setText(MyUtils.getPriceStrFromDouble(data.getPrice(), false));
            tv_like_num.setText(data.getCollectionNum()+"");

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, HomeDetailActivity.class);
                    intent.putExtra("id", articleId);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * Daily goods block with four fixed slots. Each slot has an image, title, remaining count,
     * promotional and original price, and an add-to-cart button.
     */
    private class MyViewHolder12 extends RecyclerView.ViewHolder {
        private TextView tv_left_num_1, tv_left_num_2, tv_left_num_3, tv_left_num_4;
        private TextView tv_goods_1, tv_goods_2, tv_goods_3, tv_goods_4;
        private TextView tv_price_1, tv_price_2, tv_price_3, tv_price_4;
        private TextView tv_ori_price_1, tv_ori_price_2, tv_ori_price_3, tv_ori_price_4;
        private TextView tv_add_cart_1, tv_add_cart_2, tv_add_cart_3, tv_add_cart_4;
        private ShapedImageView siv_goods_1, siv_goods_2, siv_goods_3, siv_goods_4;
        private TextView tv_title;
        private ConstraintLayout cl_goods1, cl_goods2, cl_goods3, cl_goods4;
        public MyViewHolder12(View itemView) {
            super(itemView);


            tv_title = itemView.findViewById(R.id.tv_title);
            tv_left_num_1 = itemView.findViewById(R.id.tv_left_num_1);
            tv_left_num_2 = itemView.findViewById(R.id.tv_left_num_2);
            tv_left_num_3 = itemView.findViewById(R.id.tv_left_num_3);
            tv_left_num_4 = itemView.findViewById(R.id.tv_left_num_4);
            tv_goods_1 = itemView.findViewById(R.id.tv_goods_1);
            tv_goods_2 = itemView.findViewById(R.id.tv_goods_2);
            tv_goods_3 = itemView.findViewById(R.id.tv_goods_3);
            tv_goods_4 = itemView.findViewById(R.id.tv_goods_4);
            tv_ori_price_1 = itemView.findViewById(R.id.tv_ori_price_1);
            tv_ori_price_2 = itemView.findViewById(R.id.tv_ori_price_2);
            tv_ori_price_3 = itemView.findViewById(R.id.tv_ori_price_3);
            tv_ori_price_4 = itemView.findViewById(R.id.tv_ori_price_4);
            tv_price_1 = itemView.findViewById(R.id.tv_price_1);
            tv_price_2 = itemView.findViewById(R.id.tv_price_2);
            tv_price_3 = itemView.findViewById(R.id.tv_price_3);
            tv_price_4 = itemView.findViewById(R.id.tv_price_4);
            tv_add_cart_1 = itemView.findViewById(R.id.tv_add_cart_1);
            tv_add_cart_2 = itemView.findViewById(R.id.tv_add_cart_2);
            tv_add_cart_3 = itemView.findViewById(R.id.tv_add_cart_3);
            tv_add_cart_4 = itemView.findViewById(R.id.tv_add_cart_4);
            siv_goods_1 = itemView.findViewById(R.id.siv_goods_1);
            siv_goods_2 = itemView.findViewById(R.id.siv_goods_2);
            siv_goods_3 = itemView.findViewById(R.id.siv_goods_3);
            siv_goods_4 = itemView.findViewById(R.id.siv_goods_4);

            cl_goods1 = itemView.findViewById(R.id.cl_goods1);
            cl_goods2 = itemView.findViewById(R.id.cl_goods2);
            cl_goods3 = itemView.findViewById(R.id.cl_goods3);
            cl_goods4 = itemView.findViewById(R.id.cl_goods4);

            // ORs in the strike-through flag so the TextView's existing paint flags are kept.
            tv_ori_price_1.setPaintFlags(tv_ori_price_1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tv_ori_price_2.setPaintFlags(tv_ori_price_2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tv_ori_price_3.setPaintFlags(tv_ori_price_3.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tv_ori_price_4.setPaintFlags(tv_ori_price_4.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        /**
         * Fills slot i from entry i, and entries past the fourth hit the default case and are
         * dropped. Slots are only ever made visible here, never hidden, so a slot's starting
         * visibility comes from the layout.
         */
        public void setData(DailyGoodsBean data) {
            List<DailyGoodsListBean> goodsListBeans = data.getGoodsListBeans();
            for (int i = 0; i < goodsListBeans.size(); i++) {
                setGoodsData(goodsListBeans.get(i), i);
            }
        }

        /**
         * Every case repeats the same steps for its own slot's views. The button's label and
         * action come from setBtnStatus, and tapping the image opens HomeDetailActivity with the
         * article id.
         */
        private void setGoodsData(final DailyGoodsListBean dataBean, int i) {
            switch (i) {
                case 0:
                    cl_goods1.setVisibility(View.VISIBLE);
                    GlideUtils.loadImg(mContext, dataBean.getArticlePicPath(), siv_goods_1);
                    // Shows the remaining stock as "仅剩 N 件", for example "仅剩 3 件" when getLastNum
                    // returns 3.
                    tv_left_num_1.setText("仅剩 "+dataBean.getLastNum()+" 件");
                    tv_goods_1.setText(dataBean.getTitle());
                    tv_price_1.setText(MyUtils.getPriceStrFromDouble(dataBean.getPromotionPrice(), false));
                    tv_ori_price_1.setText(MyUtils.getPriceStrFromDouble(dataBean.getOriginalPrice(), true));
                    setBtnStatus(tv_add_cart_1, dataBean);
                    siv_goods_1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext, HomeDetailActivity.class);
                            intent.putExtra("id", dataBean.getArticleId());
                            mContext.startActivity(intent);
                        }
                    });
                    break;
                case 1:
                    cl_goods2.setVisibility(View.VISIBLE);
                    GlideUtils.loadImg(mContext, dataBean.getArticlePicPath(), siv_goods_2);
                    tv_left_num_2.setText("仅剩 "+dataBean.getLastNum()+" 件");
                    tv_goods_2.setText(dataBean.getTitle());
                    tv_price_2.setText(MyUtils.getPriceStrFromDouble(dataBean.getPromotionPrice(), false));
                    tv_ori_price_2.setText(MyUtils.getPriceStrFromDouble(dataBean.getOriginalPrice(), true));
                    setBtnStatus(tv_add_cart_2, dataBean);
                    siv_goods_2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext, HomeDetailActivity.class);
                            intent.putExtra("id", dataBean.getArticleId());
                            mContext.startActivity(intent);
                        }
                    });
                    break;
                case 2:
                    cl_goods3.setVisibility(View.VISIBLE);
                    GlideUtils.loadImg(mContext, dataBean.getArticlePicPath(), siv_goods_3);
                    tv_left_num_3.setText("仅剩 "+dataBean.getLastNum()+" 件");
                    tv_goods_3.setText(dataBean.getTitle());
                    tv_price_3.setText(MyUtils.getPriceStrFromDouble(dataBean.getPromotionPrice(), false));
                    tv_ori_price_3.setText(MyUtils.getPriceStrFromDouble(dataBean.getOriginalPrice(), true));
                    setBtnStatus(tv_add_cart_3, dataBean);
                    siv_goods_3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext, HomeDetailActivity.class);
                            intent.putExtra("id", dataBean.getArticleId());
                            mContext.startActivity(intent);
                        }
                    });
                    break;
                case 3:
                    cl_goods4.setVisibility(View.VISIBLE);
                    GlideUtils.loadImg(mContext, dataBean.getArticlePicPath(), siv_goods_4);
                    tv_left_num_4.setText("仅剩 "+dataBean.getLastNum()+" 件");
                    tv_goods_4.setText(dataBean.getTitle());
                    tv_price_4.setText(MyUtils.getPriceStrFromDouble(dataBean.getPromotionPrice(), false));
                    tv_ori_price_4.setText(MyUtils.getPriceStrFromDouble(dataBean.getOriginalPrice(), true));
                    setBtnStatus(tv_add_cart_4, dataBean);
                    siv_goods_4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext, HomeDetailActivity.class);
                            intent.putExtra("id", dataBean.getArticleId());
                            mContext.startActivity(intent);
                        }
                    });
                    break;
                default:
                    break;
            }

        }

        /**
         * Sets the button's text, opacity and click action from the server status combined with
         * the device clock. Disabled states use 50% opacity and show a toast on tap; buyable
         * states use full opacity and call addCart. A status matching no case leaves the button as
         * it was last bound. A null status throws, because a String switch calls hashCode.
         */
        private void setBtnStatus(TextView tv, final DailyGoodsListBean dataBean) {
            switch (dataBean.getStatus()) {
                case "PURCHASABLE":
                    // Even with a purchasable status, a clock past endTime shows the sold-out
                    // label.
                    long current = System.currentTimeMillis();
                    if (current > dataBean.getEndTime()) {
                        tv.setText("已抢完");
                        tv.setAlpha(0.5f);
                        tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ToastUtils.showShort(mContext, "已抢完");
                            }
                        });
                    } else {
                        tv.setText("加入购物车");
                        tv.setAlpha(1f);
                        tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                addCart(dataBean);
                            }
                        });
                    }

                    break;
                // NO_LEFT shows sold out regardless of the clock.
                case "NO_LEFT":
                    tv.setText("已抢完");
                    tv.setAlpha(0.5f);
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ToastUtils.showShort(mContext, "已抢完");
                        }
                    });
                    break;
                // The clock refines the waiting status. Before startTime the button shows the
                // start time plus a start label and toasts a reminder; after endTime it shows sold
                // out; between the two it already allows adding to the cart. For example,
                // startTime 10:00, endTime 12:00 and a clock of 11:00 give an active add-to-cart
                // button.
                case "WAITING_FOR_START":
                    long current1 = System.currentTimeMillis();
                    if (current1 < dataBean.getStartTime()) {
                        tv.setText(TimeUtil.getTimeStringOnlyTime(dataBean.getStartTime())+"开抢");
                        tv.setAlpha(0.5f);
                        tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ToastUtils.showShort(mContext, "即将开始，可以预先设好闹钟");
                            }
                        });
                    } else if (current1 > dataBean.getEndTime()) {
                        tv.setText("已抢完");
                        tv.setAlpha(0.5f);
                        tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ToastUtils.showShort(mContext, "已抢完");
                            }
                        });
                    } else {
                        tv.setText("加入购物车");
                        tv.setAlpha(1f);
                        tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                addCart(dataBean);
                            }
                        });
                    }
                    break;
            }

        }

        /**
         * Login is required; without it the login flow opens and the method returns without
         * touching the cart. isCartChanged is set before the request, so it stays true even if the
         * add fails. A non-null add result is reported to analytics, then the cart count is
         * fetched and posted as a SetCartNumEvent before the success toast.
         */
        private void addCart(final DailyGoodsListBean dataBean) {
            if (!MyUtils.isLogin(mContext)) {
                MyUtils.goLogin(mContext);
                return;
            }
            BaseApplication.isCartChanged = true;
            HttpUtils.getObserveHeadHttpService(mContext)
                    .addShoppingCartData(dataBean.getSkuId(), 1, dataBean.getArticleId())
                    .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                    .subscribe(result -> {
                        if (result != null) {
                            String goodsName = dataBean.getTitle() + " - " + dataBean.getFormat();
                            // The reported price is the promotion price times a quantity of 1,
                            // matching the single unit added above.
                            String price = String.valueOf(MyUtils.multiply(dataBean.getPromotionPrice(), 1));
                            UMengUtils.onAddCart(mContext, goodsName, price);

                            HttpUtils.getObserveHeadHttpService(mContext)
                                    .searchGoodsCount()
                                    .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                                    .subscribe(count -> {
                                        if (count != null) {
                                            // parseInt requires the returned count to be a decimal
                                            // integer string.
                                            int i = Integer.parseInt(count);
                                            SetCartNumEvent event = new SetCartNumEvent();
                                            event.setNum(i);
                                            EventBus.getDefault().post(event);
                                            ToastUtils.showShort(mContext, "加入成功");
                                        }
                                    });
                        }
                    });
        }
    }

    /**
     * Mall article card for a SingleMallBean. It uses the same label, price and click logic as
     * MyViewHolder11 but does not reapply layout params.
     */
    private class MyViewHolder13 extends RecyclerView.ViewHolder {
        private ShapedImageView siv_article_img;
        private TextView tv_article_title, tv_article_price, tv_article_price_ori;
        private TextView tv_like_num, tv_article_tag;

        public MyViewHolder13(View itemView) {
            super(itemView);

            siv_article_img = itemView.findViewById(R.id.siv_article_img);
            tv_article_title = itemView.findViewById(R.id.tv_article_title);
            tv_article_price = itemView.findViewById(R.id.tv_article_price);
            tv_article_price_ori = itemView.findViewById(R.id.tv_article_price_ori);
            tv_article_tag = itemView.findViewById(R.id.tv_article_tag);
            tv_like_num = itemView.findViewById(R.id.tv_like_num);
            tv_article_price_ori.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        public void setData(SingleMallBean data) {
            String promotionsLabel = data.getPromotionsLabel();
            final String articleId = data.getArticleId();

            if (TextUtils.isEmpty(promotionsLabel)) {
                tv_article_price_ori.setVisibility(View.GONE);
                tv_article_tag.setVisibility(View.GONE);
            } else {
                tv_article_price_ori.setVisibility(View.VISIBLE);
                tv_article_tag.setVisibility(View.VISIBLE);
                tv_article_price_ori.setText(MyUtils.getPriceStrFromDouble(data.getOriginalPrice(), true));
                tv_article_tag.setText(promotionsLabel);
            }
            GlideUtils.loadImgWithHolder(mContext, data.getPicPath(), siv_article_img);
            tv_article_title.setText(data.getItemTitle());
            tv_article_price.setText(MyUtils.getPriceStrFromDouble(data.getPrice(), false));
            tv_like_num.setText(data.getCollectionNum()+"");

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, HomeDetailActivity.class);
                    intent.putExtra("id", articleId);
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
