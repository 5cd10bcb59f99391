/*
 * Shows the about screen: the installed version name, a back button, a button that opens a
 * recruitment web page in a browser, a row that calls customer service through MyUtils, and a
 * picture that opens ExcitedActivity after repeated taps. All wiring happens in initView.
 */
package com.jalvitix.catshitstar.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.ToastUtils;

/**
 * 关于界面
 */
public class AboutActivity extends BaseActivity {
	private TextView tv_version_name;
	private LinearLayout ll_hot_line;
	private ImageView iv_back, iv_about_pic, iv_join_us;

	/**
	 * Taps left before ExcitedActivity opens; it lives only as long as this activity instance and
	 * goes back to 10 each time it fires.
	 */
	private int excitedNum = 10;

	@Override
	public void setContent() {
		setContentView(R.layout.activity_about);
	}

	@Override
	public void getIntentData() {

	}

	@Override
	public void initView() {
		tv_version_name = (TextView) findViewById(R.id.tv_version_name);
		ll_hot_line = (LinearLayout) findViewById(R.id.ll_hot_line);
		iv_back = (ImageView) findViewById(R.id.setting_back);
		iv_about_pic = (ImageView) findViewById(R.id.iv_about_pic);
		iv_join_us = (ImageView) findViewById(R.id.iv_join_us);

		// 加入我们
		iv_join_us.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// ACTION_VIEW on an https URI is handled by whatever browser is installed; if
				// starting it throws, for example when nothing can handle it, a toast reports the
				// failure instead of crashing.
				try {
					Uri uri = Uri.parse("https://m.lagou.com/gongsi/167096.html#company_navs");
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
				}catch (Exception e){
					ToastUtils.showShort(mContext, "打开浏览器失败");
				}
			}
		});

		// 返回
		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// 进入彩蛋实验室
		iv_about_pic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				excitedNum--;
				// The countdown toasts start on the fifth tap (10 minus 5 taps leaves 5). On the
				// tenth tap the value is 0, so the countdown toast shows 0, then the excited
				// toast, the counter resets to 10 and ExcitedActivity starts.
				if (excitedNum < 6){
					ToastUtils.showShort(mContext, "再点击" + excitedNum + "下进入星球实验室");
					if (excitedNum == 0){
						ToastUtils.showShort(mContext, "excited");
						excitedNum = 10;
						startActivity(new Intent(mContext, ExcitedActivity.class));
					}
				}
			}
		});

		// 呼叫人工客服
		ll_hot_line.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyUtils.callCustomService(mContext);
			}
		});
		// 显示版本号
		try {
			String pkName = this.getPackageName();
			// Reads versionName of this app's own package; if the lookup fails, the text view
			// keeps its layout text.
			String versionName = this.getPackageManager().getPackageInfo(
					pkName, 0).versionName;
			tv_version_name.setText("—  V "+versionName+"  —");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void initNetData() {

	}

}
