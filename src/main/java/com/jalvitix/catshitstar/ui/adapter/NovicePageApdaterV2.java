/*
 * Feeds a RecyclerView with one scrolling page made of a header row, a tab strip row, three titled
 * product sections and a footer row, all laid out from three product lists. setGoodsListData picks
 * each list out of the DTO list by its description code, drops out-of-stock items and refreshes
 * the whole adapter. getItemCount, getItemViewType and the holders' bind methods then map each
 * adapter position back onto a section, using the same offset arithmetic over the current list
 * sizes. Holders report clicks through the OnNovicePagerHandle listener. The tab holder stores its
 * MagicIndicator in a shared field, so setTabIndexSelect can move that indicator from outside the
 * adapter.
 */
package com.jalvitix.catshitstar.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.bean.SortInfoListDto;
import com.jalvitix.catshitstar.ui.activity.NoviceActivityV2;
import com.jalvitix.catshitstar.utils.CollectionVerify;
import com.jalvitix.catshitstar.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/** 新版新人专享页
 */
public class NovicePageApdaterV2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for inflating, for resolving colors, for building the tab navigator and as the Glide
     * request context.
     */
    private Context context;
    /**
     * Each list starts empty, so every section counts as size zero until setGoodsListData runs;
     * the sizes of these three lists decide every position offset in the adapter.
     */
    private List<SortInfoListDto.ArticleBriefingsBean> goodsDataList_10001 = new ArrayList<>();
    private List<SortInfoListDto.ArticleBriefingsBean> goodsDataList_10002 = new ArrayList<>();
    private List<SortInfoListDto.ArticleBriefingsBean> goodsDataList_10003 = new ArrayList<>();
    /**
     * View type codes; they are only compared with one another, so they just need to stay
     * distinct.
     */
    private int ItemType_Title = 100;
    private int ItemType_SlidingTabLayout = 101;
    private int ItemType_GoodsListTitle = 1020;
    private int ItemType_GoodsListChile = 1021;
    private int ItemType_Bottom = 103;
    private LayoutInflater inflater;
    private OnNovicePagerHandle handleNovicePagerListener;
    /**
     * Stays null until the tab row's holder is constructed; after that, the constructor's
     * assignment lets setTabIndexSelect and the tab click handlers drive the same indicator.
     */
    private MagicIndicator magicIndicator;
    /**
     * Kept so that a tab row bound later still shows the selection made through setTabIndexSelect.
     */
    private int tabSelectIndex = 0;
    /**
     * Defaults to false, so the header's coupon button starts out enabled until
     * setHasGetNoviceCoupons says otherwise.
     */
    private boolean hasGetNoviceCoupons;

    public NovicePageApdaterV2(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Callbacks to the hosting screen; every call site in this adapter checks the listener for
     * null first, so leaving it unset silently drops clicks.
     */
    public interface OnNovicePagerHandle {
        /**
         * 条目点击：item点击
         */
        void onYiyuanGoGoodsItemClick(String articleId);
        /**
         * Fired for items whose novice type is anything other than 10001, which in practice means
         * the 10002 and 10003 sections.
         */
        void onOtherDiscountGoodsClick(String articleId);

        /**
         * 点击了Tab指示器
         *
         * @param position
         */
        void onTabIndicatorSelected(int position);

        /**
         * 点击了领取新人优惠券
         */
        void onClickGetNoviceCoupons();

        /**
         * 关闭页面
         */
        void finishPager();
    }

    @Override
    public int getItemViewType(int position) {
        // A list that CollectionVerify rejects counts as zero items, which keeps the offsets below
        // consistent with getItemCount.
        int goodsSize_1 = CollectionVerify.isEffective(goodsDataList_10001) ? goodsDataList_10001.size() : 0;
        int goodsSize_2 = CollectionVerify.isEffective(goodsDataList_10002) ? goodsDataList_10002.size() : 0;
        int goodsSize_3 = CollectionVerify.isEffective(goodsDataList_10003) ? goodsDataList_10003.size() : 0;

        if (position == 0) {
            return ItemType_Title;
        } else if (1 == position) {
            return ItemType_SlidingTabLayout;
        } else if (2 == position) {
            return ItemType_GoodsListTitle;
        } else if (2 + 1 + goodsSize_1 == position) {   //翻过第一专区的项
            return ItemType_GoodsListTitle;
        } else if (2 + 1 + goodsSize_1 + goodsSize_2 + 1 == position) {   //翻过第二专区的项
            return ItemType_GoodsListTitle;
        }
        // Every range is exclusive at both ends, so the title rows that bound each section never
        // match here; in the two, one, three example, positions 3, 4, 6 and 8 to 10 are items.
        if ((position > 2 && position < 2 + 1 + goodsSize_1)
                || (position > 2 + 1 + goodsSize_1 && position < 2 + 1 + goodsSize_1 + goodsSize_2 + 1)
                || (position > 2 + 1 + goodsSize_1 + goodsSize_2 + 1 && position < 2 + 1 + goodsSize_1 + goodsSize_2 + 1 + goodsSize_3 + 1)) {
            return ItemType_GoodsListChile;
        } else if (2 + 1 + goodsSize_1 + goodsSize_2 + 1 + goodsSize_3 + 1 == position) {
            return ItemType_Bottom;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // The layout is header, tab strip, three section titles, all items and one footer, so the
        // count is six plus the three sizes, with empty sections still showing their titles.
        int listItemTitleCount = 3;      //三个专区标题
        int goodsSize_1 = CollectionVerify.isEffective(goodsDataList_10001) ? goodsDataList_10001.size() : 0;
        int goodsSize_2 = CollectionVerify.isEffective(goodsDataList_10002) ? goodsDataList_10002.size() : 0;
        int goodsSize_3 = CollectionVerify.isEffective(goodsDataList_10003) ? goodsDataList_10003.size() : 0;
        // For example, sizes of 2, 1 and 3 give 1 + 1 + 3 + 2 + 1 + 3 + 1 = 12 rows.
        int firstPageCount = 1 + 1 + listItemTitleCount + goodsSize_1 + goodsSize_2 + goodsSize_3 + 1;
        return firstPageCount;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each type code gets its own layout and holder class; onBindViewHolder relies on this
        // pairing when it casts.
        if (ItemType_Title == viewType) {
            View view = inflater.inflate(R.layout.item_novice_head_v2, parent, false);
            return new NoviceTitleViewHolder(view);
        } else if (ItemType_SlidingTabLayout == viewType) {
            View view = inflater.inflate(R.layout.item_novice_slid_tab_v2, parent, false);
            return new NoviceGoodsTabViewHolder(view);
        } else if (ItemType_GoodsListTitle == viewType) {
            View view = inflater.inflate(R.layout.item_novice_goods_list_title, parent, false);
            return new NoviceGoodsListTitleViewHolder(view);
        } else if (ItemType_GoodsListChile == viewType) {
            View view = inflater.inflate(R.layout.item_novice_goods_list_childview, parent, false);
            return new NoviceGoodsListChildViewHolder(view);
        } else if (ItemType_Bottom == viewType) {
            View view = inflater.inflate(R.layout.item_novice_pager_bottom, parent, false);
            return new NovicePageBottomViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the position, so the cast below matches the holder that
        // onCreateViewHolder built for that same code.
        int type = getItemViewType(position);

        if (ItemType_Title == type) {
            NoviceTitleViewHolder titleViewHolder = (NoviceTitleViewHolder) holder;
            titleViewHolder.bindData(titleViewHolder, position);
        } else if (ItemType_SlidingTabLayout == type) {
            NoviceGoodsTabViewHolder goodsTabViewHolder = (NoviceGoodsTabViewHolder) holder;
            goodsTabViewHolder.bindData(goodsTabViewHolder, position);
        } else if (ItemType_GoodsListTitle == type) {
            NoviceGoodsListTitleViewHolder goodsListTitleViewHolder = (NoviceGoodsListTitleViewHolder) holder;
            goodsListTitleViewHolder.bindData(goodsListTitleViewHolder, position);
        } else if (ItemType_GoodsListChile == type) {
            NoviceGoodsListChildViewHolder goodsListChildViewHolder = (NoviceGoodsListChildViewHolder) holder;
            goodsListChildViewHolder.bindData(goodsListChildViewHolder, position);
        } else if (ItemType_Bottom == type) {
            NovicePageBottomViewHolder novicePageBottomViewHolder = (NovicePageBottomViewHolder) holder;
            novicePageBottomViewHolder.bindData(novicePageBottomViewHolder, position);
        }
    }

    /**
     * 设置商品列表数据
     */
    public void setGoodsListData(List<SortInfoListDto> sortListDto) {
        // 1 块钱带回家 专区
        goodsDataList_10001 = getGoodsListInfoByType(sortListDto, "10001");
        //  超值5折专区
        goodsDataList_10002 = getGoodsListInfoByType(sortListDto, "10002");
        //  热销TOP 10 专区
        goodsDataList_10003 = getGoodsListInfoByType(sortListDto, "10003");

        // 移除无库存商品
        if (CollectionVerify.isEffective(goodsDataList_10001)) {
            // Removing at i moves the next element into slot i, so i is stepped back to check that
            // slot again; for stock flags of false, false and true, both false items go and the
            // true one stays.
            for (int i = 0; i < goodsDataList_10001.size(); i++) {
                if (!goodsDataList_10001.get(i).isStockStatus()) {
                    goodsDataList_10001.remove(i);
                    i--;
                }
            }
        }

        if (CollectionVerify.isEffective(goodsDataList_10002)) {
            for (int i = 0; i < goodsDataList_10002.size(); i++) {
                if (!goodsDataList_10002.get(i).isStockStatus()) {
                    goodsDataList_10002.remove(i);
                    i--;
                }
            }
        }

        if (CollectionVerify.isEffective(goodsDataList_10003)) {
            for (int i = 0; i < goodsDataList_10003.size(); i++) {
                if (!goodsDataList_10003.get(i).isStockStatus()) {
                    goodsDataList_10003.remove(i);
                    i--;
                }
            }
        }

        // A full refresh is needed because removals change the sizes, and every later offset
        // shifts with them.
        notifyDataSetChanged();
    }

    /**
     * 获取商品信息列表
     *
     * @param sortListDto
     * @param sortTypeId 指定要返回的商品列表ID
     * @return
     */
    public List<SortInfoListDto.ArticleBriefingsBean> getGoodsListInfoByType(List<SortInfoListDto> sortListDto, String sortTypeId) {
        // The first DTO whose description equals sortTypeId wins, and its briefing list is
        // returned as is, so the stock removals in setGoodsListData act on that returned list.
        if (CollectionVerify.isEffective(sortListDto)) {
            for (int i = 0; i < sortListDto.size(); i++) {
                if (sortTypeId.equals(sortListDto.get(i).getDescription())) {
                    return sortListDto.get(i).getArticleBriefings();
                }
            }
        }
        // When no DTO matches, a fresh empty list is returned, so that section shows only its
        // title row.
        return new ArrayList<>();
    }

    /**
     * 设置是否已经领取过新人优惠券
     *
     * @param hasGetNoviceCoupons
     */
    public void setHasGetNoviceCoupons(boolean hasGetNoviceCoupons) {
        this.hasGetNoviceCoupons = hasGetNoviceCoupons;
        // Only row 0 holds the coupon button, so only the header is rebound.
        notifyItemChanged(0);
    }

    /**
     * 设置Tab的选中分类索引
     *
     * @param position
     */
    public void setTabIndexSelect(int position) {
        // The index is stored first, so a tab row created or rebound later applies it in bindData
        // even while magicIndicator is still null.
        this.tabSelectIndex = position;
        if (magicIndicator != null) {
            magicIndicator.onPageScrollStateChanged(position);
            magicIndicator.onPageSelected(position);
            magicIndicator.onPageScrolled(position, 0, 0);
        }
    }

    /**
     * 获取指定分区的商品数量
     *
     * @param goodsListType
     * @return
     */
    public int getDataSize(int goodsListType) {
        // The section codes here are the numeric forms of the description strings used in
        // setGoodsListData; any other code gives 0.
        if (10001 == goodsListType) {
            return CollectionVerify.isEffective(goodsDataList_10001) ? goodsDataList_10001.size() : 0;
        }
        if (10002 == goodsListType) {
            return CollectionVerify.isEffective(goodsDataList_10002) ? goodsDataList_10002.size() : 0;
        }
        if (10003 == goodsListType) {
            return CollectionVerify.isEffective(goodsDataList_10003) ? goodsDataList_10003.size() : 0;
        }
        return 0;
    }

    /**
     * 新人专享 顶部 标题部分 视图
     */
    public class NoviceTitleViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_handCoupon;

        public NoviceTitleViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_handCoupon = itemView.findViewById(R.id.iv_handCoupon);
        }

        /**
         * The button's look and enabled state come from hasGetNoviceCoupons, which is why
         * setHasGetNoviceCoupons rebinds this row.
         */
        public void bindData(NoviceTitleViewHolder holder, int position) {
            if (hasGetNoviceCoupons) {
                iv_handCoupon.setBackgroundResource(R.drawable.bg_novice_v2_has_coupon_btn);
                iv_handCoupon.setEnabled(false);
                iv_handCoupon.setClickable(false);
            } else {
                iv_handCoupon.setBackgroundResource(R.drawable.bg_novice_v2_hand_coupon_btn);
                iv_handCoupon.setEnabled(true);
                iv_handCoupon.setClickable(true);
            }

            // The listener is attached in both states; when the coupon has been claimed, the
            // disabled state set above is what keeps a click from firing.
            iv_handCoupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (handleNovicePagerListener != null) {
                        handleNovicePagerListener.onClickGetNoviceCoupons();
                    }
                }
            });

            // The close icon and the footer button both end up in finishPager.
            itemView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (handleNovicePagerListener != null) {
                        handleNovicePagerListener.finishPager();
                    }
                }
            });
        }
    }

    /**
     * 新人专享 顶部 标题部分 视图    分类(Tab)
     */
    public class NoviceGoodsTabViewHolder extends RecyclerView.ViewHolder {
        /**
         * The titles are read from the activity's static array once, when the holder is built, and
         * getCount treats a null array as zero tabs.
         */
        private String[] tabTitles = NoviceActivityV2.tabTitles;

        public NoviceGoodsTabViewHolder(@NonNull View itemView) {
            // The holder's indicator also becomes the adapter-wide magicIndicator, so a holder
            // created later replaces the one that setTabIndexSelect drives.
            super(itemView);
            /*实现Tab*/
            magicIndicator = itemView.findViewById(R.id.magic_indicator);
            magicIndicator.setBackgroundColor(ContextCompat.getColor(context, R.color.color_4e3a48));
            final CommonNavigator commonNavigator = new CommonNavigator(context);
            // Adjust mode makes the tab titles share the strip's width instead of scrolling.
            commonNavigator.setAdjustMode(true);
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {

                @Override
                public int getCount() {
                    return tabTitles == null ? 0 : tabTitles.length;
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                    simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.comui_white));
                    simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_ffef54));
                    // index comes from the navigator's range of 0 to getCount minus 1, so it
                    // always falls inside tabTitles.
                    simplePagerTitleView.setText(tabTitles[index]);
                    simplePagerTitleView.setTextSize(13);
                    simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // No ViewPager drives this indicator, so a tap moves it by hand
                            // through the three page callbacks before the host is told which tab
                            // was chosen.
                            magicIndicator.onPageScrollStateChanged(index);
                            magicIndicator.onPageSelected(index);
                            magicIndicator.onPageScrolled(index, 0, 0);
                            //通知观察者点击了项
                            if (handleNovicePagerListener != null) {
                                handleNovicePagerListener.onTabIndicatorSelected(index);
                            }
                            Log.i("NoviceTab", "onClick: handleNovicePagerListener 调用");
                        }
                    });
                    return simplePagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    // An exact-width 15 dp rounded line, in the same color as the selected title,
                    // marks the active tab.
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                    indicator.setLineWidth(UIUtil.dip2px(context, 15));
                    indicator.setRoundRadius(5);
                    indicator.setColors(ContextCompat.getColor(context, R.color.color_ffef54));
                    return indicator;
                }
            });
            magicIndicator.setNavigator(commonNavigator);
        }

        public void bindData(NoviceGoodsTabViewHolder holder, int position) {
            // Rebinding only reselects the stored index; the navigator itself is built once in the
            // constructor.
            magicIndicator.onPageSelected(tabSelectIndex);
        }
    }

    /**
     * 新人专享 商品展示区 专区标题部分
     */
    public class NoviceGoodsListTitleViewHolder extends RecyclerView.ViewHolder {
        TextView tv_tabItemTitle;

        public NoviceGoodsListTitleViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_tabItemTitle = itemView.findViewById(R.id.tv_tabItemTitle);
        }

        public void bindData(NoviceGoodsListTitleViewHolder holder, int position) {
            // The three title positions mirror getItemViewType; with sizes of 2 and 1, the titles
            // fall at 2, 5 and 7, and any other position leaves the text unchanged.
            int goodsSize_1 = CollectionVerify.isEffective(goodsDataList_10001) ? goodsDataList_10001.size() : 0;
            int goodsSize_2 = CollectionVerify.isEffective(goodsDataList_10002) ? goodsDataList_10002.size() : 0;
            if (2 == position) {
                tv_tabItemTitle.setText("- 1 块钱带回家 -");
            } else if (2 + 1 + goodsSize_1 == position) {
                tv_tabItemTitle.setText("- 超值5折专区 -");
            } else if (2 + 1 + goodsSize_1 + goodsSize_2 + 1 == position) {
                tv_tabItemTitle.setText("- 星球热销TOP 10 -");
            }
        }
    }

    /**
     * 新人专属商品 模块 子项
     */
    public class NoviceGoodsListChildViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView riv_goodsHead;
        private TextView tv_goodsTitle;
        private TextView tv_goodsDesc;
        private TextView tv_article_price;
        private TextView tv_originalPrice;
        private TextView tv_get_more;
        private ImageView iv_hotTag;
        private TextView tv_newPriceTag;

        public NoviceGoodsListChildViewHolder(@NonNull View itemView) {
            super(itemView);
            riv_goodsHead = itemView.findViewById(R.id.riv_goodsHead);
            iv_hotTag = itemView.findViewById(R.id.iv_hotTag);
            tv_goodsTitle = itemView.findViewById(R.id.tv_goodsTitle);
            tv_newPriceTag = itemView.findViewById(R.id.tv_newPriceTag);
            tv_goodsDesc = itemView.findViewById(R.id.tv_goodsDesc);
            tv_article_price = itemView.findViewById(R.id.tv_article_price);
            tv_originalPrice = itemView.findViewById(R.id.tv_originalPrice);
            tv_get_more = itemView.findViewById(R.id.tv_get_more);
        }

        public void bindData(NoviceGoodsListChildViewHolder holder, int position) {
            // getGoodsData also stamps the section code onto the bean, and the rest of this bind
            // and the click handler branch on that code.
            final SortInfoListDto.ArticleBriefingsBean dataBean = getGoodsData(position);
            itemView.setTag(dataBean);
            int goodsType = dataBean.getNoviceGoodsType();

            //商品图片和按钮文本
            Glide.with(context).asBitmap().load(dataBean.getPicPath())
                    .into(riv_goodsHead);

            // Only the 10001 section gets the grab-now button text; the other sections say go buy.
            tv_get_more.setText(10001 == goodsType ? "马上抢" : "去购买");

            if (10003 == goodsType) {
                tv_newPriceTag.setVisibility(View.GONE);
            } else {
                tv_newPriceTag.setVisibility(View.VISIBLE);
            }

            if (10003 == goodsType) {
                tv_originalPrice.setVisibility(View.GONE);
                iv_hotTag.setVisibility(View.VISIBLE);
                // Subtracts the rows before section three; with sizes of 2 and 1, position 8 gives
                // 8 - 3 - 2 - 1 - 1 - 1 = 0, the first-place badge.
                int hotRank = position - 3
                        - (CollectionVerify.isEffective(goodsDataList_10001) ? goodsDataList_10001.size() : 0) - 1
                        - (CollectionVerify.isEffective(goodsDataList_10002) ? goodsDataList_10002.size() : 0) - 1;

                // Only the first three items of section three get a rank badge; every later rank
                // hides the badge.
                if (0 == hotRank) {
                    iv_hotTag.setImageResource(R.drawable.icon_novice_top_1);
                } else if (1 == hotRank) {
                    iv_hotTag.setImageResource(R.drawable.icon_novice_top_2);
                } else if (2 == hotRank) {
                    iv_hotTag.setImageResource(R.drawable.icon_novice_top_3);
                } else {
                    iv_hotTag.setVisibility(View.GONE);
                }
            } else {
                tv_originalPrice.setVisibility(View.VISIBLE);
                iv_hotTag.setVisibility(View.GONE);
            }

            //商品基本信息
            tv_goodsTitle.setText(dataBean.getTitle());
            tv_goodsDesc.setText(dataBean.getSubheading());
            tv_article_price.setText(MyUtils.getPriceStrFromDouble(dataBean.getPrice(), true));
            tv_originalPrice.setText(MyUtils.getPriceStrFromDouble(dataBean.getOriginalPrice(), true));
            // Strikes through the original price, which is only visible outside section three.
            tv_originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            //去抢购
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean is read back from the tag set during binding; its stamped section
                    // code picks which listener callback fires.
                    SortInfoListDto.ArticleBriefingsBean itemDataInfo = (SortInfoListDto.ArticleBriefingsBean) v.getTag();
                    if (10001 == itemDataInfo.getNoviceGoodsType()) {
                        if (handleNovicePagerListener != null) {
                            handleNovicePagerListener.onYiyuanGoGoodsItemClick(dataBean.getArticleId());
                        }
                    } else {
                        if (handleNovicePagerListener != null) {
                            handleNovicePagerListener.onOtherDiscountGoodsClick(dataBean.getArticleId());
                        }
                    }
                }
            });

        }

        /**
         * 传入当前绑定的View的位置，返回含有类型的数据模本
         *
         * @param position
         * @return
         */
        private SortInfoListDto.ArticleBriefingsBean getGoodsData(int position) {
            int goodsSize_10001 = CollectionVerify.isEffective(goodsDataList_10001) ? goodsDataList_10001.size() : 0;
            int goodsSize_10002 = CollectionVerify.isEffective(goodsDataList_10002) ? goodsDataList_10002.size() : 0;
            int goodsSize_10003 = CollectionVerify.isEffective(goodsDataList_10003) ? goodsDataList_10003.size() : 0;

            // Section one items start at position 3, so they map to index position - 3; with a
            // size of 2, positions 3 and 4 give indices 0 and 1.
            if (position > 2 && position < 2 + 1 + goodsSize_10001) {
                SortInfoListDto.ArticleBriefingsBean dataModle = goodsDataList_10001.get(position - 3);
                dataModle.setNoviceGoodsType(10001);
                return dataModle;
            } else if (position > 2 + 1 + goodsSize_10001 && position < 2 + 1 + goodsSize_10001 + goodsSize_10002 + 1) {
                // Skips section one's items and section two's title; with sizes of 2 and 1,
                // position 6 maps to 6 - 3 - 2 - 1 = 0.
                SortInfoListDto.ArticleBriefingsBean dataModle = goodsDataList_10002.get(position - 3 - goodsSize_10001 - 1);
                dataModle.setNoviceGoodsType(10002);
                return dataModle;
            } else if (position > 2 + 1 + goodsSize_10001 + goodsSize_10002 + 1 && position < 2 + 1 + goodsSize_10001 + goodsSize_10002 + 1 + goodsSize_10003 + 1) {
                // Also skips section two's items and section three's title; with sizes of 2 and 1,
                // position 8 maps to index 0.
                SortInfoListDto.ArticleBriefingsBean dataModle = goodsDataList_10003.get(position - 3 - goodsSize_10001 - 1 - goodsSize_10002 - 1);
                dataModle.setNoviceGoodsType(10003);
                return dataModle;
            }
            // Reached only outside the item ranges; bindData is only called for child-type
            // positions, which match these ranges exactly.
            return null;
        }

    }

    /**
     * 新人专享底部View
     */
    public class NovicePageBottomViewHolder extends RecyclerView.ViewHolder {
        View tv_get_more;

        public NovicePageBottomViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_get_more = itemView.findViewById(R.id.tv_get_more);
        }

        public void bindData(NovicePageBottomViewHolder holder, int position) {
            // The footer button closes the page through the same callback as the header's close
            // icon.
            tv_get_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (handleNovicePagerListener != null) {
                        handleNovicePagerListener.finishPager();
                    }
                }
            });
        }
    }

    /**
     * Replaces any earlier listener; passing null turns every click in the page into a no-op.
     */
    public void setOnNovicePagerHandleListener(OnNovicePagerHandle listener) {
        this.handleNovicePagerListener = listener;
    }
}
