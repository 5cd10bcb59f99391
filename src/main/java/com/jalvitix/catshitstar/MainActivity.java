/*
 * Hosts the four main tabs in one container, fl_main_content, and switches between them through
 * selectTab. selectTab also colors the tab labels and tells the home and discover fragments
 * whether they are visible. The presenter fills the fragments and tabs through initFragment and
 * initView, and delivers new coupons to loadData and the unread count to setMsg. EventBus events
 * from other screens arrive on the main thread; they update the cart count and the mine-tab badge,
 * or open pages. The badge combines two flags, unread notices and new shares, so either one keeps
 * it shown.
 */
package com.jalvitix.catshitstar;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.jalvitix.catshitstar.activity.H5Activity;
import com.jalvitix.catshitstar.activity.NewDiscountActivity;
import com.jalvitix.catshitstar.activity.SettingActivity;
import com.jalvitix.catshitstar.bean.MsgBean;
import com.jalvitix.catshitstar.bean.NewCouponBean;
import com.jalvitix.catshitstar.bean.UpdateInfoBean;
import com.jalvitix.catshitstar.bean.UserInfoDataBean;
import com.jalvitix.catshitstar.bean.event.CheckUpdateEvent;
import com.jalvitix.catshitstar.bean.event.FloatWebEvent;
import com.jalvitix.catshitstar.bean.event.MainShareCallBackEvent;
import com.jalvitix.catshitstar.bean.event.NewNoticeEvent;
import com.jalvitix.catshitstar.bean.event.SetCartNumEvent;
import com.jalvitix.catshitstar.databinding.ActivityMainBinding;
import com.jalvitix.catshitstar.fragment.NewHomeFragment;
import com.jalvitix.catshitstar.fragment.OldDiscoverFragment;
import com.jalvitix.catshitstar.fragment.ShoppingCartFragment;
import com.jalvitix.catshitstar.presenter.IMainPresenter;
import com.jalvitix.catshitstar.presenter.MainPresenterImpl;
import com.jalvitix.catshitstar.ui.fragment.PersonalFragment;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;
import com.jalvitix.catshitstar.utils.ToastUtils;
import com.jalvitix.catshitstar.view.IMainView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主界面: four tabs (home, discover, cart, mine) whose fragments are shown and hidden, so each one
 * gets onHiddenChanged. The int extra "id" picks the tab: 1 or 0 home, 2 discover,
 * 3 cart, 4 mine.
 */
public class MainActivity extends AppCompatActivity implements IMainView, View.OnClickListener {
    /**
     * These are indexes into fragments and tabs, from 0 to 3. The intent's "id" extra uses 1 to 4,
     * and tabOf maps between the two.
     */
    public static final int TAB_HOME = 0;
    public static final int TAB_DISCOVER = 1;
    public static final int TAB_CART = 2;
    public static final int TAB_MINE = 3;

    private ActivityMainBinding binding;
    private IMainPresenter mPresenter;

    private NewHomeFragment homeFragment;
    private OldDiscoverFragment discoverFragment;
    private ShoppingCartFragment cartFragment;
    private PersonalFragment personalFragment;
    private Fragment[] fragments;
    private TextView[] tabs;
    /**
     * Stays -1 until the first selectTab call, so that call never takes the same-tab branch and
     * always shows a fragment.
     */
    private int curTab = -1;

