/*
 * Shows a list of goods sections loaded from the network, with a three-tab indicator kept in step
 * with the list in both directions. Tapping a tab, either in the floating indicator or through the
 * adapter's listener, scrolls the list to the start of that section. Scrolling sets the
 * highlighted tab in both the adapter and the indicator. Item and coupon taps first check login
 * and open the login screen when logged out; otherwise they run a NoviceMannager check before
 * claiming coupons or opening a payment or detail screen. Every request subscription goes into one
 * CompositeSubscription that is unsubscribed in onDestroy.
 */
package com.jalvitix.catshitstar.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.google.gson.Gson;
import com.ray.common.ui.activity.BaseActivity;
import com.jalvitix.catshitstar.BaseApplication;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.HomeDetailActivity;
import com.jalvitix.catshitstar.activity.LoginActivity;
import com.jalvitix.catshitstar.activity.PayActivity;
import com.jalvitix.catshitstar.bean.CouponBean;
import com.jalvitix.catshitstar.bean.GoodsAddPrepareBean;
import com.jalvitix.catshitstar.bean.NoviceGoodsListDtoV2;
import com.jalvitix.catshitstar.bean.SortInfoListDto;
import com.jalvitix.catshitstar.bean.base.BaseResponse;
import com.jalvitix.catshitstar.bean.request.OrderBalanceBean;
import com.jalvitix.catshitstar.data.NoviceMannager;
import com.jalvitix.catshitstar.data.response.subscriber.SubscriberWrap;
import com.jalvitix.catshitstar.data.response.trans.UITransformer;
import com.jalvitix.catshitstar.ui.adapter.NovicePageApdaterV2;
import com.jalvitix.catshitstar.utils.CollectionVerify;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;
import com.jalvitix.catshitstar.utils.StatisticsManager;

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

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 新人专区：一元购
 * 一元购标签：用于跳转到具体的一元购彩头的类型
 */
public class NoviceActivityV2 extends BaseActivity {

    /**
     * Filled by NoviceActivityV2_ViewBinding from the layout and set back to null when unbind
     * runs.
     */
    @BindView(R.id.rv_novice)
    RecyclerView rv_novice;
    /**
     * Floating tab strip. The scroll listener hides it while list item 0 is on screen and shows it
     * otherwise.
     */
    @BindView(R.id.root_magic_indicator)
    MagicIndicator root_magic_indicator;


    /**
     * The position arithmetic in the tab handlers and the scroll listener only handles indexes 0,
     * 1 and 2, so adding a title needs matching branches there.
     */
    public static String[] tabTitles = {"一元购", "五折专区", "热销榜"};
    /**
     * Assigned in initViewsAndEvents before the listeners, the indicator and the requests are set
     * up, because all of their callbacks call it.
     */
    private NovicePageApdaterV2 novicePageApdaterV2;

    /**
     * Supplies the observables for the new-user checks behind coupon claiming, one-yuan item
     * clicks and other item clicks.
     */
    private NoviceMannager noviceMannager = new NoviceMannager();

    /**
     * Holds every request made on this screen, so one unsubscribe in onDestroy stops all pending
     * callbacks.
     */
    private CompositeSubscription subs = new CompositeSubscription();



