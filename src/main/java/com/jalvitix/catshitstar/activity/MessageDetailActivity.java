/*
 * Shows an article header followed by that article's messages, for the article in the "id" extra.
 * initNetData asks the presenter for the article summary first. loadArticleData then puts a
 * MsgHeaderBean at the head of mList and only afterwards requests the first page of messages,
 * which loadListData appends behind it. The adapter picks each row's type from the class of its
 * mList entry, and a like tap passes its row through touchPos to likeSuccess or dislikeSuccess.
 */
package com.jalvitix.catshitstar.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.bean.ArticleMsgBean;
import com.jalvitix.catshitstar.bean.BriefingBean;
import com.jalvitix.catshitstar.bean.MsgHeaderBean;
import com.jalvitix.catshitstar.presenter.MessageDetailPresenterImpl;
import com.jalvitix.catshitstar.utils.GlideUtils;
import com.jalvitix.catshitstar.utils.TimeUtil;
import com.jalvitix.catshitstar.view.IMessageDetailView;

import java.util.ArrayList;
import java.util.List;

public class MessageDetailActivity extends BaseActivity implements IMessageDetailView {
    /**
     * These are the adapter's view types, chosen by whether an entry is a MsgHeaderBean or an
     * ArticleMsgBean.
     */
    public static final int TYPE_HEAD = 0;
    public static final int TYPE_ITEM = 1;
    private Context mContext = this;
    private ImageView iv_back;
    private RecyclerView rv_msg_list;
    private RecyclerView.Adapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Holds entries of both types: index 0 is the header once loadArticleData has run and messages
     * follow from index 1, so adapter positions and list indexes match.
     */
    private List<Object> mList = new ArrayList<>();
    private MessageDetailPresenterImpl mPresenter;


    private String articleId;
    private String title;
    private String picUrl;

    /**
     * page and pageSize are passed only once, from loadArticleData; nothing here advances page, so
     * only page 1 with size 20 is ever requested.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Adapter position of the last tapped like area; only message rows set it, so the casts in
     * likeSuccess and dislikeSuccess meet an ArticleMsgBean.
     */
    private int touchPos;


    @Override
    public void setContent() {
        setContentView(R.layout.activity_message_detail);
    }

    @Override
    public void getIntentData() {
        articleId = getIntent().getStringExtra("id");
    }

