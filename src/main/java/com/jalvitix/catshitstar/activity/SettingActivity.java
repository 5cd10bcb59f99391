/*
 * Builds the settings screen: cache size and clearing, push-notification and night-mode switches,
 * a version check, customer service, the about and gift pages, and logout. initView reads the
 * current push state and the stored night flag before it attaches the switch listeners.
 * initNetData reads the installed version, shows it and asks the server for update info. The reply
 * is kept in mInfo and read later by showUpdataDialog and downLoadApk; the handler that opens the
 * update dialog is installed only once that reply arrives. Clicks on the other rows go through
 * click(View), dispatched by view id.
 */
package com.jalvitix.catshitstar.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.qiyukf.unicorn.api.Unicorn;
import com.jalvitix.catshitstar.BaseApplication;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.bean.UpdateInfoBean;
import com.jalvitix.catshitstar.bean.event.ClearMsgNumEvent;
import com.jalvitix.catshitstar.bean.event.NewNoticeEvent;
import com.jalvitix.catshitstar.bean.event.SetCartNumEvent;
import com.jalvitix.catshitstar.databinding.ActivitySettingBinding;
import com.jalvitix.catshitstar.fragment.HomePageFragment;
import com.jalvitix.catshitstar.utils.CleanUtils;
import com.jalvitix.catshitstar.utils.DataCleanManager;
import com.jalvitix.catshitstar.utils.FileUtils;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;
import com.jalvitix.catshitstar.utils.SPUtils;
import com.jalvitix.catshitstar.utils.StatisticsManager;
import com.jalvitix.catshitstar.utils.ToastUtils;
import com.jalvitix.catshitstar.utils.Utils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：设置页面
 */

public class SettingActivity extends BaseActivity {

    Context mContext = this;
    /**
     * Generated binding for activity_setting; every row and switch view is reached through it.
     */
    private ActivitySettingBinding binding;
    /**
     * formatSize holds the last formatted cache size and gates the clear-cache action. versionName
     * is the installed version, or null if it could not be read.
     */
    private String formatSize, versionName;
    private TextView bufferMemorySize;
    private boolean isDownloading, isPushStopped, nightMode;

    /**
     * Server update reply. It is set by the callback in initNetData and is null until that reply
     * arrives.
     */
    private UpdateInfoBean mInfo;

