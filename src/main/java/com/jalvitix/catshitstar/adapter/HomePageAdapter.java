/*
 * Feeds a home-screen RecyclerView from one mixed list of beans, choosing each row's layout from
 * the runtime class of its element and filling it through a matching holder. getItemViewType maps
 * an element to a type code, onCreateViewHolder inflates the layout for that code, and
 * onBindViewHolder picks the bind method by holder class, so all three must change together
 * whenever a row kind is added. Most rows end in a click handler that builds an Intent and starts
 * an activity through the stored context, often after logging a StatisticsManager event. One
 * Handler, one group list and one id field belong to the adapter and are shared by every holder it
 * creates.
 */
package com.jalvitix.catshitstar.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.gjiazhe.scrollparallaximageview.ScrollParallaxImageView;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.GroupListActivity;
import com.jalvitix.catshitstar.activity.H5Activity;
import com.jalvitix.catshitstar.activity.HomeDetailActivity;
import com.jalvitix.catshitstar.activity.LoginActivity;
import com.jalvitix.catshitstar.activity.NoviceOfZhihuActivityV2;
import com.jalvitix.catshitstar.activity.SignActivity;
import com.jalvitix.catshitstar.activity.TopicActivity;
import com.jalvitix.catshitstar.activity.VideoDetailActivity;
import com.jalvitix.catshitstar.bean.ArticleDetailBean;
import com.jalvitix.catshitstar.bean.ChildBean;
import com.jalvitix.catshitstar.bean.GroupListBean;
import com.jalvitix.catshitstar.bean.HomeBannerBean;
import com.jalvitix.catshitstar.bean.HomeGroupBean;
import com.jalvitix.catshitstar.bean.HomeSortBean;
import com.jalvitix.catshitstar.bean.SmallEventBannerBean;
import com.jalvitix.catshitstar.bean.TitleBean;
import com.jalvitix.catshitstar.bean.goods.ArticleCategoryDto;
import com.jalvitix.catshitstar.bean.goods.ContentLabelListDto;
import com.jalvitix.catshitstar.call.EventCenterClickCallback;
import com.jalvitix.catshitstar.call.FlowLayoutItemClickCallback;
import com.jalvitix.catshitstar.customview.FlowLayout;
import com.jalvitix.catshitstar.customview.MyFlowTextView;
import com.jalvitix.catshitstar.customview.MyVerticalStyle;
import com.jalvitix.catshitstar.ui.activity.ArticleListActivity;
import com.jalvitix.catshitstar.ui.adapter.HomeRecommendChildAdapter;
import com.jalvitix.catshitstar.utils.CollectionVerify;
import com.jalvitix.catshitstar.utils.GlideUtils;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;
import com.jalvitix.catshitstar.utils.SizeUtils;
import com.jalvitix.catshitstar.utils.StatisticsManager;
import com.jalvitix.catshitstar.utils.ToastUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Holders are inner classes, so each one reads mList, mContext, handler, inflater and the
 * callbacks of the adapter that created it.
 */
