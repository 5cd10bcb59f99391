/*
 * Lists the user's orders from the server and lets the user cancel an order (after picking a
 * reason from a server-supplied list) or delete it, then reloads the list from page 1. Row actions
 * reach this class through the ModifyOrderCallback hook set on the list adapter. Each action opens
 * a MyDialog, and its button handlers make the network calls. The activity registers with EventBus
 * in setContent and unregisters in onDestroy. In between, pay-method events fill isAliPay,
 * needAirdrop and tid, and onRestart reads them to either jump to the order detail screen or
 * refresh the list. initListView must run before initData, because the load callback hands the
 * result to the adapter it creates.
 */
package com.jalvitix.catshitstar.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.adapter.OrderListAdapter;
import com.jalvitix.catshitstar.bean.OrderDataBean;
import com.jalvitix.catshitstar.bean.ReasonBean;
import com.jalvitix.catshitstar.bean.event.SetPayMethodEvent;
import com.jalvitix.catshitstar.call.ModifyOrderCallback;
import com.jalvitix.catshitstar.customview.MyDialog;
import com.jalvitix.catshitstar.databinding.ActivityOrderBinding;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;
import com.jalvitix.catshitstar.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * Implements ModifyOrderCallback so that OrderListAdapter can route per-row cancel and delete
 * requests to onModify.
 */
public class OrderActivity extends BaseActivity implements ModifyOrderCallback {

    private ActivityOrderBinding binding;
    private OrderListAdapter adapter;
    /**
     * Nothing in this class advances page past 1, so every request made here asks for the first
     * page of up to pageSize orders.
     */
    private int page = 1;
    private int pageSize = 100;
    /**
     * An empty string means no reason is picked yet; the apply button refuses to submit while it
     * is empty, and it is reset each time a fresh reason list arrives.
     */
    private String cancelReasonId = "";
    /**
     * Backs the adapter and is indexed by the item-click listener, so it must stay in step with
     * what the list shows.
     */
    private List<OrderDataBean> mList = new ArrayList<>();
    /**
     * Shared by the network callback that fills it and by the reason grid adapter that reads it;
     * either one may run first.
     */
    private List<ReasonBean> mReasonList = new ArrayList<>();
    //是否使用支付宝支付
    private boolean isAliPay;
    //是否需要完成空投
    private boolean needAirdrop;
    //订单Id，需要自动空投时为空投所需的订单Id
    private String tid;

