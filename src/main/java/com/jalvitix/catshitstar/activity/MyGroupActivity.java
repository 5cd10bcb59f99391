/*
 * Lists the user's group-buy orders in a RecyclerView one page at a time, loading more as the user
 * scrolls near the end, and runs a one-second ticker that drives the adapter's countdowns. The
 * paging state (page, isLoading, isOver) is shared between the scroll listener and initNetData.
 * When the adapter reports a share tap through MyGroupShareClickCallback, onShareClick stores that
 * group's details, and showShareDialog opens a bottom dialog whose buttons pass one platform to
 * showShare, which builds an OnekeyShare request from those stored fields. A SetPayMethodEvent
 * received on the main thread records the payment choice, and onRestart uses it to query a WeChat
 * payment result and move on to the group or order detail screen.
 */
package com.jalvitix.catshitstar.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.adapter.MyGroupAdapter;
import com.jalvitix.catshitstar.bean.MyGroupListBean;
import com.jalvitix.catshitstar.bean.event.SetPayMethodEvent;
import com.jalvitix.catshitstar.call.MyGroupShareClickCallback;
import com.jalvitix.catshitstar.utils.AdvancedCountdownTimer;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;
import com.jalvitix.catshitstar.utils.StatisticsManager;
import com.jalvitix.catshitstar.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public class MyGroupActivity extends BaseActivity implements MyGroupShareClickCallback {
    private Context mContext = this;
    private ImageView iv_back, iv_group_empty;
    private RecyclerView rv_my_group;
    /**
     * Page numbers start at 1: page 1 replaces the list, and later pages are appended to it.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * isLoading stops repeated onScrolled calls from starting overlapping requests, and isOver
     * stops paging once a short page has arrived.
     */
    private boolean isLoading;
    private boolean isOver;
    private String tid;
    private boolean isAliPay;
    /**
     * needAirdrop, isAliPay and tid come from the latest SetPayMethodEvent and decide whether
     * onRestart queries a payment result.
     */
    private boolean needAirdrop;
    private int itemCount;
    private int lvip;
    private LinearLayoutManager mLayoutManager;
    private MyGroupAdapter mAdapter;
    private List<MyGroupListBean> mList = new ArrayList<>();
    private String SHARE_URL;
    private AlertDialog shareDialog;
    /**
     * Filled by onShareClick and read later by showShare, so they always describe the group whose
     * share button was tapped last.
     */
    private String groupBuyId, title, imgUrl, groupType;
    private double groupPrice, oriPrice;
    private int leftSpace;
    private AdvancedCountdownTimer mTimer;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_my_group);
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_group_empty = (ImageView) findViewById(R.id.iv_group_empty);
        rv_my_group = (RecyclerView) findViewById(R.id.rv_my_group);

        mAdapter = new MyGroupAdapter(mContext, mList, this);
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);

        rv_my_group.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: with 20 items loaded and the last visible position at 14, 20 - 14 = 6,
                // so page 2 is requested. Setting isLoading before the call keeps further scroll
                // events from bumping page again.
                lvip = mLayoutManager.findLastVisibleItemPosition();
                itemCount = mLayoutManager.getItemCount();
                // load the next page when within 6 items of the end
                if (!isLoading && !isOver && itemCount - lvip <= 6) {
                    isLoading = true;
                    page++;
                    initNetData();
                }
            }
        });
        rv_my_group.setLayoutManager(mLayoutManager);
        rv_my_group.setAdapter(mAdapter);
        // Runs for 15 minutes (900000 ms) and ticks every second, and each tick asks the adapter
        // to update its countdowns; onFinish does nothing, so the updates stop after 15 minutes.
        mTimer = new AdvancedCountdownTimer(15 * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished, int percent) {
                mAdapter.countDown();
            }

            @Override
            public void onFinish() {

            }
        };

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }



    @Override
    public void initNetData() {
        // Set here as well, so that the first load also blocks scroll-triggered loads; only the
        // success callback clears it.
        isLoading = true;
        HttpUtils.getObserveHeadHttpService(mContext).getUserGroupBuyInfoList(page, pageSize)
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                .subscribe(new Action1<List<MyGroupListBean>>() {
                    @Override
                    public void call(List<MyGroupListBean> myGroupListBeen) {
                        // On page 1 the old items are cleared so a fresh load replaces them; an
                        // empty first page shows the empty-state image.
                        if (page == 1) {
                            mList.clear();
                            if (myGroupListBeen.size() == 0) {
                                iv_group_empty.setVisibility(View.VISIBLE);
                            }
                        }
                        mList.addAll(myGroupListBeen);
                        mAdapter.notifyDataSetChanged();
                        // A page shorter than pageSize (20) counts as the last one. For example,
                        // 13 items sets isOver. A final page of exactly 20 items leads to one more
                        // request, which returns 0 items.
                        if (myGroupListBeen.size() < pageSize) {
                            isOver = true;
                        }
                        isLoading = false;
                    }
                });

        // Started as soon as each request is sent, not when it completes, so every page load calls
        // start again.
        mTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from reaching the adapter after the activity is destroyed.
        if (mTimer != null) mTimer.cancel();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayMethodSelected(SetPayMethodEvent setPayMethodEvent) {
        isAliPay = setPayMethodEvent.isAliPay();
        needAirdrop = setPayMethodEvent.isNeedAirdrop();
        tid = setPayMethodEvent.getTid();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // after returning from a WeChat payment, check the result
        if (needAirdrop && !isAliPay) {
            // Cleared before the query so that a later restart does not check the same tid a
            // second time.
            needAirdrop = false;

            HttpUtils.getObserveHeadHttpService(mContext).postWeResultData(tid, "WeixPay")
                    .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                    .subscribe(result -> {
                        // "success" opens the group detail screen. Any other result opens the
                        // order detail as a group order with is_aliPay false. Both branches finish
                        // this screen.
                        if (result.equals("success")) {
                            Intent detailIntent = new Intent(mContext, GroupDetailActivity.class);
                            detailIntent.putExtra("tid", tid);
                            startActivity(detailIntent);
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
        }
    }


    @Override
    public void onShareClick(String id, String t, double gP, double oP, String photoUrl, int lS, String gT) {
        groupBuyId = id;
        title = t;
        groupPrice = gP;
        oriPrice = oP;
        imgUrl = photoUrl;
        leftSpace = lS;
        groupType = gT;
        // The dialog reads nothing itself; showShare later reads the fields stored just above.
        showShareDialog();
    }

    public void showShareDialog() {
        StatisticsManager.addEvent(mContext, "myGroupInvite");
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(mContext, R.style.dialog);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_share_article, null, false);
        mBuilder.setView(contentView);

        shareDialog = mBuilder.create();
        shareDialog.show();
        Window dialogWindow = shareDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.ShareDialog);

        Display display = getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        WindowManager.LayoutParams params = shareDialog.getWindow()
                .getAttributes(); // 获取对话框当前的参数值

        // The layout parameters are changed after show(), and the width is set to the full display
        // width so the dialog spans the bottom of the screen.
        params.width = display.getWidth();
        shareDialog.getWindow().setAttributes(params); // 设置生效

        ImageView iv_title = (ImageView) contentView.findViewById(R.id.tv_title_share);
        // INVISIBLE rather than GONE keeps the space of the URL row while hiding it; the title
        // image is replaced with the group-share picture.
        contentView.findViewById(R.id.iv_url_share).setVisibility(View.INVISIBLE);
        contentView.findViewById(R.id.tv_url_share).setVisibility(View.INVISIBLE);
        iv_title.setScaleType(ImageView.ScaleType.FIT_XY);
        iv_title.setImageResource(R.drawable.pic_share_group);

        // Each button shares to exactly one platform and then dismisses the dialog.
        contentView.findViewById(R.id.iv_weChat_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare(true, Wechat.NAME);
                shareDialog.dismiss();
            }
        });
        contentView.findViewById(R.id.iv_friends_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare(true, WechatMoments.NAME);
                shareDialog.dismiss();

            }
        });

        contentView.findViewById(R.id.iv_qq_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare(true, QQ.NAME);
                shareDialog.dismiss();

            }
        });

        contentView.findViewById(R.id.iv_qzone_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare(true, QZone.NAME);
                shareDialog.dismiss();

            }
        });

        contentView.findViewById(R.id.iv_sina_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare(true, SinaWeibo.NAME);
                shareDialog.dismiss();

            }
        });
    }

    private void showShare(boolean dialogShare, String plate) {
        final OnekeyShare oks = new OnekeyShare();

        // The title uses leftSpace and the formatted groupPrice. The text concatenates the raw
        // doubles, so an oriPrice of 99.0 appears as "99.0".
        String shareTitle = "【仅剩" + leftSpace + "个名额】我" + MyUtils.getPriceStrFromDouble(groupPrice, false) + "元拼了" + title;
        String shareText = title + "原价" + oriPrice + ", 拼团独享价" + groupPrice + ", 没有比这更便宜的了";
        // groupType must be non-null here because equals is called on it; "GENERAL" selects one
        // landing-page path, and any other value selects the other.
        if (groupType.equals("GENERAL")) {
            SHARE_URL = "https://m.shop.example/pintuan/pt/index.html?groupBuyId=" + groupBuyId;
        } else {
            SHARE_URL = "https://m.shop.example/pintuan/xr/index.html?groupBuyId=" + groupBuyId;
        }

        oks.disableSSOWhenAuthorize();
        oks.setTitle(shareTitle);
        oks.setTitleUrl(SHARE_URL);
        // Only the Sina Weibo share carries the link inside its text; the other platforms get it
        // only through setTitleUrl, setUrl and setSiteUrl.
        if (plate.equals(SinaWeibo.NAME)) {
            shareText = shareText + SHARE_URL;
            oks.setText(shareText);
        } else {
            oks.setText(shareText);
        }
        oks.setImageUrl(imgUrl);
        oks.setUrl(SHARE_URL);
        oks.setComment(getString(R.string.app_slogan));
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl(SHARE_URL);
        // The target is the single platform the user picked in the dialog.
        oks.setPlatform(plate);

        // Each outcome (complete, error, cancel) only shows a short toast; nothing else on screen
        // changes.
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
        oks.show(mContext);
    }


}
