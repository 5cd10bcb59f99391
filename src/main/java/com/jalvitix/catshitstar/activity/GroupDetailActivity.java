/*
 * Shows the detail of one group-buy order, identified by the "tid" extra, as a single list: a head
 * card for the group itself, followed by paged group offers. The presenter's head reply either
 * starts the list or, when isInsert is set, replaces the head in place. The first list request
 * goes out only after the head arrives, and later pages are requested from the scroll listener.
 * The head card stores title, prices, free places and group id in activity fields, which the
 * invite button's share dialog later reads. A countdown in the head, kept in mTimer, re-requests
 * head data when it ends or when the activity restarts.
 */
package com.jalvitix.catshitstar.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.bean.GroupListBean;
import com.jalvitix.catshitstar.bean.MyGroupListBean;
import com.jalvitix.catshitstar.presenter.GroupDetailPresenterImpl;
import com.jalvitix.catshitstar.utils.AdvancedCountdownTimer;
import com.jalvitix.catshitstar.utils.GlideUtils;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.SizeUtils;
import com.jalvitix.catshitstar.utils.StatisticsManager;
import com.jalvitix.catshitstar.utils.TimeUtil;
import com.jalvitix.catshitstar.utils.ToastUtils;
import com.jalvitix.catshitstar.view.IGroupDetailView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @description: 拼团详情
 */

public class GroupDetailActivity extends BaseActivity implements IGroupDetailView {

