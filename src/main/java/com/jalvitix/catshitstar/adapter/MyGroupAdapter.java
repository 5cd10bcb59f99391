/*
 * Binds a user's group-buy list to rows and drives a countdown on rows still waiting for payment.
 * setData maps each bean's group status and trade status to one of several layouts: pay now,
 * invite friends, failed, or succeeded with a logistics button. Holders showing an unpaid order
 * are collected in myViewHolderList. countDown walks that list on each call, rewriting their
 * timers from the bean's tradeLeftTime minus the elapsed ticks. Clicks go to a payment dialog, the
 * share callback, the logistics screen or the group detail screen.
 */
package com.jalvitix.catshitstar.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.GroupDetailActivity;
import com.jalvitix.catshitstar.activity.NativeLogisticsActivity;
import com.jalvitix.catshitstar.bean.MyGroupListBean;
import com.jalvitix.catshitstar.call.MyGroupShareClickCallback;
import com.jalvitix.catshitstar.customview.PayMethodDialog;
import com.jalvitix.catshitstar.utils.GlideUtils;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.StatisticsManager;
import com.jalvitix.catshitstar.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class MyGroupAdapter extends RecyclerView.Adapter<MyGroupAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * The constructor stores this list reference as given, and countDown indexes it by each
     * holder's stored position, so rows and beans must stay aligned.
     */
    private List<MyGroupListBean> mList;
    private MyGroupShareClickCallback mCallback;
    /**
     * Holders currently bound to a WAIT_BUYER_PAY row in status 0 or 1; these are the only holders
     * countDown updates.
     */
    private List<MyViewHolder> myViewHolderList = new ArrayList<>();
    /**
     * Number of countDown calls so far; only countDown increments it, and each increment takes
     * another 1000 off every row's remaining time.
     */
    private int times;

    public MyGroupAdapter(Context context, List<MyGroupListBean> list, MyGroupShareClickCallback clickCallback) {
        mContext = context;
        mList = list;
        mCallback = clickCallback;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //  创建ViewHolder，并将提前准备的item布局文件填充到ViewHolder中
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_group_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Passing position lets the holder remember which bean it shows, which countDown needs to
        // find the bean again.
        holder.setData(mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }



    /**
     * Because the elapsed amount comes from the shared counter, every tracked row advances by the
     * same step on each call, whenever it was bound.
     */
    public void countDown() {
        times++;
        for (int i = 0; i < myViewHolderList.size(); i++) {
            // Worked example: a bean with tradeLeftTime 5000 gives 4000 on the first call and 0 on
            // the fifth call, and 0 takes the else branch.
            long leftTime = mList.get(myViewHolderList.get(i).position).getTradeLeftTime() - times * 1000;
            if (leftTime > 0) {
                // Shows the third and fourth "/"-separated fields of TimeUtil.getLeftTime after
                // the 待付款 prefix; the string must have at least four fields or indexing throws.
                myViewHolderList.get(i).tv_group_time.setText("待付款 " + TimeUtil.getLeftTime(leftTime).split("/")[2] + ":" + TimeUtil.getLeftTime(leftTime).split("/")[3]);
            } else {
                // Once time runs out, the row switches to the failed text and the pay button is
                // hidden. The holder stays in the list, so later calls rewrite the same text.
                myViewHolderList.get(i).tv_group_time.setText("拼团失败");
                myViewHolderList.get(i).tv_btn_right.setVisibility(View.GONE);
            }
        }
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ShapedImageView iv_item_img;
        private TextView tv_item_title, tv_item_type, tv_item_price, tv_group_status, tv_btn_right, tv_btn_left, tv_group_type, tv_group_time;
        private int position;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_item_img = itemView.findViewById(R.id.iv_item_img);
            tv_item_title = itemView.findViewById(R.id.tv_item_title);
            tv_item_type = itemView.findViewById(R.id.tv_item_type);
            tv_item_price = itemView.findViewById(R.id.tv_item_price);
            tv_group_status = itemView.findViewById(R.id.tv_group_status);
            tv_btn_right = itemView.findViewById(R.id.tv_btn_right);
            tv_btn_left = itemView.findViewById(R.id.tv_btn_left);
            tv_group_type = itemView.findViewById(R.id.tv_group_type);
            tv_group_time = itemView.findViewById(R.id.tv_group_time);
        }


        public void setData(final MyGroupListBean dataBean, int pos) {
            // Recorded for countDown, which looks the bean up again by this index.
            this.position = pos;
            // 复用的ViewHolder先移出倒计时列表，待付款时再加入
            myViewHolderList.remove(this);
            final String groupBuyStatus = dataBean.getGroupBuyStatus();
            final String groupBuyType = dataBean.getGroupBuyType();
            final String tradeStatus = dataBean.getTradeStatus();
            final String groupBuyId = dataBean.getGroupBuyId();
            final long tradeLeftTime = dataBean.getTradeLeftTime();

            GlideUtils.loadImgWithHolder(mContext, dataBean.getPicPath(), iv_item_img);

            tv_item_title.setText(dataBean.getTitle());
            tv_item_type.setText(dataBean.getFormat());
            tv_item_price.setText(MyUtils.getPriceStrFromDouble(dataBean.getGroupPrice(), true));
            // Maps the server status string to a number. An unlisted value keeps -1, so the second
            // switch changes none of the button or status views, and whatever the previous binding
            // left stays in place.
            int status = -1;
            switch (groupBuyStatus) {
                case "WAIT_ACTIVATION":
                    status = 0;
                    break;
                case "DOING":
                    status = 1;
                    break;
                case "CANCEL":
                    status = 2;
                    break;
                case "FAILURE":
                    status = 3;
                    break;
                case "SUCCESS":
                    status = 4;
                    break;
            }

            switch (status) {
                case 0:
                case 1:

                    // Statuses 0 and 1 both land here. An unpaid trade shows the countdown and a
                    // pay button, and any other trade status shows the invite-friends layout.
                    if (tradeStatus.equals("WAIT_BUYER_PAY")) {
                        if (!myViewHolderList.contains(this)) {
                            myViewHolderList.add(this);
                        }

                        tv_btn_right.setVisibility(View.VISIBLE);
                        tv_group_time.setVisibility(View.VISIBLE);
                        tv_group_status.setVisibility(View.INVISIBLE);
                        tv_btn_right.setBackgroundResource(R.drawable.bg_btn_order_pink);
                        tv_btn_right.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                        tv_btn_right.setText(R.string.tv_pay_right_now);
                        tv_btn_right.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                StatisticsManager.addEvent(mContext,"repayment");
                                // Reopens payment for this bean's tid; the boolean passed to
                                // PayMethodDialog is always true from this row.
                                new PayMethodDialog(mContext, true).setTid(dataBean.getTid()).show();
                            }
                        });

                    } else {
                        tv_btn_right.setVisibility(View.VISIBLE);
                        tv_group_time.setVisibility(View.INVISIBLE);
                        tv_group_status.setVisibility(View.VISIBLE);
                        tv_btn_right.setBackgroundResource(R.drawable.bg_btn_order_pink);
                        tv_btn_right.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                        tv_btn_right.setText(R.string.tv_invite_friends);
                        // Members still needed: for example, a group size of 3 with 1 member gives
                        // "2人", rendered in pink between two dark text spans.
                        String str_friend = (dataBean.getGroupSize() - dataBean.getMembers().size()) + "人";
                        String tv_group_status_str = "<font color = '#111111'>还差 </font><font color = '#FD5C6E'>" + str_friend + "</font>" +
                                "<font color = '#111111'> 成团</font>";
                        tv_group_status.setText(Html.fromHtml(tv_group_status_str));


                        tv_btn_right.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Hands the group id, prices, image, missing member count and
                                // group type to the owner of the adapter, which decides how to
                                // share.
                                mCallback.onShareClick(groupBuyId, dataBean.getTitle(), dataBean.getGroupPrice(), dataBean.getOriginalPrice(), dataBean.getPicPath(), (dataBean.getGroupSize() - dataBean.getMembers().size()), dataBean.getGroupBuyType());
                            }
                        });
                    }

                    break;
                // Cancelled and failed groups hide the action button. The old click listener
                // remains on the hidden view.
                case 2:
                case 3:
                    tv_btn_right.setVisibility(View.GONE);
                    tv_group_time.setVisibility(View.INVISIBLE);
                    tv_group_status.setVisibility(View.VISIBLE);
                    tv_group_status.setText("拼团失败");
                    break;
                // A successful group shows a grey logistics button. The other branches set the
                // button's own background and colour, so rebinding a recycled holder here resets
                // them.
                case 4:
                    tv_btn_right.setVisibility(View.VISIBLE);
                    tv_btn_right.setBackgroundResource(R.drawable.bg_btn_order_circle_grey);
                    tv_btn_right.setTextColor(mContext.getResources().getColor(R.color.black_666666));
                    tv_group_time.setVisibility(View.INVISIBLE);
                    tv_group_status.setVisibility(View.VISIBLE);
                    tv_group_status.setText("拼团成功");
                    tv_btn_right.setText(R.string.tv_logistics);
                    tv_btn_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, NativeLogisticsActivity.class);
                            // Only TID carries data. COMPANY and ID are sent as empty strings, and
                            // FLAG is "SINGLE".
                            intent.putExtra("COMPANY", "");
                            intent.putExtra("ID", "");
                            intent.putExtra("TID", dataBean.getTid());
                            intent.putExtra("FLAG", "SINGLE");
                            mContext.startActivity(intent);
                        }
                    });
                    break;
            }
            // GENERAL and NEWAPPUSER get their own tag, and any other type string falls through to
            // the 多人团 tag.
            if (groupBuyType.equals("GENERAL")) {
                tv_group_type.setText("普通团");
                tv_group_type.setTextColor(mContext.getResources().getColor(R.color.black_333333));
                tv_group_type.setBackgroundResource(R.drawable.bg_tag_group_white);
            } else if (groupBuyType.equals("NEWAPPUSER")) {
                tv_group_type.setText("邀新团");
                tv_group_type.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                tv_group_type.setBackgroundResource(R.drawable.bg_tag_group_pink);
            } else {
                tv_group_type.setText("多人团");
                tv_group_type.setTextColor(mContext.getResources().getColor(R.color.black_333333));
                tv_group_type.setBackgroundResource(R.drawable.bg_tag_group_white);
            }

            // Tapping anywhere else on the row opens the group detail screen for this bean's tid.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, GroupDetailActivity.class);
                    intent.putExtra("tid", dataBean.getTid());
                    mContext.startActivity(intent);
                }
            });
        }


    }


}
