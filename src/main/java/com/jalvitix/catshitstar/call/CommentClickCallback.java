package com.jalvitix.catshitstar.call;

/**
 * Callback from the topic detail list: follow, sort order, comment, like and the comment menu.
 */
public interface CommentClickCallback {
    //关注或取消关注话题
    void onFollowClick(String topicId, boolean followState);
    //切换评论排序
    void changeOrder(String orderBy);
    //点击评论进行回复
    void onCommentClick(String rootId, int commentPos, String userName);
    //点赞或取消点赞
    void onLikeClick(boolean isLaud, String rootId, int commentPos, int likeNum);
    //长按评论弹出菜单
    void showDialog(boolean showDelete, String rootId, int commentPos, String userName, boolean isLiked, int likeNum);
}
