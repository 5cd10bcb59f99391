/*
 * Shows a bottom-anchored dialog where the user picks one goods entry from a list, then sees that
 * entry's picture, price, format chips and stock line. The constructor sets up the window,
 * inflates the layout at full screen width, binds the annotated view fields through ButterKnife
 * and prepares the warning switcher and struck-through prices. setAddGoodsPrePareData stores the
 * bean list and builds one clickable row per entry. Clicking an unselected row passes its index to
 * onGoodsSelected, which fills the details from the first SKU of that entry. initGoodsNamesView
 * marks the first row selected but does not call onGoodsSelected itself, so the details stay empty
 * until something calls it.
 */
package com.jalvitix.catshitstar.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.bean.GoodsAddPrepareBean;
import com.jalvitix.catshitstar.customview.FlowLayout;
import com.jalvitix.catshitstar.customview.MyFlowTextView;
import com.jalvitix.catshitstar.utils.CollectionVerify;
import com.jalvitix.catshitstar.utils.GlideUtils;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.SizeUtils;

import java.util.List;

/**
 * Dialog holding the goods list, quantity counter and SKU detail views; the state it shares is the
 * bean list, goodsCount and imgUrl.
 */
public class AddGoodsPrepareDialog extends Dialog {

    /**
     * Cast from the constructor's context, which therefore has to be an Activity. It supplies the
     * inflater, colors, drawables and the display width.
     */
    private final Activity mActivity;
    /**
     * Picture path of the first SKU, written each time initTypesView runs.
     */
    private String imgUrl;

    @BindView(R.id.add_prepare_increase)
    TextView add_prepare_increase;
    @BindView(R.id.add_prepare_sure)
    TextView add_prepare_sure;
    @BindView(R.id.add_prepare_add)
    TextView add_prepare_add;

    @BindView(R.id.add_prepare_price)
    TextView add_prepare_price;

    @BindView(R.id.standerd_tv)
    TextView standerd_tv;
    @BindView(R.id.standerd_layout)
    RelativeLayout standerd_layout;
    @BindView(R.id.siv_goodsPic)
    ShapedImageView siv_goodsPic;
    @BindView(R.id.add_prepare_count)
    TextView add_prepare_count;
    @BindView(R.id.add_ori_price)
    TextView add_ori_price;
    @BindView(R.id.tv_label_group)
    TextView tv_label_group;

    @BindView(R.id.add_prepare_type)
    TextView add_prepare_type;
    @BindView(R.id.sv_detail)
    ScrollView sv_detail;
    @BindView(R.id.tv_other_send)
    TextView tv_other_send;
    @BindView(R.id.ll_goods_container)
    LinearLayout ll_goods_container;

    /**
     * Goods entries from the caller; index i in this list matches the tag of row i in
     * ll_goods_container and the tag passed to onGoodsSelected.
     */
    private List<GoodsAddPrepareBean> addPrepareList;

    @BindView(R.id.count_tv)
    TextView count_tv;
    @BindView(R.id.add_prepare_type_grid_view)
    FlowLayout add_prepare_type_grid_view;
    @BindView(R.id.tv_sku_status_detail)
    TextView tv_sku_status_detail;
    @BindView(R.id.iv_divider_detail)
    ImageView iv_divider_detail;
    @BindView(R.id.add_content_select)
    LinearLayout add_content_select;

    @BindView(R.id.tw_warning)
    TextSwitcher tw_warning;
    @BindView(R.id.ll_cant_exchange)
    LinearLayout ll_cant_exchange;
    @BindView(R.id.count_layout)
    LinearLayout count_layout;

    /**
     * Sell-status values compared against SkuBean.getSellStatus(); a chip whose status matches
     * none of the three keeps its default look.
     */
    public static final String STATUS_NORMAL = "normal";
    public static final String STATUS_DROP_OFF = "dropOff";
    public static final String STATUS_SOLD_OUT = "sellOut";
    @BindView(R.id.ll_cant_exchange_group)
    LinearLayout ll_cant_exchange_group;
    @BindView(R.id.ll_group_detail)
    LinearLayout ll_group_detail;

