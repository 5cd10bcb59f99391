/*
 * Shows a parcel's tracking screen in a RecyclerView, built from one mixed list holding a header
 * bean, tracking-step beans and an ad bean. getItemViewType picks a view type from each element's
 * class, onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the element
 * at the same position and hands it to that holder's setData. The three holders are inner classes,
 * so they read the adapter's list, context and hasTopImg flag. hasTopImg is written while view
 * types are looked up and read when step rows are bound, and it shifts which row is highlighted.
 */
package com.jalvitix.catshitstar.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.bean.ADBean;
import com.jalvitix.catshitstar.bean.LogisticsHeadBean;
import com.jalvitix.catshitstar.bean.WaybillBean;
import com.jalvitix.catshitstar.utils.GlideUtils;
import com.jalvitix.catshitstar.utils.TimeUtil;
import com.jalvitix.catshitstar.utils.ToastUtils;

import java.util.List;

public class LogisticsAdapter extends RecyclerView.Adapter {

    /**
     * Kept by reference from the constructor; every position passed to getItemViewType and
     * onBindViewHolder is an index into this list.
     */
    private List<Object> mList;
    private Context mContext;
    private LayoutInflater mInflater;

    public static final int TYPE1 = 0;
    public static final int TYPE2 = 1;
    public static final int TYPE3 = 2;
    /**
     * Becomes true the first time getItemViewType sees an ADBean and is never set back to false;
     * MyViewHolder2 uses it to move the highlighted row down by one.
     */
    private boolean hasTopImg = false;



    public LogisticsAdapter(List<Object> mList, Context context) {
        this.mList = mList;
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Classes are checked in order: header, tracking step, then ad; any other class falls back
        // to the base adapter's default view type.
        Object o = mList.get(position);
        if (o instanceof LogisticsHeadBean){
            return TYPE1;
        } else if (o instanceof WaybillBean.LocusBean){
            return  TYPE2;
        }else if (o instanceof ADBean){
            // The flag is set as a side effect of the type lookup, so it only counts once
            // RecyclerView has asked for this position's type before step rows are bound.
            hasTopImg = true;
            return  TYPE3;
        }

        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view ;
        // Each type gets its own layout and holder; a type outside the three constants returns
        // null.
        switch (viewType){
            case TYPE1:
                view = mInflater.inflate(R.layout.item_logistics_head, parent, false);
                return new MyViewHolder1(view);
            case TYPE2:
                view =mInflater.inflate(R.layout.item_logistics_item, parent, false);
                return new MyViewHolder2(view);
            case TYPE3:
                view =mInflater.inflate(R.layout.item_head_img, parent, false);
                return new MyViewHolder3(view);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class, not the view type, picks the cast; this relies on onCreateViewHolder
        // having built the holder for the same element class at this position.
        if (holder instanceof MyViewHolder1){
            LogisticsHeadBean logisticsHeadBean = (LogisticsHeadBean) mList.get(position);
            ((MyViewHolder1) holder).setData(logisticsHeadBean);
        }else if (holder instanceof MyViewHolder2){
            WaybillBean.LocusBean locusBean = (WaybillBean.LocusBean) mList.get(position);
            ((MyViewHolder2) holder).setData(locusBean, position);
        }else if (holder instanceof MyViewHolder3){
            ADBean adBean = (ADBean) mList.get(position);
            ((MyViewHolder3) holder).setData(adBean);
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder1 extends RecyclerView.ViewHolder {
        private TextView tv_company_text;
        private TextView tv_id_text;
        private TextView tv_head_num;
        private ImageView iv_copy_trade;
        private RelativeLayout rl_logistics_content;
        private LinearLayout ll_no_data;

        public MyViewHolder1(View itemView) {
            super(itemView);
            tv_company_text = itemView.findViewById(R.id.tv_company_text);
            tv_id_text = itemView.findViewById(R.id.tv_id_text);
            tv_head_num = itemView.findViewById(R.id.tv_head_num);
            rl_logistics_content = itemView.findViewById(R.id.rl_logistics_content);
            ll_no_data = itemView.findViewById(R.id.ll_no_data);
            iv_copy_trade = itemView.findViewById(R.id.iv_copy_trade);
        }

        /**
         * Fills the header row with the package label, carrier name and tracking id, or with the
         * no-data block when the carrier is empty.
         */
        public void setData(LogisticsHeadBean logisticsHeadBean) {
            String company = logisticsHeadBean.getCompany();
            final String id = logisticsHeadBean.getId();
            // A single-package waybill hides the package label; otherwise the label shows getNum()
            // plus one, so a getNum() of 0 reads as package 1.
            boolean isSingle = logisticsHeadBean.isSingle();
            if (isSingle){
                tv_head_num.setVisibility(View.GONE);
            }else {
                tv_head_num.setVisibility(View.VISIBLE);
                tv_head_num.setText("包裹" + (1 + logisticsHeadBean.getNum()));
            }

            if (!TextUtils.isEmpty(company)){
                rl_logistics_content.setVisibility(View.VISIBLE);
                ll_no_data.setVisibility(View.GONE);

                // Known carrier codes are swapped for display names; any code not listed here is
                // shown as the raw code string.
                switch (company){
                    case "SF":
                        company = "顺丰速运";
                        break;
                    case "HHTT":
                        company = "天天快递";
                        break;
                    case "YD":
                        company = "韵达快递";
                        break;
                    case "ZTO":
                        company = "中通快递";
                        break;
                    case "STO":
                        company = "申通快递";
                        break;
                    case "HTKY":
                        company = "汇通快运";
                        break;
                    case "YTO":
                        company = "圆通快递";
                        break;
                    case "EMS":
                        company = "EMS";
                        break;
                }
                tv_company_text.setText(company);
                tv_id_text.setText(id);
                // The listener is set again on every bind and captures this row's id, so a
                // recycled holder copies the id of the row it now shows.
                iv_copy_trade.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClipboardManager m = (ClipboardManager) mContext.getSystemService(
                                Context.CLIPBOARD_SERVICE);
                        m.setText(id);
                        ToastUtils.showShort(mContext,"已复制到剪切板");
                    }
                });
            }else {
                // With no company, the content is hidden but still takes up space, and the no-data
                // block is shown. The other branch sets both back, so a recycled holder does not
                // keep this state.
                rl_logistics_content.setVisibility(View.INVISIBLE);
                ll_no_data.setVisibility(View.VISIBLE);
            }


        }
    }

