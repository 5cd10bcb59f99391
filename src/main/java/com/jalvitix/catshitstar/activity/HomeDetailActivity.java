/*
 * Shows an article detail page that also sells its goods. getData starts independent requests for
 * like state, the article, group members and the normal and group product lists; initNetData
 * builds the row list, appends up to three messages and picks btnStatus. A bottom button then sets
 * commitStatus and the source list, and initGoodsList, initDialog and initDialogData fill one SKU
 * sheet that initView builds through initDialogView. The sheet's confirm button acts on
 * latestStatus: cart add, payment screen, arrival reminder or group order. Likes, messages, badges
 * and sharing share fields written by network and EventBus callbacks.
 */
package com.jalvitix.catshitstar.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.ActivityManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;
import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.blankj.utilcode.util.KeyboardUtils;
import com.jalvitix.catshitstar.BaseApplication;
import com.jalvitix.catshitstar.MainActivity;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.adapter.HomeDetailAdapter;
import com.jalvitix.catshitstar.bean.ArticleDetailBean;
import com.jalvitix.catshitstar.bean.ArticleMsgBean;
import com.jalvitix.catshitstar.bean.GoodsAddPrepareBean;
import com.jalvitix.catshitstar.bean.GoodsBean;
import com.jalvitix.catshitstar.bean.GroupMemberBean;
import com.jalvitix.catshitstar.bean.MsgHeadBean;
import com.jalvitix.catshitstar.bean.SecSkuBean;
import com.jalvitix.catshitstar.bean.UserInfoDataBean;
import com.jalvitix.catshitstar.bean.event.ClearMsgNumEvent;
import com.jalvitix.catshitstar.bean.event.CollectionRemoveEvent;
import com.jalvitix.catshitstar.bean.event.NewMsgEvent;
import com.jalvitix.catshitstar.bean.event.ShareCallbackEvent;
import com.jalvitix.catshitstar.bean.request.OrderBalanceBean;
import com.jalvitix.catshitstar.call.DetailClickCallback;
import com.jalvitix.catshitstar.call.FlowLayoutItemClickCallback;
import com.jalvitix.catshitstar.customview.FlowLayout;
import com.jalvitix.catshitstar.customview.MyFlowTextView;
import com.jalvitix.catshitstar.databinding.ActivityHomeDetailBinding;
import com.jalvitix.catshitstar.ui.dialog.PartnerPostageRuleDialog;
import com.jalvitix.catshitstar.ui.dialog.SelfPostageRuleDialog;
import com.jalvitix.catshitstar.utils.AdvancedCountdownTimer;
import com.jalvitix.catshitstar.utils.BarUtils;
import com.jalvitix.catshitstar.utils.CollectionVerify;
import com.jalvitix.catshitstar.utils.DownPicUtil;
import com.jalvitix.catshitstar.utils.FlymeStatusbarColorUtils;
import com.jalvitix.catshitstar.utils.GlideUtils;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;
import com.jalvitix.catshitstar.utils.SPUtils;
import com.jalvitix.catshitstar.utils.SizeUtils;
import com.jalvitix.catshitstar.utils.StatisticsManager;
import com.jalvitix.catshitstar.utils.TimeUtil;
import com.jalvitix.catshitstar.utils.ToastUtils;
import com.jalvitix.catshitstar.utils.UMengUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.functions.Action1;

/**
 * Serves as the callback target for three interfaces. SKU type chips in the sheet's FlowLayout
 * report taps through onTypesClickCallback, and the share and home buttons in the app bar arrive
 * through onClick. HomeDetailAdapter rows call back for more messages, message likes, leaving a
 * message and long-pressing an image. Most state lives in fields because the network replies,
 * dialogs and listeners that read it run at different times.
 */
public class HomeDetailActivity extends BaseActivity implements FlowLayoutItemClickCallback, View.OnClickListener, DetailClickCallback {

    /**
     * Sell-status values compared with the server's getSellStatus() for the article and for each
     * SKU. STATUS_DROP_OFF and COMMIT_STATUS_DROP_OFF hold the same text, and several SKU checks
     * compare against that literal directly, so the constant and those literals must agree.
     */
    public static final String STATUS_DROP_OFF = "dropOff";
    public static final String STATUS_NORMAL = "normal";
    public static final String STATUS_SOLD_OUT = "sellOut";

    /**
     * Bottom-bar modes chosen by initNetData; L and R name the left and right button. onLeftClick
     * and onRightClick turn each mode into a commit status, and a mode with no case there, such as
     * BTN_STATUS_ARTICLE, makes the tap do nothing.
     */
    public static final String BTN_STATUS_L_ADD_R_BUY = "lAddRBuy";
    public static final String BTN_STATUS_L_ADD_R_FREE = "lAddRFree";
    public static final String BTN_STATUS_L_ADD_R_GROUP = "lAddRGroup";
    public static final String BTN_STATUS_L_FREE_R_GROUP = "lFreeRGroup";
    public static final String BTN_STATUS_ONLY_NOTICE = "onlyNotice";
    public static final String BTN_STATUS_ONLY_GROUP = "onlyGroup";
    public static final String BTN_STATUS_ONLY_DROP_OFF = "onlyDropOff";
    public static final String BTN_STATUS_ONLY_REWARD = "onlyReward";
    public static final String BTN_STATUS_ARTICLE = "article";

    /**
     * What the SKU sheet was opened for. initDialog copies it into latestStatus, and
     * setSkuBtnColor may swap that for another value when the shown SKU's sell status does not
     * allow the action; for example COMMIT_STATUS_BUY on a sold-out SKU ends as
     * COMMIT_STATUS_NOTICE, so the confirm button offers a reminder instead of a purchase.
     */
    public static final String COMMIT_STATUS_BUY_FREE = "buyFree";
    public static final String COMMIT_STATUS_BUY = "buy";
    public static final String COMMIT_STATUS_ADD = "add";
    public static final String COMMIT_STATUS_DROP_OFF = "dropOff";
    public static final String COMMIT_STATUS_NOTICE = "notice";
    public static final String COMMIT_STATUS_GROUP = "group";
    public static final String COMMIT_STATUS_REWEARD = "reward";

    /**
     * Entry-tracking parameters from the launching intent. initNetData() sends them at once only
     * for a logged-in user with a non-zero type; for a guest, needRecord keeps the send pending
     * until onRestart finds the user logged in.
     */
    private int recordType;
    private String recordParamNo;
    private String recordParamValue;

    private ActivityHomeDetailBinding binding;

    /**
     * Start offset, in pixels, for sliding the message panel: the display height plus 49dp, so a
     * translationY of this value leaves the whole panel below the screen.
     */
    private int deviceHeight;
    /**
     * True while the leave-message panel is shown; showLeaveMsgLayout and hideLeaveMsgLayout check
     * it so their animations do not run twice, and the back key closes the panel first while it is
     * set.
     */
    private boolean isShowing;
    String skuId;

    /**
     * Plays the short like and unlike sounds; soundId1 and soundId2 are the load handles returned
     * in initView and played by addLike and deleteLike.
     */
    private SoundPool mSoundPool;
    private int soundId1;
    private int soundId2;

    /**
     * Rows for HomeDetailAdapter, of mixed types: content blocks, one MsgHeadBean, ArticleMsgBean
     * messages, the string markers EMPTY, LEAVE and BOTTOM, and the SKU info bean. onLikeClick
     * receives adapter positions that index straight into this list, so its order must match what
     * the adapter shows.
     */
    private List<Object> mList = new ArrayList<>();
    private HomeDetailAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;

    /**
     * Mirrors the server's collection state for this article; the like buttons call deleteLike
     * when true and addLike when false, and both replies set it.
     */
    private boolean isLike;
    /**
     * Set when a reminder request succeeds. The reminder dialog's dismiss listener reopens the SKU
     * sheet only while this is false, so cancelling the reminder returns the user to the sheet;
     * initDialog clears it on each open.
     */
    private boolean needClose;
    /**
     * True from onResume until onStop; onNewMsg counts incoming messages for the badge only while
     * the screen is visible.
     */
    private boolean isVisible = true;
    private int msgNum;
    private int collectionNum;

    /**
     * Set when the screen was created without a login, so the tracking record from the intent is
     * sent later from onRestart once the user comes back logged in.
     */
    private boolean needRecord;

    //控制返回键行为
    private int numActivities;

    /**
     * True while the title bar is in its see-through state. The scroll listener flips it on each
     * switch, so showTitle and hideTitle run once per change rather than on every scroll event.
     */
    private boolean isHide = true;
    /**
     * Tracks which status-bar style showTitle or hideTitle last applied; hideLeaveMsgLayout reads
     * it so closing the panel does not undo the solid title bar's style.
     */
    private boolean isTitleShowing;

    /**
     * Id returned by insertShareArticleRecord for the current share; it is embedded in SHARE_URL
     * and sent back by onShareCallback after a successful share.
     */
    private String shareArticleRecordId;
    private AlertDialog shareDialog;

    /**
     * Chooses the share content in showShare: false shares the article, true shares the prize
     * invitation built from prizeAmount. onClick resets it to false and showOffDialog sets it to
     * true before reopening the share dialog.
     */
    private boolean isShowOff;
    private double prizeAmount;

    /**
     * Name of the platform picked in the share dialog, written by each platform button.
     */
    private String channel = "unknown";
    private AnimationDrawable animationDrawable;
    /**
     * Latest article detail passed to initNetData, which reads its content list, SKU info, group
     * info, article type and sell status.
     */
    private ArticleDetailBean bean;
    private String articleTitle;
    private String articleImgUrl;
    private String SHARE_URL;
    boolean isLeave;
    Context mContext = this;

    /**
     * Article id from the intent; nearly every request here is keyed by it, and getData starts no
     * request when it is empty.
     */
    private String id;
    private String subscriptionMobileNo;
    /**
     * Source of the launch; onNewIntent and getIntentData default it to main, and initView shows
     * the home button only for cart or search while isAirDropState is off.
     */
    private String flag;
    /**
     * Text for the group-order confirm button: a formatted price followed by open-group or
     * join-group wording, chosen by whether groupBuyId is empty. initNetData, initDialogData,
     * onGoodsSelected and onTypesClickCallback rewrite it whenever the price changes.
     */
    private String groupPrice = "确认开团";
    /**
     * Views of the SKU sheet, looked up by initDialogView and reused on every open.
     */
    private LinearLayout ll_group_detail;
    private TextView tv_group_num;
    private TextView tv_group_msg;
    private RelativeLayout rl_avatar_container;
    private RelativeLayout rl_more_layout;
    private ShapedImageView siv_my_avatar;
    private TextSwitcher tw_warning;

    private LinearLayout ll_goods_container;
    private ShapedImageView siv_goodsPic;
    private TextView tv_price;
    /**
     * Quantity chosen in the sheet. It is reset to 1 on every open and every product or SKU
     * change; the minus button floors it at 1, and the plus button caps it at skuStock and, when
     * non-zero, eachLimit.
     */
    int goodsCount = 1;

    /**
     * From the back extra; when true, both the up arrow and the back key open MainActivity instead
     * of only leaving this screen.
     */
    private boolean needBackToHome;
    /**
     * Action the sheet was last opened for; one of the COMMIT_STATUS values.
     */
    private String commitStatus;

    /**
     * data points at normalData or groupData, chosen by the button that opened the sheet. getData
     * replaces normalData and groupData with new list objects when their replies arrive, so data
     * must be reassigned before each open to see fresh results; each button branch that opens the
     * sheet does so first.
     */
    private List<GoodsAddPrepareBean> data = new ArrayList<>();
    private List<GoodsAddPrepareBean> normalData = new ArrayList<>();
    private List<GoodsAddPrepareBean> groupData = new ArrayList<>();
    /**
     * SKUs of the product currently shown in the sheet; chip ids map back into this list.
     */
    private List<GoodsAddPrepareBean.SkuBean> sku = new ArrayList<>();
    /**
     * One GoodsBean per product with that product's first SKU picture, built by initGoodsList; the
     * sheet loads the product picture from it by product index.
     */
    private List<GoodsBean> goodsList = new ArrayList<>();

    /**
     * FlowLayout holding one MyFlowTextView chip per SKU of the current product.
     */
    private FlowLayout type;
    private TextView num;
    private TextView increase;
    private TextView add, groupLabel, oriPrice, select_type, sure;
    private ImageView ivDivider;
    private TextView skuStatus;
    AlertDialog goodsDialog;
    private ScrollView sv_detail;
    private RelativeLayout rl_title;

    /**
     * Stock of the selected SKU; the plus button greys out when goodsCount reaches it and clamps
     * any higher value back to it.
     */
    private int skuStock = 2;
    /**
     * Chip padding in pixels, converted from 10dp and 8dp in initView.
     */
    private int itemPaddingX;
    private int itemPaddingY;
    private String goodsLabel;
    private String imgUrl;
    private LinearLayout ll_count_layout;
    private String goodsType;
    /**
     * SKU currently selected in the sheet; curPrice, skuId, goodsType, hasSet and imgUrl are
     * copied from it whenever it changes.
     */
    private GoodsAddPrepareBean.SkuBean skuBean;
    /**
     * Unit price of the selected SKU; the payment extras and the confirm-button total multiply it
     * by goodsCount.
     */
    private double curPrice;
    /**
     * Article-level price string shown on the bottom buttons.
     */
    private String minPrice;
    /**
     * Whether an arrival reminder is already set for the selected SKU; it picks the reminder
     * button label and whether initNoticeDialog opens in reset mode.
     */
    private boolean hasSet;
    private RelativeLayout rl_time_header;
    private RelativeLayout rl_header_time;
    private TextView tv_header_price;
    private TextView tv_header_label;
    private TextView tv_header_left_num;
    private ImageView iv_header_kill;
    private TextView tv_header_ori_price;
    private TextView tv_header_day;
    private TextView tv_header_hour;
    private TextView tv_header_min;
    private TextView tv_header_sec;
    private LinearLayout ll_header_left_num;
    private String titleHead;
    private LinearLayout ll_cant_exchange_group;
    private LinearLayout ll_cant_exchange;
    /**
     * Per-order quantity limit of the selected SKU, set by setTimeHeader; zero means the plus
     * button is bounded by stock alone.
     */
    private int eachLimit;
    /**
     * Milliseconds left in the SKU's promotion, taken from the server and then reduced in
     * setTimeHeader by the time since startTime.
     */
    private long leftTime = 0L;
    /**
     * Clock time when initGoodsList last prepared the sheet. setTimeHeader subtracts the time
     * elapsed since then from the server's remaining time; for example 90,000 ms left and a chip
     * tapped 5,000 ms after opening gives 85,000 ms.
     */
    private long startTime;
    private TextView tv_other_send;
    private String coupId;
    /**
     * Bottom-bar mode set by initNetData; null until the article detail arrives.
     */
    private String btnStatus;

    /**
     * Id of an existing group to join, from the intent. When present, getData loads the group
     * detail and its members, the left button starts hidden, labels switch to join wording, and
     * the invitation count subtracts existing members.
     */
    String groupBuyId;
    /**
     * True while the share hint icon is pending; showTitle hides and hideTitle reshows the icon,
     * both only while this is set.
     */
    private boolean isNoticeShowing;
    /**
     * Promotion id of the product chosen from the group list, passed to the payment screen for
     * group orders.
     */
    String groupBuyPromotionId;
    /**
     * Blocks a second showBtmPop until the current popup has finished fading out.
     */
    boolean isAddPopShowing;
    /**
     * Countdown for the promotion header; setTimeHeader cancels the old one before creating
     * another, and dismissing the sheet cancels it.
     */
    private AdvancedCountdownTimer timer;

    /**
     * Delay before the reminder dialog opens, letting the SKU sheet dismiss first.
     */
    private static final int REQUEST_GOODS_STATE_TIME_DELAY = 200;
    /**
     * Action the sheet's confirm button performs; starts as commitStatus and may be changed by
     * setSkuBtnColor per SKU.
     */
    private String latestStatus;
    /**
     * Avatars of members already in the group being joined; getData appends to it and onNewIntent
     * clears it before reloading.
     */
    private List<GroupMemberBean> memberBeanList = new ArrayList<>();

