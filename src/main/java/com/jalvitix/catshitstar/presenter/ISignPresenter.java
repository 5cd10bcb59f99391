package com.jalvitix.catshitstar.presenter;

/**
 * 签到
 */
public interface ISignPresenter {
    /**
     * 获取今日签到状态
     */
    void getTodaySignInStatus();

    /**
     * 签到
     *
     * @param userId
     * @param deviceId
     */
    void signIn(String userId, String deviceId);

    /**
     * 获取签到赠送积分值
     */
    void getSignInResponseInfo();

    /**
     * 签到成功后（点赠送积分按钮）调用积分接口
     */
    void addScore();

    /**
     * 获取分享资料
     */
    void getSignInShareInfo();

    /**
     * 点赞
     * @param recordId
     */
    void praiseSign(String recordId);


    /**
     * 取消点赞
     * @param recordId
     */
    void cancelPraiseSign(String recordId);

    /**
     * 获取签到记录
     * @param page
     * @param size
     */
    void getSignInRecordInfoList(int page, int size);
}