    class MyViewHolder2 extends RecyclerView.ViewHolder {
        private TextView tv_time_logistics;
        private TextView tv_text_logistics;
        private ImageView iv_dot_normal;
        private ImageView iv_dot_highlight;
        private ImageView iv_line_top;
        private ImageView iv_line_middle;
        private ImageView iv_line_bottom;
        private ImageView iv_divider_logistics;

        public MyViewHolder2(View itemView) {
            super(itemView);
            tv_time_logistics = itemView.findViewById(R.id.tv_time_logistics);
            tv_text_logistics = itemView.findViewById(R.id.tv_text_logistics);
            iv_divider_logistics = itemView.findViewById(R.id.iv_divider_logistics);
            iv_line_middle = itemView.findViewById(R.id.iv_line_middle);
            iv_line_bottom = itemView.findViewById(R.id.iv_line_bottom);
            iv_line_top = itemView.findViewById(R.id.iv_line_top);
            iv_dot_highlight = itemView.findViewById(R.id.iv_dot_highlight);
            iv_dot_normal = itemView.findViewById(R.id.iv_dot_normal);
        }

        /**
         * Draws one step of the tracking timeline; position is the adapter position, so it also
         * counts the header and any ad row above it.
         */
        public void setData(WaybillBean.LocusBean locusBean,int position) {
            String acceptStation = locusBean.getAcceptStation();
            long acceptTime = locusBean.getAcceptTime();

            String timeString = TimeUtil.getTimeStringOnlyDate(acceptTime);
            // Both the time and station texts are written only when the station is non-empty.
            if (!TextUtils.isEmpty(acceptStation)){
                tv_time_logistics.setText(timeString);
                tv_text_logistics.setText(acceptStation);
            }
            // The first step sits just after the header at position 1, or at position 2 when an ad
            // row comes first. Example: [ad, header, step, step] gives highlightIndex 2, so the
            // step at 2 is drawn highlighted and the step at 3, the last, gets the bottom style.
            int highlightIndex = 1;
            if (hasTopImg){
                highlightIndex = 2;
            }

            if (position == highlightIndex){ //加粗色的那行
                tv_time_logistics.setTextColor(mContext.getResources().getColor(R.color.pink_fc5a6d));
                tv_text_logistics.setTextColor(mContext.getResources().getColor(R.color.pink_fc5a6d));
                iv_divider_logistics.setVisibility(View.GONE);
                iv_dot_normal.setVisibility(View.GONE);
                iv_line_middle.setVisibility(View.GONE);
                iv_dot_highlight.setVisibility(View.VISIBLE);
                // The top connector is shown only if rows follow the highlighted one; with
                // [header, step] the size 2 equals highlightIndex + 1, so it is not made visible.
                if (mList.size() != highlightIndex + 1){
                    iv_line_top.setVisibility(View.VISIBLE);
                }
            }  else if (position == mList.size() - 1){ //最下边的那行

                // The last row closes the timeline: grey text, the bottom line segment and a
                // normal dot, with the middle and top segments hidden.
                tv_time_logistics.setTextColor(mContext.getResources().getColor(R.color.grey_dddddd));
                tv_text_logistics.setTextColor(mContext.getResources().getColor(R.color.grey_dddddd));
                iv_line_middle.setVisibility(View.GONE);
                iv_line_top.setVisibility(View.GONE);
                iv_line_bottom.setVisibility(View.VISIBLE);
                iv_dot_normal.setVisibility(View.VISIBLE);
                iv_dot_highlight.setVisibility(View.GONE);
            } else {//中间
                // Every step between the highlighted row and the last one gets grey text, the
                // divider, the middle line and a normal dot.
                tv_time_logistics.setTextColor(mContext.getResources().getColor(R.color.grey_dddddd));
                tv_text_logistics.setTextColor(mContext.getResources().getColor(R.color.grey_dddddd));
                iv_divider_logistics.setVisibility(View.VISIBLE);
                iv_line_middle.setVisibility(View.VISIBLE);
                iv_line_top.setVisibility(View.GONE);
                iv_dot_normal.setVisibility(View.VISIBLE);
                iv_dot_highlight.setVisibility(View.GONE);
            }

        }




    }

    class MyViewHolder3 extends RecyclerView.ViewHolder {
        ImageView imageView;
        public MyViewHolder3(View itemView) {
            super(itemView);
            // The inflated layout's root view is itself the ImageView, so the item view is cast
            // directly.
            imageView = (ImageView) itemView;
        }

        public void setData(ADBean t) {
            // Only the first entry of the control status list is used, so that list must hold at
            // least one entry; an empty path leaves the image view as it was.
            String picPath = t.getControlStatusList().get(0).getPicPath();

            if (!TextUtils.isEmpty(picPath)){
                GlideUtils.loadImgWithHolder(mContext,picPath,imageView);
            }
        }
    }
}
