/*
 * Hosts one message list chosen by the type extra. The activity sets the matching title, places a
 * single fragment in fl_fragment_container, and finishes when the back icon is tapped.
 */
package com.jalvitix.catshitstar.activity;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.fragment.CommentFragment;
import com.jalvitix.catshitstar.fragment.MessageFragment;
import com.jalvitix.catshitstar.fragment.NoticeFragment;
import com.jalvitix.catshitstar.fragment.PraiseFragment;

/**
 * 功能： 单个消息界面，展示相应的消息fragment
 */

public class SingleMsgActivity extends BaseActivity {

    private TextView tv_title;
    private FrameLayout fl_fragment_container;
    private ImageView iv_back;
    private Context mContext = this;
    private int type;
    private Fragment mFragment;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_single_msg);
    }

    @Override
    public void getIntentData() {
        // A missing type extra defaults to 0, the messages list.
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    public void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        fl_fragment_container = (FrameLayout) findViewById(R.id.fl_fragment_container);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Types 0 to 3 map to messages, comments, likes and notices, each with its own title and
        // fragment. For example, type 2 shows PraiseFragment under the likes title.
        switch (type){
            case 0:
                tv_title.setText("留言");
                mFragment = new MessageFragment();
                break;
            case 1:
                tv_title.setText("评论");
                mFragment = new CommentFragment();
                break;
            case 2:
                tv_title.setText("赞");
                mFragment = new PraiseFragment();
                break;
            case 3:
                tv_title.setText("通知");
                mFragment = new NoticeFragment();
                break;
        }

        // replace removes any fragment already in the container before adding this one, so only
        // one list is shown at a time.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_fragment_container,mFragment);
        transaction.commit();
    }

    @Override
    public void initNetData() {

    }
}
