/*
 * Runs the order-confirmation and payment screen. It reads amounts and an OrderBalanceBean from
 * the launching intent, then asks the server to split the order into a self-support list and a
 * generation-delivery list. A chain of coupon, free-postage threshold and postage requests
 * follows, and each step recomputes the shared amount fields (sum, money, postfee, total, temp)
 * and redraws the price labels. The address arrives from its own request or from the address
 * screens through onActivityResult and sets province, which setPostPrice reads at the moment it
 * runs. Confirming the pay dialog posts a PayPostDataBean to the endpoint that orderType selects
 * and passes the returned tid to MyUtils to start payment.
 */
package com.jalvitix.catshitstar.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jalvitix.catshitstar.BaseApplication;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.adapter.PayGoodsListAdapter;
import com.jalvitix.catshitstar.bean.AvailableCouponBean;
import com.jalvitix.catshitstar.bean.OrderSkuBean;
import com.jalvitix.catshitstar.bean.PayPostDataBean;
import com.jalvitix.catshitstar.bean.UserAddressDataBean;
import com.jalvitix.catshitstar.bean.request.DiscountInfo;
import com.jalvitix.catshitstar.bean.request.DiscountRequest;
import com.jalvitix.catshitstar.bean.request.OrderBalanceBean;
import com.jalvitix.catshitstar.customview.MyDialog;
import com.jalvitix.catshitstar.databinding.ActivityPayBinding;
import com.jalvitix.catshitstar.utils.AdvancedCountdownTimer;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.JsonUtil;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;
import com.jalvitix.catshitstar.utils.SizeUtils;
import com.jalvitix.catshitstar.utils.StatisticsManager;
import com.jalvitix.catshitstar.utils.ToastUtils;
import com.jalvitix.catshitstar.utils.UMengUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.functions.Action1;

/**
 * Implements the BaseActivity hooks setContent, getIntentData, initView and initNetData.
 * getIntentData writes to binding, so setContent must run before it.
 */
public class PayActivity extends BaseActivity {
    /**
     * Self-support items from the balance response. They feed selfTotal, the free-postage test,
     * the coupon request and the order's skuInfos, and their first entry names the product in the
     * pay event when the list is not empty.
     */
    private List<OrderSkuBean.PurchaseSkuListBean.SelfSupportListBean> selfList = new ArrayList<>();
    /**
     * Generation-delivery items from the balance response. When this list is not empty,
     * setPostPrice makes a second postage request and the screen shows a separate section for
     * these items.
     */
    private List<OrderSkuBean.PurchaseSkuListBean.SelfSupportListBean> otherList = new ArrayList<>();
    /**
     * Goods total from the "totalPrice" extra. It is the base of total and temp, the divisor in
     * the free-postage ratio, and the totalFee sent with the order.
     */
    double sum;
    /**
     * Read only to derive savedMoney.
     */
    private double price;
    /**
     * Registered in initView and passed to MyUtils.postWOrder; the install check in the pay dialog
     * uses BaseApplication.mWxApi instead.
     */
    private IWXAPI api;
    /**
     * Coupons gathered by getDicount; auto-selection reads its first entry.
     */
    List<AvailableCouponBean.AvailableBean> availableBeanList = new ArrayList<>();
    /**
     * sum plus postfee once postage is known; equal to sum until then.
     */
    double total;
    /**
     * Amount to pay: total minus money, raised to 0.01 whenever that difference is zero or
     * negative. It is sent as the order's payment and reported to onBeginPay.
     */
    double temp;
    /**
     * Passed unchanged to the coupon screen.
     */
    String skuIds;
    /**
     * Taken from the balance response and sent back with the order.
     */
    private String settleId;
    /**
     * Id of the applied coupon: null until one is chosen, empty after the user clears it.
     */
    String userCouponId;
    /**
     * Postage charged on the order. It is the sum of both postage replies, or 0 when postage is
     * free or no province is known.
     */
    double postfee = 0;
    /**
     * Fee from the postage request with argument "1". It is set to 0 when there are no
     * self-support items or they reach the free-postage threshold.
     */
    double firstPostFee = 0;
    /**
     * Threshold returned by getFreePostPrice; it stays 0 until that request answers.
     */
    double freePostPrice;
    /**
     * Sum of price × num over selfList, rebuilt on every balance response.
     */
    double selfTotal;
    /**
     * Reduction of the coupon currently applied; 0 when none is.
     */
    double money = 0;
    /**
     * oriPrice minus price, shown in the goods dialogs for orderType 3; for example 59.9 and 39.9
     * give 20.0.
     */
    private double savedMoney = 0.00;
    private String articleId;

    private String title;

    private String format;

    private String imgUrl;

    private String label;
    /**
     * Body of the balance request. It is reused to reload the goods after the coupon is cleared
     * and read for the one-buy flag; it may be null if the "bean" extra is absent.
     */
    private OrderBalanceBean orderBalanceBean;
    /**
     * Most recently opened goods-list dialog; each open replaces it.
     */
    private AlertDialog shareDialog;


    private double oriPrice = 0;
    private int index = 1;
    /**
     * Picks the order endpoint in getOrderInfo. Coupons are requested only for orderType 0, 4 and
     * 5.
     */
    int orderType = 0;//3 拼团  默认为0
    /**
     * Set from the order reply, then used by the payment calls and by onRestart.
     */
    private String tid = ""; //订单id
    /**
     * First part of the displayed address. It is null until an address arrives, and while it is
     * null the pay dialog refuses to place an order.
     */
    String province;
    /**
     * Payment method chosen in the dialog; both flags are cleared each time the dialog opens, so a
     * method must be picked again.
     */
    Boolean isAlpay = false;
    Boolean isWechat = false;
    /**
     * While true, the first available coupon is applied automatically; clearing the coupon turns
     * it off.
     */
    Boolean autoSelect = true;
    private AdvancedCountdownTimer timer;
    /**
     * This is cleared before an order request starts. It is set again only when no order id comes
     * back (the request was refused or failed), so the pay flow cannot start twice.
     */
    Boolean clickable = true;//控制按钮连点
    /**
     * An empty or null value sends a group order to createGroupBuy, any other value to
     * participate.
     */
    private String groupBuyId;// 拼团id（String类型）。不填为开团
    private String groupBuyPromotionId;// 拼团促销ID（String类型）
    /**
     * Sent as whetherCleanCart.
     */
    private Boolean isFromCart;

    /**
     * Set when payment goes down the isWechat path, so that onRestart leaves for a result screen.
     */
    private Boolean needClose = false;

    ActivityPayBinding binding;