    @Override
    public void setContent() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_order);
        // Registering here and unregistering in onDestroy keeps the subscriber live while the
        // activity sits stopped behind a payment screen, which is when pay-method events arrive.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        initListView();
        // When offline, the empty background and a toast are shown with no retry; the next
        // onRestart is what reloads the list.
        if (MyUtils.isNetworkConnected(this)) {
            initData(page, pageSize);
        } else {
            binding.orderEmptyBg.setVisibility(View.VISIBLE);
            ToastUtils.showShort(mContext, "请检查网络状态");
        }
        binding.orderBack.setOnClickListener(v -> finish());

        binding.orderRefreshExpandableListView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(OrderActivity.this, OrderDetailActivity.class);
            // Indexes mList with the row id the ListView reports, not with the raw position, which
            // counts the header.
            intent.putExtra("tid", mList.get((int) id).getTid());
            startActivity(intent);
        });
    }

    private void initData(int page, int pageSize) {
        HttpUtils.getObserveHeadHttpService(this)
                .getOrderData(page, pageSize)
                .compose(RxTransformerHelper.verifyBasicBusiness(this))
                .subscribe(new Action1<List<OrderDataBean>>() {
                    @Override
                    public void call(List<OrderDataBean> list) {
                        // A null body leaves the current list and the empty background untouched.
                        if (list != null) {
                            // Page 1 replaces the list and later pages append. For example, 3
                            // orders on screen followed by a page-1 reload returning 2 leaves
                            // exactly 2.
                            if (page == 1) {
                                mList.clear();
                            }
                            mList.addAll(list);
                            if (mList == null) {
                                mList = new ArrayList<>();
                            }

                            // The empty background follows the total size of mList, not the size
                            // of this single response.
                            if (mList.size() == 0) {
                                binding.orderEmptyBg.setVisibility(View.VISIBLE);
                            } else {
                                binding.orderEmptyBg.setVisibility(View.GONE);
                            }

                            // Passes the same list instance to the adapter, so later edits to
                            // mList are the adapter's data too.
                            adapter.setmDate(mList);
                        }
                    }
                });
    }


    private void initListView() {
        adapter = new OrderListAdapter(this, this);
        // Routes the adapter's row actions to onModify in this activity.
        adapter.setModifyOrderCallback(this);
        binding.orderRefreshExpandableListView.setAdapter(adapter);
        View view = getLayoutInflater().inflate(R.layout.item_head_holder, null, false);
        // Header added after setAdapter; every row position is shifted by this one view. It is not
        // selectable, so tapping it opens nothing.
        binding.orderRefreshExpandableListView.addHeaderView(view, null, false);

    }

    @Override
    public void onModify(String orderId, int operateType) {
        // Type 0 opens the cancel-with-reason dialog and type 2 asks to confirm deletion; any
        // other value does nothing.
        if (operateType == 0) {
            showCancelDialog(orderId);
        } else if (operateType == 2) {
            showModifyDialog("确定删除此订单？", "取消", "确定", 2, orderId);
        }
    }

    /**
     * The dialog has two panels: a first confirm panel, then a reason grid that tvOrderCancel
     * reveals. The reason list is requested as soon as the dialog shows, so it loads while the
     * first panel is on screen.
     */
    private void showCancelDialog(String tid) {
        View view = LayoutInflater.from(OrderActivity.this).inflate(R.layout.dialog_cancel_order, null, false);
        LinearLayout ll_order_cancel = (LinearLayout) view.findViewById(R.id.ll_order_cancel);
        LinearLayout ll_cancel_reason = (LinearLayout) view.findViewById(R.id.ll_cancel_reason);
        TextView tvOrderCancel = (TextView) view.findViewById(R.id.tv_order_cancel);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvApply = (TextView) view.findViewById(R.id.tv_apply);
        RecyclerView rv_cancel_reason = (RecyclerView) view.findViewById(R.id.rv_cancel_reason);
        MyDialog myDialog = new MyDialog(OrderActivity.this, 0, 0, view, R.style.dialog);
        myDialog.show();
        HttpUtils.getObserveHeadHttpService(mContext)
                .getCancelReasonListData()
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                .subscribe(new Action1<List<ReasonBean>>() {
                    @Override
                    public void call(List<ReasonBean> reasonList) {
                        // Clearing the chosen id here means an id picked in an earlier dialog
                        // cannot be submitted against a reason list it no longer belongs to.
                        cancelReasonId = "";
                        mReasonList.clear();
                        mReasonList.addAll(reasonList);
                        // The grid adapter exists only after tvOrderCancel is tapped. If the
                        // reasons arrive earlier, the adapter simply reads the filled mReasonList
                        // once it is attached.
                        if (rv_cancel_reason.getAdapter() != null) {
                            rv_cancel_reason.getAdapter().notifyDataSetChanged();
                        }
                    }
                });

        tvOrderCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_order_cancel.setVisibility(View.GONE);
                ll_cancel_reason.setVisibility(View.VISIBLE);
                // Built on every tap, over the shared mReasonList, so the grid always shows the
                // current reason data.
                RecyclerView.Adapter cancelReasonAdapter = new RecyclerView.Adapter<MyViewHolder>() {
                    @Override
                    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        final View item = LayoutInflater.from(mContext).inflate(R.layout.item_cancel_reason_layout, parent, false);
                        return new MyViewHolder(item);
                    }

                    @Override
                    public void onBindViewHolder(MyViewHolder holder, int position) {
                        final ReasonBean bean = mReasonList.get(position);
                        String title = bean.getTitle();
                        final String id = bean.getId();
                        boolean selected = bean.isSelected();
                        holder.tv_reason_item.setText(title);
                        // The colour and background come only from the bean's selected flag, so
                        // recycled holders are repainted correctly.
                        if (selected) {
                            holder.tv_reason_item.setTextColor(getResources().getColor(R.color.pink_fe4f6d));
                            holder.tv_reason_item.setBackgroundResource(R.drawable.bg_reason_selected);
                        } else {
                            holder.tv_reason_item.setTextColor(getResources().getColor(R.color.black_333333));
                            holder.tv_reason_item.setBackgroundResource(R.drawable.bg_reason_normal);
                        }
                        holder.tv_reason_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Keeps the selection single: every flag is cleared, then this
                                // bean's flag is set and the whole grid is redrawn. For example,
                                // tapping the 2nd of 4 reasons leaves only index 1 marked, and
                                // cancelReasonId holds its id.
                                cancelReasonId = id;
                                for (int i = 0; i < mReasonList.size(); i++) {
                                    mReasonList.get(i).setSelected(false);
                                }
                                bean.setSelected(true);
                                notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public int getItemCount() {
                        return mReasonList.size();
                    }
                };
                // Lays the reasons out in two columns.
                GridLayoutManager manager = new GridLayoutManager(mContext, 2);
                rv_cancel_reason.setAdapter(cancelReasonAdapter);
                rv_cancel_reason.setLayoutManager(manager);

            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
            }
        });
        tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a chosen reason the dialog stays open and a toast asks for one.
                if (!TextUtils.isEmpty(cancelReasonId)) {
                    cancelOrderData(tid, cancelReasonId);
                    myDialog.dismiss();
                } else {
                    ToastUtils.showShort(mContext, "请选择取消订单理由");
                }
            }
        });

    }

    /**
     * buttonEntitle1 labels the negative button and buttonEntitle2 the positive one. Type 0 would
     * cancel with an empty reason id; onModify passes only type 2.
     */
    private void showModifyDialog(String message, String buttonEntitle1, String buttonEntitle2, int operateType, String orderId) {
        View view = LayoutInflater.from(OrderActivity.this).inflate(R.layout.modify_order_dialog, null, false);
        TextView tvText = (TextView) view.findViewById(R.id.pay_response_dialog_text);
        TextView tvPositive = (TextView) view.findViewById(R.id.pay_response_dialog_positive);
        TextView tvNegative = (TextView) view.findViewById(R.id.pay_response_dialog_negative);
        MyDialog dialog = new MyDialog(OrderActivity.this, 0, 0, view, R.style.dialog);
        tvText.setText(message);
        tvNegative.setText(buttonEntitle1);
        tvPositive.setText(buttonEntitle2);

        // Starts the request and then dismisses at once, without waiting for the server's answer.
        tvPositive.setOnClickListener(v -> {
            if (operateType == 0) {
                cancelOrderData(orderId, "");
            } else if (operateType == 2) {
                deleteOrderData(orderId);
            }

            dialog.dismiss();
        });
        tvNegative.setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.show();

    }

    private void deleteOrderData(String orderId) {
        HttpUtils.getObserveHeadHttpService(this)
                .deleteOrderData(orderId)
                .compose(RxTransformerHelper.verifyBasicBusiness(this))
                .subscribe(s -> {
                    // Reloads from page 1 after a non-null reply so that the deleted order drops
                    // out of the list.
                    if (s != null) {
                        initData(1, pageSize);
                    }
                });
    }

    private void cancelOrderData(String tid, String reasonId) {
        HttpUtils.getObserveHeadHttpService(this)
                .cancelOrderData(tid,reasonId)
                .compose(RxTransformerHelper.verifyBasicBusiness(this))
                .subscribe(s -> {
                    // Reloads from page 1 after a non-null reply so that the cancelled order shows
                    // its new state.
                    if (s != null) {
                        initData(1, pageSize);
                    }
                });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The flag is cleared before navigating, so one event causes at most one jump. The detail
        // screen gets the stored tid, and this list finishes so it is not left behind. Any other
        // restart reloads page 1 to pick up changes made on other screens.
        if (needAirdrop && !isAliPay) {//需要自动完成空投
            needAirdrop = false;
            Intent toOrderDetail = new Intent(this, OrderDetailActivity.class);
            toOrderDetail.putExtra("tid", tid);
            toOrderDetail.putExtra("is_aliPay", false);
            toOrderDetail.putExtra("is_group_order", false);
            startActivity(toOrderDetail);
            finish();
        } else {
            page = 1;
            initData(page, pageSize);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayMethodSelected(SetPayMethodEvent event) {
        isAliPay = event.isAliPay();
        needAirdrop = event.isNeedAirdrop();
        tid = event.getTid();
    }

    @Override
    public void getIntentData() {
    }

    @Override
    public void initNetData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Holder for one cell of the reason grid, caching its single text view.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_reason_item;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_reason_item = (TextView) itemView.findViewById(R.id.tv_reason_item);
        }
    }

}
