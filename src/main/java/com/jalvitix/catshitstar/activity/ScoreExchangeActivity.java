/*
 * Shows exchangeable coupons in a two-column grid and lets the user redeem one for the amount
 * shown on its button. initNetData creates the presenter, which delivers the coupons to
 * loadListData; that pads them to an even count and inserts a "DIVIDER" string before every pair
 * after the first, so mList mixes coupon beans and separator strings. The adapter turns beans into
 * coupon cards and anything else into dashed-line rows, and the span lookup makes every third
 * position span the full width. A tap records clickPos and asks the presenter to exchange;
 * onExchangeSuccess then decrements that coupon's remaining count, and finish reports whether any
 * exchange succeeded.
 */
package com.jalvitix.catshitstar.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.bean.ScoreExchangeCoupBean;
import com.jalvitix.catshitstar.presenter.ScoreExchangePresenterImpl;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.SizeUtils;
import com.jalvitix.catshitstar.utils.ToastUtils;
import com.jalvitix.catshitstar.view.IScoreExchangeView;

import java.util.ArrayList;
import java.util.List;

public class ScoreExchangeActivity extends BaseActivity implements IScoreExchangeView {

    private ImageView iv_back;
    /**
     * Raw adapter type because it produces two unrelated holder classes.
     */
    private RecyclerView.Adapter mAdapter;
    /**
     * Holds ScoreExchangeCoupBean cards interleaved with "DIVIDER" strings, in the order built by
     * loadListData.
     */
    private List<Object> mList = new ArrayList<>();
    private ScoreExchangePresenterImpl mPresenter;
    private GridLayoutManager mLayoutManager;
    private RecyclerView rv_score_exchange;
    /**
     * Position of the card whose exchange button was last tapped; onExchangeSuccess uses it to
     * find the coupon to update.
     */
    private int clickPos;
    /**
     * Becomes true after any successful exchange and is passed back to the caller in finish.
     */
    private boolean needRefresh;
    private Context mContext = this;

