/*
 * Feeds a RecyclerView of coupons from one mixed list, choosing each row's layout from the runtime
 * class of its element. The rows are available coupons that can be picked, unavailable coupons,
 * owned coupons from CouponBean, divider text rows, a plain divider marked by a String, and a
 * header row with two image buttons. getItemViewType maps each element to a type code,
 * onCreateViewHolder inflates the holder for that code, and onBindViewHolder casts the element
 * back and passes it to that holder's setData, so the type mapping and the casts must stay in
 * step. Tapping an available coupon hands it back to the hosting NewDiscountActivity as an
 * activity result. The header's exchange button opens a dialog that sends the typed code to the
 * activity's presenter, and hideDialog closes that dialog.
 */
package com.jalvitix.catshitstar.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.NewDiscountActivity;
import com.jalvitix.catshitstar.activity.PreferentialGoodsActivity;
import com.jalvitix.catshitstar.bean.AvailableCouponBean;
import com.jalvitix.catshitstar.bean.CouponBean;
import com.jalvitix.catshitstar.bean.DividerBean;
import com.jalvitix.catshitstar.bean.event.CoupHeadJumpEvent;
import com.jalvitix.catshitstar.utils.JsonUtil;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.SizeUtils;
import com.jalvitix.catshitstar.utils.TimeUtil;
import com.jalvitix.catshitstar.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AvaCouponAdapter extends RecyclerView.Adapter {
    public static final String TAG = "AvaCouponAdapter";
    /**
     * The list reference passed in is stored as is, so the caller's later changes to it appear on
     * the next bind and must be followed by the usual notify calls.
     */
    private List<Object> mList;
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder. Only
     * their distinctness matters. TYPE3 is also what any element of an unmatched class maps to.
     */
    private final int TYPE1 = 0;
    private final int TYPE2 = 1;
    private final int TYPE3 = 2;
    private final int TYPE4 = 3;
    private final int TYPE5 = 4;
    private final int TYPE6 = 5;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Holds the most recent exchange dialog built by the header row, so hideDialog can dismiss it
     * later.
     */
    private AlertDialog mDialog;
    /**
     * Used by the available-coupon click, which sets this activity's result, and by the exchange
     * dialog, which calls its presenter. Only the three-argument constructor sets it.
     */
    private NewDiscountActivity activity;
    /**
     * Use this constructor when the list can hold available coupons or a header row, because their
     * handlers call back into the activity.
     */
    public AvaCouponAdapter(Context context, List<Object> list, NewDiscountActivity activity) {
        mList = list;
        mContext = context;
        this.activity = activity;
        inflater = LayoutInflater.from(context);
    }
    /**
     * Leaves activity null, so it fits lists whose rows never reach the handlers that use it.
     */
    public AvaCouponAdapter( List<Object> list,Context context) {
        mList = list;
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in a fixed order: AvailableBean gives TYPE1, DividerBean TYPE2,
        // CouponBean.DataBean TYPE4, UnavailableBean TYPE3, then Strings. Any other object also
        // falls through to TYPE3.
        Object o = mList.get(position);
        if (o instanceof AvailableCouponBean.AvailableBean){
            return TYPE1;
        }else if (o instanceof DividerBean){
            return TYPE2;
        }else if (o instanceof CouponBean.DataBean){
            return TYPE4;
        }else if (o instanceof AvailableCouponBean.UnavailableBean){
            return TYPE3;
        }else if (o instanceof String){
            // Only the exact marker "DIVIDER" gives the plain divider TYPE6. Any other String
            // gives the header TYPE5, and its text is never shown.
            if (o.equals("DIVIDER")){
                return TYPE6;
            }else {
                return TYPE5;
            }
        }
        return TYPE3;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        // TYPE1 and TYPE4 inflate the same coupon layout but use different holders. TYPE2 and
        // TYPE6 share the divider layout. A viewType outside the six codes would leave holder
        // null, and getItemViewType never returns one.
        switch (viewType){
            case TYPE1:
                View v1 = LayoutInflater.from(mContext).inflate(R.layout.item_ava_coupon,parent,false);
                holder = new MyViewHolder1(v1);
                break;
            case TYPE2:
                View v2 = LayoutInflater.from(mContext).inflate(R.layout.item_divider_coupon,parent,false);
                holder = new MyViewHolder2(v2);
                break;
            case TYPE3:
                View v3 = LayoutInflater.from(mContext).inflate(R.layout.item_un_ava_coupon,parent,false);
                holder = new MyViewHolder3(v3);
                break;
            case TYPE4:
                View v4 = LayoutInflater.from(mContext).inflate(R.layout.item_ava_coupon,parent,false);
                holder = new MyViewHolder4(v4);
                break;
            case TYPE5:
                View v5 = LayoutInflater.from(mContext).inflate(R.layout.item_head_dis, parent,false);
                holder = new MyViewHolder5(v5);
                break;
            case TYPE6:
                View v6 = LayoutInflater.from(mContext).inflate(R.layout.item_divider_coupon,parent,false);
                holder = new MyViewHolder6(v6);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Dispatches on holder class and casts the element at the same position. Header and
        // plain-divider holders get no binding here: the header wires its buttons once, in its
        // constructor, and the plain divider shows only its layout.
        if (holder instanceof MyViewHolder1) {
           final AvailableCouponBean.AvailableBean availableBean = (AvailableCouponBean.AvailableBean) mList.get(position);
            MyViewHolder1 holder1 = (MyViewHolder1) holder;
            holder1.setData(availableBean);
            // The footer is set both ways because RecyclerView reuses holders. A holder that once
            // showed the last row would otherwise keep its footer when rebound to a middle row.
            if (position == mList.size() - 1) {
                holder1.view_footer.setVisibility(View.VISIBLE);
            }else {
                holder1.view_footer.setVisibility(View.GONE);
            }
        } else if (holder instanceof MyViewHolder2) {
            DividerBean bean = (DividerBean) mList.get(position);
            MyViewHolder2 holder2 = (MyViewHolder2) holder;
            holder2.setData(bean);
        } else if (holder instanceof MyViewHolder3) {
            AvailableCouponBean.UnavailableBean bean = (AvailableCouponBean.UnavailableBean) mList.get(position);
            MyViewHolder3 holder3 = (MyViewHolder3) holder;
            // first is true at position 0 or when the previous element is not an UnavailableBean.
            // For example, [AvailableBean, UnavailableBean, UnavailableBean] gives true at index 1
            // and false at index 2, so each run of unavailable coupons gets one header.
            holder3.setData(bean, position == 0 || !(mList.get(position - 1) instanceof AvailableCouponBean.UnavailableBean));
            if (position == mList.size() - 1) {
                holder3.view_footer.setVisibility(View.VISIBLE);
            }else {
                holder3.view_footer.setVisibility(View.GONE);
            }
        }else if (holder instanceof MyViewHolder4){
            CouponBean.DataBean bean = (CouponBean.DataBean) mList.get(position);
            MyViewHolder4 holder4 = (MyViewHolder4) holder;
            holder4.setData(bean);
            if (position == mList.size() - 1) {
                holder4.view_footer.setVisibility(View.VISIBLE);
            }else {
                holder4.view_footer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Row for a coupon the user can pick. Binding fills the face value or discount, the threshold
     * label, title, synopsis and validity range, and sets a click that returns the coupon to the
     * activity.
     */
    class MyViewHolder1 extends RecyclerView.ViewHolder {
        ShapedImageView siv_content_bg;
        RelativeLayout rl_coup_content;
        TextView tv_price_coup_head;
        TextView tv_type_coup_head;
        TextView tv_title_coup_content;
        TextView tv_type_coup_content;
        TextView tv_time_coup_content;
        TextView tv_coup_tag;
        TextView tv_symbol;
        TextView tv_rate;
        TextView tv_type_coup_content_rate;
        ImageView iv_divider_coupon_rate;
        View view_footer;
        public MyViewHolder1(View itemView) {
            super(itemView);
            siv_content_bg = itemView.findViewById(R.id.siv_content_bg);
            rl_coup_content = itemView.findViewById(R.id.rl_coup_content);
            tv_price_coup_head = itemView.findViewById(R.id.tv_price_coup_head);
            tv_type_coup_head = itemView.findViewById(R.id.tv_type_coup_head);
            tv_title_coup_content = itemView.findViewById(R.id.tv_title_coup_content);
            tv_type_coup_content = itemView.findViewById(R.id.tv_type_coup_content);
            tv_time_coup_content = itemView.findViewById(R.id.tv_time_coup_content);
            tv_coup_tag = itemView.findViewById(R.id.tv_coup_tag);
            tv_symbol = itemView.findViewById(R.id.tv_symbol);
            tv_rate = itemView.findViewById(R.id.tv_rate);
            tv_type_coup_content_rate = itemView.findViewById(R.id.tv_type_coup_content_rate);
            iv_divider_coupon_rate = itemView.findViewById(R.id.iv_divider_coupon_rate);
            view_footer = itemView.findViewById(R.id.view_footer_ava);
        }

        public void setData(final AvailableCouponBean.AvailableBean availableBean){
             // Kept final because the click listener below captures it, along with the bean,
             // percentageDiscount and discountRate.
             final double money = availableBean.getPar_value();
            String parValue = com.jalvitix.catshitstar.utils.MyUtils.getPriceStrFromDouble(money,false);
            String moneyStr;
            String title = availableBean.getTitle();
            String synopsis = availableBean.getSynopsis();
            long startTime = availableBean.getStartTime();
            long endTime = availableBean.getEndTime();
            // Both ends of the range are formatted by TimeUtil from the bean's millisecond
            // timestamps and joined into one validity line.
            String validity = "有效期: " + TimeUtil.getTimeStringDateAdaptive(startTime)+" 至 "
                    +TimeUtil.getTimeStringDateAdaptive(endTime);
            availableBean.getCouponType();
            int stintType = availableBean.getStintType();
            double fullAmount = availableBean.getFullAmount();
            final boolean percentageDiscount = availableBean.isPercentageDiscount();
            final double discountRate = availableBean.getDiscountRate();
            // Time left until endTime, in milliseconds. The tag shows when fewer than 86,400,000
            // ms remain, and also when the coupon has already ended (timeLeft is negative).
            long timeLeft = endTime - System.currentTimeMillis();
            if (timeLeft < 24 * 3600 * 1000L) {//小于一天
                tv_coup_tag.setVisibility(View.VISIBLE);
            }else {
                tv_coup_tag.setVisibility(View.GONE);
            }

            // An exact zero threshold selects the fixed no-threshold label. Any other amount is
            // formatted and wrapped into the threshold label.
            if (fullAmount == 0) {
                moneyStr = "无门槛";
            } else {
                moneyStr = "满" + com.jalvitix.catshitstar.utils.MyUtils.getPriceStrFromDouble(fullAmount,false) + "可用";
            }
            // stintType 101 or 102 selects the pink background. Every other value, including 0,
            // selects blue.
            if (stintType == 101 || stintType == 102) {
                siv_content_bg.setBackgroundResource(R.drawable.pic_coupon_bg_pink);
            } else {
                siv_content_bg.setBackgroundResource(R.drawable.pic_coupon_bg_blue);
            }
            tv_type_coup_head.setText(moneyStr);
            tv_title_coup_content.setText(title);
            tv_type_coup_content.setText(synopsis);
            tv_time_coup_content.setText(validity);

            // A percentage coupon shows discountRate times ten in the head, so a rate of 0.85
            // becomes 8.5 before formatting. The face value moves to the rate line instead, and
            // the currency symbol swaps for the rate mark. Every view touched here is set in both
            // branches so reused rows switch cleanly.
            if (percentageDiscount) {
                tv_price_coup_head.setText(com.jalvitix.catshitstar.utils.MyUtils.getPriceStrFromDouble((discountRate * 10), false));
                tv_type_coup_content_rate.setText("最高减" + parValue);
                tv_type_coup_content_rate.setVisibility(View.VISIBLE);
                iv_divider_coupon_rate.setVisibility(View.VISIBLE);
                tv_symbol.setVisibility(View.GONE);
                tv_rate.setVisibility(View.VISIBLE);
            } else {
                tv_price_coup_head.setText(parValue);
                tv_type_coup_content_rate.setVisibility(View.GONE);
                iv_divider_coupon_rate.setVisibility(View.GONE);
                tv_symbol.setVisibility(View.VISIBLE);
                tv_rate.setVisibility(View.GONE);
            }

            // Replaced on every bind, so the listener always captures the bean now in this row and
            // never one from a previous binding.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // The caller receives the whole bean as JSON under "datas", the id as a
                    // String, and the amount and rate fields as separate extras.
                    String data = JsonUtil.toJsonString(availableBean);
                    String userCouponId = String.valueOf(availableBean.getId());
                    intent.putExtra("datas",data);
                    intent.putExtra("money", money);
                    intent.putExtra("userCouponId", userCouponId);
                    intent.putExtra("isRate", percentageDiscount);
                    intent.putExtra("rate", discountRate);
                    // The result must be set before finish so the launching screen receives
                    // RESULT_OK with these extras.
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
            });
        }
    }

    /**
     * Divider row that shows the DividerBean's content text.
     */
    class MyViewHolder2 extends RecyclerView.ViewHolder {
        TextView tv_divider_content;
        public MyViewHolder2(View itemView) {
            super(itemView);
            tv_divider_content = itemView.findViewById(R.id.tv_divider_content);
        }

        public void setData(DividerBean bean){
            tv_divider_content.setText(bean.getContent());
        }
    }

    /**
     * Row for an unavailable coupon. It is always gray, has no click listener, and can show a
     * section header above itself.
     */
    class MyViewHolder3 extends RecyclerView.ViewHolder {
        ShapedImageView siv_content_bg;
        RelativeLayout rl_coup_content;
        TextView tv_price_coup_head;
        TextView tv_type_coup_head;
        TextView tv_title_coup_content;
        TextView tv_type_coup_content;
        TextView tv_time_coup_content;
        TextView tv_divider_content;
        ImageView iv_divider_un_ava;
        View view_footer;
        public MyViewHolder3(View itemView) {
            super(itemView);
            siv_content_bg = itemView.findViewById(R.id.siv_content_bg);
            rl_coup_content = itemView.findViewById(R.id.rl_coup_content);
            tv_price_coup_head = itemView.findViewById(R.id.tv_price_coup_head);
            tv_type_coup_head = itemView.findViewById(R.id.tv_type_coup_head);
            tv_title_coup_content = itemView.findViewById(R.id.tv_title_coup_content);
            tv_type_coup_content = itemView.findViewById(R.id.tv_type_coup_content);
            tv_time_coup_content = itemView.findViewById(R.id.tv_time_coup_content);
            tv_divider_content = itemView.findViewById(R.id.tv_divider_content);
            iv_divider_un_ava = itemView.findViewById(R.id.iv_divider_content);
            // The footer id differs from the available-coupon layout's, since this holder inflates
            // its own layout.
            view_footer = itemView.findViewById(R.id.view_footer_un_ava);
        }

        public void setData(AvailableCouponBean.UnavailableBean bean, boolean first){
            double money = bean.getPar_value();
            String parValue = com.jalvitix.catshitstar.utils.MyUtils.getPriceStrFromDouble(money,false);
            String moneyStr;
            String title = bean.getTitle();
            String synopsis = bean.getSynopsis();
            long startTime = bean.getStartTime();
            long endTime = bean.getEndTime();
            String validity = "有效期: " + TimeUtil.getTimeStringDateAdaptive(startTime)+" 至 "
                    +TimeUtil.getTimeStringDateAdaptive(endTime);
            double fullAmount = bean.getFullAmount();

            if (fullAmount == 0) {
                moneyStr = "无门槛";
            } else {
                moneyStr = "满" + com.jalvitix.catshitstar.utils.MyUtils.getPriceStrFromDouble(fullAmount,false) + "可用";
            }
            // Only the first unavailable coupon of the list shows the section header and divider.
            // Every later unavailable coupon hides them.
            if (first) {
                tv_divider_content.setVisibility(View.VISIBLE);
                iv_divider_un_ava.setVisibility(View.VISIBLE);
            }else {
                tv_divider_content.setVisibility(View.GONE);
                iv_divider_un_ava.setVisibility(View.GONE);
            }

            tv_price_coup_head.setText(parValue);
            tv_type_coup_head.setText(moneyStr);
            tv_title_coup_content.setText(title);
            tv_type_coup_content.setText(synopsis);
            tv_time_coup_content.setText(validity);
            // Set on every bind, so a reused view never keeps a colored background.
            siv_content_bg.setBackgroundResource(R.drawable.pic_coupon_bg_gray);

        }
    }

    /**
     * Row for an owned coupon from CouponBean. It adds a use button that opens the goods list for
     * the coupon, plus a usable-where tag whose text depends on the bean's valid flag and app
     * types.
     */
    class MyViewHolder4 extends RecyclerView.ViewHolder {
        ShapedImageView siv_content_bg;
        RelativeLayout rl_coup_content;
        TextView tv_price_coup_head;
        TextView tv_type_coup_head;
        TextView tv_title_coup_content;
        TextView tv_type_coup_content;
        TextView tv_time_coup_content;
        TextView tv_coup_tag;
        TextView tv_to_use;
        TextView tv_symbol;
        TextView tv_rate;
        TextView tv_type_coup_content_rate;
        ImageView iv_divider_coupon_rate;
        View view_footer;
        TextView tv_coup_tag_usable;
        public MyViewHolder4(View itemView) {
            super(itemView);
            siv_content_bg = itemView.findViewById(R.id.siv_content_bg);
            rl_coup_content = itemView.findViewById(R.id.rl_coup_content);
            tv_price_coup_head = itemView.findViewById(R.id.tv_price_coup_head);
            tv_type_coup_head = itemView.findViewById(R.id.tv_type_coup_head);
            tv_title_coup_content = itemView.findViewById(R.id.tv_title_coup_content);
            tv_type_coup_content = itemView.findViewById(R.id.tv_type_coup_content);
            tv_time_coup_content = itemView.findViewById(R.id.tv_time_coup_content);
            tv_coup_tag = itemView.findViewById(R.id.tv_coup_tag);
            tv_to_use = itemView.findViewById(R.id.tv_to_use);
            tv_symbol = itemView.findViewById(R.id.tv_symbol);
            tv_rate = itemView.findViewById(R.id.tv_rate);
            tv_type_coup_content_rate = itemView.findViewById(R.id.tv_type_coup_content_rate);
            iv_divider_coupon_rate = itemView.findViewById(R.id.iv_divider_coupon_rate);
            view_footer = itemView.findViewById(R.id.view_footer_ava);
            tv_coup_tag_usable = itemView.findViewById(R.id.tv_coup_tag_usable);
        }

        /**
         * Several views are set more than once here, and the last write wins. The background is
         * set from stintType, then gray if status is false, then pink or gray from valid. So valid
         * alone decides the final color: stintType 103 with valid true goes blue, then pink.
         */
        public void setData(CouponBean.DataBean bean){
            final String couponId = bean.getCouponId();

            double money = bean.getPar_value();
            String parValue = com.jalvitix.catshitstar.utils.MyUtils.getPriceStrFromDouble(money,false);
            String moneyStr;
            String title = bean.getTitle();
            String synopsis = bean.getSynopsis();
            long startTime = bean.getStartTime();
            long endTime = bean.getEndTime();
            String validity = "有效期: " + TimeUtil.getTimeStringDateAdaptive(startTime)+" 至 "
                    +TimeUtil.getTimeStringDateAdaptive(endTime);
            boolean status = bean.isStatus();
            boolean percentageDiscount = bean.isPercentageDiscount();
            double discountRate = bean.getDiscountRate();
            bean.getCouponType();
            int stintType = bean.getStintType();
            double fullAmount = bean.getFullAmount();
            bean.getType();
            // soonExpire comes straight from the bean, unlike the available-coupon row, which
            // works out its tag from endTime and the clock.
            boolean soonExpire = bean.isSoonExpire();
            boolean valid = bean.isValid();
            List<String> appTypes = bean.getAppTypes();

            if (soonExpire) {
                tv_coup_tag.setVisibility(View.VISIBLE);
            }else {
                tv_coup_tag.setVisibility(View.GONE);
            }

            if (stintType == 101 || stintType == 102) {
                siv_content_bg.setBackgroundResource(R.drawable.pic_coupon_bg_pink);
            } else {
                siv_content_bg.setBackgroundResource(R.drawable.pic_coupon_bg_blue);
            }

            // A false status also hides the expiry tag, the use button and the usable tag. The use
            // button's visibility is then overwritten again by the valid branch below.
            if (!status){
                siv_content_bg.setBackgroundResource(R.drawable.pic_coupon_bg_gray);
                tv_coup_tag.setVisibility(View.GONE);
                tv_to_use.setVisibility(View.GONE);
                tv_coup_tag_usable.setVisibility(View.GONE);
            }else {
                tv_to_use.setVisibility(View.VISIBLE);
            }

            if (fullAmount == 0) {
                moneyStr = "无门槛";
            } else {
                moneyStr = "满" + com.jalvitix.catshitstar.utils.MyUtils.getPriceStrFromDouble(fullAmount,false) + "可用";
            }

            // The head text is set to the face value here, then overwritten by the percentage
            // branch, which shows the rate when percentageDiscount is true.
            tv_price_coup_head.setText(parValue);
            tv_type_coup_head.setText(moneyStr);
            tv_title_coup_content.setText(title);
            tv_type_coup_content.setText(synopsis);
            tv_time_coup_content.setText(validity);
            if (percentageDiscount) {
                tv_price_coup_head.setText(com.jalvitix.catshitstar.utils.MyUtils.getPriceStrFromDouble((discountRate * 10), false));
                tv_type_coup_content_rate.setText("最高减" + parValue);
                tv_type_coup_content_rate.setVisibility(View.VISIBLE);
                iv_divider_coupon_rate.setVisibility(View.VISIBLE);
                tv_symbol.setVisibility(View.GONE);
                tv_rate.setVisibility(View.VISIBLE);
            } else {
                tv_price_coup_head.setText(parValue);
                tv_type_coup_content_rate.setVisibility(View.GONE);
                iv_divider_coupon_rate.setVisibility(View.GONE);
                tv_symbol.setVisibility(View.VISIBLE);
                tv_rate.setVisibility(View.GONE);
            }
            // couponId is captured per bind. An empty or null id shows a toast instead of starting
            // PreferentialGoodsActivity, so the goods screen always receives a non-empty
            // "coup_id".
            tv_to_use.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(couponId)) {
                        Intent intent = new Intent(mContext, PreferentialGoodsActivity.class);
                        intent.putExtra("coup_id", couponId);
                        mContext.startActivity(intent);
                    } else {
                        ToastUtils.showShort(mContext, "该优惠券暂时无法使用");
                    }
                }
            });
            // Valid rows get pink, dark title and time text, and a visible use button. Invalid
            // rows get gray, light text and an INVISIBLE button that still takes its layout space.
            if (valid){//可用的
                siv_content_bg.setBackgroundResource(R.drawable.pic_coupon_bg_pink);
                tv_title_coup_content.setTextColor(mContext.getResources().getColor(R.color.black_333333));
                tv_time_coup_content.setTextColor(mContext.getResources().getColor(R.color.black_333333));
                tv_to_use.setVisibility(View.VISIBLE);
                // appTypes must be non-null whenever valid is true. Containing "WEIX_MINA" picks
                // the both-platforms message, otherwise the app message. Invalid rows always show
                // the other message.
                if (appTypes.contains("WEIX_MINA")){
                    tv_coup_tag_usable.setText(R.string.tv_coup_msg_both);
                }else {
                    tv_coup_tag_usable.setText(R.string.tv_coup_msg_app);
                }
            }else {
                siv_content_bg.setBackgroundResource(R.drawable.pic_coupon_bg_gray);
                tv_title_coup_content.setTextColor(mContext.getResources().getColor(R.color.grey_bbbbbb));
                tv_time_coup_content.setTextColor(mContext.getResources().getColor(R.color.grey_bbbbbb));
                tv_to_use.setVisibility(View.INVISIBLE);
                tv_coup_tag_usable.setText(R.string.tv_coup_msg_wx);
            }
        }
    }

    /**
     * Header row. All of its work happens in the constructor, since onBindViewHolder does nothing
     * for it, so the buttons are sized and wired once per created holder.
     */
    class MyViewHolder5 extends RecyclerView.ViewHolder {

        private LinearLayout ll_header_dis;

        public MyViewHolder5(View itemView) {
            super(itemView);

            ImageView iv_invite_friends = itemView.findViewById(R.id.iv_invite_friends);
            ImageView iv_exchange_code = itemView.findViewById(R.id.iv_exchange_code);
            // mContext must be an Activity for this cast. Each button gets half of what is left
            // after 55 dp of margins, and its height is half its width. If the device is 1080 px
            // wide and dip2px returns 165, the width is 915 / 2 = 457 by integer division, and the
            // height is 228.
            int btnWidth = (MyUtils.getDeviceWidth((Activity) mContext) - SizeUtils.dip2px(mContext, 55.0F))/2;//55为两张图片离手机两边的间距
            int btnHeight = btnWidth/2;
            MyUtils.setViewSize(iv_invite_friends,btnWidth,btnHeight);
            MyUtils.setViewSize(iv_exchange_code,btnWidth,btnHeight);
            // The invite button does no navigation itself. It posts a CoupHeadJumpEvent of type 0
            // on the default EventBus for a subscriber to act on.
            iv_invite_friends.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CoupHeadJumpEvent event = new CoupHeadJumpEvent();
                    event.setType(0);
                    EventBus.getDefault().post(event);
                }
            });
            iv_exchange_code.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new dialog is built on each tap and replaces any earlier one in mDialog.
                    // Only the newest dialog can be closed through hideDialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialog);
                    View parm = LayoutInflater.from(mContext).inflate(R.layout.dialog_exchange, null);
                    final EditText et_input_code = (EditText) parm.findViewById(R.id.et_input_code);
                    TextView btn_click_exchange = (TextView) parm.findViewById(R.id.btn_click_exchange);
                    builder.setView(parm);
                    mDialog = builder.create();
                    mDialog.show();
                    btn_click_exchange.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Empty input only shows a toast and keeps the dialog open. Non-empty
                            // input goes to the activity presenter's convertCoupon, and the dialog
                            // is left open for hideDialog to close.
                            if (!TextUtils.isEmpty(et_input_code.getEditableText())) {
                                String code = String.valueOf(et_input_code.getEditableText());
                                activity.mPresenter.convertCoupon(code);
                            } else {
                                ToastUtils.showShort(mContext,"请输入正确的兑换码");
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Plain divider row. It reuses the divider layout but sets no text, so the layout's defaults
     * show.
     */
    class MyViewHolder6 extends RecyclerView.ViewHolder {

        public MyViewHolder6(View itemView) {
            super(itemView);
        }
    }

    /**
     * Dismisses the last exchange dialog, if one was ever created. mDialog stays set afterwards,
     * so calling this again dismisses the same dialog again.
     */
    public void hideDialog(){
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