    /**
     * This layout must contain rv_novice, root_magic_indicator and iv_yiyuangou, since the binding
     * class requires all three.
     */
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_novice_nomal_v2;
    }


    /**
     * Order matters here: the adapter is created before its listener, the indicator and the two
     * requests, because each of them calls into the adapter.
     */
    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        BarUtils.setStatusBarVisibility(this, false);//设置全屏



        //统计 [进入新人爆款页]
        StatisticsManager.addEvent(mContext,"intoNovice");

        // Records an event under a fixed id through MyUtils.
        MyUtils.addEventRecord(mContext,"8095772994812750241");


        rv_novice.setLayoutManager(new LinearLayoutManager(mContext));
        // One adapter renders every section. The tab positions below depend on how it lays out its
        // rows.
        novicePageApdaterV2 = new NovicePageApdaterV2(mContext);
        rv_novice.setAdapter(novicePageApdaterV2);

        //设置监听
        novicePageApdaterV2.setOnNovicePagerHandleListener(new NovicePageApdaterV2.OnNovicePagerHandle() {
            @Override
            public void onClickGetNoviceCoupons() {//点击获取新人卡券
                // Claiming needs a login. A logged-out user is sent to the login screen, and the
                // claim is not retried here after returning.
                boolean login = MyUtils.isLogin(mContext);
                if (login) {
                    //已经登录
                    requestGetCoupon();
                } else {
                    //没有登陆
                    startActivity(new Intent(mContext, LoginActivity.class));
                    // The login screen slides in from the bottom, and the current screen gets no
                    // exit animation.
                    overridePendingTransition(R.anim.act_bottom_in, 0);
                }

            }

            //点击tab按钮
            @Override
            public void onTabIndicatorSelected(int position) {

                // The indicator has no pager attached, so these three calls move its highlight to
                // the chosen tab by hand.
                root_magic_indicator.onPageScrollStateChanged(position);
                root_magic_indicator.onPageSelected(position);
                root_magic_indicator.onPageScrolled(position, 0, 0);

                // The sizes reported for keys 10001 and 10002 are used to work out where the
                // second and third sections start in the list.
                int nowDataSize = novicePageApdaterV2.getDataSize(10001);
                int discountDataSize = novicePageApdaterV2.getDataSize(10002);

                    // Example: with nowDataSize 3 and discountDataSize 4, tab 0 goes to position
                    // 2, tab 1 to 3+2+1=6, and tab 2 to 6+4+1=11.
                    if (position == 0) {//第一个tab
                        smoothMoveToPosition(rv_novice, position + 2);
                    } else if (1 == position) {//第二个tab
                        smoothMoveToPosition(rv_novice, nowDataSize + 2 + 1);
                    } else if (2 == position) {//第三个tab
                        smoothMoveToPosition(rv_novice, nowDataSize + 2 + 1 + discountDataSize + 1);

                    }
            }

            //一元购商品的item点击事件，跳转到具体商品详情
            @Override
            public void onYiyuanGoGoodsItemClick(String goodsId) {
                // The one-yuan purchase path needs a login. Logged-out users get the login screen,
                // and no purchase check runs.
                boolean login = MyUtils.isLogin(mContext);
                if (login) {
                    //真实跳转
                    requestYiyuanGoGoodsInfo(goodsId);
                } else {
                    //没有登陆
                    startActivity(new Intent(mContext, LoginActivity.class));
                    overridePendingTransition(R.anim.act_bottom_in, 0);
                }

            }

            //其他的热销商品点击事件
            @Override
            public void onOtherDiscountGoodsClick(String goodsId) {
                // The other-goods path uses the same login check. The new-user check happens
                // afterwards in onOtherGoodsClick.
                boolean login = MyUtils.isLogin(mContext);
                if (login) {
                    //真实跳转
                    onOtherGoodsClick(goodsId);
                } else {
                    //没有登陆
                    startActivity(new Intent(mContext, LoginActivity.class));
                    overridePendingTransition(R.anim.act_bottom_in, 0);
                }
            }

            //最底部的关闭页面
            @Override
            public void finishPager() {
                // Called from the adapter's close control at the bottom of the list.
                finish();
            }
        });


        //滑动监听，更新tab按钮的位置
        rv_novice.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Read again on every scroll event because the goods data arrives after this
                // listener is added.
                int nowDataSize = novicePageApdaterV2.getDataSize(10001);
                int discountDataSize = novicePageApdaterV2.getDataSize(10002);

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rv_novice.getLayoutManager();
                // This returns -1 when no item is fully visible, for example when one tall row
                // fills the screen, so the last partly visible item is used instead.
                int lastCompletelyVisibleItem = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                if (-1 == lastCompletelyVisibleItem) {//最后可见的一位，如果没有完全可见，那么再取不完全可见的部分
                    lastCompletelyVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                }
                // Despite its name, this holds the first partly visible item, so the indicator
                // stays hidden while any part of item 0 shows.
                int firstCompletelyVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();


                if (firstCompletelyVisibleItem == 0) {
                    root_magic_indicator.setVisibility(View.GONE);
                } else {
                    root_magic_indicator.setVisibility(View.VISIBLE);
                }


                // Uses the same numbers as the click example. A last visible item of 6 or less
                // selects tab 0, 7 to 11 selects tab 1, and 12 or more selects tab 2. A section
                // start counts for the earlier tab until a row past it reaches the bottom.
                if (lastCompletelyVisibleItem <= nowDataSize + 2 + 1) {//第一个tab
                    // Runs on every scroll callback and updates both the tab row inside the list
                    // and the floating indicator.
                    novicePageApdaterV2.setTabIndexSelect(0);
                    root_magic_indicator.onPageScrollStateChanged(0);
                    root_magic_indicator.onPageSelected(0);
                    root_magic_indicator.onPageScrolled(0, 0, 0);
                } else if (lastCompletelyVisibleItem <= nowDataSize + 2 + 1 + discountDataSize + 1) {//第二个tab
                    novicePageApdaterV2.setTabIndexSelect(1);
                    root_magic_indicator.onPageScrollStateChanged(1);
                    root_magic_indicator.onPageSelected(1);
                    root_magic_indicator.onPageScrolled(1, 0, 0);
                } else {
                    novicePageApdaterV2.setTabIndexSelect(2);
                    root_magic_indicator.onPageScrollStateChanged(2);
                    root_magic_indicator.onPageSelected(2);
                    root_magic_indicator.onPageScrolled(2, 0, 0);
                }


            }
        });

        //设置tab的指示器
        initMagicIndicator();


        //检查是否获取新人卡券
        requestAllCoupon();


        //请求新人爆款数据
        requestNoviceGoodsData();

    }


    /**
     * Adjust mode spreads the titles across the strip's width. Each title's click repeats the
     * scroll mapping used by onTabIndicatorSelected, so the two must be changed together.
     */
    public void initMagicIndicator() {

        root_magic_indicator.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_4e3a48));
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null array gives an empty strip instead of a crash.
                return tabTitles == null ? 0 : tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Colour-transition titles fade between white and the selected colour as the
                // indicator moves.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.comui_white));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_ffef54));
                simplePagerTitleView.setText(tabTitles[index]);
                simplePagerTitleView.setTextSize(13);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // Moves the highlight by hand, in the same way as the adapter's tab
                        // callback.
                        root_magic_indicator.onPageScrollStateChanged(index);
                        root_magic_indicator.onPageSelected(index);
                        root_magic_indicator.onPageScrolled(index, 0, 0);

                        // Skips the scroll if the adapter is not set. The indicator highlight
                        // above still changes.
                        if (novicePageApdaterV2 != null) {
                            int nowDataSize = novicePageApdaterV2.getDataSize(10001);
                            int discountDataSize = novicePageApdaterV2.getDataSize(10002);

                            if (index == 0) {//第一个tab
                                // These positions must match the adapter-driven tab handler and
                                // the ranges in the scroll listener.
                                smoothMoveToPosition(rv_novice, index + 2);
                            } else if (1 == index) {//第二个tab
                                smoothMoveToPosition(rv_novice, nowDataSize + 2 + 1);
                            } else if (2 == index) {//第三个tab
                                smoothMoveToPosition(rv_novice, nowDataSize + 2 + 1 + discountDataSize + 1);

                            }
                        }

                        Log.i("NoviceTab", "onClick: handleNovicePagerListener 调用  外面");

                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // In this mode the underline has a fixed width of 15dp instead of matching the
                // title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 15));
                indicator.setRoundRadius(5f);
                indicator.setColors(ContextCompat.getColor(context, R.color.color_ffef54));
                return indicator;
            }
        });
        // The titles and underline are created only once the navigator is attached to the
        // indicator.
        root_magic_indicator.setNavigator(commonNavigator);

    }

    /**
     * 获取新人专区的商品分类数据
     */
    public void requestNoviceGoodsData() {
        // Requests the section data on a new thread and delivers it on the main thread. The
        // current user id is read from BaseApplication.
        Subscription subscribe = HttpUtils.getObserveHeadHttpService(mContext).getNovicePageDataV2(BaseApplication.userID, "APP")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberWrap<BaseResponse<NoviceGoodsListDtoV2>>() {
                    @Override
                    public void onError(Throwable e) {
                        // Errors only show the throwable's message to the user; the list keeps its
                        // current data.
                        showMsg(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<NoviceGoodsListDtoV2> responseBean) {
                        // A null response, null data or an empty sort list leaves the adapter's
                        // content unchanged.
                        if (responseBean != null && responseBean.data != null) {
                            List<SortInfoListDto> sortInfoList = responseBean.data.getSortInfoList();

                            if (CollectionVerify.isEffective(sortInfoList)) {
                                novicePageApdaterV2.setGoodsListData(sortInfoList);
                            }
                        }
                    }
                });
        subs.add(subscribe);
    }


    /**
     * 查询已领取的全部卡券，判断三张新人卡券是否都已领取
     */
    public void requestAllCoupon() {
        // Fetches the coupons the user already holds and uses them to set the adapter's has-got
        // flag.
        Subscription subscribe = HttpUtils.getObserveHeadHttpService(mContext).getCouponBean("1")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberWrap<CouponBean>() {
                    @Override
                    public void onNext(CouponBean couponBean) {

                        // When no coupons come back, the flag is not set at all, so the adapter
                        // keeps its previous value.
                        if (CollectionVerify.isEffective(couponBean.getData())) {//如果已领取的集合不为空
                            List<CouponBean.DataBean> allBeanCoupons = couponBean.getData();
                            //收集已领取的券id
                            List<String> allCouponIds = new ArrayList<>();
                            for (int i = 0; i < allBeanCoupons.size(); i++) {
                                CouponBean.DataBean dataBean = allBeanCoupons.get(i);

                                String couponId = dataBean.getCouponId();
                                allCouponIds.add(couponId);
                            }

                            //这里的是三个新人卡券Id
                            if (allCouponIds.contains("98374676237006190") && allCouponIds.contains("98374676237007368") && allCouponIds.contains("98374676237007919")) {//三张都已领取
                                novicePageApdaterV2.setHasGetNoviceCoupons(true);
                            } else {//没有全部领取
                                novicePageApdaterV2.setHasGetNoviceCoupons(false);
                            }
                        }


                    }
                });

        subs.add(subscribe);

    }


    /**
     * Sends the same three coupon ids, joined by commas, that requestAllCoupon checks for. On
     * success it sets the flag to true without querying again, and errors are only printed.
     */
    public void requestGetCoupon() {

        Subscription subscribe = noviceMannager.requestCheckIsNoviceAndGetCoupons(mContext, "98374676237006190,98374676237007368,98374676237007919")
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                .subscribe(new SubscriberWrap<String>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(String s) {
                        //领取成功
                        novicePageApdaterV2.setHasGetNoviceCoupons(true);
                    }
                });
        subs.add(subscribe);

    }


    /**
     * Checks that the user is eligible and loads the goods. On a non-empty result it builds an
     * order for one unit of the first sku and opens PayActivity.
     */
    public void requestYiyuanGoGoodsInfo(String goodsId) {
        Subscription subscribe = noviceMannager.requestCheckIsNewUserAndLoadGoodsInfo(mContext, goodsId)
                .compose(RxTransformerHelper.verifyBasicBusiness(this))
                .subscribe(new SubscriberWrap<List<GoodsAddPrepareBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        showMsg(e.getMessage());
                    }

                    @Override
                    public void onNext(List<GoodsAddPrepareBean> goodsAddPrepareBeans) {

                        // Logs the whole result as JSON.
                        Log.i("NoviceActivityV2", "onNext: json = " + new Gson().toJson(goodsAddPrepareBeans));

                        // An empty or null result does nothing: no screen opens and no message is
                        // shown.
                        if (CollectionVerify.isEffective(goodsAddPrepareBeans)) {
                            GoodsAddPrepareBean goodsData = goodsAddPrepareBeans.get(0);

                            //商品的sku列表
                            List<GoodsAddPrepareBean.SkuBean> skuOrder = goodsData.getSku();

                            //创建一个订单跳转实体
                            OrderBalanceBean bean = new OrderBalanceBean();
                            // Its num and skuId are set further down, inside the sku check.
                            OrderBalanceBean.SkuNumInfoListBean skuNumInfoListBean = new OrderBalanceBean.SkuNumInfoListBean();

                            // Marks the order as not coming from the cart.
                            bean.setFromUserCarts(false);


                            //设置sku数量列表
                            List<OrderBalanceBean.SkuNumInfoListBean> skuNumInfoListBeans = new ArrayList<>();
                            skuNumInfoListBeans.add(skuNumInfoListBean);
                            bean.setSkuNumInfoList(skuNumInfoListBeans);

                            //设置是一元购
                            bean.setFromOneBuy(true);
                            Intent intent = new Intent(mContext, PayActivity.class);

                            //取第一个sku
                            if (CollectionVerify.isEffective(skuOrder)) {
                                GoodsAddPrepareBean.SkuBean skuBean = skuOrder.get(0);

                                // The total is the sku price multiplied by a quantity of 1.
                                intent.putExtra("totalPrice", MyUtils.multiply(skuBean.getPrice(), 1));

                                intent.putExtra("skuIds", skuBean.getId());

                                intent.putExtra("format", skuBean.getFormat());

                                intent.putExtra("price", skuBean.getPrice());

                                intent.putExtra("imgUrl", skuBean.getPicPath());

                                intent.putExtra("label", skuBean.getPromotionsLabel());
                                // articleId carries the same sku id as skuIds.
                                intent.putExtra("articleId", skuBean.getId());


                                // The quantity is fixed at one unit.
                                skuNumInfoListBean.setNum(1);
                                skuNumInfoListBean.setSkuId(skuBean.getId());

                            }
                            // Fixed index and order type values that go to PayActivity with every
                            // purchase made here.
                            intent.putExtra("index", 1);
                            intent.putExtra("orderType", 5);
                            intent.putExtra("add_prepare_name", goodsData.getTitle());//名称显示
                            // The bean travels inside the Intent, so this overload requires
                            // OrderBalanceBean to be Serializable or Parcelable.
                            intent.putExtra("bean", bean);

                            startActivity(intent);


                        }


                    }
                });
        subs.add(subscribe);

    }


    /**
     * Runs only the new-user check. If it passes, the item's detail screen opens; otherwise a
     * message is shown.
     */
    public void onOtherGoodsClick(String mId) {

        Subscription subscribe = noviceMannager.requestCheckIsNovice(mContext)
                .compose(new UITransformer<Boolean>())
                .subscribe(new SubscriberWrap<Boolean>() {
                    @Override
                    public void onError(Throwable e) {
                        showMsg(e.getMessage());
                    }

                    @Override
                    public void onNext(Boolean is) {
                        // A null answer is handled the same way as false.
                        if (is != null && is) {//是新用户，那么就跳转到指定的页面
                            Intent intent = new Intent(mContext, HomeDetailActivity.class);
                            intent.putExtra("id", mId);
                            // Started through mContext, with the id passed under the key "id".
                            mContext.startActivity(intent);
                        } else {//不是新用户，那么就显示不是新用户
                            showMsg("只有新注册用户可以参与活动哦！");
                        }
                    }
                });
        subs.add(subscribe);

    }


    /**
     * 实际商品列表界面的滚动到指定位置，一般用于tab按钮点击之后，跳转到指定的tab目的地。
     */
    private void smoothMoveToPosition(RecyclerView rv, int position) {
        // Only -1 is filtered out. scrollToPositionWithOffset with offset 0 places the item at the
        // top edge. Despite the method's name, the jump is not animated.
        if (position != -1) {
            rv.scrollToPosition(position);
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rv.getLayoutManager();
            linearLayoutManager.scrollToPositionWithOffset(position, 0);
        }
    }






    @OnClick(R.id.iv_yiyuangou)
    public void onClick_YiyuanGo() {
        // Position 2 is the same target that tab 0 scrolls to.
        smoothMoveToPosition(rv_novice, 2);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels every pending request so no callback touches the adapter after the screen is
        // destroyed.
        subs.unsubscribe();
    }
}
