/*
 * Shows a scrolling novice page made of one coupon header, a run of article-category rows and a
 * closing footer, all kept in one mixed list whose element classes choose the row layout. Each
 * onResume asks the presenter either to check the coupon status (when logged in) or straight for
 * the list data. checkStatus builds the header bean and then requests the list, and loadListData
 * rebuilds mList around that header. Tapping the header button sends a guest to login or asks the
 * presenter for the coupon, and receiveSuccess then shows the coupon dialog and marks the header
 * as taken.
 */
package com.jalvitix.catshitstar.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.blankj.utilcode.util.BarUtils;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.bean.NoviceBean;
import com.jalvitix.catshitstar.bean.NoviceHeadBean;
import com.jalvitix.catshitstar.presenter.NovicePresenterImpl;
import com.jalvitix.catshitstar.utils.GlideUtils;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.StatisticsManager;
import com.jalvitix.catshitstar.view.INoviceView;

import java.util.ArrayList;
import java.util.List;

public class NoviceActivity extends BaseActivity implements INoviceView {

    /**
     * The activity itself, used as the context for inflating, the presenter, intents and
     * statistics.
     */
    private Context mContext = this;
    private ImageView iv_close;
    private RecyclerView rv_novice;
    /**
     * Mixed row data kept in a fixed order: the NoviceHeadBean at index 0, then SortInfoListBean
     * entries, then the string "BOTTOM" last; getItemViewType and the holders rely on these
     * runtime classes.
     */
    private List<Object> mList = new ArrayList<>();
    private RecyclerView.Adapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private NovicePresenterImpl mPresenter;
    /**
     * Header bean shared by checkStatus, loadListData, receiveSuccess and the header row;
     * checkStatus creates it for logged-in users and loadListData creates it for guests.
     */
    private NoviceHeadBean headBean;

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder.
     */
    public static final int TYPE_HEAD = 0;
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_BOTTOM = 2;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_novice);

        BarUtils.setStatusBarVisibility(this, false);

        // Records one statistics event each time the content view is set.
        StatisticsManager.addEvent(mContext, "intoNovice");
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initView() {
        iv_close = (ImageView) findViewById(R.id.iv_close);
        rv_novice = (RecyclerView) findViewById(R.id.rv_novice);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The adapter reads mList directly, so every change to mList must be followed by a notify
        // call, as loadListData and receiveSuccess do.
        mAdapter = new RecyclerView.Adapter() {
            @Override
            public int getItemViewType(int position) {

                // The row type comes from the element's class, not its position; anything that is
                // neither a NoviceHeadBean nor a String, such as a SortInfoListBean, becomes a
                // middle item.
                Object t = mList.get(position);

                if (t instanceof NoviceHeadBean) {
                    //头布局的条目类型
                    return TYPE_HEAD;
                } else if (t instanceof String) {
                    //底部布局的条目类型
                    return TYPE_BOTTOM;
                } else {
                    //中部布局的条目类型
                    return TYPE_ITEM;
                }

            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

                View view;
                RecyclerView.ViewHolder holder = null;

                // Each of the three types maps to its own layout and holder class; getItemViewType
                // only returns these three constants.
                switch (viewType) {
                    case TYPE_HEAD:
                        view = LayoutInflater.from(mContext).inflate(R.layout.item_novice_head, parent, false);
                        holder = new MyViewHolder1(view);
                        break;
                    case TYPE_ITEM:
                        view = LayoutInflater.from(mContext).inflate(R.layout.item_novice_item, parent, false);
                        holder = new MyViewHolder2(view);
                        break;
                    case TYPE_BOTTOM:
                        view = LayoutInflater.from(mContext).inflate(R.layout.item_novice_btm, parent, false);
                        holder = new MyViewHolder3(view);
                        break;
                    default:
                        break;
                }

                return holder;
            }

            // Dispatches on the holder class; the middle holder gets the position because it reads
            // its own bean from mList and alternates its layout by position parity.
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                if (holder instanceof MyViewHolder1) {
                    MyViewHolder1 vh1 = (MyViewHolder1) holder;
                    vh1.setData((NoviceHeadBean) mList.get(position));
                } else if (holder instanceof MyViewHolder2) {
                    MyViewHolder2 vh2 = (MyViewHolder2) holder;
                    vh2.setData(position);
                } else if (holder instanceof MyViewHolder3) {
                    MyViewHolder3 vh3 = (MyViewHolder3) holder;
                    vh3.setData();
                }
            }

            @Override
            public int getItemCount() {
                return mList.size();
            }
        };

        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rv_novice.setAdapter(mAdapter);
        rv_novice.setLayoutManager(mLayoutManager);

    }

    @Override
    public void initNetData() {

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The presenter is created once and reused on later resumes.
        if (mPresenter == null) {
            mPresenter = new NovicePresenterImpl(mContext, this);
        }
        // Logged-in users first get the coupon status so the header knows whether the coupon is
        // taken; guests go straight to the list. This runs on every resume, so coming back from
        // LoginActivity reloads the page with the status check.
        if (MyUtils.isLogin(mContext)) {
            mPresenter.checkStatus();
        } else {
            mPresenter.getListData();
        }
    }

    @Override
    public void finish() {
        super.finish();

        // Every close, whether from the close icon or the footer button, plays act_bottom_out as
        // the exit animation with no enter animation.
        overridePendingTransition(0, R.anim.act_bottom_out);
    }

    @Override
    public void receiveSuccess() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_novice_coupon, null, false);
        TextView tv_coup_price1 = (TextView) view.findViewById(R.id.tv_coup_price1);
        TextView tv_coup_price2 = (TextView) view.findViewById(R.id.tv_coup_price2);
        TextView tv_coup_sub_msg1 = (TextView) view.findViewById(R.id.tv_coup_sub_msg1);
        TextView tv_coup_sub_msg2 = (TextView) view.findViewById(R.id.tv_coup_sub_msg2);

        // Reads the first two coupons of the shared header bean, so this needs headBean set by an
        // earlier load and at least two coupons in its list.
        List<NoviceBean.CouponListBean> couponList = headBean.getCouponList();
        //左侧的优惠券
        NoviceBean.CouponListBean bean1 = couponList.get(0);
        //右侧的优惠券
        NoviceBean.CouponListBean bean2 = couponList.get(1);

        int coup_price1 = bean1.getPar_value();
        int coup_price2 = bean2.getPar_value();

        int coup_sub1 = bean1.getFullAmount();
        int coup_sub2 = bean2.getFullAmount();

        // A full amount of 0 gives "无门槛"; otherwise, for example, 99 gives "满99可用".
        String coup_sub_msg1 = coup_sub1 == 0 ? "无门槛" : "满" + coup_sub1 + "可用";
        String coup_sub_msg2 = coup_sub2 == 0 ? "无门槛" : "满" + coup_sub2 + "可用";

        tv_coup_price1.setText(coup_price1 + "");
        tv_coup_price2.setText(coup_price2 + "");

        tv_coup_sub_msg1.setText(coup_sub_msg1);
        tv_coup_sub_msg2.setText(coup_sub_msg2);

        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.show();

        // Marks the coupon as taken and rebinds only row 0, which is always the header, so its
        // button switches to the grey "已领取" state without rebuilding the list.
        headBean.setHasGot(true);
        mAdapter.notifyItemChanged(0);
    }

    @Override
    public void checkStatus(boolean status) {
        headBean = new NoviceHeadBean();
        // The presenter's flag is inverted: status true gives hasGot false, so the header offers
        // the claim button. The header is stored before requesting the list so loadListData can
        // attach the coupons to it.
        headBean.setHasGot(!status);
        mPresenter.getListData();
    }

    @Override
    public void loadListData(NoviceBean bean) {

        // A null result leaves the current list and header untouched.
        if (bean != null) {
            mList.clear();

            // Guests always get a fresh not-taken header; logged-in users keep the one built in
            // checkStatus.
            if (!MyUtils.isLogin(mContext)) {
                headBean = new NoviceHeadBean();
                headBean.setHasGot(false);
            }
            headBean.setCouponList(bean.getCouponList());

            // This order sets the list's layout: header first, categories next, footer marker
            // last.
            mList.add(headBean);
            mList.addAll(bean.getSortInfoList());
            mList.add("BOTTOM");
            mAdapter.notifyDataSetChanged();
        }

    }


    /**
     * Holder for the header row, showing two coupons with their thresholds and the claim button.
     */
    private class MyViewHolder1 extends RecyclerView.ViewHolder {

        private TextView tv_get_coupon;
        private TextView tv_coup_price_l;
        private TextView tv_coup_price_r;
        private TextView tv_other_msg_l;
        private TextView tv_other_msg_r;

        public MyViewHolder1(View itemView) {
            super(itemView);

            tv_get_coupon = (TextView) itemView.findViewById(R.id.tv_get_coupon);
            tv_coup_price_l = (TextView) itemView.findViewById(R.id.tv_coup_price_l);
            tv_coup_price_r = (TextView) itemView.findViewById(R.id.tv_coup_price_r);

            tv_other_msg_l = (TextView) itemView.findViewById(R.id.tv_other_msg_l);
            tv_other_msg_r = (TextView) itemView.findViewById(R.id.tv_other_msg_r);

        }

        public void setData(NoviceHeadBean headBean) {

            boolean is_got = headBean.isHasGot();
            List<NoviceBean.CouponListBean> beans = headBean.getCouponList();

            //左侧的优惠券
            NoviceBean.CouponListBean bean1 = beans.get(0);
            //右侧的优惠劵
            NoviceBean.CouponListBean bean2 = beans.get(1);

            //优惠券的额外描述信息
            String summary1 = bean1.getSynopsis();
            String summary2 = bean2.getSynopsis();

            int coup_price1 = bean1.getPar_value();
            int coup_price2 = bean2.getPar_value();

            //优惠券的使用门槛
            int coup_sub1 = bean1.getFullAmount();
            int coup_sub2 = bean2.getFullAmount();

            // Only a header that is not yet taken gets a click listener; a taken one is relabelled
            // and greyed instead.
            if (!is_got) {
                tv_get_coupon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A guest is sent to LoginActivity sliding in from the bottom; a logged-in
                        // user asks the presenter for the coupon, whose success arrives in
                        // receiveSuccess.
                        if (!MyUtils.isLogin(mContext)) {
                            startActivity(new Intent(mContext, LoginActivity.class));
                            overridePendingTransition(R.anim.act_bottom_in, 0);
                        } else {
                            mPresenter.getCoupon();
                        }
                    }
                });
            } else {
                tv_get_coupon.setText("已领取");
                tv_get_coupon.setBackgroundResource(R.drawable.pic_btn_bg_gray_g_44);
            }


            // For example, a threshold of 0 with synopsis S gives "无门槛 | S", and 99 gives "满99可用 |
            // S".
            String other_l = coup_sub1 == 0 ? "无门槛" + " | " + summary1 : ("满" + coup_sub1 + "可用 | " + summary1);
            String other_r = coup_sub2 == 0 ? ("无门槛" + " | " + summary2) : ("满" + coup_sub2 + "可用 | " + summary2);

            tv_coup_price_l.setText(coup_price1 + "");
            tv_coup_price_r.setText(coup_price2 + "");

            tv_other_msg_l.setText(other_l);
            tv_other_msg_r.setText(other_r);
        }
    }

    /**
     * Holder for one category row: title, description, four picture views and two frames shown one
     * at a time depending on position.
     */
    private class MyViewHolder2 extends RecyclerView.ViewHolder {

        private FrameLayout fl_hide1;
        private FrameLayout fl_hide2;

        private ShapedImageView iv_pic1;
        private ShapedImageView iv_pic2;
        private ShapedImageView iv_pic3;
        private ShapedImageView iv_pic4;

        private TextView tv_title;
        private TextView tv_sub_title;

        public MyViewHolder2(View itemView) {
            super(itemView);

            fl_hide1 = (FrameLayout) itemView.findViewById(R.id.fl_hide1);
            fl_hide2 = (FrameLayout) itemView.findViewById(R.id.fl_hide2);

            iv_pic1 = (ShapedImageView) itemView.findViewById(R.id.iv_pic1);
            iv_pic2 = (ShapedImageView) itemView.findViewById(R.id.iv_pic2);
            iv_pic3 = (ShapedImageView) itemView.findViewById(R.id.iv_pic3);
            iv_pic4 = (ShapedImageView) itemView.findViewById(R.id.iv_pic4);

            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_sub_title = (TextView) itemView.findViewById(R.id.tv_sub_title);
        }

        public void setData(int pos) {
            // The cast relies on middle rows being SortInfoListBean, and the reads below take the
            // first three articles, so each category needs at least three.
            NoviceBean.SortInfoListBean bean = (NoviceBean.SortInfoListBean) mList.get(pos);
            tv_title.setText(bean.getTitle());
            tv_sub_title.setText(bean.getDescription());

            List<NoviceBean.SortInfoListBean.ArticleListBean> articleList = bean.getArticleList();
            final NoviceBean.SortInfoListBean.ArticleListBean bean1 = articleList.get(0);
            final NoviceBean.SortInfoListBean.ArticleListBean bean2 = articleList.get(1);
            final NoviceBean.SortInfoListBean.ArticleListBean bean3 = articleList.get(2);

            String pic1 = bean1.getPicPath();
            String pic2 = bean2.getPicPath();
            String pic3 = bean3.getPicPath();

            final String articleId1 = bean1.getId();
            final String articleId2 = bean2.getId();
            final String articleId3 = bean3.getId();

            GlideUtils.loadImgWithHolder(mContext, pic1, iv_pic1);
            GlideUtils.loadImgWithHolder(mContext, pic2, iv_pic2);
            GlideUtils.loadImgWithHolder(mContext, pic2, iv_pic3);
            GlideUtils.loadImgWithHolder(mContext, pic3, iv_pic4);

            // Odd positions show fl_hide2 and even positions show fl_hide1; since the header is at
            // position 0, the first category (position 1) uses fl_hide2 and the two layouts then
            // alternate.
            if (pos % 2 != 0) {
                fl_hide1.setVisibility(View.GONE);
                fl_hide2.setVisibility(View.VISIBLE);
            } else {
                fl_hide1.setVisibility(View.VISIBLE);
                fl_hide2.setVisibility(View.GONE);
            }

            // The article ids are captured as final locals on each bind, so a recycled holder's
            // listeners always open the articles of the row it was last bound to.
            iv_pic1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDetail(articleId1);
                }
            });

            iv_pic2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDetail(articleId2);
                }
            });

            iv_pic3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDetail(articleId2);
                }
            });

            iv_pic4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDetail(articleId3);
                }
            });

        }
    }

    /**
     * Holder for the footer row, whose only action is its button.
     */
    private class MyViewHolder3 extends RecyclerView.ViewHolder {

        private TextView tv_get_more;

        public MyViewHolder3(View itemView) {
            super(itemView);

            tv_get_more = (TextView) itemView.findViewById(R.id.tv_get_more);

        }

        /**
         * The footer button closes the page with the same exit animation as the close icon.
         */
        public void setData() {
            tv_get_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * Opens HomeDetailActivity for one article id, always with type 41 and empty param_no and
     * param_value extras.
     */
    private void openDetail(String id) {
        Intent intent = new Intent(mContext, HomeDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", 41);
        intent.putExtra("param_no", "");
        intent.putExtra("param_value", "");
        startActivity(intent);
    }
}
