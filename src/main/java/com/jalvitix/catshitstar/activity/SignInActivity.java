/*
 * Drives the daily sign-in screen: a RecyclerView over mList, which mixes one SignInInfoBean
 * header, SignUserBean records and the marker strings "EMPTY" and "FOOTER", with each row's view
 * type picked from the element's class and value. Loading starts in initNetData. Results come back
 * through the ISignView callbacks: loadSignInfoBean resets paging and requests page 1,
 * loadListData appends each page and requests today's status, and getTodaySignInStatus relabels
 * the button. Once signed in, the button fetches share info, which opens a dialog. Picking a
 * platform there renders an offscreen layout to a JPEG that OnekeyShare posts, and completion is
 * reported through mPresenter.addScore. page, isLoading and isOver together gate the scroll-driven
 * paging.
 */
package com.jalvitix.catshitstar.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.SuperKotlin.pictureviewer.ImagePagerActivity;
import com.SuperKotlin.pictureviewer.PictureConfig;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.bean.SignInInfoBean;
import com.jalvitix.catshitstar.bean.SignShareBean;
import com.jalvitix.catshitstar.bean.SignUserBean;
import com.jalvitix.catshitstar.customview.ProgressView;
import com.jalvitix.catshitstar.presenter.SignPresenterImpl;
import com.jalvitix.catshitstar.utils.BarUtils;
import com.jalvitix.catshitstar.utils.FlymeStatusbarColorUtils;
import com.jalvitix.catshitstar.utils.GlideApp;
import com.jalvitix.catshitstar.utils.GlideUtils;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.SizeUtils;
import com.jalvitix.catshitstar.utils.TimeUtil;
import com.jalvitix.catshitstar.utils.ToastUtils;
import com.jalvitix.catshitstar.utils.ZXingUtils;
import com.jalvitix.catshitstar.view.ISignView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
 * 签到界面
 * 1. 签到按钮: 未签到时去发布签到, 已签到时分享得猫币
 * 2. 下面显示进度条和总的猫币
 * 3. 下面是签到记录列表
 * */
public class SignInActivity extends BaseActivity implements ISignView {