public class HomePageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * Type codes returned by getItemViewType; each needs a case in onCreateViewHolder, or that
     * method would hand back a null holder for it.
     */
    private final int TYPE_TITLE = 0;
    private final int TYPE_ARTICLE = 1;
    private final int TYPE_BANNER = 2;
    private final int TYPE_HOME_FOOTER = 3;
    private final int TYPE_EVENT = 4;
    private final int TYPE_EVENT_SMALL = 5;
    private final int TYPE_SORT = 6;
    private final int TYPE_GROUP = 8;
    private final int TYPE_Recommended = 9;
    /**
     * The caller's list is kept by reference, so the caller must call a notify method after
     * changing it; the sign icon in the title row also removes from it directly.
     */
    private List<Object> mList;
    private Context mContext;
    private EventCenterClickCallback callback;
    /**
     * Built once from the constructor's context; only the topic strip uses it, while the other
     * rows call LayoutInflater.from each time they inflate.
     */
    private LayoutInflater inflater;
    public static final String TAG = "HomePageAdapter";
    /**
     * A single list shared by every group-row holder and its inner adapter; each group bind clears
     * and refills it, so the inner list always shows the most recently bound group bean.
     */
    private List<GroupListBean> beanList = new ArrayList<>();
    /**
     * Created without a Looper argument, so it posts to the thread that built the adapter; all
     * banner holders schedule their page advances on it.
     */
    private Handler handler = new Handler();
    /**
     * Handed to each article row and attached to that row's label flow layout, so chip clicks
     * reach the adapter's owner.
     */
    private FlowLayoutItemClickCallback clickCallback;
    /**
     * Overwritten with the article id of whichever article row was clicked last.
     */
    private String id;

    /**
     * mContext is later cast to Activity to read the screen width, so it must be an Activity once
     * banner, event, topic or group rows are bound.
     */
    public HomePageAdapter(List<Object> mList, Context mContext, EventCenterClickCallback
            callback, FlowLayoutItemClickCallback clickCallback) {
        this.mList = mList;
        this.mContext = mContext;
        this.callback = callback;
        this.clickCallback = clickCallback;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemViewType(int position) {
        // Pure classification by runtime class, so the order of checks only matters for classes
        // that extend one another; the nested PromotionsInfoListsBean (a whole banner) and
        // PromotionsInfosBean (one promotion) are separate classes and get separate types.
        Object dataBean = mList.get(position);
        if (dataBean instanceof TitleBean) {
            return TYPE_TITLE;
        } else if (dataBean instanceof ChildBean) {
            return TYPE_ARTICLE;
        } else if (dataBean instanceof ArticleCategoryDto) {
            return TYPE_Recommended;
        } else if (dataBean instanceof HomeBannerBean.PromotionsInfoListsBean) {
            return TYPE_BANNER;
        } else if (dataBean instanceof HomeBannerBean.PromotionsInfoListsBean.PromotionsInfosBean) {
            return TYPE_EVENT;
        } else if (dataBean instanceof SmallEventBannerBean) {
            return TYPE_EVENT_SMALL;
        } else if (dataBean instanceof HomeSortBean) {
            return TYPE_SORT;
        } else if (dataBean instanceof HomeGroupBean) {
            return TYPE_GROUP;
        } else if (dataBean instanceof String) {
            return TYPE_HOME_FOOTER;
        } else {
            return TYPE_HOME_FOOTER;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every code getItemViewType returns has a case below, so the null default is reached only
        // for codes from outside this adapter.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_TITLE:
                View view1 = LayoutInflater.from(mContext).inflate(R.layout.title_home_item, parent, false);
                holder = new MyViewHolder1(view1);
                break;
            case TYPE_ARTICLE:
                View view2 = LayoutInflater.from(mContext).inflate(R.layout.item_home_data_layout, parent, false);
                holder = new MyViewHolder2(view2);
                break;
            case TYPE_BANNER:
                View view3 = LayoutInflater.from(mContext).inflate(R.layout.banner_home_item, parent, false);
                holder = new MyViewHolder3(view3);
                break;
            case TYPE_EVENT:
                View view5 = LayoutInflater.from(mContext).inflate(R.layout.banner_event_item, parent, false);
                holder = new MyViewHolder5(view5);
                break;
            case TYPE_EVENT_SMALL:
                View view6 = LayoutInflater.from(mContext).inflate(R.layout.banner_event_item_small, parent, false);
                holder = new MyViewHolder6(view6);
                break;
            case TYPE_SORT:
                View view7 = LayoutInflater.from(mContext).inflate(R.layout.item_home_sort, parent, false);
                holder = new MyViewHolder7(view7);
                break;
            case TYPE_GROUP:
                View view9 = LayoutInflater.from(mContext).inflate(R.layout.home_group_layout, parent, false);
                holder = new MyViewHolder9(view9);
                break;
            case TYPE_HOME_FOOTER:
                View view4 = LayoutInflater.from(mContext).inflate(R.layout.new_home_footer, parent, false);
                holder = new MyViewHolder4(view4);
                break;
            case TYPE_Recommended:
                View view10 = LayoutInflater.from(mContext).inflate(R.layout.item_homefragment_list_recommend, parent, false);
                holder = new PageRecommendedViewHolder(view10);
                break;
            default:
                break;

        }
        return holder;
    }

    /**
     * Dispatches on holder class rather than position type; each cast of mList.get(position) holds
     * because the holder was created for the type derived from that same element. Footer holders
     * receive no binding.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder1) {
            TitleBean titleBean = (TitleBean) mList.get(position);
            ((MyViewHolder1) holder).setData(titleBean);
        } else if (holder instanceof MyViewHolder2) {
            ChildBean childBean = (ChildBean) mList.get(position);
            ((MyViewHolder2) holder).setData(childBean, clickCallback);
        } else if (holder instanceof MyViewHolder3) {
            HomeBannerBean.PromotionsInfoListsBean infoListsBeans = (HomeBannerBean.PromotionsInfoListsBean) mList.get(position);
            ((MyViewHolder3) holder).setData(infoListsBeans);
        } else if (holder instanceof MyViewHolder5) {
            HomeBannerBean.PromotionsInfoListsBean.PromotionsInfosBean infoListsBeans = (HomeBannerBean.PromotionsInfoListsBean.PromotionsInfosBean) mList.get(position);
            ((MyViewHolder5) holder).setData(infoListsBeans);
        } else if (holder instanceof MyViewHolder6) {
            // Only the first entry of the small banner's data list is shown, so that list is
            // expected to hold at least one element.
            SmallEventBannerBean smallEventBannerBean = (SmallEventBannerBean) mList.get(position);
            List<SmallEventBannerBean.DataBean> data = smallEventBannerBean.getData();
            SmallEventBannerBean.DataBean dataBean = data.get(0);
            ((MyViewHolder6) holder).setData(dataBean);
        } else if (holder instanceof MyViewHolder7) {
            HomeSortBean bean = (HomeSortBean) mList.get(position);
            ((MyViewHolder7) holder).setData(bean);
        } else if (holder instanceof MyViewHolder9) {
            HomeGroupBean bean = (HomeGroupBean) mList.get(position);
            ((MyViewHolder9) holder).setData(bean);
        }else if (holder instanceof PageRecommendedViewHolder) {
            ArticleCategoryDto articleCategoryDto = (ArticleCategoryDto) mList.get(position);
            ((PageRecommendedViewHolder) holder).bindData(articleCategoryDto);
        }
    }

    /**
     * Counts every element, footer strings included, so rows and list elements always correspond
     * one to one.
     */
    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Header row that switches between a large title with icons and a day/month subtitle, plus a
     * sign-in icon with an unread dot.
     */
    class MyViewHolder1 extends RecyclerView.ViewHolder {

        private TextView tv_title_item;
        private TextView tv_day_title;
        private TextView tv_month_title;
        private RelativeLayout rl_sub_title;
        private RelativeLayout rl_icons;
        private ImageView iv_sign_home;
        private ImageView iv_holder;
        private ImageView iv_dot_sign;

        public MyViewHolder1(View view) {
            super(view);
            iv_holder = view.findViewById(R.id.iv_holder);
            iv_sign_home = view.findViewById(R.id.iv_sign_home);
            iv_dot_sign = view.findViewById(R.id.iv_dot_sign);
            tv_title_item = view.findViewById(R.id.tv_title_item);
            tv_day_title = view.findViewById(R.id.tv_day_title);
            tv_month_title = view.findViewById(R.id.tv_month_title);
            rl_sub_title = view.findViewById(R.id.rl_sub_title);
            rl_icons = view.findViewById(R.id.rl_icons);
        }

        /**
         * Example: title "Today" hides the subtitle and shows the icon group and large title;
         * "Yesterday" or any other non-empty title shows the day and month subtitle instead. An
         * empty or null title skips this block, leaving texts and visibilities as the recycled
         * view last had them.
         */
        public void setData(TitleBean titleBean) {
            String title = titleBean.getTitle();
            String month = titleBean.getMonth();
            String day = titleBean.getDay();
            boolean hasSigned = titleBean.isHasSigned();
            if (!TextUtils.isEmpty(title)) {
                if (title.equals("Today")) {
                    iv_holder.setVisibility(View.GONE);
                    rl_icons.setVisibility(View.VISIBLE);
                    rl_sub_title.setVisibility(View.GONE);
                    tv_title_item.setVisibility(View.VISIBLE);
                } else {
                    iv_holder.setVisibility(View.GONE);
                    rl_icons.setVisibility(View.GONE);
                    rl_sub_title.setVisibility(View.VISIBLE);
                    tv_title_item.setVisibility(View.GONE);
                }
                tv_title_item.setText(title);
                tv_day_title.setText(day);
                tv_month_title.setText(month);
            }
            // INVISIBLE keeps the dot's space in the layout, unlike GONE, while hiding it once the
            // user has signed.
            if (hasSigned) {
                iv_dot_sign.setVisibility(View.INVISIBLE);
            } else {
                iv_dot_sign.setVisibility(View.VISIBLE);
            }
            // The listener is replaced on every bind; it captures nothing from titleBean, only the
            // adapter's list and context.
            iv_sign_home.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsManager.addEvent(mContext, "homeScoreClick");
                    // If the element just after the title is a String (drawn with the footer
                    // layout), it is removed and the removal animated before the sign screen
                    // opens; the check reads position 1 directly, so the list needs at least two
                    // elements when the icon is tapped.
                    if (mList.get(1) instanceof String) {
                        mList.remove(1);
                        notifyItemRemoved(1);
                    }
                    Intent intent = new Intent(mContext, SignActivity.class);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * Article card showing a parallax image, favourite and read counts, either up to three label
     * chips or a time, and a sold-out overlay.
     */
    class MyViewHolder2 extends RecyclerView.ViewHolder {

        private TextView tv_item_home;
        private TextView tv_item_num;
        private TextView tv_browseNum;
        private TextView tv_time;
        private ScrollParallaxImageView siv_item_home;
        private ImageView iv_shadow;
        private ImageView iv_sold_out;
        private LinearLayout ll_label_container;

        public MyViewHolder2(View view) {
            super(view);
            tv_item_home = view.findViewById(R.id.tv_item_home);
            tv_item_num = view.findViewById(R.id.tv_favorite_num);
            tv_browseNum = view.findViewById(R.id.tv_browseNum);
            tv_time = view.findViewById(R.id.tv_time);
            siv_item_home = view.findViewById(R.id.siv_item_home);
            iv_shadow = view.findViewById(R.id.iv_shadow);
            iv_sold_out = view.findViewById(R.id.iv_sold_out);
            ll_label_container = view.findViewById(R.id.ll_label_container);
        }

        public void setData(final ChildBean dataBean, FlowLayoutItemClickCallback callback) {
            final List<ContentLabelListDto> labelList = dataBean.getContentLabelList();
            String picPath = dataBean.getImgUrl();
            // Appends an image-processing query asking the server for a 720-pixel-wide resize
            // before Picasso loads it.
            picPath += "?x-oss-process=image/resize,w_720";
            final String articleId = dataBean.getArticleId();
            // Rebinding replaces the listener, so a recycled card always opens the article it
            // currently shows rather than an earlier one.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int articleType = dataBean.getArticleType();
                    String color = dataBean.getNavigationBarColor();
                    String colorFront = dataBean.getFontColor();
                    // Type 103 needs a network round trip: the article detail is fetched and the
                    // H5 screen opens only when a response passes the RxTransformerHelper step,
                    // carrying the response's activity URL but the bar and font colors from the
                    // row bean.
                    if (articleType == 103) {
                        id = dataBean.getArticleId();
                        HttpUtils.getObserveHeadHttpService(mContext).getArticleDetailData(id)
                                .compose(RxTransformerHelper.<ArticleDetailBean>verifyBasicBusiness(mContext))
                                .subscribe(new Action1<ArticleDetailBean>() {
                                    @Override
                                    public void call(ArticleDetailBean articleDetailBean) {
                                        Intent intent = new Intent(mContext, H5Activity.class);
                                        intent.putExtra("id", articleDetailBean.getActivityUrl());
                                        intent.putExtra("img_url", "");
                                        intent.putExtra("color_bar", color);
                                        intent.putExtra("color_font", colorFront);
                                        mContext.startActivity(intent);
                                    }
                                });
                    } else {
                        // Every other type opens the detail screen with type 20 and empty param
                        // extras; a row without an article id shows only a toast and starts
                        // nothing.
                        Intent intent = new Intent(mContext, HomeDetailActivity.class);
                        if (dataBean.getArticleId() != null) {
                            intent.putExtra("id", dataBean.getArticleId());
                            intent.putExtra("type", 20);
                            intent.putExtra("param_no", "");
                            intent.putExtra("param_value", "");
                            intent.putExtra("stockStatus", dataBean.isStockStatus());
                            id = dataBean.getArticleId();
                            mContext.startActivity(intent);
                        } else {
                            Toast.makeText(mContext, "该文章消失在了异次元", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
            //如果手打了标签就不显示时间，没有标签就显示时间
            ll_label_container.setVisibility(View.VISIBLE);
            //每次刷新需要把标签全部移除在重新添加
            ll_label_container.removeAllViews();

            // CollectionVerify decides whether labels exist; with them the time is hidden and
            // chips are built, without them the time fills that space.
            if (CollectionVerify.isEffective(labelList)) {
                tv_time.setVisibility(View.GONE);
                ll_label_container.setVisibility(View.VISIBLE);
                // A fresh FlowLayout is built on every bind and added to the container emptied
                // above, so a recycled card never keeps the previous article's chips.
                FlowLayout flow_layout = new FlowLayout(mContext, 10);
                flow_layout.removeAllViews();
                int size = labelList.size();
                // Caps chips at three: a list of five labels yields chips for indexes 0, 1 and 2,
                // while a list of two yields two.
                size = size > 3 ? 3 : size;
                for (int i = 0; i < size; i++) {
                    String label = labelList.get(i).getLabel();
                    String labelId = labelList.get(i).getId();
                    // Labels lacking a leading "#" get one, so "cat" shows as "#cat" and "#cat"
                    // stays unchanged.
                    if (!label.startsWith("#")) {
                        label = "#" + label;
                    }
                    MyFlowTextView tv_label = new MyFlowTextView(mContext);
                    // Chips get ids 400, 401 and 402 in order, and each carries its label id and
                    // the card's article id for whoever handles the chip click.
                    tv_label.setId(i + 400);
                    tv_label.setText(label);
                    tv_label.setLabelId(labelId);
                    tv_label.setArticleId(articleId);
                    tv_label.setTextSize(10);
                    tv_label.setTextColor(ContextCompat.getColor(mContext, R.color.pink_fe4f6d));
                    tv_label.setBackgroundResource(R.drawable.bg_home_tag);
                    // Padding is given in dp and converted to pixels, 9 left and right, 4 top and
                    // 5 bottom.
                    tv_label.setPadding(SizeUtils.dip2px(mContext, 9), SizeUtils.dip2px(mContext, 4)
                            , SizeUtils.dip2px(mContext, 9), SizeUtils.dip2px(mContext, 5));
                    tv_label.setMaxLines(1);
                    tv_label.setGravity(Gravity.CENTER);
                    flow_layout.addView(tv_label);
                }
                // Chip clicks are routed through the flow layout to the callback passed into this
                // bind, which is the adapter's clickCallback.
                flow_layout.setOnFlowViewCallback(callback);
                ll_label_container.addView(flow_layout);
            } else {
                tv_time.setVisibility(View.VISIBLE);
                ll_label_container.setVisibility(View.GONE);
                tv_time.setText(dataBean.getTime());
            }

            // A grey placeholder fills the view until the resized image arrives; the parallax
            // style is set again on every bind.
            Picasso.with(mContext).load(picPath).placeholder(R.color.grey_f5f5f5).into(siv_item_home);
            siv_item_home.setParallaxStyles(new MyVerticalStyle());
            String dataTitle = dataBean.getTitle();
            int articleType = dataBean.getArticleType();
            //判断是否有货
            boolean stockStatus = dataBean.isStockStatus();
            // Counts are joined to "" so setText receives a CharSequence; passing the int directly
            // would be read as a string resource id.
            tv_item_num.setText("" + dataBean.getCollectionNum());
            tv_browseNum.setText("" + dataBean.getReadNum());
            //判断是否为商品类型文章, 如果无货,加个暗色遮罩和售罄标记;有货不变
            if (articleType == 101) {
                if (stockStatus) {
                    iv_shadow.setVisibility(View.GONE);
                    iv_sold_out.setVisibility(View.GONE);
                } else {
                    iv_shadow.setVisibility(View.VISIBLE);
                    iv_sold_out.setVisibility(View.VISIBLE);
                }
            } else {
                iv_shadow.setVisibility(View.GONE);
                iv_sold_out.setVisibility(View.GONE);
            }
            tv_item_home.setText(dataTitle);
        }
    }

    /**
     * Banner row with three forms chosen by promotion count: hidden when there are none, a single
     * sized image for one, and an auto-advancing ViewPager for two or more.
     */
    class MyViewHolder3 extends RecyclerView.ViewHolder {

        private ViewPager vp_home;
        private ShapedImageView siv_banner_home;
        private ImageView iv_shadow_banner;
        private RelativeLayout rl_banner_single_pic;

        public MyViewHolder3(View itemView) {
            super(itemView);
            rl_banner_single_pic = itemView.findViewById(R.id.rl_banner_single_pic);
            iv_shadow_banner = itemView.findViewById(R.id.iv_shadow_banner);
            siv_banner_home = itemView.findViewById(R.id.siv_banner_home);
            vp_home = itemView.findViewById(R.id.vp_home);
            // Rotation stops while the row is off screen and restarts 4 seconds after it
            // reattaches, but only when the pager form is in use; removing before posting keeps a
            // single pending advance, so pages never turn at a doubled rate.
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (vp_home.getVisibility() == View.VISIBLE && vp_home.getAdapter() != null) {
                        handler.removeCallbacks(adRunnable);
                        handler.postDelayed(adRunnable, 4000);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    handler.removeCallbacks(adRunnable);
                }
            });

        }

        public void setData(final HomeBannerBean.PromotionsInfoListsBean infoListsBeans) {
            List<HomeBannerBean.PromotionsInfoListsBean.PromotionsInfosBean> pageList = infoListsBeans.getPromotionsInfos();
            int size = pageList.size();
            // The root position is sent on to the opened screen as the param_no extra, turned into
            // a string.
            final int interceptPos = infoListsBeans.getRootPosition();
            // Empty list: stop any rotation this holder started and hide the whole row as well as
            // both inner forms.
            if (size == 0) {
                handler.removeCallbacks(adRunnable);
                itemView.setVisibility(View.GONE);
                rl_banner_single_pic.setVisibility(View.GONE);
                vp_home.setVisibility(View.GONE);
            } else if (size == 1) {
                //如果是知乎渠道包就换图片，知乎渠道图片固定；其他渠道就走正常流程，从网络获取图片
                if ("xiaomi".equals("zhihu")){
                    siv_banner_home.setImageResource(R.drawable.bg_zhihu_page_banner_v2);
                    siv_banner_home.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, NoviceOfZhihuActivityV2.class);
                            mContext.startActivity(intent);
                            ActivityUtils.getTopActivity().overridePendingTransition(R.anim.act_bottom_in, 0);
                        }
                    });
                    return;
                }
                // One promotion: cancel rotation left from an earlier multi-page binding of this
                // recycled holder, then switch to the static image form.
                handler.removeCallbacks(adRunnable);
                itemView.setVisibility(View.VISIBLE);
                rl_banner_single_pic.setVisibility(View.VISIBLE);
                vp_home.setVisibility(View.GONE);
                final String img_url = pageList.get(0).getPicPath() + "?x-oss-process=image/resize,w_720";
                final String url = pageList.get(0).getPromotionsUrl();
                final int type = pageList.get(0).getPage_type();
                final String color = pageList.get(0).getNavigationBarColor();
                final String color_font = pageList.get(0).getFontColor();
                final boolean isVideoPage = pageList.get(0).isNavigationBarHidden();

                // Example with a 1080-pixel screen where 40dp is 120 pixels: the image becomes 960
                // by 320, and the shadow 1080 wide by 320 plus 35dp tall.
                int screenWidth = MyUtils.getDeviceWidth((Activity) mContext);
                int width = screenWidth - SizeUtils.dip2px(mContext, 40);
                int height = width / 3;
                MyUtils.setViewSize(iv_shadow_banner, screenWidth, height + SizeUtils.dip2px(mContext, 35));
                MyUtils.setViewSize(siv_banner_home, width, height);
                GlideUtils.loadImgWithHolder(mContext, img_url, siv_banner_home);
                siv_banner_home.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type 201 with no URL opens the login screen sliding in from the bottom;
                        // with a URL it logs the promotion and opens the H5 screen with type 22
                        // and tracking extras. Type 202 opens the detail page, or toasts when the
                        // URL is empty; any other type does nothing on click.
                        if (type == 201) {
                            Intent intent = new Intent();
                            if (TextUtils.isEmpty(url)) {
                                intent.setClass(mContext, LoginActivity.class);
                                mContext.startActivity(intent);
                                ActivityUtils.getTopActivity().overridePendingTransition(R.anim.act_bottom_in, 0);
                            } else {
                                StatisticsManager.addEvent(mContext, "promotionEvent", url);
                                intent.setClass(mContext, H5Activity.class);
                                intent.putExtra("id", url);
                                intent.putExtra("img_url", img_url);
                                intent.putExtra("color_bar", color);
                                intent.putExtra("color_font", color_font);
                                intent.putExtra("type", 22);
                                intent.putExtra("param_no", "" + interceptPos);
                                intent.putExtra("param_value", url);
                                intent.putExtra("is_video_page", isVideoPage);
                                mContext.startActivity(intent);
                            }
                        } else if (type == 202) {
                            if (TextUtils.isEmpty(url)) {
                                ToastUtils.showShort(mContext, "该文章不存在");
                            } else {
                                Intent intent = new Intent(mContext, HomeDetailActivity.class);
                                intent.putExtra("id", url);
                                intent.putExtra("type", 22);
                                intent.putExtra("param_no", "" + interceptPos);
                                intent.putExtra("param_value", "");
                                mContext.startActivity(intent);
                            }
                        }
                    }
                });
            } else {
                // Two or more promotions: the pager form is shown and rotated every 4 seconds.
                itemView.setVisibility(View.VISIBLE);
                rl_banner_single_pic.setVisibility(View.GONE);
                vp_home.setVisibility(View.VISIBLE);
                // A new pager adapter is built on each bind, replacing the one from the holder's
                // previous item.
                HomeViewPagerAdapter adapter = new HomeViewPagerAdapter(mContext, pageList);
                vp_home.setAdapter(adapter);
                vp_home.setOffscreenPageLimit(2);
                // Starts at the largest multiple of the page count not above 1073741823: with 3
                // pages the remainder is 0 and the start is 1073741823, with 2 pages the remainder
                // is 1 and the start is 1073741822.
                vp_home.setCurrentItem(1073741823 - 1073741823 % pageList.size());
                // A drag cancels the pending advance so the page does not turn under the finger;
                // lifting or cancelling the touch schedules the next advance 4 seconds later.
                // Returning false lets the pager still handle the gesture as a swipe.
                vp_home.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_CANCEL:
                            case MotionEvent.ACTION_UP:
                                handler.removeCallbacks(adRunnable);
                                handler.postDelayed(adRunnable, 4000);
                                break;
                            case MotionEvent.ACTION_MOVE:
                                handler.removeCallbacks(adRunnable);
                                break;
                        }
                        return false;
                    }
                });
                // Replaces any advance still queued from an earlier bind of this holder before
                // starting the 4-second cycle.
                handler.removeCallbacks(adRunnable);
                handler.postDelayed(adRunnable, 4000);
            }
        }

        /**
         * Each banner holder owns its own runnable, so removeCallbacks on the shared handler only
         * cancels that holder's rotation; each run moves one page forward and reposts itself,
         * repeating until it is removed.
         */
        private Runnable adRunnable = new Runnable() {
            @Override
            public void run() {
                if (vp_home != null) {
                    int index = vp_home.getCurrentItem();
                    vp_home.setCurrentItem(index + 1);
                    handler.postDelayed(this, 4000);
                }
            }
        };
    }

    /**
     * Footer row made of its layout alone; onBindViewHolder never fills it.
     */
    class MyViewHolder4 extends RecyclerView.ViewHolder {

        public MyViewHolder4(View view) {
            super(view);
        }
    }

    /**
     * Large event card for a single promotion, sized to the screen width minus 40dp at a 2:1
     * ratio.
     */
    class MyViewHolder5 extends RecyclerView.ViewHolder {

        private ShapedImageView siv_event_banner;

        public MyViewHolder5(View itemView) {
            super(itemView);
            siv_event_banner = itemView.findViewById(R.id.siv_event_banner);
        }

        public void setData(final HomeBannerBean.PromotionsInfoListsBean.PromotionsInfosBean infosBean) {
            final String img_url = infosBean.getPicPath();
            final String url = infosBean.getPromotionsUrl();
            final String color = infosBean.getNavigationBarColor();
            final String color_font = infosBean.getFontColor();
            final int type = infosBean.getPage_type();
            final int interceptPos = infosBean.getRootPosition();
            final boolean isVideoPage = infosBean.isNavigationBarHidden();

            // Example: a 1080-pixel screen with 40dp as 120 pixels gives a 960 by 480 image.
            int screenWidth = MyUtils.getDeviceWidth((Activity) mContext);
            int width = screenWidth - SizeUtils.dip2px(mContext, 40);
            int height = width / 2;
            MyUtils.setViewSize(siv_event_banner, width, height);
            Glide.with(mContext).load(img_url).into(siv_event_banner);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty URL only toasts. Type 201 logs and opens H5 with type 22 and
                    // tracking extras, 202 opens the detail page, and 204 opens the video screen
                    // using the URL as the video id; other types do nothing.
                    if (TextUtils.isEmpty(url)) {
                        ToastUtils.showShort(mContext, "内容不存在");
                    } else {
                        switch (type) {
                            case 201:
                                StatisticsManager.addEvent(mContext, "promotionEvent", url);
                                Intent intent = new Intent(mContext, H5Activity.class);
                                intent.putExtra("id", url);
                                intent.putExtra("img_url", img_url);
                                intent.putExtra("color_bar", color);
                                intent.putExtra("color_font", color_font);
                                intent.putExtra("type", 22);
                                intent.putExtra("param_no", "" + interceptPos);
                                intent.putExtra("param_value", url);
                                intent.putExtra("is_video_page", isVideoPage);
                                mContext.startActivity(intent);
                                break;
                            case 202:
                                Intent intent1 = new Intent(mContext, HomeDetailActivity.class);
                                intent1.putExtra("id", url);
                                intent1.putExtra("type", 22);
                                intent1.putExtra("param_no", "" + interceptPos);
                                intent1.putExtra("param_value", "");
                                mContext.startActivity(intent1);
                                break;
                            case 204:
                                Intent intent2 = new Intent(mContext, VideoDetailActivity.class);
                                intent2.putExtra("video_id", url);
                                mContext.startActivity(intent2);
                                break;
                        }
                    }
                }
            });
        }
    }

    /**
     * Small event banner whose image is loaded at the view's layout size, with no width
     * calculation.
     */
    class MyViewHolder6 extends RecyclerView.ViewHolder {

        private ShapedImageView siv_event_banner;

        public MyViewHolder6(View itemView) {
            super(itemView);
            siv_event_banner = itemView.findViewById(R.id.siv_event_banner);
        }

        public void setData(final SmallEventBannerBean.DataBean dataBean) {
            final String img_url = dataBean.getPicPath();
            final String url = dataBean.getPromotionsUrl();
            final String color = dataBean.getNavigationBarColor();
            final String color_font = dataBean.getFontColor();
            final int type = dataBean.getPage_type();
            Glide.with(mContext).load(img_url).into(siv_event_banner);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(url)) {
                        ToastUtils.showShort(mContext, "该文章不存在");
                    } else {
                        // Only type 202 opens the detail page, with type 20; every other type, 201
                        // included, logs and opens H5 carrying just the id, image and colors,
                        // without type or param extras.
                        if (type == 202) {
                            Intent intent = new Intent(mContext, HomeDetailActivity.class);
                            intent.putExtra("id", url);
                            intent.putExtra("type", 20);
                            intent.putExtra("param_no", "");
                            intent.putExtra("param_value", "");
                            mContext.startActivity(intent);
                        } else {
                            StatisticsManager.addEvent(mContext, "promotionEvent", url);
                            Intent intent = new Intent(mContext, H5Activity.class);
                            intent.putExtra("id", url);
                            intent.putExtra("img_url", img_url);
                            intent.putExtra("color_bar", color);
                            intent.putExtra("color_font", color_font);
                            mContext.startActivity(intent);
                        }
                    }
                }
            });
        }
    }

    /**
     * Horizontal topic strip with one tile per entry, rebuilt from nothing on every bind.
     */
    class MyViewHolder7 extends RecyclerView.ViewHolder {

        private LinearLayout ll_home_sort;
        /**
         * Reassigned for every tile inflated in the loop, so after binding they point at the last
         * tile's views; each tile's click listener is attached while these still point at that
         * tile.
         */
        private ShapedImageView siv_home_sort_item;
        private ImageView iv_home_sort_shadow;

        public MyViewHolder7(View itemView) {
            super(itemView);
            ll_home_sort = itemView.findViewById(R.id.ll_home_sort);
        }

        public void setData(HomeSortBean bean) {
            List<HomeSortBean.DataBeanX.DataBean> result = bean.getData().getData();
            // Clears the previous item's tiles first, since a recycled holder would otherwise
            // append a second set.
            ll_home_sort.removeAllViews();
            for (int i = 0; i < result.size(); i++) {
                final HomeSortBean.DataBeanX.DataBean dataBean = result.get(i);
                String url = dataBean.getThumbnails();
                final String text = dataBean.getTitle();
                final String id = dataBean.getId();
                // Inflated with a null parent, so the tile has no layout params until addView
                // supplies default LinearLayout ones; the margins are therefore set only after it
                // is added.
                View view = inflater.inflate(R.layout.item_home_sort_item, null);
                siv_home_sort_item = view.findViewById(R.id.siv_home_sort_item);
                iv_home_sort_shadow = view.findViewById(R.id.iv_home_sort_shadow);
                int screenWidth = MyUtils.getDeviceWidth((Activity) mContext);
                // Example: a 1080-pixel screen with 40dp as 120 pixels gives 240-pixel tiles,
                // height 240 * 2 / 2 = 240, and an image 6dp narrower and 3dp shorter inside the
                // shadow.
                int width = (screenWidth - SizeUtils.dip2px(mContext, 40)) / 4;
                int height = width * 2 / 2;
                MyUtils.setViewSize(iv_home_sort_shadow, width, height);
                MyUtils.setViewSize(siv_home_sort_item, width - SizeUtils.dip2px(mContext, 6), height - SizeUtils.dip2px(mContext, 3));
                GlideUtils.loadImgWithHolder(mContext, url, siv_home_sort_item);
                siv_home_sort_item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Logs the tile title, then opens the topic screen with the tile's id,
                        // title and type 4.
                        StatisticsManager.addEvent(mContext, "homeTopic", text);
                        Intent intent = new Intent(mContext, TopicActivity.class);
                        intent.putExtra("id", id);
                        intent.putExtra("text", text);
                        intent.putExtra("type", 4);
                        mContext.startActivity(intent);

                    }
                });
                ll_home_sort.addView(view);
                int size = result.size();
                // Margins: the first tile gets 17dp at the start, the last 2dp start and 17dp end,
                // others 2dp start; a lone tile takes only the first branch and gets no end
                // margin.
                if (i == 0) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                    params.setMarginStart(SizeUtils.dip2px(mContext, 17));
                } else if (i == size - 1) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                    params.setMarginStart(SizeUtils.dip2px(mContext, 2));
                    params.setMarginEnd(SizeUtils.dip2px(mContext, 17));
                } else {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                    params.setMarginStart(SizeUtils.dip2px(mContext, 2));
                }
            }
        }
    }

    /**
     * Group-buy row: an inner horizontal list over the adapter's shared beanList, with a click on
     * the row itself opening the full group list.
     */
    private class MyViewHolder9 extends RecyclerView.ViewHolder {

        private RecyclerView rv_home_group;
        private RecyclerView.Adapter<MyViewHolder> adapter;
        private LinearLayoutManager layoutManager;

        public MyViewHolder9(View itemView) {
            super(itemView);
            rv_home_group = itemView.findViewById(R.id.rv_home_group);
        }

        public void setData(HomeGroupBean bean) {
            // Refilled in place rather than replaced, because the inner adapter reads this same
            // list object on every bind and count.
            beanList.clear();
            beanList.addAll(bean.getData());
            // Inner adapter, horizontal layout manager and row click are set up only on the first
            // bind of this holder; later binds just tell the existing inner adapter to redraw from
            // the refilled list.
            if (rv_home_group.getAdapter() == null) {
                adapter = new RecyclerView.Adapter<MyViewHolder>() {
                    @Override
                    @NonNull
                    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_group, parent, false);
                        return new MyViewHolder(view);
                    }

                    @Override
                    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
                        holder.setData(beanList, position);
                    }

                    @Override
                    public int getItemCount() {
                        return beanList.size();
                    }
                };
                layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                rv_home_group.setLayoutManager(layoutManager);
                rv_home_group.setAdapter(adapter);
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatisticsManager.addEvent(mContext, "homeGroupMore");
                        Intent intent = new Intent(mContext, GroupListActivity.class);
                        mContext.startActivity(intent);
                    }
                });
            } else {
                adapter.notifyDataSetChanged();
            }
        }

        /**
         * Inner group card, sized once when created and filled per position.
         */
        private class MyViewHolder extends RecyclerView.ViewHolder {

            private ShapedImageView siv_img;
            private TextView tv_title;
            private TextView tv_group_price;
            private TextView tv_ori_price;
            private TextView tv_tag;

            public MyViewHolder(View itemView) {
                super(itemView);
                siv_img = itemView.findViewById(R.id.siv_img);
                tv_title = itemView.findViewById(R.id.tv_title);
                tv_group_price = itemView.findViewById(R.id.tv_group_price);
                tv_ori_price = itemView.findViewById(R.id.tv_ori_price);
                tv_tag = itemView.findViewById(R.id.tv_tag);
                // ORs in the strike-through flag so the original price is crossed out while the
                // view's other paint flags stay set.
                tv_ori_price.setPaintFlags(tv_ori_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                // Example: a 1080-pixel screen with 55dp as 165 pixels gives an image width of
                // (1080 - 165) / 2 = 457 and height 457 * 5 / 8 = 285 by integer division; the
                // title is given the same width so it wraps under the image.
                int screenWidth = MyUtils.getDeviceWidth((Activity) mContext);
                int imgWidth = (screenWidth - SizeUtils.dip2px(mContext, 55)) / 2;
                int imgHeight = imgWidth * 5 / 8;
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) siv_img.getLayoutParams();
                layoutParams.width = imgWidth;
                layoutParams.height = imgHeight;
                siv_img.setLayoutParams(layoutParams);

                ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) tv_title.getLayoutParams();
                layoutParams2.width = imgWidth;
                layoutParams2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                tv_title.setLayoutParams(layoutParams2);
            }

            public void setData(List<GroupListBean> beanList, int position) {
                final GroupListBean dataBean = beanList.get(position);
                // Savings is original price minus group price via MyUtils.sub, shown in the tag as
                // "已省" plus the amount plus "元".
                double itemPrice = MyUtils.sub(dataBean.getOriginalPrice(), dataBean.getGroupPrice());
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                // Margins are reset on every bind because a recycled card can land at a different
                // position: the first card 20dp start and 0 end, the last 15dp start and 20dp end,
                // others 15dp start and 0 end; a single card takes the first branch.
                if (position == 0) {
                    params.setMarginStart(SizeUtils.dip2px(mContext, 20));
                    params.setMarginEnd(SizeUtils.dip2px(mContext, 0));
                } else if (position == beanList.size() - 1) {
                    params.setMarginStart(SizeUtils.dip2px(mContext, 15));
                    params.setMarginEnd(SizeUtils.dip2px(mContext, 20));
                } else {
                    params.setMarginStart(SizeUtils.dip2px(mContext, 15));
                    params.setMarginEnd(SizeUtils.dip2px(mContext, 0));
                }
                GlideUtils.loadImgWithHolder(mContext, dataBean.getPicPath(), siv_img);
                tv_title.setText(dataBean.getTitle());
                tv_group_price.setText(MyUtils.getPriceStrFromDouble(dataBean.getGroupPrice(), true));
                tv_ori_price.setText(MyUtils.getPriceStrFromDouble(dataBean.getOriginalPrice(), true));
                tv_tag.setText("已省" + MyUtils.getPriceStrFromDouble(itemPrice, false) + "元");
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Logs the group article id, then opens the detail screen with only that
                        // id, no type or param extras.
                        StatisticsManager.addEvent(mContext, "homeGroup", dataBean.getArticleId());
                        Intent intent = new Intent(mContext, HomeDetailActivity.class);
                        intent.putExtra("id", dataBean.getArticleId());
                        mContext.startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * Recommended category row: a title, a horizontal child list of article briefings, and a
     * header area that opens the full list.
     */
    public class PageRecommendedViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout ctl_headMore;
        RecyclerView rv_home_recommend;
        TextView tv_title;

        public PageRecommendedViewHolder(@NonNull View itemView) {
            super(itemView);
            ctl_headMore = itemView.findViewById(R.id.ctl_headMore);
            tv_title = itemView.findViewById(R.id.tv_title);
            rv_home_recommend = itemView.findViewById(R.id.rv_home_recommend);
        }

        /**
         * A null category returns before any view is touched, so the row keeps whatever it showed
         * last.
         */
        public void bindData(ArticleCategoryDto articleCategoryDto) {
            if (articleCategoryDto == null) {
                return;
            }
            tv_title.setText(articleCategoryDto.getModelName());
            // A new layout manager and child adapter are created on every bind, so the child list
            // starts over each time this row is rebound.
            rv_home_recommend.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            HomeRecommendChildAdapter childAdapter = new HomeRecommendChildAdapter(mContext);
            rv_home_recommend.setAdapter(childAdapter);
            childAdapter.setData(articleCategoryDto.getArticleBriefingList());
            ctl_headMore.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The header opens the article list with the category's model name under the
                    // bundle key "ArticleTitle".
                    Intent intent = new Intent(mContext, ArticleListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("ArticleTitle", articleCategoryDto.getModelName());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        }


    }
}
