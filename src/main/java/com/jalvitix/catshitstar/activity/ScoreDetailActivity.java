/*
 * Shows one of two history lists, chosen by the integer "type" extra: 0 loads ScoreDetailBean
 * records and any other value loads ExpBean records. getIntentData stores the choice in mType,
 * initView sets the title and empty text and builds a vertical list adapter, and initNetData
 * fetches the matching records into the shared mList. The view holder reads mType again to decide
 * which bean class to cast each element to, so mType and the contents of mList must stay
 * consistent.
 */
package com.jalvitix.catshitstar.activity;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.bean.ExpBean;
import com.jalvitix.catshitstar.bean.ScoreDetailBean;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;
import com.jalvitix.catshitstar.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class ScoreDetailActivity extends BaseActivity {

    private Context mContext = this;

    private ImageView iv_back;
    private RecyclerView.Adapter<MyViewHolder> mAdapter;
    private RecyclerView rv_score_detail;
    private LinearLayoutManager mLayoutManager;
    /**
     * Typed as Object because the element class depends on mType, and each row's cast in setData
     * assumes every element matches it.
     */
    private List<Object> mList = new ArrayList<>();
    private LinearLayout ll_empty;
    /**
     * 0 selects the first record type and any other value the second.
     */
    private int mType;
    private TextView tv_title,tv_empty_msg;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_score_detail);
    }

    @Override
    public void getIntentData() {
        // A missing extra yields 0, so the first record type is shown by default.
        mType = getIntent().getIntExtra("type",0);
    }

    @Override
    public void initView() {
        iv_back = findViewById(R.id.iv_back);
        rv_score_detail = findViewById(R.id.rv_score_detail);
        tv_title = findViewById(R.id.tv_title);
        tv_empty_msg = findViewById(R.id.tv_empty_msg);
        ll_empty = findViewById(R.id.ll_empty);

        // Relies on getIntentData having set mType before this runs, otherwise the default 0
        // branch is taken.
        if (mType == 0){
            tv_title.setText("猫币明细");
            tv_empty_msg.setText("暂无猫币明细");
        } else {
            tv_title.setText("积分明细");
            tv_empty_msg.setText("暂无积分明细");
        }

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The adapter holds no data of its own and reads mList directly, so the callbacks below
        // must add to mList before calling notifyDataSetChanged.
        mAdapter = new RecyclerView.Adapter<MyViewHolder>() {

            @NonNull
            @Override
            public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup,
                                                   int i) {
                View inflate = getLayoutInflater().inflate(R.layout.item_score_detail,viewGroup,false);
                return new MyViewHolder(inflate);
            }

            @Override
            public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, final int position) {
                // All binding goes through setData, which casts according to mType.
                myViewHolder.setData(position);
            }

            @Override
            public int getItemCount() {
                return mList.size();
            }
        };

        mLayoutManager = new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false);
        rv_score_detail.setLayoutManager(mLayoutManager);
        rv_score_detail.setAdapter(mAdapter);
    }

    @Override
    public void initNetData() {
        // Both branches append the fetched records to whatever mList already holds rather than
        // replacing it.
        if (mType == 0){
            HttpUtils.getObserveHeadHttpService(mContext)
                    .getUserIntegralRecordList()
                    .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                    .subscribe(new Action1<List<ScoreDetailBean>>() {
                        @Override
                        public void call(List<ScoreDetailBean> baseResultBean) {
                            // A null or empty result leaves the list at zero rows and reveals the
                            // empty-message layout instead.
                            if (baseResultBean != null && baseResultBean.size() > 0){
                                mList.addAll(baseResultBean);
                                mAdapter.notifyDataSetChanged();
                            } else {
                                ll_empty.setVisibility(View.VISIBLE);
                            }
                        }
                    });
        } else {
            HttpUtils.getObserveHeadHttpService(mContext)
                    .getUserExpRecordList()
                    .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                    .subscribe(new Action1<List<ExpBean>>() {
                        @Override
                        public void call(List<ExpBean> baseResultBean) {
                            if (baseResultBean != null && baseResultBean.size() > 0){
                                mList.addAll(baseResultBean);
                                mAdapter.notifyDataSetChanged();
                            } else {
                                ll_empty.setVisibility(View.VISIBLE);
                            }
                        }
                    });
        }

    }

    private class MyViewHolder extends RecyclerView.ViewHolder{

        private TextView tv_title,tv_score,tv_time;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_score = itemView.findViewById(R.id.tv_score);
            tv_time = itemView.findViewById(R.id.tv_time);
        }

        /**
         * The position indexes mList directly; a ClassCastException results if an element does not
         * match the class that mType selects.
         */
        public void setData(int position){
            if (mType == 0){
                ScoreDetailBean dataBean = (ScoreDetailBean) mList.get(position);
                tv_title.setText(dataBean.getSource());
                tv_time.setText(TimeUtil.getCompleteTimeString(dataBean.getCreateTime()));
                // Any operate value other than "PLUS" is shown as a loss, e.g. integral 5 with a
                // non-"PLUS" operate displays "-" followed by the formatted 5, in the second
                // colour.
                if (dataBean.getOperate().equals("PLUS")){
                    tv_score.setTextColor(Color.parseColor("#62CC82"));
                    tv_score.setText("+" + MyUtils.getPriceStrFromDouble(dataBean.getIntegral(),false) + "猫币");
                } else {
                    tv_score.setTextColor(Color.parseColor("#F93D54"));
                    tv_score.setText("-" + MyUtils.getPriceStrFromDouble(dataBean.getIntegral(),false) + "猫币");
                }
            } else {
                ExpBean dataBean = (ExpBean) mList.get(position);
                double exp = dataBean.getExp();
                tv_title.setText(dataBean.getSource());
                tv_time.setText(TimeUtil.getCompleteTimeString(dataBean.getCreateTime()));
                // Here the sign comes from the value itself: zero counts as a gain and gets "+",
                // while a negative value gets no prepended "-", so its displayed sign depends on
                // how getPriceStrFromDouble formats negatives.
                if (exp >= 0){
                    tv_score.setTextColor(Color.parseColor("#62CC82"));
                    tv_score.setText("+" + MyUtils.getPriceStrFromDouble(exp,false) + "积分");
                } else {
                    tv_score.setTextColor(Color.parseColor("#F93D54"));
                    tv_score.setText(MyUtils.getPriceStrFromDouble(exp,false) + "积分");
                }
            }

        }

    }
}