    /**
     * Sets the data-binding layout and gives it this activity as its activity variable.
     */
    @Override
    public void setContent() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pay);
        binding.setActivity(this);
    }

    /**
     * Missing numeric extras default to 0. index defaults to 0 here even though the field starts
     * at 1.
     */
    @Override
    public void getIntentData() {
        Intent intent = getIntent();
        sum = intent.getDoubleExtra("totalPrice", 0);
        price = intent.getDoubleExtra("price", 0);
        oriPrice = intent.getDoubleExtra("originalPrice", 0);
        orderType = intent.getIntExtra("orderType", 0);
        index = intent.getIntExtra("index", 0);
        skuIds = intent.getStringExtra("skuIds");
        articleId = intent.getStringExtra("articleId");
        title = intent.getStringExtra("title");
        format = intent.getStringExtra("format");
        imgUrl = intent.getStringExtra("imgUrl");
        label = intent.getStringExtra("label");
        groupBuyId = intent.getStringExtra("groupBuyId");
        groupBuyPromotionId = intent.getStringExtra("groupBuyPromotionId");
        isFromCart = intent.getBooleanExtra("isFromCart", false);
        orderBalanceBean = (OrderBalanceBean) intent.getSerializableExtra("bean");

        // total starts as the bare goods total until postage is known.
        total = sum;
        // For example, originalPrice 99.0 and price 79.0 give savedMoney 20.0.
        savedMoney = MyUtils.sub(oriPrice, price);
        // An absent article id becomes "", which initPostOrderData uses for any item that has no
        // article id of its own.
        if (TextUtils.isEmpty(articleId)) {
            articleId = "";
        }
        // Uses binding, so setContent must already have run.
        if (orderType == 3) {
            binding.tvTitle.setText("确认拼团订单");
        }
    }

    @Override
    public void initView() {

        // Keeps the registered api for the isWechat payment call in getOrderInfo.
        api = MyUtils.regToWx(mContext);
        // Formats remaining milliseconds as minutes and seconds for the pay button label.
        final SimpleDateFormat form = new SimpleDateFormat("mm:ss");
        // 1000 * 60 * 15 = 900000 ms, the fifteen-minute window the label counts down from.
        String timeoutStr = form.format(1000 * 60 * 15);
        binding.payBottomButton.setText(timeoutStr + "  付款");
        // Ticks every 1000 ms. The countdown only changes the label text; the pay click handler
        // never reads it.
        timer = new AdvancedCountdownTimer(1000 * 60 * 15, 1000) {
            @Override
            public void onTick(long millisUntilFinished, int percent) {
                String timeoutStr = form.format(millisUntilFinished);
                binding.payBottomButton.setText(timeoutStr + "  付款");
            }

            @Override
            public void onFinish() {
                // At zero the label drops the time, but the button still responds to taps.
                binding.payBottomButton.setText("付款");
            }
        }.start();

    }

    @Override
    public void initNetData() {
        // Before any reply arrives, both price labels show sum and the coupon line shows money,
        // which is still 0.
        String priceStr = MyUtils.getPriceStrFromDouble(sum, true);
        binding.payTotalPrice.setText(priceStr);
        String payPric = MyUtils.getPriceStrFromDouble(sum, true);
        binding.payPayPrice.setText(payPric);
        binding.payCoupPrice.setText("- ¥ " + MyUtils.getPriceStrFromDouble(money, false));
        // With false, this first address load sets province without starting a postage request;
        // postage comes later through the goods, coupon and threshold chain.
        getUserAddress(false);
        // Starts the chain: balance, then coupons for orderType 0, 4 and 5, then the free-postage
        // threshold, then setPostPrice.
        getGoodsInfo(orderBalanceBean);

        binding.payBack.setOnClickListener(view -> onBackPressed());

        // Each tap builds a fresh dialog and clears the previous method choice.
        binding.payBottomButton.setOnClickListener(v -> {
            isAlpay = false;
            isWechat = false;
            //创建支付方式的dialog

            View dialogPay = LayoutInflater.from(PayActivity.this).inflate(R.layout.dialog_pay_method, null, false);
            final ImageView alpayBox = dialogPay.findViewById(R.id.pay_pay_mothod_alpay_box);
            final ImageView wechatBox = dialogPay.findViewById(R.id.pay_pay_mothod_wechat_box);
            final RelativeLayout alpayLayout = dialogPay.findViewById(R.id.alpay_select_layout);
            final RelativeLayout wechatLayout = dialogPay.findViewById(R.id.weChat_select_layout);
            final TextView okButton = dialogPay.findViewById(R.id.btn_ok);
            final MyDialog dialog = new MyDialog(PayActivity.this, 0, 0, dialogPay, R.style.dialog);

            // Choosing the isAlpay option needs no install check.
            alpayLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isAlpay = true;
                    isWechat = false;
                    alpayLayout.setBackgroundResource(R.drawable.bg_pay_method_grey);
                    wechatLayout.setBackgroundResource(R.drawable.bg_pay_method_white);
                    alpayBox.setBackgroundResource(R.drawable.ic_selected_order);
                    wechatBox.setBackgroundResource(R.drawable.ic_not_selected_order);
                    okButton.setBackgroundResource(R.drawable.pic_btn_bg_pink_g_44);
                }
            });

            wechatLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The install check uses BaseApplication.mWxApi; if the app is missing, the
                    // current choice and button look stay unchanged.
                    if (BaseApplication.mWxApi.isWXAppInstalled()) {
                        isAlpay = false;
                        isWechat = true;
                        alpayLayout.setBackgroundResource(R.drawable.bg_pay_method_white);
                        wechatLayout.setBackgroundResource(R.drawable.bg_pay_method_grey);
                        alpayBox.setBackgroundResource(R.drawable.ic_not_selected_order);
                        wechatBox.setBackgroundResource(R.drawable.ic_selected_order);
                        okButton.setBackgroundResource(R.drawable.pic_btn_bg_pink_g_44);
                    } else {
                        ToastUtils.showShort(mContext, "请安装最新版微信客户端哦");
                    }
                }
            });


            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The OK button does nothing but warn until a method is picked.
                    if (!isAlpay && !isWechat) {
                        ToastUtils.showShort(mContext, "请选择支付方式");
                        return;
                    }
                    // The dialog closes before the address check, so a missing address means
                    // reopening the dialog and choosing the method again.
                    dialog.dismiss();
                    if (province == null) {
                        Toast.makeText(PayActivity.this, "请填写地址", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The statistics event is recorded before the clickable check, so a tap
                    // blocked below is still counted.
                    if (orderType == 3) {
                        StatisticsManager.addEvent(mContext, "payGroup");
                    } else {
                        StatisticsManager.addEvent(mContext, "pay");
                    }
                    // A second confirm while an order request is pending is ignored;
                    // getOrderInfo's branches for a null reply set clickable back to true.
                    if (clickable) {
                        clickable = false;
                        getOrderInfo();//获取订单信息

                    }
                }
            });
            dialog.show();
        });

    }

    /*
     * 获取全局包邮金额  金额以上为免邮费
     */
    final void getFreePostPrice() {
        // Fetches the amount above which postage is free and compares the coupon-adjusted
        // self-support subtotal with it. Whenever a threshold comes back, it hands over to
        // setPostPrice for the final postage.
        HttpUtils.getObserveHeadHttpService(mContext).getFreePostPriceData()
                .compose(RxTransformerHelper.<Double>verifyBasicBusiness(this))
                .subscribe(freePrice -> {
                    // A null threshold leaves freePostPrice and the shown amounts as they are and
                    // skips setPostPrice.
                    if (freePrice != null) {

                        freePostPrice = freePrice;
                        // Reading the MyUtils helpers as named, this is selfTotal × (sum − money)
                        // ÷ sum, the coupon spread over the order by value. For example, selfTotal
                        // 80, sum 100 and money 20 give 64, which misses a threshold of 69.
                        if (MyUtils.div(MyUtils.multiplyDouble(selfTotal, MyUtils.sub(sum, money)), sum) >= freePostPrice) {
                            binding.payPostPriceSelf.setText("包邮");
                            // Shows zero-postage amounts at once; setPostPrice below may replace
                            // them when its postage replies arrive.
                            postfee = 0;

                            total = ArithUtil.add(sum, postfee);
                            temp = ArithUtil.sub(total, money);
                            // The 0.01 floor keeps the payment positive when the coupon covers
                            // everything; for example, total 30 and money 35 give −5, which is
                            // shown as 0.01.
                            if (temp <= 0) {
                                temp = 0.01;
                            }
                            binding.payPayPrice.setText(MyUtils.getPriceStrFromDouble(temp, true));
                            setPostPrice(province);
                        } else {
                            setPostPrice(province);
                        }
                    }
                });
    }


    /**
     * Opens customer service for a logged-in user, otherwise the login screen with a bottom-in
     * animation.
     */
    public void customService(View view) {
        if (MyUtils.isLogin(this)) {
            MyUtils.openCusSer(mContext);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            overridePendingTransition(R.anim.act_bottom_in, 0);
        }
    }


    /**
     * Loads the default address. With refreshPostPrice true, postage is recomputed once province
     * is set; the initial call passes false.
     */
    private void getUserAddress(boolean refreshPostPrice) {
        HttpUtils.getObserveHeadHttpService(this).getDefaultShippingAddressByUserId()
                .compose(RxTransformerHelper.<UserAddressDataBean>verifyBasicBusiness(this))
                .subscribe(bean -> {
                    // With no default address, the add-address entry is shown and the create
                    // screen opens at once under request code 1. The same entry opens it again on
                    // tap, and onActivityResult handles the result.
                    if (bean == null) {
                        binding.payNewAddressLayout.setVisibility(View.VISIBLE);
                        binding.payAddressLayout.setVisibility(View.GONE);
                        binding.payNewAddressLayout.setOnClickListener(view -> {
                                    Intent intent2 = new Intent(PayActivity.this, CreateAddressActivity.class);
                                    intent2.putExtra("acquiescence", true);
                                    startActivityForResult(intent2, 1);
                                }
                        );
                        ToastUtils.showShort(mContext, "请先添加一个收货地址");
                        Intent intent = new Intent(PayActivity.this, CreateAddressActivity.class);
                        intent.putExtra("acquiescence", true);
                        startActivityForResult(intent, 1);
                    } else {
                        binding.payNewAddressLayout.setVisibility(View.GONE);
                        binding.payAddressLayout.setVisibility(View.VISIBLE);
                        // Only an address flagged acquiescence fills the fields and province; any
                        // other address shows the block with its earlier text.
                        if (bean.isAcquiescence()) {
                            binding.payAddressName.setText(bean.getConsigneeName());
                            binding.payAddressPhone.setText(bean.getMobileNo());
                            province = bean.getProvince();
                            // initPostOrderData splits this space-joined province, city, district
                            // and detail text back into its parts.
                            binding.payAddressAddress.setText(province + " " + bean.getCity() + " " + bean.getDistrict() + " " + bean.getAddress());
                            if (refreshPostPrice) {
                                setPostPrice(province);
                            }

                        }
                    }
                    // Set in both cases. Request code 2 lets onActivityResult tell a picked
                    // address (result 2) from a request to reload the default (result 3).
                    binding.payAddressLayout.setOnClickListener(view -> {
                        Intent intent2 = new Intent(PayActivity.this, AddressManagerActivity.class);
                        intent2.putExtra("SELECT", true);
                        startActivityForResult(intent2, 2);
                    });
                });
    }

    /**
     * Works out postfee, total and temp for the given province and redraws the postage and pay
     * labels.
     */
    private void setPostPrice(String province) {
        // With no province, postage is 0 and the self label reads "+ ¥ 0.0", because a double 0
        // concatenates as 0.0.
        if (TextUtils.isEmpty(province)) {
            postfee = 0;
            total = ArithUtil.add(sum, postfee);
            temp = ArithUtil.sub(total, money);
            if (temp <= 0) {
                temp = 0.01;
            }
            binding.payPostPriceSelf.setText("+ ¥ " + postfee);
            binding.payPayPrice.setText(MyUtils.getPriceStrFromDouble(temp, true));
        } else {
            // First postage request, with argument "1"; its fee is tied to the self label.
            HttpUtils.getObserveHeadHttpService(mContext).getPostPriceData(province, "1")
                    .compose(RxTransformerHelper.<Double>verifyBasicBusiness(PayActivity.this))
                    .subscribe(d -> {
                        firstPostFee = d;
                        // The self part ships free when there are no self-support items or the
                        // coupon-adjusted subtotal reaches freePostPrice.
                        if (selfList.size() < 1 || MyUtils.div(MyUtils.multiplyDouble(selfTotal, MyUtils.sub(sum, money)), sum) >= freePostPrice) {
                            firstPostFee = 0;
                            binding.payPostPriceSelf.setText("包邮");
                        }
                        if (selfList.size() < 1) {
                            binding.payFreePostLayoutSelf.setVisibility(View.GONE);
                        }
                        // Generation-delivery items need a second request with argument "2", and
                        // the final amounts for this case are set only in its callback.
                        if (otherList.size() > 0) {
                            binding.payFreePostLayoutOther.setVisibility(View.VISIBLE);
                            //邮费相加

                            HttpUtils.getObserveHeadHttpService(mContext).getPostPriceData(province, "2")
                                    .compose(RxTransformerHelper.<Double>verifyBasicBusiness(mContext))
                                    .subscribe(new Action1<Double>() {
                                        @Override
                                        public void call(Double aDouble) {
                                            // For example, firstPostFee 10 and a second fee of 8
                                            // give postfee 18 and total sum + 18.
                                            postfee = firstPostFee + aDouble;
                                            // A positive second fee shows the remote-area note and
                                            // is charged whatever the threshold says; only the
                                            // self fee can have been waived.
                                            if (aDouble > 0) {
                                                binding.tvMoreFee.setVisibility(View.VISIBLE);
                                                binding.tvMoreFee.setText("注：由于新疆，西藏属于偏远地区，需要额外支付邮费 " +
                                                        MyUtils.getPriceStrFromDouble(aDouble, false) + " 元");

                                                total = ArithUtil.add(sum, postfee);
                                                if (firstPostFee == 0) {
                                                    binding.payPostPriceSelf.setText("包邮");
                                                } else {
                                                    binding.payPostPriceSelf.setText("+ ¥ " + MyUtils.getPriceStrFromDouble(firstPostFee, false));
                                                }

                                                binding.payPostPriceOther.setText("+ ¥ " + MyUtils.getPriceStrFromDouble(aDouble, false));
                                            } else {
                                                binding.tvMoreFee.setVisibility(View.GONE);
                                                // With no positive second fee, the threshold
                                                // decides: below it postfee is charged on top of
                                                // sum, at or above it postage drops to 0 and total
                                                // falls back to sum.
                                                if (MyUtils.div(MyUtils.multiplyDouble(selfTotal, MyUtils.sub(sum, money)), sum) < freePostPrice) {
                                                    total = ArithUtil.add(sum, postfee);

                                                    if (postfee == 0) {
                                                        binding.payPostPriceSelf.setText("包邮");
                                                        binding.payPostPriceOther.setText("包邮");
                                                    } else {
                                                        binding.payPostPriceSelf.setText("+ ¥ " + MyUtils.getPriceStrFromDouble(postfee, false));
                                                        binding.payPostPriceOther.setText("包邮");
                                                    }
                                                } else {
                                                    postfee = 0;
                                                    total = sum;
                                                    binding.payPostPriceSelf.setText("包邮");
                                                    binding.payPostPriceOther.setText("包邮");
                                                }
                                            }

                                            // Tail shared by both branches: pay amount is total
                                            // minus coupon, floored at 0.01.
                                            temp = ArithUtil.sub(total, money);
                                            if (temp <= 0) {
                                                temp = 0.01;
                                            }
                                            binding.payPayPrice.setText(MyUtils.getPriceStrFromDouble(temp, true));
                                        }
                                    });

                        } else {
                            // Self-support only: postfee is just firstPostFee, which is already 0
                            // when the threshold was met.
                            binding.payFreePostLayoutOther.setVisibility(View.GONE);
                            postfee = firstPostFee;
                            if (MyUtils.div(MyUtils.multiplyDouble(selfTotal, MyUtils.sub(sum, money)), sum) < freePostPrice) {
                                total = ArithUtil.add(sum, postfee);
                                if (postfee == 0) {
                                    binding.payPostPriceSelf.setText("包邮");
                                } else {
                                    binding.payPostPriceSelf.setText("+ ¥ " + MyUtils.getPriceStrFromDouble(firstPostFee, false));
                                }
                            } else {
                                postfee = 0;
                                total = sum;
                                binding.payPostPriceSelf.setText("包邮");
                            }
                            // Same pay-amount rule as above: total minus money, floored at 0.01.
                            temp = ArithUtil.sub(total, money);
                            if (temp <= 0) {
                                temp = 0.01;
                            }
                            binding.payPayPrice.setText(MyUtils.getPriceStrFromDouble(temp, true));
                        }
                    });
        }

    }

    /**
     * Sends the balance request, refills selfList and otherList, draws each group as a single
     * inline list or a thumbnail row, and totals the self-support goods. It then either queries
     * coupons or goes straight to postage.
     */
    private void getGoodsInfo(final OrderBalanceBean bean) {
        HttpUtils.getObserveHeadHttpService(mContext)
                .balanceOrder(bean)
                .compose(RxTransformerHelper.<OrderSkuBean>verifyBasicBusiness(mContext))
                .subscribe(new Action1<OrderSkuBean>() {
                    @Override
                    public void call(OrderSkuBean bean) {
                        // Reset so the loop sums only this response; the method runs again after a
                        // coupon is cleared.
                        selfTotal = 0;

                        // settleId is replaced on every response and sent with the order.
                        settleId = bean.getSettleId();
                        // The lists are cleared and refilled in place, so the adapters and dialogs
                        // built from them see the new items.
                        selfList.clear();
                        otherList.clear();
                        selfList.addAll(bean.getPurchaseSkuList().getSelfSupportList());
                        otherList.addAll(bean.getPurchaseSkuList().getGenerationDeliveryList());
                        if (selfList != null && selfList.size() > 0) {
                            binding.tvSelfTitle.setVisibility(View.VISIBLE);
                            binding.ivDividerSelf.setVisibility(View.VISIBLE);
                            // More than one item shows a thumbnail row with a unit count that
                            // opens the full list in a bottom dialog; a single item shows the
                            // inline list.
                            if (selfList.size() > 1) {
                                binding.shoppingCartValidGoodsLv.setVisibility(View.GONE);
                                binding.llMultiGoods.setVisibility(View.VISIBLE);
                                binding.llMultiGoods.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialog);
                                        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_mutil_goods, null, false);
                                        ListView listView = view.findViewById(R.id.lv_multi_goods);
                                        TextView tv = (TextView) view.findViewById(R.id.tv_title);
                                        PayGoodsListAdapter mAdapter = new PayGoodsListAdapter(mContext);
                                        if (orderType == 3) {
                                            // Group orders pass savedMoney to the adapter; other
                                            // orders pass 0.
                                            mAdapter.setmDate(selfList, true, savedMoney);
                                        } else {
                                            mAdapter.setmDate(selfList, false, 0);
                                        }

                                        listView.setAdapter(mAdapter);
                                        tv.setText("猫屎星球");
                                        builder.setView(view);
                                        shareDialog = builder.create();
                                        shareDialog.show();
                                        // Gravity, animation and width are set on the dialog's
                                        // window after show().
                                        Window window = shareDialog.getWindow();
                                        window.setGravity(Gravity.BOTTOM);
                                        window.setWindowAnimations(R.style.ShareDialog);
                                        Display d = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
                                        WindowManager.LayoutParams p = shareDialog.getWindow().getAttributes();  //获取对话框当前的参数值
                                        p.width = d.getWidth(); //宽度设置为屏幕宽度
                                        shareDialog.getWindow().setAttributes(p);     //设置生效
                                    }
                                });
                                // Thumbnails are 75 dp squares with a 10 dp end margin.
                                int size = SizeUtils.dip2px(mContext, 75);
                                binding.llContainerGoods.removeAllViews();
                                int itemCount = 0;
                                for (int i = 0; i < selfList.size(); i++) {
                                    int num = selfList.get(i).getNum();
                                    double singlePrice = selfList.get(i).getPrice();
                                    // For example, 2 × 12.5 plus 1 × 30 gives a selfTotal of 55.
                                    selfTotal = MyUtils.add(selfTotal, MyUtils.multiply(singlePrice, num));
                                    itemCount += num;
                                    String path = selfList.get(i).getPicPath();
                                    ShapedImageView iamgView = new ShapedImageView(mContext);
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                                    params.setMarginEnd(SizeUtils.dip2px(mContext, 10));
                                    iamgView.setLayoutParams(params);
                                    iamgView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                    iamgView.setBackgroundColor(getResources().getColor(R.color.sku_bg_type2));
                                    iamgView.setShapeMode(1);
                                    iamgView.setShapeRadius(SizeUtils.dip2px(mContext, 4));
                                    Glide.with(mContext).load(path).into(iamgView);
                                    binding.llContainerGoods.addView(iamgView);
                                }
                                // Counts units rather than lines: quantities 2 and 1 show 共 3 件.
                                binding.tvItemCount.setText("共 " + itemCount + " 件");
                            } else {
                                // A single item still adds to selfTotal; for example, 19.9 × 3
                                // gives 59.7.
                                int num = selfList.get(0).getNum();
                                double singlePrice = selfList.get(0).getPrice();
                                selfTotal = MyUtils.add(selfTotal, MyUtils.multiply(singlePrice, num));
                                binding.shoppingCartValidGoodsLv.setVisibility(View.VISIBLE);
                                binding.llMultiGoods.setVisibility(View.GONE);
                                PayGoodsListAdapter mAdapter = new PayGoodsListAdapter(PayActivity.this);
                                mAdapter.setmDate(selfList, false, 0);

                                binding.shoppingCartValidGoodsLv.setAdapter(mAdapter);
                            }
                        } else {
                            binding.tvSelfTitle.setVisibility(View.GONE);
                            binding.ivDividerSelf.setVisibility(View.GONE);
                            binding.shoppingCartValidGoodsLv.setVisibility(View.GONE);
                            binding.llMultiGoods.setVisibility(View.GONE);
                            selfTotal = 0;
                        }
                        // Generation-delivery items never add to selfTotal, so only self-support
                        // goods count toward free postage.
                        if (otherList != null && otherList.size() > 0) {
                            binding.tvDivider.setVisibility(View.VISIBLE);
                            binding.tvOrderTitle.setVisibility(View.VISIBLE);
                            binding.ivDividerOther.setVisibility(View.VISIBLE);
                            if (otherList.size() > 1) {
                                binding.lvOrderSku.setVisibility(View.GONE);
                                binding.llMultiGoodsOrder.setVisibility(View.VISIBLE);
                                binding.llMultiGoodsOrder.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialog);
                                        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_mutil_goods, null, false);
                                        ListView listView = view.findViewById(R.id.lv_multi_goods);
                                        TextView tv = (TextView) view.findViewById(R.id.tv_title);
                                        PayGoodsListAdapter mAdapter = new PayGoodsListAdapter(mContext);
                                        if (orderType == 3) {
                                            mAdapter.setmDate(otherList, true, savedMoney);
                                        } else {
                                            mAdapter.setmDate(otherList, false, 0);
                                        }
                                        listView.setAdapter(mAdapter);
                                        tv.setText("合作商家");
                                        builder.setView(view);
                                        shareDialog = builder.create();
                                        shareDialog.show();
                                        Window window = shareDialog.getWindow();
                                        window.setGravity(Gravity.BOTTOM);
                                        window.setWindowAnimations(R.style.ShareDialog);
                                        Display d = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
                                        WindowManager.LayoutParams p = shareDialog.getWindow().getAttributes();  //获取对话框当前的参数值
                                        p.width = d.getWidth(); //宽度设置为屏幕宽度
                                        shareDialog.getWindow().setAttributes(p);     //设置生效
                                    }
                                });
                                // Same thumbnail layout as the self-support row.
                                int size = SizeUtils.dip2px(mContext, 75);
                                binding.llContainerGoodsOrther.removeAllViews();
                                int itemCountOrder = 0;
                                for (int i = 0; i < otherList.size(); i++) {
                                    String path = otherList.get(i).getPicPath();
                                    itemCountOrder += otherList.get(i).getNum();
                                    ShapedImageView iamgView = new ShapedImageView(mContext);
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                                    params.setMarginEnd(SizeUtils.dip2px(mContext, 10));
                                    iamgView.setLayoutParams(params);
                                    iamgView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                    iamgView.setBackgroundColor(getResources().getColor(R.color.sku_bg_type2));
                                    iamgView.setShapeMode(1);
                                    iamgView.setShapeRadius(SizeUtils.dip2px(mContext, 4));
                                    Glide.with(mContext).load(path).into(iamgView);
                                    binding.llContainerGoodsOrther.addView(iamgView);
                                }
                                binding.tvItemCountOrther.setText("共 " + itemCountOrder + " 件");
                            } else {
                                binding.lvOrderSku.setVisibility(View.VISIBLE);
                                binding.llMultiGoodsOrder.setVisibility(View.GONE);
                                PayGoodsListAdapter mAdapter1 = new PayGoodsListAdapter(PayActivity.this);
                                mAdapter1.setmDate(otherList, false, 0);
                                binding.lvOrderSku.setAdapter(mAdapter1);
                            }
                        } else {
                            binding.tvDivider.setVisibility(View.GONE);
                            binding.tvOrderTitle.setVisibility(View.GONE);
                            binding.ivDividerOther.setVisibility(View.GONE);
                            binding.lvOrderSku.setVisibility(View.GONE);
                            binding.llMultiGoodsOrder.setVisibility(View.GONE);
                        }

                        // Coupons apply only to orderType 0, 4 and 5. The request lists every item
                        // of both groups by skuId and num.
                        if (orderType == 0 || orderType == 5 || orderType == 4) {
                            final List<DiscountRequest> list = new ArrayList<>();
                            for (OrderSkuBean.PurchaseSkuListBean.SelfSupportListBean skuBean : selfList) {
                                DiscountRequest request = new DiscountRequest();
                                request.skuId = skuBean.getSkuId();
                                request.num = skuBean.getNum();
                                list.add(request);
                            }

                            for (OrderSkuBean.PurchaseSkuListBean.SelfSupportListBean skuBean : otherList) {
                                DiscountRequest request = new DiscountRequest();
                                request.skuId = skuBean.getSkuId();
                                request.num = skuBean.getNum();
                                list.add(request);
                            }
                            getDicount(list);
                        } else {
                            // Other types skip coupons and getFreePostPrice. Postage is requested
                            // only when generation-delivery items exist; otherwise postfee is set
                            // to 0 without touching total or temp.
                            binding.cciDiscount.setSubtitle(R.color.black_666666, "该商品暂不支持使用优惠券");
                            money = 0;
                            if (otherList.size() > 0) {
                                setPostPrice(province);
                            } else {
                                postfee = 0;
                            }
                        }

                    }
                });
    }

    /**
     * Fetches the coupons usable for the listed items. onNext wires the coupon row and may apply a
     * coupon, and onCompleted moves on to the postage steps.
     */
    private void getDicount(final List<DiscountRequest> list) {
        HttpUtils.
                getObserveHeadHttpService(this).getUserTradeCouponBean(list)
                .compose(RxTransformerHelper.<AvailableCouponBean>verifyBasicBusiness(mContext)).subscribe(new Subscriber<AvailableCouponBean>() {
            @Override
            public void onCompleted() {
                // This runs after the coupon result, so the free-postage check uses the final
                // money value; a failed query completes with no result and still gets here.
                getFreePostPrice();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(AvailableCouponBean availableCouponBean) {
                // The request list and skuIds go to the coupon screen, and its choice comes back
                // under request code 6.
                binding.cciDiscount.setOnClickListener(view -> {
                    Intent intent = new Intent(mContext, NewDiscountActivity.class);
                    intent.putExtra("flag", 1);
                    intent.putExtra("skuIds", skuIds);
                    intent.putExtra("request", (Serializable) list);
                    startActivityForResult(intent, 6);
                });
                if (availableCouponBean != null) {
                    List<AvailableCouponBean.AvailableBean> availableCouponBeen = availableCouponBean.getAvailable();
                    // An empty list only changes the subtitle and leaves money as it was.
                    if (availableCouponBeen.size() == 0) {
                        binding.cciDiscount.setSubtitle(R.color.black_666666, "无可用优惠券");
                    } else {
                        AvailableCouponBean.AvailableBean bean = null;
                        // New coupons are added to availableBeanList, and its first entry is the
                        // one considered for auto-selection.
                        availableBeanList.addAll(availableCouponBeen);
                        bean = availableBeanList.get(0);

                        if (autoSelect) {
                            userCouponId = bean.getId();
                            money = bean.getRealReduction();
                            binding.payCoupPrice.setText("- ¥ " + MyUtils.getPriceStrFromDouble(money, false));
                            // temp is based on the current total here; the getFreePostPrice call
                            // from onCompleted may recompute it once postage is settled.
                            temp = ArithUtil.sub(total, money);
                            if (temp <= 0) {
                                temp = 0.01;
                            }
                            binding.cciDiscount.setSubtitle(R.color.pink_fc5a6d, bean.getTitle());
                            binding.payPayPrice.setText(MyUtils.getPriceStrFromDouble(temp, true));
                        } else {
                            binding.cciDiscount.setSubtitle(R.color.pink_fc5a6d, "有可用优惠券");
                        }

                    }
                }
            }
        });


    }

    /**
     * Handles three returns: address reload (2, 3), a new or picked address (1, 1 or 2, 2), and a
     * coupon choice (6, RESULT_OK).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 3 from the address manager reloads the default address, and true makes it
        // recompute postage.
        if (requestCode == 2 && resultCode == 3) {
            getUserAddress(true);
        } else if ((requestCode == 1 && resultCode == 1) || (requestCode == 2 && resultCode == 2)) {
            binding.payNewAddressLayout.setVisibility(View.GONE);
            binding.payAddressLayout.setVisibility(View.VISIBLE);
            String name = data.getStringExtra("name");
            String phone = data.getStringExtra("phone");
            String address = data.getStringExtra("address");
            // province is the first whitespace-separated token; for example, "A B C D" gives "A".
            province = address.split("\\s+")[0].trim();
            // The default-address tag is shown unless the returned flag is false.
            boolean b = data.getBooleanExtra("acquiescence", true);
            if (b) {
                binding.tvDefaultAddress.setVisibility(View.VISIBLE);
            } else {
                binding.tvDefaultAddress.setVisibility(View.GONE);
            }
            // Postage is recomputed from the new province before the text views are filled; the
            // postage code does not read those views.
            setPostPrice(province);
            binding.payAddressName.setText(name);
            binding.payAddressPhone.setText(phone);
            binding.payAddressAddress.setText(address);
        }
        // A non-empty "datas" JSON applies the chosen coupon; an empty one clears it.
        if (requestCode == 6 && resultCode == RESULT_OK) {
            String datas = data.getStringExtra("datas");
            if (!TextUtils.isEmpty(datas)) {
                DiscountInfo discountInfo = JsonUtil.fromJsonString(datas, DiscountInfo.class);
                // A null parse result leaves the current coupon in place and skips the postage
                // refresh.
                if (discountInfo == null) {
                    return;
                }
                userCouponId = discountInfo.getId();
                money = discountInfo.getRealReduction();
                binding.payCoupPrice.setText("- ¥ " + MyUtils.getPriceStrFromDouble(money, false));
                temp = ArithUtil.sub(total, money);
                if (temp <= 0) {
                    temp = 0.01;
                }
                binding.cciDiscount.setSubtitle(R.color.pink_fc5a6d, String.format("%s", discountInfo.getTitle()));
                binding.payPayPrice.setText(MyUtils.getPriceStrFromDouble(temp, true));
                // Re-runs the threshold check, because money changes the coupon-adjusted subtotal.
                getFreePostPrice();
            } else {
                // Clearing the coupon turns off auto-selection and reloads the goods and coupons,
                // which recomputes every amount; the chosen address stays.
                userCouponId = "";
                // Stops the reload below from applying the first coupon again.
                autoSelect = false;
                money = 0;
                binding.payCoupPrice.setText("- ¥ " + MyUtils.getPriceStrFromDouble(money, false));
                getGoodsInfo(orderBalanceBean);
            }
        }
    }


    /**
     * Builds the order JSON from the current state and posts it to the endpoint chosen by
     * orderType. On a non-null order id it records tid, logs the pay event and starts the chosen
     * payment; on null it releases clickable.
     */
    final void getOrderInfo() {
        PayPostDataBean addressBean = new PayPostDataBean();
        // Fills the bean in place from the current fields and text views.
        initPostOrderData(addressBean);

        Gson gson = new Gson();
        String jsonStr = gson.toJson(addressBean);

        // Sent as a UTF-8 JSON request body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        // orderType 1 uses getTipOrderData, 0, 4 and 5 use getOrderData, 2 uses getSecOrderData
        // and 3 uses the group calls; any other value sends no request.
        if (orderType == 1) {
            HttpUtils.getObserveHeadHttpService(PayActivity.this).getTipOrderData(body)
                    .compose(RxTransformerHelper.<String>verifyBasicBusiness(PayActivity.this))
                    .defaultIfEmpty(null)
                    .subscribe(t -> {
                        if (t != null) {
                            tid = t;
                            String productName;
                            // The product name is "title - format" of the first self-support item,
                            // or else of the first generation-delivery item; at least one item
                            // must exist.
                            if (selfList.size() > 0) {
                                productName = selfList.get(0).getTitle() + " - " + selfList.get(0)
                                        .getFormat();
                            } else {
                                productName = otherList.get(0).getTitle() + " - " + otherList.get(0)
                                        .getFormat();
                            }
                            // temp, the amount to pay, is reported as a string.
                            UMengUtils.onBeginPay(mContext, BaseApplication.userID, tid, productName, String.valueOf(temp));
                            if (isAlpay) {
                                MyUtils.postAOrder(tid, PayActivity.this, false);
                            } else if (isWechat) {
                                // Set before the call, so that coming back to this screen runs the
                                // onRestart routing.
                                needClose = true;
                                MyUtils.postWOrder(tid, api, PayActivity.this);
                            }
                            // Only this branch clears the method flags after starting payment.
                            isAlpay = false;
                            isWechat = false;
                        } else {
                            clickable = true;
                        }
                    });
        } else if (orderType == 0 || orderType == 5 || orderType == 4) {
            HttpUtils.getObserveHeadHttpService(PayActivity.this).getOrderData(body)
                    .compose(RxTransformerHelper.<String>verifyBasicBusiness(PayActivity.this))
                    .defaultIfEmpty(null)
                    .subscribe(s -> {
                        if (s != null) {
                            tid = s;
                            String productName;
                            if (selfList.size() > 0) {
                                productName = selfList.get(0).getTitle() + " - " + selfList.get(0).getFormat();
                            } else {
                                productName = otherList.get(0).getTitle() + " - " + otherList.get(0).getFormat();
                            }
                            UMengUtils.onBeginPay(mContext, BaseApplication.userID, tid, productName, String.valueOf(temp));
                            if (isAlpay) {
                                MyUtils.postAOrder(tid, PayActivity.this, false);
                            } else if (isWechat) {
                                needClose = true;
                                MyUtils.postWOrder(tid, api, PayActivity.this);
                            }
                        } else {
                            clickable = true;
                        }
                    });
        } else if (orderType == 2) {
            HttpUtils.getObserveHeadHttpService(PayActivity.this).getSecOrderData(body)
                    .compose(RxTransformerHelper.<String>verifyBasicBusiness(PayActivity.this))
                    .defaultIfEmpty(null)
                    .subscribe(s -> {
                        if (s != null) {
                            tid = s;
                            String productName;
                            if (selfList.size() > 0) {
                                productName = selfList.get(0).getTitle() + " - " + selfList.get(0)
                                        .getFormat();
                            } else {
                                productName = otherList.get(0).getTitle() + " - " + otherList.get(0)
                                        .getFormat();
                            }
                            UMengUtils.onBeginPay(mContext, BaseApplication.userID, tid, productName, String.valueOf(temp));
                            if (isAlpay) {
                                MyUtils.postAOrder(tid, PayActivity.this, false);
                            } else if (isWechat) {
                                needClose = true;
                                MyUtils.postWOrder(tid, api, PayActivity.this);
                            }
                        } else {
                            clickable = true;
                        }
                    });
        } else if (orderType == 3) {
            // With no group id a new group is created; otherwise the order joins the given group.
            // Both group paths use postAOrderGroup for the isAlpay option.
            if (TextUtils.isEmpty(groupBuyId)) {
                HttpUtils.getObserveHeadHttpService(PayActivity.this).createGroupBuy(body)
                        .compose(RxTransformerHelper.<String>verifyBasicBusiness(PayActivity.this))
                        .defaultIfEmpty(null)
                        .subscribe(s -> {
                            if (s != null) {
                                tid = s;
                                String productName;
                                if (selfList.size() > 0) {
                                    productName = selfList.get(0).getTitle() + " - " + selfList.get(0)
                                            .getFormat();
                                } else {
                                    productName = otherList.get(0).getTitle() + " - " + otherList.get(0)
                                            .getFormat();
                                }
                                UMengUtils.onBeginPay(mContext, BaseApplication.userID, tid, productName, String.valueOf(temp));
                                if (isAlpay) {
                                    MyUtils.postAOrderGroup(tid, PayActivity.this);
                                } else if (isWechat) {
                                    needClose = true;
                                    MyUtils.postWOrder(tid, api, PayActivity.this);
                                }
                            } else {
                                clickable = true;
                            }
                        });
            } else {
                HttpUtils.getObserveHeadHttpService(PayActivity.this).participate(body)
                        .compose(RxTransformerHelper.<String>verifyBasicBusiness(PayActivity.this))
                        .defaultIfEmpty(null)
                        .subscribe(s -> {
                            if (s != null) {
                                tid = s;
                                String productName;
                                if (selfList.size() > 0) {
                                    productName = selfList.get(0).getTitle() + " - " + selfList.get(0)
                                            .getFormat();
                                } else {
                                    productName = otherList.get(0).getTitle() + " - " + otherList.get(0)
                                            .getFormat();
                                }
                                UMengUtils.onBeginPay(mContext, BaseApplication.userID, tid, productName, String.valueOf(temp));
                                if (isAlpay) {
                                    MyUtils.postAOrderGroup(tid, PayActivity.this);
                                } else if (isWechat) {
                                    needClose = true;
                                    MyUtils.postWOrder(tid, api, PayActivity.this);
                                }
                            } else {
                                clickable = true;
                            }
                        });
            }
        }
    }


    /**
     * Adds and subtracts doubles through BigDecimal values built from Double.toString, so each
     * operand keeps its shortest decimal form; add(0.1, 0.2) returns 0.3, not 0.30000000000000004.
     */
    static class ArithUtil {

        public static double add(double v1, double v2) {
            BigDecimal b1 = new BigDecimal(Double.toString(v1));
            BigDecimal b2 = new BigDecimal(Double.toString(v2));
            return b1.add(b2).doubleValue();
        }

        /**
         * 相减
         */
        public static double sub(double v1, double v2) {
            // sub(100.0, 99.99) returns 0.01, where plain double subtraction gives
            // 0.010000000000005116.
            BigDecimal b1 = new BigDecimal(Double.toString(v1));
            BigDecimal b2 = new BigDecimal(Double.toString(v2));
            return b1.subtract(b2).doubleValue();
        }

    }

    /**
     * Runs when the user returns to this activity; it leaves for a result screen only when
     * needClose was set by the isWechat path.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (needClose) {
            if (orderType == 3) {
                // Group orders ask the server for the payment result with tid and "WeixPay".
                // "success" opens the group detail; any other reply opens the order detail marked
                // as a group order.
                HttpUtils.getObserveHeadHttpService(mContext).postWeResultData(tid, "WeixPay")
                        .compose(RxTransformerHelper.<String>verifyBasicBusiness(mContext))
                        .subscribe(s -> {
                            if (s.equals("success")) {
                                Intent intent = new Intent(mContext, GroupDetailActivity.class);
                                intent.putExtra("tid", tid);
                                startActivity(intent);
                                finish();
                            } else {
                                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                                intent.putExtra("tid", tid);
                                intent.putExtra("is_aliPay", false);
                                intent.putExtra("is_group_order", true);
                                startActivity(intent);
                                finish();
                            }
                        });
            } else {
                // Non-group orders go straight to the order detail without a result check.
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                intent.putExtra("tid", tid);
                intent.putExtra("is_aliPay", false);
                intent.putExtra("is_group_order", false);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * Copies amounts, receiver, remark, group ids and items into the given bean and returns the
     * same bean.
     */
    private PayPostDataBean initPostOrderData(PayPostDataBean addressBean) {

        // With no coupon and no postage, the payment is the bare goods total, replacing any
        // earlier value of temp.
        if (money == 0 && postfee == 0) {
            temp = sum;
        }

        // hasPostFee is set to true exactly when postfee is 0.
        if (postfee == 0) {
            addressBean.setHasPostFee(true);
        } else {
            addressBean.setHasPostFee(false);
        }

        addressBean.setSettleId(settleId);

        addressBean.setPayment(temp);

        addressBean.setPostFee(postfee);

        // totalFee is the goods total before postage and coupon.
        addressBean.setTotalFee(sum);
        addressBean.setUserCouponId(userCouponId);
        // Receiver fields come from the displayed text, so they hold whatever the address block
        // currently shows.
        addressBean.setReceiverName(binding.payAddressName.getText().toString());
        addressBean.setReceiverMobile(binding.payAddressPhone.getText().toString());
        // Appending "" turns the Editable into a String; an empty box gives "".
        addressBean.setUserRemark(binding.etRemarks.getEditableText() + "");
        addressBean.setGroupBuyId(groupBuyId);
        addressBean.setGroupBuyPromotionId(groupBuyPromotionId);
        addressBean.setWhetherCleanCart(isFromCart);
        // A null balance bean counts as not one-buy.
        addressBean.setFromOneBuy(orderBalanceBean == null ? false : orderBalanceBean.isFromOneBuy());
        String addressAll = binding.payAddressAddress.getText().toString();
        // The address text is split on single spaces into at most four parts in the order built
        // by the address display: province, city, district, detail (which keeps its own spaces).
        String[] splitAddress = addressAll.split(" ", 4);
        String addProvince = splitAddress[0].trim();
        String addCity = splitAddress[1].trim();
        String addDistrict = splitAddress[2].trim();
        String addDetail = splitAddress[3].trim();
        addressBean.setReceiverProvince(addProvince);
        addressBean.setReceiverCity(addCity);
        addressBean.setReceiverDistrict(addDistrict);
        addressBean.setReceiverAddress(addDetail);
        List<PayPostDataBean.SkuInfosBean> skuInfos = new ArrayList<>();


        for (int i = 0; i < selfList.size(); i++) {

            PayPostDataBean.SkuInfosBean skuInfosBean = new PayPostDataBean.SkuInfosBean();

            // Falls back to the screen-level articleId, which is "" when the extra was absent.
            String id = selfList.get(i).getArticleId();
            if (TextUtils.isEmpty(id)) {
                id = articleId;
            }
            // The sku id must be a decimal string that fits a long, or parseLong throws
            // NumberFormatException.
            skuInfosBean.setSkuId(Long.parseLong(selfList.get(i).getSkuId()));
            skuInfosBean.setNum(selfList.get(i).getNum());
            skuInfosBean.setArticleId(id);
            // The cart id for each item is its own entry in the comma-separated skuIds: its sku id.
            skuInfosBean.setCartsId(Long.parseLong(selfList.get(i).getSkuId()));

            skuInfos.add(skuInfosBean);
        }
        for (int i = 0; i < otherList.size(); i++) {

            PayPostDataBean.SkuInfosBean skuInfosBean = new PayPostDataBean.SkuInfosBean();
            // Same article-id fallback as for self-support items.
            String id = otherList.get(i).getArticleId();
            if (TextUtils.isEmpty(id)) {
                id = articleId;
            }
            skuInfosBean.setSkuId(Long.parseLong(otherList.get(i).getSkuId()));
            skuInfosBean.setNum(otherList.get(i).getNum());
            skuInfosBean.setArticleId(id);
            // As for self-support items, the item's own entry in skuIds: its sku id.
            skuInfosBean.setCartsId(Long.parseLong(otherList.get(i).getSkuId()));
            skuInfos.add(skuInfosBean);
        }
        // Self-support items come first, then generation-delivery items.
        addressBean.setSkuInfos(skuInfos);
        return addressBean;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick from writing to the binding after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
    }
}