    /**
     * Main-thread handler with two jobs: its messages carry a downloaded image path from
     * onImageLongClick, and postDelayed runs the sheet and notice timings. Because it is created
     * with the activity on the main thread, DownPicUtil's callback can send from any thread and
     * the media-store work still runs here. removeCallbacksAndMessages(null) in hideLeaveMsgLayout
     * and onDestroy drops both kinds of pending work.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String path = (String) msg.obj;
            // The title is the last path segment, e.g. /x/y/a.jpg gives a.jpg.
            String[] split_path = path.split("/");
            String filename = split_path[split_path.length - 1];
            try {
                // Copies the file into the system image store under that name; a missing file only
                // logs the exception, and the scan broadcast and toast below still run.
                MediaStore.Images.Media.insertImage(getApplicationContext().getContentResolver(),
                        path, filename, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // 最后通知图库更新
            getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));

            // The message names a fixed folder under external storage rather than the path
            // received.
            ToastUtils.showLong(mContext, "已保存到" + Environment.getExternalStorageDirectory() + "/Cat233/目录下");
        }
    };

    /**
     * Shows the share hint when more than a day has passed since share_notice_tag, which onClick
     * stores when the user taps share while the hint is visible. The default 0 makes the gap huge,
     * so the first visit shows it; 24*60*60*1000 is 86,400,000 ms. Called only after the message
     * rows load.
     */
    private void showShareNotice() {
        long share_notice_tag = (long) SPUtils.get(mContext, "share_notice_tag", 0L);
        long curTime = System.currentTimeMillis();
        long gap = curTime - share_notice_tag;
        if (gap > 24 * 60 * 60 * 1000) {
            binding.ivShareNotice.setVisibility(View.VISIBLE);
            isNoticeShowing = true;
        }
    }

