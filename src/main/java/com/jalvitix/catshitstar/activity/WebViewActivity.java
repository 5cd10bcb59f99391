/*
 * Opens one of two fixed web pages in a WebView, chosen by the "TAG" extra, and sets a matching
 * title. A cat placeholder animates while the page loads. The WebChromeClient drives an animated
 * progress bar and hides the placeholder once progress reaches 70. At 100 the bar fills, then a
 * delayed runnable hides it and resets it to 0.
 */
package com.jalvitix.catshitstar.activity;

import android.animation.ObjectAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalvitix.catshitstar.R;

public class WebViewActivity extends BaseActivity {

    private WebView webview;
    private ImageView iv_back;
    private String tag;
    private TextView tv_title_web;
    private TextView tv_holder_h5;
    private ImageView iv_holder_h5;
    private AnimationDrawable animationDrawable;
    private ProgressBar pb_h5;
    /**
     * Created during activity construction, so it posts to the main thread; it delays hiding the
     * bar after a load finishes.
     */
    private Handler handler = new Handler();

    @Override
    public void setContent() {
        setContentView(R.layout.activity_web_view);
    }

    @Override
    public void getIntentData() {
        tag = getIntent().getStringExtra("TAG");
    }

    @Override
    public void initView() {
        iv_back = (ImageView) findViewById(R.id.chengnuo_back);
        iv_holder_h5 = (ImageView) findViewById(R.id.iv_holder_h5);
        tv_holder_h5 = (TextView) findViewById(R.id.tv_holder_h5);
        tv_title_web = (TextView) findViewById(R.id.tv_title_web);
        webview = (WebView) findViewById(R.id.webview);
        pb_h5 = (ProgressBar) findViewById(R.id.pb_h5);


        // The loaded pages get JavaScript and DOM storage.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);

        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Fills the bar first and hides it 500 ms later, after the 300 ms fill animation
                // has ended.
                if (newProgress == 100) {
                    startProgressAnimation(100);
                    handler.postDelayed(hideProgressBarRunnable, 500);
                } else {
                    // Shows the bar again if an earlier load hid it.
                    if (View.INVISIBLE == pb_h5.getVisibility()) {
                        pb_h5.setVisibility(View.VISIBLE);
                    }
                    // Drops the placeholder at 70 percent rather than waiting for a full load.
                    if (newProgress >= 70) {
                        if (iv_holder_h5.getVisibility() == View.VISIBLE) {
                            iv_holder_h5.setVisibility(View.GONE);
                            tv_holder_h5.setVisibility(View.GONE);
                        }
                    }
                    startProgressAnimation(newProgress);
                }
            }
        });

        // A switch on a null String throws NullPointerException, so a missing "TAG" extra crashes
        // here. An unknown tag loads nothing and keeps the placeholder.
        switch (tag) {

            case "PROMISE":
                tv_title_web.setText("猫屎星球承诺");
                webview.loadUrl("https://m.shop.example/h5/promise.html");
                break;
            case "GIFT":
                tv_title_web.setText("升级奖励");
                webview.loadUrl("https://m.shop.example/activity/2017/12/25.html");
                break;
        }

        // Starts at 3 so the bar is visible before the first progress callback.
        pb_h5.setVisibility(View.VISIBLE);
        pb_h5.setProgress(3);
        iv_holder_h5.setImageResource(R.drawable.cat_anim);
        animationDrawable = (AnimationDrawable) iv_holder_h5.getDrawable();
        animationDrawable.start();
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void startProgressAnimation(int newProgress) {
        // With one value, the animator starts from the bar's current progress and eases toward
        // newProgress over 300 ms.
        ObjectAnimator animator = ObjectAnimator.ofInt(pb_h5, "progress", newProgress);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    /**
     * Hides the bar and any remaining placeholder, then animates progress to 0 while the bar is
     * hidden, so the next load starts from empty.
     */
    private Runnable hideProgressBarRunnable = new Runnable() {
        @Override
        public void run() {
            pb_h5.setVisibility(View.INVISIBLE);
            if (iv_holder_h5.getVisibility() == View.VISIBLE) {
                iv_holder_h5.setVisibility(View.GONE);
                tv_holder_h5.setVisibility(View.GONE);
            }
            startProgressAnimation(0);
        }
    };

    @Override
    public void initNetData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Child views are removed before destroy so the WebView releases them along with itself.
        webview.removeAllViews();
        webview.destroy();
    }
}
