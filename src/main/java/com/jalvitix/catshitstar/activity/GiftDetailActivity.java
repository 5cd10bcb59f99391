/*
 * Shows one level gift chosen by the "type" and "title" extras and lets the user claim it. For
 * every type except 4, initNetData fetches the prize info and, per type, picks which of two
 * layouts is visible, which claim button is active and whether it can be tapped. Type 4 shows
 * fixed text with no request and no claim button. Both claim buttons send receivePrize with the
 * same type and check the shared isClickable flag. A successful claim greys out the tapped button
 * and clears the flag.
 */
package com.jalvitix.catshitstar.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.bean.GiftDetailBean;
import com.jalvitix.catshitstar.customview.RoundLayout;
import com.jalvitix.catshitstar.utils.GlideUtils;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;
import com.jalvitix.catshitstar.utils.ToastUtils;

import rx.functions.Action1;

public class GiftDetailActivity extends BaseActivity {
    private Context mContext = this;
    private ImageView iv_back;
    private TextView tv_title;
    private String mTitle;
    /**
     * Read from the "type" extra, defaulting to 0; a 0 still sends the info request, but matches
     * no case, so the layout stays as inflated.
     */
    private int mType;
    private ImageView iv_gift_head;
    private TextView tv_gift_msg_1;
    private TextView tv_gift_msg_2;
    private TextView tv_get_it;
    private TextView tv_get_it_s;
    private RoundLayout rl_gift_msg_layout;
    private ImageView iv_card_img;
    private LinearLayout ll_coup_gift_layout;
    private TextView tv_coup_title;
    private ImageView iv_empty;
    /**
     * Starts false and becomes true only when the info response reports CAN_BE_RECEIVED; both
     * claim buttons check it, so for type 4 or an unknown status no claim is sent.
     */
    private boolean isClickable;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_gift_detail);
    }

    @Override
    public void getIntentData() {
        Intent intent = getIntent();
        mTitle = intent.getStringExtra("title");
        // A missing extra gives 0, which is neither 4 nor any handled case.
        mType = intent.getIntExtra("type",0);
    }

    @Override
    public void initView() {
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        iv_gift_head = findViewById(R.id.iv_gift_head);
        tv_gift_msg_1 = findViewById(R.id.tv_gift_msg_1);
        tv_gift_msg_2 = findViewById(R.id.tv_gift_msg_2);
        tv_get_it = findViewById(R.id.tv_get_it);
        tv_get_it_s = findViewById(R.id.tv_get_it_s);
        rl_gift_msg_layout = findViewById(R.id.rl_gift_msg_layout);
        iv_card_img = findViewById(R.id.iv_card_img);
        ll_coup_gift_layout = findViewById(R.id.ll_coup_gift_layout);
        tv_coup_title = findViewById(R.id.tv_coup_title);
        iv_empty = findViewById(R.id.iv_empty);


        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // tv_get_it is the claim button that types 1 and 3 style; type 2 hides it and uses
        // tv_get_it_s instead.
        tv_get_it.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The guard is the only thing stopping claims for gifts that are already taken or
                // not yet available.
                if (isClickable){
                    HttpUtils.getObserveHeadHttpService(mContext)
                            .receivePrize(mType)
                            .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                            .subscribe(new Action1<String>() {
                                @Override
                                public void call(String str) {
                                    if (str.equals("success")){
                                        // Types 1 and 2 confirm with a toast, while type 3 shows a
                                        // dialog whose message says the prize will be shipped with
                                        // the user's next order.
                                        if (mType!=3){
                                            ToastUtils.showShort(mContext,"领取成功");
                                        }else {
                                            AlertDialog.Builder builder=new AlertDialog.Builder(mContext);
                                            builder.setTitle("领取成功");
                                            builder.setMessage("奖品将于你产生的下次订单中一并寄出");
                                            builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            builder.create().show();
                                        }
                                        // After a successful claim the button takes the same grey
                                        // "received" look as the ALREADY_RECEIVED state, and
                                        // clearing isClickable blocks further requests.
                                        tv_get_it.setBackgroundResource(R.drawable.bg_btn_gray_c22);
                                        tv_get_it.setText("已领取");
                                        isClickable=false;
                                    }
                                }
                            });
                }

            }
        });
        // The type 2 claim path matches the one above but always confirms with a toast.
        tv_get_it_s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isClickable){
                    HttpUtils.getObserveHeadHttpService(mContext)
                            .receivePrize(mType)
                            .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                            .subscribe(new Action1<String>() {
                                @Override
                                public void call(String str) {
                                    if (str.equals("success")){
                                        ToastUtils.showShort(mContext,"领取成功");
                                        tv_get_it_s.setBackgroundResource(R.drawable.bg_btn_gray_c22);
                                        tv_get_it_s.setText("已领取");
                                        isClickable=false;
                                    }
                                }
                            });
                }

            }
        });
        // The heading comes straight from the "title" extra.
        tv_title.setText(mTitle);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initNetData() {

        // Type 4 is handled fully offline in the else branch below.
        if (mType!=4){
            HttpUtils.getObserveHeadHttpService(mContext)
                    .getUserLevelPrizeInfo(mType)
                    .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                    .subscribe(new Action1<GiftDetailBean>() {
                @Override
                public void call(GiftDetailBean giftDetailBean) {
                    // The status string drives the three inner switches; a value other than the
                    // three listed leaves the button's look and isClickable unchanged.
                    String canReceiveStatus = giftDetailBean.isCanReceiveStatus();
                    // Kept empty when there is no prize, so type 3 falls back to the placeholder
                    // image instead of loading a path.
                    String picPath = "";
                    GiftDetailBean.UserLevelPrizeBaseListBean firstPrize = null;
                    // Only the first prize in the list is read; any further entries are ignored.
                    if (giftDetailBean.getUserLevelPrizeBaseList()!=null&&giftDetailBean.getUserLevelPrizeBaseList().size()>0){
                        firstPrize = giftDetailBean.getUserLevelPrizeBaseList().get(0);
                        picPath = firstPrize.getPicPath();
                    }

                    switch (mType){
                        case 1:
                            // Type 1 reads the first prize's coupon; an empty list or a missing
                            // coupon leaves the title and synopsis empty.
                            GiftDetailBean.UserLevelPrizeBaseListBean.CouponSnapshotsBean coupon = firstPrize!=null?firstPrize.getCouponSnapshots():null;
                            String title = coupon!=null?coupon.getTitle():"";
                            String synopsis = coupon!=null?coupon.getSynopsis():"";
                            // Type 1 always shows the bundled birthday card image and ignores
                            // picPath.
                            GlideUtils.loadImgResWithHolder(mContext,R.drawable.pic_card_birthday_gift,iv_card_img);
                            ll_coup_gift_layout.setVisibility(View.GONE);
                            rl_gift_msg_layout.setVisibility(View.VISIBLE);
                            iv_empty.setVisibility(View.GONE);
                            tv_get_it.setVisibility(View.VISIBLE);
                            switch (canReceiveStatus){
                                case "CAN_BE_RECEIVED":
                                    tv_get_it.setBackgroundResource(R.drawable.bg_btn_pink_c22);
                                    tv_get_it.setText("领取");
                                    isClickable=true;
                                    break;
                                case "ALREADY_RECEIVED":
                                    tv_get_it.setBackgroundResource(R.drawable.bg_btn_gray_c22);
                                    tv_get_it.setText("已领取");
                                    isClickable=false;
                                    break;
                                case "CANNOT_BE_RECEIVED":
                                    tv_get_it.setBackgroundResource(R.drawable.bg_btn_gray_c22);
                                    tv_get_it.setText("暂不可领取");
                                    isClickable=false;
                                    break;
                            }
                            tv_gift_msg_1.setText(R.string.tv_gift_msg_birthday);
                            // The text is the title, a space, the synopsis in parentheses and a
                            // fixed coupon suffix; with no coupon it reduces to " () " plus the
                            // suffix.
                            tv_gift_msg_2.setText(title+" ("+synopsis+") 优惠券一张");
                            break;
                        case 2:
                            // An empty prize list or a null coupon only leaves the title text
                            // unset.
                            GiftDetailBean.UserLevelPrizeBaseListBean.CouponSnapshotsBean couponSnapshots = firstPrize!=null?firstPrize.getCouponSnapshots():null;
                            // Each amount is formatted by MyUtils.getPriceStrFromDouble with false
                            // and placed after its threshold and discount markers, for example
                            // 100.0 and 10.0 giving the formatted 100 followed by the formatted
                            // 10.
                            if (couponSnapshots!=null){
                                double fullAmount = couponSnapshots.getFullAmount();
                                double par_value = couponSnapshots.getPar_value();
                                tv_coup_title.setText("满"
                                        +MyUtils.getPriceStrFromDouble(fullAmount,false)
                                        +"减"
                                        +MyUtils.getPriceStrFromDouble(par_value,false));
                            }
                            // Type 2 switches to the coupon layout and hides tv_get_it, leaving
                            // tv_get_it_s as the only claim button; iv_card_img is not loaded for
                            // this type.
                            ll_coup_gift_layout.setVisibility(View.VISIBLE);
                            rl_gift_msg_layout.setVisibility(View.GONE);
                            iv_empty.setVisibility(View.GONE);
                            tv_get_it.setVisibility(View.GONE);
                            switch (canReceiveStatus){
                                case "CAN_BE_RECEIVED":
                                    tv_get_it_s.setBackgroundResource(R.drawable.bg_btn_pink_c22);
                                    tv_get_it_s.setText("领取");
                                    isClickable=true;
                                    break;
                                case "ALREADY_RECEIVED":
                                    tv_get_it_s.setBackgroundResource(R.drawable.bg_btn_gray_c22);
                                    tv_get_it_s.setText("已领取");
                                    isClickable=false;
                                    break;
                                case "CANNOT_BE_RECEIVED":
                                    tv_get_it_s.setBackgroundResource(R.drawable.bg_btn_gray_c22);
                                    tv_get_it_s.setText("暂不可领取");
                                    isClickable=false;
                                    break;
                            }
                            break;
                        case 3:
                            ll_coup_gift_layout.setVisibility(View.GONE);
                            rl_gift_msg_layout.setVisibility(View.VISIBLE);
                            tv_get_it.setVisibility(View.VISIBLE);
                            // An empty picPath shows the shadow placeholder and the empty marker;
                            // otherwise the prize picture is loaded from picPath and the marker is
                            // hidden.
                            if (TextUtils.isEmpty(picPath)){
                                GlideUtils.loadImgResWithHolder(mContext,R.drawable.pic_bg_shadow_gift,iv_card_img);
                                iv_empty.setVisibility(View.VISIBLE);
                            }else {
                                GlideUtils.loadImgWithHolder(mContext,picPath,iv_card_img);
                                iv_empty.setVisibility(View.GONE);
                            }
                            // Type 3 never sets tv_gift_msg_1 or tv_gift_msg_2, so they keep
                            // whatever the layout provides.
                            switch (canReceiveStatus){
                                case "CAN_BE_RECEIVED":
                                    tv_get_it.setBackgroundResource(R.drawable.bg_btn_pink_c22);
                                    tv_get_it.setText("领取");
                                    isClickable=true;
                                    break;
                                case "ALREADY_RECEIVED":
                                    tv_get_it.setBackgroundResource(R.drawable.bg_btn_gray_c22);
                                    tv_get_it.setText("已领取");
                                    isClickable=false;
                                    break;
                                case "CANNOT_BE_RECEIVED":
                                    tv_get_it.setBackgroundResource(R.drawable.bg_btn_gray_c22);
                                    tv_get_it.setText("暂不可领取");
                                    isClickable=false;
                                    break;
                            }
                            break;
                    }

                }
            });
        }else {
            // Type 4 shows a bundled card image and two fixed string resources, hides every claim
            // button and leaves isClickable false.
            GlideUtils.loadImgResWithHolder(mContext,R.drawable.pic_card_top_gift,iv_card_img);
            ll_coup_gift_layout.setVisibility(View.GONE);
            rl_gift_msg_layout.setVisibility(View.VISIBLE);
            tv_get_it.setVisibility(View.GONE);
            iv_empty.setVisibility(View.GONE);
            tv_gift_msg_1.setText(R.string.tv_gift_msg_level5_1);
            tv_gift_msg_2.setText(R.string.tv_gift_msg_level5_2);

        }

    }

}