    /**
     * Reused instance (singleTop-style): re-reads the article id, coupon, source flag, entry
     * record and group id, drops the old group's members, then reloads. A missing flag defaults
     * to "main" so that later equals() calls do not hit null.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Puts the title bar back in its see-through style before another article is shown in this
        // same instance.
        hideTitle();
        id = intent.getStringExtra("id");
        coupId = intent.getStringExtra("coup_id");
        flag = intent.getStringExtra("flag");
        recordType = intent.getIntExtra("type", 0);
        recordParamNo = intent.getStringExtra("param_no");
        recordParamValue = intent.getStringExtra("param_value");
        groupBuyId = intent.getStringExtra("group_buy_id");
        // Cleared before getData appends, so avatars of a previous group do not mix with the new
        // one.
        memberBeanList.clear();
        needBackToHome = intent.getBooleanExtra("back", false);
        if (TextUtils.isEmpty(flag)) {
            flag = "main";
        }
        msgNum = (int) SPUtils.get(mContext, "msg_num", 0);
        // Repeats only initView's loading step; the sheet views and listeners built by initView
        // stay in place.
        if (MyUtils.isNetworkConnected(this)) {
            if (MyUtils.isLogin(this)) {
                searchGoodsCount(false);
            }
            getData();
        } else {
            showToast("请检查网络状态");
            showRetry();
        }
    }

    /**
     * Binds the layout, records how many activities sit in this task for the back behaviour,
     * registers for EventBus, makes the status bar transparent and keeps the message send button
     * above the soft keyboard.
     */
    @Override
    public void setContent() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home_detail);

        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // Only the top task is read; numActivities equal to 1 later means nothing lies under this
        // screen in its task.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(2);
        numActivities = tasks.get(0).numActivities;

        // Paired with unregister in onDestroy; onNewMsg, onHideBadge and onShareCallback receive
        // events only while registered.
        EventBus.getDefault().register(this);

        BarUtils.setTransparent(this);
        FlymeStatusbarColorUtils.setStatusBarDarkIcon(this, false);
        boolean login = MyUtils.isLogin(mContext);

        // A guest at creation time cannot send the entry record yet, so it is deferred to
        // onRestart.
        if (!login) {
            needRecord = true;
        }

        //弹窗高度
        WindowManager wm1 = this.getWindowManager();
        DisplayMetrics dm1 = new DisplayMetrics();
        wm1.getDefaultDisplay().getMetrics(dm1);
        deviceHeight = dm1.heightPixels + SizeUtils.dip2px(mContext, 49);

        // Moves the send button up by the keyboard height through its bottom margin; a height of 0
        // when the keyboard closes puts it back at the bottom.
        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.tvMsgApply.getLayoutParams();
                params.setMargins(0, 0, 0, height);
                binding.tvMsgApply.setLayoutParams(params);
            }
        });
    }

    /**
     * Reads the same extras as onNewIntent, so the two must stay in step; a missing flag becomes
     * main because initView calls equals on it.
     */
    @Override
    public void getIntentData() {

        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        coupId = intent.getStringExtra("coup_id");
        flag = intent.getStringExtra("flag");
        recordType = intent.getIntExtra("type", 0);
        recordParamNo = intent.getStringExtra("param_no");
        recordParamValue = intent.getStringExtra("param_value");
        groupBuyId = intent.getStringExtra("group_buy_id");
        needBackToHome = intent.getBooleanExtra("back", false);
        if (TextUtils.isEmpty(flag)) {
            flag = "main";
        }
        msgNum = (int) SPUtils.get(mContext, "msg_num", 0);

    }

    /**
     * Builds the sheet first because later code writes to its views, then sets up the loading
     * animation, sounds, chip padding, buttons and listeners, and starts loading. The retry button
     * calls this whole method again, which rebuilds the sheet and registers the listeners again.
     */
    @Override
    public void initView() {

        initDialogView();

        // The window is transparent, so this spacer takes the status bar's height to keep content
        // from sitting under it.
        MyUtils.setViewSize(binding.ivStateBar, ViewGroup.LayoutParams.MATCH_PARENT, BarUtils.getStatusBarHeight(mContext));

        // Joining an existing group starts with the left button hidden; initNetData makes it
        // visible again in its join branch.
        if (!TextUtils.isEmpty(groupBuyId)) {
            binding.rlBtnLeft.setVisibility(View.GONE);
        }

        // Frame animation shown while the detail loads.
        binding.ivHolderDetail.setImageResource(R.drawable.cat_anim);
        animationDrawable = (AnimationDrawable) binding.ivHolderDetail.getDrawable();
        animationDrawable.start();


        // Up to three streams at once; both sounds are loaded now so the like buttons can play
        // them later without waiting.
        mSoundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        soundId1 = mSoundPool.load(mContext, R.raw.like, 1);
        soundId2 = mSoundPool.load(mContext, R.raw.dislike, 1);

        itemPaddingY = SizeUtils.dip2px(mContext, 8);
        itemPaddingX = SizeUtils.dip2px(mContext, 10);

        // The home shortcut appears only for entries from the cart or search while isAirDropState
        // is off.
        if ((flag.equals("cart") && !BaseApplication.isAirDropState) || (flag.equals("search") && !BaseApplication.isAirDropState)) {
            binding.appBarSkip.setVisibility(View.VISIBLE);
        } else {
            binding.appBarSkip.setVisibility(View.GONE);
        }

        rl_title = binding.appBar;

        // Pull-to-refresh is switched off, but its listener still reloads through getData if it is
        // turned on.
        binding.srlDetail.setEnabled(false);
        binding.srlDetail.setColorSchemeResources(R.color.black);
        binding.srlDetail.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });

        // Cart count needs a login; the detail itself loads for guests too. Without network only
        // the retry view is shown.
        if (MyUtils.isNetworkConnected(this)) {
            if (MyUtils.isLogin(this)) {
                searchGoodsCount(false);
            }
            getData();
        } else {
            showToast("请检查网络状态");
            showRetry();
        }

        binding.rvHomeDetail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // First and last visible row positions drive both the title bar switch and the
                // video release below.
                int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
                int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();

                // Scrolling past the first row shows the solid title bar; returning to it hides
                // the bar again.
                if (firstVisibleItemPosition > 0 && isHide) {
                    showTitle();
                    isHide = !isHide;
                } else if (firstVisibleItemPosition == 0 && !isHide) {
                    hideTitle();
                    isHide = !isHide;
                }

                /*视频播放 释放*/
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals("HomeDetailAdapter")
                            && (position < firstVisibleItemPosition || position > lastVisibleItemPosition)) {

                        //是否全屏
                        if (GSYVideoManager.isFullState(HomeDetailActivity.this)) {
                            return;
                        }
                        // The playing video's row has left the screen and the player is not
                        // fullscreen, so all players are released and the rows are rebound to show
                        // their stopped state.
                        GSYVideoManager.releaseAllVideos();
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        binding.rlBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onLeftClick();

            }
        });

        binding.llBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightClick();
            }
        });

        // Article-style like icon, shown for plain articles. Guests go to login; otherwise the
        // current isLike picks delete or add.
        binding.ivLikeArticle.setOnClickListener(view -> {
            if (MyUtils.isLogin(this)) {
                StatisticsManager.addEvent(mContext, "collection");
                if (MyUtils.isNetworkConnected(this)) {
                    if (isLike) {
                        deleteLike(id);
                    } else {
                        addLike(id);
                    }
                } else {
                    showToast("请检查网络状态");
                }
            } else {
                startActivity(new Intent(this, LoginActivity.class));
                overridePendingTransition(R.anim.act_bottom_in, 0);
            }
        });

        // Like button in the product bottom bar. It also posts CollectionRemoveEvent before the
        // request, and the first like recorded in this app's stored preferences shows the
        // like-success popup.
        binding.addPrepareLike.setOnClickListener(view -> {
            if (MyUtils.isLogin(this)) {
                StatisticsManager.addEvent(mContext, "collection");
                if (MyUtils.isNetworkConnected(this)) {
                    EventBus.getDefault().post(new CollectionRemoveEvent());

                    if (isLike) {
                        deleteLike(id);
                    } else {
                        addLike(id);

                        // This local flag hides the field of the same name; like_flag holds the
                        // text flag after the first like, so the popup shows only once.
                        String flag = (String) SPUtils.get(mContext, "like_flag", "");
                        if (!flag.equals("flag")) {
                            SPUtils.put(mContext, "like_flag", "flag");
                            //第一次点赞
                            showBtmPop(binding.ivPopLikeSuccess);
                        }
                    }
                } else {
                    showToast("请检查网络状态");
                }
            } else {
                startActivity(new Intent(this, LoginActivity.class));
                overridePendingTransition(R.anim.act_bottom_in, 0);
            }
        });

        // Opens the cart for logged-in users after marking BaseApplication.isCartChanged; guests
        // go to login.
        binding.homeDetailShoppingCart.setOnClickListener(view -> {

            if (MyUtils.isLogin(this)) {

                StatisticsManager.addEvent(mContext, "detailCart");

                BaseApplication.isCartChanged = true;
                Intent cart_intent = new Intent(mContext, CartActivity.class);
                startActivity(cart_intent);
            } else {
                startActivity(new Intent(this, LoginActivity.class));
                overridePendingTransition(R.anim.act_bottom_in, 0);
            }
        });


        //回首页
        binding.appBarBack.setOnClickListener(view -> {
            // Up arrow: when told to return home, or when this is the only activity in its task,
            // opens MainActivity with id 1 before finishing, so leaving does not end on an empty
            // task.
            if (needBackToHome) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("id", 1);
                startActivity(intent);
                finish();
            } else {
                if (numActivities == 1) {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("id", 1);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
            }
        });

        // Runs all of initView again, including its network check and loading.
        binding.tvRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initView();
            }
        });

        //聊天界面
        binding.ivTurnToChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens customer service. The ClearMsgNumEvent also reaches onHideBadge in this
                // activity, so the message badge resets as the chat opens.
                StatisticsManager.addEvent(mContext, "customService");
                EventBus.getDefault().post(new ClearMsgNumEvent());
                MyUtils.openCusSer(mContext);
            }
        });

        //打开聊天界面
        binding.tvCusSer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsManager.addEvent(mContext, "customService");
                EventBus.getDefault().post(new ClearMsgNumEvent());
                MyUtils.openCusSer(mContext);
            }
        });


        /*留言*/

        binding.ivMsgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideLeaveMsgLayout();
            }
        });

        binding.etMsgContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter shows length out of 200, the field's maxLength.
                int length = (editable + "").length();
                binding.tvWordsNum.setText(length + "/200");
            }
        });

        binding.tvMsgApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text is refused locally; anything else is sent with leaveMsg, which closes
                // the panel on success.
                String messageContent = binding.etMsgContent.getEditableText() + "";
                if (!TextUtils.isEmpty(messageContent)) {
                    leaveMsg(messageContent);
                } else {
                    ToastUtils.showShort(mContext, "留言内容不能为空哦");
                }
            }
        });

        // Share and home buttons go to this activity's onClick, which switches on the view id.
        binding.appBarShare.setOnClickListener(HomeDetailActivity.this);
        binding.appBarSkip.setOnClickListener(HomeDetailActivity.this);

    }

    /**
     * The left bottom button. btnStatus picks the action and which list (normal or group items)
     * fills the SKU sheet. initDialog sets latestStatus, and setSkuBtnColor may later replace
     * it. A null btnStatus (unknown sell status) throws in the switch.
     */
    private void onLeftClick() {
        // Each branch that opens the sheet reassigns data before initGoodsList, because
        // initGoodsList and initDialogData read whatever list data points at.
        switch (btnStatus) {
            case BTN_STATUS_L_ADD_R_BUY:
            case BTN_STATUS_L_ADD_R_FREE:
            // All three modes whose left button is add-to-cart open the sheet in add mode over the
            // normal list.
            case BTN_STATUS_L_ADD_R_GROUP:

                if (MyUtils.isNetworkConnected(this)) {
                    commitStatus = COMMIT_STATUS_ADD;
                    data = normalData;
                    initGoodsList();

                    StatisticsManager.addEvent(mContext, "clickS");
                    initDialog();
                } else {
                    showToast("请检查网络状态");
                }


                break;


            // Left button is the free-shipping purchase here; the right one is the group order.
            case BTN_STATUS_L_FREE_R_GROUP:
                if (MyUtils.isNetworkConnected(this)) {
                    commitStatus = COMMIT_STATUS_BUY_FREE;
                    data = normalData;
                    initGoodsList();

                    StatisticsManager.addEvent(mContext, "clickS");
                    initDialog();
                } else {
                    showToast("请检查网络状态");
                }


                break;


            // No sheet opens; the tap only reports that the item is off the shelf.
            case BTN_STATUS_ONLY_DROP_OFF:

                commitStatus = COMMIT_STATUS_DROP_OFF;
                ToastUtils.showShort(mContext, "该商品已下架");
                break;

            // Opening or joining a group needs a login and uses the group list; the network is
            // checked later inside initDialog.
            case BTN_STATUS_ONLY_GROUP:
                if (MyUtils.isLogin(mContext)) {
                    commitStatus = COMMIT_STATUS_GROUP;
                    StatisticsManager.addEvent(mContext, "createGroup");
                    data = groupData;
                    initGoodsList();
                    initDialog();
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                    overridePendingTransition(R.anim.act_bottom_in, 0);
                }

                break;


            // Sold-out article: the sheet opens in reminder mode.
            case BTN_STATUS_ONLY_NOTICE:

                if (MyUtils.isNetworkConnected(this)) {
                    commitStatus = COMMIT_STATUS_NOTICE;
                    data = normalData;
                    initGoodsList();

                    StatisticsManager.addEvent(mContext, "clickS");
                    initDialog();
                } else {
                    showToast("请检查网络状态");
                }


                break;


            // Reward article: the sheet opens in reward mode with the quantity row shown.
            case BTN_STATUS_ONLY_REWARD:


                if (MyUtils.isNetworkConnected(this)) {
                    commitStatus = COMMIT_STATUS_REWEARD;
                    data = normalData;
                    initGoodsList();

                    StatisticsManager.addEvent(mContext, "clickS");
                    initDialog();
                } else {
                    showToast("请检查网络状态");
                }


                break;

        }

    }

    /**
     * Right button, present only in the two-button modes. A null or single-button mode matches no
     * branch and the tap is ignored, since equals is called on the constants.
     */
    private void onRightClick() {
        if (BTN_STATUS_L_ADD_R_BUY.equals(btnStatus)) {

            if (MyUtils.isNetworkConnected(this)) {
                commitStatus = COMMIT_STATUS_BUY;
                data = normalData;
                initGoodsList();

                StatisticsManager.addEvent(mContext, "clickS");
                initDialog();
            } else {
                showToast("请检查网络状态");
            }


        } else if (BTN_STATUS_L_ADD_R_FREE.equals(btnStatus)) {

            if (MyUtils.isNetworkConnected(this)) {
                commitStatus = COMMIT_STATUS_BUY_FREE;
                data = normalData;
                initGoodsList();

                StatisticsManager.addEvent(mContext, "clickS");
                initDialog();
            } else {
                showToast("请检查网络状态");
            }


        } else if (BTN_STATUS_L_ADD_R_GROUP.equals(btnStatus) || BTN_STATUS_L_FREE_R_GROUP.equals(btnStatus)) {
            // commitStatus is set before the login check, so a guest redirected to login leaves it
            // as the group action.
            commitStatus = COMMIT_STATUS_GROUP;
            if (MyUtils.isLogin(mContext)) {
                StatisticsManager.addEvent(mContext, "createGroup");
                data = groupData;
                initGoodsList();
                initDialog();
            } else {
                startActivity(new Intent(mContext, LoginActivity.class));
                overridePendingTransition(R.anim.act_bottom_in, 0);
            }

        }

    }

    /**
     * Posts the message text for the article; on success shows the review notice and closes the
     * panel, which also clears the text.
     */
    private void leaveMsg(String content) {
      /*
      发送留言
      */
        HttpUtils.getObserveHeadHttpService(mContext).sendArticleMsg(id, content, "")
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        ToastUtils.showShort(mContext, "留言成功, 我们会尽快审核哒~");
                        hideLeaveMsgLayout();
                    }
                });
    }


    /**
     * Switches the status bar to translucent, opens the keyboard and slides the panel from
     * deviceHeight to 0 over 300 ms. The notice line fades out four seconds later through handler,
     * so closing the panel earlier cancels that fade.
     */
    private void showLeaveMsgLayout() {
        if (!isShowing) {
            BarUtils.setTranslucent(this);
            KeyboardUtils.showSoftInput(binding.etMsgContent);

            ObjectAnimator animator = ObjectAnimator.ofFloat(binding.rlLeaveMsgLayout, "translationY", deviceHeight, 0);
            animator.setDuration(300);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.start();
            isShowing = true;

            binding.rlLeaveMsgLayout.setVisibility(View.VISIBLE);
            binding.tvNotice.setAlpha(1);
            binding.tvNotice.setVisibility(View.VISIBLE);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(binding.tvNotice, "alpha", 1, 0);
                    animator.setDuration(300);
                    animator.start();
                }
            }, 4000);
        }
    }

    /**
     * Reverses showLeaveMsgLayout: clears pending handler work and the typed text, slides the
     * panel back to deviceHeight over 200 ms and hides the keyboard. The panel stays VISIBLE off
     * screen, which is why showLeaveMsgLayout can slide it back in.
     */
    private void hideLeaveMsgLayout() {
        if (isShowing) {
            // While the solid title bar is up it owns the translucent style, so the see-through
            // style is restored only when the bar is hidden.
            if (!isTitleShowing) {
                BarUtils.setTranslucent(this, 0);
            }

            // Also drops any other delayed runnable posted on handler, such as a pending
            // showBtmLayout from a sheet dismiss.
            handler.removeCallbacksAndMessages(null);

            binding.etMsgContent.setText("");
            ObjectAnimator animator = ObjectAnimator.ofFloat(binding.rlLeaveMsgLayout, "translationY", deviceHeight);
            animator.setDuration(200);
            animator.start();
            isShowing = false;
            KeyboardUtils.hideSoftInput(this);
        }
    }

    /**
     * Shows the unread count padded with spaces, e.g. 3 becomes ' 3 '; zero hides the badge with
     * INVISIBLE so the layout keeps its space.
     */
    public void setMsgBadgeNum() {
        if (msgNum != 0) {
            binding.tvBadgeMsg.setVisibility(View.VISIBLE);
            binding.tvBadgeMsg.setText(" " + msgNum + " ");
        } else {
            binding.tvBadgeMsg.setVisibility(View.INVISIBLE);
            binding.tvBadgeMsg.setText("");
        }
    }

    /**
     * Builds the SKU sheet: looks up its views, sets the warning switcher's view factory, strikes
     * through original prices, and installs the dismiss and confirm listeners. initDialog,
     * initDialogData, onGoodsSelected and onTypesClickCallback only fill these views later.
     */
    private void initDialogView() {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_add_goos_prepare_2, null, false);
        builder.setView(view);
        ll_goods_container = view.findViewById(R.id.ll_goods_container);

        ll_group_detail = view.findViewById(R.id.ll_group_detail);
        siv_goodsPic = view.findViewById(R.id.siv_goodsPic);
        tv_price = view.findViewById(R.id.add_prepare_price);
        type = view.findViewById(R.id.add_prepare_type_grid_view);
        num = view.findViewById(R.id.add_prepare_count);
        increase = view.findViewById(R.id.add_prepare_increase);
        add = view.findViewById(R.id.add_prepare_add);
        select_type = view.findViewById(R.id.add_prepare_type);
        sv_detail = view.findViewById(R.id.sv_detail);
        skuStatus = view.findViewById(R.id.tv_sku_status_detail);
        groupLabel = view.findViewById(R.id.tv_label_group);
        oriPrice = view.findViewById(R.id.add_ori_price);
        ivDivider = view.findViewById(R.id.iv_divider_detail);
        sure = view.findViewById(R.id.add_prepare_sure);
        rl_time_header = view.findViewById(R.id.rl_time_header);
        rl_header_time = view.findViewById(R.id.rl_header_time);
        rl_avatar_container = view.findViewById(R.id.rl_avatar_container);
        rl_more_layout = view.findViewById(R.id.rl_more_layout);
        siv_my_avatar = view.findViewById(R.id.siv_my_avatar);
        tv_header_price = view.findViewById(R.id.tv_header_price);
        tv_header_label = view.findViewById(R.id.tv_header_label);
        tv_header_left_num = view.findViewById(R.id.tv_header_left_num);
        iv_header_kill = view.findViewById(R.id.iv_header_kill);
        tv_header_ori_price = view.findViewById(R.id.tv_header_ori_price);
        tv_header_day = view.findViewById(R.id.tv_header_day);
        tv_header_hour = view.findViewById(R.id.tv_header_hour);
        tv_header_min = view.findViewById(R.id.tv_header_min);
        tv_header_sec = view.findViewById(R.id.tv_header_sec);
        tv_other_send = view.findViewById(R.id.tv_other_send);

        tv_group_num = view.findViewById(R.id.tv_group_num);
        tv_group_msg = view.findViewById(R.id.tv_group_msg);

        ll_count_layout = view.findViewById(R.id.count_layout);
        ll_cant_exchange = view.findViewById(R.id.ll_cant_exchange);
        ll_cant_exchange_group = view.findViewById(R.id.ll_cant_exchange_group);
        ll_header_left_num = view.findViewById(R.id.ll_header_left_num);

        tw_warning = view.findViewById(R.id.tw_warning);

        //初始化TextSwitcher
        tw_warning.setFactory(new ViewSwitcher.ViewFactory() {
            // Each warning line is a centred 13sp text in the pink colour with the no-exchange
            // icon on its left.
            @Override
            public View makeView() {
                TextView textView = new TextView(mContext);
                textView.setTextColor(getResources().getColor(R.color.pink_fe4f6d));
                textView.setTextSize(13);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;
                textView.setLayoutParams(params);
                // Bounds are half the drawable's minimum size, e.g. a 48 by 48 minimum draws at 24
                // by 24.
                Drawable drawable = getResources().getDrawable(R.drawable.ic_cant_exchange);
                // 这一步必须要做,否则不会显示.
                drawable.setBounds(0, 0, drawable.getMinimumWidth() / 2, drawable.getMinimumHeight() / 2);
                textView.setCompoundDrawables(drawable, null, null, null);
                //设置图片和text之间的间距
                textView.setCompoundDrawablePadding(4);
                textView.setPadding(5, 0, 0, 0);
                return textView;
            }
        });

        // Original prices are struck through in both the sheet body and the promotion header.
        oriPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv_header_ori_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Chip taps in the SKU FlowLayout arrive in onTypesClickCallback.
        type.setOnFlowViewCallback(this);
        goodsCount = 1;
        // Created here and reused; later shows and dismisses do not rebuild it.
        goodsDialog = builder.create();
        //重写dialog监听器，来解决弹出底部导航栏的需求
        goodsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            // On dismiss the bottom bar slides back after 200 ms, the promotion countdown stops,
            // and the selection in goodsList returns to the first entry, matching the first row
            // that initDialogData selects on the next open.
            @Override
            public void onDismiss(DialogInterface dialog) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showBtmLayout();
                    }
                }, 200);
                if (timer != null) {
                    timer.cancel();
                }
                if (goodsList.size() != 0) {
                    for (int i = 0; i < goodsList.size(); i++) {
                        goodsList.get(i).setSelected(false);
                    }
                    goodsList.get(0).setSelected(true);
                }

            }
        });

        siv_goodsPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onGoodsTilePicClicked();
            }
        });
        sure.setOnClickListener(v->{
            if (MyUtils.isLogin(mContext)) {
                // Dispatches on latestStatus, not commitStatus, because setSkuBtnColor may have
                // changed the action for the shown SKU. Guests are sent to login instead.
                switch (latestStatus) {
                    // Reward, free-shipping and buy each build a one-line order of skuId and
                    // goodsCount with fromUserCarts false and open PayActivity; they differ in
                    // orderType (1, 4 and 5) and in whether an action record is sent first.
                    case COMMIT_STATUS_REWEARD:
                        /*打赏*/
                        isLeave = true;
                        // isLeave, set just above, makes onShareCallback ignore share results
                        // until onResume clears it.
                        goodsDialog.dismiss();
                        OrderBalanceBean orderBalanceBean = new OrderBalanceBean();
                        OrderBalanceBean.SkuNumInfoListBean skuNumInfoListBean = new OrderBalanceBean.SkuNumInfoListBean();
                        orderBalanceBean.setFromUserCarts(false);
                        skuNumInfoListBean.setNum(goodsCount);
                        skuNumInfoListBean.setSkuId(skuId);

                        List<OrderBalanceBean.SkuNumInfoListBean> skuNumInfoListBeanList = new ArrayList<>();
                        skuNumInfoListBeanList.add(skuNumInfoListBean);
                        orderBalanceBean.setSkuNumInfoList(skuNumInfoListBeanList);

                        // totalPrice is MyUtils.multiply of the unit price and the quantity; the
                        // other extras describe the chosen SKU for the payment screen.
                        Intent intent_reward = new Intent(mContext, PayActivity.class);
                        intent_reward.putExtra("totalPrice", MyUtils.multiply(curPrice, goodsCount));
                        intent_reward.putExtra("skuIds", skuId);
                        intent_reward.putExtra("index", goodsCount);
                        intent_reward.putExtra("orderType", 1);
                        intent_reward.putExtra("add_prepare_name", titleHead);
                        intent_reward.putExtra("format", goodsType);
                        intent_reward.putExtra("price", curPrice);
                        intent_reward.putExtra("imgUrl", imgUrl);
                        intent_reward.putExtra("label", goodsLabel);

                        intent_reward.putExtra("articleId", id);
                        intent_reward.putExtra("bean", orderBalanceBean);

                        startActivity(intent_reward);

                        break;
                    case COMMIT_STATUS_NOTICE:

                        // hasSet picks between setting a new reminder and resetting the stored
                        // phone number; the dialog opens after the delay so the sheet has
                        // dismissed first.
                        if (!hasSet) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    initNoticeDialog(false);
                                }
                            }, REQUEST_GOODS_STATE_TIME_DELAY);
                        } else {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    initNoticeDialog(true);
                                }
                            }, REQUEST_GOODS_STATE_TIME_DELAY);
                        }
                        // Dismissing also schedules showBtmLayout; if the reminder dialog then
                        // closes without success, its own listener reopens the sheet.
                        goodsDialog.dismiss();


                        break;
                    case COMMIT_STATUS_BUY_FREE:
                        isLeave = true;
                        goodsDialog.dismiss();

                        // Action record sent without waiting: its reply and any error go to empty
                        // callbacks, and payment opens right away.
                        HttpUtils.getObserveHeadHttpService(mContext).addUserCastsActionRecord(id, skuId, goodsCount)
                                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                                .subscribe(new Subscriber<String>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onNext(String s) {

                                    }
                                });

                        OrderBalanceBean orderBalanceBean1 = new OrderBalanceBean();
                        OrderBalanceBean.SkuNumInfoListBean skuNumInfoListBean1 = new OrderBalanceBean.SkuNumInfoListBean();
                        orderBalanceBean1.setFromUserCarts(false);
                        skuNumInfoListBean1.setNum(goodsCount);
                        skuNumInfoListBean1.setSkuId(skuId);

                        List<OrderBalanceBean.SkuNumInfoListBean> skuNumInfoListBeanList1 = new ArrayList<>();
                        skuNumInfoListBeanList1.add(skuNumInfoListBean1);
                        orderBalanceBean1.setSkuNumInfoList(skuNumInfoListBeanList1);

                        Intent intent_free = new Intent(mContext, PayActivity.class);
                        intent_free.putExtra("totalPrice", MyUtils.multiply(curPrice, goodsCount));
                        intent_free.putExtra("skuIds", skuId);
                        intent_free.putExtra("index", goodsCount);
                        intent_free.putExtra("orderType", 4);
                        intent_free.putExtra("add_prepare_name", titleHead);
                        intent_free.putExtra("format", goodsType);
                        intent_free.putExtra("price", curPrice);
                        intent_free.putExtra("imgUrl", imgUrl);
                        intent_free.putExtra("label", goodsLabel);

                        intent_free.putExtra("articleId", id);
                        intent_free.putExtra("bean", orderBalanceBean1);

                        startActivity(intent_free);

                        break;
                    case COMMIT_STATUS_BUY:
                        /*立即购买*/
                        isLeave = true;
                        goodsDialog.dismiss();

                        HttpUtils.getObserveHeadHttpService(mContext).addUserCastsActionRecord(id, skuId, goodsCount)
                                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                                .subscribe(new Subscriber<String>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onNext(String s) {

                                    }
                                });

                        OrderBalanceBean orderBalanceBean2 = new OrderBalanceBean();
                        OrderBalanceBean.SkuNumInfoListBean skuNumInfoListBean2 = new OrderBalanceBean.SkuNumInfoListBean();
                        orderBalanceBean2.setFromUserCarts(false);
                        skuNumInfoListBean2.setNum(goodsCount);
                        skuNumInfoListBean2.setSkuId(skuId);

                        List<OrderBalanceBean.SkuNumInfoListBean> skuNumInfoListBeanList2 = new ArrayList<>();
                        skuNumInfoListBeanList2.add(skuNumInfoListBean2);
                        orderBalanceBean2.setSkuNumInfoList(skuNumInfoListBeanList2);

                        Intent intent_buy = new Intent(mContext, PayActivity.class);
                        intent_buy.putExtra("totalPrice", MyUtils.multiply(curPrice, goodsCount));
                        intent_buy.putExtra("skuIds", skuId);
                        intent_buy.putExtra("index", goodsCount);
                        intent_buy.putExtra("orderType", 5);
                        intent_buy.putExtra("add_prepare_name", titleHead);
                        intent_buy.putExtra("format", goodsType);
                        intent_buy.putExtra("price", curPrice);
                        intent_buy.putExtra("imgUrl", imgUrl);
                        intent_buy.putExtra("label", goodsLabel);

                        intent_buy.putExtra("articleId", id);
                        intent_buy.putExtra("bean", orderBalanceBean2);

                        startActivity(intent_buy);
                        break;
                    // Cart add waits for the reply. A non-null result reports analytics with the
                    // title and total, closes the sheet, refreshes the cart badge with the
                    // near-full warning enabled and shows the added popup; with no result the
                    // sheet stays open.
                    case COMMIT_STATUS_ADD:
                        /*添加购物车*/
                        BaseApplication.isCartChanged = true;
                        HttpUtils.getObserveHeadHttpService(this).addShoppingCartData(skuId, goodsCount, id)
                                .compose(RxTransformerHelper.verifyBasicBusiness(this))
                                .subscribe(s -> {
                                    if (s != null) {

                                        String title = titleHead + " - " + goodsType;
                                        String price = String.valueOf(MyUtils.multiply(curPrice, goodsCount));
                                        UMengUtils.onAddCart(mContext, title, price);

                                        goodsDialog.dismiss();
                                        searchGoodsCount(true);
                                        showBtmPop(binding.homeDetailRemindToBuy);
                                    }
                                });
                        break;
                    // Off-shelf: the sheet stays open and only a toast is shown.
                    case COMMIT_STATUS_DROP_OFF:
                        /*已下架*/

                        ToastUtils.showShort(mContext, "该商品已下架");
                        break;
                    // Group order: payment opens only from onNext of the SKU info request, so a
                    // failed request leaves the sheet open. The extras add groupBuyId, empty when
                    // opening a new group, and groupBuyPromotionId from the chosen product.
                    case COMMIT_STATUS_GROUP:
                        /*开团*/
                        StatisticsManager.addEvent(mContext, "confirmGroup");

                        HttpUtils.getObserveHeadHttpService(mContext).getSkuInfoListData(skuId, 4)
                                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                                .subscribe(new Subscriber<List<SecSkuBean>>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onNext(List<SecSkuBean> list) {
                                        isLeave = true;
                                        goodsDialog.dismiss();
                                        OrderBalanceBean orderBalanceBean = new OrderBalanceBean();
                                        OrderBalanceBean.SkuNumInfoListBean skuNumInfoListBean = new OrderBalanceBean.SkuNumInfoListBean();
                                        orderBalanceBean.setFromUserCarts(false);
                                        skuNumInfoListBean.setNum(goodsCount);
                                        skuNumInfoListBean.setSkuId(skuId);

                                        List<OrderBalanceBean.SkuNumInfoListBean> skuNumInfoListBeanList = new ArrayList<>();
                                        skuNumInfoListBeanList.add(skuNumInfoListBean);
                                        orderBalanceBean.setSkuNumInfoList(skuNumInfoListBeanList);

                                        Intent intent = new Intent(mContext, PayActivity.class);
                                        intent.putExtra("totalPrice", MyUtils.multiply(curPrice, goodsCount));
                                        intent.putExtra("skuIds", skuId);
                                        intent.putExtra("index", goodsCount);
                                        intent.putExtra("format", goodsType);
                                        intent.putExtra("imgUrl", imgUrl);
                                        intent.putExtra("minPrice", curPrice);

                                        intent.putExtra("orderType", 3);
                                        intent.putExtra("add_prepare_name", titleHead);
                                        intent.putExtra("price", curPrice);
                                        intent.putExtra("label", goodsLabel);
                                        intent.putExtra("groupBuyId", groupBuyId);
                                        intent.putExtra("groupBuyPromotionId", groupBuyPromotionId);

                                        intent.putExtra("articleId", id);
                                        intent.putExtra("bean", orderBalanceBean);
                                        startActivity(intent);
                                    }
                                });

                        break;
                }
            } else {
                startActivity(new Intent(this, LoginActivity.class));
                overridePendingTransition(R.anim.act_bottom_in, 0);
            }
        });
    }

    /**
     * Fades and slides a popup in, then out, on two timers: one thread sleeps 500 ms and posts the
     * 200 ms entry animation, the other sleeps 3000 ms and posts the exit. The view shows from
     * about 0.5 s to 3.2 s after the call, and isAddPopShowing stays set until the exit animation
     * ends.
     */
    private void showBtmPop(View view) {
        if (!isAddPopShowing) {
            isAddPopShowing = true;
            // The worker threads only wait; all view work is posted back with runOnUiThread.
            new Thread(() -> {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                runOnUiThread(() -> {

                    view.setVisibility(View.VISIBLE);
                    AnimatorSet animSet = new AnimatorSet();
                    //执行的动画顺序
                    ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, "alpha", 0, 1);
                    animator1.setDuration(200);

                    ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "translationY", 30, 0);
                    animator2.setDuration(200);
                    animator2.setInterpolator(new OvershootInterpolator());


                    animSet.playTogether(animator1, animator2);
                    animSet.start();
                });

            }).start();


            new Thread(() -> {

                try {

                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                runOnUiThread(() -> {

                    AnimatorSet animSet_ = new AnimatorSet();

                    // GONE and the flag reset wait for the end of the exit animation, so a new
                    // popup cannot start mid-fade.
                    animSet_.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            view.setVisibility(View.GONE);
                            isAddPopShowing = false;
                        }
                    });
                    ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, "alpha", 1, 0);
                    animator1.setDuration(200);

                    ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "translationY", 30);
                    animator2.setDuration(200);
                    animator2.setInterpolator(new AnticipateOvershootInterpolator());


                    animSet_.playTogether(animator1, animator2);
                    animSet_.start();
                });

            }).start();


        }

    }

    /**
     * Sends the entry record from the intent, only for logged-in users with a non-zero type;
     * guests are covered later by onRestart.
     */
    @Override
    public void initNetData() {
        boolean login = MyUtils.isLogin(mContext);
        if (!login || recordType == 0) {
            return;
        }

        HttpUtils.getObserveHeadHttpService(mContext).appActionRecord(recordType, recordParamNo, recordParamValue, id)
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                    }
                });

    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
        isVisible = true;
        // Coming back clears isLeave so share results are processed again.
        isLeave = false;

        if (MyUtils.isLogin(mContext)) {
            // Refreshes the shared user id, name and avatar in BaseApplication and sets the push
            // alias to the user id; the avatar is later drawn in the group slots of the sheet.
            HttpUtils.getObserveHeadHttpService(mContext).getUserInfo()
                    .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                    .subscribe(new Subscriber<UserInfoDataBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(UserInfoDataBean bean) {
                            String id = bean.getUserId();
                            String avatarPath = bean.getAvatarPicPath();
                            String userName = bean.getUsername();
                            BaseApplication.userID = id;
                            BaseApplication.userName = userName;
                            BaseApplication.avatarPath = avatarPath;
                            JPushInterface.setAlias(mContext, 4869, id);
                        }
                    });

        }
    }

    /**
     * Starts all loads for the current id with no ordering between them: like state for logged-in
     * users, the article detail (group variant when groupBuyId is set) plus group members, and the
     * group and normal product lists. The product lists keep their previous values when a reply is
     * null, and the sheet uses whatever has arrived when it opens.
     */
    private void getData() {

        if (MyUtils.isLogin(this) && !TextUtils.isEmpty(id)) {
            HttpUtils.getObserveHeadHttpService(this).getLikeState(id)
                    .compose(RxTransformerHelper.verifyBasicBusiness(this))
                    .subscribe(likeState -> {
                        if (likeState != null) {

                            isLike = likeState;

                            if (isLike) {
                                binding.addPrepareLike.setImageResource(R.drawable.ic_dont_favorite_detail);
                                binding.ivLikeArticle.setImageResource(R.drawable.ic_favorite_article);

                            } else {
                                binding.addPrepareLike.setImageResource(R.drawable.ic_favorite_detail);
                                binding.ivLikeArticle.setImageResource(R.drawable.ic_not_favorite_article);
                            }
                        }

                    });
        }

        if (!TextUtils.isEmpty(id)) {
            // A group id switches to the group detail and also fetches the members already in that
            // group.
            if (!TextUtils.isEmpty(groupBuyId)) {
            /*开团*/
                HttpUtils.getObserveHeadHttpService(mContext).getArticleGroupDetailData(id, groupBuyId)
                        .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                        .subscribe(new Action1<ArticleDetailBean>() {
                            @Override
                            public void call(ArticleDetailBean bean) {
                                initNetData(bean);
                            }
                        });
            /*获取开团成员头像*/
                HttpUtils.getObserveHeadHttpService(mContext).getGroupBuyMembers(groupBuyId)
                        .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                        .subscribe(new Action1<List<GroupMemberBean>>() {
                            @Override
                            public void call(List<GroupMemberBean> normalDataBeen) {
                                // Appends, relying on onNewIntent to clear the list before a
                                // reload.
                                memberBeanList.addAll(normalDataBeen);
                            }
                        });
            } else {
            /*详情*/
                HttpUtils.getObserveHeadHttpService(mContext).getArticleDetailData(id)
                        .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                        .subscribe(new Action1<ArticleDetailBean>() {
                            @Override
                            public void call(ArticleDetailBean bean) {
                                initNetData(bean);
                            }
                        });
            }


            /*参团/开团*/
            HttpUtils.getObserveHeadHttpService(mContext).getGroupBuyItems(id, groupBuyId)
                    .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                    .subscribe(new Action1<List<GoodsAddPrepareBean>>() {
                        @Override
                        public void call(List<GoodsAddPrepareBean> normalDataBeen) {
                            // groupBuyId may be empty for this request; the reply replaces
                            // groupData only when non-null.
                            if (normalDataBeen != null) {
                                groupData = normalDataBeen;
                            }
                        }
                    });

            // The normal list is requested with the coupon id from the intent.
            HttpUtils.getObserveHeadHttpService(mContext).getGoodsAddPrepareData(id, coupId)
                    .compose(RxTransformerHelper.verifyBasicBusiness(this))
                    .subscribe(normalDataBeen -> {
                        if (normalDataBeen != null) {
                            normalData = normalDataBeen;
                        }
                    });
        }
    }

    /**
     * Turns one article detail into rows and button modes. It prepends a synthetic IMAGE block
     * with the title and cover, rebuilds the adapter, then asks for the first 20 messages and
     * appends the message block when they arrive. Meanwhile it sets the like badge and, from group
     * info, sell status, article type and self-support, picks btnStatus with matching button
     * styles, then shows the bottom bar and hides the retry view.
     */
    private void initNetData(ArticleDetailBean bean) {

        ArticleDetailBean.ArticleContentListBean contentListBean = new ArticleDetailBean.ArticleContentListBean();
        contentListBean.setContentType("IMAGE");
        contentListBean.setText(bean.getTitle());
        contentListBean.setPicPath(bean.getPicPath());

        List<ArticleDetailBean.ArticleContentListBean> articleContentList = bean.getArticleContentList();
        // The cover block goes first in the server's own list, which is then copied into mList.
        articleContentList.add(0, contentListBean);

        this.bean = bean;
        // A fresh layout manager and adapter on every load; the scroll listener reads
        // mLayoutManager through the field, so it follows the new one.
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mAdapter = new HomeDetailAdapter(mContext, mList, this);
        binding.rvHomeDetail.setLayoutManager(mLayoutManager);
        binding.rvHomeDetail.setAdapter(mAdapter);
        // Clears earlier rows, so a reload starts from the article content again; the message rows
        // arrive later in the reply below.
        mList.clear();
        mList.addAll(this.bean.getArticleContentList());
        ArticleDetailBean.ArticleSkuInfoBean skuInfo = this.bean.getArticleSkuInfo();

        HttpUtils.getObserveHeadHttpService(mContext).getArticleMsgListData(id, 1, 20)
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                .subscribe(new Action1<List<ArticleMsgBean>>() {
                    @Override
                    public void call(List<ArticleMsgBean> msgBeanList) {

                        MsgHeadBean msgHeadBean = new MsgHeadBean();
                        // The header count is the size of this one reply page, requested as 20,
                        // not a total.
                        msgHeadBean.setMsgNum(msgBeanList.size());
                        mList.add(msgHeadBean);

                        // Adds all messages when there are one to three, the first three when
                        // more, and the EMPTY marker when none; e.g. 5 messages give a header of
                        // 5, three message rows, then LEAVE, the SKU info when present, and
                        // BOTTOM.
                        if (msgBeanList.size() > 0 && msgBeanList.size() < 4) {
                            //留言
                            mList.addAll(msgBeanList);
                        } else if (msgBeanList.size() > 3) {
                            for (int i = 0; i < 3; i++) {
                                mList.add(msgBeanList.get(i));
                            }
                        } else {
                            //无留言
                            mList.add("EMPTY");
                        }

                        mList.add("LEAVE");
                        if (skuInfo != null) {
                            mList.add(skuInfo);
                        }
                        mList.add("BOTTOM");
                        mAdapter.notifyDataSetChanged();

                        // Checked only once the rows are in place.
                        showShareNotice();
                    }
                });


        articleTitle = this.bean.getTitle();
        articleImgUrl = this.bean.getPicPath();
        collectionNum = this.bean.getCollectionNum();
        minPrice = MyUtils.getPriceStrFromDouble(this.bean.getArticleSkuInfo().getPrice(), false);
        ArticleDetailBean.GroupBuyingInfoBean groupBuyingInfo = this.bean.getGroupBuyingInfo();
        int articleType = this.bean.getArticleType();
        String sellStatus = this.bean.getSellStatus();
        boolean isSelfSupport = this.bean.getArticleSkuInfo().isSelfSupport();

        // Badge hidden at zero, shows 999+ from 999 upward, otherwise the count padded with
        // spaces.
        if (collectionNum == 0) {
            binding.tvBadgeLike.setVisibility(View.GONE);
        } else {
            binding.tvBadgeLike.setVisibility(View.VISIBLE);
            if (collectionNum >= 999) {
                binding.tvBadgeLike.setText(" 999+ ");
            } else {
                binding.tvBadgeLike.setText(" " + collectionNum + " ");
            }
        }

        // Group info present: with no groupBuyId the bar offers cart or free-shipping on the left
        // and group on the right, chosen by self-support; with one, a single join button remains.
        if (groupBuyingInfo != null) {
            double groupPrice = groupBuyingInfo.getGroupPrice();
            // save comes from MyUtils.sub of the original and group price and feeds the group-size
            // saving line on the buttons.
            double save = MyUtils.sub(groupBuyingInfo.getOriginalPrice(), groupPrice);
            int groupSize = groupBuyingInfo.getGroupSize();

            if (TextUtils.isEmpty(groupBuyId)) {
                this.groupPrice = MyUtils.getPriceStrFromDouble(groupPrice, true) + " 确认开团";
                /*收起底部--开团*/
                if (isSelfSupport) {
                    btnStatus = BTN_STATUS_L_ADD_R_GROUP;
                    binding.rlBtnLeft.setBackgroundResource(R.drawable.pic_btn_detail_orange);
                    binding.tvAddBtnPrice.setText("¥" + minPrice);
                    binding.tvBuyIt.setText(R.string.tv_add_cart);

                    binding.llBtnRight.setBackgroundResource(R.drawable.pic_btn_detail_yellow);
                    binding.tvGroupPrice.setText(MyUtils.getPriceStrFromDouble(groupPrice, true));
                    binding.tvGroupBuy.setText(groupSize + "人团省" + MyUtils.getPriceStrFromDouble(save, false) + "元");

                } else {
                    btnStatus = BTN_STATUS_L_FREE_R_GROUP;
                    binding.rlBtnLeft.setBackgroundResource(R.drawable.pic_btn_detail_purple);
                    binding.tvAddBtnPrice.setText("¥" + minPrice);
                    binding.tvBuyIt.setText(R.string.tv_free_buy);

                    binding.llBtnRight.setBackgroundResource(R.drawable.pic_btn_detail_yellow);
                    binding.tvGroupPrice.setText(MyUtils.getPriceStrFromDouble(groupPrice, true));
                    binding.tvGroupBuy.setText(groupSize + "人团省" + MyUtils.getPriceStrFromDouble(save, false) + "元");

                }

            } else {
                /*开团二级页*/
                this.groupPrice = MyUtils.getPriceStrFromDouble(groupPrice, true) + " 确认参团";
                btnStatus = BTN_STATUS_ONLY_GROUP;
                binding.rlBtnLeft.setVisibility(View.VISIBLE);
                binding.llBtnRight.setVisibility(View.GONE);
                binding.rlBtnLeft.setBackgroundResource(R.drawable.pic_btn_detail_yellow);
                binding.tvAddBtnPrice.setText(MyUtils.getPriceStrFromDouble(groupPrice, true));
                binding.tvBuyIt.setText(groupSize + "人团省" + MyUtils.getPriceStrFromDouble(save, false) + "元");
            }

        } else {
            /*市场价 单独列出*/
            switch (sellStatus) {
                // No group info: the article's sell status decides. Off-shelf and sold-out give a
                // single widened button; a sell status outside the three constants leaves
                // btnStatus as it was, null on a first load.
                case STATUS_DROP_OFF:
                    /*已下架*/
                    btnStatus = BTN_STATUS_ONLY_DROP_OFF;
                    MyUtils.setViewSize(binding.rlBtnLeft, SizeUtils.dip2px(mContext, 130), ViewGroup.LayoutParams.MATCH_PARENT);
                    binding.rlBtnLeft.setBackgroundResource(R.drawable.pic_btn_detail_pink);
                    binding.rlBtnLeft.setAlpha(0.4f);
                    binding.llBtnRight.setVisibility(View.GONE);
                    binding.llStyle1.setVisibility(View.GONE);
                    binding.tvStyle2.setText("已下架");
                    break;
                case STATUS_SOLD_OUT:
                    /*到货提醒*/
                    btnStatus = BTN_STATUS_ONLY_NOTICE;

                    MyUtils.setViewSize(binding.rlBtnLeft, SizeUtils.dip2px(mContext, 130), ViewGroup.LayoutParams.MATCH_PARENT);
                    binding.rlBtnLeft.setBackgroundResource(R.drawable.pic_btn_detail_blue);

                    binding.llBtnRight.setVisibility(View.GONE);
                    binding.llStyle1.setVisibility(View.GONE);

                    binding.tvStyle2.setText("到货提醒");
                    break;
                case STATUS_NORMAL:
                    // Among normal articles, type 103 hides the bottom bar and shows the article
                    // like icon, type 102 gives a single reward button, and any other type gets
                    // cart plus buy-now or free-shipping by self-support.
                    if (articleType == 103) {
                        /*纯文章*/
                        binding.rlDetailBottom.setVisibility(View.GONE);
                        binding.ivShadowBottom.setVisibility(View.GONE);
                        binding.ivLikeArticle.setVisibility(View.VISIBLE);
                        btnStatus = BTN_STATUS_ARTICLE;
                    } else if (articleType == 102) {
                        /*打赏*/
                        MyUtils.setViewSize(binding.rlBtnLeft, SizeUtils.dip2px(mContext, 130), ViewGroup.LayoutParams.MATCH_PARENT);
                        btnStatus = BTN_STATUS_ONLY_REWARD;
                        binding.llBtnRight.setVisibility(View.GONE);
                        binding.rlBtnLeft.setBackgroundResource(R.drawable.pic_btn_detail_pink);
                        binding.llStyle1.setVisibility(View.GONE);
                        binding.tvStyle2.setText("¥" + minPrice + " 打赏");
                    } else {
                        if (isSelfSupport) {
                            /*自发货--加入购物车+立即购买*/
                            btnStatus = BTN_STATUS_L_ADD_R_BUY;
                            binding.rlBtnLeft.setBackgroundResource(R.drawable.pic_btn_detail_orange);
                            binding.tvAddBtnPrice.setText("¥" + minPrice);
                            binding.tvBuyIt.setText(R.string.tv_add_cart);

                            binding.llBtnRight.setBackgroundResource(R.drawable.pic_btn_detail_pink);
                            binding.tvGroupPrice.setText("¥" + minPrice);
                            binding.tvGroupBuy.setText("立即购买");

                        } else {
                            /*非自营--购物车+包邮购买*/
                            btnStatus = BTN_STATUS_L_ADD_R_FREE;
                            binding.rlBtnLeft.setBackgroundResource(R.drawable.pic_btn_detail_orange);
                            binding.tvAddBtnPrice.setText("¥" + minPrice);
                            binding.tvBuyIt.setText(R.string.tv_add_cart);

                            binding.llBtnRight.setBackgroundResource(R.drawable.pic_btn_detail_purple);
                            binding.tvGroupPrice.setText("¥" + minPrice);
                            binding.tvGroupBuy.setText("包邮购买");
                        }
                    }
                    break;

            }
        }
        showBtmLayout();
        hideRetry();
    }

    /**
     * Builds goodsList with one entry per product in data, using the first SKU's picture and
     * selecting the first product, and records startTime for setTimeHeader. Products with no SKUs
     * add no entry, so goodsList indexes line up with data only when every product has at least
     * one SKU.
     */
    private void initGoodsList() {
        if (data != null) {

            goodsList.clear();
            startTime = System.currentTimeMillis();

            for (int i = 0; i < data.size(); i++) {

                List<GoodsAddPrepareBean.SkuBean> sku = data.get(i).getSku();

                // The inner loop acts only at j == 0, so it amounts to taking the first SKU when
                // one exists.
                for (int j = 0; j < sku.size(); j++) {
                    if (j == 0) {
                        GoodsBean goods = new GoodsBean();
                        goods.setImgUrl(sku.get(0).getPicPath());
                        if (i == 0) {
                            goods.setSelected(true);
                        }
                        goodsList.add(goods);
                    }
                }

            }

        }
    }

    /**
     * Slides the bar and its shadow up from 56dp below to rest over 300 ms; hideBtmLayout moves
     * them back down by the same 56dp without changing visibility.
     */
    private void showBtmLayout() {
        binding.rlDetailBottom.setVisibility(View.VISIBLE);
        binding.ivShadowBottom.setVisibility(View.VISIBLE);
        ObjectAnimator a = ObjectAnimator.ofFloat(binding.rlDetailBottom, "translationY", SizeUtils.dip2px(mContext, 56), 0);
        a.setDuration(300);
        ObjectAnimator a2 = ObjectAnimator.ofFloat(binding.ivShadowBottom, "translationY", SizeUtils.dip2px(mContext, 56), 0);
        a2.setDuration(300);
        a.start();
        a2.start();
    }

    private void hideBtmLayout() {
        ObjectAnimator a = ObjectAnimator.ofFloat(binding.rlDetailBottom, "translationY", SizeUtils.dip2px(mContext, 56));
        a.setDuration(300);
        ObjectAnimator a2 = ObjectAnimator.ofFloat(binding.ivShadowBottom, "translationY", SizeUtils.dip2px(mContext, 56));
        a2.setDuration(300);
        a.start();
        a2.start();
    }

    /**
     * Asks for a phone number to notify when the SKU returns. In reset mode with a stored number
     * it shows the number masked: characters 0 to 2, four stars, then characters 7 to 10, so
     * 12345678901 becomes 123****8901. Success needs the reply text success; any other dismissal
     * reopens the SKU sheet through initDialog.
     */
    final void initNoticeDialog(boolean isReNew) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_notice, null);
        EditText et_notice = view.findViewById(R.id.et_notice_phone);
        TextView tv_openNotice = view.findViewById(R.id.tv_open_notice);
        TextView tv_notice_msg = view.findViewById(R.id.tv_notice_msg);

        if (isReNew && !TextUtils.isEmpty(subscriptionMobileNo)) {
            String start = subscriptionMobileNo.substring(0, 3);
            String end = subscriptionMobileNo.substring(7, 11);
            String conceal_phone = start + "****" + end;

            tv_notice_msg.setText("已设置手机号: " + conceal_phone);
            et_notice.setHint("请输入重置手机号");

        }

        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.show();
        tv_openNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneNum = et_notice.getText().toString();
                // An empty number is refused locally; isReNew selects the set or change request.
                if (!TextUtils.isEmpty(phoneNum)) {
                    if (!isReNew) {

                        HttpUtils.getObserveHeadHttpService(mContext).getGoodsNotice(phoneNum, skuId, id)
                                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                                .subscribe(new Subscriber<String>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onNext(String s) {
                                        if (s.equals("success")) {
                                            needClose = true;
                                            dialog.dismiss();
                                            ToastUtils.showShort(mContext, "球长已经记在小本子上了");
                                        }
                                    }
                                });
                    } else {
                        HttpUtils.getObserveHeadHttpService(mContext).changeGoodsNotice(phoneNum, skuId, id)
                                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                                .subscribe(new Subscriber<String>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onNext(String s) {
                                        if (s.equals("success")) {
                                            needClose = true;
                                            dialog.dismiss();
                                            ToastUtils.showShort(mContext, "提醒号码重置成功");
                                        }
                                    }
                                });
                    }
                } else {
                    ToastUtils.showShort(mContext, "手机号码不能为空哦");
                }
            }
        });

        // needClose tells a successful close apart from a cancel, so only a cancel returns to the
        // sheet.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!needClose) {
                    initDialog();
                }
            }
        });
    }

    /**
     * Adds the article to the collection; a non-empty reply switches both like icons, plays the
     * like sound at 0.3 volume, pulses the button to 1.5 times over 200 ms and raises the badge
     * count by one.
     */
    private void addLike(String id) {
        HttpUtils.getObserveHeadHttpService(this).addCollectionResponse(id)
                .compose(RxTransformerHelper.verifyBasicBusiness(this))
                .subscribe(s -> {
                    if (!TextUtils.isEmpty(s)) {

                        UMengUtils.onCollect(mContext, articleTitle);

                        isLike = true;

                        binding.addPrepareLike.setImageResource(R.drawable.ic_dont_favorite_detail);
                        binding.ivLikeArticle.setImageResource(R.drawable.ic_favorite_article);
                        mSoundPool.play(soundId1, 0.3f, 0.3f, 0, 0, 1);

                        ObjectAnimator animY = ObjectAnimator.ofFloat(binding.addPrepareLike, "scaleY", 1f, 1.5f, 1f);
                        ObjectAnimator animX = ObjectAnimator.ofFloat(binding.addPrepareLike, "scaleX", 1f, 1.5f, 1f);
                        AnimatorSet animSet = new AnimatorSet();
                        animSet.play(animX).with(animY);
                        animSet.setDuration(200);
                        animSet.start();


                        collectionNum++;

                        binding.tvBadgeLike.setVisibility(View.VISIBLE);
                        if (collectionNum >= 999) {
                            binding.tvBadgeLike.setText(" 999+ ");
                        } else {
                            binding.tvBadgeLike.setText(" " + collectionNum + " ");
                        }
                    }

                });
    }

    /**
     * Mirror of addLike without a reply check: icons back to unliked, unlike sound, same pulse and
     * the count lowered by one. The badge hides at zero but still receives the text.
     */
    private void deleteLike(String id) {
        HttpUtils.getObserveHeadHttpService(this).deleteCollectionResponse(id)
                .compose(RxTransformerHelper.verifyBasicBusiness(this))
                .subscribe(s -> {

                    isLike = false;

                    binding.addPrepareLike.setImageResource(R.drawable.ic_favorite_detail);
                    binding.ivLikeArticle.setImageResource(R.drawable.ic_not_favorite_article);

                    mSoundPool.play(soundId2, 0.3f, 0.3f, 0, 0, 1);

                    ObjectAnimator animY = ObjectAnimator.ofFloat(binding.addPrepareLike, "scaleY", 1f, 1.5f, 1f);
                    ObjectAnimator animX = ObjectAnimator.ofFloat(binding.addPrepareLike, "scaleX", 1f, 1.5f, 1f);
                    AnimatorSet animSet = new AnimatorSet();
                    animSet.play(animX).with(animY);
                    animSet.setDuration(200);
                    animSet.start();


                    collectionNum--;

                    if (collectionNum == 0) {
                        binding.tvBadgeLike.setVisibility(View.GONE);
                    }
                    if (collectionNum >= 999) {
                        binding.tvBadgeLike.setText(" 999+ ");
                    } else {
                        binding.tvBadgeLike.setText(" " + collectionNum + " ");
                    }
                });

    }


    /**
     * Fetches the cart item count as text and updates the badge. When shouldShowMsg is true,
     * counts from 95 to 99 also show the cart-nearly-full toast, so it appears after adding but
     * not on screen load.
     */
    private void searchGoodsCount(boolean shouldShowMsg) {
        HttpUtils.getObserveHeadHttpService(this).searchGoodsCount()
                .compose(RxTransformerHelper.verifyBasicBusiness(this))
                .subscribe(goodsCount -> {
                    if (goodsCount != null) {
                        int num = Integer.parseInt(goodsCount);
                        if (shouldShowMsg && num >= 95 && num < 100) {
                            ToastUtils.showLong(mContext, getString(R.string.tv_cart_is_going_full));
                        }
                        if (num == 0) {
                            binding.tvBadgeCart.setVisibility(View.GONE);
                        } else {
                            binding.tvBadgeCart.setVisibility(View.VISIBLE);
                            binding.tvBadgeCart.setText(" " + num + " ");
                        }
                    }
                });
    }

    /**
     * Back from another screen: refreshes the cart badge for logged-in users and sends the
     * deferred entry record.
     */
    @Override
    protected void onRestart() {
        super.onRestart();

        if (MyUtils.isLogin(this)) {
            searchGoodsCount(false);
            // needRecord turns false before sending, so the deferred record goes out at most once;
            // its param value is cleared for this send.
            if (needRecord && recordType != 0) {
                needRecord = false;
                recordParamValue = "";
                HttpUtils.getObserveHeadHttpService(mContext).appActionRecord(recordType, recordParamNo, recordParamValue, id)
                        .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                        .subscribe(new Action1<String>() {
                            @Override
                            public void call(String s) {
                            }
                        });
            }
        }
    }

    /**
     * Opens the SKU sheet for the current commitStatus and data: resets needClose, latestStatus
     * and quantity, hides the bottom bar, fills the views through initDialogData, then shows the
     * dialog full width at the bottom and caps its scroll area at 400dp after the first layout.
     */
    private void initDialog() {

        // Back to wrap height before filling, so the measurement after layout reflects this
        // content rather than the previous cap.
        MyUtils.setViewSize(sv_detail, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        hideBtmLayout();

        needClose = false;
        latestStatus = commitStatus;
        goodsCount = 1;

        if (MyUtils.isNetworkConnected(this)) {

            if (commitStatus.equals(COMMIT_STATUS_GROUP)) {
                ll_group_detail.setVisibility(View.VISIBLE);
            } else {
                ll_group_detail.setVisibility(View.GONE);
            }
            // initDialogData adds fresh chips, so the old ones are removed first.
            type.removeAllViews();

            sure.setBackgroundResource(R.drawable.pic_btn_bg_pink_g_44);

            initDialogData();
            goodsDialog.show();

            Window window = goodsDialog.getWindow();
            Display d = getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = goodsDialog.getWindow().getAttributes();
            // Width matches the display and gravity is bottom, which makes the dialog a bottom
            // sheet.
            p.width = d.getWidth();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.addressAnimation);
            goodsDialog.getWindow().setAttributes(p);

            // Runs once after the next layout, then removes itself: content 400dp or taller is
            // capped at 400dp, shorter content keeps wrap height.
            sv_detail.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    sv_detail.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    if (sv_detail.getHeight() >= SizeUtils.dip2px(mContext, 400)) {
                        MyUtils.setViewSize(sv_detail, ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dip2px(mContext, 400));
                    } else {
                        MyUtils.setViewSize(sv_detail, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                }
            });
        } else {
            showToast("请检查网络状态");
        }
    }

    /**
     * Shows the current imgUrl enlarged in a dialog closed by its own button.
     */
    public void onGoodsTilePicClicked() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_big_img, null);
        ImageView imgView = view.findViewById(R.id.iv_big_img);
        ImageView close = view.findViewById(R.id.iv_close);
        GlideUtils.loadImg(mContext, imgUrl, imgView);

        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.show();
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Fills the sheet from data: one selectable row per product, the group header in group mode,
     * then the first product's chips and first SKU with price, stock text, warnings and promotion
     * header. Returns without changes when data fails CollectionVerify.isEffective.
     */
    private void initDialogData() {
        if (!CollectionVerify.isEffective(data)) {
            return;
        }

        ll_goods_container.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_goods_layout_2, ll_goods_container, false);
            TextView tv = view.findViewById(R.id.tv_goodsName);
            tv.setText(data.get(i).getTitle());
            // The row's tag holds its product index, read back on click.
            view.setTag(i);
            if (i == 0) {
                view.setSelected(true);

            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Tapping the selected row does nothing; otherwise selection moves to the
                    // tapped row and onGoodsSelected loads that product.
                    if (v.isSelected()) {
                        return;
                    }
                    int childCount = ll_goods_container.getChildCount();
                    for (int j = 0; j < childCount; j++) {
                        ll_goods_container.getChildAt(j).setSelected(false);
                    }
                    v.setSelected(true);

                    int position = (int) v.getTag();

                    onGoodsSelected(position);
                }
            });
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            // 15dp gap above every row except the first.
            if (i != 0) {
                params.setMargins(0, SizeUtils.dip2px(mContext, 15), 0, 0);
            }
            view.setLayoutParams(params);
            ll_goods_container.addView(view);
        }


        GoodsAddPrepareBean bean = data.get(0);

        /*团对应顶栏*/
        if (commitStatus.equals(COMMIT_STATUS_GROUP)) {

            // Group header uses the first product's size, type and promotion id.
            int groupSize = bean.getGroupSize();
            String type = bean.getGroupBuyType();
            groupBuyPromotionId = bean.getGroupBuyPromotionId();
            int divide;

            // divide is the number of people still to invite: size minus one for a new group, size
            // minus existing members when joining; e.g. a 3-person group with one member gives 2.
            if (TextUtils.isEmpty(groupBuyId)) {
                divide = groupSize - 1;
            } else {
                divide = groupSize - memberBeanList.size();
            }

            // GENERAL groups ask for any users; other types ask for new users.
            if (type.equals("GENERAL")) {
                tv_group_msg.setText("支付并邀请" + divide + "个用户参团，参团失败将自动退款");
            } else {
                tv_group_msg.setText("支付并邀请" + divide + "个新用户参团，参团失败将自动退款");
            }
            rl_avatar_container.removeAllViews();

            // Groups of up to 10 get one avatar slot each; larger groups use the compact layout
            // with only the user's avatar.
            if (groupSize < 11) {
                tv_group_num.setVisibility(View.VISIBLE);
                tv_group_num.setText("（" + groupSize + "人团）");
                rl_more_layout.setVisibility(View.GONE);

                // Slots are added from the last to the first with a 24dp step, so for size 3 they
                // sit at 48, 24 and 0 dp, and slot 0, added last, draws on top.
                for (int i = groupSize - 1; i >= 0; i--) {
                    ConstraintLayout layout = (ConstraintLayout) getLayoutInflater().inflate(R.layout.item_shaped_image, null);
                    ShapedImageView siv = (ShapedImageView) layout.getChildAt(0);
                    // When joining, slot i shows member i while such a member exists; otherwise
                    // slot 0 shows the user's own avatar, and the remaining slots get no image
                    // here.
                    if (!TextUtils.isEmpty(groupBuyId) && i <= memberBeanList.size() - 1) {
                        GlideUtils.loadAvatarWithHolder(mContext, memberBeanList.get(i).getAvatarPicPath(), siv);
                    } else {
                        if (i == 0) {
                            GlideUtils.loadAvatarWithHolder(mContext, BaseApplication.avatarPath, siv);
                        }
                    }


                    rl_avatar_container.addView(layout);

                    RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) layout.getLayoutParams();
                    params1.setMarginStart(SizeUtils.dip2px(mContext, 24 * i));

                    params1.width = SizeUtils.dip2px(mContext, 52);
                    params1.height = SizeUtils.dip2px(mContext, 61);

                    layout.setLayoutParams(params1);
                }
            } else {
                tv_group_num.setVisibility(View.VISIBLE);
                rl_more_layout.setVisibility(View.VISIBLE);
                GlideUtils.loadAvatarWithHolder(mContext, BaseApplication.avatarPath, siv_my_avatar);
                tv_group_num.setText("（" + groupSize + "人团）");
            }

        }


        // The sheet opens on the first product of data.
        titleHead = bean.getTitle();
        sku = bean.getSku();
        createTypesView();
        initTypesView(sku);

        // An empty SKU list skips all SKU fields, leaving the values from the previous open.
        if (sku.size() > 0) {
            int stock = sku.get(0).getStock();
            goodsCount = 1;
            num.setText("" + goodsCount);
            skuBean = sku.get(0);
            skuStock = stock;
            goodsType = skuBean.getFormat();
            skuId = skuBean.getId();
            hasSet = skuBean.isArrivalReminder();

            imgUrl = "" + skuBean.getPicPath();
            skuBean.getOriginalPrice();
            goodsLabel = skuBean.getPromotionsLabel();
            skuBean.getLeftTime();
            curPrice = skuBean.getPrice();
            if (TextUtils.isEmpty(groupBuyId)) {
                groupPrice = MyUtils.getPriceStrFromDouble(curPrice, true) + " 确认开团";
            } else {
                groupPrice = MyUtils.getPriceStrFromDouble(curPrice, true) + " 确认参团";
            }

            // Sets the confirm button and latestStatus for this SKU before the labels below are
            // drawn.
            setSkuBtnColor();

            // The picture comes from goodsList, which initGoodsList must have built from the same
            // data.
            GlideUtils.loadImg(mContext, goodsList.get(0).getImgUrl(), siv_goodsPic);
            select_type.setText(goodsType);
            tv_price.setText(" " + MyUtils.getPriceStrFromDouble(curPrice, false));

            // Stock text: ten or fewer shows the remaining count in yellow, hidden when the SKU is
            // off-shelf or the stock is 0; more than ten shows a grey plenty-in-stock label unless
            // off-shelf. E.g. stock 4 shows 4 left, stock 0 hides the line.
            if (skuStock <= 10) {
                if (skuBean.getSellStatus().equals("dropOff")) {
                    /*已下架*/
                    skuStatus.setVisibility(View.GONE);
                    ivDivider.setVisibility(View.GONE);
                } else {
                    if (skuStock == 0) {
                        skuStatus.setVisibility(View.GONE);
                        ivDivider.setVisibility(View.GONE);
                    } else {
                        skuStatus.setVisibility(View.VISIBLE);
                        ivDivider.setVisibility(View.VISIBLE);
                    }
                }
                skuStatus.setText("仅剩" + skuStock + "件");
                skuStatus.setTextColor(getResources().getColor(R.color.yellow_f1af04));
            } else {
                if (skuBean.getSellStatus().equals("dropOff")) {
                    /*已下架*/
                    skuStatus.setVisibility(View.GONE);
                    ivDivider.setVisibility(View.GONE);
                } else {
                    skuStatus.setVisibility(View.VISIBLE);
                    ivDivider.setVisibility(View.VISIBLE);
                    skuStatus.setText("库存充足");
                    skuStatus.setTextColor(getResources().getColor(R.color.grey_979797));
                }
            }
            setWarningBottom(skuBean);

            setTimeHeader(skuBean);


            // The first chip starts highlighted to match skuBean being sku.get(0).
            MyFlowTextView childAt = (MyFlowTextView) type.getChildAt(0);
            childAt.setTextColor(Color.parseColor("#fc5a6d"));
            childAt.setBackground(getResources().getDrawable(R.drawable.bg_type_selected));
        }
        // With quantity 1, the plus button starts grey only when stock is exactly 1.
        goodsCount = 1;
        if (goodsCount == skuStock) {
            add.setTextColor(getResources().getColor(R.color.colorGray2));
        } else {
            add.setTextColor(getResources().getColor(R.color.color_2b2b2b));
        }

        // Minus button. Lowers the quantity, floors it at 1 and greys itself there, re-enables
        // plus below stock, then relabels the confirm button: at 1 only the action word, above 1
        // the total from MyUtils.multiply followed by it. Reward, cart, free-shipping and buy have
        // action words; other statuses show the cannot-buy text.
        increase.setOnClickListener(v->{
            goodsCount--;
            if (goodsCount <= 1) {
                goodsCount = 1;
                increase.setTextColor(getResources().getColor(R.color.colorGray2));
            }
            if (goodsCount < skuStock) {
                add.setTextColor(getResources().getColor(R.color.color_2b2b2b));
            }
            num.setText("" + goodsCount);
            if (goodsCount == 1) {
                String msg1 = "";
                switch (commitStatus) {
                    case COMMIT_STATUS_REWEARD:
                        msg1 = " 打赏";
                        break;
                    case COMMIT_STATUS_ADD:
                        msg1 = " 加入购物车";
                        break;
                    case COMMIT_STATUS_BUY_FREE:
                        msg1 = " 包邮购买";
                        break;
                    case COMMIT_STATUS_BUY:
                        msg1 = " 立即购买";
                        break;
                }
                if (TextUtils.isEmpty(msg1)) {
                    sure.setText("暂不能购买");
                } else {
                    sure.setText(msg1);
                }


            } else {
                String msg = MyUtils.getPriceStrFromDouble(MyUtils.multiply(curPrice, goodsCount), true);

                String msg1 = "";
                switch (commitStatus) {
                    case COMMIT_STATUS_REWEARD:
                        msg1 = " 打赏";
                        break;
                    case COMMIT_STATUS_ADD:
                        msg1 = " 加入购物车";
                        break;
                    case COMMIT_STATUS_BUY_FREE:
                        msg1 = " 包邮购买";
                        break;
                    case COMMIT_STATUS_BUY:
                        msg1 = " 立即购买";
                        break;
                }
                if (TextUtils.isEmpty(msg1)) {
                    sure.setText("暂不能购买");
                } else {
                    sure.setText(msg + msg1);
                }

            }
        });

        // Plus button. Moves only when eachLimit is 0 or not yet reached, else a toast refuses. It
        // greys at stock, clamps any overshoot back to stock with a toast, and relabels the
        // confirm button as the minus button does. E.g. stock 2 and no limit: 1 becomes 2 and
        // greys; another tap makes 3, clamped back to 2.
        add.setOnClickListener(v ->{
            if (eachLimit == 0 || goodsCount < eachLimit) {
                goodsCount++;
                if (goodsCount == skuStock) {
                    add.setTextColor(getResources().getColor(R.color.colorGray2));
                }
                if (goodsCount > skuStock) {
                    goodsCount = skuStock;
                    showToast("不能再加啦");
                }
                if (goodsCount != 1) {
                    increase.setTextColor(getResources().getColor(R.color.color_2b2b2b));
                }
                num.setText("" + goodsCount);

                if (goodsCount == 1) {
                    String msg1 = "";
                    switch (commitStatus) {
                        case COMMIT_STATUS_REWEARD:
                            msg1 = " 打赏";
                            break;
                        case COMMIT_STATUS_ADD:
                            msg1 = " 加入购物车";
                            break;
                        case COMMIT_STATUS_BUY_FREE:
                            msg1 = " 包邮购买";
                            break;
                        case COMMIT_STATUS_BUY:
                            msg1 = " 立即购买";
                            break;
                    }
                    if (TextUtils.isEmpty(msg1)) {
                        sure.setText("暂不能购买");
                    } else {
                        sure.setText(msg1);
                    }
                } else {
                    String msg = MyUtils.getPriceStrFromDouble(MyUtils.multiply(curPrice, goodsCount), true);

                    String msg1 = "";
                    switch (commitStatus) {
                        case COMMIT_STATUS_REWEARD:
                            msg1 = " 打赏";
                            break;
                        case COMMIT_STATUS_ADD:
                            msg1 = " 加入购物车";
                            break;
                        case COMMIT_STATUS_BUY_FREE:
                            msg1 = " 包邮购买";
                            break;
                        case COMMIT_STATUS_BUY:
                            msg1 = " 立即购买";
                            break;
                    }
                    if (TextUtils.isEmpty(msg1)) {
                        sure.setText("暂不能购买");
                    } else {
                        sure.setText(msg + msg1);
                    }


                }
            } else {
                ToastUtils.showShort(mContext, "不能再加啦");
            }

        });
    }

    /**
     * Picks the confirm button's look and latestStatus from the selected SKU's sell status and the
     * opening commitStatus. Normal keeps the requested action, except buy and free-shipping, which
     * follow the SKU's self-support flag. Sold-out turns notice, cart and both purchase modes into
     * a reminder; off-shelf turns every non-group action into a dimmed off-shelf button. Group
     * stays group in every sell status, and unknown values change nothing.
     */
    private void setSkuBtnColor() {
        /*商品状态*/

        switch (skuBean.getSellStatus()) {
            case STATUS_NORMAL:

                switch (commitStatus) {
                    case COMMIT_STATUS_NOTICE:
                        groupLabel.setVisibility(View.GONE);
                        ll_count_layout.setVisibility(View.GONE);
                        if (TextUtils.isEmpty(goodsLabel)) {
                            oriPrice.setVisibility(View.GONE);
                        } else {
                            oriPrice.setVisibility(View.VISIBLE);
                        }
                        sure.setBackgroundResource(R.drawable.pic_btn_detail_blue);
                        sure.setAlpha(1);
                        if (hasSet) {
                            sure.setText("到货提醒 (已设置)");
                        } else {
                            sure.setText("到货提醒");
                        }
                        latestStatus = COMMIT_STATUS_NOTICE;
                        break;
                    case COMMIT_STATUS_REWEARD:
                        groupLabel.setVisibility(View.GONE);
                        ll_count_layout.setVisibility(View.VISIBLE);
                        sure.setBackgroundResource(R.drawable.pic_btn_detail_pink);
                        sure.setAlpha(1);
                        sure.setText("马上打赏");
                        latestStatus = COMMIT_STATUS_REWEARD;
                        break;
                    case COMMIT_STATUS_ADD:
                        groupLabel.setVisibility(View.GONE);
                        ll_count_layout.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(goodsLabel)) {
                            oriPrice.setVisibility(View.GONE);
                        } else {
                            oriPrice.setVisibility(View.VISIBLE);
                        }
                        sure.setBackgroundResource(R.drawable.pic_btn_detail_orange);
                        sure.setAlpha(1);
                        sure.setText(R.string.tv_add_cart);
                        latestStatus = COMMIT_STATUS_ADD;
                        break;
                    case COMMIT_STATUS_BUY:
                    case COMMIT_STATUS_BUY_FREE:
                        groupLabel.setVisibility(View.GONE);
                        ll_count_layout.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(goodsLabel)) {
                            oriPrice.setVisibility(View.GONE);
                        } else {
                            oriPrice.setVisibility(View.VISIBLE);
                        }
                        sure.setAlpha(1);
                        // Buy and free-shipping are interchangeable here: a self-supported SKU
                        // buys outright and any other ships free, whichever button opened the
                        // sheet.
                        boolean isSelfSupport = skuBean.isSelfSupport();
                        if (isSelfSupport) {
                            sure.setBackgroundResource(R.drawable.pic_btn_detail_pink);
                            sure.setText("立即购买");
                            latestStatus = COMMIT_STATUS_BUY;
                        } else {
                            sure.setBackgroundResource(R.drawable.pic_btn_detail_purple);
                            sure.setText("包邮购买");
                            latestStatus = COMMIT_STATUS_BUY_FREE;
                        }
                        break;
                    case COMMIT_STATUS_DROP_OFF:
                        groupLabel.setVisibility(View.GONE);

                        ll_count_layout.setVisibility(View.GONE);
                        if (TextUtils.isEmpty(goodsLabel)) {
                            oriPrice.setVisibility(View.GONE);
                        } else {
                            oriPrice.setVisibility(View.VISIBLE);
                        }
                        sure.setBackgroundResource(R.drawable.pic_btn_detail_pink);
                        sure.setAlpha(0.4f);
                        sure.setText("已下架");
                        latestStatus = COMMIT_STATUS_DROP_OFF;
                        break;
                    case COMMIT_STATUS_GROUP:
                        groupLabel.setVisibility(View.VISIBLE);

                        ll_count_layout.setVisibility(View.GONE);
                        oriPrice.setVisibility(View.GONE);
                        sure.setText(groupPrice);
                        sure.setAlpha(1);
                        sure.setBackgroundResource(R.drawable.pic_btn_detail_yellow);
                        latestStatus = COMMIT_STATUS_GROUP;
                        break;
                }
                break;
            // Sold-out: purchase modes become reminders with the quantity row hidden; reward and
            // group keep their own buttons.
            case STATUS_SOLD_OUT:

                switch (commitStatus) {
                    case COMMIT_STATUS_NOTICE:
                    case COMMIT_STATUS_ADD:
                    case COMMIT_STATUS_BUY_FREE:
                    case COMMIT_STATUS_BUY:
                        ll_count_layout.setVisibility(View.GONE);
                        sure.setBackgroundResource(R.drawable.pic_btn_detail_blue);
                        sure.setAlpha(1);
                        if (hasSet) {
                            sure.setText("到货提醒 (已设置)");
                        } else {
                            sure.setText("到货提醒");
                        }
                        latestStatus = COMMIT_STATUS_NOTICE;
                        break;
                    case COMMIT_STATUS_REWEARD:
                        groupLabel.setVisibility(View.GONE);
                        ll_count_layout.setVisibility(View.VISIBLE);
                        sure.setBackgroundResource(R.drawable.pic_btn_detail_pink);
                        sure.setText("马上打赏");
                        latestStatus = COMMIT_STATUS_REWEARD;
                        break;
                    case COMMIT_STATUS_GROUP:
                        groupLabel.setVisibility(View.VISIBLE);

                        ll_count_layout.setVisibility(View.GONE);
                        oriPrice.setVisibility(View.GONE);
                        sure.setText(groupPrice);
                        sure.setAlpha(1);
                        sure.setBackgroundResource(R.drawable.pic_btn_detail_yellow);
                        latestStatus = COMMIT_STATUS_GROUP;
                        break;
                    case COMMIT_STATUS_DROP_OFF:
                        ll_count_layout.setVisibility(View.GONE);
                        sure.setBackgroundResource(R.drawable.pic_btn_detail_pink);
                        sure.setAlpha(0.4f);
                        sure.setText("已下架");
                        latestStatus = COMMIT_STATUS_DROP_OFF;
                        break;
                }


                break;
            // Off-shelf: every action but group shows the 0.4-alpha off-shelf button.
            case STATUS_DROP_OFF:
                switch (commitStatus) {
                    case COMMIT_STATUS_NOTICE:
                    case COMMIT_STATUS_REWEARD:
                    case COMMIT_STATUS_ADD:
                    case COMMIT_STATUS_BUY_FREE:
                    case COMMIT_STATUS_BUY:
                    case COMMIT_STATUS_DROP_OFF:
                        ll_count_layout.setVisibility(View.GONE);
                        sure.setBackgroundResource(R.drawable.pic_btn_detail_pink);
                        sure.setAlpha(0.4f);
                        sure.setText("已下架");
                        latestStatus = COMMIT_STATUS_DROP_OFF;
                        break;
                    case COMMIT_STATUS_GROUP:
                        groupLabel.setVisibility(View.VISIBLE);

                        ll_count_layout.setVisibility(View.GONE);
                        oriPrice.setVisibility(View.GONE);
                        sure.setText(groupPrice);
                        sure.setAlpha(1);
                        sure.setBackgroundResource(R.drawable.pic_btn_detail_yellow);
                        latestStatus = COMMIT_STATUS_GROUP;
                        break;
                }
                break;

        }
    }

    //点击类型，对应sku查询
    public void onGoodsSelected(int i) {
        // Loads product i of data into the sheet, like initDialogData's product part: first SKU,
        // quantity 1, rebuilt chips with the first highlighted, price, stock text, group header or
        // original-price visibility, confirm button, warnings and promotion header, then re-caps
        // the scroll height.
        GoodsAddPrepareBean bean = data.get(i);
        titleHead = bean.getTitle();
        sku = bean.getSku();

        goodsCount = 1;
        num.setText("" + goodsCount);

        // Expects at least one SKU per product; sku.get(0) is read without a size check.
        skuBean = sku.get(0);
        skuStock = skuBean.getStock();
        if (goodsCount == skuStock) {
            add.setTextColor(getResources().getColor(R.color.colorGray2));
        } else {
            add.setTextColor(getResources().getColor(R.color.color_2b2b2b));
        }
        goodsType = skuBean.getFormat();
        skuId = skuBean.getId();
        hasSet = skuBean.isArrivalReminder();

        // Picture by product index from goodsList.
        GlideUtils.loadImg(mContext, goodsList.get(i).getImgUrl(), siv_goodsPic);

        select_type.setText(goodsType);

        type.removeAllViews();
        createTypesView();
        initTypesView(sku);
        MyFlowTextView childAt = (MyFlowTextView) type.getChildAt(0);

        childAt.setTextColor(Color.parseColor("#fc5a6d"));
        childAt.setBackground(getResources().getDrawable(R.drawable.bg_type_selected));

        String price = " " + MyUtils.getPriceStrFromDouble(skuBean.getPrice(), false);
        curPrice = skuBean.getPrice();
        skuBean.getOriginalPrice();
        goodsLabel = skuBean.getPromotionsLabel();
        if (TextUtils.isEmpty(groupBuyId)) {
            groupPrice = MyUtils.getPriceStrFromDouble(curPrice, true) + " 确认开团";
        } else {
            groupPrice = MyUtils.getPriceStrFromDouble(curPrice, true) + " 确认参团";
        }

        tv_price.setText(price);


        if (skuStock <= 10) {
            if (skuBean.getSellStatus().equals("dropOff")) {
                /*已下架*/
                skuStatus.setVisibility(View.GONE);
                ivDivider.setVisibility(View.GONE);
            } else {
                if (skuStock == 0) {
                    skuStatus.setVisibility(View.GONE);
                    ivDivider.setVisibility(View.GONE);
                } else {
                    skuStatus.setVisibility(View.VISIBLE);
                    ivDivider.setVisibility(View.VISIBLE);
                }
            }

            skuStatus.setText("仅剩" + skuStock + "件");
            skuStatus.setTextColor(getResources().getColor(R.color.yellow_f1af04));
        } else {
            if (skuBean.getSellStatus().equals("dropOff")) {
                /*已下架*/
                skuStatus.setVisibility(View.GONE);
                ivDivider.setVisibility(View.GONE);
            } else {
                skuStatus.setVisibility(View.VISIBLE);
                ivDivider.setVisibility(View.VISIBLE);
                skuStatus.setText("库存充足");
                skuStatus.setTextColor(getResources().getColor(R.color.grey_979797));
            }
        }

        // Same group header as initDialogData, except that the avatar loop below fills only slot
        // 0, with the user's own avatar.
        if (commitStatus.equals(COMMIT_STATUS_GROUP)) {
            groupLabel.setVisibility(View.VISIBLE);
            oriPrice.setVisibility(View.GONE);
            int groupSize = bean.getGroupSize();
            String type = bean.getGroupBuyType();
            groupBuyPromotionId = bean.getGroupBuyPromotionId();
            int divide;
            if (TextUtils.isEmpty(groupBuyId)) {
                divide = groupSize - 1;
            } else {
                divide = groupSize - memberBeanList.size();
            }

            if (type.equals("GENERAL")) {
                tv_group_msg.setText("支付并邀请" + divide + "个用户参团，参团失败将自动退款");
            } else {
                tv_group_msg.setText("支付并邀请" + divide + "个新用户参团，参团失败将自动退款");
            }
            rl_avatar_container.removeAllViews();

            if (groupSize < 11) {
                tv_group_num.setText("（" + groupSize + "人团）");
                tv_group_num.setVisibility(View.VISIBLE);
                rl_more_layout.setVisibility(View.GONE);

                for (int j = groupSize - 1; j >= 0; j--) {
                    ConstraintLayout layout = (ConstraintLayout) getLayoutInflater().inflate(R.layout.item_shaped_image, null);
                    ShapedImageView siv = (ShapedImageView) layout.getChildAt(0);
                    if (j == 0) {
                        GlideUtils.loadAvatarWithHolder(mContext, BaseApplication.avatarPath, siv);
                    }
                    rl_avatar_container.addView(layout);

                    RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) layout.getLayoutParams();
                    params1.setMarginStart(SizeUtils.dip2px(mContext, 24 * j));

                    params1.width = SizeUtils.dip2px(mContext, 52);
                    params1.height = SizeUtils.dip2px(mContext, 61);

                    layout.setLayoutParams(params1);
                }
            } else {
                tv_group_num.setVisibility(View.VISIBLE);
                rl_more_layout.setVisibility(View.VISIBLE);
                GlideUtils.loadAvatarWithHolder(mContext, BaseApplication.avatarPath, siv_my_avatar);
                tv_group_num.setText("（" + groupSize + "人团）");
            }

        } else {
            groupLabel.setVisibility(View.GONE);
            if (TextUtils.isEmpty(goodsLabel)) {
                oriPrice.setVisibility(View.GONE);
            } else {
                oriPrice.setVisibility(View.VISIBLE);
            }
        }

        setSkuBtnColor();
        setWarningBottom(skuBean);
        setTimeHeader(skuBean);

        // Re-measures after this product's content lays out, applying the same 400dp cap as
        // initDialog.
        sv_detail.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                sv_detail.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (sv_detail.getHeight() >= SizeUtils.dip2px(mContext, 400)) {
                    MyUtils.setViewSize(sv_detail, ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dip2px(mContext, 400));
                } else {
                    MyUtils.setViewSize(sv_detail, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }
        });
    }

    /**
     * Sets the shipping line and the warning strip for a SKU. Shipping text and its rule dialog
     * follow self-support. The warning depends on reward mode, the returns flag, group mode,
     * coupon availability with a coupon id present, and cant7Days. E.g. no returns, not group,
     * coupons unavailable, a coupon id and promotionsType 2 give the no-returns, no-coupons,
     * no-7-day text; returns and coupons allowed with type 0 hide the strip.
     */
    private void setWarningBottom(GoodsAddPrepareBean.SkuBean bean) {
        int promotionsType = bean.getPromotionsType();

        if (bean.isSelfSupport()) {
            tv_other_send.setText("猫屎星球发货 · 实付满79元包邮");
            tv_other_send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new SelfPostageRuleDialog(mContext).show();
                }
            });
        } else {
            tv_other_send.setText("合作商家发货 · 一件包邮");
            tv_other_send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new PartnerPostageRuleDialog(mContext).show();
                }
            });
        }

        boolean returns = bean.isReturns();
        boolean availableCoupons = bean.isAvailableCoupons();

        // Reward mode shows the special-item warning whatever the other flags are.
        if (commitStatus.equals(COMMIT_STATUS_REWEARD)) {
            ll_cant_exchange.setVisibility(View.VISIBLE);
            tw_warning.setText("该商品具备特殊性");
        } else if (!returns) {
            // Group mode shows its own no-return strip instead of the shared one.
            if (commitStatus.equals(COMMIT_STATUS_GROUP)) {
                ll_cant_exchange_group.setVisibility(View.VISIBLE);
                ll_cant_exchange.setVisibility(View.GONE);
            } else {
                ll_cant_exchange.setVisibility(View.VISIBLE);
                // The coupon wording appears only when the user came with a coupon id.
                if (!availableCoupons) {
                    if (!TextUtils.isEmpty(coupId)) {
                        if (cant7Days(promotionsType)) {
                            tw_warning.setText("该商品不支持退换货及优惠券·不支持7天保价");
                        } else {
                            tw_warning.setText("该商品不支持退换货及优惠券");
                        }
                    } else {

                        if (cant7Days(promotionsType)) {
                            tw_warning.setText("该商品不支持退换货·不支持7天保价");
                        } else {
                            tw_warning.setText("该商品不支持退换货");
                        }
                    }
                } else {

                    if (cant7Days(promotionsType)) {
                        tw_warning.setText("该商品不支持退换货·不支持7天保价");
                    } else {
                        tw_warning.setText("该商品不支持退换货");
                    }
                }
            }
        } else {
            if (commitStatus.equals(COMMIT_STATUS_GROUP)) {
                ll_cant_exchange_group.setVisibility(View.GONE);
                ll_cant_exchange.setVisibility(View.GONE);
            } else {
                // Returns allowed: the strip shows only for a coupon problem or a missing 7-day
                // guarantee.
                if (!availableCoupons) {
                    if (!TextUtils.isEmpty(coupId)) {
                        ll_cant_exchange.setVisibility(View.VISIBLE);
                        if (cant7Days(promotionsType)) {
                            tw_warning.setText("该商品不能使用优惠券·不支持7天保价");
                        } else {
                            tw_warning.setText("该商品不能使用优惠券");
                        }

                    } else {
                        ll_cant_exchange.setVisibility(View.GONE);
                        if (cant7Days(promotionsType)) {
                            ll_cant_exchange.setVisibility(View.VISIBLE);
                            tw_warning.setText("不支持7天保价");
                        }
                    }
                } else {
                    ll_cant_exchange.setVisibility(View.GONE);
                    if (cant7Days(promotionsType)) {
                        ll_cant_exchange.setVisibility(View.VISIBLE);
                        tw_warning.setText("不支持7天保价");
                    }
                }
            }

        }

        // Reapplying WRAP_CONTENT width requests a new layout so the switcher fits the new text.
        LinearLayout.LayoutParams warningParams = (LinearLayout.LayoutParams) tw_warning.getLayoutParams();
        warningParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        tw_warning.setLayoutParams(warningParams);

    }

    /**
     * Reads the per-SKU reminder number and quantity limit, then shows the promotion header when
     * the SKU has a promotion with more than a second left. Types 1 and 3 show the label and a
     * countdown ticking each second; other promotion types hide the header but keep the original
     * price line visible.
     */
    private void setTimeHeader(GoodsAddPrepareBean.SkuBean skuBean) {
        subscriptionMobileNo = skuBean.getSubscriptionMobileNo();
        leftTime = skuBean.getLeftTime();
        eachLimit = skuBean.getEachLimit();
        int promotionsType = skuBean.getPromotionsType();
        long curMsg = System.currentTimeMillis();
        long delt = curMsg - startTime;
        double price = skuBean.getPrice();
        double originPrice = skuBean.getOriginalPrice();

        // leftTime becomes the server value minus the time since startTime; e.g. 3,600,000 ms with
        // 10,000 ms elapsed leaves 3,590,000 ms.
        leftTime -= delt;
        // Type 0 means no header; 1000 ms or less counts as finished.
        if (promotionsType == 0 || leftTime <= 1000) {
            rl_time_header.setVisibility(View.GONE);
        } else {
            rl_time_header.setVisibility(View.VISIBLE);
            tv_header_price.setText(MyUtils.getPriceStrFromDouble(price, false));
            tv_header_ori_price.setText(MyUtils.getPriceStrFromDouble(originPrice, true));
            oriPrice.setText(MyUtils.getPriceStrFromDouble(originPrice, true));
            oriPrice.setVisibility(View.VISIBLE);

            if (promotionsType == 1 || promotionsType == 3) {
                tv_header_label.setVisibility(View.VISIBLE);
                iv_header_kill.setVisibility(View.GONE);

                rl_header_time.setVisibility(View.VISIBLE);
                ll_header_left_num.setVisibility(View.GONE);
                rl_time_header.setBackgroundResource(R.drawable.bg_detail_dialog_header);
                tv_header_label.setText(skuBean.getPromotionsLabel());
                // Cancels any running countdown before starting another, so only one timer updates
                // the header.
                if (timer != null) {
                    timer.cancel();
                }
                // TimeUtil.getLeftTime returns slash-separated parts read as days, hours, minutes
                // and seconds; a day part of 0 leaves out the day count.
                String msg = TimeUtil.getLeftTime(leftTime);
                String[] split = msg.split("/");
                if (split[0].equals("0")) {
                    tv_header_day.setText("距离结束仅剩");
                } else {
                    tv_header_day.setText("距离结束仅剩" + split[0] + "天");
                }
                tv_header_hour.setText(split[1]);
                tv_header_min.setText(split[2]);
                tv_header_sec.setText(split[3]);

                // Counts down from the adjusted leftTime in 1000 ms steps, redrawing the same four
                // fields each tick; nothing happens at the end.
                timer = new AdvancedCountdownTimer(leftTime, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished, int percent) {
                        String msg = TimeUtil.getLeftTime(millisUntilFinished);
                        String[] split = msg.split("/");
                        if (split[0].equals("0")) {
                            tv_header_day.setText("距离结束仅剩");
                        } else {
                            tv_header_day.setText("距离结束仅剩" + split[0] + "天");
                        }
                        tv_header_hour.setText(split[1]);
                        tv_header_min.setText(split[2]);
                        tv_header_sec.setText(split[3]);
                    }

                    @Override
                    public void onFinish() {

                    }
                };
                timer.start();

            } else {
                rl_time_header.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Adds one chip per SKU with id i + 50, so onTypesClickCallback recovers the index as id - 50,
     * e.g. id 52 maps back to sku.get(2).
     */
    private void createTypesView() {

        for (int i = 0; i < sku.size(); i++) {
            MyFlowTextView tv = new MyFlowTextView(this);
            tv.setId(i + 50);
            tv.setTextSize(10);
            tv.setPadding(itemPaddingX, itemPaddingY, itemPaddingX, itemPaddingY);
            tv.setGravity(Gravity.CENTER);
            tv.setText(sku.get(i).getFormat());
            type.addView(tv);
        }


    }

    /**
     * Resets every chip to its sell-status colours: normal SKUs get the normal background,
     * sold-out and off-shelf the null background with light text. Callers re-highlight the
     * selected chip afterwards. Also sets imgUrl to the first SKU's picture, which
     * onTypesClickCallback then replaces.
     */
    private void initTypesView(List<GoodsAddPrepareBean.SkuBean> sku) {
        for (int i = 0; i < sku.size(); i++) {
            MyFlowTextView tv = (MyFlowTextView) type.getChildAt(i);
            switch (sku.get(i).getSellStatus()) {
                case STATUS_NORMAL:
                    tv.setBackground(getResources().getDrawable(R.drawable.bg_type_normal));
                    tv.setTextColor(getResources().getColor(R.color.black_222222));
                    break;
                case STATUS_SOLD_OUT:
                    tv.setTextColor(getResources().getColor(R.color.black_eeeeee));
                    tv.setBackground(getResources().getDrawable(R.drawable.bg_type_null));
                    break;
                case STATUS_DROP_OFF:
                    tv.setTextColor(getResources().getColor(R.color.black_eeeeee));
                    tv.setBackground(getResources().getDrawable(R.drawable.bg_type_null));
                    break;
            }

            if (i == 0) {
                imgUrl = sku.get(0).getPicPath();
            }
        }

    }

    /**
     * Selects the tapped chip's SKU: resets quantity, copies stock, type, id, reminder flag, price
     * and picture, recolours all chips before highlighting this one, refreshes group wording and
     * confirm button, then the stock text, warnings and promotion header. groupBuyPromotionId and
     * the product stay as they were.
     */
    @Override
    public void onTypesClickCallback(MyFlowTextView tv) {
        int id = tv.getId();
        // Chip ids start at 50, as set in createTypesView.
        skuBean = sku.get(id - 50);
        goodsCount = 1;
        num.setText("" + goodsCount);

        skuStock = skuBean.getStock();
        if (goodsCount == skuStock) {
            add.setTextColor(getResources().getColor(R.color.colorGray2));
        } else {
            add.setTextColor(getResources().getColor(R.color.color_2b2b2b));
        }
        goodsType = skuBean.getFormat();
        skuId = skuBean.getId();
        hasSet = skuBean.isArrivalReminder();

        GlideUtils.loadImg(mContext, skuBean.getPicPath(), siv_goodsPic);
        select_type.setText(goodsType);
        curPrice = skuBean.getPrice();
        tv_price.setText(" " + MyUtils.getPriceStrFromDouble(skuBean.getPrice(), false));
        initTypesView(sku);
        tv.setTextColor(Color.parseColor("#fc5a6d"));
        tv.setBackground(getResources().getDrawable(R.drawable.bg_type_selected));

        String link = skuBean.getPicPath();
        imgUrl = link;
        goodsLabel = skuBean.getPromotionsLabel();
        skuBean.getOriginalPrice();
        if (TextUtils.isEmpty(groupBuyId)) {
            groupPrice = MyUtils.getPriceStrFromDouble(curPrice, true) + " 确认开团";
        } else {
            groupPrice = MyUtils.getPriceStrFromDouble(curPrice, true) + " 确认参团";
        }

        GlideUtils.loadImg(mContext, link, siv_goodsPic);

        setSkuBtnColor();

        if (skuStock <= 10) {
            if (skuBean.getSellStatus().equals("dropOff")) {
                /*已下架*/
                skuStatus.setVisibility(View.GONE);
                ivDivider.setVisibility(View.GONE);
            } else {
                if (skuStock == 0) {
                    skuStatus.setVisibility(View.GONE);
                    ivDivider.setVisibility(View.GONE);
                } else {
                    skuStatus.setVisibility(View.VISIBLE);
                    ivDivider.setVisibility(View.VISIBLE);
                }
            }

            skuStatus.setText("仅剩" + skuStock + "件");
            skuStatus.setTextColor(getResources().getColor(R.color.yellow_f1af04));
        } else {
            if (skuBean.getSellStatus().equals("dropOff")) {
                /*已下架*/
                skuStatus.setVisibility(View.GONE);
                ivDivider.setVisibility(View.GONE);
            } else {
                skuStatus.setVisibility(View.VISIBLE);
                ivDivider.setVisibility(View.VISIBLE);

                skuStatus.setText("库存充足");
                skuStatus.setTextColor(getResources().getColor(R.color.grey_979797));
            }
        }

        setWarningBottom(skuBean);
        setTimeHeader(skuBean);
    }

    public void showRetry() {
        binding.rlNoNetwork.setVisibility(View.VISIBLE);
    }

    public void hideRetry() {
        binding.rlNoNetwork.setVisibility(View.GONE);
    }

    public void showToast(String str) {
        ToastUtils.showShort(mContext, str);
    }

    /**
     * Fades the title bar in over 200 ms, switches to dark icons and the translucent status bar,
     * and hides the share hint while the bar covers it.
     */
    public void showTitle() {
        isTitleShowing = true;
        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.appBar, "alpha", 0, 1);
        animator.setDuration(200);
        animator.start();
        binding.appBarBack.setImageResource(R.drawable.pic_back_black);
        binding.appBarSkip.setImageResource(R.drawable.pic_home_black);
        binding.appBarShare.setImageResource(R.drawable.pic_share_black);
        BarUtils.setTranslucent(this);

        if (isNoticeShowing) {
            binding.ivShareNotice.setVisibility(View.GONE);
        }
    }

    /**
     * Returns to white icons and the see-through status bar; the share hint reappears only while
     * it is still pending.
     */
    public void hideTitle() {
        isTitleShowing = false;
        binding.appBarBack.setImageResource(R.drawable.pic_back_white);
        binding.appBarSkip.setImageResource(R.drawable.pic_home_white);
        binding.appBarShare.setImageResource(R.drawable.pic_share_white);
        BarUtils.setTranslucent(this, 0);

        if (isNoticeShowing) {
            binding.ivShareNotice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Back key order: leave fullscreen video first, then close the message panel, then go home or
     * finish like the up arrow. Every path returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (GSYVideoManager.backFromWindowFull(this)) {
                return true;
            }

            if (isShowing) {
                hideLeaveMsgLayout();
            } else {
                // Home cases open MainActivity with id 1 without calling finish here, unlike the
                // up arrow.
                if (needBackToHome) {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("id", 1);
                    startActivity(intent);
                } else {
                    if (numActivities == 1) {
                        Intent intent = new Intent(this, MainActivity.class);
                        intent.putExtra("id", 1);
                        startActivity(intent);
                    } else {
                        finish();
                    }
                }
            }

        }
        return false;
    }

    /**
     * Stops new-message counting while hidden.
     */
    @Override
    protected void onStop() {
        super.onStop();
        isVisible = false;
    }

    /**
     * Releases video players, unregisters from EventBus and drops pending handler work so no
     * delayed runnable touches this screen after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        GSYVideoManager.releaseAllVideos();

        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Share needs a login; it logs the share events, selects article content, opens the share
     * dialog and, if the hint was visible, hides it and stores the time so showShareNotice waits
     * another day. Home opens MainActivity with id 0 without finishing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.app_bar_share:
                if (MyUtils.isLogin(mContext)) {
                    StatisticsManager.addEvent(mContext, "articleShare");
                    MyUtils.addEventRecord(mContext, "8095772994812750239");
                    isShowOff = false;
                    showShareDialog();
                    if (binding.ivShareNotice.getVisibility() == View.VISIBLE) {
                        isNoticeShowing = false;
                        binding.ivShareNotice.setVisibility(View.GONE);
                        long curTime = System.currentTimeMillis();
                        SPUtils.put(mContext, "share_notice_tag", curTime);
                    }
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                    overridePendingTransition(R.anim.act_bottom_in, 0);
                }
                break;
            case R.id.app_bar_skip:
                Intent intent2 = new Intent(this, MainActivity.class);
                intent2.putExtra("id", 0);
                startActivity(intent2);
                break;
        }
    }

    /**
     * Requests a new share record and builds SHARE_URL from its reply, while the full-width bottom
     * dialog shows at once. Each platform icon stores its name in channel, calls showShare and
     * closes the dialog; the link icon copies SHARE_URL to the clipboard.
     */
    public void showShareDialog() {

        /*插入分享记录*/
        HttpUtils.getObserveHeadHttpService(mContext).insertShareArticleRecord(id)
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String response) {
                        shareArticleRecordId = response;
                        SHARE_URL = "https://api.shop.example/api/share/addShareArticleAccessRecord?articleId=" + id + "&shareArticleRecordId=" + shareArticleRecordId;
                    }
                });

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_share_article, null, false);
        builder.setView(view);
        shareDialog = builder.create();
        shareDialog.show();
        Window window = shareDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.ShareDialog);
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = shareDialog.getWindow().getAttributes();
        p.width = d.getWidth();
        shareDialog.getWindow().setAttributes(p);

        view.findViewById(R.id.iv_weChat_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                channel = "Wechat";
                showShare(true, Wechat.NAME);
                shareDialog.dismiss();
            }
        });

        view.findViewById(R.id.iv_friends_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                channel = "Timeline";
                showShare(true, WechatMoments.NAME);
                shareDialog.dismiss();
            }
        });

        view.findViewById(R.id.iv_qq_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                channel = "QQFriend";
                showShare(true, QQ.NAME);
                shareDialog.dismiss();
            }
        });

        view.findViewById(R.id.iv_qzone_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                channel = "QZone";
                showShare(true, QZone.NAME);
                shareDialog.dismiss();
            }
        });

        view.findViewById(R.id.iv_sina_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                channel = "SinaWeibo";
                showShare(true, SinaWeibo.NAME);
                shareDialog.dismiss();
            }
        });

        view.findViewById(R.id.iv_url_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clip = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                clip.setText(SHARE_URL);

                ToastUtils.showShort(mContext, "已复制到剪切板");
                shareDialog.dismiss();
            }
        });
    }

    /**
     * Configures a one-key share for a single platform. For the Wechat platform the content
     * callback switches to a mini-program share whose path carries this article id. Content comes
     * from the article or, when isShowOff, from a prize invitation with a fixed image. Results go
     * straight to onShareCallback as SUCCESS or FAIL.
     */
    private void showShare(boolean silent, String platform) {
        OnekeyShare oks = new OnekeyShare();

        String string = getString(R.string.app_slogan);

        oks.disableSSOWhenAuthorize();

        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                if (platform.getName().equals("Wechat")) {
                    // 微信好友以小程序形式分享
                    paramsToShare.setShareType(11);
                    paramsToShare.setWxUserName("YOUR_WX_MINI_PROGRAM_ID");
                    paramsToShare.setWxPath("pages/mall/main?id=" + id);
                }
            }
        });

        if (!isShowOff) {
            oks.setTitle(articleTitle);
            oks.setTitleUrl(SHARE_URL);
            // For Sina Weibo the URL is appended to the text; other platforms get the slogan alone
            // and the link through setUrl.
            if (platform.equals(SinaWeibo.NAME)) {
                oks.setText(string + SHARE_URL);
                oks.setImageUrl(articleImgUrl);
            } else {//得到分享的内容
                oks.setText(string);
                oks.setImageUrl(articleImgUrl);
            }
            oks.setUrl(SHARE_URL);
            oks.setComment(getString(R.string.app_slogan));
            oks.setSite(getString(R.string.app_name));
            oks.setSiteUrl(SHARE_URL);

        } else {
            // Prize mode: the title and link carry prizeAmount formatted by getPriceStrFromDouble.
            String title = "我在猫屎星球抽到" + MyUtils.getPriceStrFromDouble(prizeAmount, false) + "元红包，邀请你一起来抽！";
            String url = "https://m.shop.example/activity/2017/12/04.html?amount=" + MyUtils.getPriceStrFromDouble(prizeAmount, false);
            String text = "下载APP，分享文章抽红包";
            String text_sina = text + url;
            String img = "https://img.shop.example/promotionsImage/appsharedefaultsmallpic_1.png";

            oks.setTitle(title);
            oks.setTitleUrl(url);

            if (platform.equals(SinaWeibo.NAME)) {//得到分享的内容
                oks.setText(text_sina);
                oks.setImageUrl(img);
            } else {
                oks.setText(text);
                oks.setImageUrl(img);
            }

            oks.setUrl(url);
            oks.setComment(getString(R.string.app_slogan));
            oks.setSite(getString(R.string.app_name));
            oks.setSiteUrl(url);
        }


        oks.setPlatform(platform);

        // Success, failure and cancel each build a ShareCallbackEvent and call onShareCallback
        // directly rather than posting it on EventBus; failure and cancel also show a toast.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ShareCallbackEvent event = new ShareCallbackEvent();
                event.setResult("SUCCESS");
                onShareCallback(event);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtils.showShort(mContext, "分享失败");
                ShareCallbackEvent event = new ShareCallbackEvent();
                event.setResult("FAIL");
                onShareCallback(event);
            }

            //分享事件回调
            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtils.showShort(mContext, "分享取消");
                ShareCallbackEvent event = new ShareCallbackEvent();
                event.setResult("FAIL");
                onShareCallback(event);
            }
        });
        oks.show(mContext);

    }

    /**
     * Each new-message event adds one to the badge while the screen is visible; events while
     * hidden are not counted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewMsg(NewMsgEvent event) {
        if (isVisible) {
            msgNum++;
            setMsgBadgeNum();
        }
    }

    /**
     * Any clear event, including the one posted by this screen's chat buttons, zeroes the badge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHideBadge(ClearMsgNumEvent event) {
        msgNum = 0;
        setMsgBadgeNum();
    }

    /**
     * Claims the share reward: only for SUCCESS and while isLeave is false, it reports
     * shareArticleRecordId and shows the returned amount. FAIL results are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareCallback(ShareCallbackEvent event) {
        if (!isLeave) {
            if (event.getResult().equals("SUCCESS")) {
                HttpUtils.getObserveHeadHttpService(mContext).shareArticleRecordId(shareArticleRecordId)
                        .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                        .subscribe(new Action1<Double>() {
                            @Override
                            public void call(Double aDouble) {
                                showSuccessDialog(aDouble);
                            }
                        });
            }
        }
    }

    /**
     * Shows the earned amount formatted by getPriceStrFromDouble; the button only closes the
     * dialog.
     */
    private void showSuccessDialog(double amount) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.share_success_dialog_layout, null, false);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.show();
        Button btn = view.findViewById(R.id.btn_get_lottery);
        TextView score_msg = view.findViewById(R.id.tv_score_msg);
        score_msg.setText("成功获得" + MyUtils.getPriceStrFromDouble(amount, false) + "猫币");

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Result dialog for a prize draw. On success it shows coupAmount in both fields, and its
     * button sets isShowOff and reopens the share dialog so the next share carries the prize
     * invitation; otherwise it shows the no-prize text and a plain close button.
     */
    private void showOffDialog(boolean success, String coupAmount) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.share_congratulation_dialog_layout, null, false);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.show();
        Button btn = view.findViewById(R.id.btn_show_off);
        TextView coup_amount_view = view.findViewById(R.id.tv_coup_amount);
        TextView coup_title_view = view.findViewById(R.id.tv_coup_title);
        TextView tv_msg_single = view.findViewById(R.id.tv_msg_single);
        ImageView iv_head_img = view.findViewById(R.id.iv_head_img);

        if (success) {
            iv_head_img.setVisibility(View.GONE);
            coup_title_view.setVisibility(View.VISIBLE);
            coup_amount_view.setText(coupAmount);
            coup_title_view.setText(coupAmount);

            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsManager.addEvent(mContext, "showOff");
                    dialog.dismiss();
                    isShowOff = true;
                    showShareDialog();
                }
            });
        } else {
            iv_head_img.setVisibility(View.VISIBLE);
            coup_title_view.setVisibility(View.GONE);
            tv_msg_single.setText("未中奖，再接再厉吧～");
            btn.setText("我知道了");
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Pauses video while another screen covers this one; onResume resumes it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    /**
     * Opens the full message list for this article.
     */
    @Override
    public void onMoreClick() {
        Intent intent = new Intent(mContext, MessageActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    /**
     * Toggles a message like; guests go to login. position indexes mList, and after the server
     * accepts, the message bean's praised flag and count change by one and only that row is
     * redrawn.
     */
    @Override
    public void onLikeClick(boolean isLiked, int position, String messageId) {
        if (!MyUtils.isLogin(mContext)) {
            MyUtils.goLogin(mContext);
            return;
        }
        if (!isLiked) {
            HttpUtils.getObserveHeadHttpService(mContext).praiseMessage(messageId)
                    .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            ArticleMsgBean bean = (ArticleMsgBean) mList.get(position);
                            bean.setPraised(true);
                            bean.setPraiseCount(bean.getPraiseCount() + 1);
                            mList.set(position, bean);
                            mAdapter.notifyItemChanged(position);
                        }
                    });
        } else {
            HttpUtils.getObserveHeadHttpService(mContext).cancelPraiseMessage(messageId)
                    .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            ArticleMsgBean bean = (ArticleMsgBean) mList.get(position);
                            bean.setPraised(false);
                            bean.setPraiseCount(bean.getPraiseCount() - 1);
                            mList.set(position, bean);
                            mAdapter.notifyItemChanged(position);
                        }
                    });
        }

    }

    /**
     * The message panel needs a login.
     */
    @Override
    public void onLeaveMsgClick() {
        if (MyUtils.isLogin(mContext)) {
            showLeaveMsgLayout();
        } else {
            MyUtils.goLogin(mContext);
        }
    }

    /**
     * Asks before saving a long-pressed image; on confirm DownPicUtil downloads it and its
     * callback sends the saved path to handler, which inserts it into the gallery on the main
     * thread.
     */
    @Override
    public void onImageLongClick(String picPath) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
        dialog.setMessage("保存图片到本地？");
        dialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                DownPicUtil.downPic(picPath, new DownPicUtil.DownFinishListener() {
                    @Override
                    public void getDownPath(String s) {
                        Message message = Message.obtain();
                        message.obj = s;
                        handler.sendMessage(message);
                    }
                });
            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        dialog.create().show();
    }

    /**
     * Returns true for promotion types 1, 2 and 3; setWarningBottom then adds the
     * no-7-day-guarantee wording.
     */
    public boolean cant7Days(int type) {
        return type == 1 || type == 2 || type == 3;
    }

    /**
     * The other FlowLayoutItemClickCallback methods have no role on this screen and do nothing.
     */
    @Override
    public void onHotClickCallback(MyFlowTextView tv) {

    }

    @Override
    public void onRecentClickCallback(MyFlowTextView tv) {

    }

    @Override
    public void onUsefulClickCallback(MyFlowTextView tv) {

    }

    @Override
    public void onLabelClickCallback(MyFlowTextView tv) {

    }

    @Override
    public void onGoodsClickCallback(MyFlowTextView tv) {

    }
}
