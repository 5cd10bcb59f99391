/*
 * Shows a fixed rules layout whose back arrow finishes the activity. Only setContent and initView
 * do work; the intent and network hooks are empty, so the page needs no extras and makes no
 * requests.
 */
package com.jalvitix.catshitstar.activity;

import android.view.View;
import android.widget.ImageView;

import com.jalvitix.catshitstar.R;

/**
 * Score rules: how score is earned (sign-in, tasks) and spent (coupons, lottery). Static text.
 */
public class ScoreRulesActivity extends BaseActivity {
    private ImageView iv_back;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_score_rules);
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back_score_rules);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initNetData() {

    }
}
