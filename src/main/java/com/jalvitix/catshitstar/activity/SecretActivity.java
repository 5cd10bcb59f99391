/*
 * Inflates a fixed layout and makes its back arrow close the activity. The intent and network
 * hooks are empty, so the page can be started with no extras and shows the same text with or
 * without a connection.
 */
package com.jalvitix.catshitstar.activity;

import android.view.View;
import android.widget.ImageView;

import com.jalvitix.catshitstar.R;

/**
 * Privacy policy: what personal data the app collects and what for. Static text.
 */
public class SecretActivity extends BaseActivity {
    private ImageView iv_back;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_secret);
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back_secret);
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
