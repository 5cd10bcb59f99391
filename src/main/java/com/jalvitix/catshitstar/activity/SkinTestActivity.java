/*
 * Shows the list of skin tests as cards: each card shows either an invitation to start the test or
 * its finished result, and links onward to the questionnaire, the result detail or recommended
 * articles. initNetData fetches the list into mList and refreshes the outer adapter built in
 * initView. MyViewHolder.setData then styles each card by the parity of its position and fills
 * either the not-completed or the completed layout. For completed cards it builds a nested
 * horizontal list of articles. onRestart repeats the fetch, so completion states changed in the
 * screens this one opens are shown on return.
 */
package com.jalvitix.catshitstar.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.bean.QuestionListBean;
import com.jalvitix.catshitstar.utils.GlideUtils;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;
import com.jalvitix.catshitstar.utils.SizeUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class SkinTestActivity extends BaseActivity{
    private Context mContext=this;
    private ImageView iv_back;
    private RecyclerView rv_skin_test;
    private LinearLayoutManager mLayoutManager;
    private RecyclerView.Adapter<MyViewHolder> mAdapter;
    /**
     * Backing list for the outer adapter; it is replaced in place, never reassigned, so the
     * adapter created in initView keeps seeing the current data.
     */
    private List<QuestionListBean> mList=new ArrayList<>();
    @Override
    public void setContent() {
        setContentView(R.layout.activity_skin_test);
    }

    @Override
    public void initView() {
        iv_back=findViewById(R.id.iv_back);
        rv_skin_test=findViewById(R.id.rv_skin_test);
        // One card per QuestionListBean; binding is delegated to MyViewHolder.setData, which needs
        // the position as well as the bean because the colour theme depends on it.
        mAdapter=new RecyclerView.Adapter<MyViewHolder>() {
            @NonNull
            @Override
            public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view= LayoutInflater.from(mContext).inflate(R.layout.item_skin_test_layout,parent,false);
                return new MyViewHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
                holder.setData(mList.get(position),position);
            }

            @Override
            public int getItemCount() {
                return mList.size();
            }
        };
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mLayoutManager=new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false);
        rv_skin_test.setLayoutManager(mLayoutManager);
        rv_skin_test.setAdapter(mAdapter);
    }

    @Override
    public void initNetData() {
        // verifyBasicBusiness is applied before subscribing, so the action receives an
        // already-unwrapped list; only the success path is handled here.
        HttpUtils.getObserveHeadHttpService(mContext).getSkinTestList()
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                .subscribe(new Action1<List<QuestionListBean>>() {
                    @Override
                    public void call(List<QuestionListBean> questionListBeans) {
                        // Clearing first makes each call, including the one from onRestart,
                        // replace the cards instead of appending duplicates.
                        mList.clear();
                        mList.addAll(questionListBeans);
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }
    @Override
    public void getIntentData() {

    }
    /**
     * Holds both alternative layouts of a card; setData toggles which one is visible, so a
     * recycled holder can switch between completed and not-completed.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {
        private FrameLayout fl_item;
        private RelativeLayout rl_test_not_complete;
        private TextView tv_test_type;
        private TextView tv_test_num;
        private TextView tv_begin_test;
        private ImageView iv_test_type;
        private LinearLayout ll_test_complete;
        private LinearLayout ll_goods_layout;
        private TextView tv_retest;
        private TextView tv_today_goods;
        private TextView tv_get_detail;
        private TextView tv_sub_msg;
        private TextView tv_skin_type_title;
        private ImageView iv_color_bar_title;
        private RecyclerView rv_today_goods;
        private RecyclerView.Adapter<InnerViewHolder> adapter;
        private LinearLayoutManager layoutManager;
        private TextView tv_skin_status;

        public MyViewHolder(View itemView) {
            super(itemView);
            fl_item=itemView.findViewById(R.id.fl_item);
            rl_test_not_complete=itemView.findViewById(R.id.rl_test_not_complete);
            tv_test_type=itemView.findViewById(R.id.tv_test_type);
            tv_test_num=itemView.findViewById(R.id.tv_test_num);
            tv_begin_test=itemView.findViewById(R.id.tv_begin_test);
            iv_test_type=itemView.findViewById(R.id.iv_test_type);
            ll_test_complete=itemView.findViewById(R.id.ll_test_complete);
            ll_goods_layout=itemView.findViewById(R.id.ll_goods_layout);
            tv_retest=itemView.findViewById(R.id.tv_retest);
            tv_today_goods=itemView.findViewById(R.id.tv_today_goods);
            tv_get_detail=itemView.findViewById(R.id.tv_get_detail);
            tv_sub_msg=itemView.findViewById(R.id.tv_sub_msg);
            tv_skin_type_title=itemView.findViewById(R.id.tv_skin_type_title);
            iv_color_bar_title=itemView.findViewById(R.id.iv_color_bar_title);
            rv_today_goods=itemView.findViewById(R.id.rv_today_goods);
            tv_skin_status=itemView.findViewById(R.id.tv_skin_status);
        }

        /**
         * Every view touched in one branch is set again for the other branch, because holders are
         * reused across positions with different states.
         */
        public void setData(QuestionListBean questionListBean, int position) {
            boolean isComeplete=questionListBean.isCompleted();
            final String id=questionListBean.getId();
            int type=0;
            // Even positions get the pink theme and type 0, odd ones the green theme and type 1.
            // For example, position 3 gives green and test_type 1 in any intent launched from that
            // card.
            if (position%2==0){
                //粉色
                type=0;
                // Only the first card gets an extra 20dp top margin, separating it from the
                // header.
                if (position==0){
                    RecyclerView.LayoutParams layoutParams= (RecyclerView.LayoutParams) fl_item.getLayoutParams();
                    layoutParams.setMargins(0,SizeUtils.dip2px(mContext,20),0,0);
                    fl_item.setLayoutParams(layoutParams);
                }
                fl_item.setBackgroundResource(R.drawable.pic_bg_skin_pink);
                tv_begin_test.setTextColor(getResources().getColor(R.color.pink_f85d6f));
                tv_get_detail.setTextColor(getResources().getColor(R.color.pink_f85d6f));
                iv_color_bar_title.setBackgroundResource(R.drawable.bg_color_bar_pink);
                // The status label wording also differs by theme, one text for even cards and
                // another for odd ones.
                tv_skin_status.setText("你的肤质是:");
            }else {
                type=1;
                fl_item.setBackgroundResource(R.drawable.pic_bg_skin_green);
                tv_begin_test.setTextColor(getResources().getColor(R.color.green_45c8be));
                tv_get_detail.setTextColor(getResources().getColor(R.color.green_45c8be));
                iv_color_bar_title.setBackgroundResource(R.drawable.bg_color_bar_green);
                tv_skin_status.setText("你的皮肤状态是:");
            }
            // Completed tests hide the start prompt and show the result title plus either
            // recommended articles or a plain description.
            if (isComeplete){
                rl_test_not_complete.setVisibility(View.GONE);
                ll_test_complete.setVisibility(View.VISIBLE);
                String skinType=questionListBean.getSkinTextureInfo().getTitle();
                String description=questionListBean.getSkinTextureInfo().getDescription();
                final List<QuestionListBean.SkinTextureInfoBean.SkinTextureArticleListBean> skinCareRecommendationList=questionListBean.getSkinTextureInfo().getSkinTextureArticleList();
                tv_skin_type_title.setText(skinType);
                // With at least one article, the goods strip and the detail link are shown. With
                // an empty list, both are hidden and the description text takes their place.
                if (skinCareRecommendationList.size()>0){
                    ll_goods_layout.setVisibility(View.VISIBLE);
                    tv_get_detail.setVisibility(View.VISIBLE);
                    tv_sub_msg.setVisibility(View.GONE);
                }else {
                    ll_goods_layout.setVisibility(View.GONE);
                    tv_get_detail.setVisibility(View.GONE);
                    tv_sub_msg.setVisibility(View.VISIBLE);
                    tv_sub_msg.setText(description);
                }
                // A new inner adapter is created on every bind over this bean's article list, so
                // the nested list always reflects the current card rather than a recycled one.
                adapter=new RecyclerView.Adapter<InnerViewHolder>() {
                    @NonNull
                    @Override
                    public InnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                        View view=LayoutInflater.from(mContext).inflate(R.layout.item_skin_goods,parent,false);
                        return new InnerViewHolder(view);
                    }

                    @Override
                    public void onBindViewHolder(@NonNull InnerViewHolder holder, int position) {
                        holder.serData(skinCareRecommendationList.get(position),position);
                    }

                    @Override
                    public int getItemCount() {
                        return skinCareRecommendationList.size();
                    }
                };
                layoutManager=new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false);
                rv_today_goods.setLayoutManager(layoutManager);
                rv_today_goods.setAdapter(adapter);
                // Local copies are needed because the click listeners are anonymous classes that
                // can only capture effectively final values.
                final int finalType = type;
                tv_retest.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Retaking a test reopens the questionnaire with the same id and theme
                        // type that was used for the card.
                        Intent intent=new Intent(mContext,QuestionnaireActivity.class);
                        intent.putExtra("skin_test_id",id);
                        intent.putExtra("test_type", finalType);
                        startActivity(intent);
                    }
                });
                tv_get_detail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(mContext,TestResultActivity.class);
                        intent.putExtra("skin_test_id",id);
                        intent.putExtra("test_type", finalType);
                        startActivity(intent);
                    }
                });
            }else {
                // Not-completed cards show the cover image, the title and a text with the number
                // of questions.
                rl_test_not_complete.setVisibility(View.VISIBLE);
                ll_test_complete.setVisibility(View.GONE);
                String test_type=questionListBean.getCoverPicPath();
                String test_name=questionListBean.getTitle();
                int subject_num=questionListBean.getSubjectNum();
                tv_test_type.setText(test_name);
                tv_test_num.setText("共"+subject_num+"题, 未完成");
                GlideUtils.loadImg(mContext,test_type,iv_test_type);
                final int finalType1 = type;
                tv_begin_test.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Starting a test requires login; without it the user goes to the login
                        // screen, which slides in from the bottom, and no questionnaire is opened.
                        boolean isLogin= MyUtils.isLogin(mContext);
                        if (isLogin){
                            Intent intent=new Intent(mContext,QuestionnaireActivity.class);
                            intent.putExtra("skin_test_id",id);
                            intent.putExtra("test_type", finalType1);
                            startActivity(intent);
                        }else {
                            Intent intent=new Intent(mContext,LoginActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.act_bottom_in,0);
                        }

                    }
                });
            }
        }

        /**
         * Binds one recommended article in the horizontal strip; a tap opens HomeDetailActivity
         * with the article id under the key "id".
         */
        private class InnerViewHolder extends RecyclerView.ViewHolder {
            private ShapedImageView siv_item_img;
            private TextView tv_item_title;
            private LinearLayout ll_item;

            public InnerViewHolder(View itemView) {
                super(itemView);
                siv_item_img=itemView.findViewById(R.id.siv_item_img);
                tv_item_title=itemView.findViewById(R.id.tv_item_title);
                ll_item=itemView.findViewById(R.id.ll_item);
            }

            public void serData(QuestionListBean.SkinTextureInfoBean.SkinTextureArticleListBean goodsRecommendedBean, int position) {
                final String articleId=goodsRecommendedBean.getArticleId();
                GlideUtils.loadImgWithHolder(mContext,goodsRecommendedBean.getPicPath(),siv_item_img);
                tv_item_title.setText(goodsRecommendedBean.getTitle());
                // The first article gets a 10dp start margin and all others get 0. The else branch
                // resets the margin explicitly because a recycled holder may still carry the 10dp
                // from position 0.
                if (position==0){
                    RecyclerView.LayoutParams layoutParams= (RecyclerView.LayoutParams) itemView.getLayoutParams();
                    layoutParams.setMarginStart(SizeUtils.dip2px(mContext,10));
                    ll_item.setLayoutParams(layoutParams);
                }else {
                    RecyclerView.LayoutParams layoutParams= (RecyclerView.LayoutParams) itemView.getLayoutParams();
                    layoutParams.setMarginStart(SizeUtils.dip2px(mContext,0));
                    ll_item.setLayoutParams(layoutParams);
                }
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(mContext,HomeDetailActivity.class);
                        intent.putExtra("id",articleId);
                        startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * Runs when the user comes back after this activity was stopped, for example after finishing a
     * questionnaire, and refetches the list.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        initNetData();
    }
}
