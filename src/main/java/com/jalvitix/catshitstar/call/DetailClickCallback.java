package com.jalvitix.catshitstar.call;

/**
 * Callback from the goods detail list: long press on an image, more messages, like and leave a
 * message.
 */
public interface DetailClickCallback {
    //长按图片
    void onImageLongClick(String picPath);
    //查看更多留言
    void onMoreClick();
    //留言点赞或取消点赞
    void onLikeClick(boolean isLiked, int position, String messageId);
    //留言
    void onLeaveMsgClick();
}
