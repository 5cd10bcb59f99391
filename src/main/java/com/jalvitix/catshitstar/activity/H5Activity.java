/*
 * Hosts a web page in a WebView and links it to native screens, sharing, image picking and app
 * update checks. Setup runs through setContent, getIntentData and initView; the page then drives
 * the activity through the NativeMethod JavaScript bridge, whose calls arrive off the main thread
 * and are posted to a main-thread Handler before touching views. Share parameters are kept in
 * three tiers of fields (default, changed, h5), filled in by bridge calls and read when a share
 * dialog or share is opened. Results go back to the page by loading javascript: URLs that call the
 * page's callback functions.
 */
package com.jalvitix.catshitstar.activity;

import android.animation.ObjectAnimator;
import android.app.ActivityManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.blankj.utilcode.util.ImageUtils;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.qiyukf.unicorn.api.Unicorn;
import com.jalvitix.catshitstar.BaseApplication;
import com.jalvitix.catshitstar.MainActivity;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.adapter.ShareDialogAdapter;
import com.jalvitix.catshitstar.bean.H5SkuBean;
import com.jalvitix.catshitstar.bean.ParameterBean;
import com.jalvitix.catshitstar.bean.PicShareBean;
import com.jalvitix.catshitstar.bean.SecSkuBean;
import com.jalvitix.catshitstar.bean.UseCoupBean;
import com.jalvitix.catshitstar.bean.event.ShareCallbackEvent;
import com.jalvitix.catshitstar.bean.request.OrderBalanceBean;
import com.jalvitix.catshitstar.call.ShareItemClickCallback;
import com.jalvitix.catshitstar.customview.VideoEnabledWebChromeClient;
import com.jalvitix.catshitstar.customview.VideoEnabledWebView;
import com.jalvitix.catshitstar.utils.BarUtils;
import com.jalvitix.catshitstar.utils.DownPicUtil;
import com.jalvitix.catshitstar.utils.GlideImageLoader;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.MyBase64Util;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;
import com.jalvitix.catshitstar.utils.SPUtils;
import com.jalvitix.catshitstar.utils.StatisticsManager;
import com.jalvitix.catshitstar.utils.ToastUtils;
import com.jalvitix.catshitstar.utils.UMengUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Acts as its own click listener for the title-bar buttons and share-dialog rows, and as the
 * ShareItemClickCallback for the platform grid built by ShareDialogAdapter, so every share path
 * ends in onClick or onShareItemClick.
 */
public class H5Activity extends BaseActivity implements View.OnClickListener, ShareItemClickCallback {
    /**
     * The two request codes are passed to startActivityForResult by the gallery and camera
     * runnables, and onActivityResult uses them to pick which page callback receives the chosen
     * image.
     */
    public static final int REQUEST_CODE_GALLERY = 100;
    public static final int REQUEST_CODE_CAMERA = 101;
    private RelativeLayout app_bar;
    private ProgressBar pb_h5;
    private ImageView iv_holder_h5, iv_bac_holder;
    private ImageView iv_back;
    private ImageView iv_share;
    private TextView tv_title_h5, tv_holder_h5;
    public static final String TAG = "H5Activity";
    /**
     * url starts as the "id" extra, falls back to a fixed home address when empty, and is not
     * changed by navigation; getUserToken and CopyLink read it, not the page currently shown.
     */
    private String url, imgUrl, tag, fontColor, navigationBarColor, flag;
    private SwipeRefreshLayout srl_h5;
    /**
     * Built once when the class is initialised, so it holds whatever BaseApplication.userID was at
     * that moment, not the current user.
     */
    public static final String SHARE_URL = "https://mall.shop.example/act/2017_05_09.html?userId=" +
            BaseApplication.userID + "&shareId=ee79c13e18404e2784bf57b344ccb0c2";
    /**
     * Static, so it outlives this activity; setTitle is the only place in this class that sets it,
     * and it is never set back to false here, so every later share-button click counts as
     * "appShare".
     */
    public static boolean isAllShare = false;
    private AnimationDrawable animationDrawable;
    protected boolean isVideoPage;
    private RelativeLayout app_bar_video, rl_video_Layout;
    private ImageView iv_state_bar_video;
    private ImageView app_bar_back_video, app_bar_share_video;
    private VideoEnabledWebView wv_H5;
    private ImageView iv_state_bar;
    //支持视频全屏
    private VideoEnabledWebChromeClient webChromeClient;
    Context mContext = this;
    protected String type, content;
    private String picUrl;
    private AlertDialog shareDialog;
    private String channel = "unknown";
    /**
     * Platform names for the share grid opened from the native share button; changeShareOptions
     * replaces it, and initDialog fills in six default entries when it is empty.
     */
    private List<String> mPlatformList = new ArrayList<>();
    /**
     * Platform names for the grid opened by the page through showShareMenuItems or
     * showWechatShareDialog; those calls replace it, and initDialog fills the same six defaults
     * when it is empty.
     */
    private List<String> mH5PlatformList = new ArrayList<>();
    private int recordType;
    private String recordParamNo, recordParamValue;
    /**
     * The default fields come from intent extras and resources, the changed fields from
     * changeShareOptions, and the h5 fields from the show-dialog bridge calls; an h5 value falls
     * back to changed, then to default.
     */
    protected String defaultTitle;
    protected String changedTitle;
    protected String changedUrl;
    protected String changedImg;
    protected String changedText;
    protected String defaultText;
    protected String defaultUrl;
    protected String defaultImg;
    /**
     * defaultPath is never assigned in this class, so it stays null and an empty mini-program path
     * always falls back to null.
     */
    protected String defaultPath;
    protected String changedPath;
    protected String h5Title;
    protected String h5Url;
    protected String h5Img;
    protected String h5Text;
    protected String h5Path;
    protected String changedHeadTitle;
    protected String h5HeadTitle;
    protected String mTitle;
    protected String coupId;
    protected String coupTitle;
    /**
     * Set from the "back" extra; when true, leaving by back or close opens MainActivity instead of
     * just finishing, unless this is the only activity in the task, which also opens MainActivity.
     */
    private boolean needBackToHome;
    /**
     * Activity count of the top task, read in initNetData; 1 means nothing sits under this screen,
     * so back and close open MainActivity.
     */
    private int numActivities;

    @Override
    public void setContent() {
        // The EventBus registration pairs with the unregister in onDestroy; without it
        // onShareCallback would not get ShareCallbackEvent posts from elsewhere.
        setContentView(R.layout.activity_h5);
        EventBus.getDefault().register(this);
        BarUtils.setTransparent(this);
    }