    /**
     * Quantity shown in add_prepare_count; reset to 1 in initDialogView and again on every goods
     * selection.
     */
    private int goodsCount = 1;
    @BindView(R.id.rl_time_header)
    RelativeLayout rl_time_header;

    @BindView(R.id.tv_head_price_symbol)
    TextView tv_head_price_symbol;
    @BindView(R.id.tv_header_price)
    TextView tv_header_price;
    @BindView(R.id.iv_header_kill)
    ImageView iv_header_kill;
    @BindView(R.id.tv_header_ori_price)
    TextView tv_header_ori_price;
    @BindView(R.id.tv_header_day)
    TextView tv_header_day;
    @BindView(R.id.tv_header_hour)
    TextView tv_header_hour;
    @BindView(R.id.tv_header_min)
    TextView tv_header_min;
    @BindView(R.id.tv_header_sec)
    TextView tv_header_sec;
    @BindView(R.id.tv_header_label)
    TextView tv_header_label;
    @BindView(R.id.rl_header_time)
    RelativeLayout rl_header_time;
    @BindView(R.id.tv_header_left_num)
    TextView tv_header_left_num;
    @BindView(R.id.ll_header_left_num)
    LinearLayout ll_header_left_num;

    @BindView(R.id.rl_avatar_container)
    RelativeLayout rl_avatar_container;
    @BindView(R.id.tv_more_num)
    TextView tv_more_num;
    @BindView(R.id.siv_my_avatar)
    ShapedImageView siv_my_avatar;
    @BindView(R.id.rl_more_layout)
    RelativeLayout rl_more_layout;
    @BindView(R.id.tv_group_num)
    TextView tv_group_num;
    @BindView(R.id.tv_group_msg)
    TextView tv_group_msg;

    /**
     * Keeps the caller's list reference rather than a copy, then rebuilds the goods rows from it.
     */
    public void setAddGoodsPrePareData(List<GoodsAddPrepareBean> addPrepareList) {
        this.addPrepareList = addPrepareList;
        initGoodsNamesView();
    }

    /**
     * Window features are set before setContentView, because Android rejects requestFeature once
     * content has been added.
     */
    public AddGoodsPrepareDialog(@NonNull Context context) {
        super(context);
        mActivity = (Activity) context;
        Window window = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setGravity(Gravity.BOTTOM);
        // An empty BitmapDrawable replaces the default dialog window background, so only the
        // layout's own background shows.
        window.setBackgroundDrawable(new BitmapDrawable());
        // 设置动画
        window.setWindowAnimations(R.style.AnimBottom);
        View dialogView = this.getLayoutInflater().inflate(R.layout.dialog_add_goos_prepare_2, null);
        // Full display width in pixels, so the bottom sheet spans the whole screen with height
        // following its content.
        int width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        super.setContentView(dialogView, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.setCancelable(true);
        // Binding must come after setContentView and before initDialogView, which uses tw_warning
        // and the price views.
        ButterKnife.bind(this, dialogView);
        initDialogView();
    }

    /**
     * Sets up views whose look does not depend on the data: the warning switcher's child factory
     * and the struck-through original prices.
     */
    private void initDialogView() {
        // TextSwitcher calls this factory for each of its two child views, so both get the same
        // style.
        tw_warning.setFactory(new ViewSwitcher.ViewFactory() {
            public View makeView() {
                TextView tvWarning = new TextView(mActivity);
                tvWarning.setTextColor(ContextCompat.getColor(mActivity, R.color.pink_fe4f6d));
                tvWarning.setTextSize(13);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                );
                params.gravity = Gravity.CENTER;
                tvWarning.setLayoutParams(params);
                Drawable drawable = ContextCompat.getDrawable(mActivity, R.drawable.ic_cant_exchange);
                // Bounds at half the drawable's minimum size, e.g. 40x40 px becomes 20x20 px;
                // setCompoundDrawables uses these bounds as they are.
                drawable.setBounds(0, 0, drawable.getMinimumWidth() / 2, drawable.getMinimumHeight() / 2);
                tvWarning.setCompoundDrawables(drawable, null, null, null);
                tvWarning.setCompoundDrawablePadding(4);
                tvWarning.setPadding(5, 0, 0, 0);
                return tvWarning;
            }
        });
        //划线设置
        add_ori_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv_header_ori_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        //重置次数
        goodsCount = 1;
    }

