/*
 * Bottom-sheet share menu for one article. Five buttons each pass the article title and URL to an
 * OnekeyShare request for a fixed platform, and a sixth button copies the URL to the clipboard.
 * The constructor stores the title, URL and listener in fields that showShare reads later, so
 * every button sees the values passed in. Each button dismisses the dialog after starting its
 * action. A successful share calls the optional ShareDialogListener, while errors and cancels only
 * show a toast.
 */
package com.jalvitix.catshitstar.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.utils.ToastUtils;

import java.util.HashMap;

/**
 * 文章分享对话框
 *
 */
public class ShareArticleDialog extends Dialog {


    private Activity mActivity;
    /**
     * This initial value is replaced by the constructor's shareUrl argument before any button can
     * read it.
     */
    private String SHARE_URL = "https://m.brand.example/activity/common/topic_details.html?";
    private String topicTitle = "";
    private ShareDialogListener shareDialogListener;

    public ShareArticleDialog(@NonNull Context context, String topicTitle, String shareUrl,final ShareDialogListener shareDialogListener) {
        super(context);
        mActivity = (Activity) context;
        this.topicTitle = topicTitle;
        this.SHARE_URL = shareUrl;
        this.shareDialogListener = shareDialogListener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        getWindow().setWindowAnimations(R.style.AnimBottom);
        View view = getLayoutInflater().inflate(R.layout.dialog_share_article, null);
        // The full default-display width makes the sheet span the screen, and the height wraps the
        // layout.
        int width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        super.setContentView(view, new ViewGroup.LayoutParams(width,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setCancelable(true);

        View iv_weChat_share = view.findViewById(R.id.iv_weChat_share);
        View iv_friends_share = view.findViewById(R.id.iv_friends_share);
        View iv_qq_share = view.findViewById(R.id.iv_qq_share);
        View iv_qzone_share = view.findViewById(R.id.iv_qzone_share);
        View iv_sina_share = view.findViewById(R.id.iv_sina_share);
        View iv_url_share = view.findViewById(R.id.iv_url_share);

        iv_weChat_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // showShare runs before dismiss and hands mActivity to OnekeyShare, so the share
                // UI is tied to the Activity rather than to this closing dialog.
                showShare(true, Wechat.NAME);
                dismiss();
            }
        });

        iv_friends_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShare(true, WechatMoments.NAME);
                dismiss();
            }
        });

        iv_qq_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShare(true, QQ.NAME);
                dismiss();
            }
        });

        iv_qzone_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShare(true, QZone.NAME);
                dismiss();
            }
        });

        iv_sina_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShare(true, SinaWeibo.NAME);
                dismiss();
            }
        });


        iv_url_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ClipboardManager.setText puts the URL on the system clipboard as plain text; a
                // short toast then confirms the copy before the dialog closes.
                ClipboardManager cmb = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(SHARE_URL);
                ToastUtils.showShort(mActivity, "已复制到剪切板");
                dismiss();
            }
        });
    }


    /**
     * Builds one OnekeyShare request per tap. The title URL, link URL and site URL all use the
     * same article address, the comment is the app slogan, the site name is the app name, and
     * setPlatform sends it straight to the given platform.
     */
    private void showShare(boolean silent, String platform) {

        final OnekeyShare oks = new OnekeyShare();
        final String url = SHARE_URL;
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle(topicTitle);
        oks.setTitleUrl(url);
        // For SinaWeibo the URL is appended directly to the slogan in the text body, so slogan S
        // and url U give the text "SU" with no separator. Other platforms get the slogan alone and
        // carry the link through setUrl and setTitleUrl. Both branches use the same image.
        if (platform.equals(SinaWeibo.NAME)) {
            oks.setText(mActivity.getString(R.string.app_slogan) + url);
            oks.setImageUrl("https://img.brand.example/promotionsImage/appsharedefaultsmallpic_1.png");
        } else {
            oks.setText(mActivity.getString(R.string.app_slogan));
            oks.setImageUrl("https://img.brand.example/promotionsImage/appsharedefaultsmallpic_1.png");
        }
        oks.setUrl(url);
        oks.setComment(mActivity.getString(R.string.app_slogan));
        oks.setSite(mActivity.getString(R.string.app_name));
        oks.setSiteUrl(url);
        oks.setPlatform(platform);
        // Only onComplete notifies the listener, and only when it is non-null; onError and
        // onCancel show a short toast and report nothing back.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                if(shareDialogListener != null){
                    shareDialogListener.onShare();
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtils.showShort(mActivity , "分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtils.showShort(mActivity , "分享取消");
            }
        });
        oks.show(mActivity);

    }



    /**
     * Notified once for each share that completes successfully; it is not called when a share
     * fails or is cancelled, or when the link is copied.
     */
    public interface ShareDialogListener{
        void onShare();
    }
}
