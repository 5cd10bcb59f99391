/*
 * A personal-centre screen that shows the signed-in user's profile, level progress, coupon
 * summary, share entry and unread-message badge. Each time the view is created, resumed or gets an
 * activity result, the screen checks login and network state. When both pass, init fires
 * independent requests whose callbacks write straight into the data-binding views. When the user
 * is logged out, a placeholder avatar and name are shown instead. setFragment hands this fragment
 * to the layout, so the public methods taking a View act as click handlers. Several of those
 * handlers send logged-out users to LoginActivity. Share-page values, the badge views and the
 * isClicked flag are fields shared between the network callbacks and the handlers. showAvDialog
 * can raise a one-time review prompt, based on a stored preference flag and the completed-trade
 * count.
 */
package com.jalvitix.catshitstar.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.jauker.widget.BadgeView;
import com.jalvitix.catshitstar.BaseApplication;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.AboutActivity;
import com.jalvitix.catshitstar.activity.AddressManagerActivity;
import com.jalvitix.catshitstar.activity.CollectionActivity;
import com.jalvitix.catshitstar.activity.H5Activity;
import com.jalvitix.catshitstar.activity.LoginActivity;
import com.jalvitix.catshitstar.activity.MsgCenterActivity;
import com.jalvitix.catshitstar.activity.MyGroupActivity;
import com.jalvitix.catshitstar.activity.NewDiscountActivity;
import com.jalvitix.catshitstar.activity.OrderActivity;
import com.jalvitix.catshitstar.activity.SettingActivity;
import com.jalvitix.catshitstar.activity.SuggestionActivity;
import com.jalvitix.catshitstar.activity.VipCenterActivity;
import com.jalvitix.catshitstar.activity.WebViewActivity;
import com.jalvitix.catshitstar.base.BaseFragment;
import com.jalvitix.catshitstar.bean.CoupNumBean;
import com.jalvitix.catshitstar.bean.ShareInfo;
import com.jalvitix.catshitstar.bean.UserInfoDataBean;
import com.jalvitix.catshitstar.bean.UserLevelDetailBean;
import com.jalvitix.catshitstar.bean.event.ClearMsgNumEvent;
import com.jalvitix.catshitstar.bean.event.NewNoticeEvent;
import com.jalvitix.catshitstar.databinding.FragmentPersonalBinding;
import com.jalvitix.catshitstar.ui.activity.UserInfoEditActivity;
import com.jalvitix.catshitstar.utils.ErrorVerify;
import com.jalvitix.catshitstar.utils.GlideUtils;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;
import com.jalvitix.catshitstar.utils.SPUtils;
import com.jalvitix.catshitstar.utils.StatisticsManager;
import com.jalvitix.catshitstar.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.functions.Action1;

/**
 * All view access goes through the binding created in onCreateView, so every callback and handler
 * below assumes that method has already run.
 */
public class PersonalFragment extends BaseFragment {

    public static final String TAG = "PersonalFragment";

    /**
     * Set in onCreateView and read by every network callback and click handler; it must be set
     * before init or any handler runs.
     */
    private FragmentPersonalBinding bindding;
    /**
     * Captured from getActivity before any request is made, so toasts, preferences, statistics and
     * HTTP calls all have a context.
     */
    private Context mContext;