    /**
     * Does nothing when the list is not effective, which leaves any earlier rows in place;
     * otherwise it clears the container and adds one row per entry.
     */
    private void initGoodsNamesView() {
        if (!CollectionVerify.isEffective(addPrepareList)) {
            return;
        }
        ll_goods_container.removeAllViews();
        for (int i = 0; i < addPrepareList.size(); i++) {
            // Inflating with the container as parent but attachToRoot false gives the row
            // LinearLayout.LayoutParams, which the cast further down relies on.
            final View childView = LayoutInflater.from(mActivity).inflate(R.layout.item_goods_layout_2, ll_goods_container, false);
            TextView tv_goodsName = (TextView) childView.findViewById(R.id.tv_goodsName);
            tv_goodsName.setText(addPrepareList.get(i).getTitle());
            // The row's index is stored as its tag; the click handler reads it back to pick the
            // bean.
            childView.setTag(i);
            if (i == 0) {
                childView.setSelected(true);
            }
            // A click on the already selected row does nothing. Otherwise every row is deselected,
            // this one is selected and its index goes to onGoodsSelected, so exactly one row stays
            // selected.
            childView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.isSelected()) {
                        return;
                    }
                    int childCount = ll_goods_container.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        ll_goods_container.getChildAt(i).setSelected(false);
                    }
                    v.setSelected(true);
                    int tag = (int) v.getTag();
                    onGoodsSelected(tag);
                }
            });
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) childView.getLayoutParams();
            // Rows after the first get a 15dp top margin; the first row sits flush at the top.
            if (i != 0) {
                layoutParams.setMargins(0, SizeUtils.dip2px(mActivity, 15), 0, 0);
            }
            childView.setLayoutParams(layoutParams);
            ll_goods_container.addView(childView);
        }
    }

    /**
     * Fills the detail area from the entry at index tag, always using its first SKU as the
     * default. The quantity is reset to 1 each time.
     */
    public void onGoodsSelected(int tag) {
        if (!CollectionVerify.isEffective(addPrepareList)) {
            return;
        }
        GoodsAddPrepareBean addPrepareBean = addPrepareList.get(tag);
        addPrepareBean.getTitle();
        List<GoodsAddPrepareBean.SkuBean> sku = addPrepareBean.getSku();
        goodsCount = 1;
        add_prepare_count.setText(goodsCount + "");
        /**
         * 获取默认数据
         */
        GoodsAddPrepareBean.SkuBean s = sku.get(0);
        int stock = s.getStock();
        add_prepare_add.setTextColor(ContextCompat.getColor(mActivity, R.color.color_2b2b2b));
        String goodsType = s.getFormat();
        s.getId();
        s.isArrivalReminder();
        GlideUtils.loadImg(mActivity, s.getPicPath(), siv_goodsPic);
        String goodsName2 = goodsType;
            /*
             First Init
             */
        add_prepare_type.setText(goodsName2);
        // The grid is emptied first so that createTypesView adds chips starting at child 0, which
        // lets initTypesView match child i to SKU i.
        add_prepare_type_grid_view.removeAllViews();
        createTypesView(sku);
        initTypesView(sku);
        // After initTypesView has styled each chip by status, chip 0 is restyled as selected to
        // match the default SKU.
        MyFlowTextView myFlowTextView = (MyFlowTextView) add_prepare_type_grid_view.getChildAt(0);
        myFlowTextView.setTextColor(Color.parseColor("#fc5a6d"));
        myFlowTextView.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.bg_type_selected));
        String specialPrice = " " + MyUtils.getPriceStrFromDouble(s.getPrice(), false);
        s.getPrice();
        s.getOriginalPrice();
        s.getPromotionsLabel();
        add_prepare_price.setText(specialPrice);
        // Stock of 10 or less: dropOff or stock 0 hides the line (the text is still set); e.g.
        // stock 5 with normal status shows the remaining count in yellow.
        if (stock <= 10) {
            if (s.getSellStatus().equals(STATUS_DROP_OFF)) {
                tv_sku_status_detail.setVisibility(View.GONE);
                iv_divider_detail.setVisibility(View.GONE);
            } else {
                if (stock == 0) {
                    tv_sku_status_detail.setVisibility(View.GONE);
                    iv_divider_detail.setVisibility(View.GONE);
                } else {
                    tv_sku_status_detail.setVisibility(View.VISIBLE);
                    iv_divider_detail.setVisibility(View.VISIBLE);
                }
            }
            tv_sku_status_detail.setText("仅剩" + stock + "件");
            tv_sku_status_detail.setTextColor(ContextCompat.getColor(mActivity, R.color.yellow_f1af04));
        } else {
            if (s.getSellStatus().equals(STATUS_DROP_OFF)) {
                tv_sku_status_detail.setVisibility(View.GONE);
                iv_divider_detail.setVisibility(View.GONE);
            } else {
                tv_sku_status_detail.setVisibility(View.VISIBLE);
                iv_divider_detail.setVisibility(View.VISIBLE);
                tv_sku_status_detail.setText("库存充足");
                tv_sku_status_detail.setTextColor(ContextCompat.getColor(mActivity, R.color.grey_979797));
            }
        }
        // One-shot listener: it removes itself on the first layout pass, then caps the scroll view
        // at 330dp or sets wrap_content. For example, a measured height of 400dp becomes 330dp and
        // 200dp becomes wrap_content.
        sv_detail.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                sv_detail.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (sv_detail.getHeight() >= SizeUtils.dip2px(mActivity, 330)) {
                    MyUtils.setViewSize(sv_detail, ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dip2px(mActivity, 330));
                } else {
                    MyUtils.setViewSize(sv_detail, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }
        });
    }

    /**
     * Adds one text chip per SKU, in list order, to the flow layout; it adds nothing when the list
     * is not effective.
     */
    private void createTypesView(List<GoodsAddPrepareBean.SkuBean> sku) {
        if (!CollectionVerify.isEffective(sku)) {
            return;
        }
        int paddingY = SizeUtils.dip2px(mActivity, 8);
        int paddingX = SizeUtils.dip2px(mActivity, 10);
        for (int i = 0; i < sku.size(); i++) {
            MyFlowTextView myFlowTextView = new MyFlowTextView(mActivity);
            // Ids start at 50, so the third chip gets id 52.
            myFlowTextView.setId(50 + i);
            myFlowTextView.setTextSize(10);
            myFlowTextView.setPadding(paddingX, paddingY, paddingX, paddingY);
            myFlowTextView.setGravity(Gravity.CENTER);
            myFlowTextView.setText(sku.get(i).getFormat());
            add_prepare_type_grid_view.addView(myFlowTextView);
        }
    }

    /**
     * 初始化TextView
     *
     * @param sku
     */
    private void initTypesView(List<GoodsAddPrepareBean.SkuBean> sku) {
        for (int i = 0; i < sku.size(); i++) {
            MyFlowTextView myFlowTextView = (MyFlowTextView) add_prepare_type_grid_view.getChildAt(i);
            String sellStatus = sku.get(i).getSellStatus();
            switch (sellStatus) {
                case STATUS_DROP_OFF:
                    myFlowTextView.setTextColor(ContextCompat.getColor(mActivity, R.color.black_eeeeee));
                    myFlowTextView.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.bg_type_null));
                    break;
                case STATUS_SOLD_OUT:
                    myFlowTextView.setTextColor(ContextCompat.getColor(mActivity, R.color.black_eeeeee));
                    myFlowTextView.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.bg_type_null));
                    break;
                case STATUS_NORMAL:
                    myFlowTextView.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.bg_type_normal));
                    myFlowTextView.setTextColor(ContextCompat.getColor(mActivity, R.color.black_222222));
                    break;
            }
            // Only index 0 writes imgUrl, so it always ends as the first SKU's picture path.
            if (i == 0) {
                imgUrl = sku.get(0).getPicPath();
            }
        }
    }
}
