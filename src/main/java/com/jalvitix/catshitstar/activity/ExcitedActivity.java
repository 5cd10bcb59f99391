/*
 * Inflates a fixed layout and wires its back arrow to finish the activity. Of the hooks it
 * overrides from BaseActivity, only setContent and initView do any work; nothing is read from the
 * intent or loaded from the network.
 */
package com.jalvitix.catshitstar.activity;

import android.view.View;
import android.widget.ImageView;

import com.jalvitix.catshitstar.R;

/**
 * The lab page behind the about screen's easter egg (ten taps on the about picture). Static text.
 */
public class ExcitedActivity extends BaseActivity {
    private ImageView iv_back;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_excited);
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back_excited);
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