    @Override
    public void setContent() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        // Makes this activity available to the layout as its binding variable.
        binding.setActivity(this);
    }

    @Override
    public void getIntentData() {
        // No extras are read here; the hook is used to initialize Utils with this context.
        Utils.init(mContext);
    }

    @Override
    public void initView() {
        bufferMemorySize = binding.bufferMemorySize;
        // Push state is queried from JPush itself. The night flag comes from preferences under
        // night_flag and defaults to false.
        isPushStopped = JPushInterface.isPushStopped(getApplicationContext());
        nightMode = (boolean) SPUtils.get(mContext, "night_flag", false);

        binding.rlSecret.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, SecretActivity.class);
                startActivity(intent);
            }
        });

        //设置显示缓冲区大小
        setBufferMemorySize();

        //设置消息推送开关
        binding.switchMsgNotice.setChecked(!isPushStopped);
        // The switch is set before this listener is attached, so restoring the current state does
        // not call stopPush or resumePush. Turning the switch off stops JPush, and turning it on
        // resumes it.
        binding.switchMsgNotice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!b) {
                    JPushInterface.stopPush(getApplicationContext());
                } else {
                    JPushInterface.resumePush(getApplicationContext());
                }
            }
        });

        //设置夜间模式开关
        binding.switchNightMode.setChecked(nightMode);
        // Night mode changes only this window's brightness. BRIGHTNESS_OVERRIDE_OFF forces the
        // lowest level, and BRIGHTNESS_OVERRIDE_NONE returns to the user's system setting. The
        // choice is saved under night_flag, and the nightMode event is recorded only when
        // switching on. Because this listener is attached after setChecked, restoring the stored
        // flag moves the switch without touching brightness.
        binding.switchNightMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Window window = getWindow();
                WindowManager.LayoutParams windowParams = window.getAttributes();
                String toastText = "";
                if (b) {
                    windowParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_OFF;
                    toastText = "开始修仙";
                    StatisticsManager.addEvent(mContext, "nightMode");
                } else {
                    windowParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
                    toastText = "修仙结束";
                }
                ToastUtils.showShort(mContext, toastText);
                window.setAttributes(windowParams);
                SPUtils.put(mContext, "night_flag", b);
            }
        });
    }

    @Override
    public void initNetData() {
        // A failure here is only logged. It leaves versionName null, which hides the version label
        // below.
        try {
            versionName = getVersionName();
        } catch (Exception e) {
            e.printStackTrace();
        }

        //获取版本信息
        if (!TextUtils.isEmpty(versionName)) {
            binding.tvVersionName.setText("—  V " + versionName + "  —");
            BaseApplication.versionName = versionName;
        } else {
            binding.tvVersionName.setVisibility(View.GONE);
        }
        // Explicit reference to the activity for use inside the lambda, whose parameter mInfo
        // shadows the field of the same name.
        SettingActivity activity = this;

        // Sends the installed version to the update endpoint. Any difference from the server's
        // version counts as an update, not only a newer one. For example, local 1.2 against server
        // 1.3 turns the label red, saves 1.3 under version and makes the row open
        // showUpdataDialog; equal strings make the row show a toast instead.
        HttpUtils.getObserveHeadHttpService(mContext)
                .getUpdataInfo(versionName)
                .compose(RxTransformerHelper.<UpdateInfoBean>verifyBasicBusiness(mContext))
                .subscribe(mInfo -> {
                    activity.mInfo = mInfo;
                    if (!activity.versionName.equals(mInfo.getVersion())) {
                        String version = mInfo.getVersion();
                        SPUtils.put(activity.mContext, "version", version);
                        activity.binding.tvCurVersion.setTextColor(Color.parseColor("#FE4F6D"));
                        activity.binding.tvCurVersion.setText("检测到新版本");
                        activity.binding.rlCheckVersion.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                activity.showUpdataDialog();
                            }
                        });
                    } else {
                        activity.binding.tvCurVersion.setText("当前已是最新版本");
                        activity.binding.rlCheckVersion.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ToastUtils.showShort(activity.mContext, "当前已是最新版本");
                            }
                        });
                    }
                });
    }

    /**
     * Measures only the app's internal cache directory through DataCleanManager and stores the
     * formatted string in formatSize. If measuring throws, the error is logged and both the label
     * and formatSize keep their previous values.
     */
    public void setBufferMemorySize() {
        try {
            formatSize = DataCleanManager.getCacheSize(mContext.getCacheDir());
            bufferMemorySize.setText("已使用" + formatSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles row clicks by view id; any id not listed does nothing.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.setting_back:
                finish();
                break;
            case R.id.rl_cus_service:
                MyUtils.callCustomService(mContext);
                break;
            case R.id.about_us:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.clear_storage:
                // Cleaning is skipped when the formatted size reads exactly 0.0B. Otherwise it
                // clears the customer-service SDK cache, the internal cache and the files under
                // the catshitstar folder on external storage, then re-measures. The new label
                // reflects getCacheDir only.
                if (!formatSize.equals("0.0B")) {
                    Unicorn.clearCache();
                    CleanUtils.cleanInternalCache();
                    FileUtils.deleteFilesInDir(new File(Environment.getExternalStorageDirectory() + "/catshitstar"));
                    ToastUtils.showShort(mContext, "已清理掉无用缓存");
                    setBufferMemorySize();
                }
                break;
            case R.id.rl_update_gift:
                startActivity(new Intent(this, GiftActivity.class));
                break;
            case R.id.quit_app:
                // The cart-changed flag is set as soon as the dialog opens, before the user
                // confirms or cancels.
                BaseApplication.isCartChanged = true;
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(mContext, R.style.dialog);
                View dialogView =
                        LayoutInflater.from(mContext).inflate(R.layout.delete_dialog_layout, null, false);
                builder.setView(dialogView);
                final android.support.v7.app.AlertDialog logoutDialog = builder.create();
                logoutDialog.show();
                TextView tvDeleteDialog = (TextView) dialogView.findViewById(R.id.tv_delete_dialog);
                TextView tvCancelDelete = (TextView) dialogView.findViewById(R.id.tv_cancel_delete);
                TextView tvCommitDelete = (TextView) dialogView.findViewById(R.id.tv_commit_delete);
                tvDeleteDialog.setText("退出登录");
                tvCancelDelete.setText("取消");
                tvCancelDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        logoutDialog.dismiss();
                    }
                });
                tvCommitDelete.setText("确认");
                tvCommitDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In order, logout ends the customer-service session and zeroes the cart
                        // badge through an event. It then blanks the stored token and avatar path,
                        // clears the in-memory user id and name, and removes the push alias. Next
                        // it marks the home page for reload and clears the message counts and
                        // notice flag. Finally it opens LoginActivity with a bottom slide-in and
                        // closes settings.
                        Unicorn.logout();
                        logoutDialog.dismiss();
                        SetCartNumEvent event = new SetCartNumEvent();
                        event.setNum(0);
                        EventBus.getDefault().post(event);
                        SPUtils.put(mContext, "token", "");
                        SPUtils.put(mContext, "avaPath", "");
                        //清除极光别名
                        BaseApplication.userID = "";
                        BaseApplication.userName = "";
                        JPushInterface.deleteAlias(mContext, 4869);
                        HomePageFragment.needReload = true;
                        EventBus.getDefault().post(new ClearMsgNumEvent());
                        NewNoticeEvent event1 = new NewNoticeEvent();
                        event1.setHasNewNotice(false);
                        event1.setType("notice");
                        EventBus.getDefault().post(event1);
                        Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                        intent.putExtra("index", 2);
                        intent.putExtra("refresh", 3);
                        startActivity(intent);
                        overridePendingTransition(R.anim.act_bottom_in, 0);
                        finish();
                    }
                });
                break;
        }
    }

    /**
     * getPackageInfo throws when the package is not found; initNetData treats that as having no
     * version.
     */
    private String getVersionName() throws Exception {
        return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
    }

    /**
     * Needs mInfo to be set. This holds when the dialog is opened from the check-version row,
     * because that handler is installed only inside the update callback.
     */
    protected void showUpdataDialog() {
        boolean isMust = mInfo.isMust();
        String apkUrl = mInfo.getDownload();
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialog);
        View dialogView =
                LayoutInflater.from(mContext).inflate(R.layout.update_dialog_layout, null, false);
        builder.setView(dialogView);
        final AlertDialog promiseDialog = builder.create();
        // An outside tap cannot close the dialog, and the key listener consumes the release of the
        // back key. Only the dialog's own buttons can close it.
        promiseDialog.setCanceledOnTouchOutside(false);
        promiseDialog.setOnKeyListener(((dialogInterface, keyCode, event) -> {
            return (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP);
        }));
        promiseDialog.show();
        TextView tvUpdateCancel = (TextView) dialogView.findViewById(R.id.tv_update_cancel);
        TextView tvUpdateCommit = (TextView) dialogView.findViewById(R.id.tv_update_commit);
        TextView tvConnectService = (TextView) dialogView.findViewById(R.id.tv_connect_service);
        TextView tvUpdateInfo = (TextView) dialogView.findViewById(R.id.tv_update_info);
        // For a mandatory update, the cancel button becomes an exit button that ends the process
        // with System.exit(0). The confirm button then leaves the dialog open after handing off
        // the download link.
        if (isMust) tvUpdateCancel.setText("退出APP");
        tvUpdateInfo.setText(mInfo.getVersionInfo());
        tvUpdateCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isMust) {
                    System.exit(0);
                } else {
                    promiseDialog.dismiss();
                }
            }
        });
        tvUpdateCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isMust) {
                    promiseDialog.dismiss();
                }
                // The download link is passed to an external viewer that the user picks from a
                // chooser, not fetched inside the app.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(apkUrl));
                if (intent.resolveActivity(getPackageManager()) != null) { // 首先验证该Intent是否能够找到匹配的Activity组件
                    startActivity(Intent.createChooser(intent, "请选择浏览器下载更新"));
                } else {
                    ToastUtils.showShort(mContext, "没有匹配的程序, 请前往应用市场更新");
                }
            }
        });
        tvConnectService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyUtils.openCusSer(mContext);
            }
        });
    }

    /**
     * Shows the progress bar, then downloads mInfo's link on a new thread, passing the bar to
     * HttpUtils.getFileFromServer. It then starts installation and dismisses the dialog. Requires
     * mInfo to be set.
     */
    protected void downLoadApk(ProgressBar bar, AlertDialog dialog) {
        bar.setVisibility(View.VISIBLE);
        SettingActivity activity = this;
        new Thread(() -> {
            try {
                File file = HttpUtils.getFileFromServer(activity.mInfo.getDownload(), bar);
                activity.installApk(file);
                dialog.dismiss();
            } catch (Exception e) {
                // A Toast needs a Looper on the thread that creates it, so the worker prepares one
                // and runs loop to show the failure message.
                Looper.prepare();
                Toast.makeText(activity.getApplicationContext(), "您与星球的通讯发生了波动",
                        Toast.LENGTH_SHORT).show();
                Looper.loop();
            }
        }).start();
    }

    /**
     * Clears isDownloading, then asks the system to open the file as an Android package, which
     * hands it to the package installer.
     */
    protected void installApk(File file) {
        isDownloading = false;
        Intent intent = new Intent();
        // 执行动作
        intent.setAction(Intent.ACTION_VIEW);
        // 执行的数据类型
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