    @Override
    public void getIntentData() {
        // Reads every launch extra and fills defaults; it must run before initView, which reads
        // url, tag, the colours and isVideoPage.
        Intent intent = getIntent();
        isVideoPage = intent.getBooleanExtra("is_video_page", false);
        url = intent.getStringExtra("id");
        imgUrl = intent.getStringExtra("img_url");
        tag = intent.getStringExtra("tag");
        flag = intent.getStringExtra("flag");
        navigationBarColor = intent.getStringExtra("color_bar");
        fontColor = intent.getStringExtra("color_font");
        recordType = intent.getIntExtra("type", 0);
        recordParamNo = intent.getStringExtra("param_no");
        recordParamValue = intent.getStringExtra("param_value");
        needBackToHome = intent.getBooleanExtra("back", false);
        defaultTitle = getString(R.string.app_name);
        defaultText = getString(R.string.app_slogan);
        // defaultUrl is copied before url gets its fallback, so when the "id" extra is missing
        // defaultUrl stays null while url becomes the home address.
        defaultUrl = url;
        if (TextUtils.isEmpty(imgUrl)) {
            defaultImg = "https://img.shop.example/promotionsImage/appsharedefaultsmallpic_1.png";
        } else {
            defaultImg = imgUrl;
        }
        // The fallback keeps the flag.equals("EMPTY") checks in onBackPressed and onClick away
        // from null; "UNKNOWN" counts as non-empty there, so back simply finishes.
        if (TextUtils.isEmpty(flag)) {
            flag = "UNKNOWN";
        }
        if (TextUtils.isEmpty(url)) {
            url = "http://shop.example/";
        }
    }

