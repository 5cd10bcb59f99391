/*
 * Feeds the score screen one result per callback: sign details and state, missions grouped as
 * MissionGroupBean, the signing result, share data and the latest video. The sign state is a
 * primitive boolean; no callback reports a failure.
 */
package com.jalvitix.catshitstar.view;

import com.jalvitix.catshitstar.bean.LatestVideoBean;
import com.jalvitix.catshitstar.bean.MissionGroupBean;
import com.jalvitix.catshitstar.bean.ShareInfo;
import com.jalvitix.catshitstar.bean.SignDetailBean;
import com.jalvitix.catshitstar.bean.SignUserBean;

import java.util.List;

/**
 * View contract of the score screen: sign details, state and result, missions, share data and the
 * latest video.
 */
public interface IScoreView {
    void loadSignDetailData(SignDetailBean data);

    void loadSignStatus(boolean isSigned);

    void loadMissionList(List<MissionGroupBean> list);

    void loadSignResult(SignUserBean data);

    void loadShareData(ShareInfo data);

    void loadVideoData(LatestVideoBean data);
}
