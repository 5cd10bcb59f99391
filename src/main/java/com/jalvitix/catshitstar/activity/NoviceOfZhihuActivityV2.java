package com.jalvitix.catshitstar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ray.common.lang.Strings;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.adapter.NoviceZhihuV2GoodsAdapter;
import com.jalvitix.catshitstar.bean.CouponBean;
import com.jalvitix.catshitstar.bean.NoviceBean;
import com.jalvitix.catshitstar.bean.SortInfoListDto;
import com.jalvitix.catshitstar.bean.base.BaseResponse;
import com.jalvitix.catshitstar.utils.CollectionVerify;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class NoviceOfZhihuActivityV2 extends com.ray.common.ui.activity.BaseActivity {



    @BindView(R.id.rv_goods)
    RecyclerView rv_goods;

    private NoviceZhihuV2GoodsAdapter zhihuV2GoodsAdapter;

    private CompositeSubscription subs = new CompositeSubscription();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_novice_zhihu_v2;
    }



    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {

        requestAllCoupon();

        rv_goods.setLayoutManager(new GridLayoutManager(mContext,2));
        zhihuV2GoodsAdapter = new NoviceZhihuV2GoodsAdapter(mContext);
        rv_goods.setAdapter(zhihuV2GoodsAdapter);

        requestGoodsList();
    }

    /**
     * 获取推荐的商品
     */
    private void requestGoodsList() {
        Subscription subscription = HttpUtils.getObserveHeadHttpService(mContext).getZhihuNewUserGuideInfo("97666033778688751,97666033778688748,97666033778688745,97666033778688742,98267481587611315,97767573835220413,97885061793200233,97960226690437211,97961515918819330,97086460825436163,98043915151645308,98043915151645304,97503216400337714,97961515918819563,97961515918819550,97893449428116252,97893449428116213")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<BaseResponse<NoviceBean>, List<SortInfoListDto.ArticleBriefingsBean>>() {
                    @Override
                    public List<SortInfoListDto.ArticleBriefingsBean> call(BaseResponse<NoviceBean> sortListDtoBaseResponse) {
                        if(sortListDtoBaseResponse!=null && sortListDtoBaseResponse.data!=null){
                            NoviceBean data = sortListDtoBaseResponse.data;
                            List<SortInfoListDto> sortInfoList = data.getSortInfoList();
                            if(CollectionVerify.isEffective(sortInfoList)){
                                List<SortInfoListDto.ArticleBriefingsBean> articleBriefings = sortInfoList.get(0).getArticleBriefings();

                                // 去掉重复的商品
                                List<String> sparateRemoveNumbers = new ArrayList<>();

                                    for (int i = 0; i < articleBriefings.size(); i++) {
                                        String articleId = articleBriefings.get(i).getArticleId();

                                        if(sparateRemoveNumbers.contains(articleId)){
                                            articleBriefings.remove(i);
                                            i--;
                                        }else{
                                            sparateRemoveNumbers.add(articleId);
                                        }
                                    }

                                return articleBriefings;
                            }

                        }
                        return null;
                    }
                }).subscribe(new Subscriber<List<SortInfoListDto.ArticleBriefingsBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<SortInfoListDto.ArticleBriefingsBean> articleBriefingsBeen) {
                zhihuV2GoodsAdapter.setData(articleBriefingsBeen);
            }
        });

        subs.add(subscription);
    }

    @OnClick(R.id.tv_getCoupon)
    public void onClickGetCoupon(View view) {
        if (MyUtils.isLogin(mContext)) {
            requestGetCoupon();
        }else{
            startActivity(new Intent(mContext, LoginActivity.class));
            overridePendingTransition(R.anim.act_bottom_in, 0);
        }
    }


    //领取优惠券
    public void requestGetCoupon() {
        Subscription subscription = HttpUtils.getObserveHeadHttpService(mContext).getCoupon("98267481587705135,98267481587705132,98267481587705129,98267481587705126,98267481587705123").compose(RxTransformerHelper.verifyBasicBusiness(mContext)).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(String s) {
                ((Button)findViewById(R.id.tv_getCoupon)).setBackgroundResource(R.drawable.bg_zhihu_v2_yilingqu);
                ((Button)findViewById(R.id.tv_getCoupon)).setEnabled(false);
                ((Button)findViewById(R.id.tv_getCoupon)).setClickable(false);
            }

        });
        subs.add(subscription);
    }


    //查询优惠券
    public void requestAllCoupon() {

        Subscription subscription = HttpUtils.getObserveHeadHttpService(mContext).getCouponBean("1") .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CouponBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CouponBean couponBean) {

                        if(CollectionVerify.isEffective(couponBean.getData())){
                            List<CouponBean.DataBean> data = couponBean.getData();
                            List<String> numbers = new ArrayList<>();

                            for (int i = 0; i < data.size(); i++) {
                                numbers.add(data.get(i).getCouponId());
                            }
                            if(numbers.contains("98267481587705135") && numbers.contains("98267481587705132") && numbers.contains("98267481587705129")){
                                ((TextView) findViewById(R.id.tv_getCoupon)).setBackgroundResource(R.drawable.bg_zhihu_v2_yilingqu);
                                ((TextView) findViewById(R.id.tv_getCoupon)).setEnabled(false);
                                ((TextView) findViewById(R.id.tv_getCoupon)).setClickable(false);
                            }else{
                                ((TextView) findViewById(R.id.tv_getCoupon)).setBackgroundResource(R.drawable.bg_zhihu_v2_lijilingqu);
                                ((TextView) findViewById(R.id.tv_getCoupon)).setEnabled(true);
                                ((TextView) findViewById(R.id.tv_getCoupon)).setClickable(true);
                            }

                        }else{
                            ((TextView) findViewById(R.id.tv_getCoupon)).setBackgroundResource(R.drawable.bg_zhihu_v2_lijilingqu);
                            ((TextView) findViewById(R.id.tv_getCoupon)).setEnabled(true);
                            ((TextView) findViewById(R.id.tv_getCoupon)).setClickable(true);
                        }
                    }
                });
        subs.add(subscription);
    }

    private void enterGoodsDetails(String id) {
        if (Strings.isBlank(id)) {
            return;
        }

        Intent intent = new Intent(mContext, HomeDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", 41);
        intent.putExtra("param_no", "");
        intent.putExtra("param_value", "");
        startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        subs.unsubscribe();
    }


}
