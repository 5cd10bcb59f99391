/*
 * Drives a RecyclerView for an order detail screen whose one list mixes three kinds of rows:
 * package titles (PackageTitleBean), logistics rows (OutTradeBean) and order items
 * (OrdersInfoListBeanX). getItemViewType picks the row kind from each element's runtime class,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder casts the same
 * element back and passes it to that holder's setData. The order-wide values given to the
 * constructor are shared by every item row: the trade id, the group-order flag, a saved amount and
 * a cancel callback. Item rows choose their status text, after-sales buttons and label from the
 * item's status fields. Clicks lead to customer service, logistics, article detail or
 * expired-content screens.
 */
package com.jalvitix.catshitstar.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.CusServiceActivity;
import com.jalvitix.catshitstar.activity.HomeDetailActivity;
import com.jalvitix.catshitstar.activity.NativeLogisticsActivity;
import com.jalvitix.catshitstar.activity.OutDateActivity;
import com.jalvitix.catshitstar.activity.WaybillSelectActivity;
import com.jalvitix.catshitstar.bean.OrderDetailDataBean;
import com.jalvitix.catshitstar.bean.OutTradeBean;
import com.jalvitix.catshitstar.bean.PackageTitleBean;
import com.jalvitix.catshitstar.call.MyCancelCallback;
import com.jalvitix.catshitstar.utils.GlideUtils;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;
import com.jalvitix.catshitstar.utils.ToastUtils;

import java.util.List;

import rx.Subscriber;

public class OrderDetailPackageAdapter extends RecyclerView.Adapter {

    /**
     * These view type codes are returned by getItemViewType and matched in onCreateViewHolder. Any
     * element that is neither a title nor a trade bean becomes TYPE_ITEM.
     */
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_TRADE = 2;
    public static final int TYPE_TITLE = 0;
    private Context mContext;
    /**
     * Held by reference, not copied, so the caller owns the list and must notify the adapter after
     * changing it. Element order is on-screen order.
     */
    private List<Object> mList;
    private LayoutInflater mInflater;
    /**
     * Trade id sent as the "tid" extra to CusServiceActivity from every after-sales entry point.
     */
    private String tid;
    /**
     * When true, finished items get no after-sales area, and the label always shows the saved
     * amount instead of the promotion label.
     */
    private boolean isGroupOrder;
    /**
     * Saved amount shown on group orders. It is the same for every item row.
     */
    private double price;
    /**
     * Called with an item id when the refund button of an unshipped, non-gift item is tapped.
     */
    private MyCancelCallback myCancelCallback;