    /**
     * The publish time of the newest article on the home page.
     */
    private long firstDate;
    /**
     * Holds the last count from setMsg, so the mine fragment can receive it when its tab is chosen
     * later.
     */
    private int unreadCount;
    /**
     * Written both by setMsg and by non-share NewNoticeEvents; the latest write wins.
     */
    private boolean hasNewNotice;
    private boolean hasNewShare;
    /**
     * Set on the first CheckUpdateEvent, so later events during this activity's life do nothing.
     */
    private boolean updateChecked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        mPresenter = new MainPresenterImpl(this, this);
        mPresenter.init();
        // selectTab needs fragments and tabs, which initFragment and initView fill, so both must
        // have run before this line.
        selectTab(tabOf(getIntent()));
        // Coupons, the unread count and user info are fetched only for a signed-in user; a guest
        // gets none of them.
        if (MyUtils.isLogin(this)) {
            mPresenter.getUserNewestCouponId();
            mPresenter.getOfflineMsgCount();
            // the signed-in user, as the mine tab loads it, so other screens know it from the start
            HttpUtils.getObserveHeadHttpService(this).getUserInfo()
                    .compose(RxTransformerHelper.<UserInfoDataBean>verifyBasicBusiness(this))
                    .subscribe(user -> {
                        // Written into the shared statics so screens opened later can read them
                        // without another request.
                        BaseApplication.userID = user.getUserId();
                        BaseApplication.userName = user.getUsername();
                    });
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent from now on. For example, "id" 3
        // switches the running screen to the cart tab.
        setIntent(intent);
        selectTab(tabOf(intent));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any value other than 2, 3 or 4 gives the home tab, including the default of 1 when the extra
     * is missing.
     */
    private static int tabOf(Intent intent) {
        switch (intent.getIntExtra("id", 1)) {
            case 2:
                return TAB_DISCOVER;
            case 3:
                return TAB_CART;
            case 4:
                return TAB_MINE;
            default:
                return TAB_HOME;
        }
    }

    @Override
    public void initFragment() {
        // New instances are made on every call. A restored fragment replaces its slot below, and
        // the new one it replaces is never added.
        fragments = new Fragment[]{new NewHomeFragment(), new OldDiscoverFragment(), new ShoppingCartFragment(), new PersonalFragment()};
        // A recreated screen gets back the tabs it had added, under their tab number as tag.
        for (int i = 0; i < fragments.length; i++) {
            // The tag is the tab index as text, the same tag selectTab uses when adding, so the
            // two must stay in step.
            Fragment restored = getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
            if (restored != null) {
                fragments[i] = restored;
            }
        }
        // The casts assume the array order home, discover, cart, mine.
        homeFragment = (NewHomeFragment) fragments[TAB_HOME];
        discoverFragment = (OldDiscoverFragment) fragments[TAB_DISCOVER];
        cartFragment = (ShoppingCartFragment) fragments[TAB_CART];
        personalFragment = (PersonalFragment) fragments[TAB_MINE];
    }

    @Override
    public void initView() {
        // The order matches the TAB_ constants, because selectTab colors tabs[i] for tab i.
        tabs = new TextView[]{binding.tvTabHome, binding.tvTabDiscover, binding.tvTabCart, binding.tvTabMine};
        binding.rlTabHome.setOnClickListener(this);
        binding.rlTabDiscover.setOnClickListener(this);
        binding.rlTabCart.setOnClickListener(this);
        binding.rlTabMine.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.rlTabHome) {
            selectTab(TAB_HOME);
        } else if (v == binding.rlTabDiscover) {
            selectTab(TAB_DISCOVER);
        } else if (v == binding.rlTabCart) {
            selectTab(TAB_CART);
        } else if (v == binding.rlTabMine) {
            selectTab(TAB_MINE);
        }
    }

