/*
 * A centred dialog that lets the user pick one of two payment options and then starts the order
 * request. Tapping an option sets exactly one of the isAlpay and isWechat flags and swaps the
 * backgrounds of the two rows, their check boxes and the OK button. The OK button does nothing
 * further until a choice is made. It then dismisses the dialog, posts a SetPayMethodEvent on the
 * default EventBus and calls the matching MyUtils order method with the tid from setTid, so setTid
 * must be called before the user confirms.
 */
package com.jalvitix.catshitstar.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.bean.event.SetPayMethodEvent;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.ToastUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.greenrobot.eventbus.EventBus;

public class PayMethodDialog extends Dialog {
    private Context mContext;
    private View aliPay;
    private View weiXin;
    private boolean isAlpay = false;
    private boolean isWechat = false;
    private boolean mViewCreated;
    private TextView mBtnOk;
    private String tid;
    private ImageView mPayPayMothodAlpayBox;
    private ImageView mPayPayMothodWechatBox;
    /**
     * Chooses between postAOrderGroup and postAOrder on the aliPay path; it is set only by the
     * two-argument constructor and stays false otherwise.
     */
    private boolean isGroupBuy;

    public PayMethodDialog(Context context) {
        super(context, R.style.Dialog_Tip);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        mContext = context;
    }
    public PayMethodDialog(Context context, boolean isGroupBuy) {
        super(context, R.style.Dialog_Tip);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        mContext = context;
        this.isGroupBuy = isGroupBuy;
    }

    /**
     * Takes a caller's theme instead of Dialog_Tip and sets no cancel flags.
     */
    public PayMethodDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    /**
     * Returns this so it can be chained; the value is read only when OK is clicked, so it may be
     * set any time before then.
     */
    public PayMethodDialog setTid(String tid) {
        this.tid = tid;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_method);
        initDialog();
        initView();
        mViewCreated = true;
    }

    private void initView() {
        aliPay = findViewById(R.id.alpay_select_layout);
        weiXin = findViewById(R.id.weChat_select_layout);
        mPayPayMothodAlpayBox = findViewById(R.id.pay_pay_mothod_alpay_box);
        mPayPayMothodWechatBox = findViewById(R.id.pay_pay_mothod_wechat_box);
        mBtnOk = findViewById(R.id.btn_ok);
        PayMethodDialog dialog = this;
        aliPay.setOnClickListener(view -> {
            isAlpay = true;
            isWechat = false;
            aliPay.setBackgroundResource(R.drawable.bg_pay_method_grey);
            weiXin.setBackgroundResource(R.drawable.bg_pay_method_white);
            mBtnOk.setBackgroundResource(R.drawable.pic_btn_bg_pink_g_44);
            mPayPayMothodAlpayBox.setBackgroundResource(R.drawable.ic_selected_order);
            mPayPayMothodWechatBox.setBackgroundResource(R.drawable.ic_not_selected_order);
        });
        weiXin.setOnClickListener(view -> {
            // The weiXin option can be selected only when MyUtils.isWeixinAvilible returns true;
            // otherwise the tap does nothing and the previous choice stays.
            if (MyUtils.isWeixinAvilible(mContext)) {
                isAlpay = false;
                isWechat = true;
                aliPay.setBackgroundResource(R.drawable.bg_pay_method_white);
                weiXin.setBackgroundResource(R.drawable.bg_pay_method_grey);
                mBtnOk.setBackgroundResource(R.drawable.pic_btn_bg_pink_g_44);
                mPayPayMothodAlpayBox.setBackgroundResource(R.drawable.ic_not_selected_order);
                mPayPayMothodWechatBox.setBackgroundResource(R.drawable.ic_selected_order);
            }
        });
        mBtnOk.setOnClickListener(view -> {
            // If neither flag is set, no option was tapped, so a toast asks for a choice and the
            // dialog stays open.
            if (!isAlpay && !isWechat) {
                ToastUtils.showShort(mContext,"请选择支付方式");
            } else {
                dialog.dismiss();
                IWXAPI api = MyUtils.regToWx(mContext);
                // The aliPay path posts the event with needAirdrop false and the weiXin path with
                // needAirdrop true; both carry the tid that is then passed to the order call.
                if (isAlpay) {
                    SetPayMethodEvent setPayMethodEvent = new SetPayMethodEvent();
                    setPayMethodEvent.setAliPay(true);
                    setPayMethodEvent.setNeedAirdrop(false);
                    setPayMethodEvent.setTid(tid);
                    EventBus.getDefault().post(setPayMethodEvent);
                    if (isGroupBuy) {
                        MyUtils.postAOrderGroup(tid, mContext);
                    } else {
                        MyUtils.postAOrder(tid, mContext, false);
                    }
                } else if (isWechat) {
                    SetPayMethodEvent setPayMethodEvent = new SetPayMethodEvent();
                    setPayMethodEvent.setAliPay(false);
                    setPayMethodEvent.setTid(tid);
                    setPayMethodEvent.setNeedAirdrop(true);
                    EventBus.getDefault().post(setPayMethodEvent);
                    MyUtils.postWOrder(tid, api, mContext);
                }
                // Clearing both flags means a later OK click needs a new option tap before an
                // order is posted again.
                isAlpay = false;
                isWechat = false;
            }
        });
    }

    /**
     * Centre gravity and WRAP_CONTENT width and height are written into the window's attribute
     * object, as in NormalDialog.
     */
    private void initDialog() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

}
