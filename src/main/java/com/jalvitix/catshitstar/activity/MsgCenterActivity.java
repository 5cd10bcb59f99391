/*
 * Shows a message-center screen with four categories (article messages, comments, praises,
 * notifications), each with an unread-count badge filled from the server, plus a banner asking the
 * user to turn push back on when JPush is stopped. The push state is read in getIntentData and
 * used in initView to show or hide that banner. initNetData sends four independent count requests,
 * and each positive count goes through showDot to a badge chosen by an index from 0 to 3. Tapping
 * a row hides its badge and opens SingleMsgActivity with a "type" extra that uses the same index,
 * while tapping the banner icon resumes push and hides the banner.
 */
package com.jalvitix.catshitstar.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;
import com.jalvitix.catshitstar.utils.ToastUtils;

import rx.functions.Action1;

public class MsgCenterActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "MsgCenterActivity";
    /**
     * The activity itself, captured when the fields are set up so that anonymous listeners and the
     * request helpers can use it as a Context.
     */
    private Context mContext = this;
    private ImageView iv_back;
    private RelativeLayout rl_article_msg, rl_my_comment, rl_my_praise, rl_my_notification, rl_open_notice_plz;
    private TextView tv_badge_msg, tv_badge_comment, tv_badge_praise, tv_badge_notification;
    private ImageView iv_open_notice;
    /**
     * A snapshot of the JPush state taken once in getIntentData; it is never read again, so
     * onClick hides the banner directly after resuming push.
     */
    private boolean isPushStopped;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_msg_center);
    }

    @Override
    public void getIntentData() {
        isPushStopped = JPushInterface.isPushStopped(getApplicationContext());

    }

    @Override
    public void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        rl_article_msg = (RelativeLayout) findViewById(R.id.rl_article_msg);
        rl_my_comment = (RelativeLayout) findViewById(R.id.rl_my_comment);
        rl_my_praise = (RelativeLayout) findViewById(R.id.rl_my_praise);
        rl_my_notification = (RelativeLayout) findViewById(R.id.rl_my_notification);
        iv_open_notice = (ImageView) findViewById(R.id.iv_open_notice);
        rl_open_notice_plz = (RelativeLayout) findViewById(R.id.rl_open_notice_plz);
        tv_badge_msg = (TextView) findViewById(R.id.tv_badge_msg);
        tv_badge_comment = (TextView) findViewById(R.id.tv_badge_comment);
        tv_badge_praise = (TextView) findViewById(R.id.tv_badge_praise);
        tv_badge_notification = (TextView) findViewById(R.id.tv_badge_notification);

        // The banner depends on isPushStopped, which only getIntentData sets; if initView ran
        // first it would see the default false and hide the banner.
        if (isPushStopped) {
            rl_open_notice_plz.setVisibility(View.VISIBLE);
        } else {
            rl_open_notice_plz.setVisibility(View.GONE);
        }

        iv_open_notice.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        rl_article_msg.setOnClickListener(this);
        rl_my_comment.setOnClickListener(this);
        rl_my_praise.setOnClickListener(this);
        rl_my_notification.setOnClickListener(this);
    }


    @Override
    public void initNetData() {
        // The four requests can finish in any order, and each callback touches only its own badge;
        // a count of 0 or less leaves that badge as it is. For example, a comment count of 5 calls
        // showDot(1, 5), and the comment badge shows "5".
        HttpUtils.getObserveHeadHttpService(mContext).getArticleMsgNum()
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer o) {
                        if (o > 0) {
                            showDot(0, o);
                        }
                    }
                });
        HttpUtils.getObserveHeadHttpService(mContext).getCommentNum()
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer o) {
                        if (o > 0) {
                            showDot(1, o);
                        }
                    }
                });
        HttpUtils.getObserveHeadHttpService(mContext).getPraiseNum()
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer o) {
                        if (o > 0) {
                            showDot(2, o);
                        }
                    }
                });
        HttpUtils.getObserveHeadHttpService(mContext).getNoticeNum()
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer o) {
                        if (o > 0) {
                            showDot(3, o);
                        }
                    }
                });
    }

    /**
     * Maps the indexes 0 to 3 to the article, comment, praise and notification badges, the same
     * numbering onClick sends as "type"; any other index changes nothing. dotNum + "" turns the
     * count into text, so 12 becomes "12".
     */
    private void showDot(int position, int dotNum) {
        switch (position) {
            case 0:
                tv_badge_msg.setVisibility(View.VISIBLE);
                tv_badge_msg.setText(dotNum + "");
                break;
            case 1:
                tv_badge_comment.setVisibility(View.VISIBLE);
                tv_badge_comment.setText(dotNum + "");
                break;
            case 2:
                tv_badge_praise.setVisibility(View.VISIBLE);
                tv_badge_praise.setText(dotNum + "");
                break;
            case 3:
                tv_badge_notification.setVisibility(View.VISIBLE);
                tv_badge_notification.setText(dotNum + "");
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // One Intent is built for every branch, but only the four row cases start it; the back and
        // open-notice cases ignore it.
        final Intent intent = new Intent(mContext, SingleMsgActivity.class);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_article_msg:
                // The badge is hidden on this screen before the list opens; only showDot in
                // initNetData makes it visible again.
                tv_badge_msg.setVisibility(View.GONE);
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            case R.id.rl_my_comment:
                tv_badge_comment.setVisibility(View.GONE);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.rl_my_praise:
                tv_badge_praise.setVisibility(View.GONE);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.rl_my_notification:
                tv_badge_notification.setVisibility(View.GONE);
                intent.putExtra("type", 3);
                startActivity(intent);
                break;
            case R.id.iv_open_notice:
                rl_open_notice_plz.setVisibility(View.GONE);
                // Uses the application context, as getIntentData does when it reads the state.
                JPushInterface.resumePush(getApplicationContext());
                ToastUtils.showShort(mContext, "通知已开启");
                break;
            default:
                break;
        }
    }
}
