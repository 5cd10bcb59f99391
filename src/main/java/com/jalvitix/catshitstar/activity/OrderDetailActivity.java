/*
 * Shows one order's detail screen and the actions on it: paying, cancelling the whole order or a
 * single package, deleting, editing the address, contacting customer service and, for group-buy
 * orders, inviting friends through a share sheet. The launching intent supplies the order id and
 * payment flags. getData loads the order; initGroupData then renders it, either directly or after
 * getGroupData has loaded the group-buy record. A payment result, whether forwarded from the
 * intent or queried for WeChat pay, ends in showDialog. Countdown timers rewrite labels on each
 * tick and reload the order when they end, and EventBus delivers the chosen pay method from
 * setContent until onDestroy.
 */
package com.jalvitix.catshitstar.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.jalvitix.catshitstar.BaseApplication;
import com.jalvitix.catshitstar.MainActivity;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.adapter.OrderDetailListAdapter;
import com.jalvitix.catshitstar.adapter.OrderDetailPackageAdapter;
import com.jalvitix.catshitstar.bean.MyGroupListBean;
import com.jalvitix.catshitstar.bean.OrderDetailDataBean;
import com.jalvitix.catshitstar.bean.OutTradeBean;
import com.jalvitix.catshitstar.bean.PackageTitleBean;
import com.jalvitix.catshitstar.bean.ReasonBean;
import com.jalvitix.catshitstar.bean.event.ClearMsgNumEvent;
import com.jalvitix.catshitstar.bean.event.SetPayMethodEvent;
import com.jalvitix.catshitstar.call.MyCancelCallback;
import com.jalvitix.catshitstar.customview.MyDialog;
import com.jalvitix.catshitstar.customview.PayMethodDialog;
import com.jalvitix.catshitstar.databinding.ActivityOrderDetailBinding;
import com.jalvitix.catshitstar.utils.AdvancedCountdownTimer;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;
import com.jalvitix.catshitstar.utils.StatisticsManager;
import com.jalvitix.catshitstar.utils.TimeUtil;
import com.jalvitix.catshitstar.utils.ToastUtils;
import com.jalvitix.catshitstar.utils.UMengUtils;
import com.jalvitix.catshitstar.wxapi.SerializableMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public class OrderDetailActivity extends BaseActivity implements MyCancelCallback {

    /**
     * Set in setContent and used for every view access afterwards, so setContent must run before
     * any method that touches views.
     */
    private ActivityOrderDetailBinding binding;
    /**
     * Flat row list handed to OrderDetailPackageAdapter. For each package it holds a
     * PackageTitleBean, then that package's item beans, then an OutTradeBean when the package has
     * logistics. It is cleared at the start of each render so a reload does not repeat rows.
     */
    private List<Object> mList = new ArrayList<>();
    /**
     * Latest order detail from getData. It stays null until the first response arrives, which is
     * why the delayed payment analytics callback checks it before reading items.
     */
    private OrderDetailDataBean mData;
    /**
     * Cancel reasons shown in the cancel dialog. The reason request fills it and the grid adapter
     * reads it, and the single current choice lives in each bean's selected flag.
     */
    private List<ReasonBean> mReasonList = new ArrayList<>();
    /**
     * Order id from the launching intent. Every request, the relaunch in onRestart and the share
     * and service helpers use it.
     */
    private String mTid = "";
    /**
     * Payment countdown for an unpaid order. It is cancelled before a replacement starts, so a
     * reload never leaves two timers writing the same label.
     */
    private AdvancedCountdownTimer timer;
    /**
     * One-shot delay used only to report a successful payment to analytics after the result dialog
     * opens.
     */
    private AdvancedCountdownTimer timerUMeng;
    /**
     * Defaults to true when the intent lacks the extra. false makes initNetData query the WeChat
     * pay result, and the pay-method event can change it later.
     */
    private boolean isAliPay;
    /**
     * Set by the pay-method event. Together with a non-Alipay choice it makes onRestart relaunch
     * this screen once.
     */
    private boolean needAirdrop;
    private double couponPri;
    private String imgUrl = "";
    private String tradeType;
    private String name;
    private String desc;
    private String price;
    private String orderStatus;
    private OrderDetailDataBean.CouponInfoBean couponInfoBean;
    /**
     * Order number that the copy icon puts on the clipboard. It stays empty until the first load,
     * so an early tap copies nothing useful.
     */
    private String code = "";
    /**
     * An empty value means no reason is chosen, and the apply button refuses to submit in that
     * case.
     */
    private String cancelReasonId = "";//取消订单的原因id
    private OrderDetailListAdapter adapter;
    /**
     * Becomes true when any package comes from a partner warehouse. That triggers the remote-area
     * freight request and the split of the postage rows.
     */
    private boolean needMoreFee;
    /**
     * The receiver address is kept apart from mData so the address edit screen can be prefilled
     * and its result written back in onActivityResult.
     */
    private String province;
    private String city;
    private String district;
    private String address;
    private String userName;
    private String userPhone;

    //拼团订单需要的变量
    private boolean isGroupOrder;
    private String title;
    private String picUrl;
    private String groupBuyId;
    private double groupPrice;
    private double oriPrice;
    /**
     * Worked example: a group of size 5 with 2 members gives 3. The value is only used in the
     * share title.
     */
    private int leftSpace;//拼团剩余空位
    private long groupLeftTime;//拼团还剩多久
    private AlertDialog shareDialog;
    /**
     * Rebuilt on every share from the group type and groupBuyId.
     */
    private String SHARE_URL;
    private boolean isNormalGroup;//是否是普通团
    /**
     * Stays 0 for non-group orders, because only getGroupData assigns it. It is passed to the
     * package adapter.
     */
    private double savedMoney = 0;//比原价节省的金额
    private String groupStatus;//拼团状态
    /**
     * Group-buy countdown shown while the group is still forming. Its end triggers a reload.
     */
    private AdvancedCountdownTimer groupTimer;


    @Override
    public void setContent() {
        // binding.setActivity(this) lets the layout reach this activity's public handlers, such as
        // onlineService.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_order_detail);
        binding.setActivity(this);
        //EventBus订阅事件
        EventBus.getDefault().register(this);
    }

    @Override
    public void getIntentData() {
        // Reads the launch parameters. A relaunch from onRestart puts tid, is_aliPay and
        // is_group_order but no map, so no result is forwarded on that path.
        Intent intent = getIntent();
        mTid = intent.getStringExtra("tid");
        isAliPay = intent.getBooleanExtra("is_aliPay", true);
        isGroupOrder = intent.getBooleanExtra("is_group_order", false);
        // getExtras() returns null for an intent without extras, so launchers must always put at
        // least the tid.
        SerializableMap myMap = (SerializableMap) intent.getExtras().get("map");
        // Non-group orders swap to the normal button bar here. Group orders keep the group bar,
        // which getGroupData makes visible later.
        if (!isGroupOrder) {
            //非拼团订单隐藏拼团按钮显示正常按钮
            binding.rlBtmGroup.setVisibility(View.INVISIBLE);
            binding.rlBtn.setVisibility(View.VISIBLE);
        }

        if (myMap != null) {
            // Forwards a payment result map to the server, with the order id as the partner trade
            // number. The reply is shown by showDialog.
            postResponse(myMap.getMap(), mTid);
        }
    }

    @Override
    public void initView() {

        // Starts the async order load. The copy listener below reads code at click time, so it
        // copies the order number from the latest load.
        getData();

        //复制订单号到剪切板
        binding.ivCopyOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(code);
                ToastUtils.showShort(mContext, "已复制到剪切板");
            }
        });
    }

    @Override
    public void initNetData() {

        // Only for non-Alipay payment, as on the relaunch from onRestart. It asks the server for
        // the WeixPay result of this order and shows the outcome dialog.
        if (!isAliPay) {
            HttpUtils.getObserveHeadHttpService(this)
                    .postWeResultData(mTid, "WeixPay")
                    .compose(RxTransformerHelper.verifyBasicBusiness(this))
                    .subscribe(this::showDialog);
        }
    }

    /**
     * Posts ClearMsgNumEvent so other screens can reset their unread-message badge, then opens
     * customer service with the first item's title, format and picture. These values are still
     * unset before the order loads.
     */
    public void onlineService(View view) {
        EventBus.getDefault().post(new ClearMsgNumEvent());
        MyUtils.openCusSerWithData(mContext, name, desc, imgUrl, mTid);
    }

    /**
     * Loads the order detail and stores it. A null body is ignored, so the screen keeps whatever
     * it showed before.
     */
    private void getData() {
        HttpUtils.getObserveHeadHttpService(this)
                .getOrderDetailData(mTid)
                .compose(RxTransformerHelper.verifyBasicBusiness(this))
                .subscribe(data -> {
                    if (data != null) {
                        mData = data;
                        //填充收货地址数据
                        province = mData.getReceiverProvince();
                        city = mData.getReceiverCity();
                        district = mData.getReceiverDistrict();
                        address = mData.getReceiverAddress();
                        userName = mData.getReceiverName();
                        userPhone = mData.getReceiverMobile();

                        // Group orders first load the group record, and getGroupData calls
                        // initGroupData once group values such as savedMoney are set. Non-group
                        // orders render immediately.
                        if (isGroupOrder) {
                            getGroupData();
                        } else {
                            initGroupData();
                        }
                    }
                });


    }

    /**
     * Renders the whole order from mData for both group and normal orders. getData calls it again
     * after timers end or after a cancel, so every step resets state that a previous render set.
     */
    private void initGroupData() {
        // The adapter is rebuilt below from this list, so clearing first keeps one copy of each
        // row.
        mList.clear();
        binding.setData(mData);
        tradeType = mData.getTradeType();
        code = mData.getId();
        couponInfoBean = mData.getCouponInfo();
        String paywayStr = mData.getPayMethod();
        String remarkCont = mData.getUserRemark();
        price = mData.getTotalFee();
        // Customer service and analytics describe the order by its first item, so the order must
        // contain at least one item.
        imgUrl = mData.getOrdersInfoList().get(0).getPicPath();
        name = mData.getOrdersInfoList().get(0).getTitle();
        desc = mData.getOrdersInfoList().get(0).getFormat();
        // The server sends the time left to pay as a string. It must parse as a long because it
        // also seeds the payment timer.
        long payTimeLeft = Long.parseLong(mData.getPayTimeLeft());

        binding.setData(mData);

        // A switch on a null String throws a NullPointerException, so a missing trade type becomes
        // "unknown". That value matches no case below and leaves the buttons as the status switch
        // set them.
        if (TextUtils.isEmpty(tradeType)) {
            tradeType = "unknown";
        }

        //订单备注没内容就隐藏备注栏
        if (TextUtils.isEmpty(remarkCont)) {
            //隐藏线
            binding.ivRemarkLine.setVisibility(View.GONE);
            //隐藏订单备注标题
            binding.tvRemarkTitle.setVisibility(View.GONE);
            //设置背景色为无色透明
            binding.rlLayoutRemark.setBackgroundColor(Color.TRANSPARENT);
        } else {
            //显示线
            binding.ivRemarkLine.setVisibility(View.VISIBLE);
            //显示订单备注标题
            binding.tvRemarkTitle.setVisibility(View.VISIBLE);
            //设置背景色为白色
            binding.rlLayoutRemark.setBackgroundColor(Color.WHITE);
        }

        // Without a coupon the discount row shows zero. Otherwise it shows the coupon price
        // formatted by MyUtils, and that price is also kept in couponPri.
        if (couponInfoBean == null) {
            binding.orderDetailCoupon.setText("- ¥ 0");
        } else {
            couponPri = couponInfoBean.getCouponPrice();
            String price = MyUtils.getPriceStrFromDouble(couponPri, false);
            binding.orderDetailCoupon.setText("- ¥ " + price);
        }

        if (TextUtils.isEmpty(paywayStr)) {
            binding.orderPayMethod.setText("无");
        } else {
            binding.orderPayMethod.setText(paywayStr);
        }

        // Unpaid orders get a live countdown. TimeUtil.getLeftTime returns slash-separated parts,
        // and parts 2 and 3 are joined with a colon here and in onTick.
        if ("WAIT_BUYER_PAY".equals(mData.getStatus())) {
            String left = TimeUtil.getLeftTime(payTimeLeft);
            String[] split = left.split("/");
            String time = split[2] + ":" + split[3];
            // Group orders show the countdown in the group status text, because the normal right
            // button sits in the bar hidden for them.
            if (isGroupOrder) {
                binding.orderStateGroup.setText("待付款" + " " + time);
            } else {
                binding.orderBtnRight.setText(time + " 付款");
            }

            // The previous timer is cancelled before a new one starts, because each reload through
            // onFinish or a cancel reaches this line again.
            if (timer != null) {
                timer.cancel();
            }
            timer = new AdvancedCountdownTimer(payTimeLeft, 1000) {
                @Override
                public void onTick(long millisUntilFinished, int percent) {
                    String left = TimeUtil.getLeftTime(millisUntilFinished);
                    String[] split = left.split("/");
                    String time = split[2] + ":" + split[3];
                    if (isGroupOrder) {
                        binding.orderStateGroup.setText("待付款" + " " + time);
                    } else {
                        binding.orderBtnRight.setText(time + " 付款");
                    }
                }

                @Override
                public void onFinish() {
                    // Reloading when time runs out picks up the status the server now reports, and
                    // the render chooses the buttons again.
                    getData();
                }
            };
            timer.start();
        } else {
            // Default label for orders that are not awaiting payment. The status switch below sets
            // the final text and handler for each status.
            binding.orderBtnRight.setText("删除订单");
            if (timer != null) {
                timer.cancel();
            }
        }

        // TimeUtil formats the creation time for the header.
        binding.orderDetailTime.setText(TimeUtil.getTimeStringDetail(mData.getCreateTime()));

        //订单信息
        int size = mData.getOrderPackageList().size();
        // The package-count tip appears for any count other than 1, including 0. For example, 3
        // packages gives a tip that names 3.
        if (size != 1) {
            //显示提示
            binding.tvPackageNum.setVisibility(View.VISIBLE);
            binding.tvPackageNum.setText("您的订单共分为" + size + "件包裹");
        } else {
            //隐藏提示
            binding.tvPackageNum.setVisibility(View.GONE);
        }
        // Builds the adapter rows package by package. Each row's index is the package position,
        // which lets the adapter tie title, items and logistics rows together.
        for (int i = 0; i < size; i++) {
            OrderDetailDataBean.OrderPackageListBean.WarehouseInfoBean warehouseInfo = mData.getOrderPackageList().get(i).getWarehouseInfo();  //仓库信息
            OrderDetailDataBean.OrderPackageListBean orderPackageListBean = mData.getOrderPackageList().get(i);
            List<OrderDetailDataBean.OrderPackageListBean.WaybillInfoListBean> waybillInfoList = orderPackageListBean.getWaybillInfoList();
            List<OrderDetailDataBean.OrderPackageListBean.OrdersInfoListBeanX> ordersInfoList = orderPackageListBean.getOrdersInfoList();

            String outdepotOrderId = mData.getOrderPackageList().get(i).getOutdepotOrderId();
            PackageTitleBean packageTitleBean = new PackageTitleBean();
            // A package without warehouse info gets a plain title and shows neither postage row.
            if (warehouseInfo == null) {
                packageTitleBean.setPackageTitle("包裹: ");
            } else {
                boolean isSelfWarehouse = warehouseInfo.isSelfWarehouse();
                // Self-shipped packages reveal the self-postage row. Partner packages reveal the
                // other-postage row and set needMoreFee. When there are several packages, titles
                // are numbered from 1, so i = 0 is titled package 1.
                if (isSelfWarehouse) {
                    // 自发货
                    binding.rlSelfPostLayout.setVisibility(View.VISIBLE);
                    if (size > 1) {
                        packageTitleBean.setPackageTitle("包裹" + (i + 1) + "(猫屎星球):");
                    } else {
                        packageTitleBean.setPackageTitle("包裹" + " (猫屎星球):");
                    }
                } else {
                    // 非自发货
                    binding.rlOtherPostLayout.setVisibility(View.VISIBLE);
                    needMoreFee = true;
                    if (size > 1) {
                        packageTitleBean.setPackageTitle("包裹" + (i + 1) + "(合作商家):");
                    } else {
                        packageTitleBean.setPackageTitle("包裹" + " (合作商家):");
                    }
                }
            }
            packageTitleBean.setIndex(i);
            mList.add(packageTitleBean);
            // Empty item lists add nothing, so that package shows only its title and perhaps a
            // logistics row.
            if (ordersInfoList.size() != 0) {
                mList.addAll(ordersInfoList);
            }
            String status1 = mData.getOrderPackageList().get(i).getStatus();
            // Only shipped, finished or after-sale packages get a logistics row. The row carries
            // the waybill count, the package index and the outdepot order id.
            switch (status1) {
                case "TRADE_FINISHED":
                case "SELLER_SEND_GOODS":
                case "TRADE_AFTER_SALE_IN":
                case "TRADE_AFTER_SALE_DONE":
                    // 可以展开物流的
                    OutTradeBean outTradeBean = new OutTradeBean();
                    outTradeBean.setNum(waybillInfoList.size());
                    outTradeBean.setIndex(i);
                    outTradeBean.setOutId(outdepotOrderId);
                    mList.add(outTradeBean);
                    break;
                default:
                    break;

            }
        }
        // The activity is passed as the MyCancelCallback, so a package-level cancel in the adapter
        // comes back through cancelOrder. savedMoney is already set here for group orders because
        // getGroupData assigns it before calling this method.
        OrderDetailPackageAdapter adapter = new OrderDetailPackageAdapter(mContext, mList, isGroupOrder, savedMoney, mTid, this);
        // Vertical scrolling is disabled on this list's own layout manager.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        binding.rvOrderDetail.setAdapter(adapter);
        binding.rvOrderDetail.setLayoutManager(linearLayoutManager);

        String stateStr;
        orderStatus = mData.getStatus();
        // Chooses the status text, its colour and the action buttons for the whole order. Each
        // branch assigns stateStr, so the label below always has a value.
        switch (orderStatus) {
            case "TRADE_CLOSED_AFTER_PAYMENT":
            case "TRADE_CLOSED":
                // 已取消
                stateStr = "已取消";

                binding.orderBtnLeft.setVisibility(View.GONE);
                binding.orderBtnRight.setVisibility(View.VISIBLE);
                binding.orderBtnRight.setText("删除订单");
                binding.orderBtnRight.setTextColor(getResources().getColor(R.color.color_2b2b2b));
                binding.orderBtnRight.setBackgroundResource(R.drawable.bg_btn_order_circle_grey);
                // Type 2 in showModifyDialog means delete, and a confirmed delete closes this
                // screen.
                binding.orderBtnRight.setOnClickListener(v -> showModifyDialog("确定删除此订单？", "取消", "确定", 2, mTid));

                break;
            case "SELLER_SEND_GOODS":
            case "TRADE_FINISHED":
                // 已完成 已发货
                stateStr = "已推送";
                binding.orderState.setTextColor(getResources().getColor(R.color.green_6cc993));

                binding.orderBtnRight.setVisibility(View.VISIBLE);
                binding.orderBtnRight.setTextColor(getResources().getColor(R.color.black_111111));
                binding.orderBtnRight.setBackgroundResource(R.drawable.bg_btn_order_circle_grey);
                binding.orderBtnRight.setText(R.string.tv_delete_order);
                binding.orderBtnRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showModifyDialog("确定删除此订单？", "取消", "确定", 2, mTid);
                    }
                });

                binding.orderBtnLeft.setVisibility(View.GONE);
                binding.orderBtnLeft.setText("查看物流");
                binding.orderBtnLeft.setOnClickListener(v -> {
                    // A waybill count of 0 or 1 opens the single tracking screen with the order's
                    // company and number. A larger count opens the waybill picker for this order.
                    if (mData.getWaybillCount() == 1 || mData.getWaybillCount() == 0) {
                        Intent intent = new Intent(OrderDetailActivity.this, NativeLogisticsActivity.class);
                        intent.putExtra("COMPANY", mData.getLogisticsCompany());
                        intent.putExtra("ID", mData.getOutSid());
                        intent.putExtra("TID", mTid);
                        intent.putExtra("FLAG", "SINGLE");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, WaybillSelectActivity.class);
                        intent.putExtra("TID", mTid);
                        startActivity(intent);
                    }

                });
                break;
            // A partly shipped order offers no order-level buttons.
            case "SELLER_CONSIGNED_PART":
                // 部分发货
                stateStr = "部分推送";
                binding.orderBtnLeft.setVisibility(View.GONE);
                binding.orderBtnRight.setVisibility(View.GONE);
                break;
            case "TRADE_AFTER_SALE_IN":// 售后处理中
                stateStr = "售后处理中";
                // The after-sale branch passes its state label to jumpToCusService, which opens
                // service with type UNKNOWN for any state other than the shipped label.
                binding.orderState.setTextColor(getResources().getColor(R.color.yellow_f6a623));
                binding.orderBtnLeft.setVisibility(View.GONE);
                binding.orderBtnLeft.setText("申请售后");
                binding.orderBtnLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpToCusService("售后处理中");
                    }
                });

                binding.orderBtnRight.setVisibility(View.GONE);
                //相关按钮同已发货状态
                binding.orderBtnRight.setText("查看物流");
                binding.orderBtnRight.setTextColor(getResources().getColor(R.color.color_2b2b2b));
                binding.orderBtnRight.setBackgroundResource(R.drawable.bg_btn_order_circle_grey);
                binding.orderBtnRight.setOnClickListener(v -> {
                    if (mData.getWaybillCount() == 1 || mData.getWaybillCount() == 0) {
                        Intent intent = new Intent(OrderDetailActivity.this, NativeLogisticsActivity.class);
                        intent.putExtra("COMPANY", mData.getLogisticsCompany());
                        intent.putExtra("ID", mData.getOutSid());
                        intent.putExtra("TID", mTid);
                        intent.putExtra("FLAG", "SINGLE");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, WaybillSelectActivity.class);
                        intent.putExtra("TID", mTid);
                        startActivity(intent);
                    }
                });
                break;
            case "TRADE_AFTER_SALE_DONE":// 售后已完成
                stateStr = "售后已完成";
                binding.orderState.setTextColor(getResources().getColor(R.color.black_999999));

                binding.orderBtnLeft.setVisibility(View.GONE);
                binding.orderBtnLeft.setText("申请售后");
                binding.orderBtnLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpToCusService("售后已完成");
                    }
                });

                binding.orderBtnRight.setVisibility(View.VISIBLE);
                //相关按钮同已完成状态
                binding.orderBtnRight.setText(R.string.tv_delete_order);
                binding.orderBtnRight.setTextColor(getResources().getColor(R.color.color_2b2b2b));
                binding.orderBtnRight.setBackgroundResource(R.drawable.bg_btn_order_circle_grey);
                binding.orderBtnRight.setOnClickListener(v -> showModifyDialog("确定删除此订单？", "取消", "确定", 2, mTid));
                break;
            // Orders that are not yet shipped allow address edits. Request code 100 must match the
            // check in onActivityResult.
            case "WAIT_SELLER_SEND_GOODS":
                stateStr = "待发货";
                binding.orderState.setTextColor(getResources().getColor(R.color.yellow_f5a623));

                binding.orderBtnRight.setVisibility(View.VISIBLE);
                binding.orderBtnRight.setText("修改订单");
                binding.orderBtnRight.setTextColor(getResources().getColor(R.color.color_2b2b2b));
                binding.orderBtnRight.setBackgroundResource(R.drawable.bg_btn_order_circle_grey);
                binding.orderBtnRight.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, AddressEditActivity.class);
                    intent.putExtra("name", userName);
                    intent.putExtra("phone", userPhone);
                    intent.putExtra("province", province);
                    intent.putExtra("city", city);
                    intent.putExtra("district", district);
                    intent.putExtra("address", address);
                    intent.putExtra("tid", mTid);
                    startActivityForResult(intent, 100);
                });

                binding.orderBtnLeft.setVisibility(View.GONE);
                binding.orderBtnLeft.setText("取消订单");
                binding.orderBtnLeft.setTextColor(getResources().getColor(R.color.color_2b2b2b));
                binding.orderBtnLeft.setBackgroundResource(R.drawable.bg_btn_order_circle_grey);
                // false selects the whole-order cancel endpoint once a reason has been chosen.
                binding.orderBtnLeft.setOnClickListener(v -> showCancelDialog(mTid, false));
                break;
            case "WAIT_BUYER_PAY":
                stateStr = "待付款";
                binding.orderState.setTextColor(getResources().getColor(R.color.pink_fc5a6d));

                binding.orderBtnLeft.setVisibility(View.VISIBLE);
                binding.orderBtnLeft.setText("取消订单");

                binding.orderBtnRight.setVisibility(View.VISIBLE);
                binding.orderBtnRight.setText("付款");
                binding.orderBtnRight.setTextColor(getResources().getColor(R.color.colorWhite));
                binding.orderBtnRight.setBackgroundResource(R.drawable.bg_btn_order_pink);
                // The pay dialog reports the chosen method through SetPayMethodEvent, which
                // onPayMethodSelected stores for onRestart.
                binding.orderBtnRight.setOnClickListener(v -> {
                    //埋点
                    StatisticsManager.addEvent(mContext, "repayment");
                    new PayMethodDialog(mContext, isGroupOrder).setTid(mTid).show();
                });
                binding.orderBtnLeft.setOnClickListener(v -> showCancelDialog(mTid, false));
                break;
            default:
                // Any status not listed above is labelled as shipped, and its buttons stay as
                // earlier renders left them.
                stateStr = "已发货";
        }
        binding.setData(mData);
        // This runs after the switch so that stateStr is always assigned.
        binding.orderState.setText("订单状态: " + stateStr);

        // This runs after the status switch on purpose: TIP_TRADE hides buttons that the switch
        // may have shown, and the other types keep the switch's result.
        switch (tradeType) {
            case "GENERAL_TRADE":
                break;
            case "TIP_TRADE":
                binding.orderBtnLeft.setVisibility(View.GONE);
                binding.orderBtnRight.setVisibility(View.GONE);
                break;
            case "GROUPS_TRADE":
                break;
            case "SECKILL_TRADE":
                break;
        }
        // When partner packages exist, the remote-area freight for the receiver's province is
        // requested and the total postage is split between the two rows.
        if (needMoreFee) {
            //需要附加运费
            /**
             * 调接口获取 新疆西藏远程运费
             */
            //偏远地区加收远程费用
            HttpUtils.getObserveHeadHttpService(mContext)
                    .getPostPriceData(province, "2")
                    .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                    .subscribe(new Action1<Double>() {
                        @Override
                        public void call(Double fee) {
                            if (fee > 0) {
                                //显示提示
                                binding.tvMoreFee.setVisibility(View.VISIBLE);
                                //更新提示数字
                                binding.tvMoreFee.setText("注：由于新疆，西藏属于偏远地区，需要额外支付邮费 " + MyUtils.getPriceStrFromDouble(fee, false) + " 元");
                            } else {
                                //隐藏提示
                                binding.tvMoreFee.setVisibility(View.GONE);
                            }
                            // Worked example: postFee 20 with fee 8 shows + ¥ 12 on the self row
                            // and + ¥ 8 on the partner row. With fee 0, the partner row reads free
                            // shipping and the self row carries the whole postFee.
                            double allShopPostFee = mData.getPostFee() - fee;
                            if (allShopPostFee > 0) {
                                binding.tvSelfPost.setText("+ ¥ " + MyUtils.getPriceStrFromDouble(allShopPostFee, false));
                            } else {
                                binding.tvSelfPost.setText("包邮");
                            }
                            if (fee > 0) {
                                binding.tvOtherPost.setText("+ ¥ " + MyUtils.getPriceStrFromDouble(fee, false));
                            } else {
                                binding.tvOtherPost.setText("包邮");
                            }
                        }
                    });
        } else {
            // Without partner packages, all postage belongs to the self row and the partner row
            // always reads free shipping.
            double postFee = mData.getPostFee();
            if (postFee > 0) {
                binding.tvSelfPost.setText("+ ¥ " + MyUtils.getPriceStrFromDouble(postFee, false));
            } else {
                binding.tvSelfPost.setText("包邮");
            }
            binding.tvOtherPost.setText("包邮");
        }
    }


    private void getGroupData() {
        // Loads the group-buy record for this order, renders the order, then configures the group
        // bar from the group status.
        HttpUtils.getObserveHeadHttpService(mContext)
                .getUserGroupBuyInfo(mTid)
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                .subscribe(new Action1<MyGroupListBean>() {
                    @Override
                    public void call(MyGroupListBean myGroupListBean) {
                        title = myGroupListBean.getTitle();
                        picUrl = myGroupListBean.getPicPath();
                        groupBuyId = myGroupListBean.getGroupBuyId();
                        groupPrice = myGroupListBean.getGroupPrice();
                        oriPrice = myGroupListBean.getOriginalPrice();
                        // Open places equal the group size minus the current members. For example,
                        // size 3 with 1 member leaves 2.
                        leftSpace = myGroupListBean.getGroupSize() - myGroupListBean.getMembers().size();
                        savedMoney = MyUtils.sub(oriPrice, groupPrice);
                        // The order matters here. savedMoney must be set before initGroupData
                        // builds the adapter, and initGroupData sets orderStatus, which the switch
                        // below reads.
                        initGroupData();

                        // A type of GENERAL marks a normal group, and showShare picks its share
                        // page from this flag.
                        if (myGroupListBean.getGroupBuyType().equals("GENERAL")) {
                            isNormalGroup = true;
                        } else {
                            isNormalGroup = false;
                        }
                        groupStatus = myGroupListBean.getGroupBuyStatus();
                        groupLeftTime = myGroupListBean.getLeftTime();
                        binding.rlBtmGroup.setVisibility(View.VISIBLE);
                        // Statuses outside the five listed leave the group label and button as
                        // they were.
                        switch (groupStatus) {
                            case "WAIT_ACTIVATION":
                            case "DOING":
                                // An unpaid group order only offers payment, a closed one nothing.
                                // The invite button and group countdown appear once it is paid.
                                if (orderStatus.equals("WAIT_BUYER_PAY")){
                                    // 待付款
                                    binding.orderBtnGroup.setVisibility(View.VISIBLE);
                                    binding.orderBtnGroup.setText(R.string.tv_pay);
                                    binding.orderBtnGroup.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //埋点
                                            StatisticsManager.addEvent(mContext, "repayment");
                                            new PayMethodDialog(mContext, isGroupOrder).setTid(mTid).show();
                                        }
                                    });
                                } else if (orderStatus.startsWith("TRADE_CLOSED")) {
                                    // 已取消
                                    binding.orderStateGroup.setText("已取消");
                                    binding.orderBtnGroup.setVisibility(View.GONE);
                                }else {
                                    // 拼团中
                                    String left = TimeUtil.getLeftTime(myGroupListBean.getLeftTime());
                                    String[] split = left.split("/");
                                    // The group countdown joins parts 1, 2 and 3 of the left-time
                                    // string, one part more than the payment countdown.
                                    String time = split[1] + ":" + split[2] + ":" + split[3];
                                    binding.orderStateGroup.setText("拼团中 " + time);
                                    binding.orderBtnGroup.setVisibility(View.VISIBLE);
                                    binding.orderBtnGroup.setText(R.string.tv_invite_friends);
                                    binding.orderBtnGroup.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            showShareDialog();
                                        }
                                    });
                                    // groupTimer keeps the "forming" label live. Its end reloads
                                    // the order, and the next render picks the new group status.
                                    groupTimer = new AdvancedCountdownTimer(myGroupListBean.getLeftTime(), 1000) {
                                        @Override
                                        public void onTick(long millisUntilFinished, int percent) {
                                            String left = TimeUtil.getLeftTime(millisUntilFinished);
                                            String[] split = left.split("/");
                                            String time = split[1] + ":" + split[2] + ":" + split[3];
                                            binding.orderStateGroup.setText("拼团中 " + time);
                                        }

                                        @Override
                                        public void onFinish() {
                                            getData();
                                        }
                                    };
                                    groupTimer.start();
                                }

                                break;
                            // A finished group, successful or failed, offers no group action, so
                            // the group button is hidden.
                            case "SUCCESS":
                                // 拼团成功
                                binding.orderStateGroup.setText("拼团成功");
                                binding.orderBtnGroup.setVisibility(View.GONE);
                                break;
                            case "FAILURE":
                            case "CANCEL":
                                binding.orderStateGroup.setText("拼团失败");
                                binding.orderBtnGroup.setVisibility(View.GONE);
                                break;
                        }

                    }
                });
    }

    /**
     * Two-step cancel dialog. The first step confirms the intent to cancel, and the second shows a
     * two-column grid of reasons. isChildOrder chooses the package-level endpoint instead of the
     * whole-order one.
     */
    public void showCancelDialog(String tid, boolean isChildOrder) {
        //展示取消订单弹窗
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_cancel_order, null, false);
        LinearLayout ll_order_cancel = dialogView.findViewById(R.id.ll_order_cancel);
        LinearLayout ll_cancel_reason = dialogView.findViewById(R.id.ll_cancel_reason);
        TextView tvOrderCancel = dialogView.findViewById(R.id.tv_order_cancel);
        TextView tvCancel = dialogView.findViewById(R.id.tv_cancel);
        TextView tvApply = dialogView.findViewById(R.id.tv_apply);
        RecyclerView rv_cancel_reason = dialogView.findViewById(R.id.rv_cancel_reason);
        MyDialog dialog = new MyDialog(this, 0, 0, dialogView, R.style.dialog);
        dialog.show();
        //获取取消原因数据
        HttpUtils.getObserveHeadHttpService(mContext)
                .getCancelReasonListData()
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                .subscribe(new Action1<List<ReasonBean>>() {
                    @Override
                    public void call(List<ReasonBean> reasonBeans) {
                        cancelReasonId = "";
                        mReasonList.clear();
                        mReasonList.addAll(reasonBeans);
                        // The adapter only exists once the user has reached the second step. If
                        // the reasons arrive earlier, the grid is later built from the already
                        // filled list.
                        if (rv_cancel_reason.getAdapter() != null) {
                            rv_cancel_reason.getAdapter().notifyDataSetChanged();
                        }
                    }
                });
        tvOrderCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reason grid is only built when the user moves to the second step. If the
                // reasons haven't arrived yet, it starts empty and fills when they do.
                ll_order_cancel.setVisibility(View.GONE);
                ll_cancel_reason.setVisibility(View.VISIBLE);
                //绑定adapter 填充数据
                RecyclerView.Adapter mAdapter = new RecyclerView.Adapter<MyViewHolder>() {
                    @Override
                    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        View view = LayoutInflater.from(mContext).inflate(R.layout.item_cancel_reason_layout, parent, false);
                        return new MyViewHolder(view);
                    }

                    @Override
                    public void onBindViewHolder(MyViewHolder holder, int position) {
                        // Binding reads the shared list by position, so the list and getItemCount
                        // always agree.
                        ReasonBean reasonBean = mReasonList.get(position);
                        String title = reasonBean.getTitle();
                        String id = reasonBean.getId();
                        boolean isSelected = reasonBean.isSelected();
                        holder.tv_reason_item.setText(title);
                        if (isSelected) {
                            holder.tv_reason_item.setTextColor(getResources().getColor(R.color.pink_fe4f6d));
                            holder.tv_reason_item.setBackgroundResource(R.drawable.bg_reason_selected);
                        } else {
                            holder.tv_reason_item.setTextColor(getResources().getColor(R.color.black_333333));
                            holder.tv_reason_item.setBackgroundResource(R.drawable.bg_reason_normal);
                        }
                        holder.tv_reason_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Single selection. For example, tapping the second reason clears
                                // every flag, marks that bean, records its id and redraws, so only
                                // that cell is highlighted.
                                cancelReasonId = id;
                                for (int i = 0; i < mReasonList.size(); i++) {
                                    mReasonList.get(i).setSelected(false);
                                }
                                reasonBean.setSelected(true);
                                notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public int getItemCount() {
                        return mReasonList.size();
                    }
                };
                // Two reasons per row.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
                rv_cancel_reason.setAdapter(mAdapter);
                rv_cancel_reason.setLayoutManager(gridLayoutManager);
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a chosen reason the dialog stays open and shows a hint. With one, the
                // request starts and the dialog closes right away, and the request's success then
                // reloads the order.
                if (!TextUtils.isEmpty(cancelReasonId)) {
                    if (isChildOrder) {
                        cancelChildOrderData(tid, cancelReasonId);
                    } else {
                        cancelOrderData(tid, cancelReasonId);
                    }

                    dialog.dismiss();
                } else {
                    ToastUtils.showShort(mContext, "请选择取消订单理由");
                }
            }
        });
    }

    private void postResponse(Map<String, String> map, String partnerTradeNo) {
        // The response string is shown by showDialog, including null, which gives a failure toast.
        HttpUtils.getObserveHeadHttpService(mContext)
                .postResponseData(map, partnerTradeNo)
                .compose(RxTransformerHelper.verifyBasicBusiness(this))
                .subscribe(this::showDialog);
    }

    /**
     * Holds the single text cell of a reason item. onBindViewHolder sets its text, colours and
     * click handler.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_reason_item;

        public MyViewHolder(View view) {
            super(view);
            tv_reason_item = view.findViewById(R.id.tv_reason_item);
        }

    }

    /**
     * A null response gives a toast. The exact string "success" opens the success dialog, and any
     * other text opens the failure dialog with a retry button.
     */
    private void showDialog(String resp) {
        if (resp != null) {

            View dialogView = LayoutInflater.from(this).inflate(R.layout.pay_response_dialog, null, false);
            ImageView ivClose = dialogView.findViewById(R.id.dialog_close);
            ImageView ivImg = dialogView.findViewById(R.id.pay_response_dialog_img);
            TextView tvText = dialogView.findViewById(R.id.pay_response_dialog_text);
            TextView tvText2 = dialogView.findViewById(R.id.pay_response_dialog_text2);
            TextView tvPositive = dialogView.findViewById(R.id.pay_response_dialog_positive);
            TextView tvNegative = dialogView.findViewById(R.id.pay_response_dialog_negative);

            MyDialog dialog = new MyDialog(this, 0, 0, dialogView, R.style.dialog);

            if ("success".equals(resp)) {

                // Reports the payment to analytics after a single 1000 delay, with the user id,
                // order id, first item "title - format" and the payment amount. It is skipped when
                // the order detail has not loaded yet.
                timerUMeng = new AdvancedCountdownTimer(1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished, int percent) {

                    }

                    @Override
                    public void onFinish() {
                        if (mData != null) {
                            StringBuilder temp = new StringBuilder();
                            temp.append(mData.getOrdersInfoList().get(0).getTitle()).append(" - ").append(mData.getOrdersInfoList().get(0).getFormat());
                            UMengUtils.onSuccessPay(mContext, BaseApplication.userID, mTid, temp.toString(), mData.getPayment());
                        }
                    }
                }.start();

                ivImg.setBackgroundResource(R.drawable.pic_pay_success);

                tvText.setText("付款成功!");
                tvText2.setText("我们会尽快发货哒~");
                tvNegative.setText("继续逛逛");
                tvPositive.setText("查看订单");

                // "View order" only dismisses the dialog, since this screen already shows the
                // order. "Keep shopping" opens MainActivity with id 1.
                tvPositive.setOnClickListener(v -> dialog.dismiss());
                tvNegative.setOnClickListener(v -> {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("id", 1);
                    startActivity(intent);
                });
            } else {
                ivImg.setBackgroundResource(R.drawable.pic_pay_failed);

                tvText.setText("支付失败!");
                tvText2.setText("宝贝只能帮你留15分钟，请尽快付款哦~");
                tvNegative.setText("取消");
                tvPositive.setText("重新付款");

                // Retry opens the pay method dialog again and leaves this result dialog open.
                tvPositive.setOnClickListener(v -> {
                    //埋点
                    StatisticsManager.addEvent(mContext, "repayment");
                    new PayMethodDialog(mContext, isGroupOrder).setTid(mTid).show();
                });
                tvNegative.setOnClickListener(v -> dialog.dismiss());
            }
            ivClose.setOnClickListener(v -> dialog.dismiss());
            dialog.show();

        } else {
            Toast.makeText(this, "请求失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * type:
     * 0 取消订单
     * 2 删除订单
     */
    private void showModifyDialog(String content, String cancel, String confirm, int type, String tid) {
        // Generic confirm dialog. All calls in this class pass type 2, and a type other than 0 or
        // 2 only dismisses.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.modify_order_dialog, null, false);
        TextView tvText = dialogView.findViewById(R.id.pay_response_dialog_text);
        TextView tvPositive = dialogView.findViewById(R.id.pay_response_dialog_positive);
        TextView tvNegative = dialogView.findViewById(R.id.pay_response_dialog_negative);

        MyDialog dialog = new MyDialog(this, 0, 0, dialogView, R.style.dialog);

        tvText.setText(content);
        tvNegative.setText(cancel);
        tvPositive.setText(confirm);

        tvPositive.setOnClickListener(v -> {
            // Type 0 cancels with an empty reason id, unlike the reason dialog, which requires
            // one.
            if (type == 0) {
                //取消订单
                cancelOrderData(tid, "");
            } else if (type == 2) {
                //删除订单
                deleteOrderData(tid);
            }
            dialog.dismiss();
        });
        tvNegative.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * A non-null result means the delete went through, and the screen closes because the order no
     * longer exists.
     */
    private void deleteOrderData(String tid) {
        HttpUtils.getObserveHeadHttpService(this)
                .deleteOrderData(tid)
                .compose(RxTransformerHelper.verifyBasicBusiness(this))
                .subscribe(code -> {
                    if (code != null) {
                        //删除成功后关闭页面
                        finish();
                    }
                });
    }

    /**
     * Cancels the whole order, then reloads it so the status and buttons reflect the cancellation.
     */
    private void cancelOrderData(String tid, String reasonId) {
        HttpUtils.getObserveHeadHttpService(this)
                .cancelOrderData(tid, reasonId)
                .compose(RxTransformerHelper.verifyBasicBusiness(this))
                .subscribe(code -> {
                    if (code != null) {
                        //刷新数据
                        getData();
                    }
                });
    }

    /**
     * tid here is the package-level id passed from the adapter through cancelOrder. Success
     * reloads the whole order.
     */
    private void cancelChildOrderData(String tid, String reasonId) {
        HttpUtils.getObserveHeadHttpService(this)
                .cancelChildOrderData(tid, reasonId)
                .compose(RxTransformerHelper.verifyBasicBusiness(this))
                .subscribe(code -> {
                    if (code != null) {
                        //刷新数据
                        getData();
                    }
                });
    }

    /**
     * Opens customer service for this order. Only the exact shipped label first asks whether the
     * user wants a refund or a replacement.
     */
    private void jumpToCusService(String state) {
        Intent intent = new Intent(mContext, CusServiceActivity.class);
        if (state.equals("已发货")) {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(mContext, R.style.dialog);
            View view = LayoutInflater.from(mContext).inflate(R.layout.afs_dialog_layout, null, false);
            RelativeLayout rlAfsMoney = view.findViewById(R.id.rl_afs_money);
            RelativeLayout rlAfsGoods = view.findViewById(R.id.rl_afs_goods);
            TextView tv_cancel = view.findViewById(R.id.tv_cancel);
            builder1.setView(view);
            AlertDialog afsDialog = builder1.create();
            afsDialog.show();
            // The intent is shared by both choices, and each click adds its own type extra before
            // starting the screen.
            intent.putExtra("tid", mTid);

            rlAfsMoney.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent.putExtra("type", "REFUND_PRODUCT");
                    afsDialog.dismiss();
                    mContext.startActivity(intent);
                }
            });
            rlAfsGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent.putExtra("type", "REPLACE_PRODUCT");
                    afsDialog.dismiss();
                    mContext.startActivity(intent);
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    afsDialog.dismiss();
                }
            });
        } else {
            //非发货状态
            intent.putExtra("tid", mTid);
            // Any other state opens service directly with type UNKNOWN.
            intent.putExtra("type", "UNKNOWN");
            mContext.startActivity(intent);
        }
    }

    /**
     * Runs on the main thread and only stores the choice. onRestart acts on it when the user
     * returns from the payment app.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayMethodSelected(SetPayMethodEvent event) {
        isAliPay = event.isAliPay();
        needAirdrop = event.isNeedAirdrop();
    }

    @Override
    protected void onDestroy() {
        // Both timers are cancelled so their callbacks do not write to views or reload the order
        // after the screen is gone. Unregistering pairs with the registration in setContent.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (groupTimer != null) {
            groupTimer.cancel();
            groupTimer = null;
        }
        //注销 eventBus
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // After choosing a non-Alipay method that needs the follow-up, returning to this screen
        // relaunches it with is_aliPay false so initNetData queries the WeChat result. needAirdrop
        // is cleared first so the relaunch happens once.
        if (needAirdrop && !isAliPay) {
            needAirdrop = false;
            //刷新页面
            Intent i = new Intent(this, OrderDetailActivity.class);
            i.putExtra("tid", mTid);
            i.putExtra("is_aliPay", false);
            i.putExtra("is_group_order", isGroupOrder);
            startActivity(i);
            finish();
        }
    }

    /**
     * Opens a bottom sheet of share targets for inviting friends to the group. Each target calls
     * showShare for one platform and closes the sheet.
     */
    public void showShareDialog() {
        //埋点 订单详情页-点击分享
        StatisticsManager.addEvent(mContext, "orderDetailInvite");

        AlertDialog.Builder builder1 = new AlertDialog.Builder(mContext, R.style.dialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_share_article, null, false);
        builder1.setView(view);
        shareDialog = builder1.create();
        shareDialog.show();
        Window window = shareDialog.getWindow();
        //设置弹出窗口的属性
        // 设置显示动画
        window.setGravity(Gravity.BOTTOM);
        // The window animation and gravity apply to the dialog after it is shown.
        window.setWindowAnimations(R.style.ShareDialog);
        // The dialog's width is set to the full display width by writing the window attributes
        // back after show.
        Display d = getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        WindowManager.LayoutParams p = shareDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth(); // 宽度填充屏幕
        shareDialog.getWindow().setAttributes(p);

        ImageView ivTitleShare = view.findViewById(R.id.tv_title_share);
        View viewUrlHide = view.findViewById(R.id.iv_url_share);
        //隐藏图片
        viewUrlHide.setVisibility(View.INVISIBLE);
        View viewTextHide = view.findViewById(R.id.tv_url_share);
        //隐藏文字
        viewTextHide.setVisibility(View.INVISIBLE);

        ivTitleShare.setScaleType(ImageView.ScaleType.FIT_XY);
        ivTitleShare.setImageResource(R.drawable.pic_share_group);
        //分享到微信
        view.findViewById(R.id.iv_weChat_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare(true, Wechat.NAME);
                shareDialog.dismiss();
            }
        });
        //分享到朋友圈
        view.findViewById(R.id.iv_friends_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare(true, WechatMoments.NAME);
                shareDialog.dismiss();
            }
        });
        //分享到QQ
        view.findViewById(R.id.iv_qq_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare(true, QQ.NAME);
                shareDialog.dismiss();
            }
        });
        //分享到QQ空间
        view.findViewById(R.id.iv_qzone_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare(true, QZone.NAME);
                shareDialog.dismiss();
            }
        });

        //分享到新浪微博
        view.findViewById(R.id.iv_sina_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare(true, SinaWeibo.NAME);
                shareDialog.dismiss();
            }
        });
    }

    /**
     * Builds and launches a one-click share for the group invite. For example, leftSpace 2 and
     * groupPrice 9.9 put 2 and the formatted 9.9 in the title. The body concatenates the raw
     * doubles, so 20.0 appears as "20.0".
     */
    private void showShare(boolean silent, String platform) {
        OnekeyShare oks = new OnekeyShare();

        //默认文案
        String shareTitle = "【仅剩" + leftSpace + "个名额】我" + MyUtils.getPriceStrFromDouble(groupPrice, false) + "元拼了" + title;
        String shareText = title + "原价" + oriPrice + ", 拼团独享价" + groupPrice + ", 没有比这更便宜的了";
        // Normal groups and other group types link to different share pages, each keyed by
        // groupBuyId.
        if (isNormalGroup) {
            SHARE_URL = "https://m.shop.example/pintuan/pt/index.html?groupBuyId=" + groupBuyId;
        } else {
            SHARE_URL = "https://m.shop.example/pintuan/xr/index.html?groupBuyId=" + groupBuyId;
        }
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle(shareTitle);
        // titleUrl跳转链接
        oks.setTitleUrl(SHARE_URL);
        // text是分享文本，新浪微博附带链接
        if (platform.equals(SinaWeibo.NAME)) {
            // Only the Weibo text gets the link appended. The other platforms receive the link
            // through titleUrl and url.
            oks.setText(shareText + SHARE_URL);
        } else {
            oks.setText(shareText);
        }
        // imageUrl网络图片地址
        oks.setImageUrl(picUrl);
        // url链接
        oks.setUrl(SHARE_URL);
        // 评论
        oks.setComment(getString(R.string.app_slogan));
        // 网站名称
        oks.setSite(getString(R.string.app_name));
        // 网站地址
        oks.setSiteUrl(SHARE_URL);
        // 要分享到的平台
        oks.setPlatform(platform);

        // 一键分享回调
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ToastUtils.showShort(mContext, "分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtils.showShort(mContext, "分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtils.showShort(mContext, "分享取消");
            }
        });

        // 启动分享GUI
        oks.show(mContext);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts the address editor's reply only when both codes are 100. The new address goes
        // into the fields and into mData, so the view and the next edit show it. Name and phone
        // keep their loaded values.
        if (requestCode == 100 && resultCode == 100) {
            if (data != null) {
                //获取用户修改后的地址 刷新页面
                province = data.getStringExtra("province");
                city = data.getStringExtra("city");
                district = data.getStringExtra("district");
                address = data.getStringExtra("address");
                mData.setReceiverProvince(province);
                mData.setReceiverCity(city);
                mData.setReceiverDistrict(district);
                mData.setReceiverAddress(address);
                binding.setData(mData);
            }
        }
    }

    @Override
    public void cancelOrder(String tid) {
        // Called by the package adapter to cancel a single package. true routes the reason dialog
        // to the child-order endpoint.
        showCancelDialog(tid, true);
    }
}
