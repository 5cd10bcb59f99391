/*
 * Shows a static rules page whose only behaviour is a back icon that closes the screen.
 */
package com.jalvitix.catshitstar.activity;

import android.view.View;
import android.widget.ImageView;

import com.jalvitix.catshitstar.R;

public class RuleActivity extends BaseActivity {
    private ImageView iv_back_rule;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_rule);
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initView() {
        iv_back_rule = (ImageView) findViewById(R.id.iv_back_rule);
        // finish() closes the screen without setting any result.
        iv_back_rule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initNetData() {

    }
}
