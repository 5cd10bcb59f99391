/*
 * Plays one video and shows two swipeable pages under it: a grid with the video's description,
 * related goods and related videos, and a paged comment list with a reply box. Loading runs as a
 * chain in which each presenter callback requests the next step: detail, then goods, then related
 * videos, then the first comment page. Only the first comment page installs the ViewPager adapter
 * over both pages. Both pages are RecyclerViews whose adapters read lists of mixed Object types,
 * with marker strings standing for headers and the empty state. Sharing first registers a share
 * record on the server and builds the link from it; a successful share then fetches a reward that
 * is shown in a dialog.
 */
package com.jalvitix.catshitstar.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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

import com.blankj.utilcode.util.KeyboardUtils;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.bean.VideoCommentListBean;
import com.jalvitix.catshitstar.bean.VideoContentBean;
import com.jalvitix.catshitstar.bean.VideoDetaiBean;
import com.jalvitix.catshitstar.bean.VideoGoodsListBean;
import com.jalvitix.catshitstar.bean.VideoListBean;
import com.jalvitix.catshitstar.bean.event.ShareCallbackEvent;
import com.jalvitix.catshitstar.customview.SampleCoverVideo;
import com.jalvitix.catshitstar.presenter.VideoDetailPresenterImpl;
import com.jalvitix.catshitstar.utils.GlideUtils;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;
import com.jalvitix.catshitstar.utils.SizeUtils;
import com.jalvitix.catshitstar.utils.TimeUtil;
import com.jalvitix.catshitstar.utils.ToastUtils;
import com.jalvitix.catshitstar.view.IVideoDetailView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * Acts as the presenter's view. The presenter calls loadVideoDetail, loadVideoGoods,
 * loadVideoList, loadVideoComments and commentSuccess, and each load callback appends to the lists
 * held here.
 */
public class VideoDetailActivity extends BaseActivity implements IVideoDetailView {
    private Context mContext = this;

    /**
     * View-type codes for two separate adapters. The content grid uses TYPE_VIDEO_CONTENT and the
     * goods and video header and item codes, while the comment list uses only TYPE_VIDEO_COMMENT
     * and TYPE_VIDEO_COMMENT_EMPTY. Equal values across the two groups (0 and 1) therefore never
     * meet in one adapter.
     */
    public static final int TYPE_VIDEO_CONTENT = 0;//视频内容
    public static final int TYPE_VIDEO_COMMENT = 0;//视频评论
    public static final int TYPE_VIDEO_COMMENT_EMPTY = 1;//空评论
    public static final int TYPE_GOODS_HEADER = 1;//商品title
    public static final int TYPE_GOODS_ITEM = 2;//商品
    public static final int TYPE_VIDEO_HEADER = 3;//视频title
    public static final int TYPE_VIDEO_ITEM = 4;//视频

    private ImageView iv_back;
    private ImageView iv_switch_bar;
    private ViewPager vp_video_detail;
    private SampleCoverVideo vv_item_video;
    private TextView tv_video_content;
    private TextView tv_video_comment;
    private TextView tv_replay_comment;
    private EditText et_reply_comment;
    private ImageView app_bar_share;

    private VideoDetailPresenterImpl mPresenter;
    private String mVideoId;

    /**
     * Pages of the ViewPager in order: index 0 is the content grid added by loadVideoList, and
     * index 1 is the comment list added with the first comment page. The tab clicks rely on these
     * indices.
     */
    private List<RecyclerView> mRecyclerViewList = new ArrayList<>();
    /**
     * Holds, in order, one VideoContentBean, then optionally the "GOODS_HEADER" marker plus goods,
     * then the "VIDEO_HEADER" marker plus related videos. The content adapter picks each row's
     * view type from the entry's runtime type.
     */
    private List<Object> mContentList = new ArrayList<>();
    private RecyclerView mContentRecyclerView;
    /**
     * Holds the comments, or the single "EMPTY" marker when the first page comes back empty.
     * commentSuccess removes the marker before inserting a new comment.
     */
    private List<Object> mCommentList = new ArrayList<>();
    private RecyclerView mCommentRecyclerView;
    /**
     * Alternates across related videos so each card knows which grid column it sits in. Because it
     * is a field, the flip continues from wherever the last assignment left it.
     */
    private boolean isLeft = true;
    /**
     * Comment paging state. page is 1-based and advanced by the scroll listener, a page shorter
     * than pageSize sets isOver, and isLoadding blocks a second request while one is in flight.
     */
    private int page = 1;
    private int pageSize = 50;
    private boolean isLoadding;
    private boolean isOver;
    /**
     * Seeded from the detail response and raised by one for each successful comment; it feeds the
     * comment tab label.
     */
    private int mCommentNum = 0;