    @Override
    public void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        rv_msg_list = (RecyclerView) findViewById(R.id.rv_msg_list);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mAdapter = new RecyclerView.Adapter() {
            @Override
            public int getItemViewType(int position) {
                Object o = mList.get(position);
                if (o instanceof MsgHeaderBean) {
                    return TYPE_HEAD;
                } else if (o instanceof ArticleMsgBean) {
                    return TYPE_ITEM;
                }
                return super.getItemViewType(position);
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                switch (viewType) {
                    case TYPE_HEAD:
                        View view1 = LayoutInflater.from(mContext).inflate(R.layout.item_article_msg_head_layout, parent, false);
                        return new MyViewHolder1(view1);
                    case TYPE_ITEM:
                        View view2 = LayoutInflater.from(mContext).inflate(R.layout.item_article_msg_layout, parent, false);
                        return new MyViewHolder2(view2);
                }
                return null;
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // Dispatches on the holder's class and casts the entry at the same position, which
                // matches because getItemViewType chose the holder from that entry's class.
                if (holder instanceof MyViewHolder1) {
                    ((MyViewHolder1) holder).setData((MsgHeaderBean) mList.get(position));
                } else if (holder instanceof MyViewHolder2) {
                    ((MyViewHolder2) holder).setData((ArticleMsgBean) mList.get(position), position);
                }
            }

            @Override
            public int getItemCount() {
                return mList.size();
            }
        };
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rv_msg_list.setAdapter(mAdapter);
        rv_msg_list.setLayoutManager(mLayoutManager);
    }

    @Override
    public void initNetData() {
        mPresenter = new MessageDetailPresenterImpl(mContext, this);
        // Only the article summary is requested here; the message request waits for
        // loadArticleData, so the header goes into mList before the messages.
        mPresenter.getArticleMsg(articleId);
    }

    @Override
    public void loadListData(List<ArticleMsgBean> dataBeans) {
        // Messages are appended after the header and the whole list is redrawn.
        mList.addAll(dataBeans);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadArticleData(BriefingBean dataBean) {
        // title and picUrl are copied into a new MsgHeaderBean at the end of mList; nothing is
        // redrawn until loadListData notifies the adapter.
        title = dataBean.getTitle();
        picUrl = dataBean.getPicPath();
        mList.add(new MsgHeaderBean(articleId, picUrl, title));
        mPresenter.getMsgList(articleId, page, pageSize);
    }

    @Override
    public void likeSuccess() {
        // Updates the row at the tapped position: a count of 7 becomes 8 and praised is set, and
        // notifyItemChanged rebinds the row so its icon, colour and next click action switch to
        // liked.
        ArticleMsgBean dataBean = (ArticleMsgBean) mList.get(touchPos);
        int likeNum = dataBean.getPraiseCount();
        dataBean.setPraiseCount(++likeNum);
        dataBean.setPraised(true);
        mList.set(touchPos, dataBean);
        mAdapter.notifyItemChanged(touchPos);
    }

    @Override
    public void dislikeSuccess() {
        // A count of 8 becomes 7 and praised is cleared; after the rebind, the next tap on that
        // row sends a like again.
        ArticleMsgBean dataBean = (ArticleMsgBean) mList.get(touchPos);
        int likeNum = dataBean.getPraiseCount();
        dataBean.setPraiseCount(--likeNum);
        dataBean.setPraised(false);
        mList.set(touchPos, dataBean);
        mAdapter.notifyItemChanged(touchPos);
    }

    /**
     * Header row: shows the article image and title, and a tap opens HomeDetailActivity with the
     * article id passed as the "id" extra.
     */
    class MyViewHolder1 extends RecyclerView.ViewHolder {
        private ShapedImageView iv_article_img;
        private TextView tv_article_title;

        public MyViewHolder1(View itemView) {
            super(itemView);
            iv_article_img = (ShapedImageView) itemView.findViewById(R.id.iv_article_img);
            tv_article_title = (TextView) itemView.findViewById(R.id.tv_article_title);
        }

        public void setData(MsgHeaderBean dataBean) {
            GlideUtils.loadImgWithHolder(mContext, dataBean.getImgUrl(), iv_article_img);
            // Appending "" turns a null title into the text "null" rather than passing null to
            // setText.
            tv_article_title.setText(dataBean.getTitle() + "");
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, HomeDetailActivity.class);
                    intent.putExtra("id", dataBean.getArticleId() + "");
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Message row holder with user, role reply and like views; setData fills them and attaches the
     * like handler.
     */
    class MyViewHolder2 extends RecyclerView.ViewHolder {
        private ShapedImageView iv_user_avatar;
        private ShapedImageView iv_role_avatar;
        private TextView tv_user_name;
        private TextView tv_role_name;
        private TextView tv_create_time;
        private TextView tv_like_num;
        private TextView tv_msg_content;
        private TextView tv_role_content;
        private RelativeLayout rl_comment_container;
        private LinearLayout ll_like_layout;
        private ImageView iv_like_icon;

        public MyViewHolder2(View itemView) {
            super(itemView);
            iv_user_avatar = (ShapedImageView) itemView.findViewById(R.id.iv_user_avatar);
            iv_role_avatar = (ShapedImageView) itemView.findViewById(R.id.iv_role_avatar);
            tv_user_name = (TextView) itemView.findViewById(R.id.tv_user_name);
            tv_role_name = (TextView) itemView.findViewById(R.id.tv_role_name);
            tv_create_time = (TextView) itemView.findViewById(R.id.tv_create_time);
            tv_like_num = (TextView) itemView.findViewById(R.id.tv_like_num);
            tv_msg_content = (TextView) itemView.findViewById(R.id.tv_msg_content);
            tv_role_content = (TextView) itemView.findViewById(R.id.tv_role_content);
            rl_comment_container = (RelativeLayout) itemView.findViewById(R.id.rl_comment_container);
            ll_like_layout = (LinearLayout) itemView.findViewById(R.id.ll_like_layout);
            iv_like_icon = (ImageView) itemView.findViewById(R.id.iv_like_icon);
        }

        public void setData(ArticleMsgBean dataBean, int position) {
            GlideUtils.loadAvatarWithHolder(mContext, dataBean.getUserAvatarPicPath(), iv_user_avatar);
            String messageBoardId = dataBean.getMessageBoardId();
            String userName = dataBean.getUserName();
            // The milliseconds elapsed since the reply time are passed to TimeUtil.timeFromNow to
            // produce the relative time text.
            String createTime = TimeUtil.timeFromNow(System.currentTimeMillis() - dataBean.getReplyTime());
            String msgContent = dataBean.getContent();
            String roleName = dataBean.getRoleNickname();
            String roleImgUrl = dataBean.getRoleAvatarPicPath();
            String roleContent = dataBean.getReplyContent();
            int likeNum = dataBean.getPraiseCount();
            final boolean isLike = dataBean.isPraised();
            // The role reply block shows only when nickname, avatar and reply text are all
            // non-empty; otherwise the whole block is GONE.
            if (TextUtils.isEmpty(roleName) || TextUtils.isEmpty(roleImgUrl) || TextUtils.isEmpty(roleContent)) {
                rl_comment_container.setVisibility(View.GONE);
            } else {
                rl_comment_container.setVisibility(View.VISIBLE);
                GlideUtils.loadAvatarWithHolder(mContext, roleImgUrl, iv_role_avatar);
                tv_role_name.setText(roleName);
                tv_role_content.setText(roleContent);
            }
            // Each branch sets both the icon and the count colour, so a recycled holder never
            // keeps the previous row's liked look.
            if (!isLike) {
                iv_like_icon.setImageResource(R.drawable.ic_like_normal);
                tv_like_num.setTextColor(getResources().getColor(R.color.grey_b2b2b2));
            } else {
                iv_like_icon.setImageResource(R.drawable.ic_like_highlight);
                tv_like_num.setTextColor(getResources().getColor(R.color.pink_D83E49));
            }
            tv_like_num.setText(likeNum + "");
            tv_user_name.setText(userName + "");
            tv_create_time.setText(createTime + "");
            // Only one leading newline is dropped: "\n\nhi" becomes "\nhi".
            String text = msgContent.startsWith("\n") ? msgContent.replaceFirst("\n", "") : msgContent;
            tv_msg_content.setText(text + "");
            // isLike and position are captured at bind time. A tap on a liked row sends disLike
            // and any other tap sends like, and the rebind after the result refreshes both values.
            ll_like_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    touchPos = position;
                    if (isLike) {
                        //已点赞
                        mPresenter.disLike(messageBoardId);
                    } else {
                        mPresenter.like(messageBoardId);
                    }
                }
            });
        }
    }
}
