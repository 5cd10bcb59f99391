/*
 * Lists the user's comment replies in a RecyclerView with a single row layout. Each row shows the
 * commenter's avatar, name, relative time and comment text, plus a line built from the replied-to
 * comment's text and one marker per attached picture. Tapping the row passes the thread ids and
 * commenter name to the callback given to the constructor; tapping the marker line, when pictures
 * exist, opens a picture pager.
 */
package com.jalvitix.catshitstar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.SuperKotlin.pictureviewer.ImagePagerActivity;
import com.SuperKotlin.pictureviewer.PictureConfig;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.bean.MyCommentaryBean;
import com.jalvitix.catshitstar.call.MyItemClickCallBack;
import com.jalvitix.catshitstar.utils.GlideUtils;
import com.jalvitix.catshitstar.utils.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyCommentAdapter extends RecyclerView.Adapter<MyCommentAdapter.MyViewHolder> {

    private List<MyCommentaryBean> mList;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private MyItemClickCallBack mItemClickCallBack;
    /**
     * Captured once at construction; every row's relative time is measured against this instant,
     * so shown times do not advance while the adapter lives.
     */
    private long mCurTime;
    public MyCommentAdapter(List<MyCommentaryBean> list, Context context, MyItemClickCallBack myItemClickCallBack) {
        mList = list;
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mItemClickCallBack = myItemClickCallBack;
        mCurTime = System.currentTimeMillis();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_my_comment_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        MyCommentaryBean myCommentaryBean = mList.get(position);
        holder.setData(myCommentaryBean);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private ShapedImageView siv_user_avatar;
        private TextView tv_user_name;
        private TextView tv_create_time;
        private TextView tv_comment_content;
        private TextView tv_my_comment;


        public MyViewHolder(View view) {
            super(view);
            siv_user_avatar = view.findViewById(R.id.siv_user_avatar);
            tv_user_name = view.findViewById(R.id.tv_user_name);
            tv_create_time = view.findViewById(R.id.tv_create_time);
            tv_comment_content = view.findViewById(R.id.tv_comment_content);
            tv_my_comment = view.findViewById(R.id.tv_my_comment);

        }

        /**
         * The commentator and replied-to comment are dereferenced without checks, so each bean
         * must carry both, and the reply must have a picture list.
         */
        public void setData(MyCommentaryBean commentaryBean) {
            MyCommentaryBean.CommentatorBean commentator = commentaryBean.getCommentator();
            final MyCommentaryBean.ReplyToCommentaryBean replyToCommentary = commentaryBean.getReplyToCommentary();
            String content = replyToCommentary.getContent();

            final List myCommentPics = replyToCommentary.getPicPathList();

            final String userName = commentator.getUsername();
            String avatarPicPath = commentator.getAvatarPicPath();

            String commentContent = commentaryBean.getContent();
            long createTime = commentaryBean.getCreateTime();

            final String topicId = commentaryBean.getTopicId();
            final String rootId = commentaryBean.getRootCommentaryId();
            final String parentId = commentaryBean.getId();

            // One marker followed by a space is appended per picture; with 3 pictures the blue
            // part holds three markers, with none it is empty.
            String myCommentString = "";
            for (int i = 0; i < myCommentPics.size(); i++) {
                myCommentString += "[图片] ";
            }
            // the comment text is escaped so its own markup is shown as text
            String safeContent = content == null ? null : Html.escapeHtml(content);
            // A fixed label, the escaped reply text and the picture markers are joined as
            // font-tagged HTML, which Html.fromHtml turns into colored spans.
            String myCommentStringSpanned = "<font color = '#111111'>我的评论：</font><font color = '#111111'>" + safeContent + "</font><font color = '#4A90E2'>" + myCommentString + "</font>";



            GlideUtils.loadAvatarWithHolder(mContext,avatarPicPath,siv_user_avatar);
            tv_user_name.setText(userName);
            // The elapsed milliseconds are passed, not the timestamp: a comment created 60000 ms
            // before mCurTime gives timeFromNow(60000).
            tv_create_time.setText(TimeUtil.timeFromNow(mCurTime -createTime));
            tv_comment_content.setText(commentContent);
            tv_my_comment.setText(Html.fromHtml(myCommentStringSpanned));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback gets four values keyed by name: the topic id, the root comment
                    // id, this comment's own id under parentId, and the commenter's name.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("topicId",topicId);
                    map.put("rootId",rootId);
                    map.put("parentId",parentId);
                    map.put("commentUser",userName);

                    mItemClickCallBack.onItemClick(map);
                }
            });

            // The picture viewer listener is only attached when there are pictures, and cleared
            // otherwise so a recycled holder keeps no earlier row's listener.
            if (myCommentPics.size() > 0 ) {
                tv_my_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The picture list is cast to ArrayList for the builder, so getPicPathList
                        // must return one; the viewer starts from index 0.
                        PictureConfig config = new PictureConfig.Builder()
                                .setListData((ArrayList) myCommentPics)
                                .setPosition(0)
                                .setDownloadPath("Cat233")
                                .setIsShowNumber(true)
                                .needDownload(true).build();
                        ImagePagerActivity.startActivity(mContext, config);

                    }
                });
            } else {
                tv_my_comment.setOnClickListener(null);
            }

        }
    }
}