    public static final int TYPE_ITEM = 0;
    public static final int TYPE_DIVIDER = 1;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_score_exchange);
    }

    @Override
    public void getIntentData() {

    }

    /**
     * Sent with every finish, whether or not anything was exchanged; the "need_refresh" extra
     * carries the actual answer.
     */
    public static final int RESULT_CODE_REFRESH = 100;

    @Override
    public void initView() {
        iv_back = findViewById(R.id.iv_back);
        rv_score_exchange = findViewById(R.id.rv_score_exchange);
        mAdapter = new RecyclerView.Adapter() {

            @Override
            public int getItemViewType(int position) {
                // Any non-bean element, i.e. the "DIVIDER" strings, is rendered as a divider row.
                Object obj = mList.get(position);
                if (obj instanceof ScoreExchangeCoupBean) {
                    return TYPE_ITEM;
                } else {
                    return TYPE_DIVIDER;
                }
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup,
                                                              int i) {
                if (i == TYPE_ITEM){
                    return new MyViewHolder1(getLayoutInflater().inflate(R.layout.item_score_exchange_coup,viewGroup,false));
                } else {
                    return new MyViewHolder2(getLayoutInflater().inflate(R.layout.item_divider_dash_line,viewGroup,false));
                }
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder myViewHolder, final int position) {

                // Divider rows have nothing to bind.
                if (myViewHolder instanceof MyViewHolder1){
                    ((MyViewHolder1) myViewHolder).setData(position);
                }

            }

            @Override
            public int getItemCount() {
                return mList.size();
            }
        };
        mLayoutManager = new GridLayoutManager(mContext,2,GridLayoutManager.VERTICAL,false);
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Matches the layout loadListData builds: card, card, divider, card, card,
                // divider... so positions 2, 5, 8 are the dividers that take both columns.
                if ((position + 1) % 3 == 0){
                    return 2;   //一个item占2格,实现整行
                } else {
                    return 1;   //一个item占1格,实现两列排列
                }
            }
        });
        rv_score_exchange.setLayoutManager(mLayoutManager);
        rv_score_exchange.setAdapter(mAdapter);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initNetData() {
        mPresenter = new ScoreExchangePresenterImpl(mContext,this);
        mPresenter.getListData("");
    }

    @Override
    public void onExchangeSuccess() {
        // The cast holds because clickPos is only set from a card's own button, never a divider
        // position. Only the local count is updated; the list is not reloaded.
        ScoreExchangeCoupBean dataBean = (ScoreExchangeCoupBean) mList.get(clickPos);
        dataBean.setSurplus(dataBean.getSurplus() - 1);
        mAdapter.notifyItemChanged(clickPos);
        ToastUtils.showShort(mContext,"兑换成功");
        needRefresh = true;
    }

    @Override
    public void loadListData(List<ScoreExchangeCoupBean> list) {

        // Works on a copy so the padding below does not change the list the presenter passed in.
        List<Object> innerList = new ArrayList<>();
        innerList.addAll(list);
        // An odd count gets a filler bean with an empty title so the last row still has two cells;
        // setData hides it. Example: 3 coupons become 4.
        if (innerList.size() % 2 != 0){
            ScoreExchangeCoupBean emptyBean = new ScoreExchangeCoupBean();
            emptyBean.setTitle("");
            innerList.add(emptyBean);
        }

        // Trace for 4 entries: i=0 adds c0, i=1 adds c1, i=2 adds "DIVIDER" then c2, i=3 adds c3,
        // giving c0, c1, DIVIDER, c2, c3 with no trailing divider.
        for (int i = 0;i < innerList.size();i++){
            // i != 0 skips a divider before the first pair; an even i starts each later pair.
            if (i != 0 && i % 2 == 0 && i < innerList.size()-1){
                mList.add("DIVIDER");
            }
            mList.add(innerList.get(i));
        }

        // Entries are appended to mList, which is never cleared here.
        mAdapter.notifyDataSetChanged();
    }

    private class MyViewHolder2 extends RecyclerView.ViewHolder{

        public MyViewHolder2(@NonNull View itemView) {
            super(itemView);
        }

    }

    private class MyViewHolder1 extends RecyclerView.ViewHolder{

        private TextView tv_exchange,tv_coup_ratio,tv_coup_type,tv_num_left,tv_unit,tv_full_text,tv_full_amount,tv_full_sub;
        private ImageView iv_nothing_left;

        public MyViewHolder1(@NonNull View itemView) {
            super(itemView);
            tv_exchange = itemView.findViewById(R.id.tv_exchange);
            tv_coup_ratio = itemView.findViewById(R.id.tv_coup_ratio);
            tv_coup_type = itemView.findViewById(R.id.tv_coup_type);
            tv_unit = itemView.findViewById(R.id.tv_unit);
            tv_num_left = itemView.findViewById(R.id.tv_num_left);
            iv_nothing_left = itemView.findViewById(R.id.iv_nothing_left);
            tv_full_text = itemView.findViewById(R.id.tv_full_text);
            tv_full_amount = itemView.findViewById(R.id.tv_full_amount);
            tv_full_sub = itemView.findViewById(R.id.tv_full_sub);
        }

        public void setData(final int position){
            final ScoreExchangeCoupBean dataBean = (ScoreExchangeCoupBean) mList.get(position);
            // The filler bean is recognised by its empty title; INVISIBLE keeps its grid cell's
            // space so the real card beside it stays in the left column.
            if (TextUtils.isEmpty(dataBean.getTitle())){
               itemView.setVisibility(View.INVISIBLE);
               return;
            }
            // a recycled holder may have been hidden for the filler item
            itemView.setVisibility(View.VISIBLE);
            // Three layouts follow: a percentage coupon, a coupon with no minimum spend
            // (fullAmount 0), and a coupon with a minimum spend.
            boolean percentageDiscount = dataBean.isPercentageDiscount();
            double fullAmount = dataBean.getFullAmount();

            tv_num_left.setText("(仅剩 " + dataBean.getSurplus() + " 张)");
            tv_coup_type.setText(dataBean.getSynopsis());
            if (percentageDiscount){
                tv_unit.setVisibility(View.VISIBLE);
                tv_full_text.setVisibility(View.GONE);
                tv_full_sub.setVisibility(View.GONE);
                tv_full_amount.setVisibility(View.GONE);
                tv_unit.setText("折券");
                // Rate is scaled by ten and printed as a double, e.g. 0.8 shows as "8.0".
                tv_coup_ratio.setText((dataBean.getDiscountRate() * 10.0) + "");
            } else {
                // Both non-percentage layouts show the par value in tv_coup_ratio, set after this
                // if/else.
                if (fullAmount == 0){
                tv_unit.setVisibility(View.VISIBLE);
                tv_full_text.setVisibility(View.GONE);
                tv_full_sub.setVisibility(View.GONE);
                tv_full_amount.setVisibility(View.GONE);
                tv_unit.setText("元无门槛");
                } else {
                    tv_unit.setVisibility(View.GONE);
                    tv_full_text.setVisibility(View.VISIBLE);
                    tv_full_sub.setVisibility(View.VISIBLE);
                    tv_full_amount.setVisibility(View.VISIBLE);
                    tv_full_text.setText("满");
                    tv_full_sub.setText("减");
                    tv_full_amount.setText(MyUtils.getPriceStrFromDouble(fullAmount,false));
                    tv_unit.setText("元");
                }
                tv_coup_ratio.setText(MyUtils.getPriceStrFromDouble(dataBean.getPar_value(),false));
            }

            // Zero remaining dims the exchange button and shows the sold-out image; both are reset
            // in the else branch because holders are recycled.
            if (dataBean.getSurplus() == 0){
                tv_exchange.setAlpha(0.5f);

                iv_nothing_left.setVisibility(View.VISIBLE);
            } else {
                tv_exchange.setAlpha(1.0f);

                iv_nothing_left.setVisibility(View.GONE);
            }
            tv_exchange.setText(dataBean.getIntegralConsumption() + " 猫币兑换");
            // Positions 0 and 1 are the first row and get a larger top margin. Later cards get a
            // smaller one, plus a bottom margin when fewer than three positions remain: with 5
            // entries, positions 3 and 4 (5-3=2, 5-4=1) get the bottom margin. Margins are set on
            // every bind because recycled holders keep old params.
            if (position == 0 || position == 1){
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                layoutParams.setMargins(0,SizeUtils.dip2px(mContext,15),0,0);
                itemView.setLayoutParams(layoutParams);
            } else {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                if (mList.size() - position < 3){
                    layoutParams.setMargins(0,SizeUtils.dip2px(mContext,10),0,SizeUtils.dip2px(mContext,25));
                } else {
                    layoutParams.setMargins(0,SizeUtils.dip2px(mContext,10),0,0);
                }
                itemView.setLayoutParams(layoutParams);
            }

            // A new listener is attached on each bind, capturing this bind's position and bean.
            tv_exchange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A user who is not logged in is sent to LoginActivity instead, and no
                    // exchange request is made.
                    if (MyUtils.isLogin(mContext)){
                        // Stored before the request so that onExchangeSuccess updates this card.
                        clickPos = position;
                        mPresenter.exchangeCoup(dataBean.getId());
                    } else {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.act_bottom_in,0);
                    }
                }
            });
        }

    }

    /**
     * Every close that goes through finish, including the back icon, returns the refresh flag to
     * the caller.
     */
    @Override
    public void finish() {
        Intent data = new Intent();
        data.putExtra("need_refresh",needRefresh);
        setResult(RESULT_CODE_REFRESH,data);
        super.finish();
    }
}