    /**
     * Created in onViewCreated over ivBadge; only showBadge changes its visibility and count.
     */
    private BadgeView badgeView;
    /**
     * Created in onViewCreated over ivMsgBadge; the unread count from setMsgCenterNum drives it.
     */
    private BadgeView msgBadgeView;
    /**
     * Filled from the share-info response in init; shareApp returns without doing anything while
     * this is still null or empty.
     */
    private String sharePageUrl;
    /**
     * These two colours come from the same share-info response, are mirrored into BaseApplication
     * and are passed to H5Activity by shareApp.
     */
    private String navigationBarColor;
    private String fontColor;
    private AlertDialog shareDialog;
    /**
     * Set to true in intoVipCenter and never reset in this class, so later level refreshes keep
     * the gift icon hidden while the dot can still appear.
     */
    private boolean isClicked;
    private ImageView iv_state_bar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mContext must be assigned before init, because the request callbacks use it for toasts
        // and preferences.
        mContext = getActivity();
        bindding = DataBindingUtil.inflate(inflater, R.layout.fragment_personal, container, false);
        bindding.setFragment(this);
        //如果登录了，就显示用户信息，否则显示登录点击区域
        if (MyUtils.isLogin(getActivity())) {
            // When logged in but offline, only a toast appears; the views keep their inflated
            // defaults until a later resume succeeds.
            if (MyUtils.isNetworkConnected(getContext())) {
                init();
            } else {
                ToastUtils.showShort(mContext, "请查看网络状态");
            }
        } else {
            // Logged-out placeholder. The same login/network/placeholder branch is repeated in
            // onResume and onActivityResult, so keep all three in step when changing one.
            bindding.personalUserImg.setBackgroundResource(R.drawable.pic_avatar_holder_pink);
            bindding.personalUserName.setText("请先登录");
        }
        return bindding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The promise entry is wired in code rather than through the layout binding, since
        // intoChengnuo takes no View parameter.
        bindding.personalChengnuo.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        intoChengnuo();
                    }
                }
        );
        // Styled as 10sp white text on a #fc596d background with radius 10, centred on its target
        // and invisible until showBadge receives a nonzero count.
        badgeView = new BadgeView(mContext);
        badgeView.setVisibility(View.INVISIBLE);
        badgeView.setTargetView(bindding.ivBadge);
        badgeView.setBadgeGravity(Gravity.CENTER);
        badgeView.setBadgeMargin(0, 0, 0, 0);
        badgeView.setTextSize(10);
        badgeView.setTextColor(getResources().getColor(R.color.colorWhite));
        badgeView.setBackground(10, Color.parseColor("#fc596d"));

        // Same styling as badgeView, but it targets the message icon, and setMsgCenterNum controls
        // its visibility and count.
        msgBadgeView = new BadgeView(mContext);
        msgBadgeView.setVisibility(View.INVISIBLE);
        msgBadgeView.setTargetView(bindding.ivMsgBadge);
        msgBadgeView.setBadgeGravity(Gravity.CENTER);
        msgBadgeView.setBadgeMargin(0, 0, 0, 0);
        msgBadgeView.setTextSize(10);
        msgBadgeView.setTextColor(getResources().getColor(R.color.colorWhite));
        msgBadgeView.setBackground(10, Color.parseColor("#fc596d"));

    }

    /**
     * Starts five independent requests: message count, user info, coupons, share info and level
     * info. Nothing here orders them, and each callback touches only its own views, so no result
     * depends on another.
     */
    private void init() {
        //获取消息提示
        setMsgCenterNum();

        // The ErrorVerify passed to applySchedulersResult splits failures: business errors arrive
        // in call with the server code and message, and transport failures arrive in netError.
        HttpUtils.getObserveHeadHttpService(getContext()).getUserInfo()
                .compose(RxTransformerHelper.<UserInfoDataBean>applySchedulersResult(getContext(), new ErrorVerify() {
                    @Override
                    public void call(String code, String message) {
                        // A business error on user info shows the server message, blanks the
                        // stored token and deletes the JPush alias.
                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                        //清空Token
                        SPUtils.put(mContext, "token", "");
                        JPushInterface.deleteAlias(mContext, 4869);
                    }

                    @Override
                    public void netError(Throwable error) {
                        ToastUtils.showShort(mContext, "请查看网络状态");
                    }
                }))
                .subscribe(
                        new Action1<UserInfoDataBean>() {
                            @Override
                            public void call(UserInfoDataBean userInfoDataBean) {
                                if (userInfoDataBean != null) {
                                    String username = userInfoDataBean.getUsername();
                                    // BaseApplication.avatarSingature is appended to the avatar
                                    // path, so changing that value changes the URL Glide loads for
                                    // this image.
                                    String avatarUrl = userInfoDataBean.getAvatarPicPath() + BaseApplication.avatarSingature;
                                    String userId = userInfoDataBean.getUserId();
                                    String levelName = userInfoDataBean.getLevelName();
                                    // The id and name are published as static fields on
                                    // BaseApplication, in addition to being shown here.
                                    BaseApplication.userID = userId;
                                    BaseApplication.userName = username;
                                    GlideUtils.loadImg(mContext, avatarUrl, bindding.personalUserImg);
                                    // A null username falls back to a default resident label,
                                    // while levelName is set as received.
                                    if (username != null) {
                                        bindding.personalUserName.setText(username);
                                    } else {
                                        bindding.personalUserName.setText("星球第S号居民");
                                    }
                                    bindding.tvLevelName.setText(levelName);
                                }
                            }
                        }
                );

        HttpUtils.getObserveHeadHttpService(mContext).getCouponNumBean()
                .compose(RxTransformerHelper.<CoupNumBean>verifyBasicBusiness(mContext))
                .subscribe(new Action1<CoupNumBean>() {
                    @Override
                    public void call(CoupNumBean couponNumBean) {
                        if (couponNumBean != null) {
                            // Example: valid 3 and soon 1 shows the expiring message with 1. Valid
                            // 3 and soon 0 shows "3 张优惠券可用". Valid 0 hides the line even when soon
                            // is nonzero.
                            int validQuantity = couponNumBean.getValidQuantity();
                            int soonExpireQuantity = couponNumBean.getSoonExpireQuantity();
                            if (validQuantity == 0) {
                                bindding.tvCoupNum.setVisibility(View.GONE);
                            } else {
                                bindding.tvCoupNum.setVisibility(View.VISIBLE);
                                if (soonExpireQuantity != 0) {
                                    bindding.tvCoupNum.setText("您有 " + soonExpireQuantity + " 张优惠券即将过期");
                                } else {
                                    bindding.tvCoupNum.setText("您有 " + validQuantity + " 张优惠券可用");
                                }
                            }
                        } else {
                            bindding.tvCoupNum.setVisibility(View.GONE);
                        }
                    }
                });

        // The onError of this subscriber is empty, so a failed share lookup leaves the earlier
        // sharePageUrl and colours in place.
        HttpUtils.getObserveHeadHttpService(mContext).getShareInfo()
                .compose(RxTransformerHelper.<ShareInfo>verifyBasicBusiness(mContext))
                .subscribe(new Subscriber<ShareInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ShareInfo shareInfo) {
                        // An empty or null label clears the share text instead of leaving an older
                        // label showing.
                        String label = shareInfo.getLabel();
                        sharePageUrl = shareInfo.getUrl();
                        navigationBarColor = shareInfo.getNavigationBarColor();
                        fontColor = shareInfo.getFontColor();
                        BaseApplication.shareUrl = sharePageUrl;
                        BaseApplication.shareBarColor = navigationBarColor;
                        BaseApplication.shareFontColor = fontColor;
                        if (TextUtils.isEmpty(label)) {
                            bindding.tvShareContent.setText("");
                        } else {
                            bindding.tvShareContent.setText(label);
                        }
                    }
                });

        HttpUtils.getObserveHeadHttpService(mContext).getUserLevelInfo()
                .compose(RxTransformerHelper.<UserLevelDetailBean>verifyBasicBusiness(mContext))
                .subscribe(new Action1<UserLevelDetailBean>() {
                    @Override
                    public void call(UserLevelDetailBean bean) {
                        List<UserLevelDetailBean.PrizeListBean> prizeList = bean.getPrizeList();
                        double userExp = bean.getUserExp();
                        double nextLevelNeedExp = bean.getNextLevelNeedExp();
                        // Remaining experience to the next level. For example, nextLevelNeedExp
                        // 200 and userExp 150 give 50.
                        double backup00 = MyUtils.sub(nextLevelNeedExp, userExp);
                        double thisLevelNeedExp = bean.getThisLevelNeedExp();
                        int level = bean.getLevel();
                        // Both notices are hidden first, so a prize claimed since the last refresh
                        // stops showing.
                        bindding.ivGiftNotice.setVisibility(View.GONE);
                        bindding.ivDotNotice.setVisibility(View.GONE);
                        // The loop stops at the first prize whose status equals CAN_BE_RECEIVED.
                        // The dot then always shows, but the gift icon shows only until the VIP
                        // centre has been opened.
                        for (int i = 0; i < prizeList.size(); i++) {
                            if (prizeList.get(i).isCanReceiveStatus().equals("CAN_BE_RECEIVED")) {
                                if (!isClicked) {
                                    bindding.ivGiftNotice.setVisibility(View.VISIBLE);
                                }
                                bindding.ivDotNotice.setVisibility(View.VISIBLE);
                                break;
                            } else {
                                continue;
                            }
                        }

                        // A remainder of zero or less means the user has reached the last
                        // threshold, so the max-level string replaces the points-needed text.
                        if (backup00 <= 0) {
                            bindding.tvScoreLeft.setText(R.string.tv_max_level);
                        } else {
                            bindding.tvScoreLeft.setText("再积累"+ MyUtils.getPriceStrFromDouble(backup00,false) + "积分可升级");
                        }
                        // The progress text shows current over next-level experience, each
                        // formatted by MyUtils.getPriceStrFromDouble with false.
                        bindding.tvProgress.setText(MyUtils.getPriceStrFromDouble(userExp,false) + "/" + MyUtils.getPriceStrFromDouble(nextLevelNeedExp,false));
                        // Percentage within the current level band. With thisLevelNeedExp 100,
                        // nextLevelNeedExp 200 and userExp 150, the result is
                        // (150-100)*100/(200-100) = 50. userExp is truncated to int first, so
                        // 150.7 counts as 150.
                        bindding.pbProgress.setProgress((int) ((((int) userExp) - thisLevelNeedExp) * 100 / (nextLevelNeedExp - thisLevelNeedExp)));
                        // Levels 1 to 5 map to their own badge drawable; any other level leaves
                        // the current image unchanged.
                        switch (level) {
                            case 1:
                                bindding.ivLevelLogo.setImageResource(R.drawable.pic_level_1);
                                break;
                            case 2:
                                bindding.ivLevelLogo.setImageResource(R.drawable.pic_level_2);
                                break;
                            case 3:
                                bindding.ivLevelLogo.setImageResource(R.drawable.pic_level_3);
                                break;
                            case 4:
                                bindding.ivLevelLogo.setImageResource(R.drawable.pic_level_4);
                                break;
                            case 5:
                                bindding.ivLevelLogo.setImageResource(R.drawable.pic_level_5);
                                break;
                            default:
                                break;
                        }
                    }
                });


    }

    /**
     * Opens UserInfoEditActivity for a logged-in user and the login screen otherwise; onResume
     * then reloads the profile when the user returns.
     */
    public void loadImg(View v) {
        if (MyUtils.isLogin(mContext)) {
            startActivity(new Intent(getContext(), UserInfoEditActivity.class));
        } else {
            jumpLogin();
        }

    }

    /**
     * 跳转到登录界面
     */
    private void jumpLogin() {
        // Passes index 1 and request code 5. onActivityResult does not check the code and
        // refreshes for any result, cancelled logins included.
        Intent i = new Intent(getContext(), LoginActivity.class);
        i.putExtra("index", 1);
        startActivityForResult(i, 5);
        if (getActivity() != null) {
            // The slide-up animation is applied only while the fragment is attached to an
            // activity.
            getActivity().overridePendingTransition(R.anim.act_bottom_in, 0);
        }

    }

    //跳转到订单界面
    public void intoOrder(View v) {

        // The myOrder statistics event is recorded only for logged-in users, just before the order
        // list opens.
        if (MyUtils.isLogin(mContext)) {
            StatisticsManager.addEvent(mContext, "myOrder");
            startActivity(new Intent(getContext(), OrderActivity.class));
        } else {
            jumpLogin();
        }

    }

    //跳转到我的拼团界面
    public void intoGroup(View v) {

        // Same login gate as orders; the myGroup event is recorded only when the screen actually
        // opens.
        if (MyUtils.isLogin(mContext)) {
            StatisticsManager.addEvent(mContext, "myGroup");
            startActivity(new Intent(getContext(), MyGroupActivity.class));
        } else {
            jumpLogin();
        }

    }

    /**
     * 跳转消息中心
     */
    public void intoMsgCenter(View v) {

        // The unread badge is not cleared here; it is refetched in onResume or when the fragment
        // is shown again.
        if (MyUtils.isLogin(mContext)) {
            StatisticsManager.addEvent(mContext, "msgCenter");
            startActivity(new Intent(getContext(), MsgCenterActivity.class));
        } else {
            jumpLogin();
        }

    }

    //跳转到会员中心界面
    public void intoVipCenter(View v) {
        if (MyUtils.isLogin(mContext)) {
            // Hides the gift notice at once and keeps it hidden on later level refreshes for this
            // fragment instance.
            isClicked = true;
            bindding.ivGiftNotice.setVisibility(View.GONE);
            StatisticsManager.addEvent(mContext, "vipCenter");
            startActivity(new Intent(getContext(), VipCenterActivity.class));
        } else {
            jumpLogin();
        }

    }

    //跳转到我的收藏界面
    public void intoCollection(View v) {
        // Unlike most handlers, this one checks login with getContext instead of mContext; both
        // refer to the host activity while the fragment is attached.
        if (MyUtils.isLogin(getContext())) {
            StatisticsManager.addEvent(mContext, "myFavorite");
            startActivity(new Intent(getContext(), CollectionActivity.class));
        } else {
            jumpLogin();
        }
    }

    //跳转到我的优惠券界面
    public void intoDiscount(View v) {
        // Opens the coupon list, whose summary line comes from the coupon request in init.
        if (MyUtils.isLogin(getContext())) {
            StatisticsManager.addEvent(mContext, "myCoupon");
            startActivity(new Intent(getContext(), NewDiscountActivity.class));
        } else {
            jumpLogin();
        }

    }

    //呼叫我们客服
    public void callCustomService(View v) {
        // Not login-gated. It posts ClearMsgNumEvent on the default EventBus before opening
        // customer service.
        StatisticsManager.addEvent(mContext, "customService");
        EventBus.getDefault().post(new ClearMsgNumEvent());
        MyUtils.openCusSer(mContext);
    }


    //跳转到分享界面
    public void shareApp(View v) {

        // Nothing happens until the share request has delivered a non-empty URL.
        if (TextUtils.isEmpty(sharePageUrl)) {
            return;
        } else {
            StatisticsManager.addEvent(mContext, "intoShare");
            Intent intent_share = new Intent(mContext, H5Activity.class);
            // The page URL is sent under the key id, together with a fixed image URL and the
            // cached bar and font colours.
            intent_share.putExtra("id", sharePageUrl);
            intent_share.putExtra("img_url", "https://img.shop-assets.example/promotionsImage/appsharedefaultsmallpic_1.png");
            intent_share.putExtra("color_bar", navigationBarColor);
            intent_share.putExtra("color_font", fontColor);
            startActivity(intent_share);
        }
    }


    //跳转到星球到承诺
    public void intoChengnuo() {
        // Always available, with no login check; the only extra sent is TAG set to PROMISE.
        StatisticsManager.addEvent(mContext, "starPromise");
        Intent intent_chengnuo = new Intent(getContext(), WebViewActivity.class);
        intent_chengnuo.putExtra("TAG", "PROMISE");
        startActivity(intent_chengnuo);
    }

    //跳转到关于界面
    public void intoAbout(View v) {
        // About, settings, address and suggestion entries are all available without login.
        StatisticsManager.addEvent(mContext, "aboutUs");
        startActivity(new Intent(getContext(), AboutActivity.class));
    }

    //跳转到设置界面
    public void intoSetting(View v) {
        startActivity(new Intent(getContext(), SettingActivity.class));
    }

    //跳转到地址管理器
    public void intoAddresser(View v) {
        // TAG don_not_select and SELECT false are passed to AddressManagerActivity along with the
        // start request.
        Intent intent = new Intent(getContext(), AddressManagerActivity.class);
        intent.putExtra("TAG", "don_not_select");
        intent.putExtra("SELECT", false);
        startActivity(intent);
    }

    public void intoCommit(View v) {
        // Records sendSuggestion and opens SuggestionActivity, the same screen the review dialog's
        // suggestion option opens.
        StatisticsManager.addEvent(mContext, "sendSuggestion");
        startActivity(new Intent(getContext(), SuggestionActivity.class));
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setMsgCenterNum();
        }
    }


    @Override
    public void onResume() {
        // A full refresh runs on every resume, so profile, coupon and level views update after
        // returning from any opened screen; isClicked survives this.
        super.onResume();
        if (MyUtils.isLogin(getContext())) {
            if (MyUtils.isNetworkConnected(getContext())) {
                init();
            } else {
                ToastUtils.showShort(mContext, "请查看网络状态");
            }
        } else {
            bindding.personalUserImg.setBackgroundResource(R.drawable.pic_avatar_holder_pink);
            bindding.personalUserName.setText("请先登录");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for every request code, so the same refresh follows both a successful and a
        // cancelled login.
        super.onActivityResult(requestCode, resultCode, data);
        if (MyUtils.isLogin(getActivity())) {
            if (MyUtils.isNetworkConnected(getContext())) {
                init();
            } else {
                ToastUtils.showShort(mContext, "请查看网络状态");
            }
        } else {
            bindding.personalUserImg.setBackgroundResource(R.drawable.pic_avatar_holder_pink);
            bindding.personalUserName.setText("请先登录");
        }

    }

    /**
     * A nonzero count shows the badge with that number and hides tvCusTime; zero hides the badge
     * and shows tvCusTime again.
     */
    public void showBadge(int i) {
        if (i != 0) {
            bindding.ivBadge.setVisibility(View.VISIBLE);
            badgeView.setVisibility(View.VISIBLE);
            bindding.tvCusTime.setVisibility(View.GONE);
            badgeView.setBadgeCount(i);
        } else {
            bindding.ivBadge.setVisibility(View.INVISIBLE);
            badgeView.setVisibility(View.INVISIBLE);
            bindding.tvCusTime.setVisibility(View.VISIBLE);
        }

    }


    public void showAvDialog() {
        // An empty dialog_flag means the prompt has never been shown. It becomes hasWatched on
        // first display, so the prompt appears at most once while that preference is kept.
        String dialogFlag = (String) SPUtils.get(mContext, "dialog_flag", "");

        if (TextUtils.isEmpty(dialogFlag)) {

            //获取完成的订单数量
            HttpUtils.getObserveHeadHttpService(mContext).getUserCompletedTradeCount()
                    .compose(RxTransformerHelper.<Integer>verifyBasicBusiness(mContext))
                    .subscribe(new Subscriber<Integer>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Integer integer) {

                            // Example: with 2 completed trades nothing happens and the flag stays
                            // empty, so a later call checks again; with 3 or more the dialog
                            // appears.
                            if (integer >= 3) {
                                StatisticsManager.addEvent(mContext, "showDialog");
                                AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialog);
                                View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_need_av, null);
                                TextView av_market = (TextView) view.findViewById(R.id.tv_av_market);
                                TextView av_suggestion = (TextView) view.findViewById(R.id.tv_av_suggestion);
                                TextView no_av = (TextView) view.findViewById(R.id.tv_no_av);
                                builder.setView(view);
                                final AlertDialog dialog = builder.create();
                                // The flag is written right after show, so closing the dialog by
                                // back or outside touch still counts as seen.
                                dialog.show();
                                //记录已经显示过了弹窗
                                SPUtils.put(mContext, "dialog_flag", "hasWatched");

                                av_market.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // An empty market package lets any app that handles market
                                        // URIs open the listing.
                                        launchAppDetail("com.jalvitix.catshitstar", "");
                                    }
                                });

                                av_suggestion.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(mContext, SuggestionActivity.class);
                                        // The dialog is dismissed before the suggestion screen
                                        // starts, so it is not left showing behind it.
                                        dialog.dismiss();
                                        startActivity(intent);
                                    }
                                });

                                no_av.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        }

                    });
        }
    }


    public void launchAppDetail(String appPkg, String marketPkg) {
        try {
            if (TextUtils.isEmpty(appPkg))
                return;

            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg))
                intent.setPackage(marketPkg);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Every result, zero or not, posts a NewNoticeEvent of type notice on the default EventBus
     * with hasNewNotice matching the count. A nonzero count also shows msgBadgeView with that
     * number.
     */
    private void setMsgCenterNum() {

        HttpUtils.getObserveHeadHttpService(mContext).getMsgCenterNum()
                .compose(RxTransformerHelper.<Integer>verifyBasicBusiness(mContext))
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        if (integer != 0) {
                            bindding.ivMsgBadge.setVisibility(View.VISIBLE);
                            msgBadgeView.setVisibility(View.VISIBLE);
                            msgBadgeView.setBadgeCount(integer);

                            NewNoticeEvent newNoticeEvent = new NewNoticeEvent();
                            newNoticeEvent.setHasNewNotice(true);
                            newNoticeEvent.setType("notice");
                            EventBus.getDefault().post(newNoticeEvent);
                        } else {

                            bindding.ivMsgBadge.setVisibility(View.INVISIBLE);
                            msgBadgeView.setVisibility(View.INVISIBLE);
                            NewNoticeEvent newNoticeEvent = new NewNoticeEvent();
                            newNoticeEvent.setHasNewNotice(false);
                            newNoticeEvent.setType("notice");
                            EventBus.getDefault().post(newNoticeEvent);
                        }
                    }
                });
    }
}