    /**
     * Stores the caller's list and the order-wide settings. The inflater is created once here and
     * reused for every holder.
     */
    public OrderDetailPackageAdapter(Context context, List<Object> list, boolean isGroupOrder, double price, String tid, MyCancelCallback myCancelCallback) {
        this.mContext = context;
        this.mList = list;
        this.mInflater = LayoutInflater.from(mContext);
        this.isGroupOrder = isGroupOrder;
        this.price = price;
        this.tid = tid;
        this.myCancelCallback = myCancelCallback;
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the element's class, so the list may hold the three bean kinds in
        // any mix and order.
        Object data = mList.get(position);
        if (data instanceof PackageTitleBean) {
            return TYPE_TITLE;
        }
        if (data instanceof OutTradeBean) {
            return TYPE_TRADE;

        }
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Maps each view type to its layout and holder. The holder numbering does not follow the
        // type codes: a title uses holder 1, a trade row holder 3 and an item holder 2.
        if (viewType == TYPE_TITLE) {
            View view = mInflater.inflate(R.layout.item_order_title, parent, false);
            return new MyPackageViewHolder1(view);
        }
        if (viewType == TYPE_TRADE) {
            View view = mInflater.inflate(R.layout.item_get_trade, parent, false);
            return new MyPackageViewHolder3(view);
        }

        View view = mInflater.inflate(R.layout.item_order_data, parent, false);
        return new MyPackageViewHolder2(view);


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Dispatches on the holder class created for this position's type. The cast therefore
        // assumes the element is still the kind it was when its view type was computed.
        if (holder instanceof MyPackageViewHolder1) {
            PackageTitleBean bean = (PackageTitleBean) mList.get(position);

            ((MyPackageViewHolder1) holder).setData(bean);
        } else if (holder instanceof MyPackageViewHolder3) {
            OutTradeBean bean = (OutTradeBean) mList.get(position);
            ((MyPackageViewHolder3) holder).setData(bean);
        } else {
            OrderDetailDataBean.OrderPackageListBean.OrdersInfoListBeanX bean = (OrderDetailDataBean.OrderPackageListBean.OrdersInfoListBeanX) mList.get(position);
            ((MyPackageViewHolder2) holder).setData(bean);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Package heading row. The extra image is hidden for index 0 and shown otherwise, so indices
     * 0, 1 and 2 give hidden, visible and visible.
     */
    class MyPackageViewHolder1 extends RecyclerView.ViewHolder {

        private TextView tv_title_order;
        private ImageView iv_holder;

        public MyPackageViewHolder1(View view) {
            super(view);
            tv_title_order = view.findViewById(R.id.tv_title_order);
            iv_holder = view.findViewById(R.id.iv_holder);
        }

        public void setData(PackageTitleBean bean) {
            // A null bean leaves the row showing whatever it showed before.
            if (bean != null) {
                String title = bean.getPackageTitle();
                if (bean.getIndex() == 0) {
                    iv_holder.setVisibility(View.GONE);
                } else {
                    iv_holder.setVisibility(View.VISIBLE);
                }
                tv_title_order.setText(title);
            }
        }

    }

    /**
     * Row whose button opens logistics tracking for an out id.
     */
    class MyPackageViewHolder3 extends RecyclerView.ViewHolder {
        private TextView tv_get_trade;

        public MyPackageViewHolder3(View view) {
            super(view);
            tv_get_trade = view.findViewById(R.id.tv_get_trade);
        }

        public void setData(OutTradeBean dataBean) {
            // With an out id, a tap picks the screen by package count. A count above one, such as
            // 3, opens WaybillSelectActivity to choose a waybill. Otherwise
            // NativeLogisticsActivity opens directly with the package index and the "SINGLE" flag.
            // Without an out id this call sets no listener and shows the toast at bind time, not
            // on tap.
            if (!TextUtils.isEmpty(dataBean.getOutId())) {
                tv_get_trade.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dataBean.getNum() > 1) {
                            Intent intent = new Intent(mContext, WaybillSelectActivity.class);
                            intent.putExtra("OUT_ID", dataBean.getOutId());
                            mContext.startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, NativeLogisticsActivity.class);
                            intent.putExtra("NUM", dataBean.getIndex());
                            intent.putExtra("OUT_ID", dataBean.getOutId());
                            intent.putExtra("FLAG", "SINGLE");
                            mContext.startActivity(intent);
                        }
                    }
                });
            } else {
                ToastUtils.showShort(mContext, "暂无物流单号");
            }

        }


    }

    /**
     * Order item row: picture, title, price, format, quantity, an optional label, and an
     * after-sales area whose contents depend on the item's status.
     */
    class MyPackageViewHolder2 extends RecyclerView.ViewHolder {
        private ImageView iv_order_item;
        private TextView tv_order_item_title;
        private TextView tv_order_item_price;
        private TextView tv_label_order_detail;
        private TextView tv_type_order;
        private TextView tv_item_num;
        private TextView tv_into_afs;
        private TextView tv_check_detail;
        private TextView tv_afs_status;
        private RelativeLayout rl_afs_layout;

        public MyPackageViewHolder2(View view) {
            super(view);
            iv_order_item = view.findViewById(R.id.iv_order_item);
            tv_order_item_title = view.findViewById(R.id.tv_order_item_title);
            tv_order_item_price = view.findViewById(R.id.tv_order_item_price);
            tv_label_order_detail = view.findViewById(R.id.tv_label_order_detail);
            tv_type_order = view.findViewById(R.id.tv_type_order);
            tv_item_num = view.findViewById(R.id.tv_item_num);
            tv_into_afs = view.findViewById(R.id.tv_into_afs);
            tv_check_detail = view.findViewById(R.id.tv_check_detail);
            tv_afs_status = view.findViewById(R.id.tv_afs_status);
            rl_afs_layout = view.findViewById(R.id.rl_afs_layout);

        }

        /**
         * The status branches below set visibility of the after-sales views explicitly, since a
         * recycled holder may still show another item's state.
         */
        public void setData(OrderDetailDataBean.OrderPackageListBean.OrdersInfoListBeanX bean) {

            if (bean != null) {
                String label = bean.getPromotionsLabel();
                String articleId = bean.getArticleId();
                String afterSaleStatus = bean.getAfterSaleStatus();
                String status = bean.getStatus();
                String id = bean.getId();
                boolean isGift = bean.isGifts();
                GlideUtils.loadImgWithHolder(mContext, bean.getPicPath(), iv_order_item);
                tv_order_item_title.setText(bean.getTitle());
                tv_order_item_price.setText(MyUtils.getPriceStrFromDouble(bean.getPrice(), true));
                tv_type_order.setText(bean.getFormat());
                // Quantity is shown as "x" followed by the count, so 2 becomes "x2".
                tv_item_num.setText("x" + bean.getNum());


                // Finished trades on non-group orders show the after-sales area. With no
                // after-sales status yet the user can apply; otherwise the current after-sales
                // state is shown with a details button. Finished group-order items match none of
                // the later branches and reach the final else. status must be non-null here,
                // because equals is called on it.
                if (status.equals("TRADE_FINISHED") && !isGroupOrder) {//已完成订单

                    rl_afs_layout.setVisibility(View.VISIBLE);

                    if (TextUtils.isEmpty(afterSaleStatus)) {
                        tv_afs_status.setVisibility(View.VISIBLE);
                        tv_check_detail.setVisibility(View.GONE);
                        tv_into_afs.setVisibility(View.VISIBLE);
                        tv_into_afs.setText("申请售后");
                        tv_afs_status.setText("已发货");
                        // Colours follow the status: shipped is green, awaiting shipment yellow,
                        // unpaid pink and cancelled grey.
                        tv_afs_status.setTextColor(mContext.getResources().getColor(R.color.green_6cc993));
                        tv_into_afs.setTextColor(Color.parseColor("#111111"));
                        // A tap opens a dialog offering refund or replacement. Both options reuse
                        // one intent already holding tid and orderId and add only the type before
                        // starting CusServiceActivity.
                        tv_into_afs.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, CusServiceActivity.class);
                                AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialog);

                                // Inflated without a parent, because the dialog supplies its own
                                // container.
                                View view = LayoutInflater.from(mContext).inflate(R.layout.afs_dialog_layout, null, false);
                                RelativeLayout rl_afs_money = view.findViewById(R.id.rl_afs_money);
                                RelativeLayout rl_afs_goods = view.findViewById(R.id.rl_afs_goods);
                                TextView tv_cancel = view.findViewById(R.id.tv_cancel);

                                builder.setView(view);

                                AlertDialog afsDialog = builder.create();
                                afsDialog.show();

                                // Extras are added after show() but before any option can be
                                // tapped, so both option handlers see them.
                                intent.putExtra("tid", tid);
                                intent.putExtra("orderId", id);

                                rl_afs_money.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        intent.putExtra("type", "REFUND_PRODUCT");
                                        afsDialog.dismiss();
                                        mContext.startActivity(intent);
                                    }
                                });

                                rl_afs_goods.setOnClickListener(new View.OnClickListener() {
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


                            }
                        });
                    } else {
                        // Both known states hide the apply button and show a details button that
                        // opens CusServiceActivity with type "UNKNOWN". The two cases differ only
                        // in their status text. Any other value matches no case and leaves the
                        // views as they were.
                        switch (afterSaleStatus) {
                            //则表示正在处理中。
                            case "TRADE_AFTER_SALE_IN":
                                tv_into_afs.setVisibility(View.GONE);
                                tv_check_detail.setVisibility(View.VISIBLE);
                                tv_afs_status.setVisibility(View.VISIBLE);
                                tv_check_detail.setText("查看详情");
                                tv_afs_status.setText("售后进行中");

                                tv_check_detail.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(mContext, CusServiceActivity.class);
                                        intent.putExtra("tid", tid);
                                        intent.putExtra("orderId", id);
                                        intent.putExtra("type", "UNKNOWN");
                                        mContext.startActivity(intent);

                                    }
                                });

                                break;
                            case "TRADE_AFTER_SALE_DONE": // 售后已经完结。
                                tv_into_afs.setVisibility(View.GONE);
                                tv_check_detail.setVisibility(View.VISIBLE);
                                tv_afs_status.setVisibility(View.VISIBLE);
                                tv_check_detail.setText("查看详情");
                                tv_afs_status.setText("售后已完成");

                                tv_check_detail.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(mContext, CusServiceActivity.class);
                                        intent.putExtra("tid", tid);
                                        intent.putExtra("orderId", id);
                                        intent.putExtra("type", "UNKNOWN");
                                        mContext.startActivity(intent);

                                    }
                                });
                                break;
                            default:
                                break;
                        }
                    }

                } else if (status.equals("SELLER_SEND_GOODS")) {
                    // Shipped items get the same apply dialog as finished trades, without checking
                    // afterSaleStatus and whether or not the order is a group order.
                    tv_check_detail.setVisibility(View.GONE);
                    rl_afs_layout.setVisibility(View.VISIBLE);
                    tv_into_afs.setVisibility(View.VISIBLE);

                    tv_afs_status.setVisibility(View.VISIBLE);
                    tv_afs_status.setText("已发货");
                    tv_into_afs.setText("申请售后");
                    tv_afs_status.setTextColor(mContext.getResources().getColor(R.color.green_6cc993));
                    tv_into_afs.setTextColor(Color.parseColor("#111111"));
                    tv_into_afs.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, CusServiceActivity.class);

                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialog);

                            View view = LayoutInflater.from(mContext).inflate(R.layout.afs_dialog_layout, null, false);
                            RelativeLayout rl_afs_money = view.findViewById(R.id.rl_afs_money);
                            RelativeLayout rl_afs_goods = view.findViewById(R.id.rl_afs_goods);
                            TextView tv_cancel = view.findViewById(R.id.tv_cancel);

                            builder.setView(view);

                            AlertDialog afsDialog = builder.create();
                            afsDialog.show();

                            intent.putExtra("tid", tid);
                            intent.putExtra("orderId", id);

                            rl_afs_money.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    intent.putExtra("type", "REFUND_PRODUCT");
                                    afsDialog.dismiss();
                                    mContext.startActivity(intent);
                                }
                            });

                            rl_afs_goods.setOnClickListener(new View.OnClickListener() {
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
                        }
                    });
                } else if (status.equals("WAIT_SELLER_SEND_GOODS")) {
                    // Items awaiting shipment get a refund button. Non-gift items pass their id to
                    // myCancelCallback, and gifts only get a toast.
                    tv_check_detail.setVisibility(View.GONE);
                    rl_afs_layout.setVisibility(View.VISIBLE);
                    tv_into_afs.setVisibility(View.VISIBLE);

                    tv_afs_status.setVisibility(View.VISIBLE);
                    tv_afs_status.setText("待发货");
                    tv_into_afs.setText("退款");
                    tv_afs_status.setTextColor(mContext.getResources().getColor(R.color.yellow_f5a623));
                    tv_into_afs.setTextColor(Color.parseColor("#111111"));

                    tv_into_afs.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!isGift)
                                myCancelCallback.cancelOrder(id);
                            else
                                ToastUtils.showShort(mContext, "赠品不支持退款哦");
                        }
                    });

                } else if (status.equals("WAIT_BUYER_PAY")) {
                    // Unpaid items show only the pending-payment status, with no buttons.
                    tv_check_detail.setVisibility(View.GONE);
                    tv_into_afs.setVisibility(View.GONE);

                    rl_afs_layout.setVisibility(View.VISIBLE);
                    tv_afs_status.setVisibility(View.VISIBLE);
                    tv_afs_status.setText("待付款");
                    tv_afs_status.setTextColor(mContext.getResources().getColor(R.color.pink_fe4f6d));
                } else if (status.equals("TRADE_CLOSED") || status.equals("TRADE_CLOSED_AFTER_PAYMENT")) {
                    // Both closed states show the cancelled status in grey, with no buttons.
                    tv_check_detail.setVisibility(View.GONE);
                    tv_into_afs.setVisibility(View.GONE);

                    rl_afs_layout.setVisibility(View.VISIBLE);
                    tv_afs_status.setVisibility(View.VISIBLE);
                    tv_afs_status.setText("已取消");
                    tv_afs_status.setTextColor(mContext.getResources().getColor(R.color.grey_b2b2b2));
                } else {
                    // Any other status hides the whole after-sales area. This includes finished
                    // trades on group orders.
                    rl_afs_layout.setVisibility(View.GONE);

                }


                // Non-group orders show the promotion label only when it is present. Group orders
                // always show the order-wide saved amount built from price, so every item row in a
                // group order shows the same figure.
                if (!isGroupOrder) {
                    if (!TextUtils.isEmpty(label)) {
                        tv_label_order_detail.setVisibility(View.VISIBLE);
                        tv_label_order_detail.setText(label);
                    } else {
                        tv_label_order_detail.setVisibility(View.GONE);
                    }
                } else {
                    tv_label_order_detail.setVisibility(View.VISIBLE);
                    tv_label_order_detail.setText("已省"+MyUtils.getPriceStrFromDouble(price, false)+"元");
                }
                //跳转文章的
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With an article id, the server checks whether the article still exists.
                        // True opens HomeDetailActivity with the id under "id", and false opens
                        // OutDateActivity. An empty id goes straight to OutDateActivity. The
                        // subscriber does nothing on completion or error.
                        if (!TextUtils.isEmpty(articleId)) {
                            HttpUtils.getObserveHeadHttpService(mContext)
                                    .checkArticleExists(articleId)
                                    .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                                    .subscribe(new Subscriber<Boolean>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }

                                        @Override
                                        public void onNext(Boolean aBoolean) {


                                            if (aBoolean) {
                                                Intent inte = new Intent(mContext, HomeDetailActivity.class);
                                                inte.putExtra("id", articleId);
                                                mContext.startActivity(inte);

                                            } else {
                                                Intent outDate = new Intent(mContext, OutDateActivity.class);
                                                mContext.startActivity(outDate);
                                            }
                                        }
                                    });

                        } else {
                            Intent intent = new Intent(mContext, OutDateActivity.class);
                            mContext.startActivity(intent);
                        }
                    }
                });
            }
        }


    }
}