    /**
     * Shows the tab's fragment and hides the one shown before; a fragment is added the first time
     * its tab is chosen. Tapping the tab that is already shown scrolls it back to the top and
     * refreshes it.
     */
    public void selectTab(int tab) {
        // When the same tab is chosen again, only home and discover react. Cart and mine ignore
        // the tap, and nothing is hidden or recolored.
        if (tab == curTab) {
            if (tab == TAB_HOME) {
                homeFragment.rollToTop(true);
            } else if (tab == TAB_DISCOVER) {
                discoverFragment.rollToTop();
            }
            return;
        }
        // Leaving the cart tab resets the cart fragment before the switch happens.
        if (curTab == TAB_CART) {
            cartFragment.resetState();
        }
        Fragment fragment = fragments[tab];
        // Read before the transaction adds the fragment, so it can later tell a first show from a
        // return.
        boolean added = fragment.isAdded();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment other : fragments) {
            // After a recreation more than one restored tab may still be shown.
            if (other != fragment && other.isAdded()) {
                transaction.hide(other);
            }
        }
        if (added) {
            transaction.show(fragment);
        } else {
            // The tag is the tab index, which initFragment looks up after the screen is recreated.
            transaction.add(R.id.fl_main_content, fragment, String.valueOf(tab));
        }
        // commitNow applies the change at once, so isAdded already reflects it when the lines
        // below run.
        transaction.commitNow();
        for (int i = 0; i < tabs.length; i++) {
            // The chosen tab is drawn in #FE4F6D and every other tab in #333333.
            tabs[i].setTextColor(i == tab ? Color.parseColor("#FE4F6D") : Color.parseColor("#333333"));
        }
        curTab = tab;
        // Both fragments are told on every switch, and the value is true only for their own tab.
        homeFragment.isVisibleToUser(tab == TAB_HOME);
        discoverFragment.setVisible(tab == TAB_DISCOVER);
        // The cart reloads only when the user returns to a cart that was already added, and only
        // when signed in. On its first show, this method does not call initData.
        if (tab == TAB_CART && added && MyUtils.isLogin(this)) {
            cartFragment.initData();
        } else if (tab == TAB_MINE && personalFragment.getView() != null) {
            personalFragment.showBadge(unreadCount);
            if (MyUtils.isLogin(this)) {
                personalFragment.showAvDialog();
            }
        }
    }

    /**
     * 首页 "nothing new" picture: go to the discover tab.
     */
    public void jumpToDiscover() {
        selectTab(TAB_DISCOVER);
    }

    /**
     * Marks the home tab while newer articles wait on the server.
     */
    public void setHasNewArt(boolean hasNewArt) {
        binding.tvHomeNew.setVisibility(hasNewArt ? View.VISIBLE : View.GONE);
    }

    /**
     * 1: the home tab reads 首页; 2: it reads 刷新, as tapping it reloads the newer articles.
     */
    public void showBack(int type) {
        // Any type other than 2 sets the label to 首页.
        binding.tvTabHome.setText(type == 2 ? "刷新" : "首页");
    }

    public void setFirstDate(long firstDate) {
        this.firstDate = firstDate;
    }

    /**
     * Lists the coupons the user has newly received; 查看 opens the coupon page.
     */
    @Override
    public void loadData(NewCouponBean data) {
        // A missing or empty coupon list shows no dialog.
        if (data == null || data.getData() == null || data.getData().isEmpty()) {
            return;
        }
        StringBuilder msg = new StringBuilder();
        for (NewCouponBean.DataBean coupon : data.getData()) {
            // A newline goes between entries, never before the first one.
            if (msg.length() > 0) {
                msg.append('\n');
            }
            // Each coupon gets one line: the title, two spaces, ¥ and the face value. The (满 … 可用)
            // part is added only when the full amount is above 0, so a coupon with a full amount
            // of 0 has no condition text.
            msg.append(coupon.getTitle()).append("  ¥").append(MyUtils.getPriceStrFromDouble(coupon.getPar_value(), false));
            if (coupon.getFullAmount() > 0) {
                msg.append(" (满").append(MyUtils.getPriceStrFromDouble(coupon.getFullAmount(), false)).append("可用)");
            }
        }
        new AlertDialog.Builder(this)
                .setTitle("你有新的优惠券")
                .setMessage(msg)
                .setPositiveButton("查看", (dialog, which) -> startActivity(new Intent(this, NewDiscountActivity.class)))
                .setNegativeButton("知道了", null)
                .show();
    }

    /**
     * Unread customer-service messages: a badge on the mine tab and in the mine page.
     */
    @Override
    public void setMsg(MsgBean data) {
        // A null response leaves the count and the badges as they were.
        if (data == null) {
            return;
        }
        unreadCount = data.getData();
        // A count of zero or less clears the notice flag, but the badge can stay visible if
        // hasNewShare is set.
        hasNewNotice = unreadCount > 0;
        if (personalFragment.getView() != null) {
            personalFragment.showBadge(unreadCount);
        }
        updateMineBadge();
    }

    private void updateMineBadge() {
        // Either flag keeps the badge visible; both must be false to hide it.
        binding.tvMineBadge.setVisibility(hasNewNotice || hasNewShare ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewNotice(NewNoticeEvent event) {
        // Type "share" sets hasNewShare; any other type, including null, sets hasNewNotice.
        if ("share".equals(event.getType())) {
            hasNewShare = event.isHasNewNotice();
        } else {
            hasNewNotice = event.isHasNewNotice();
        }
        updateMineBadge();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetCartNum(SetCartNumEvent event) {
        // Zero or a negative number hides the count instead of showing 0.
        if (event.getNum() > 0) {
            binding.tvCartNum.setText(String.valueOf(event.getNum()));
            binding.tvCartNum.setVisibility(View.VISIBLE);
        } else {
            binding.tvCartNum.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the home page's floating event page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFloatWeb(FloatWebEvent event) {
        Intent intent = new Intent(this, H5Activity.class);
        // The event url is passed under the "id" extra.
        intent.putExtra("id", event.getEventUrl());
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareCallback(MainShareCallBackEvent event) {
        // Only "SUCCESS" shows a toast; other results are ignored.
        if ("SUCCESS".equals(event.getResult())) {
            ToastUtils.showShort(this, "分享成功");
        }
    }

    /**
     * Asks the server for the latest version, once a start; when it differs, offers the update,
     * which the setting page downloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckUpdate(CheckUpdateEvent event) {
        if (updateChecked) {
            return;
        }
        // Set before the request, so a failure is not retried during this activity's life.
        updateChecked = true;
        String versionName;
        try {
            // The installed version name, which is sent to the server and compared with its
            // answer.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        HttpUtils.getObserveHeadHttpService(this)
                .getUpdataInfo(versionName)
                .compose(RxTransformerHelper.<UpdateInfoBean>verifyBasicBusiness(this))
                .subscribe(info -> {
                    // Any difference in the version string offers the update, e.g. installed 1.2.0
                    // and server 1.3.0. An equal or missing version shows nothing.
                    if (info != null && info.getVersion() != null && !info.getVersion().equals(versionName)) {
                        new AlertDialog.Builder(this)
                                .setTitle("检测到新版本")
                                .setMessage(info.getVersionInfo())
                                .setPositiveButton("去更新", (dialog, which) -> startActivity(new Intent(this, SettingActivity.class)))
                                .setNegativeButton("以后再说", null)
                                .show();
                    }
                });
    }
}