    /**
     * needReload is raised by the gotoLogin bridge call; currentPageUrl is volatile because the
     * WebView client writes it on the main thread while getUserToken reads it on the bridge
     * thread.
     */
    private boolean needReload = false;
    private volatile String currentPageUrl;

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only once and only if the user is logged in on return, so the page can pick up
        // the new token; if login was abandoned the flag stays set for the next resume.
        if (needReload && MyUtils.isLogin(mContext)) {
            wv_H5.reload();
            needReload = false;
        }
    }

    @Override
    public void initView() {
        app_bar = (RelativeLayout) findViewById(R.id.app_bar);
        app_bar_video = (RelativeLayout) findViewById(R.id.app_bar_video);
        rl_video_Layout = (RelativeLayout) findViewById(R.id.rl_video_Layout);
        iv_state_bar = (ImageView) findViewById(R.id.state_tab);
        iv_state_bar_video = (ImageView) findViewById(R.id.iv_state_bar);
        iv_back = (ImageView) findViewById(R.id.app_bar_back);
        iv_share = (ImageView) findViewById(R.id.app_bar_share);
        iv_holder_h5 = (ImageView) findViewById(R.id.iv_holder_h5);
        iv_bac_holder = (ImageView) findViewById(R.id.iv_bac_holder);
        wv_H5 = (VideoEnabledWebView) findViewById(R.id.H5_web);
        tv_title_h5 = (TextView) findViewById(R.id.tv_title_h5);
        tv_holder_h5 = (TextView) findViewById(R.id.tv_holder_h5);
        pb_h5 = (ProgressBar) findViewById(R.id.pb_h5);
        srl_h5 = (SwipeRefreshLayout) findViewById(R.id.srl_h5);
        app_bar_back_video = (ImageView) findViewById(R.id.app_bar_back_video);
        app_bar_share_video = (ImageView) findViewById(R.id.app_bar_share_video);
        //加载全屏所需视图
        View loadingView = getLayoutInflater().inflate(R.layout.layout_video_loading, null);
        //显示进度条
        pb_h5.setVisibility(View.VISIBLE);
        // A small non-zero start makes the bar visible at once before the first progress callback
        // arrives.
        pb_h5.setProgress(3);
        //下拉刷新重新加载
        srl_h5.setOnRefreshListener(() -> wv_H5.reload());
        //设置导航栏颜色及图标
        if (!TextUtils.isEmpty(navigationBarColor) && !TextUtils.isEmpty(fontColor)) {
            app_bar.setBackgroundColor(Color.parseColor(navigationBarColor));
            iv_state_bar.setBackgroundColor(Color.parseColor(navigationBarColor));
            tv_title_h5.setTextColor(Color.parseColor(fontColor));
            // Only the exact string "#111111" gets the dark icons; any other font colour, such as
            // "#000000", gets the white icons.
            if (fontColor.equals("#111111")) {
                iv_back.setImageResource(R.drawable.ic_close_x_h5);
                iv_share.setImageResource(R.drawable.ic_share_black);
            } else {
                iv_back.setImageResource(R.drawable.ic_close_x_h5_white);
                iv_share.setImageResource(R.drawable.ic_share_white);
            }
        }
        //设置动画占位
        iv_holder_h5.setImageResource(R.drawable.cat_anim);
        // The cast needs cat_anim to be an animation-list drawable; the frames run until the
        // placeholder is hidden at 70 % progress or on load completion.
        animationDrawable = (AnimationDrawable) iv_holder_h5.getDrawable();
        animationDrawable.start();
        //设置状态栏高度
        MyUtils.setStateBarHeight(mContext, iv_state_bar, true);
        MyUtils.setStateBarHeight(mContext, iv_state_bar_video, true);
        //设置视频页显示标题栏
        if (isVideoPage) {
            iv_state_bar.setVisibility(View.GONE);
            app_bar.setVisibility(View.GONE);
            app_bar_video.setVisibility(View.VISIBLE);
        } else {
            iv_state_bar.setVisibility(View.VISIBLE);
            app_bar.setVisibility(View.VISIBLE);
            app_bar_video.setVisibility(View.GONE);
        }
        // The chrome client drives the progress bar: each callback animates toward the new value,
        // and at 100 the bar fills and is hidden 500 ms later by hideProgressBarRunnable.
        webChromeClient = new VideoEnabledWebChromeClient(srl_h5, rl_video_Layout, loadingView, wv_H5) {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                if (progress == 100) {
                    startProgressAnimation(100);
                    handler.postDelayed(hideProgressBarRunnable, 500);
                } else {
                    // A new load after a finished one finds the bar INVISIBLE from
                    // hideProgressBarRunnable, so it is shown again here.
                    if (View.INVISIBLE == pb_h5.getVisibility()) {
                        pb_h5.setVisibility(View.VISIBLE);
                    }
                    // The loading placeholder and its background are dropped at 70 % rather than
                    // waiting for 100, so most of the page is drawn by then; the visibility check
                    // makes this run once.
                    if (progress >= 70 && iv_holder_h5.getVisibility() == View.VISIBLE) {
                        iv_holder_h5.setVisibility(View.GONE);
                        tv_holder_h5.setVisibility(View.GONE);
                        iv_bac_holder.setVisibility(View.GONE);
                    }
                    startProgressAnimation(progress);
                }
            }
        };

        // Called when web video enters or leaves fullscreen; entering forces landscape, a black
        // backdrop, fullscreen and keep-screen-on flags, and leaving undoes each of them.
        webChromeClient.setOnToggledFullscreen(fullscreen -> {
            if (fullscreen) {
                //全屏之后需要旋转
                //设置为横屏
                H5Activity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                rl_video_Layout.setBackgroundColor(Color.BLACK);
                WindowManager.LayoutParams attrs = getWindow().getAttributes();
                attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                getWindow().setAttributes(attrs);
                // setSystemUiVisibility exists from API 14, hence the check; LOW_PROFILE dims the
                // navigation bar instead of hiding it.
                if (android.os.Build.VERSION.SDK_INT >= 14) {
                    getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LOW_PROFILE);
                }
            } else {
                //恢复为竖屏
                H5Activity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                rl_video_Layout.setBackgroundColor(Color.TRANSPARENT);
                WindowManager.LayoutParams attrs = getWindow().getAttributes();
                attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                getWindow().setAttributes(attrs);
                if (android.os.Build.VERSION.SDK_INT >= 14) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    // The translucent status flag is added again on exit so the layout keeps
                    // drawing under the status bar, as set up by BarUtils.setTransparent.
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
            }
        });
        // DOM storage is on because pages may use localStorage; the bridge object is visible to
        // page scripts under the name NativeMethod.
        wv_H5.getSettings().setJavaScriptEnabled(true);
        wv_H5.getSettings().setDomStorageEnabled(true);
        wv_H5.addJavascriptInterface(new JsMethod(), "NativeMethod");
        wv_H5.setWebViewClient(new WebViewClient() {
            // Every link loads inside this same WebView, so navigation builds WebView history that
            // onBackPressed walks back through before leaving the screen.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                ToastUtils.showShort(mContext, "页面消失在异次元");
            }

            // Recording the URL at page start gives getUserToken the host of the page now loading,
            // including pages reached by links.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                currentPageUrl = url;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A page that ends on about:blank gets the same toast as a load error.
                if (url.equals("about:blank")) {
                    ToastUtils.showShort(mContext, "页面消失在异次元");
                }
                // 停止划动
                if (srl_h5.isRefreshing()) {
                    srl_h5.setRefreshing(false);
                }
            }
        });
        wv_H5.setWebChromeClient(webChromeClient);

        // Only images offer the save prompt; getExtra on the hit result holds the image source,
        // either a remote URL or a data URI, which downloadPic handles.
        wv_H5.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                final WebView.HitTestResult hitTestResult = wv_H5.getHitTestResult();
                if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                        hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setMessage("保存图片到本地？");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String picSource = hitTestResult.getExtra();
                            downloadPic(picSource);
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    AlertDialog aa = builder.create();
                    aa.show();
                }
                // Returning false leaves the long press unconsumed, so the WebView's default
                // long-press handling still runs.
                return false;
            }
        });

        iv_back.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        app_bar_back_video.setOnClickListener(this);
        app_bar_share_video.setOnClickListener(this);

        //加载网页
        currentPageUrl = url;
        if (TextUtils.isEmpty(tag)) {
            wv_H5.loadUrl(url);
        } else {
            iv_share.setVisibility(View.GONE);
            wv_H5.loadUrl(url);
        }
    }

    /**
     * Created on the main thread, so posted runnables and messages run there. Runnables go
     * straight to their run method; only messages reach handleMessage, and the only messages sent
     * are from downloadPic carrying a saved file path. For a path ending "/Cat233/a.jpg" the split
     * gives the file name "a.jpg", which becomes the gallery title.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String path = (String) msg.obj;
            String[] paths = path.split("/");
            String fileName = paths[paths.length - 1];
            try {
                MediaStore.Images.Media.insertImage(getApplicationContext().getContentResolver(), path, fileName, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // 最后通知图库更新
            getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
            ToastUtils.showLong(mContext, "已保存到" + Environment.getExternalStorageDirectory() + "/Cat233/目录下");
        }
    };

    /**
     * Data URIs are decoded and written here; any other source is handed to DownPicUtil, whose
     * finish callback posts the saved path as a Message so handleMessage adds it to the gallery on
     * the main thread.
     */
    public void downloadPic(String picSource) {
        // Sources beginning with "data" are treated as inline base64 images, such as those the
        // page builds itself.
        if (picSource.startsWith("data")) {
            Bitmap image = MyUtils.stringToBitmap(picSource);
            // Nothing is saved and no message is shown when external storage is not mounted.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String path = Environment.getExternalStorageDirectory() + "/Cat233/";
                File fileP = new File(path);
                if (!fileP.exists()) {
                    fileP.mkdirs();
                }
                // The millisecond timestamp makes each file name unique, e.g.
                // pic1500000000000.png; the bitmap is written as JPEG at quality 90 whatever the
                // extension.
                long now = System.currentTimeMillis();
                File file = new File(path, "pic" + now + ".png");
                FileOutputStream fileOutputStream = null;
                try {
                    fileOutputStream = new FileOutputStream(file);
                    image.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

                try {
                    if (fileOutputStream != null) {
                        fileOutputStream.flush();
                        fileOutputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                ToastUtils.showLong(mContext, "已保存到" + Environment.getExternalStorageDirectory() + "/Cat233/目录下");
                // The media-scanner broadcast is sent only below API 24 in this branch.
                if (Build.VERSION.SDK_INT < 24) {
                    getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                }
            }
        } else {
            DownPicUtil.downPic(picSource, new DownPicUtil.DownFinishListener() {
                @Override
                public void getDownPath(String s) {
                    Message message = Message.obtain();
                    message.obj = s;
                    handler.sendMessage(message);
                }
            });
        }
    }

    @Override
    public void initNetData() {
        // getRunningTasks(2) returns tasks most recent first, so index 0 is the task holding this
        // activity; its numActivities feeds the back and close decisions.
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(2);
        ActivityManager.RunningTaskInfo runningTaskInfo = runningTaskInfos.get(0);
        numActivities = runningTaskInfo.numActivities;
    }

    /**
     * Animates the bar's progress property from its current value to the target over 300 ms with
     * deceleration; a new call simply starts another animator from wherever the bar is.
     */
    private void startProgressAnimation(int progress) {
        ObjectAnimator animator = ObjectAnimator.ofInt(pb_h5, "progress", progress);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    /**
     * Runs 500 ms after load completion; resetting to 0 afterwards means the next load's animation
     * starts from an empty bar.
     */
    private Runnable hideProgressBarRunnable = new Runnable() {
        @Override
        public void run() {
            pb_h5.setVisibility(View.INVISIBLE);
            if (iv_holder_h5.getVisibility() == View.VISIBLE) {
                iv_holder_h5.setVisibility(View.GONE);
                tv_holder_h5.setVisibility(View.GONE);
                iv_bac_holder.setVisibility(View.GONE);
            }
            startProgressAnimation(0);
        }
    };

    /**
     * Runs on the main thread because setTitle arrives on the bridge thread; one fixed title hides
     * the share button, and others show it again only when no tag was given.
     */
    private Runnable setTitleRunnable = new Runnable() {
        @Override
        public void run() {
            tv_title_h5.setText(mTitle);
            if (mTitle.equals("新人专享")) {
                iv_share.setVisibility(View.GONE);
            } else {
                if (TextUtils.isEmpty(tag)) {
                    iv_share.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    private Runnable hideShare = new Runnable() {
        @Override
        public void run() {
            iv_share.setVisibility(View.GONE);
            app_bar_share_video.setVisibility(View.GONE);
        }
    };

    /**
     * Opens the share dialog in its WeChat-only layout, using the h5 share values.
     */
    private Runnable wechatShare = new Runnable() {
        @Override
        public void run() {
            initDialog(true, true);
        }
    };

    /**
     * Reads type as set by picShare just before posting, so the platform chosen is the one from
     * that call.
     */
    private Runnable sharePicRunnable = new Runnable() {
        @Override
        public void run() {
            showPicShare(type);
        }
    };

    /**
     * Opens the full platform grid with the h5 share values and mH5PlatformList.
     */
    private Runnable showShareRunnable = new Runnable() {
        @Override
        public void run() {
            initDialog(true, false);
        }
    };

    /**
     * The ImagePicker singleton is reset on every call for a single, uncropped pick; the
     * take-pickers extra opens the camera directly, and the result comes back with
     * REQUEST_CODE_CAMERA.
     */
    private Runnable openCameraRunnable = new Runnable() {
        @Override
        public void run() {
            ImagePicker imagePicker = ImagePicker.getInstance();
            imagePicker.setImageLoader(new GlideImageLoader());//设置图片加载器
            imagePicker.setShowCamera(false);//不显示拍照按钮
            imagePicker.setCrop(false);//不裁剪
            imagePicker.setSelectLimit(1);//选中数量限制
            Intent intent = new Intent(H5Activity.this, ImageGridActivity.class);
            intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
            startActivityForResult(intent, REQUEST_CODE_CAMERA);
        }
    };

    /**
     * Same single-image picker settings, but opens the image grid, and the result comes back with
     * REQUEST_CODE_GALLERY.
     */
    private Runnable openGalleryRunnable = new Runnable() {
        @Override
        public void run() {
            ImagePicker imagePicker = ImagePicker.getInstance();
            imagePicker.setImageLoader(new GlideImageLoader());//设置图片加载器
            imagePicker.setShowCamera(false);//不显示拍照按钮
            imagePicker.setCrop(false);//不裁剪
            imagePicker.setSelectLimit(1);//选中数量限制
            Intent intent = new Intent(mContext, ImageGridActivity.class);
            startActivityForResult(intent, REQUEST_CODE_GALLERY);
        }
    };

    /**
     * Asks the server for update info for the installed version name; any difference between the
     * names, not a newer-or-older check, shows the update dialog and stores the server version
     * under "version".
     */
    private Runnable checkNewVersion = new Runnable() {
        @Override
        public void run() {
            PackageManager manager = getPackageManager();
            String version = "";
            try {
                PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
                version = info.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Without a version name there is nothing to send, so no request is made.
            if (TextUtils.isEmpty(version)) {
                return;
            }
            String finalVersion = version;
            HttpUtils.getObserveHeadHttpService(mContext)
                    .getUpdataInfo(version)
                    .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                    .subscribe(bean -> {
                        if (bean != null) {
                            if (!finalVersion.equals(bean.getVersion())) {
                                String versionInfo = bean.getVersion();
                                SPUtils.put(mContext, "version", versionInfo);
                                boolean must = bean.isMust();
                                String download = bean.getDownload();
                                AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialog);
                                View view = LayoutInflater.from(mContext).inflate(R.layout.update_dialog_layout, null, false);
                                builder.setView(view);
                                AlertDialog dialog = builder.create();
                                dialog.setCanceledOnTouchOutside(false);
                                // Returning true for the back key's ACTION_UP consumes it, so back
                                // cannot close the dialog; only its buttons can.
                                dialog.setOnKeyListener((dialog1, keyCode, event) -> {
                                    return (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP);
                                });
                                dialog.show();
                                TextView tv_update_cancel = (TextView) view.findViewById(R.id.tv_update_cancel);
                                TextView tv_update_commit = (TextView) view.findViewById(R.id.tv_update_commit);
                                TextView tv_update_info = (TextView) view.findViewById(R.id.tv_update_info);
                                TextView tv_connect_service = (TextView) view.findViewById(R.id.tv_connect_service);
                                // A mandatory update turns the cancel button into an exit button.
                                if (must) {
                                    tv_update_cancel.setText("退出APP");
                                }
                                tv_connect_service.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Logged-in users open support through MyUtils.openCusSer;
                                        // others go to CusSerActivity only when the Unicorn
                                        // service reports it is available.
                                        if (MyUtils.isLogin(mContext)) {
                                            MyUtils.openCusSer(mContext);
                                        } else {
                                            if (Unicorn.isServiceAvailable()) {
                                                Intent intent = new Intent(mContext, CusSerActivity.class);
                                                mContext.startActivity(intent);
                                            } else {
                                                ToastUtils.showShort(mContext, "当前客服不可用");
                                            }
                                        }
                                    }
                                });
                                tv_update_info.setText(bean.getVersionInfo());
                                tv_update_cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // For a mandatory update cancel ends the process with
                                        // System.exit(0); otherwise it just closes the dialog.
                                        if (must) {
                                            System.exit(0);
                                        } else {
                                            dialog.dismiss();
                                        }
                                    }
                                });
                                tv_update_commit.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // In mandatory mode the dialog stays open after the
                                        // download starts, so the user cannot go on without
                                        // updating.
                                        if (!must) {
                                            dialog.dismiss();
                                        }
                                        //to download
                                        Intent intent = new Intent();
                                        intent.setAction("android.intent.action.VIEW");
                                        Uri content_url = Uri.parse(download);
                                        intent.setData(content_url);
                                        // resolveActivity guards the chooser: when no app can open
                                        // the download address, only a toast is shown.
                                        if (intent.resolveActivity(getPackageManager()) != null) {
                                            startActivity(Intent.createChooser(intent, "请选择浏览器下载更新"));
                                        } else {
                                            ToastUtils.showShort(mContext, "没有匹配的程序, 请前往应用市场更新");
                                        }
                                    }
                                });
                            } else {
                                ToastUtils.showShort(mContext, "当前已是最新版本");
                            }
                        }
                    });
        }
    };

    /**
     * Steps in order: leave fullscreen video if showing, then go back in web history, then leave
     * the screen by the same rules as the close button.
     */
    @Override
    public void onBackPressed() {
        // With only this activity in its task, leaving opens MainActivity with id 1 so the app
        // does not just close.
        if (numActivities == 1) {
            //返回首页
            if (!webChromeClient.onBackPressed()) {
                if (wv_H5.canGoBack()) {
                    wv_H5.goBack();
                } else {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("id", 1);
                    startActivity(intent);
                    finish();
                }
            }
        } else {
            if (!webChromeClient.onBackPressed()) {
                if (wv_H5.canGoBack()) {
                    wv_H5.goBack();
                } else {
                    if (needBackToHome) {
                        Intent intent = new Intent(this, MainActivity.class);
                        intent.putExtra("id", 1);
                        startActivity(intent);
                        finish();
                    } else if (!flag.equals("EMPTY")) {
                        finish();
                    } else {
                        //返回首页
                        Intent intent = new Intent(this, MainActivity.class);
                        intent.putExtra("id", 1);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        }
    }

    public class JsMethod {

        //显示微信分享弹窗
        @JavascriptInterface
        public void showWechatShareDialog(String body) {
            ParameterBean bean = new Gson().fromJson(body, ParameterBean.class);
            ParameterBean.ShareOptionsBean shareOptions = bean.getShareOptions();
            //h5的标题
            ParameterBean.MenuOptionsBean menuOptions = bean.getMenuOptions();
            // Without menuOptions the platform list is emptied, so initDialog later fills in the
            // six defaults, and the header title is blank.
            if (menuOptions != null) {
                mH5PlatformList = menuOptions.getPlatformList();
                if (!TextUtils.isEmpty(menuOptions.getTitle())) {
                    h5HeadTitle = menuOptions.getTitle();
                } else {
                    h5HeadTitle = changedHeadTitle;
                    if (TextUtils.isEmpty(changedHeadTitle)) {
                        h5HeadTitle = "";
                    }
                }
            } else {
                mH5PlatformList = new ArrayList<>();
                h5HeadTitle = "";
            }

            if (!TextUtils.isEmpty(shareOptions.getTitle())) {
                h5Title = shareOptions.getTitle();
            } else {
                h5Title = changedTitle;
                if (TextUtils.isEmpty(changedTitle)) {
                    h5Title = defaultTitle;
                }
            }
            if (!TextUtils.isEmpty(shareOptions.getImage())) {
                h5Img = shareOptions.getImage();
            } else {
                h5Img = changedImg;
                if (TextUtils.isEmpty(changedImg)) {
                    h5Img = defaultImg;
                }
            }
            if (!TextUtils.isEmpty(shareOptions.getText())) {
                h5Text = shareOptions.getText();
            } else {
                h5Text = changedText;
                if (TextUtils.isEmpty(changedText)) {
                    h5Text = defaultText;
                }
            }
            if (!TextUtils.isEmpty(shareOptions.getUrl())) {
                h5Url = shareOptions.getUrl();
            } else {
                h5Url = changedUrl;
                if (TextUtils.isEmpty(changedUrl)) {
                    h5Url = defaultUrl;
                }
            }
            if (!TextUtils.isEmpty(shareOptions.getWeChatMiniPath())) {
                h5Path = shareOptions.getWeChatMiniPath();
            } else {
                h5Path = changedPath;
                if (TextUtils.isEmpty(changedPath)) {
                    h5Path = defaultPath;
                }
            }
            handler.post(wechatShare);
        }

        //显示分享菜单
        @JavascriptInterface
        public void showShareMenuItems(String body) {
            ParameterBean bean = new Gson().fromJson(body, ParameterBean.class);
            ParameterBean.ShareOptionsBean shareOptions = bean.getShareOptions();
            //h5的标题
            ParameterBean.MenuOptionsBean menuOptions = bean.getMenuOptions();
            if (menuOptions != null) {
                mH5PlatformList = menuOptions.getPlatformList();
                if (!TextUtils.isEmpty(menuOptions.getTitle())) {
                    h5HeadTitle = menuOptions.getTitle();
                } else {
                    h5HeadTitle = changedHeadTitle;
                    if (TextUtils.isEmpty(changedHeadTitle)) {
                        h5HeadTitle = "";
                    }
                }
            } else {
                mH5PlatformList = new ArrayList<>();
                h5HeadTitle = "";
            }

            if (!TextUtils.isEmpty(shareOptions.getTitle())) {
                h5Title = shareOptions.getTitle();
            } else {
                h5Title = changedTitle;
                if (TextUtils.isEmpty(changedTitle)) {
                    h5Title = defaultTitle;
                }
            }
            if (!TextUtils.isEmpty(shareOptions.getImage())) {
                h5Img = shareOptions.getImage();
            } else {
                h5Img = changedImg;
                if (TextUtils.isEmpty(changedImg)) {
                    h5Img = defaultImg;
                }
            }
            if (!TextUtils.isEmpty(shareOptions.getText())) {
                h5Text = shareOptions.getText();
            } else {
                h5Text = changedText;
                if (TextUtils.isEmpty(changedText)) {
                    h5Text = defaultText;
                }
            }
            if (!TextUtils.isEmpty(shareOptions.getUrl())) {
                h5Url = shareOptions.getUrl();
            } else {
                h5Url = changedUrl;
                if (TextUtils.isEmpty(changedUrl)) {
                    h5Url = defaultUrl;
                }
            }
            if (!TextUtils.isEmpty(shareOptions.getWeChatMiniPath())) {
                h5Path = shareOptions.getWeChatMiniPath();
            } else {
                h5Path = changedPath;
                if (TextUtils.isEmpty(changedPath)) {
                    h5Path = defaultPath;
                }
            }
            handler.post(showShareRunnable);
        }

        //改变分享参数
        @JavascriptInterface
        public void changeShareOptions(String body) {
            ParameterBean bean = new Gson().fromJson(body, ParameterBean.class);
            ParameterBean.ShareOptionsBean shareOptions = bean.getShareOptions();
            //h5的标题
            ParameterBean.MenuOptionsBean menuOptions = bean.getMenuOptions();
            if (menuOptions != null) {
                mPlatformList = menuOptions.getPlatformList();
                if (!TextUtils.isEmpty(menuOptions.getTitle())) {
                    changedHeadTitle = menuOptions.getTitle();
                } else {
                    changedHeadTitle = "";
                }
            } else {
                mPlatformList = new ArrayList<>();
                changedHeadTitle = "";
            }

            if (!TextUtils.isEmpty(shareOptions.getTitle())) {
                changedTitle = shareOptions.getTitle();
            } else {
                changedTitle = defaultTitle;
            }
            if (!TextUtils.isEmpty(shareOptions.getImage())) {
                changedImg = shareOptions.getImage();
            } else {
                changedImg = defaultImg;
            }
            if (!TextUtils.isEmpty(shareOptions.getText())) {
                changedText = shareOptions.getText();
            } else {
                changedText = defaultText;
            }
            if (!TextUtils.isEmpty(shareOptions.getUrl())) {
                changedUrl = shareOptions.getUrl();
            } else {
                changedUrl = defaultUrl;
            }
            if (!TextUtils.isEmpty(shareOptions.getWeChatMiniPath())) {
                changedPath = shareOptions.getWeChatMiniPath();
            } else {
                changedPath = defaultPath;
            }
        }

        @JavascriptInterface
        public void picShare(String body) {
            PicShareBean bean = new Gson().fromJson(body, PicShareBean.class);
            //分享图片
            if (!TextUtils.isEmpty(bean.getImage())) {
                picUrl = bean.getImage();
            } else {
                picUrl = "https://img.shop.example/promotionsImage/appsharedefaultsmallpic_1.png";
            }
            if (!TextUtils.isEmpty(bean.getPlatformType())) {
                type = bean.getPlatformType();
            } else {
                type = "WechatAll";
            }
            if (!TextUtils.isEmpty(bean.getShareText())) {
                content = bean.getShareText();
            } else {
                content = getString(R.string.app_slogan);
            }
            handler.post(sharePicRunnable);
        }

        @JavascriptInterface
        public void setTitle(String title) {
            mTitle = title;
            if (title.equals("分享有礼")) {
                isAllShare = true;
            }
            handler.post(setTitleRunnable);
        }

        @JavascriptInterface
        public void hideShareButton() {
            handler.post(hideShare);
        }

        @JavascriptInterface
        public String getUserToken() {
            String pageUrl = currentPageUrl;
            String pageHost = pageUrl == null ? null : Uri.parse(pageUrl).getHost();
            if (pageHost == null || !pageHost.equals(Uri.parse(url).getHost())) {
                return "";
            }
            return (String) SPUtils.get(mContext, "token", "");
        }

        @JavascriptInterface
        public void saveImg(String picUrl) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    downloadPic(picUrl);
                }
            });
        }

        @JavascriptInterface
        public void forbidRefreshing() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    srl_h5.setEnabled(false);
                }
            });
        }

        @JavascriptInterface
        public void showUpdateDialog() {
            handler.post(checkNewVersion);
        }

        @JavascriptInterface
        public String getVersion() {
            PackageManager manager = getPackageManager();
            String version = "";
            try {
                PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
                version = info.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            return version;
        }

        @JavascriptInterface
        public void selectImgFromCamera() {
            handler.post(openCameraRunnable);
        }

        @JavascriptInterface
        public void selectImgFromGallery() {
            handler.post(openGalleryRunnable);
        }

        @JavascriptInterface
        public void gotoLogin() {
            needReload = true;
            Intent intent = new Intent(mContext, LoginActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.act_bottom_in, 0);
        }

        @JavascriptInterface
        public void gotoCart() {
            if (MyUtils.isLogin(mContext)) {
                BaseApplication.isCartChanged = true;
                Intent intent = new Intent(mContext, CartActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, LoginActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.act_bottom_in, 0);
            }
        }

        @JavascriptInterface
        public void gotoFlashSale() {
            Intent intent = new Intent(mContext, LimitedGoodsActivity.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public void trackAddToCart(String body) {
            BaseApplication.isCartChanged = true;
            H5SkuBean bean = new Gson().fromJson(body, H5SkuBean.class);
            String title = bean.getTitle();
            String format = bean.getFormat();
            double price = bean.getPrice();
            int num = bean.getNum();
            String productName = title + " - " + format;
            String money = String.valueOf(MyUtils.multiply(price, num));
            UMengUtils.onAddCart(mContext, productName, money);
        }

        @JavascriptInterface
        public void gotoCoupon() {
            Intent intent = new Intent(mContext, NewDiscountActivity.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public void gotoUseCoupon(String body) {
            UseCoupBean bean = new Gson().fromJson(body, UseCoupBean.class);
            coupId = bean.getCouponId();
            coupTitle = bean.getTitle();
            if (!TextUtils.isEmpty(coupId)) {
                Intent intent = new Intent(mContext, PreferentialGoodsActivity.class);
                intent.putExtra("coup_id", coupId);
                startActivity(intent);
            }
        }

        @JavascriptInterface
        public void trackReceiveCoupon(String couponId) {
            if (!TextUtils.isEmpty(couponId)) {
                UMengUtils.onReciveCoupon(mContext, couponId);
            }
        }

        @JavascriptInterface
        public void jumpArticleDetail(String articleID) {
            Intent intent = new Intent(mContext, HomeDetailActivity.class);
            intent.putExtra("id", articleID);
            intent.putExtra("type", recordType);
            intent.putExtra("param_no", recordParamNo + "");
            intent.putExtra("param_value", recordParamValue + "");
            startActivity(intent);
        }

        @JavascriptInterface
        public void submitSeckillTrade(String skuId) {
            if (!TextUtils.isEmpty(skuId)) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        HttpUtils.getObserveHeadHttpService(mContext)
                                .getSkuInfoListData(skuId, 2)
                                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                                .subscribe(new Action1<List<SecSkuBean>>() {
                                    @Override
                                    public void call(List<SecSkuBean> secSkuBeen) {
                                        if (secSkuBeen != null && secSkuBeen.size() != 0) {
                                            SecSkuBean bean = secSkuBeen.get(0);
                                            OrderBalanceBean orderBalanceBean = new OrderBalanceBean();
                                            OrderBalanceBean.SkuNumInfoListBean skuNumInfoListBean = new OrderBalanceBean.SkuNumInfoListBean();
                                            orderBalanceBean.setFromUserCarts(false);
                                            skuNumInfoListBean.setNum(1);
                                            skuNumInfoListBean.setSkuId(skuId);
                                            List<OrderBalanceBean.SkuNumInfoListBean> skuNumInfoListBeanList = new ArrayList<>();
                                            skuNumInfoListBeanList.add(skuNumInfoListBean);
                                            orderBalanceBean.setSkuNumInfoList(skuNumInfoListBeanList);
                                            Intent intent = new Intent(mContext, PayActivity.class);
                                            intent.putExtra("totalPrice", bean.getPromotionPrice());
                                            intent.putExtra("skuIds", skuId);
                                            intent.putExtra("index", 1);
                                            intent.putExtra("orderType", 2);
                                            intent.putExtra("title", bean.getTitle());
                                            intent.putExtra("format", bean.getFormat());
                                            intent.putExtra("price", bean.getPromotionPrice());
                                            intent.putExtra("imgUrl", bean.getPicPath());
                                            intent.putExtra("label", bean.getPromotionLabel());
                                            intent.putExtra("articleId", "");
                                            intent.putExtra("bean", orderBalanceBean);
                                            startActivity(intent);
                                        }
                                    }
                                });
                    }
                });

            }
        }
    }

    /**
     * "WechatSession" and "WechatTimeline" share straight to that platform, "WechatAll" opens a
     * bottom sheet with both choices, and any other type does nothing; the image is picUrl and the
     * title is the last title the page set.
     */
    private void showPicShare(String type) {
        final OnekeyShare oks = new OnekeyShare();
        if (TextUtils.isEmpty(content)) {
            getString(R.string.app_slogan);
        }
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle(mTitle);
        oks.setImageUrl(picUrl);
        oks.setText(getString(R.string.app_slogan));
        switch (type) {
            case "WechatSession":
                channel = "Wechat";
                oks.setPlatform(Wechat.NAME);
                oks.show(mContext);
                break;
            case "WechatTimeline":
                channel = "Timeline";
                oks.setPlatform(WechatMoments.NAME);
                oks.show(mContext);
                break;
            case "WechatAll":
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialog);
                View view = LayoutInflater.from(mContext).inflate(R.layout.share_layout_detail, null, false);
                builder.setView(view);
                // The sheet is stored in shareDialog so its buttons can close it after starting
                // the share.
                shareDialog = builder.create();
                shareDialog.show();
                Window window = shareDialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.ShareDialog);
                Display d = getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams params = shareDialog.getWindow().getAttributes();
                params.width = d.getWidth();
                shareDialog.getWindow().setAttributes(params);

                view.findViewById(R.id.iv_weChat_share).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        channel = "Wechat";
                        oks.setPlatform(Wechat.NAME);
                        oks.show(mContext);
                        shareDialog.dismiss();
                    }
                });
                view.findViewById(R.id.iv_friends_share).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        channel = "Timeline";
                        oks.setPlatform(WechatMoments.NAME);
                        oks.show(mContext);
                        shareDialog.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * Builds the bottom share sheet: isH5 picks mH5PlatformList and h5HeadTitle, otherwise
     * mPlatformList and changedHeadTitle, and isWechat swaps the grid for the fixed WeChat rows.
     * The new dialog replaces shareDialog, which the click handlers later dismiss.
     */
    private void initDialog(boolean isH5, boolean isWechat) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_share_event, null, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_share_dialog);
        TextView tv_head_title = (TextView) view.findViewById(R.id.tv_head_title);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        LinearLayout wechat_content = (LinearLayout) view.findViewById(R.id.ll_wechat_share);
        LinearLayout timeLine_content = (LinearLayout) view.findViewById(R.id.ll_timeline_share);
        LinearLayout friend_content = (LinearLayout) view.findViewById(R.id.ll_friends_share);
        ShareDialogAdapter adapter;
        // The defaults are added to the list object in place, so the six entries stay in it until
        // a bridge call replaces the list.
        if (mPlatformList.size() == 0) {
            mPlatformList.add("Wechat");
            mPlatformList.add("Timeline");
            mPlatformList.add("SinaWeibo");
            mPlatformList.add("QQFriend");
            mPlatformList.add("QZone");
            mPlatformList.add("CopyLink");
        }
        if (mH5PlatformList.size() == 0) {
            mH5PlatformList.add("Wechat");
            mH5PlatformList.add("Timeline");
            mH5PlatformList.add("SinaWeibo");
            mH5PlatformList.add("QQFriend");
            mH5PlatformList.add("QZone");
            mH5PlatformList.add("CopyLink");
        }
        if (!isH5) {
            adapter = new ShareDialogAdapter(mContext, mPlatformList, false, this);
            if (TextUtils.isEmpty(changedHeadTitle)) {
                tv_head_title.setVisibility(View.GONE);
            } else {
                tv_head_title.setVisibility(View.VISIBLE);
                tv_head_title.setText(changedHeadTitle);
            }
        } else {
            adapter = new ShareDialogAdapter(mContext, mH5PlatformList, true, this);
            if (TextUtils.isEmpty(h5HeadTitle)) {
                tv_head_title.setVisibility(View.GONE);
            } else {
                tv_head_title.setVisibility(View.VISIBLE);
                tv_head_title.setText(h5HeadTitle);
            }
        }
        // This branch runs last, so its visibility for the header title is the one that holds,
        // overriding the title check above.
        if (isWechat) {
            wechat_content.setVisibility(View.VISIBLE);
            tv_head_title.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        } else {
            wechat_content.setVisibility(View.GONE);
            tv_head_title.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        // Three columns, so the six default platforms lay out as two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        builder.setView(view);
        shareDialog = builder.create();
        shareDialog.show();
        Window window = shareDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.ShareDialog);
        // Setting the width to the display width makes the bottom sheet span the screen instead of
        // the dialog style's default width.
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = shareDialog.getWindow().getAttributes();
        params.width = d.getWidth();
        shareDialog.getWindow().setAttributes(params);
        // The WeChat rows and cancel are wired to onClick, where the rows always share with the h5
        // values.
        setClickListener(view);
    }

    private void setClickListener(View view) {
        view.findViewById(R.id.ll_timeline_share).setOnClickListener(this);
        view.findViewById(R.id.ll_friends_share).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    /**
     * isH5 picks which tier of share values fills the OnekeyShare: the changed tier for the native
     * button, the h5 tier for page-triggered dialogs. Weibo gets title and link joined in its
     * text; a WeChat friend share with a mini-program path is sent as a mini-program. Every
     * outcome is reported back to the page through onShareCallback.
     */
    private void showNewShare(boolean h5, String type, boolean isH5) {
        final OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        if (!isH5) {
            // When the page never called changeShareOptions, the native share uses the WebView's
            // page title, url, a fixed image and the slogan.
            if (TextUtils.isEmpty(changedTitle)) {
                changedTitle = wv_H5.getTitle();
                changedUrl = url;
                changedImg = "https://img.shop.example/promotionsImage/appsharedefaultsmallpic_1.png";
                changedText = getString(R.string.app_slogan);
            }
            oks.setTitle(changedTitle);
            oks.setTitleUrl(changedUrl);
            if (type.equals(SinaWeibo.NAME)) {
                oks.setText(changedTitle + changedUrl);
                oks.setImageUrl(changedImg);
            } else {
                oks.setText(changedText);
                oks.setImageUrl(changedImg);
            }
            oks.setUrl(changedUrl);
            oks.setSiteUrl(changedUrl);
            oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                @Override
                public void onShare(Platform platform, Platform.ShareParams shareParams) {
                    if (platform.getName().equals(Wechat.NAME)) {
                        if (!TextUtils.isEmpty(changedPath)) {
                            shareParams.setShareType(Platform.SHARE_WXMINIPROGRAM);
                            shareParams.setWxUserName("YOUR_WX_MINI_PROGRAM_ID");
                            shareParams.setWxPath(changedPath);
                        }
                    }
                }
            });
        } else {
            if (TextUtils.isEmpty(h5Title)) {
                h5Title = wv_H5.getTitle();
                h5Title = url;
                h5Title = "https://img.shop.example/promotionsImage/appsharedefaultsmallpic_1.png";
                h5Title = getString(R.string.app_slogan);
            }
            oks.setTitle(h5Title);
            oks.setTitleUrl(h5Url);
            if (type.equals(SinaWeibo.NAME)) {
                oks.setText(h5Title + h5Url);
                oks.setImageUrl(h5Img);
            } else {
                oks.setText(h5Text);
                oks.setImageUrl(h5Img);
            }
            oks.setUrl(h5Url);
            oks.setSiteUrl(h5Url);
            oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                @Override
                public void onShare(Platform platform, Platform.ShareParams shareParams) {
                    if (platform.getName().equals(Wechat.NAME)) {
                        if (!TextUtils.isEmpty(h5Path)) {
                            shareParams.setShareType(Platform.SHARE_WXMINIPROGRAM);
                            shareParams.setWxUserName("YOUR_WX_MINI_PROGRAM_ID");
                            shareParams.setWxPath(h5Path);
                        }
                    }
                }
            });
        }
        oks.setComment(getString(R.string.app_slogan));
        oks.setSite(getString(R.string.app_name));
        oks.setPlatform(type);
        // Success reports "SUCCESS"; errors and cancels both report "FAIL", and errors also show a
        // network toast.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ShareCallbackEvent event = new ShareCallbackEvent();
                event.setResult("SUCCESS");
                onShareCallback(event);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtils.showShort(mContext, "网络异常，请检查您的网络设置");
                ShareCallbackEvent event = new ShareCallbackEvent();
                event.setResult("FAIL");
                onShareCallback(event);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ShareCallbackEvent event = new ShareCallbackEvent();
                event.setResult("FAIL");
                onShareCallback(event);
            }
        });
        oks.show(mContext);
    }

    /**
     * Back and close buttons use the same leave rules as onBackPressed but skip the video and
     * history steps; share buttons log an event and open the grid with the changed values; the
     * WeChat rows share the h5 values.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_bar_back:
            case R.id.app_bar_back_video:
                if (numActivities == 1) {
                    //返回首页
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("id", 1);
                    startActivity(intent);
                    finish();
                } else {
                    if (needBackToHome) {
                        Intent intent = new Intent(this, MainActivity.class);
                        intent.putExtra("id", 1);
                        startActivity(intent);
                        finish();
                    } else if (!flag.equals("EMPTY")) {
                        finish();
                    } else {
                        //返回首页
                        Intent intent = new Intent(this, MainActivity.class);
                        intent.putExtra("id", 1);
                        startActivity(intent);
                        finish();
                    }
                }
                break;
            case R.id.app_bar_share:
            case R.id.app_bar_share_video:
                if (isAllShare) {
                    StatisticsManager.addEvent(mContext, "appShare");
                } else {
                    StatisticsManager.addEvent(mContext, "eventShare");
                }
                initDialog(false, false);
                break;
            case R.id.tv_cancel:
                // shareDialog is the most recently created sheet; cancel only exists inside a
                // sheet, so it is set by then.
                shareDialog.dismiss();
                break;
            case R.id.ll_friends_share:
                // Sets channel before sharing so onShareCallback reports which platform the result
                // belongs to.
                channel = "Wechat";
                showNewShare(true, Wechat.NAME, true);
                shareDialog.dismiss();
                break;
            case R.id.ll_timeline_share:
                channel = "Timeline";
                showNewShare(true, WechatMoments.NAME, true);
                shareDialog.dismiss();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering and clearing the handler stop late events, downloads or bridge posts from
        // touching the WebView after destroy; removing its views before destroy detaches anything
        // added to it.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
        wv_H5.removeAllViews();
        wv_H5.destroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareCallback(ShareCallbackEvent event) {
        String result = event.getResult();
        String parameter = "{\"channel\":\"" + channel + "\",\"result\":\"" + result + "\"}";
        handler.post(new Runnable() {
            @Override
            public void run() {
                wv_H5.loadUrl("javascript:_client_onShareCallback('" + parameter + "')");
            }
        });
    }

    /**
     * 选择完图片以后的返回结果
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results carrying picked items are handled; a cancelled picker returns another code
        // and is ignored without a toast.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_GALLERY) {
                //相册
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // The picker was limited to one image, so only the first item is read.
                ImageItem imageItem = images.get(0);
                String path = imageItem.path;
                // Luban compresses the picked file off the main thread with a threshold of 100
                // passed to ignoreBy; on success the file is decoded, turned into base64 and
                // passed to the page as a JPEG data URI, and the bitmap is released after the call
                // is made.
                Luban.with(this)
                        .load(new File(path))
                        .ignoreBy(100)
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                Bitmap bitmap = ImageUtils.getBitmap(file.getPath());
                                String s = MyBase64Util.bitmapToBase64(bitmap);
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The page's gallery callback gets the whole image as one
                                        // single-quoted string argument.
                                        wv_H5.loadUrl("javascript:_client_onSelectImgFromGalleryCallback('" + "data:image/jpeg;base64," + s + "')");
                                        MyBase64Util.gcBitmap(bitmap);
                                    }
                                });
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On compression failure only the stack trace is printed; the page
                                // gets no callback.
                                e.printStackTrace();
                            }
                        }).launch();
            } else if (data != null && requestCode == REQUEST_CODE_CAMERA) {
                //相机
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                ImageItem imageItem = images.get(0);
                String path = imageItem.path;
                // The camera result goes through the same compression and encoding as the gallery
                // path but reaches the page's camera callback.
                Luban.with(this)
                        .load(new File(path))
                        .ignoreBy(100)
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                Bitmap bitmap = ImageUtils.getBitmap(file.getPath());
                                String s = MyBase64Util.bitmapToBase64(bitmap);
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        wv_H5.loadUrl("javascript:_client_onSelectImgFromCameraCallback('" + "data:image/jpeg;base64," + s + "')");
                                        MyBase64Util.gcBitmap(bitmap);
                                    }
                                });
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                            }
                        }).launch();
            } else {
                // Reached when data is missing or the request code matches neither picker.
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onShareItemClick(String type, boolean isH5) {
        channel = type;
        switch (type) {
            case "Wechat":
                showNewShare(true, Wechat.NAME, isH5);
                shareDialog.dismiss();
                break;
            case "Timeline":
                showNewShare(true, WechatMoments.NAME, isH5);
                shareDialog.dismiss();
                break;
            case "SinaWeibo":
                showNewShare(true, SinaWeibo.NAME, isH5);
                shareDialog.dismiss();
                break;
            case "QQFriend":
                showNewShare(true, QQ.NAME, isH5);
                shareDialog.dismiss();
                break;
            case "QZone":
                showNewShare(true, QZone.NAME, isH5);
                shareDialog.dismiss();
                break;
            case "CopyLink":
                ClipboardManager system = (ClipboardManager) mContext.getSystemService(CLIPBOARD_SERVICE);
                system.setText(url);
                ToastUtils.showShort(mContext, "已复制到剪切板");
                shareDialog.dismiss();
                break;
        }
    }
}
