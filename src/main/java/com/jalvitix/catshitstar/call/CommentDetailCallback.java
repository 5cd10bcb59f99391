package com.jalvitix.catshitstar.call;

import android.widget.ImageView;

/**
 * Callback from the comment detail list: reply, long press, like, share and a tap on the topic title.
 */
public interface CommentDetailCallback {
    //回复某条评论
    void onReply(String userName, String rootId, String commentId);
    //长按某条评论
    void onLongClick(String userId, String userName, String rootId, String commentId);
    //点赞或取消点赞，iv 为点赞图标
    void onLikeClick(boolean isLike, String rootId, int pos, int likeNum, ImageView iv);
    //分享
    void onShareClick();
    //点击话题标题
    void onTitleClick();
}
