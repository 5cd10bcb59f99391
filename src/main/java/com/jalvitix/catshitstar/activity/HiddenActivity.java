/*
 * A pass-through activity: onCreate reads two optional string extras, starts the package installer
 * for a downloaded APK path and/or starts MainActivity for a notification, then finishes. The two
 * static factories build the intents that lead here: the notification one adds
 * FLAG_ACTIVITY_NEW_TASK, and the download one carries the APK path.
 */
package com.jalvitix.catshitstar.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jalvitix.catshitstar.MainActivity;
import com.jalvitix.catshitstar.R;

import java.io.File;

public class HiddenActivity extends Activity {

    private static final String INTENT_EXTRA_NOTIFICATION = "notification";
    private static final String INTENT_EXTRA_DOWNLOADFINISH = "download_finish";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hidden);

        Intent intent = getIntent();
        // 应用下载完成后会传递这些数数据
        String apkFilePath = intent.getStringExtra(INTENT_EXTRA_DOWNLOADFINISH);
        // The two extras are checked independently: an intent with both starts the installer and
        // MainActivity, and one with neither just finishes.
        if (apkFilePath != null) {
            // 执行安装
            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            /// 设置文件url和文件类型
            installIntent.setDataAndType(Uri.fromFile(new File(apkFilePath)), "application/vnd.android.package-archive");
            startActivity(installIntent);
        }

        // -- 通知信息
        String messageNotification = intent.getStringExtra(INTENT_EXTRA_NOTIFICATION);
        if (null != messageNotification) {
            // 激活MainActivity
            Intent mainIntent = new Intent(this, MainActivity.class);
            startActivity(mainIntent);
        }
        // Finishes in every case, so this activity never stays on the back stack.
        finish();
    }

    /**
     * 点击通知后，默认跳转页面的Intent
     *
     * @param context
     * @param jumpUrl 通知信息
     * @return
     */
    public static Intent getNotificatinIntent(Context context, String jumpUrl) {
        Intent intent = new Intent(context, HiddenActivity.class);
        // A null jumpUrl leaves the extra out, so onCreate will not start MainActivity for that
        // intent.
        if (jumpUrl != null) {
            intent.putExtra(INTENT_EXTRA_NOTIFICATION, jumpUrl);
        }

        // -- 设置Activity的启动模式
        // Intent.FLAG_ACTIVITY_NEW_TASK
        // 如果设置了本标志，将在一个新的task中开启这个Activity。
        // 如果已有这种Activity的task正在运行，将不会开启新的task，而是调到原来那个task的最前。
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static Intent getDownloadFinishIntent(Context context, String apkFilePath) {
        Intent intent = new Intent(context, HiddenActivity.class);
        // The path is stored as given, with no flags set; a null path makes onCreate skip the
        // install step.
        intent.putExtra(INTENT_EXTRA_DOWNLOADFINISH, apkFilePath);
        return intent;
    }
}
