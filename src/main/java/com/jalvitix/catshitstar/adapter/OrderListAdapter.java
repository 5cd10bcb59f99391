/*
 * Binds a list of orders to list rows and picks one of seven row types from each order's status
 * string. The unpaid type inflates its own layout, and every other type shares a second layout;
 * the data-binding object is kept in the row's tag so a recycled row reuses it. getView sums item
 * quantities and fills the goods area through checkWaitNum or checkOtherNum, which show one
 * detailed item or a strip of thumbnails for each delivery group. It then sets status text and
 * click handlers: actions that change an order go to ModifyOrderCallback with the tid and a code,
 * and navigation starts activities with the tid as an extra. Unpaid rows run a countdown whose
 * deadline is remembered per tid, and when it ends the order is marked TRADE_CLOSED and the list
 * is redrawn.
 */
package com.jalvitix.catshitstar.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.AddressEditActivity;
import com.jalvitix.catshitstar.activity.NativeLogisticsActivity;
import com.jalvitix.catshitstar.activity.OrderActivity;
import com.jalvitix.catshitstar.activity.OrderDetailActivity;
import com.jalvitix.catshitstar.activity.WaybillSelectActivity;
import com.jalvitix.catshitstar.bean.OrderDataBean;
import com.jalvitix.catshitstar.call.ModifyOrderCallback;
import com.jalvitix.catshitstar.customview.PayMethodDialog;
import com.jalvitix.catshitstar.databinding.OrderListItemOtherBinding;
import com.jalvitix.catshitstar.databinding.OrderListItemWaitPayBinding;
import com.jalvitix.catshitstar.utils.AdvancedCountdownTimer;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.ImageUtil;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;
import com.jalvitix.catshitstar.utils.SizeUtils;
import com.jalvitix.catshitstar.utils.StatisticsManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderListAdapter extends BaseAdapter {
    /**
     * Starts as an empty list, so getCount returns 0 until setmDate is called. After that it holds
     * the caller's list reference, not a copy.
     */
    private List<OrderDataBean> mData = new ArrayList<>();
    private Context mContext;
    /**
     * Invoked by the cancel and delete buttons with the order's tid and an action code (0 or 2 in
     * this adapter). It stays null until setModifyOrderCallback runs, so such a click before then
     * throws a NullPointerException.
     */
    private ModifyOrderCallback modifyOrderCallback;
    /**
     * Pay deadline per tid, on the SystemClock.elapsedRealtime clock that the countdown runs on,
     * taken from the first bind of the order.
     */
    private final Map<String, Long> payDeadlines = new HashMap<>();
    /**
     * Must stay greater than the highest value getItemViewType returns (currently 6), because
     * ListView only accepts view types from 0 to count minus 1. If a new status type is added to
     * the mapping, this count has to grow with it.
     */
    final int VIWE_TYPE_COUNT = 7;

    /**
     * Receiver fields overwritten by each getAddressData response just before its intent is built.
     * They are shared by all rows, so after a request they hold only the most recent order's
     * values.
     */
    private String province;
    private String city;
    private String district;
    private String address;
    private String name;
    private String phone;
    private OrderDataBean bean;
    private OrderActivity activity;
    /**
     * mContext is used for inflation, for colour resources, for Glide and for every startActivity
     * call in this adapter.
     */
    public OrderListAdapter(Context context, OrderActivity activity) {
        this.mContext = context;
        this.activity = activity;
    }

    /**
     * Keeps the given list itself and redraws. Later changes made to that list appear at the next
     * notifyDataSetChanged, including the one fired by a finished countdown.
     */
    public void setmDate(List<OrderDataBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    public void setModifyOrderCallback(ModifyOrderCallback callback) {
        modifyOrderCallback = callback;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not follow an order when the list is reordered or
        // replaced.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return VIWE_TYPE_COUNT;
    }

    /**
     * Maps status to row type: 0 unpaid, 1 finished or sent, 2 closed, 3 awaiting shipment, 4
     * after-sale done, 5 after-sale in progress, 6 partly sent. For example, "SELLER_SEND_GOODS"
     * gives 1. Any unlisted status keeps the default 0 and is drawn as unpaid. A null status
     * throws a NullPointerException, because Java's switch on a String dereferences it.
     */
    @Override
    public int getItemViewType(int position) {
        int res = 0;
        String status = this.mData.get(position).getStatus();
        switch (status) {
            case "WAIT_BUYER_PAY":
                break;
            case "TRADE_FINISHED":
            case "SELLER_SEND_GOODS":
                res = 1;
                break;
            case "TRADE_CLOSED":
            case "TRADE_CLOSED_AFTER_PAYMENT":
                res = 2;
                break;
            case "WAIT_SELLER_SEND_GOODS":
                res = 3;
                break;
            case "TRADE_AFTER_SALE_DONE":
                res = 4;
                break;
            case "TRADE_AFTER_SALE_IN":
                res = 5;
                break;
            case "SELLER_CONSIGNED_PART":
                res = 6;
                break;
        }
        return res;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        OrderDataBean dataBean = mData.get(position);
        dataBean.getMultiWarehouse();
        String tradeType = dataBean.getTradeType();
        // An empty or null trade type becomes "unknown". That value matches no case in the switch
        // at the end, so the row keeps the buttons the status branch gave it.
        String type = TextUtils.isEmpty(tradeType) ? "unknown" : tradeType;
        int viewType = getItemViewType(position);
        OrderListItemWaitPayBinding bindingWaitPay = null;
        OrderListItemOtherBinding bindingOther = null;
        // ListView only hands back a convertView created for the same view type, so the cast of
        // the tag to the matching binding class below holds as long as type 0 alone uses the
        // unpaid layout.
        if (convertView == null) {
            if (viewType == 0) {
                bindingWaitPay = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout
                        .order_list_item_wait_pay, parent, false);
                convertView = bindingWaitPay.getRoot();
                convertView.setTag(bindingWaitPay);
            } else {
                bindingOther = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout
                        .order_list_item_other, parent, false);
                convertView = bindingOther.getRoot();
                convertView.setTag(bindingOther);
                // Closed orders hide the customer-service button once, at inflation. The
                // visibility reset after the status branches skips type 2, so this stays hidden
                // for the life of that row.
                if (viewType == 2) {
                    bindingOther.tvCustomService.setVisibility(View.GONE);
                }
            }
        } else {
            if (viewType == 0) {
                bindingWaitPay = (OrderListItemWaitPayBinding) convertView.getTag();
            } else {
                bindingOther = (OrderListItemOtherBinding) convertView.getTag();
            }
        }
        // Looked up by id on the row rather than through the binding. Only the unpaid branch uses
        // it, and its tag carries the running countdown, separate from the root view's tag that
        // carries the binding.
        final TextView tv_pay = convertView.findViewById(R.id
                .shopping_cart_valid_list_item_pay);
        final List<OrderDataBean.OrdersInfoListBean> info = dataBean.getOrdersInfoList();
        final String logisticsCompany = dataBean.getLogisticsCompany();
        final String outSid = dataBean.getOutSid();
        final String tid = dataBean.getTid();
        final int waybillCount = dataBean.getWaybillCount();
        final long timeLeft = dataBean.getPayTimeLeft();
        final double payment = dataBean.getPayment();
        OrderDataBean.OrdersInfoListBean ordersInfoListBean = info.get(0);
        String promotionsLabel = null;
        String picPath = null;
        String title = null;
        String format = null;
        double price = 0;
        int size = info.size();
        if (size >= 1) {
            promotionsLabel = ordersInfoListBean.getPromotionsLabel();
            picPath = ordersInfoListBean.getPicPath();
            title = ordersInfoListBean.getTitle();
            format = ordersInfoListBean.getFormat();
            price = ordersInfoListBean.getPrice();
        }
        // Adds up item quantities across every line item for the total-count text. For example,
        // lines with quantities 2 and 3 show 5.
        int num = 0;
        for (int i = 0 ; i < info.size(); i++) {
            OrderDataBean.OrdersInfoListBean bean = info.get(i);
            num += bean.getNum();
            double price1 = bean.getPrice();
            MyUtils.multiply(price1, bean.getNum());
        }
        // Unpaid orders: fill the goods area, show the total and payment, and wire up cancel (code
        // 0), pay and the countdown.
        if (viewType == 0) {
            checkWaitNum(bindingWaitPay, dataBean);
            bindingWaitPay.shoppingCartValidListItemNum.setText("共计" + num + "件商品");
            bindingWaitPay.shoppingCartValidListItemPrice.setText(MyUtils.getPriceStrFromDouble
                    (payment, true));
            // The listener reads mData.get(position) when it is clicked, not when it is bound, so
            // it uses whatever list is current at that moment.
            bindingWaitPay.shoppingCartValidListItemCancle.setOnClickListener(view -> modifyOrderCallback.onModify(mData.get(position) .getTid(), 0));

            // Logs a "repayment" event and opens the pay-method dialog for this order's tid.
            bindingWaitPay.shoppingCartValidListItemPay.setOnClickListener(view -> {
                StatisticsManager.addEvent(mContext, "repayment");
                new PayMethodDialog(mContext, false).setTid(mData.get(position).getTid()).show();
            });

            // Formats the remaining milliseconds as a date's minute and second fields, so hours
            // are not printed. In a zone whose offset is whole hours, 125000 ms shows as 02:05 and
            // 3725000 ms (one hour, two minutes, five seconds) also shows as 02:05.
            final SimpleDateFormat form = new SimpleDateFormat("mm:ss");
            // Each row keeps its own countdown on its pay text. Rebinding the row stops the one it
            // started before, so two timers never write into the same reused view.
            AdvancedCountdownTimer timer = (AdvancedCountdownTimer) tv_pay.getTag();
            if (timer != null) {
                timer.cancel();
            }
            // The deadline is fixed the first time a tid is bound and reused afterwards, so
            // scrolling a row away and back continues the countdown instead of restarting from the
            // server's payTimeLeft. Example: first bind at elapsed 10000 with timeLeft 600000
            // gives deadline 610000; a rebind at 70000 then starts from 540000, shown as 09:00.
            // Entries are never removed, so they also survive a new list given to setmDate for the
            // same tid.
            Long deadline = payDeadlines.get(tid);
            if (deadline == null) {
                deadline = SystemClock.elapsedRealtime() + timeLeft;
                payDeadlines.put(tid, deadline);
            }
            // Clamped at zero, so an order whose deadline has passed starts at 00:00 instead of a
            // negative time.
            final long remaining = Math.max(0, deadline - SystemClock.elapsedRealtime());
            tv_pay.setText(form.format(remaining) + " 付款");
            // Ticks once a second on the row's pay text. The timer's own remaining value drives
            // later ticks, not the stored deadline.
            timer = new AdvancedCountdownTimer(remaining, 1000) {
                @Override
                public void onTick(long millisUntilFinished, int i) {
                    tv_pay.setText(form.format(millisUntilFinished) + " 付款");
                }

                @Override
                public void onFinish() {
                    // Changes only the in-memory bean. On the redraw, getItemViewType returns 2
                    // for it, so the row switches to the closed layout.
                    dataBean.setStatus("TRADE_CLOSED");
                    notifyDataSetChanged();
                }
            };
            // Stored so the next bind of this view can cancel this timer before starting its own.
            tv_pay.setTag(timer);
            timer.start();
            // The multi-goods strip opens the order detail, like the thumbnails added in
            // checkWaitNum.
            setType1Click(bindingWaitPay, tid);
        } else if (viewType == 1 || viewType == 4 || viewType == 5 || viewType == 6) {
            checkOtherNum(bindingOther, dataBean);
            bindingOther.shoppingCartValidListItemPrice.setText(MyUtils
                    .getPriceStrFromDouble(payment, true));
            bindingOther.shoppingCartValidListItemNum.setText("共计" + num + "件商品");
            bindingOther.shoppingCartValidListItemButtonTv.setText("查看物流");
            // Delete is shown by default here; type 5 and type 6 hide it again below, and types 1
            // and 4 attach the delete action with code 2.
            bindingOther.tvDeleteOrder.setVisibility(View.VISIBLE);
            //根据订单状态设置状态文字和删除按钮
            if (viewType == 1) {
                bindingOther.orderListItemStatus.setText("已推送");
                bindingOther.orderListItemStatus.setTextColor(mContext.getResources().getColor
                        (R.color.green_6cc993));
                bindingOther.tvDeleteOrder.setVisibility(View.VISIBLE);
                bindingOther.tvDeleteOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        modifyOrderCallback.onModify(mData.get(position).getTid(), 2);
                    }
                });
            } else if (viewType == 5) {
                bindingOther.orderListItemStatus.setText("售后处理中");
                bindingOther.orderListItemStatus.setTextColor(mContext.getResources().getColor
                        (R.color.yellow_f6a623));
                bindingOther.tvDeleteOrder.setVisibility(View.GONE);
            } else if (viewType == 6) {
                bindingOther.orderListItemStatus.setText("部分推送");
                bindingOther.orderListItemStatus.setTextColor(mContext.getResources().getColor
                        (R.color.yellow_f5a623));
                bindingOther.tvDeleteOrder.setVisibility(View.GONE);
            }
            else {
                bindingOther.orderListItemStatus.setText("售后已完成");
                bindingOther.orderListItemStatus.setTextColor(mContext.getResources().getColor
                        (R.color.black_999999));
                bindingOther.tvDeleteOrder.setVisibility(View.VISIBLE);
                bindingOther.tvDeleteOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        modifyOrderCallback.onModify(mData.get(position).getTid(), 2);
                    }
                });
            }
            bindingOther.shoppingCartValidListItemButtonTv.setOnClickListener(view -> {
               // 查看物流点击跳转
                if (waybillCount == 1 || waybillCount == 0) {
                    Intent intent = new Intent(mContext, NativeLogisticsActivity.class);
                    intent.putExtra("COMPANY", logisticsCompany);
                    intent.putExtra("ID", outSid);
                    intent.putExtra("TID", tid);
                    intent.putExtra("FLAG", "SINGLE");
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, WaybillSelectActivity.class);
                    intent.putExtra("TID", tid);
                    mContext.startActivity(intent);
                }
            });
            // In these types the customer-service button opens the order detail screen.
            bindingOther.tvCustomService.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext,OrderDetailActivity.class);
                    intent.putExtra("tid",tid);
                    mContext.startActivity(intent);
                }
            });
            setType2Click(bindingOther, tid);
        } else if (viewType == 2) {
            checkOtherNum(bindingOther, dataBean);
            bindingOther.tvDeleteOrder.setVisibility(View.GONE);
            bindingOther.shoppingCartValidListItemPrice.setText(MyUtils.getPriceStrFromDouble
                    (payment, true));
            bindingOther.shoppingCartValidListItemButtonTv.setText("删除订单");
            bindingOther.shoppingCartValidListItemNum.setText("共计" + num + "件商品");
            bindingOther.orderListItemStatus.setText("已取消");
            bindingOther.shoppingCartValidListItemButtonTv.setOnClickListener(new View
                    .OnClickListener() {
                @Override
                public void onClick(View view) {
                    modifyOrderCallback.onModify(mData.get(position).getTid(), 2);
                }
            });
            setType2Click(bindingOther, tid);
        } else if (viewType == 3) {
            checkOtherNum(bindingOther, dataBean);
            bindingOther.tvDeleteOrder.setVisibility(View.GONE);
            bindingOther.shoppingCartValidListItemPrice.setText(MyUtils.getPriceStrFromDouble
                    (payment, true));
            bindingOther.shoppingCartValidListItemNum.setText("共计" + num + "件商品");
            bindingOther.orderListItemStatus.setTextColor(mContext.getResources().getColor(R.color
                    .yellow_f5a623));
            bindingOther.orderListItemStatus.setText("待发货");
            bindingOther.tvCustomService.setText("取消订单");
            bindingOther.shoppingCartValidListItemButtonTv.setText("修改订单");
            bindingOther.shoppingCartValidListItemButtonTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getAddressData(tid);
                }
            });
            bindingOther.tvCustomService.setOnClickListener(view -> modifyOrderCallback.onModify(mData.get(position)
                    .getTid(), 0));
            setType2Click(bindingOther, tid);
        }
        // TIP_TRADE rows hide both buttons below, and rows are recycled, so every other-layout row
        // first gets them visible again here. Type 2 is skipped so its customer-service button
        // stays hidden, as set at inflation.
        if (bindingOther != null) {
            bindingOther.shoppingCartValidListItemButtonTv.setVisibility(View.VISIBLE);
            if (viewType != 2) {
                bindingOther.tvCustomService.setVisibility(View.VISIBLE);
            }
        }
        // Only TIP_TRADE changes anything. It hides both action buttons on other-layout rows,
        // while unpaid rows (bindingOther is null) keep theirs.
        switch (type) {
            case "GENERAL_TRADE":
                break;
            case "TIP_TRADE":
                if(bindingOther != null){
                  bindingOther.tvCustomService.setVisibility(View.GONE);
                  bindingOther.shoppingCartValidListItemButtonTv.setVisibility(View.GONE);
                }
                break;
            case "GROUPS_TRADE":
                break;
            case "SECKILL_TRADE":

                break;

        }
        return convertView;
    }

    /**
     * Makes the unpaid layout's thumbnail area open the order detail for this tid.
     */
    private void setType1Click(OrderListItemWaitPayBinding bindingWaitPay, final String tid) {
        bindingWaitPay.flMultiGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,OrderDetailActivity.class);
                intent.putExtra("tid",tid);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Fetches the order detail for the tid, copies the receiver's province, city, district,
     * address, name and mobile into the shared fields, and opens the address editor with them and
     * the tid. The editor opens only when the response arrives. A null result opens nothing, and
     * this subscribe call supplies no error callback of its own.
     */
    private void getAddressData(String tid) {
        HttpUtils.getObserveHeadHttpService(mContext)
                .getOrderDetailData(tid)
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                .subscribe(orderDetailDataBean -> {
                    if(orderDetailDataBean != null){
                        province = orderDetailDataBean.getReceiverProvince();
                        city = orderDetailDataBean.getReceiverCity();
                        district = orderDetailDataBean.getReceiverDistrict();
                        address = orderDetailDataBean.getReceiverAddress();
                        name = orderDetailDataBean.getReceiverName();
                        phone = orderDetailDataBean.getReceiverMobile();
                        Intent intent = new Intent(mContext, AddressEditActivity.class);
                        intent.putExtra("province",province);
                        intent.putExtra("city",city);
                        intent.putExtra("district",district);
                        intent.putExtra("address",address);
                        intent.putExtra("name",name);
                        intent.putExtra("phone",phone);
                        intent.putExtra("tid",tid);
                        mContext.startActivity(intent);
                    }
                });
    }

    /**
     * Makes the other layout's thumbnail area open the order detail for this tid.
     */
    private void setType2Click(OrderListItemOtherBinding bindingOther,final String tid) {
        bindingOther.flMultiGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,OrderDetailActivity.class);
                intent.putExtra("tid",tid);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Lays out the unpaid row's goods by delivery group: self-support items and
     * generation-delivery items. For more than one line item, each non-empty group shows a
     * detailed row if it has exactly one item, or a strip of 75dp thumbnails if it has more. Group
     * headers, divider and lines show only when both groups are present. For a single line item,
     * the detailed row of whichever group holds it is shown, with the self-support group checked
     * first.
     */
    private void checkWaitNum(final OrderListItemWaitPayBinding bindingWaitPay, OrderDataBean dataBean) {
        final String tid = dataBean.getTid();
        List<OrderDataBean.OrdersInfoListBean> ordersInfoList = dataBean.getOrdersInfoList();
        List<OrderDataBean.OrdersInfoListBean> selfSupportOrdersInfoList = dataBean
                .getSelfSupportOrdersInfoList();
        List<OrderDataBean.OrdersInfoListBean> generationDeliveryOrdersInfoList = dataBean
                .getGenerationDeliveryOrdersInfoList();
        // The row may be recycled, so thumbnails from the previous order are removed before new
        // ones are added; otherwise the strips would grow on each bind.
        bindingWaitPay.llMultiGoods.removeAllViews();
        bindingWaitPay.llMultiGoodsOther.removeAllViews();
        // Decides by the total item count, not by group sizes. Each group's settings are made
        // inside its loop, so a group with no items changes nothing in its own loop.
        if (ordersInfoList.size() > 1) {
            bindingWaitPay.tvSendTypeSingle.setVisibility(View.VISIBLE);
            bindingWaitPay.tvSendTypeSingle.setText(R.string.tv_other_send);
            bindingWaitPay.divider.setVisibility(View.VISIBLE);
            for (int i = 0; i < selfSupportOrdersInfoList.size(); i++) {
                bindingWaitPay.tvSendTypeSelf.setVisibility(View.VISIBLE);
                bindingWaitPay.ivLineSelf.setVisibility(View.VISIBLE);
                // With no generation-delivery items, the other group, its line and the divider are
                // hidden, and the single header switches to the star-send label. This repeats on
                // every iteration but sets the same values.
                if(generationDeliveryOrdersInfoList.size() == 0){
                    bindingWaitPay.ivLineOther.setVisibility(View.GONE);
                    bindingWaitPay.divider.setVisibility(View.GONE);
                    bindingWaitPay.rlGoodsDetailOther.setVisibility(View.GONE);
                    bindingWaitPay.flMultiGoodsOther.setVisibility(View.GONE);
                    bindingWaitPay.tvSendTypeSingle.setText(R.string.tv_star_send);
                    bindingWaitPay.tvSendTypeSelf.setVisibility(View.GONE);
                } else {
                    bindingWaitPay.tvSendTypeSingle.setText(R.string.tv_other_send);
                }
                // A group with exactly one item shows the detailed row and stops, so no thumbnail
                // is added for it.
                if(i == 0 && selfSupportOrdersInfoList.size() == 1){
                    bindingWaitPay.rlGoodsDetail.setVisibility(View.VISIBLE);
                    bindingWaitPay.flMultiGoods.setVisibility(View.GONE);
                    OrderDataBean.OrdersInfoListBean ordersInfoListBean = selfSupportOrdersInfoList.get(i);
                    String promotionsLabel = ordersInfoListBean.getPromotionsLabel();
                    String picPath = ordersInfoListBean.getPicPath();
                    String title = ordersInfoListBean.getTitle();
                    String format = ordersInfoListBean.getFormat();
                    int num= ordersInfoListBean.getNum();
                    double price= ordersInfoListBean.getPrice();
                    ImageUtil.loadImage(mContext,bindingWaitPay.shoppingCartValidListItemImg, R.color.sku_bg_type2, picPath);
                    if(TextUtils.isEmpty(promotionsLabel)){
                        bindingWaitPay.tvLabelOrder.setVisibility(View.GONE);
                    } else {
                        bindingWaitPay.tvLabelOrder.setVisibility(View.VISIBLE);
                        bindingWaitPay.tvLabelOrder.setText(promotionsLabel);
                    }
                    bindingWaitPay.tvGoodNumOrder.setText("x"+num);
                    bindingWaitPay.tvTypeOrder.setText("已选: " + format);
                    bindingWaitPay.tvGoodPriceOrder.setText(MyUtils.getPriceStrFromDouble(price, true));
                    bindingWaitPay.shoppingCartValidListItemName.setText(title);
                    break;
                }
                // With two or more items, the first pass only adds a thumbnail; the second pass
                // swaps the detailed row for the strip. Three self-support items therefore give
                // three thumbnails and no detailed row.
                if(i == 1){
                    bindingWaitPay.rlGoodsDetail.setVisibility(View.GONE);
                    bindingWaitPay.flMultiGoods.setVisibility(View.VISIBLE);
                }
                // Each thumbnail is 75dp square with a 20dp left margin, centre-cropped, loaded by
                // Glide from the item's picture path, and opens the order detail when tapped.
                ImageView imageView = new ImageView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(SizeUtils.dip2px
                        (mContext, 75), SizeUtils.dip2px(mContext, 75));
                params.setMargins(SizeUtils.dip2px(mContext, 20), 0, 0, 0);
                imageView.setLayoutParams(params);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext,OrderDetailActivity.class);
                        intent.putExtra("tid",tid);
                        mContext.startActivity(intent);
                    }
                });
                String picPath = selfSupportOrdersInfoList.get(i).getPicPath();
                Glide.with(mContext)
                        .load(picPath)
                        .into(imageView);
                bindingWaitPay.llMultiGoods.addView(imageView);
            }
            // Same walk for the generation-delivery group; the header is set to the other-send
            // label on each pass.
            for(int i = 0; i < generationDeliveryOrdersInfoList.size(); i++){
                bindingWaitPay.ivLineOther.setVisibility(View.VISIBLE);
                bindingWaitPay.tvSendTypeSingle.setText(R.string.tv_other_send);
                // With no self-support items, the self group's header, line, divider and both
                // goods views are hidden so only this group shows.
                if(selfSupportOrdersInfoList.size() == 0){
                    bindingWaitPay.tvSendTypeSelf.setVisibility(View.GONE);
                    bindingWaitPay.ivLineSelf.setVisibility(View.GONE);
                    bindingWaitPay.divider.setVisibility(View.GONE);
                    bindingWaitPay.rlGoodsDetail.setVisibility(View.GONE);
                    bindingWaitPay.flMultiGoods.setVisibility(View.GONE);
                }
                // One generation-delivery item shows the "Other" detailed row and stops, with the
                // same fields as the self-support case.
                if(i == 0 && generationDeliveryOrdersInfoList.size() == 1){
                    bindingWaitPay.rlGoodsDetailOther.setVisibility(View.VISIBLE);
                    bindingWaitPay.flMultiGoodsOther.setVisibility(View.GONE);
                    OrderDataBean.OrdersInfoListBean ordersInfoListBean = generationDeliveryOrdersInfoList.get(i);
                    String promotionsLabel = ordersInfoListBean.getPromotionsLabel();
                    String picPath = ordersInfoListBean.getPicPath();
                    String title = ordersInfoListBean.getTitle();
                    String format = ordersInfoListBean.getFormat();
                    int num= ordersInfoListBean.getNum();
                    double price= ordersInfoListBean.getPrice();
                    ImageUtil.loadImage(mContext,bindingWaitPay.ivGoodsImgOther, R.color.sku_bg_type2, picPath);
                    if(TextUtils.isEmpty(promotionsLabel)){
                        bindingWaitPay.tvLabelOrderOther.setVisibility(View.GONE);
                    } else {
                        bindingWaitPay.tvLabelOrderOther.setVisibility(View.VISIBLE);
                        bindingWaitPay.tvLabelOrderOther.setText(promotionsLabel);
                    }
                    bindingWaitPay.tvGoodNumOrderOther.setText("x"+num);
                    bindingWaitPay.tvTypeOther.setText("已选: " + format);
                    bindingWaitPay.tvGoodPriceOrderOther.setText(MyUtils.getPriceStrFromDouble(price, true));
                    bindingWaitPay.tvTitleOther.setText(title);
                    break;
                }
                // As in the self-support loop, the detailed row gives way to the strip on the
                // second pass.
                if(i == 1){
                    bindingWaitPay.rlGoodsDetailOther.setVisibility(View.GONE);
                    bindingWaitPay.flMultiGoodsOther.setVisibility(View.VISIBLE);
                }
                ImageView imageView = new ImageView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(SizeUtils.dip2px
                        (mContext, 75), SizeUtils.dip2px(mContext, 75));
                params.setMargins(SizeUtils.dip2px(mContext, 20), 0, 0, 0);
                imageView.setLayoutParams(params);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext,OrderDetailActivity.class);
                        intent.putExtra("tid",tid);
                        mContext.startActivity(intent);
                    }
                });
                String picPath = generationDeliveryOrdersInfoList.get(i).getPicPath();
                Glide.with(mContext)
                        .load(picPath)
                        .into(imageView);
                bindingWaitPay.llMultiGoodsOther.addView(imageView);
            }
        } else {
            bindingWaitPay.tvSendTypeSingle.setVisibility(View.VISIBLE);
            bindingWaitPay.tvSendTypeSelf.setVisibility(View.GONE);
            bindingWaitPay.divider.setVisibility(View.GONE);
            // The self-support group wins when it has an item; its detailed row is filled from the
            // first entry and the header gets the star-send label.
            if(selfSupportOrdersInfoList.size() > 0){
                bindingWaitPay.rlGoodsDetail.setVisibility(View.VISIBLE);
                bindingWaitPay.flMultiGoods.setVisibility(View.GONE);
                bindingWaitPay.rlGoodsDetailOther.setVisibility(View.GONE);
                bindingWaitPay.flMultiGoodsOther.setVisibility(View.GONE);
                bindingWaitPay.ivLineSelf.setVisibility(View.VISIBLE);
                bindingWaitPay.ivLineOther.setVisibility(View.GONE);
                OrderDataBean.OrdersInfoListBean ordersInfoListBean = selfSupportOrdersInfoList.get(0);
                String promotionsLabel = ordersInfoListBean.getPromotionsLabel();
                String picPath = ordersInfoListBean.getPicPath();
                String title = ordersInfoListBean.getTitle();
                String format = ordersInfoListBean.getFormat();
                int num= ordersInfoListBean.getNum();
                double price= ordersInfoListBean.getPrice();
                ImageUtil.loadImage(mContext,bindingWaitPay.shoppingCartValidListItemImg, R.color.sku_bg_type2, picPath);
                if(TextUtils.isEmpty(promotionsLabel)){
                    bindingWaitPay.tvLabelOrder.setVisibility(View.GONE);
                } else {
                    bindingWaitPay.tvLabelOrder.setVisibility(View.VISIBLE);
                    bindingWaitPay.tvLabelOrder.setText(promotionsLabel);
                }
                bindingWaitPay.tvGoodNumOrder.setText("x"+num);
                bindingWaitPay.tvTypeOrder.setText("已选: " + format);
                bindingWaitPay.tvGoodPriceOrder.setText(MyUtils.getPriceStrFromDouble(price, true));
                bindingWaitPay.shoppingCartValidListItemName.setText(title);
                bindingWaitPay.tvSendTypeSingle.setText(R.string.tv_star_send);
            } else if(generationDeliveryOrdersInfoList.size() > 0){
                bindingWaitPay.rlGoodsDetailOther.setVisibility(View.VISIBLE);
                bindingWaitPay.flMultiGoodsOther.setVisibility(View.GONE);
                bindingWaitPay.rlGoodsDetail.setVisibility(View.GONE);
                bindingWaitPay.flMultiGoods.setVisibility(View.GONE);
                bindingWaitPay.ivLineSelf.setVisibility(View.GONE);
                bindingWaitPay.ivLineOther.setVisibility(View.VISIBLE);
                OrderDataBean.OrdersInfoListBean ordersInfoListBean = generationDeliveryOrdersInfoList.get(0);
                String promotionsLabel = ordersInfoListBean.getPromotionsLabel();
                String picPath = ordersInfoListBean.getPicPath();
                String title = ordersInfoListBean.getTitle();
                String format = ordersInfoListBean.getFormat();
                int num= ordersInfoListBean.getNum();
                double price= ordersInfoListBean.getPrice();
                ImageUtil.loadImage(mContext,bindingWaitPay.ivGoodsImgOther, R.color.sku_bg_type2, picPath);
                if(TextUtils.isEmpty(promotionsLabel)){
                    bindingWaitPay.tvLabelOrderOther.setVisibility(View.GONE);
                } else {
                    bindingWaitPay.tvLabelOrderOther.setVisibility(View.VISIBLE);
                    bindingWaitPay.tvLabelOrderOther.setText(promotionsLabel);
                }
                bindingWaitPay.tvGoodNumOrderOther.setText("x"+num);
                bindingWaitPay.tvTypeOther.setText("已选: " + format);
                bindingWaitPay.tvGoodPriceOrderOther.setText(MyUtils.getPriceStrFromDouble(price, true));
                bindingWaitPay.tvTitleOther.setText(title);
                bindingWaitPay.tvSendTypeSingle.setText(R.string.tv_other_send);
            }
        }
    }

    /**
     * Does the same layout as checkWaitNum for the shared layout of paid, closed and after-sale
     * rows. Its "Other" image view and type text have different ids. In the thumbnail case it
     * swaps the detailed row for the strip on every pass that adds a thumbnail, not only on the
     * second, which gives the same visible result. Unlike checkWaitNum, it does not set the header
     * text before the group loops.
     */
    private void checkOtherNum(final OrderListItemOtherBinding bindingOther, OrderDataBean dataBean) {
        final String tid = dataBean.getTid();
        List<OrderDataBean.OrdersInfoListBean> ordersInfoList = dataBean.getOrdersInfoList();
        List<OrderDataBean.OrdersInfoListBean> selfSupportOrdersInfoList = dataBean
                .getSelfSupportOrdersInfoList();
        List<OrderDataBean.OrdersInfoListBean> generationDeliveryOrdersInfoList = dataBean
                .getGenerationDeliveryOrdersInfoList();
        // Clears old thumbnails first, since recycled rows would otherwise keep the previous
        // order's images.
        bindingOther.llMultiGoods.removeAllViews();
        bindingOther.llMultiGoodsOther.removeAllViews();
        // With more than one line item, both groups are walked. Headers, lines and the divider end
        // up visible only when both groups have items.
        if (ordersInfoList.size() > 1) {
            bindingOther.tvSendTypeSingle.setVisibility(View.VISIBLE);
            bindingOther.divider.setVisibility(View.VISIBLE);
            for (int i = 0; i < selfSupportOrdersInfoList.size(); i++) {
                bindingOther.tvSendTypeSelf.setVisibility(View.VISIBLE);
                bindingOther.ivLineSelf.setVisibility(View.VISIBLE);
                // With no generation-delivery items, the other group and the self header are
                // hidden, and the single header shows the star-send label.
                if(generationDeliveryOrdersInfoList.size() == 0){
                    bindingOther.ivLineOther.setVisibility(View.GONE);
                    bindingOther.tvSendTypeSelf.setVisibility(View.GONE);
                    bindingOther.divider.setVisibility(View.GONE);
                    bindingOther.rlGoodsDetailOther.setVisibility(View.GONE);
                    bindingOther.flMultiGoodsOther.setVisibility(View.GONE);
                    bindingOther.tvSendTypeSingle.setText(R.string.tv_star_send);
                } else{
                    bindingOther.tvSendTypeSingle.setText(R.string.tv_other_send);
                }
                // Exactly one self-support item: the detailed row is filled and the loop ends
                // without adding a thumbnail.
                if(i == 0 && selfSupportOrdersInfoList.size() == 1){
                    bindingOther.rlGoodsDetail.setVisibility(View.VISIBLE);
                    bindingOther.flMultiGoods.setVisibility(View.GONE);
                    OrderDataBean.OrdersInfoListBean ordersInfoListBean = selfSupportOrdersInfoList.get(i);
                    String promotionsLabel = ordersInfoListBean.getPromotionsLabel();
                    String picPath = ordersInfoListBean.getPicPath();
                    String title = ordersInfoListBean.getTitle();
                    String format = ordersInfoListBean.getFormat();
                    int num= ordersInfoListBean.getNum();
                    double price= ordersInfoListBean.getPrice();
                    ImageUtil.loadImage(mContext,bindingOther.shoppingCartValidListItemImg, R.color.sku_bg_type2, picPath);
                    if(TextUtils.isEmpty(promotionsLabel)){
                        bindingOther.tvLabelOrder.setVisibility(View.GONE);
                    } else {
                        bindingOther.tvLabelOrder.setVisibility(View.VISIBLE);
                        bindingOther.tvLabelOrder.setText(promotionsLabel);
                    }
                    bindingOther.tvGoodNumOrder.setText("x"+num);
                    bindingOther.tvTypeOrder.setText("已选: " + format);
                    bindingOther.tvGoodPriceOrder.setText(MyUtils.getPriceStrFromDouble(price, true));
                    bindingOther.shoppingCartValidListItemName.setText(title);
                    break;
                }
                // Any pass that reaches here belongs to a group of two or more items, so the strip
                // replaces the detailed row and a thumbnail is appended.
                bindingOther.rlGoodsDetail.setVisibility(View.GONE);
                bindingOther.flMultiGoods.setVisibility(View.VISIBLE);
                ImageView imageView = new ImageView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(SizeUtils.dip2px
                        (mContext, 75), SizeUtils.dip2px(mContext, 75));
                params.setMargins(SizeUtils.dip2px(mContext, 20), 0, 0, 0);
                imageView.setLayoutParams(params);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext,OrderDetailActivity.class);
                        intent.putExtra("tid",tid);
                        mContext.startActivity(intent);
                    }
                });
                String picPath = selfSupportOrdersInfoList.get(i).getPicPath();
                Glide.with(mContext)
                        .load(picPath)
                        .into(imageView);
                bindingOther.llMultiGoods.addView(imageView);
            }

            // Generation-delivery walk; its header text is set on each pass and overrides the self
            // loop's label when both groups exist.
            for(int i = 0; i < generationDeliveryOrdersInfoList.size(); i++){
                bindingOther.ivLineOther.setVisibility(View.VISIBLE);
                bindingOther.tvSendTypeSingle.setText(R.string.tv_other_send);
                // With no self-support items, the self group's header, line, divider and goods
                // views are hidden.
                if(selfSupportOrdersInfoList.size() == 0){
                    bindingOther.tvSendTypeSelf.setVisibility(View.GONE);
                    bindingOther.ivLineSelf.setVisibility(View.GONE);
                    bindingOther.divider.setVisibility(View.GONE);
                    bindingOther.flMultiGoods.setVisibility(View.GONE);
                    bindingOther.rlGoodsDetail.setVisibility(View.GONE);
                }
                // A single generation-delivery item fills the "Other" detailed row and stops.
                if(i == 0 && generationDeliveryOrdersInfoList.size() == 1){
                    bindingOther.rlGoodsDetailOther.setVisibility(View.VISIBLE);
                    bindingOther.flMultiGoodsOther.setVisibility(View.GONE);
                    OrderDataBean.OrdersInfoListBean ordersInfoListBean = generationDeliveryOrdersInfoList.get(i);
                    String promotionsLabel = ordersInfoListBean.getPromotionsLabel();
                    String picPath = ordersInfoListBean.getPicPath();
                    String title = ordersInfoListBean.getTitle();
                    String format = ordersInfoListBean.getFormat();
                    int num= ordersInfoListBean.getNum();
                    double price= ordersInfoListBean.getPrice();
                    ImageUtil.loadImage(mContext,bindingOther.ivImgOther, R.color.sku_bg_type2, picPath);
                    if(TextUtils.isEmpty(promotionsLabel)){
                        bindingOther.tvLabelOrderOther.setVisibility(View.GONE);
                    } else {
                        bindingOther.tvLabelOrderOther.setVisibility(View.VISIBLE);
                        bindingOther.tvLabelOrderOther.setText(promotionsLabel);
                    }
                    bindingOther.tvGoodNumOrderOther.setText("x"+num);
                    bindingOther.tvTypeOrderOther.setText("已选: " + format);
                    bindingOther.tvGoodPriceOrderOther.setText(MyUtils.getPriceStrFromDouble(price, true));
                    bindingOther.tvTitleOther.setText(title);
                    break;
                }
                // Two or more generation-delivery items: show the strip and add one 75dp thumbnail
                // per item that opens the order detail.
                bindingOther.rlGoodsDetailOther.setVisibility(View.GONE);
                bindingOther.flMultiGoodsOther.setVisibility(View.VISIBLE);
                ImageView imageView = new ImageView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(SizeUtils.dip2px
                        (mContext, 75), SizeUtils.dip2px(mContext, 75));
                params.setMargins(SizeUtils.dip2px(mContext, 20), 0, 0, 0);
                imageView.setLayoutParams(params);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext,OrderDetailActivity.class);
                        intent.putExtra("tid",tid);
                        mContext.startActivity(intent);
                    }
                });
                String picPath = generationDeliveryOrdersInfoList.get(i).getPicPath();
                Glide.with(mContext)
                        .load(picPath)
                        .into(imageView);
                bindingOther.llMultiGoodsOther.addView(imageView);
            }
        } else {
            bindingOther.divider.setVisibility(View.GONE);
            bindingOther.tvSendTypeSingle.setVisibility(View.VISIBLE);
            bindingOther.tvSendTypeSelf.setVisibility(View.GONE);
            // Shows the self-support detailed row from the first entry, hides the other group and
            // gives the header the star-send label.
            if(selfSupportOrdersInfoList.size() > 0){
                bindingOther.rlGoodsDetail.setVisibility(View.VISIBLE);
                bindingOther.flMultiGoods.setVisibility(View.GONE);
                bindingOther.rlGoodsDetailOther.setVisibility(View.GONE);
                bindingOther.flMultiGoodsOther.setVisibility(View.GONE);
                bindingOther.ivLineSelf.setVisibility(View.VISIBLE);
                bindingOther.ivLineOther.setVisibility(View.GONE);
                OrderDataBean.OrdersInfoListBean ordersInfoListBean = selfSupportOrdersInfoList.get(0);
                String promotionsLabel = ordersInfoListBean.getPromotionsLabel();
                String picPath = ordersInfoListBean.getPicPath();
                String title = ordersInfoListBean.getTitle();
                String format = ordersInfoListBean.getFormat();
                int num= ordersInfoListBean.getNum();
                double price= ordersInfoListBean.getPrice();
                ImageUtil.loadImage(mContext,bindingOther.shoppingCartValidListItemImg, R.color.sku_bg_type2, picPath);
                if(TextUtils.isEmpty(promotionsLabel)){
                    bindingOther.tvLabelOrder.setVisibility(View.GONE);
                } else {
                    bindingOther.tvLabelOrder.setVisibility(View.VISIBLE);
                    bindingOther.tvLabelOrder.setText(promotionsLabel);
                }
                bindingOther.tvGoodNumOrder.setText("x"+num);
                bindingOther.tvTypeOrder.setText("已选: " + format);
                bindingOther.tvGoodPriceOrder.setText(MyUtils.getPriceStrFromDouble(price, true));
                bindingOther.shoppingCartValidListItemName.setText(title);
                bindingOther.tvSendTypeSingle.setText(R.string.tv_star_send);
            } else if(generationDeliveryOrdersInfoList.size() > 0){
                bindingOther.rlGoodsDetailOther.setVisibility(View.VISIBLE);
                bindingOther.flMultiGoodsOther.setVisibility(View.GONE);
                bindingOther.rlGoodsDetail.setVisibility(View.GONE);
                bindingOther.flMultiGoods.setVisibility(View.GONE);
                bindingOther.ivLineSelf.setVisibility(View.GONE);
                bindingOther.ivLineOther.setVisibility(View.VISIBLE);
                OrderDataBean.OrdersInfoListBean ordersInfoListBean = generationDeliveryOrdersInfoList.get(0);
                String promotionsLabel = ordersInfoListBean.getPromotionsLabel();
                String picPath = ordersInfoListBean.getPicPath();
                String title = ordersInfoListBean.getTitle();
                String format = ordersInfoListBean.getFormat();
                int num= ordersInfoListBean.getNum();
                double price= ordersInfoListBean.getPrice();
                ImageUtil.loadImage(mContext,bindingOther.ivImgOther, R.color.sku_bg_type2, picPath);
                if(TextUtils.isEmpty(promotionsLabel)){
                    bindingOther.tvLabelOrderOther.setVisibility(View.GONE);
                } else {
                    bindingOther.tvLabelOrderOther.setVisibility(View.VISIBLE);
                    bindingOther.tvLabelOrderOther.setText(promotionsLabel);
                }
                bindingOther.tvGoodNumOrderOther.setText("x"+num);
                bindingOther.tvTypeOrderOther.setText("已选: " + format);
                bindingOther.tvGoodPriceOrderOther.setText(MyUtils.getPriceStrFromDouble(price, true));
                bindingOther.tvTitleOther.setText(title);
                bindingOther.tvSendTypeSingle.setText(R.string.tv_other_send);

            }
        }
    }
}