    private Context mContext = this;
    private ImageView iv_back;
    private RecyclerView rv_group_detail;
    /**
     * Two row kinds come from one list: index 0 holds the MyGroupListBean head, and every later
     * entry is a GroupListBean offer.
     */
    private RecyclerView.Adapter mAdapter;
    private GroupDetailPresenterImpl mPresenter;
    /**
     * Page of the next list request; it starts at 1 and is raised by the scroll listener and
     * lowered again by onFailed.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * View types chosen by the entry's class in getItemViewType, not by its position.
     */
    public static final int TYPE_HEAD = 0;
    public static final int TYPE_ITEM = 1;
    /**
     * Mixed list of one head bean followed by offer beans; onBindViewHolder casts each entry to
     * match its holder type.
     */
    private List<Object> mList = new ArrayList<>();
    /**
     * True while a list request is in flight; it blocks the scroll listener from sending another.
     */
    private boolean isLoading;
    /**
     * Set once a page returns fewer than pageSize items; after that no more pages are requested.
     */
    private boolean isOver;
    private LinearLayoutManager mLayoutManager;
    private int lvip;
    private int itemCount;
    private String title;
    private String tid;
    private String groupBuyId;
    private String imgUrl;
    /**
     * Free places in the group, set in the head binding and used in the share title.
     */
    private int leftSpace;
    private double groupPrice;
    private double oriPrice;
    private AlertDialog shareDialog;
    private String SHARE_URL;
    /**
     * Set in the head binding from the group buy type; showShare uses it to pick between two share
     * link paths.
     */
    private boolean isNormalGroup;
    /**
     * When true, the next head result replaces index 0 in place instead of clearing the list and
     * reloading page 1.
     */
    private boolean isInsert;
    /**
     * Countdown started by the head binding; while it is non-null, a rebind of the head skips the
     * avatar, status and timer setup.
     */
    private AdvancedCountdownTimer mTimer;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_group_detail);
    }

    @Override
    public void getIntentData() {
        // The order id used for every head request and passed on to the order detail screen.
        tid = getIntent().getStringExtra("tid");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Only a running countdown triggers a refresh: it is cancelled and nulled so the next head
        // bind rebuilds everything and starts a new timer from the fresh remaining time.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
            isInsert = true;
            mPresenter.getHeadData(tid);
        }
    }

    @Override
    public void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        rv_group_detail = (RecyclerView) findViewById(R.id.rv_group_detail);
        // The adapter reads mList directly, so any change to mList must be followed by a notify
        // call before the list shows it.
        mAdapter = new RecyclerView.Adapter() {
            @Override
            public int getItemViewType(int position) {
                if (mList.get(position) instanceof MyGroupListBean) {
                    return TYPE_HEAD;
                } else {
                    return TYPE_ITEM;
                }
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // The head uses the order-detail head layout, while offers use the group list item
                // layout.
                if (viewType == TYPE_HEAD) {
                    View view = getLayoutInflater().inflate(R.layout.item_order_detail_head, parent, false);
                    return new MyViewHolder1(view);
                } else {
                    View view = getLayoutInflater().inflate(R.layout.item_group_list, parent, false);
                    return new MyViewHolder2(view);
                }
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                if (holder instanceof MyViewHolder1) {
                    ((MyViewHolder1) holder).setData((MyGroupListBean) mList.get(position));
                } else if (holder instanceof MyViewHolder2) {
                    ((MyViewHolder2) holder).setData((GroupListBean) mList.get(position));
                }
            }

            @Override
            public int getItemCount() {
                return mList.size();
            }
        };
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rv_group_detail.setLayoutManager(mLayoutManager);
        rv_group_detail.setAdapter(mAdapter);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Prefetches the next page once the user is near the end of the list.
        rv_group_detail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lvip = mLayoutManager.findLastVisibleItemPosition();
                itemCount = mLayoutManager.getItemCount();
                // itemCount includes the head. With a head plus 20 offers, itemCount is 21, so a
                // last visible position of 15 gives 6 and starts the load of page 2.
                if ((itemCount - lvip <= 6) && !isLoading && !isOver) {
                    // The flag is set before the request so further scroll events are ignored
                    // until loadListData or onFailed clears it.
                    isLoading = true;
                    page++;
                    mPresenter.getListData(page, pageSize);
                }
            }
        });
    }

    @Override
    public void initNetData() {
        // The presenter is created here, and its first call is the head request; the list request
        // follows in loadHeadData.
        mPresenter = new GroupDetailPresenterImpl(mContext, this);
        mPresenter.getHeadData(tid);
    }

    @Override
    public void loadHeadData(MyGroupListBean bean) {
        // On the first load, or any head reply without isInsert, the list restarts with the head
        // as its only entry.
        if (!isInsert) {
            // Set before the list request so that scrolling cannot add a second request meanwhile.
            // No notify is made here; the head appears when loadListData calls
            // notifyDataSetChanged.
            isLoading = true;
            mList.clear();
            mList.add(bean);
            mPresenter.getListData(page, pageSize);
        } else {
            // The insert path is used after a countdown ends or on restart. Only row 0 is
            // refreshed, which keeps the loaded offers and the paging state.
            isInsert = false;
            mList.set(0, bean);
            mAdapter.notifyItemChanged(0);
        }

    }

    @Override
    public void loadListData(List<GroupListBean> list) {
        // Offers are appended after the head. notifyDataSetChanged also rebinds the head, but a
        // running timer makes that rebind skip the heavy setup.
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
        // A short page marks the end. For example, 12 items against pageSize 20 sets isOver, and
        // so does an empty page.
        if (list.size() < pageSize) {
            isOver = true;
        }
        isLoading = false;
    }

    /**
     * A list page failed: page steps back so the next scroll asks for the same page again.
     */
    @Override
    public void onFailed() {
        page--;
        isLoading = false;
    }

    /**
     * Opens a bottom sheet of share targets. It is reached through the invite button, which the
     * head binding wires up only after it has filled the share fields.
     */
    public void showShareDialog() {
        StatisticsManager.addEvent(mContext, "groupDetailInvite");
        // Records a statistics event first, then builds the dialog with the app's dialog style.
        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext, R.style.dialog);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_share_article, null, false);
        dialog.setView(dialogView);
        shareDialog = dialog.create();
        shareDialog.show();
        // The window is adjusted after show(): it is placed at the bottom, given the share
        // animation, and widened to the full display width.
        Window window = shareDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.ShareDialog);
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = shareDialog.getWindow().getAttributes();
        p.width = d.getWidth();
        shareDialog.getWindow().setAttributes(p);
        ImageView ivTitle = (ImageView) dialogView.findViewById(R.id.tv_title_share);
        // The link-copy controls of the shared layout are hidden, and its title image is replaced
        // with the group share picture.
        dialogView.findViewById(R.id.iv_url_share).setVisibility(View.INVISIBLE);
        dialogView.findViewById(R.id.tv_url_share).setVisibility(View.INVISIBLE);
        ivTitle.setScaleType(ImageView.ScaleType.FIT_XY);
        ivTitle.setImageResource(R.drawable.pic_share_group);
        // Each target icon starts a share for its platform name and then closes the sheet. The
        // five handlers differ only in that name.
        dialogView.findViewById(R.id.iv_weChat_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShare(true, Wechat.NAME);
                shareDialog.dismiss();
            }
        });

        dialogView.findViewById(R.id.iv_friends_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShare(true, WechatMoments.NAME);
                shareDialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.iv_qq_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShare(true, QQ.NAME);
                shareDialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.iv_qzone_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShare(true, QZone.NAME);
                shareDialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.iv_sina_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShare(true, SinaWeibo.NAME);
                shareDialog.dismiss();
            }
        });
    }

    /**
     * Builds one share for the given platform from the fields that MyViewHolder1.setData stored:
     * leftSpace, groupPrice, oriPrice, title, imgUrl and groupBuyId.
     */
    private void showShare(boolean silence, String platform) {
        final OnekeyShare oks = new OnekeyShare();
        // The share title embeds the free-place count and the formatted group price. The second
        // text uses the raw double prices without formatting.
        String str1 = "\u3010\u4ec5\u5269" + leftSpace + "\u4e2a\u540d\u989d\u3011\u6211" + MyUtils.getPriceStrFromDouble(groupPrice, false) + "\u5143\u62fc\u4e86" + title;
        String str2 = title + "\u539f\u4ef7" + oriPrice + ", \u62fc\u56e2\u72ec\u4eab\u4ef7" + groupPrice + ", \u6ca1\u6709\u6bd4\u8fd9\u66f4\u4fbf\u5b9c\u7684\u4e86";
        // The link path depends on isNormalGroup, and groupBuyId is appended as a query parameter.
        if (isNormalGroup) {
            SHARE_URL = "https://m.cat233.com/pintuan/pt/index.html?groupBuyId=" + groupBuyId;
        } else {
            SHARE_URL = "https://m.cat233.com/pintuan/xr/index.html?groupBuyId=" + groupBuyId;
        }
        oks.disableSSOWhenAuthorize();
        oks.setTitle(str1);
        oks.setTitleUrl(SHARE_URL);
        // Only the Weibo share carries the link inside its text; the other platforms get the link
        // through the title and url setters.
        if (platform.equals(SinaWeibo.NAME)) {
            oks.setText(str2 + SHARE_URL);
        } else {
            oks.setText(str2);
        }
        oks.setImageUrl(imgUrl);
        oks.setUrl(SHARE_URL);
        oks.setComment(getString(R.string.app_slogan));
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl(SHARE_URL);
        oks.setPlatform(platform);
        // The callback only reports the outcome with a short toast for success, error or cancel.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ToastUtils.showShort(mContext, "\u5206\u4eab\u6210\u529f");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtils.showShort(mContext, "\u5206\u4eab\u5931\u8d25");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtils.showShort(mContext, "\u5206\u4eab\u53d6\u6d88");
            }
        });
        oks.show(mContext);

    }

    /**
     * Holder for one offer row in the list below the head.
     */
    private class MyViewHolder2 extends RecyclerView.ViewHolder {
        private ShapedImageView siv_item_img;
        private TextView tv_item_title;
        private TextView tv_item_tag;
        private TextView tv_item_type;
        private TextView tv_item_price_ori;
        private TextView tv_item_price;

        public MyViewHolder2(View view) {
            super(view);
            siv_item_img = (ShapedImageView) view.findViewById(R.id.siv_item_img);
            tv_item_title = (TextView) view.findViewById(R.id.tv_item_title);
            tv_item_tag = (TextView) view.findViewById(R.id.tv_item_tag);
            tv_item_type = (TextView) view.findViewById(R.id.tv_item_type);
            tv_item_price = (TextView) view.findViewById(R.id.tv_item_price);
            tv_item_price_ori = (TextView) view.findViewById(R.id.tv_item_price_ori);
            // The strike-through flag is set once here, because the holder is reused and setData
            // never clears it.
            tv_item_price_ori.setPaintFlags(tv_item_price_ori.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        /**
         * Fills the row from the offer bean. A click opens HomeDetailActivity with the offer's
         * article id.
         */
        public void setData(final GroupListBean dataBean) {
            String type = dataBean.getType();
            GlideUtils.loadImgWithHolder(mContext, dataBean.getPicPath(), siv_item_img);
            tv_item_title.setText(dataBean.getTitle());
            // Three tag styles: GENERAL and NEWAPPUSER each get their own text, and the second
            // also gets white text on a pink gradient. Any other type falls back to a third text
            // with the plain style.
            if (type.equals("GENERAL")) {
                tv_item_tag.setText("普通团");
                tv_item_tag.setTextColor(getResources().getColor(R.color.black_333333));
                tv_item_tag.setBackgroundResource(R.drawable.bg_white_c3);
            } else if (type.equals("NEWAPPUSER")) {
                tv_item_tag.setText("邀新团");
                tv_item_tag.setTextColor(getResources().getColor(R.color.colorWhite));
                tv_item_tag.setBackgroundResource(R.drawable.bg_pink_gradient_c3);
            } else {
                tv_item_tag.setText("多人团");
                tv_item_tag.setTextColor(getResources().getColor(R.color.black_333333));
                tv_item_tag.setBackgroundResource(R.drawable.bg_white_c3);
            }
            // Shows the group size, so a size of 3 reads as a 3-person group.
            tv_item_type.setText("拼团" + " | " + dataBean.getGroupSize() + "人团");
            tv_item_price_ori.setText(MyUtils.getPriceStrFromDouble(dataBean.getOriginalPrice(), true));
            tv_item_price.setText(MyUtils.getPriceStrFromDouble(dataBean.getGroupPrice(), false));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, HomeDetailActivity.class);
                    intent.putExtra("id", dataBean.getArticleId());
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Holder for the head card: product, members' avatars, status and countdown of the viewed
     * group.
     */
    private class MyViewHolder1 extends RecyclerView.ViewHolder {

        private ShapedImageView iv_item_img;
        private TextView tv_item_title;
        private TextView tv_item_type;
        private TextView tv_item_price;
        private TextView tv_item_label;
        private TextView tv_group_type;
        private TextView tv_group_status;
        private TextView tv_count_down_h;
        private TextView tv_count_down_m;
        private TextView tv_count_down_s;
        private TextView tv_count_down_ms;
        private TextView tv_group_msg;
        private TextView tv_invite_friends;
        private TextView tv_mid;
        private TextView tv_mid_btm;
        private LinearLayout ll_group_not_finish;
        private TextView tv_reason;
        private LinearLayout ll_timer;
        private RelativeLayout rl_avatar_layout_top;
        private RelativeLayout rl_avatar_layout_btm;
        private ConstraintLayout constraintLayout;

        public MyViewHolder1(View root) {
            super(root);
            iv_item_img = (ShapedImageView) root.findViewById(R.id.iv_item_img);
            tv_item_title = (TextView) root.findViewById(R.id.tv_item_title);
            tv_item_type = (TextView) root.findViewById(R.id.tv_item_type);
            tv_item_price = (TextView) root.findViewById(R.id.tv_item_price);
            tv_item_label = (TextView) root.findViewById(R.id.tv_item_label);
            tv_group_type = (TextView) root.findViewById(R.id.tv_group_type);
            tv_group_status = (TextView) root.findViewById(R.id.tv_group_status);
            tv_count_down_h = (TextView) root.findViewById(R.id.tv_count_down_h);
            tv_count_down_m = (TextView) root.findViewById(R.id.tv_count_down_m);
            tv_count_down_s = (TextView) root.findViewById(R.id.tv_count_down_s);
            tv_count_down_ms = (TextView) root.findViewById(R.id.tv_count_down_ms);
            tv_group_msg = (TextView) root.findViewById(R.id.tv_group_msg);
            tv_invite_friends = (TextView) root.findViewById(R.id.tv_invite_friends);
            tv_reason = (TextView) root.findViewById(R.id.tv_reason);
            ll_group_not_finish = (LinearLayout) root.findViewById(R.id.ll_group_not_finish);
            ll_timer = (LinearLayout) root.findViewById(R.id.ll_timer);
            rl_avatar_layout_top = (RelativeLayout) root.findViewById(R.id.rl_avatar_layout_top);
            rl_avatar_layout_btm = (RelativeLayout) root.findViewById(R.id.rl_avatar_layout_btm);
            tv_mid = (TextView) root.findViewById(R.id.tv_mid);
            tv_mid_btm = (TextView) root.findViewById(R.id.tv_mid_btm);
            constraintLayout = (ConstraintLayout) root.findViewById(R.id.constraintLayout);
        }

        /**
         * Runs on every head bind. The product fields and the share fields are always refreshed,
         * while the setup inside the mTimer null check runs only when no countdown is active.
         */
        public void setData(final MyGroupListBean bean) {
            // The saving is the original price minus the group price, computed with MyUtils.sub
            // and formatted for the label.
            String save = MyUtils.getPriceStrFromDouble(MyUtils.sub(bean.getOriginalPrice(), bean.getGroupPrice()), false);
            long leftTime = bean.getLeftTime();
            String buyStatus = bean.getGroupBuyStatus();
            String buyType = bean.getGroupBuyType();
            String tradeStatus = bean.getTradeStatus();
            List<MyGroupListBean.MembersBean> members = bean.getMembers();
            title = bean.getTitle();
            imgUrl = bean.getPicPath();
            groupPrice = bean.getGroupPrice();
            oriPrice = bean.getOriginalPrice();
            groupBuyId = bean.getGroupBuyId();
            // leftSpace counts only real members, not placeholders appended to the members list.
            // For example, a group of 5 with 2 members gives 3.
            int memberCount = 0;
            for (MyGroupListBean.MembersBean m : members) {
                if (!m.isHolder()) {
                    memberCount++;
                }
            }
            // Counted before placeholders are added below, so the result does not depend on
            // whether this bean was bound before.
            leftSpace = bean.getGroupSize() - memberCount;
            GlideUtils.loadImgWithHolder(mContext, bean.getPicPath(), iv_item_img);
            tv_item_title.setText(bean.getTitle());
            tv_item_type.setText(bean.getFormat());
            tv_item_price.setText(MyUtils.getPriceStrFromDouble(bean.getGroupPrice(), true));
            tv_item_label.setText("已省" + save + "元");
            tv_group_type.setText(bean.getGroupSize() + "人团");
            // This block also runs on every bind when leftTime is 1000 ms or less, because no
            // timer is started in that case.
            if (mTimer == null) {
                // Both avatar rows are emptied first, so a rebuild does not stack a second set of
                // avatars.
                rl_avatar_layout_btm.removeAllViews();
                rl_avatar_layout_top.removeAllViews();
                // Tapping the card opens the order detail for this tid, flagged as a group order.
                constraintLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, OrderDetailActivity.class);
                        intent.putExtra("tid", tid);
                        intent.putExtra("is_group_order", true);
                        mContext.startActivity(intent);
                    }
                });
                // Placeholders are appended to the bean's own members list, so the list grows to
                // groupSize entries. Binding the same bean again with no timer running appends
                // none.
                int holderCount = bean.getGroupSize() - bean.getMembers().size();
                for (int i = 0; i < holderCount; i++) {
                    MyGroupListBean.MembersBean t = new MyGroupListBean.MembersBean();
                    t.setHolder(true);
                    members.add(t);
                }
                // avatars are added last to first so earlier members are drawn on top
                for (int i = 0; i < members.size(); i++) {
                    int position = members.size() - 1 - i;
                    String imgUrl = members.get(position).getAvatarPicPath();
                    ConstraintLayout cl = (ConstraintLayout) getLayoutInflater().inflate(R.layout.item_shaped_image, null);
                    ShapedImageView siv = (ShapedImageView) cl.getChildAt(0);
                    if (!members.get(position).isHolder()) {
                        GlideUtils.loadAvatarWithHolder(mContext, imgUrl, siv);
                    } else {
                        siv.setImageResource(R.drawable.pic_group_holder);
                    }
                    RelativeLayout.LayoutParams param;
                    // Positions 0 to 4 go into the top row and later ones into the bottom row,
                    // which is shown only when needed. Each avatar is 52 by 61 dp and shifted 30
                    // dp per slot, so neighbours overlap by 22 dp. For example, position 6 sits 30
                    // dp from the bottom row's start.
                    if (position > 4) {
                        rl_avatar_layout_btm.setVisibility(View.VISIBLE);
                        rl_avatar_layout_btm.addView(cl);
                        param = (RelativeLayout.LayoutParams) cl.getLayoutParams();
                        param.setMarginStart(SizeUtils.dip2px(mContext, (position - 5) * 30));
                        param.width = SizeUtils.dip2px(mContext, 52);
                        param.height = SizeUtils.dip2px(mContext, 61);
                        cl.setLayoutParams(param);
                    } else {
                        rl_avatar_layout_top.addView(cl);
                        param = (RelativeLayout.LayoutParams) cl.getLayoutParams();
                        param.setMarginStart(SizeUtils.dip2px(mContext, position * 30));
                        param.width = SizeUtils.dip2px(mContext, 52);
                        param.height = SizeUtils.dip2px(mContext, 61);
                        cl.setLayoutParams(param);
                    }
                }
                // Maps the status string to a case number. An unknown status stays -1, matches no
                // case below, and leaves the status views as the layout sets them.
                int buyStatusId = -1;
                switch (buyStatus) {
                    case "WAIT_ACTIVATION":
                        buyStatusId = 0;
                        break;
                    case "DOING"://拼团中
                        buyStatusId = 1;
                        break;
                    case "CANCEL"://拼团未成功取消
                        buyStatusId = 2;
                        break;
                    case "FAILURE"://拼团未成功
                        buyStatusId = 3;
                        break;
                    case "SUCCESS"://拼团成功
                        buyStatusId = 4;
                        break;
                }
                // A countdown starts only with more than one second left. Index 0 of the
                // slash-split time string is not shown; indexes 1 to 4 fill the four time fields.
                if (leftTime > 1000) {
                    String[] timeArr = TimeUtil.getLeftTime(leftTime).split("/");
                    tv_count_down_h.setText(timeArr[1]);
                    tv_count_down_m.setText(timeArr[2]);
                    tv_count_down_s.setText(timeArr[3]);
                    tv_count_down_ms.setText(timeArr[4]);
                    // The timer ticks every 100 ms and redraws the four fields from the time
                    // remaining.
                    mTimer = new AdvancedCountdownTimer(leftTime, 100) {
                        @Override
                        public void onTick(long millisUntilFinished, int percent) {
                            String[] strs = TimeUtil.getLeftTime(millisUntilFinished).split("/");
                            tv_count_down_h.setText(strs[1]);
                            tv_count_down_m.setText(strs[2]);
                            tv_count_down_s.setText(strs[3]);
                            tv_count_down_ms.setText(strs[4]);
                        }

                        @Override
                        public void onFinish() {
                            // At the end the head is requested again with isInsert set, so row 0
                            // is replaced and, with mTimer null, rebuilt with the new status.
                            isInsert = true;
                            mTimer = null;
                            mPresenter.getHeadData(tid);
                        }
                    }.start();
                }
                // Only GENERAL counts as a normal group; every other type gets the new-user texts
                // and the other share link path.
                if (buyType.equals("GENERAL")) {
                    isNormalGroup = true;
                    tv_mid.setText("邀请用户");
                    tv_mid_btm.setText(R.string.tv_group_rule2_2);
                } else {
                    isNormalGroup = false;
                    tv_mid.setText("邀请新用户");
                    tv_mid_btm.setText(R.string.tv_group_rule2_1);
                }
                // Statuses 0 and 1 are still open, 2 and 3 failed, and 4 succeeded. Views hidden
                // here are not made visible again by this method.
                switch (buyStatusId) {
                    case 0:
                    case 1:
                        tv_reason.setText(R.string.tv_group_msg1);
                        // An unpaid trade gets a pending-payment label instead of the in-progress
                        // label.
                        if (tradeStatus.equals("WAIT_BUYER_PAY")) {
                            tv_group_status.setText("待付款");
                        } else {
                            tv_group_status.setText("拼团中");
                        }
                        tv_group_status.setTextColor(getResources().getColor(R.color.yellow_ffcf3f));
                        // leftSpace is the number of free places, whatever the members list holds.
                        String temp = leftSpace + "位";
                        String strTemp = buyType.equals("GENERAL") ? " 用户拼团成功，去邀请好友吧" : " 新用户拼团成功，去邀请好友吧";
                        // Html.fromHtml renders the three colored font spans: the free-place count
                        // is pink and the text around it is dark.
                        String str = "<font color = '#111111'>还差 </font>"
                                + "<font color = '#FF516E'>" + temp + "</font>"
                                + "<font color = '#111111'> " + strTemp + "</font>";
                        tv_group_msg.setText(Html.fromHtml(str));
                        tv_invite_friends.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showShareDialog();
                            }
                        });
                        break;
                    // Failed or cancelled groups hide the timer, the message and the invite
                    // button, so no share can be started from them.
                    case 2:
                    case 3:
                        ll_timer.setVisibility(View.GONE);
                        tv_group_msg.setVisibility(View.GONE);
                        tv_invite_friends.setVisibility(View.GONE);
                        tv_reason.setText(R.string.tv_group_msg2);
                        tv_group_status.setText("拼团失败");
                        tv_group_status.setTextColor(getResources().getColor(R.color.grey_b2b2b2));
                        break;
                    // A successful group hides the whole not-finished block.
                    case 4:
                        ll_group_not_finish.setVisibility(View.GONE);
                        tv_group_status.setText("拼团成功");
                        tv_group_status.setTextColor(getResources().getColor(R.color.pink_fe4f6d));
                        break;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown started by the head binding is cancelled and released along with the
        // activity.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