    //分享
    private String shareTitle;
    /**
     * Stays null until the share-record request answers, so showShare and the copy-link action
     * refuse to act while it is empty.
     */
    private String SHARE_URL;
    private String shareImgUrl;
    private AlertDialog shareDialog;
    /**
     * Server id of the share record created when the share sheet opens. It is embedded in the
     * share link and also sent when claiming the share reward.
     */
    private String shareArticleRecordId;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_video_detail);
    }

    @Override
    public void getIntentData() {
        mVideoId = getIntent().getStringExtra("video_id");
        // When the caller passes no "video_id" extra, a fixed id is used so the detail request
        // still has a value.
        if (TextUtils.isEmpty(mVideoId)) {
            mVideoId = "071fa27d0ee5487bba00c9765368d13d";
        }
    }

    /**
     * Binds the views and their click handlers only; data arrives later through the presenter
     * callbacks.
     */
    @Override
    public void initView() {
        vv_item_video = (SampleCoverVideo) findViewById(R.id.vv_item_video);
        vp_video_detail = (ViewPager) findViewById(R.id.vp_video_detail);
        iv_switch_bar = (ImageView) findViewById(R.id.iv_switch_bar);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_video_content = (TextView) findViewById(R.id.tv_video_content);
        tv_video_comment = (TextView) findViewById(R.id.tv_video_comment);
        tv_replay_comment = (TextView) findViewById(R.id.tv_replay_comment);
        et_reply_comment = (EditText) findViewById(R.id.et_reply_comment);
        app_bar_share = (ImageView) findViewById(R.id.app_bar_share);


        //返回
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //分享
        app_bar_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });

        //选择详情的时候，滑到第一页
        tv_video_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 0 is the content grid and index 1 the comment list, matching the order of
                // mRecyclerViewList.
                vp_video_detail.setCurrentItem(0);
            }
        });

        //选择评论的时候,滑到第二页
        tv_video_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vp_video_detail.setCurrentItem(1);
            }
        });

        //提交评论
        tv_replay_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only logged-in users may post. Others are sent to LoginActivity, which slides in
                // from the bottom, and the typed text stays in the box.
                if (MyUtils.isLogin(mContext)) {
                    // Concatenating with "" turns the editable into a plain String for the
                    // emptiness check and the request.
                    String comment = "" + et_reply_comment.getEditableText();
                    if (!TextUtils.isEmpty(comment)) {
                        // On success the presenter calls commentSuccess, which updates the list
                        // and clears the input.
                        mPresenter.comment(mVideoId, comment);
                    } else {
                        ToastUtils.showShort(mContext, "回复内容不能为空哦");
                    }
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.act_bottom_in, 0);
                }

            }
        });
    }

    @Override
    public void initNetData() {
        // Creating the presenter here starts the load chain. loadVideoDetail is the next step, and
        // each later step is requested from the previous callback.
        mPresenter = new VideoDetailPresenterImpl(mContext, this);
        mPresenter.getVideoDetailData(mVideoId);
    }

    /**
     * Opens the share sheet and, at the same time, asks the server for a new share record. The
     * link exists only once that asynchronous reply arrives, so tapping a platform before then
     * shows a toast instead of sharing.
     */
    public void showShareDialog() {
        // Clearing both values first means a link from an earlier opening is never reused with an
        // old record id.
        shareArticleRecordId = null;
        SHARE_URL = null;
        //发送请求分享记录
        HttpUtils.getObserveHeadHttpService(mContext).insertShareVideoRecord(mVideoId)
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext)).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                shareArticleRecordId = s;
                // The link combines the current video id with the fresh record id, so the later
                // reward request can match this share.
                SHARE_URL = "https"+"://m.videoshare.example/activity/2018/07/31.html?videoId="+mVideoId+"&shareVideoRecordId="+shareArticleRecordId;

            }
        });

        //显示分享弹窗
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialog);
        final View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_share_article, null, false);
        builder.setView(view);
        shareDialog = builder.create();
        shareDialog.show();

        // Pins the dialog to the bottom of the screen with its own window animation and stretches
        // it to the full display width.
        Window window = shareDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.ShareDialog);
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = shareDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth(); // 宽度设置为屏幕
        shareDialog.getWindow().setAttributes(p); // 设置生效

        //微信好友分享
        view.findViewById(R.id.iv_weChat_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each platform icon passes its platform name to showShare and closes the sheet;
                // showShare itself checks whether the link is ready.
                showShare(Wechat.NAME);
                shareDialog.dismiss();
            }
        });
        //微信朋友圈分享
        view.findViewById(R.id.iv_friends_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare(WechatMoments.NAME);
                shareDialog.dismiss();

            }
        });
        //QQ好友分享
        view.findViewById(R.id.iv_qq_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare(QQ.NAME);
                shareDialog.dismiss();

            }
        });
        //QQ空间分享
        view.findViewById(R.id.iv_qzone_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare(QZone.NAME);
                shareDialog.dismiss();

            }
        });
        //微博分享
        view.findViewById(R.id.iv_sina_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare(SinaWeibo.NAME);
                shareDialog.dismiss();

            }
        });
        //复制链接
        view.findViewById(R.id.iv_url_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same readiness check as in showShare: nothing is copied until the share record
                // has produced a link.
                if (TextUtils.isEmpty(SHARE_URL)) {
                    ToastUtils.showShort(mContext, "分享链接获取中，请稍后重试");
                    return;
                }
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(SHARE_URL);
                ToastUtils.showShort(mContext, "已复制到剪切板");
                shareDialog.dismiss();

            }
        });
    }

    /**
     * Configures a one-key share for a single platform using the title, cover image and link
     * gathered earlier, then launches it. The share callbacks feed onShareCallback directly.
     */
    private void showShare(String platform) {
        if (TextUtils.isEmpty(SHARE_URL)) {
            ToastUtils.showShort(mContext, "分享链接获取中，请稍后重试");
            return;
        }
        final OnekeyShare oks = new OnekeyShare();

        String shareDescription = getString(R.string.app_slogan);


        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // 标题
        oks.setTitle(shareTitle);
        // 标题链接
        oks.setTitleUrl(SHARE_URL);

        // For Weibo the link is appended straight after the slogan in the text body. Other
        // platforms get only the slogan as text and carry the link through setUrl and setTitleUrl.
        if (platform.equals(SinaWeibo.NAME)) {
            oks.setText((shareDescription + SHARE_URL));
            oks.setImageUrl(shareImgUrl);

        } else {
            oks.setText(shareDescription);
            oks.setImageUrl(shareImgUrl);
        }
        // 分享链接
        oks.setUrl(SHARE_URL);
        // 评论
        oks.setComment(getString(R.string.app_slogan));
        // 网站名称
        oks.setSite(getString(R.string.app_name));
        // 网站地址
        oks.setSiteUrl(SHARE_URL);

        // 指定分享平台
        oks.setPlatform(platform);

        // Success reports "SUCCESS", which triggers the reward request. Error and cancel show a
        // toast and report "FAIL", which onShareCallback ignores.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                ShareCallbackEvent event = new ShareCallbackEvent();
                event.setResult("SUCCESS");
                onShareCallback(event);
            }

            @Override
            public void onError(Platform arg0, int arg1, Throwable arg2) {
                ToastUtils.showShort(mContext, "分享失败");
                ShareCallbackEvent event = new ShareCallbackEvent();
                event.setResult("FAIL");
                onShareCallback(event);
            }

            @Override
            public void onCancel(Platform arg0, int arg1) {
                ToastUtils.showShort(mContext, "分享取消");
                ShareCallbackEvent event = new ShareCallbackEvent();
                event.setResult("FAIL");
                onShareCallback(event);
            }
        });
        // 启动分享
        oks.show(mContext);
    }

    /**
     * 显示成功分享的时候弹框
     */
    private void showSuccessDialog(double rewardsScore) {
        // Shows the reward amount returned by the server, formatted with
        // MyUtils.getPriceStrFromDouble; the button only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.share_success_dialog_layout, null, false);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.show();
        Button btn_get_lottery = (Button) view.findViewById(R.id.btn_get_lottery);
        TextView tv_score_msg = (TextView) view.findViewById(R.id.tv_score_msg);
        tv_score_msg.setText("成功获得" + MyUtils.getPriceStrFromDouble(rewardsScore, false) + "猫币");
        btn_get_lottery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
    }

    /**
     * 分享之后返回的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareCallback(ShareCallbackEvent event) {
        // Called directly from the share callbacks. Through the Subscribe annotation it also
        // receives ShareCallbackEvent objects posted to EventBus on the main thread while this
        // activity is registered. Only "SUCCESS" claims a reward, using the record id saved when
        // the share sheet opened.
        String result = event.getResult();
        if (result.equals("SUCCESS")) {
            HttpUtils.getObserveHeadHttpService(mContext).getVideoShareRewards(shareArticleRecordId)
                    .compose(RxTransformerHelper.<Double>verifyBasicBusiness(mContext)).subscribe(new Action1<Double>() {
                @Override
                public void call(Double rewardsScore) {
                    showSuccessDialog(rewardsScore);
                }
            });

        }
    }


    @Override
    public void loadVideoDetail(VideoDetaiBean videoDetaiBean) {
        // First step of content loading. It builds the header card for the content grid and keeps
        // the title and cover for sharing; the author fields stay unset when the response has no
        // author.
        VideoContentBean bean = new VideoContentBean();
        mCommentNum = videoDetaiBean.getCommentsNum();


        shareTitle = videoDetaiBean.getTitle();
        shareImgUrl = videoDetaiBean.getCover();
        if (videoDetaiBean.getAuthor()!=null){
            bean.setAvatarUrl(videoDetaiBean.getAuthor().getAvatarPicPath());
            bean.setName(videoDetaiBean.getAuthor().getNickname());
        }
        bean.setVideoTitle(videoDetaiBean.getTitle());
        bean.setContent(videoDetaiBean.getDescription());
        // The tab label shows the server's comment count, e.g. "全部评论 (12)" for 12 comments.
        tv_video_comment.setText("全部评论 (" + mCommentNum + ")");
        mContentList.add(bean);

        // Goods are requested with the id from the response rather than mVideoId; loadVideoGoods
        // continues the chain.
        mPresenter.getVideoGoodsData(videoDetaiBean.getId());

        String url = videoDetaiBean.getDataSource();//视频播放源
        String cover = videoDetaiBean.getCover();//视频封面
        //画面显示比例
        GSYVideoType.setShowType(1);
        //强制横屏
        vv_item_video.setLockLand(true);
        // Lazy setup attaches the source without starting playback, and the player is locked to
        // landscape in full screen.
        vv_item_video.setUpLazy(url, true, null, null, "");

        //设置全屏按键功能
        vv_item_video.getTitleTextView().setVisibility(View.GONE);
        vv_item_video.getBackButton().setVisibility(View.GONE);
        // Replaces the default fullscreen handling so tapping the button opens the player in
        // window-level fullscreen.
        vv_item_video.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vv_item_video.startWindowFullscreen(mContext, false, true);
            }
        });

        vv_item_video.setAutoFullWithSize(false);
        vv_item_video.setReleaseWhenLossAudio(false);
        vv_item_video.setShowFullAnimation(false);
        //禁止滑动调整
        vv_item_video.setIsTouchWiget(false);
        vv_item_video.loadCoverImage(cover, R.color.grey_f5f5f5);

        // GSYVideoManager is a shared instance, so mute is a global flag. These hooks clear it on
        // prepare (unless already full screen) and on entering and leaving full screen, which
        // keeps sound on in this screen.
        vv_item_video.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                if (!vv_item_video.isIfCurrentIsFullscreen()) {
                    //不静音
                    GSYVideoManager.instance().setNeedMute(false);
                }

            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                //全屏不静音
                GSYVideoManager.instance().setNeedMute(false);
            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                super.onEnterFullscreen(url, objects);
                GSYVideoManager.instance().setNeedMute(false);

            }
        });

        vv_item_video.setBottomShowProgressBarDrawable(mContext.getResources().getDrawable(R.drawable.bg_seekbar_progress),
                mContext.getResources().getDrawable(R.drawable.bg_seekbar_btn));
        //设置底部进度条drawable
        vv_item_video.setBottomProgressBarDrawable(mContext.getResources().getDrawable(R.drawable.bg_progress_video));
        //设置滑动滑动增加音量的drawable
        vv_item_video.setDialogVolumeProgressBar(mContext.getResources().getDrawable(R.drawable.bg_progress_volume));
        //设置滑动滑动增加播放进度的进度条drawable
        vv_item_video.setDialogProgressBar(mContext.getResources().getDrawable(R.drawable.bg_seekbar_progress));
        //滑动进度弹窗的文字颜色
        vv_item_video.setDialogProgressColor(Color.parseColor("#FE4F6D"), Color.parseColor("#FFFFFF"));

    }

    @Override
    public void loadVideoGoods(List<VideoGoodsListBean> videoGoodsListBeen) {
        // The goods section and its header appear only when the list is non-empty. The
        // related-video request follows either way, so an empty goods response does not stop the
        // chain.
        if (videoGoodsListBeen.size() > 0) {
            //添加商品模块header
            mContentList.add("GOODS_HEADER");
            mContentList.addAll(videoGoodsListBeen);
        }
        mPresenter.getVideoListData(mVideoId);


    }

    /**
     * Adds the video header even when the list is empty, then builds the content grid. The grid is
     * built here because this is the last step that adds to mContentList.
     */
    @Override
    public void loadVideoList(List<VideoListBean> videoListBeen) {
        //添加视频模块header
        mContentList.add("VIDEO_HEADER");
        //处理样式
        for (int i = 0; i < videoListBeen.size(); i++) {
            videoListBeen.get(i).setLeft(isLeft);
            isLeft = !isLeft;
        }
        mContentList.addAll(videoListBeen);

        mContentRecyclerView = new RecyclerView(mContext);
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        // The adapter reads mContentList live, so its position count always equals the list's
        // current size.
        final RecyclerView.Adapter adapter = new RecyclerView.Adapter() {

            @Override
            public int getItemViewType(int position) {
                // Marker strings are told apart by value: "GOODS_HEADER" maps to the goods header
                // and any other string to the video header. An entry of no known type falls back
                // to the base adapter's type.
                Object data = mContentList.get(position);
                if (data instanceof VideoContentBean) {
                    return TYPE_VIDEO_CONTENT;
                } else if (data instanceof String) {
                    if (data.equals("GOODS_HEADER")) {
                        return TYPE_GOODS_HEADER;
                    } else {
                        return TYPE_VIDEO_HEADER;
                    }
                } else if (data instanceof VideoGoodsListBean) {
                    return TYPE_GOODS_ITEM;
                } else if (data instanceof VideoListBean) {
                    return TYPE_VIDEO_ITEM;
                }
                return super.getItemViewType(position);
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                switch (viewType) {
                    case TYPE_VIDEO_CONTENT:
                        View itemView = getLayoutInflater().inflate(R.layout.item_video_content, parent, false);
                        return new MyViewHolder1(itemView);

                    case TYPE_GOODS_HEADER:
                        View itemGoodsHeader = getLayoutInflater().inflate(R.layout.item_video_goods_header, parent, false);
                        return new MyViewHolder2(itemGoodsHeader);
                    case TYPE_GOODS_ITEM:
                        View itemGoodsItem = getLayoutInflater().inflate(R.layout.item_simple_goods_layout, parent, false);
                        return new MyViewHolder3(itemGoodsItem);
                    case TYPE_VIDEO_HEADER:
                        View itemVideoHeader = getLayoutInflater().inflate(R.layout.item_video_other_header, parent, false);
                        return new MyViewHolder4(itemVideoHeader);
                    case TYPE_VIDEO_ITEM:
                        View itemVidoItem = getLayoutInflater().inflate(R.layout.item_video_other, parent, false);
                        return new MyViewHolder5(itemVidoItem);
                }

                // Reached only for a view type outside the cases above.
                return null;
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // The header holders need no binding; only the description, goods and video
                // holders receive data.
                if (holder instanceof MyViewHolder1) {
                    ((MyViewHolder1) holder).setData((VideoContentBean) mContentList.get(position));
                } else if (holder instanceof MyViewHolder3) {
                    ((MyViewHolder3) holder).setData((VideoGoodsListBean) mContentList.get(position));
                } else if (holder instanceof MyViewHolder5) {
                    ((MyViewHolder5) holder).setData((VideoListBean) mContentList.get(position));
                }
            }

            @Override
            public int getItemCount() {
                return mContentList.size();
            }
        };
        // In this two-column grid only related-video cards take one column, so they sit in pairs,
        // while the description, headers and goods span both columns.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (adapter.getItemViewType(position) == TYPE_VIDEO_ITEM) {
                    return 1;
                } else {
                    return 2;
                }
            }
        });
        mContentRecyclerView.setLayoutManager(manager);
        mContentRecyclerView.setAdapter(adapter);
        mRecyclerViewList.add(mContentRecyclerView);


        // Requests the first comment page; loadVideoComments completes the chain.
        mPresenter.getVideoComment(mVideoId, page, pageSize);

    }

    @Override
    public void loadVideoComments(List<VideoCommentListBean> videoCommentListBeen) {
        // A short page ends paging. With pageSize 50, a reply of 30 comments sets isOver, while
        // exactly 50 leaves paging open, and the next page may come back empty.
        if (videoCommentListBeen.size() < pageSize) {
            isOver = true;
        }
        // Page 1 builds the comment list and installs the ViewPager adapter; later pages only
        // append and refresh.
        if (page == 1) {
            if (videoCommentListBeen.size() > 0) {
                //有评论
                mCommentList.addAll(videoCommentListBeen);
            } else {
                //没有评论
                mCommentList.add("EMPTY");
            }

            mCommentRecyclerView = new RecyclerView(mContext);
            final LinearLayoutManager commentManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            RecyclerView.Adapter o = new RecyclerView.Adapter() {
                @Override
                public int getItemViewType(int position) {
                    // Anything that is not a comment bean (in practice the "EMPTY" marker) becomes
                    // the empty-state row.
                    Object data = mCommentList.get(position);
                    if (data instanceof VideoCommentListBean) {
                        return TYPE_VIDEO_COMMENT;
                    } else {
                        return TYPE_VIDEO_COMMENT_EMPTY;
                    }
                }

                @NonNull
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    if (viewType == TYPE_VIDEO_COMMENT) {
                        View itemView = getLayoutInflater().inflate(R.layout.item_video_comment, parent, false);
                        return new MyViewHolder(itemView);
                    } else {
                        View itemView = getLayoutInflater().inflate(R.layout.item_comment_empty, parent, false);
                        return new MyViewHolder6(itemView);
                    }

                }

                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                    if (holder instanceof MyViewHolder) {
                        ((MyViewHolder) holder).setData((VideoCommentListBean) mCommentList.get(position));
                    }
                }

                @Override
                public int getItemCount() {
                    return mCommentList.size();
                }
            };
            mCommentRecyclerView.setLayoutManager(commentManager);
            mCommentRecyclerView.setAdapter(o);
            //评论的上拉加载
            mCommentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Prefetches when fewer than 10 items remain beyond the last visible one. For
                    // example, with 50 loaded and item 41 visible, 50 − 41 = 9 triggers page 2.
                    // isLoadding stops repeated scroll events from asking again.
                    if (layoutManager.getItemCount() - layoutManager.findLastVisibleItemPosition() < 10) {
                        if (!isLoadding && !isOver) {
                            isLoadding = true;
                            page++;
                            mPresenter.getVideoComment(mVideoId, page, pageSize);
                        }
                    }
                }
            });
            // Adding the comment page here means the ViewPager adapter below sees both pages, with
            // the content page first.
            mRecyclerViewList.add(mCommentRecyclerView);
            //适配viewpager
            vp_video_detail.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return mRecyclerViewList.size();
                }

                @NonNull
                @Override
                public Object instantiateItem(@NonNull ViewGroup container, int position) {
                    // Each page's view is the stored RecyclerView itself, returned as the page
                    // key, which isViewFromObject compares by identity.
                    RecyclerView recyclerView = mRecyclerViewList.get(position);
                    container.addView(recyclerView);
                    return recyclerView;
                }

                @Override
                public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                    return view == o;
                }
            });
            vp_video_detail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Moves the indicator bar. Page 0 puts it back at translationX 0, and any
                    // other page shifts it by half the device width (e.g. 540 px on a 1080 px wide
                    // screen). The move uses a 300 ms overshoot, and the selected tab label turns
                    // bold.
                    if (position == 0) {
                        ObjectAnimator animator = ObjectAnimator.ofFloat(iv_switch_bar, "translationX", 0f);
                        animator.setInterpolator(new OvershootInterpolator());
                        animator.setDuration(300);
                        animator.start();
                        tv_video_content.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        tv_video_comment.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    } else {
                        ObjectAnimator animator = ObjectAnimator.ofFloat(iv_switch_bar, "translationX", MyUtils.getDeviceWidth((Activity) mContext) / 2);
                        animator.setInterpolator(new OvershootInterpolator());
                        animator.setDuration(300);
                        animator.start();
                        tv_video_comment.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        tv_video_content.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            // Later pages append at the end and refresh the whole list.
            mCommentList.addAll(videoCommentListBeen);
            if (mCommentRecyclerView.getAdapter() != null) {
                mCommentRecyclerView.getAdapter().notifyDataSetChanged();
            }
        }
        // Cleared after every reply, so the scroll listener may request the next page.
        isLoadding = false;

    }

    @Override
    public void commentSuccess(VideoCommentListBean videoCommentListBean) {
        // Keeps the tab count and the list in step with the new comment without reloading from the
        // server.
        mCommentNum++;
        tv_video_comment.setText("全部评论 (" + mCommentNum + ")");

        // Drops the empty-state marker if present and puts the new comment first. The refresh is
        // skipped while the comment list view has not been built yet.
        mCommentList.remove("EMPTY");
        mCommentList.add(0, videoCommentListBean);
        if (mCommentRecyclerView != null && mCommentRecyclerView.getAdapter() != null) {
            mCommentRecyclerView.getAdapter().notifyDataSetChanged();
        }
        //清空输入框
        et_reply_comment.setText("");
        //收起键盘
        KeyboardUtils.hideSoftInput(this);

    }


    @Override
    public void onBackPressed() {
        // backFromWindowFull returns true when it closed a window-fullscreen player; back then
        // only leaves full screen instead of finishing the activity.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The shared player manager follows the activity lifecycle: it pauses and resumes with the
        // activity and is released on destroy.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * Binds the description card: title, author name, text and avatar.
     */
    private class MyViewHolder1 extends RecyclerView.ViewHolder {
        private TextView tv_video_title;
        private TextView tv_name;
        private TextView tv_content;
        private ShapedImageView siv_avatar;

        public MyViewHolder1(View itemView) {
            super(itemView);
            tv_video_title = (TextView) itemView.findViewById(R.id.tv_video_title);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            siv_avatar = (ShapedImageView) itemView.findViewById(R.id.siv_avatar);
        }

        public void setData(VideoContentBean videoContentBean) {
            tv_video_title.setText(videoContentBean.getVideoTitle());
            tv_name.setText(videoContentBean.getName());
            tv_content.setText(videoContentBean.getContent());
            GlideUtils.loadAvatarWithHolder(mContext, videoContentBean.getAvatarUrl(), siv_avatar);
        }
    }

    private class MyViewHolder2 extends RecyclerView.ViewHolder {
        public MyViewHolder2(View itemView) {
            super(itemView);
        }
    }

    /**
     * Binds a goods card, and on tap opens HomeDetailActivity with the goods article id.
     */
    private class MyViewHolder3 extends RecyclerView.ViewHolder {
        private ShapedImageView siv_goods_img;
        private RelativeLayout rl_sold_out_layout;
        private TextView tv_goods_title;
        private TextView tv_goods_label;
        private TextView tv_goods_price;
        private TextView tv_goods_ori_price;
        private TextView tv_like_num;

        public MyViewHolder3(View itemView) {
            super(itemView);
            siv_goods_img = (ShapedImageView) itemView.findViewById(R.id.siv_goods_img);
            rl_sold_out_layout = (RelativeLayout) itemView.findViewById(R.id.rl_sold_out_layout);
            tv_goods_title = (TextView) itemView.findViewById(R.id.tv_goods_title);
            tv_goods_price = (TextView) itemView.findViewById(R.id.tv_goods_price);
            tv_goods_ori_price = (TextView) itemView.findViewById(R.id.tv_goods_ori_price);
            tv_like_num = (TextView) itemView.findViewById(R.id.tv_like_num);
            tv_goods_label = (TextView) itemView.findViewById(R.id.tv_goods_label);
        }

        public void setData(VideoGoodsListBean videoGoodsListBean) {
            final String id = videoGoodsListBean.getArticleId();
            String label = videoGoodsListBean.getPromotionsLabel();
            double originalPrice = videoGoodsListBean.getOriginalPrice();
            //商品图片
            GlideUtils.loadImgWithHolder(mContext, videoGoodsListBean.getPicPath(), siv_goods_img);
            //标签
            if (TextUtils.isEmpty(label)) {
                tv_goods_label.setVisibility(View.GONE);
                tv_goods_ori_price.setVisibility(View.GONE);

            } else {
                tv_goods_label.setVisibility(View.VISIBLE);
                tv_goods_label.setText(label);

            }
            // A zero original price hides that view; any other value is shown formatted by
            // MyUtils.getPriceStrFromDouble.
            if (originalPrice != 0) {
                tv_goods_ori_price.setVisibility(View.VISIBLE);
                tv_goods_ori_price.setText(MyUtils.getPriceStrFromDouble(originalPrice, true));
            } else {
                tv_goods_ori_price.setVisibility(View.GONE);
            }
            //商品标题
            tv_goods_title.setText(videoGoodsListBean.getTitle());
            //商品价格
            tv_goods_price.setText(MyUtils.getPriceStrFromDouble(videoGoodsListBean.getPrice(), false));
            //收藏人数
            tv_like_num.setText(videoGoodsListBean.getCollectionNum() + "");

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Releases the shared player so this video's playback stops before the next
                    // screen opens.
                    GSYVideoManager.releaseAllVideos();
                    Intent intent = new Intent(mContext, HomeDetailActivity.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                }
            });


        }
    }

    private class MyViewHolder4 extends RecyclerView.ViewHolder {
        public MyViewHolder4(View itemView) {
            super(itemView);
        }
    }

    private class MyViewHolder5 extends RecyclerView.ViewHolder {
        private ShapedImageView siv_video_img;
        private TextView tv_video_title;

        public MyViewHolder5(View itemView) {
            super(itemView);
            siv_video_img = (ShapedImageView) itemView.findViewById(R.id.siv_video_img);
            tv_video_title = (TextView) itemView.findViewById(R.id.tv_video_title);
        }

        /**
         * Binds a related-video card and puts the 12 dp outer margin on the side facing the screen
         * edge: left-column cards get it at the start, right-column cards at the end.
         */
        public void setData(VideoListBean videoListBean) {
            final String id = videoListBean.getId();
            boolean isLeft = videoListBean.isLeft();
            GlideUtils.loadImgWithHolder(mContext, videoListBean.getCover(), siv_video_img);
            tv_video_title.setText(videoListBean.getTitle());
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (isLeft) {
                layoutParams.setMarginStart(SizeUtils.dip2px(mContext, 12));
                layoutParams.setMarginEnd(SizeUtils.dip2px(mContext, 0));
            } else {
                layoutParams.setMarginStart(SizeUtils.dip2px(mContext, 0));
                layoutParams.setMarginEnd(SizeUtils.dip2px(mContext, 12));

            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GSYVideoManager.releaseAllVideos();
                    // Opens a new instance of this activity for the tapped video, after releasing
                    // the shared player.
                    Intent intent = new Intent(mContext, VideoDetailActivity.class);
                    intent.putExtra("video_id", id);
                    startActivity(intent);


                }
            });

        }
    }

    /**
     * Binds one comment row: avatar, user name, relative time and message.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {
        private ShapedImageView siv_user_avatar;
        private TextView tv_user_name;
        private TextView tv_time;
        private TextView tv_content;

        public MyViewHolder(View itemView) {
            super(itemView);
            siv_user_avatar = (ShapedImageView) itemView.findViewById(R.id.siv_user_avatar);
            tv_user_name = (TextView) itemView.findViewById(R.id.tv_user_name);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
        }

        public void setData(VideoCommentListBean videoCommentList) {
            // The avatar and user name are set only when the comment has a user.
            if (videoCommentList.getUser()!=null){
                GlideUtils.loadAvatarWithHolder(mContext, videoCommentList.getUser().getAvatarPicPath(), siv_user_avatar);
                tv_user_name.setText(videoCommentList.getUser().getUsername());
            }
            // The elapsed time since the comment, in milliseconds, goes to TimeUtil.timeFromNow
            // for display.
            tv_time.setText(TimeUtil.timeFromNow(System.currentTimeMillis() - videoCommentList.getCreateTime()));
            tv_content.setText(videoCommentList.getMessage());


        }
    }

    /**
     * Empty-state row inflated for the "EMPTY" marker; nothing is bound to it.
     */
    private class MyViewHolder6 extends RecyclerView.ViewHolder {

        public MyViewHolder6(View itemView) {
            super(itemView);
        }
    }


}
