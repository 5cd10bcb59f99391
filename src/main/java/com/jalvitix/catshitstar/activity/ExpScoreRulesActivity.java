/*
 * Inflates the rules layout, then in initNetData asks the server for the level list and fills
 * ll_levels with one plain TextView per level. The views are looked up in initView, so that hook
 * must have run before the response arrives, or ll_levels is still null inside the callback.
 */
package com.jalvitix.catshitstar.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.bean.UserLevelBean;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;

import java.util.List;

import rx.functions.Action1;

/**
 * Experience rules of the member levels: how experience is earned, then one row per level from
 * userLevel/getUserLevelList with the experience that level needs.
 */
public class ExpScoreRulesActivity extends BaseActivity {
    private ImageView iv_back;
    /**
     * Holds only the generated level rows; it is emptied and refilled on each non-null response.
     */
    private LinearLayout ll_levels;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_exp_score_rules);
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back_exp_rules);
        ll_levels = (LinearLayout) findViewById(R.id.ll_exp_levels);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initNetData() {
        // The RxTransformerHelper transformer sits between the raw request and the subscriber, so
        // only what it emits reaches call.
        HttpUtils.getObserveHeadHttpService(mContext).getUserLevelList()
                .compose(RxTransformerHelper.<List<UserLevelBean>>verifyBasicBusiness(mContext))
                .subscribe(new Action1<List<UserLevelBean>>() {
                    @Override
                    public void call(List<UserLevelBean> list) {
                        if (list == null) {
                            return;
                        }
                        // Clearing first keeps a repeated load from stacking a second set of rows
                        // under the first.
                        ll_levels.removeAllViews();
                        for (UserLevelBean level : list) {
                            TextView row = new TextView(mContext);
                            // The padding values are raw pixels, not dp, while setTextSize(14) is
                            // in sp; the colour is opaque dark grey.
                            row.setPadding(0, 12, 0, 12);
                            row.setTextSize(14);
                            row.setTextColor(0xFF333333);
                            // needExp is the experience needed to reach the level, e.g. "Lv3 name：3000".
                            row.setText("Lv" + level.getLevel() + " " + level.getLevelName() + "："
                                    + MyUtils.getPriceStrFromDouble(level.getNeedExp(), false));
                            ll_levels.addView(row);
                        }
                    }
                });
    }
}
