/*
 * Shows the activity_temp layout, then reads the launching intent's data URI and starts one other
 * screen with the eventId passed under that screen's own extra key; the screen and the key both
 * depend on eventType.
 */
package com.jalvitix.catshitstar.activity;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.ui.activity.CommentActivity;

// Routes an incoming URI to the matching screen based on its eventType/eventId query parameters
public class TempActivity extends BaseActivity {
    public static final String TAG = "TempActivity";

    @Override
    public void setContent() {
        setContentView(R.layout.activity_temp);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initNetData() {

    }

    @Override
    public void getIntentData() {
        Intent intent = getIntent();
        Uri data = intent.getData();
        // Without a data URI no screen is started.
        if (data != null) {
            String eventType = data.getQueryParameter("eventType");
            String eventId = data.getQueryParameter("eventId");
            Log.i(TAG, "getIntentData: eventType = " + eventType);
            Log.i(TAG, "getIntentData: eventId = " + eventId);
            // Constant-first equals keeps a missing eventType (null) from throwing, so it falls to
            // the final else branch.
            if ("1".equals(eventType)) {
                Intent intent1 = new Intent(this, HomeDetailActivity.class);
                intent1.putExtra("id", eventId);
                intent1.putExtra("back", true);
                startActivity(intent1);
            } else if ("3".equals(eventType)) {
                // For example, ?eventType=3&eventId=7 starts TopicDetailActivity with topic_id
                // "7".
                Intent intent1 = new Intent(this, TopicDetailActivity.class);
                intent1.putExtra("topic_id", eventId);
                startActivity(intent1);
            } else if ("2".equals(eventType)) {
                Intent intent1 = new Intent(this, CommentActivity.class);
                intent1.putExtra("Key_Comment_Id", eventId);
                startActivity(intent1);
            } else {
                // Any eventType other than "1", "2" or "3", including a missing one, opens
                // H5Activity with the same extras as the "1" branch.
                Intent intent1 = new Intent(this, H5Activity.class);
                intent1.putExtra("id", eventId);
                intent1.putExtra("back", true);
                startActivity(intent1);
            }
        }
    }
}