    /**
     * Holds the activity itself, which is why MyViewHolder2 can cast it to Activity to read the
     * device width.
     */
    private Context mContext = this;
    /**
     * Parent for the layout that createPic inflates and renders into the shared image; each
     * createPic call adds one more child.
     */
    private FrameLayout fl_share_container;
    private ImageView iv_state_bar, iv_bac_toolbar, iv_back, iv_shadow;
    private TextView tv_title, tv_sign_in;
    private RecyclerView rv_sign_in;
    /**
     * Backing list for the adapter; once loadSignInfoBean has run, index 0 is the header, which
     * shareSuccess casts without checking.
     */
    private List<Object> mList = new ArrayList<>();
    /**
     * View type constants returned by getItemViewType and switched on in onCreateViewHolder.
     */
    public static final int TYPE_HEAD = 0;
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_FOOTER = 2;
    public static final int TYPE_EMPTY = 3;
    /**
     * Request code for PublishActivity; a refresh happens only when it is paired with
     * PublishActivity.RESULT_CODE_REFRESH.
     */
    public static final int REQUEST_CODE_REFRESH = 100;
    // 标题栏完全显示所需的滑动距离
    private int maxDis = 270;
    private RecyclerView.Adapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private SignPresenterImpl mPresenter;
    /**
     * Set only by getTodaySignInStatus; decides whether the sign-in button publishes or shares.
     */
    private boolean hasSigned;
    /**
     * page is the 1-based page last requested; pageSize is both the request size and the threshold
     * that marks a short, final page.
     */
    private int page = 1, pageSize = 20;
    private int lvip, itemCount;
    /**
     * isLoading blocks new page requests while one is pending; isOver stops paging for good once a
     * short or empty later page arrives.
     */
    private boolean isLoading, isOver;
    /**
     * Share dialog created by getSignInShareInfo and dismissed by savePic2Local after the image is
     * written.
     */
    private AlertDialog dialog;
    /**
     * Last share info received; createPic reads its URL, content, picture path and avatar from
     * here.
     */
    private SignShareBean mSignShareBean;
    /**
     * ShareSDK platform name chosen by the last click in the share dialog; savePic2Local hands it
     * to OnekeyShare.
     */
    private String platform;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_sign_in);
        // The status bar becomes transparent with light icons because the list starts at the top;
        // the scroll listener switches the icons later.
        BarUtils.setTransparent(this);
        FlymeStatusbarColorUtils.setStatusBarDarkIcon(this, false);
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initView() {
        iv_back = findViewById(R.id.iv_back);
        iv_shadow = findViewById(R.id.iv_shadow);
        tv_title = findViewById(R.id.tv_title);
        rv_sign_in = findViewById(R.id.rv_sign_in);
        iv_bac_toolbar = findViewById(R.id.iv_bac_toolbar);
        iv_state_bar = findViewById(R.id.iv_state_bar);
        tv_sign_in = findViewById(R.id.tv_sign_in);
        fl_share_container = findViewById(R.id.fl_share_container);

        // 设置状态栏的高度
        MyUtils.setStateBarHeight(mContext, iv_state_bar, true);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_sign_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!hasSigned) { // 打开发布界面签到, 签到成功之后刷新信息
                    // publish_type 1 opens the publish screen in sign-in mode; the result comes
                    // back through onActivityResult with REQUEST_CODE_REFRESH.
                    Intent intent = new Intent(mContext, PublishActivity.class);
                    intent.putExtra("publish_type", 1);
                    startActivityForResult(intent, REQUEST_CODE_REFRESH);

                } else { // 获取分享信息, 分享成功的时候进行猫币的刷新
                    mPresenter.getSignInShareInfo();
                }
            }
        });

        // 滑动时渐变标题栏, 接近底部时加载更多
        rv_sign_in.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Running sum of every dy since the listener was attached, so it tracks the net scroll
            // offset; reloading the list does not reset it.
            private int totalDy = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                totalDy += dy;
                // Toolbar opacity grows linearly with the scroll offset: after 135 px the alpha is
                // 135 / 270 = 0.5, and from 270 px on the bar is fully shown.
                tv_title.setAlpha(totalDy / (float) maxDis);
                iv_bac_toolbar.setAlpha(totalDy / (float) maxDis);
                iv_back.setAlpha(totalDy / (float) maxDis);
                iv_shadow.setAlpha(totalDy / (float) maxDis);
                // When the header at position 0 is fully visible again, the toolbar pieces are
                // forced back to alpha 0 whatever totalDy holds. On M and above the status bar
                // icons turn light; below M the placeholder behind the status bar goes
                // transparent.
                if (mLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        FlymeStatusbarColorUtils.setStatusBarDarkIcon(SignInActivity.this, false);
                    } else {
                        iv_state_bar.setBackgroundColor(Color.TRANSPARENT);
                    }
                    tv_title.setAlpha(0);
                    iv_bac_toolbar.setAlpha(0);
                    iv_back.setAlpha(0);
                    iv_shadow.setAlpha(0);
                } else if (mLayoutManager.findFirstCompletelyVisibleItemPosition() == 1) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        FlymeStatusbarColorUtils.setStatusBarDarkIcon(SignInActivity.this, true);
                    } else {
                        iv_state_bar.setBackgroundColor(Color.BLACK);
                    }
                }
                /*加载更多的时代码*/
                lvip = mLayoutManager.findLastVisibleItemPosition();/*最后一个可见的item*/
                itemCount = mLayoutManager.getItemCount();
                // Example: with 21 rows and the last visible index at 15, 21 - 15 = 6 meets the
                // threshold, so the next page is requested.
                if ((itemCount - lvip) <= 6 && !isLoading && !isOver) {/*提前6个item加载更多*/
                    // page is bumped before the request so loadListData sees the new number.
                    // isLoading stops later scroll events from asking again until loadListData
                    // clears it.
                    page++;
                    isLoading = true;
                    mPresenter.getSignInRecordInfoList(page, pageSize);
                }
            }
        });

        // 初始化Adapter
        mAdapter = new RecyclerView.Adapter() {
            @Override
            public int getItemViewType(int position) {
                // Types come from the element itself: the header bean, a record bean, or one of
                // the two marker strings. Any other object falls back to TYPE_HEAD.
                Object o = mList.get(position);
                if (o instanceof SignInInfoBean) {
                    return TYPE_HEAD;
                } else if (o instanceof SignUserBean) {
                    return TYPE_ITEM;
                } else if (o instanceof String && o.equals("FOOTER")) {
                    return TYPE_FOOTER;
                } else if (o instanceof String && o.equals("EMPTY")) {
                    return TYPE_EMPTY;
                } else {
                    return TYPE_HEAD;
                }
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
                // Every value getItemViewType can return has a case here, so the trailing null is
                // never reached for its types.
                View inflate = null;
                switch (i) {
                    case TYPE_HEAD:
                        inflate = LayoutInflater.from(mContext).inflate(R.layout.item_sign_head, viewGroup, false);
                        return new MyViewHolder1(inflate);
                    case TYPE_ITEM:
                        inflate = LayoutInflater.from(mContext).inflate(R.layout.item_sign_user, viewGroup, false);
                        return new MyViewHolder2(inflate);
                    case TYPE_FOOTER:
                        inflate = LayoutInflater.from(mContext).inflate(R.layout.item_sign_footer, viewGroup, false);
                        return new MyViewHolder3(inflate);
                    case TYPE_EMPTY:
                        inflate = LayoutInflater.from(mContext).inflate(R.layout.item_comment_empty, viewGroup, false);
                        return new MyViewHolder4(inflate);
                }
                return null;
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
                // Only header and record rows bind data; footer and empty rows have fixed content
                // set when they are created.
                if (viewHolder instanceof MyViewHolder1) {
                    ((MyViewHolder1) viewHolder).setData((SignInInfoBean) mList.get(i));
                } else if (viewHolder instanceof MyViewHolder2) {
                    ((MyViewHolder2) viewHolder).setData((SignUserBean) mList.get(i), i);
                }
            }

            @Override
            public int getItemCount() {
                return mList.size();
            }
        };

        // Vertical, non-reversed layout; the scroll listener also reads positions from this
        // manager.
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rv_sign_in.setLayoutManager(mLayoutManager);
        rv_sign_in.setAdapter(mAdapter);

    }

    @Override
    public void initNetData() {
        // isLoading is raised before the first request, so scrolling during the initial load
        // cannot trigger page 2 until loadListData clears it. The presenter is created here, and
        // the click and scroll handlers from initView use it.
        isLoading = true;
        mPresenter = new SignPresenterImpl(mContext, this);
        mPresenter.getSignInResponseInfo();
    }

    @Override
    public void loadSignInfoBean(SignInInfoBean signInfoBean) {
        // Replaces the whole list with the new header and restarts paging at page 1, so any
        // records loaded before a refresh are dropped.
        page = 1;
        isOver = false;
        // Clearing before adding keeps the header at index 0, which shareSuccess and the header
        // row rely on.
        mList.clear();
        mList.add(signInfoBean);
        mAdapter.notifyDataSetChanged();
        mPresenter.getSignInRecordInfoList(page, pageSize);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful publish, the header and list are fetched again and share info is
        // requested, the same request the button makes once the user has signed in.
        if (requestCode == REQUEST_CODE_REFRESH && resultCode == PublishActivity.RESULT_CODE_REFRESH) {
            ToastUtils.showShort(mContext, "签到成功");
            mPresenter.getSignInResponseInfo();
            mPresenter.getSignInShareInfo();
        }
    }

    @Override
    public void shareSuccess(int score) {
        // Only a positive score changes data. The header bean is edited in place, and only
        // position 0 is redrawn. Example: integral 120 plus score 5 shows 125 and the "signed
        // today" label.
        if (score > 0) {
            ToastUtils.showShort(mContext, "分享成功，+" + score + "猫币");
            SignInInfoBean signInInfoBean = (SignInInfoBean) mList.get(0);
            SignInInfoBean.UserBean user = signInInfoBean.getUser();
            user.setIntegral(user.getIntegral() + score);
            signInInfoBean.setSignInStatus(true);
            signInInfoBean.setUser(user);
            mAdapter.notifyItemChanged(0);
        } else {
            ToastUtils.showShort(mContext, "分享成功");
        }
    }

    @Override
    public void signInSuccess(String msg) {
    }

    @Override
    public void getTodaySignInStatus(boolean hasSigned) {
        // Stores the flag read by the button's click handler. Signed users see the share label,
        // everyone else the sign-in label.
        this.hasSigned = hasSigned;
        if (hasSigned) {
            tv_sign_in.setText("分享+5");
        } else {
            tv_sign_in.setText("签到");
        }
    }

    @Override
    public void loadListData(List<SignUserBean> list) {
        // A full page keeps paging open. Example: 20 records with pageSize 20 append only rows,
        // while 7 records set isOver and add "FOOTER" after them.
        if (list != null && list.size() > 0) {
            mList.addAll(list);
            if (list.size() < pageSize) {
                isOver = true;
                mList.add("FOOTER");
            }
        } else {
            // An empty first page shows the empty notice plus the footer. An empty later page ends
            // paging and adds the footer.
            if (page == 1) {
                mList.add("EMPTY");
                mList.add("FOOTER");
            } else {
                isOver = true;
                mList.add("FOOTER");
            }
        }
        // Every page load also refreshes today's status, so the button label follows the latest
        // server state.
        mPresenter.getTodaySignInStatus();
        mAdapter.notifyDataSetChanged();
        // Cleared last, after the adapter has been told, so the next scroll event can request
        // another page.
        isLoading = false;
    }

    @Override
    public void getSignInShareInfo(SignShareBean signShareBean) {
        // Saved for createPic, which runs later from the dialog's click handlers. Each call builds
        // and shows a new dialog and replaces the dialog field.
        this.mSignShareBean = signShareBean;

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_sign_share, null, false);
        builder.setView(view);
        dialog = builder.create();
        dialog.show();

        // 找到控件, 生成, 然后分享
        ShapedImageView ivUserAvatar = view.findViewById(R.id.iv_user_avatar);
        ShapedImageView ivUserAvatarS = view.findViewById(R.id.iv_user_avatar_s);
        TextView tvUserName = view.findViewById(R.id.tv_user_name);
        TextView tvUserNameS = view.findViewById(R.id.tv_user_name_s);
        TextView tvRoleContent = view.findViewById(R.id.tv_role_content);
        TextView tvMoreShare = view.findViewById(R.id.tv_more_share);
        TextView tvShare2timeline = view.findViewById(R.id.tv_share2timeline);
        ImageView ivShare2wechat = view.findViewById(R.id.iv_share2wechat);
        ImageView ivShare2qq = view.findViewById(R.id.iv_share2qq);
        ImageView ivShare2qzone = view.findViewById(R.id.iv_share2qzone);
        ImageView ivShare2weibo = view.findViewById(R.id.iv_share2weibo);
        LinearLayout ll_more_share = view.findViewById(R.id.ll_more_share);
        LinearLayout llFinalLayout = view.findViewById(R.id.ll_final_layout);

        tvRoleContent.setText(signShareBean.getContent());

        // Without a coupon, the large avatar and name are shown and ll_final_layout is hidden.
        // With a coupon, the small avatar and name inside ll_final_layout are used instead.
        if (signShareBean.getCoupon() == null) {
            llFinalLayout.setVisibility(View.GONE);
            ivUserAvatar.setVisibility(View.VISIBLE);
            tvUserName.setVisibility(View.VISIBLE);
            GlideUtils.loadAvatarWithHolder(mContext, signShareBean.getRoleAvatarPicPath(), ivUserAvatar);
            tvUserName.setText(signShareBean.getRoleNickname());

        } else {
            llFinalLayout.setVisibility(View.VISIBLE);
            ivUserAvatar.setVisibility(View.GONE);
            tvUserName.setVisibility(View.GONE);
            GlideUtils.loadAvatarWithHolder(mContext, signShareBean.getRoleAvatarPicPath(), ivUserAvatarS);
            tvUserNameS.setText(signShareBean.getRoleNickname());
        }

        // 展开更多分享方式
        tvMoreShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only reveals the extra platform icons; nothing is shared until one of them is
                // tapped.
                ll_more_share.setVisibility(View.VISIBLE);
            }
        });

        // 点击分享到朋友圈
        tvShare2timeline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each platform click records its name first and then builds the image; the share
                // itself starts only after both images have loaded.
                platform = WechatMoments.NAME;
                createPic();
            }
        });
        // 点击分享到微信好友
        ivShare2wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                platform = Wechat.NAME;
                createPic();
            }
        });

        ivShare2qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                platform = QQ.NAME;
                createPic();
            }
        });
        ivShare2qzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                platform = QZone.NAME;
                createPic();

            }
        });
        ivShare2weibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                platform = SinaWeibo.NAME;
                createPic();

            }
        });

    }

    /**
     * Share layout inflated by the latest createPic call; the delayed save reads it from here.
     */
    private View view;

    /**
     * Inflates the share layout into fl_share_container so it gets laid out with real width and
     * height. It then fills in the QR code and text and chains two Glide loads: first the picture,
     * then the avatar. Only after the avatar is ready does it wait 500 ms and call savePic2Local;
     * if either load fails, nothing is saved or shared.
     */
    private void createPic() {
        ToastUtils.showShort(mContext, "生成图片中...");
        // 先加载view, 再生成二维码, 图片都加载完成后把view生成图片
        view = LayoutInflater.from(mContext).inflate(R.layout.pic_share_layout, fl_share_container, false);
        fl_share_container.addView(view);
        ImageView ivPicHead = view.findViewById(R.id.iv_pic_head);
        ImageView ivQrCode = view.findViewById(R.id.iv_qr_code);
        TextView tvContent = view.findViewById(R.id.tv_content);
        ShapedImageView siv_user_avatar = view.findViewById(R.id.siv_user_avatar);
        TextView tvUserName = view.findViewById(R.id.tv_user_name);

        // 生成二维码
        Bitmap bitmap = ZXingUtils.createQRImage(mSignShareBean.getUrl(), SizeUtils.dip2px(mContext, 54), SizeUtils.dip2px(mContext, 54));
        GlideApp.with(mContext).load(bitmap).into(ivQrCode);

        tvContent.setText(mSignShareBean.getContent());
        tvUserName.setText(mSignShareBean.getRoleNickname());

        GlideApp.with(mContext).load(mSignShareBean.getPicPath()).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false lets Glide apply its own error handling to the target; the chain
                // stops here, so no image is produced.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // The avatar load starts only inside the picture's success callback, so both
                // images are present before the view is captured.
                GlideApp.with(mContext).load(mSignShareBean.getRoleAvatarPicPath()).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false below means Glide sets the drawable on the target after
                        // this callback returns. Posting the capture ensures the avatar is already
                        // in the view when it is drawn.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                savePic2Local(view);
                            }
                        }, 500);
                        return false;
                    }
                }).into(siv_user_avatar);
                return false;
            }


        }).into(ivPicHead);
    }

    /**
     * Created during construction on the main thread, so runnables posted to it run on the UI
     * thread, where drawing views is allowed.
     */
    private Handler mHandler = new Handler();

    /**
     * Draws the share view into a bitmap of its current size and writes it as a quality-90 JPEG to
     * a fixed file in the public Downloads folder. It then closes the dialog and opens OnekeyShare
     * for the chosen platform. A null view only shows a failure toast.
     */
    private void savePic2Local(View view) {
        if (view == null) {
            ToastUtils.showShort(mContext, "妈耶, 图片生成失败了");
            return;
        }
        // Bitmap.createBitmap throws when width or height is 0, so the view must already be laid
        // out, which attaching it to fl_share_container before the delay provides.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(-view.getScrollX(), -view.getScrollY());// 按滚动偏移平移画布, 只绘制当前可见区域
        view.draw(canvas);

        // The same fixed file name is reused each time, so every share overwrites the previous
        // image.
        String imgPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/" + "SIGN_IN" + ".jpg";

        File file = new File(imgPath);
        if (file.exists()) {
            file.delete(); // delete rubbish file
        }
        try {
            FileOutputStream fos = new FileOutputStream(file);
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)) {
                fos.flush();
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The dialog closes whether or not the file was written, and sharing proceeds with the
        // path either way.
        dialog.dismiss();


        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setImagePath(imgPath);
        oks.setComment(getString(R.string.app_slogan));
        oks.setSite(getString(R.string.app_name));
        // Naming one platform makes OnekeyShare share straight to it instead of showing its
        // platform grid.
        oks.setPlatform(platform);
        oks.setCallback(new PlatformActionListener() {
            // Only a completed share reports to the presenter; errors and cancellations just show
            // a toast.
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // 分享成功之后, 告诉后台就行
                mPresenter.addScore();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtils.showShort(mContext, "网络异常，请检查您的网络设置");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtils.showShort(mContext, "分享取消");
            }
        });
        oks.show(mContext);

    }


    @Override
    public void praiseSign(String msg) {

    }

    @Override
    public void cancelPraiseSign(String msg) {

    }

    private class MyViewHolder1 extends RecyclerView.ViewHolder {

        private ProgressView pv_sign_coup;
        private TextView tv_score, tv_my_score;
        private ShapedImageView iv_user_avatar;

        public MyViewHolder1(@NonNull View itemView) {
            super(itemView);
            pv_sign_coup = itemView.findViewById(R.id.pv_sign_coup);
            tv_score = itemView.findViewById(R.id.tv_score);
            tv_my_score = itemView.findViewById(R.id.tv_my_score);
            iv_user_avatar = itemView.findViewById(R.id.iv_user_avatar);
        }

        public void setData(SignInInfoBean signInInfoBean) {
            int signInDays = signInInfoBean.getSignInDays();
            int integral = signInInfoBean.getUser().getIntegral();
            String avatarPicPath = signInInfoBean.getUser().getAvatarPicPath();
            SignInInfoBean.AwardMapBean awardMap = signInInfoBean.getAwardMap();
            boolean signInStatus = signInInfoBean.isSignInStatus();
            // The label notes today's sign-in when the status flag is true; shareSuccess also sets
            // that flag.
            if (signInStatus) tv_my_score.setText("我的猫币 (今日已签)");
            else tv_my_score.setText("我的猫币");

            // Seven labels: "0" for the starting point, then "+" and each day's award from get_$1
            // to get_$6. Example: if get_$1() returns 5, the second label reads "+5".
            String[] desc_s = {"0", "+" + awardMap.get_$1(), "+" + awardMap.get_$2(), "+" + awardMap.get_$3(), "+" + awardMap.get_$4(), "+" + awardMap.get_$5(), "+" + awardMap.get_$6()};
            GlideUtils.loadAvatarWithHolder(mContext, avatarPicPath, iv_user_avatar);
            tv_score.setText(integral + "");
            pv_sign_coup.setDays(signInDays, desc_s);
        }
    }

    private class MyViewHolder2 extends RecyclerView.ViewHolder {

        private ShapedImageView siv_user_avatar;
        private ImageView iv_like_icon;
        private TextView tv_user_name, tv_apply_time, tv_praise_count, tv_comment_content;
        private RelativeLayout rl_pic_container;
        private ShapedImageView iv_left, iv_mid, iv_right;

        public MyViewHolder2(@NonNull View itemView) {
            super(itemView);
            siv_user_avatar = itemView.findViewById(R.id.siv_user_avatar);
            iv_like_icon = itemView.findViewById(R.id.iv_like_icon);
            iv_left = itemView.findViewById(R.id.iv_left);
            iv_mid = itemView.findViewById(R.id.iv_mid);
            iv_right = itemView.findViewById(R.id.iv_right);
            tv_user_name = itemView.findViewById(R.id.tv_user_name);
            tv_apply_time = itemView.findViewById(R.id.tv_apply_time);
            tv_praise_count = itemView.findViewById(R.id.tv_praise_count);
            tv_comment_content = itemView.findViewById(R.id.tv_comment_content);
            rl_pic_container = itemView.findViewById(R.id.rl_pic_container);
            // Three square thumbnails share the screen width minus 60 dp. Example: 1080 px width
            // at density 3 gives (1080 - 180) / 3 = 300 px per side.
            int itemHeight = (MyUtils.getDeviceWidth((Activity) mContext) - SizeUtils.dip2px(mContext, 60)) / 3;
            MyUtils.setViewSize(rl_pic_container, ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
            MyUtils.setViewSize(iv_left, itemHeight, itemHeight);
            MyUtils.setViewSize(iv_mid, itemHeight, itemHeight);
            MyUtils.setViewSize(iv_right, itemHeight, itemHeight);
        }

        public void setData(SignUserBean signUserBean, int position) {
            long currentTime = System.currentTimeMillis();

            String userAvatarPicPath = signUserBean.getUserAvatarPicPath();
            String userName = signUserBean.getUserName();
            String content = signUserBean.getContent();
            String recordId = signUserBean.getRecordId();
            long signInTime = signUserBean.getSignInTime();
            int praiseCount = signUserBean.getPraiseCount();
            boolean isLiked = signUserBean.isPraised();
            List<String> picPathList = signUserBean.getPicPathList();
            // The like state picks both the heart icon and the count color, so a rebind after a
            // toggle updates both.
            if (isLiked) {// 如果被点赞了, 就是高亮的红心
                iv_like_icon.setImageResource(R.drawable.ic_like_highlight);
                tv_praise_count.setTextColor(Color.parseColor("#D83E49"));
            } else { // 如果没有被点赞, 就是灰色的心
                iv_like_icon.setImageResource(R.drawable.ic_like_normal);
                tv_praise_count.setTextColor(Color.parseColor("#B2B2B2"));
            }
            if (picPathList != null) {
                if (picPathList.size() > 0) {
                    rl_pic_container.setVisibility(View.VISIBLE);
                    // 最多显示三张图片
                    for (int i = 0; i < picPathList.size(); i++) {
                        String picPath = picPathList.get(i);
                        if (i == 0) {
                            iv_mid.setVisibility(View.GONE);
                            iv_right.setVisibility(View.GONE);
                            GlideUtils.loadImgWithHolder(mContext, picPath, iv_left);
                            iv_left.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The viewer gets the full picture list and opens it at the
                                    // tapped index.
                                    openBigPicViewer((ArrayList<String>) picPathList, 0);
                                }
                            });
                        } else if (i == 1) {
                            iv_mid.setVisibility(View.VISIBLE);
                            iv_right.setVisibility(View.GONE);
                            GlideUtils.loadImgWithHolder(mContext, picPath, iv_mid);
                            iv_mid.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openBigPicViewer((ArrayList<String>) picPathList, 1);

                                }
                            });
                        } else {
                            iv_mid.setVisibility(View.VISIBLE);
                            iv_right.setVisibility(View.VISIBLE);
                            GlideUtils.loadImgWithHolder(mContext, picPath, iv_right);
                            iv_right.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openBigPicViewer((ArrayList<String>) picPathList, 2);

                                }
                            });
                            break;
                        }
                    }
                } else { // 列表不为空但长度为 0, 隐藏图片容器
                    rl_pic_container.setVisibility(View.GONE);
                }
            } else {
                rl_pic_container.setVisibility(View.GONE);
            }
            GlideUtils.loadAvatarWithHolder(mContext, userAvatarPicPath, siv_user_avatar);
            tv_user_name.setText(userName);
            // TimeUtil receives the elapsed milliseconds between now and the sign-in time.
            tv_apply_time.setText(TimeUtil.timeFromNow(currentTime - signInTime));
            if (!TextUtils.isEmpty(content)) {
                tv_comment_content.setVisibility(View.VISIBLE);
                tv_comment_content.setText(content);
            } else {
                tv_comment_content.setVisibility(View.GONE);
            }
            tv_praise_count.setText("" + praiseCount);
            // 点赞业务, 如果是已经点赞, 就取消, 如果是未点赞, 就点赞

            iv_like_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) { // 找到这条记录, 然后改变它的点赞数以及点赞状态
                    // Reads the bean at the position captured at bind time and moves its count one
                    // step in the direction given by isLiked. It tells the presenter with
                    // recordId, then rebinds the row so the icon, color and captured isLiked all
                    // reflect the new state.
                    SignUserBean signUserBean1 = (SignUserBean) mList.get(position);
                    int praiseCount1 = signUserBean1.getPraiseCount();
                    if (!isLiked) { // 未点赞就点赞, 否则取消点赞
                        praiseCount1++;
                        mPresenter.praiseSign(recordId);
                        signUserBean1.setPraised(true);
                    } else {
                        praiseCount1--;
                        mPresenter.cancelPraiseSign(recordId);
                        signUserBean1.setPraised(false);
                    }
                    signUserBean1.setPraiseCount(praiseCount1);
                    mList.set(position, signUserBean1);
                    mAdapter.notifyItemChanged(position);
                }
            });
        }

        public void openBigPicViewer(ArrayList<String> url, int position) {
            // The viewer shows an index counter and offers downloads into the "Cat233" path.
            PictureConfig config = new PictureConfig.Builder().setListData(url).setPosition(position).setDownloadPath("Cat233").setIsShowNumber(true).needDownload(true).build();
            ImagePagerActivity.startActivity(mContext, config);
        }
    }

    private class MyViewHolder3 extends RecyclerView.ViewHolder {

        public MyViewHolder3(@NonNull View itemView) {
            super(itemView);
        }
    }

    private class MyViewHolder4 extends RecyclerView.ViewHolder {

        private TextView tv_notice_msg;

        public MyViewHolder4(@NonNull View itemView) {
            super(itemView);
            tv_notice_msg = itemView.findViewById(R.id.tv_notice_msg);
            tv_notice_msg.setText(R.string.tv_sign_empty);
        }
    }
}
