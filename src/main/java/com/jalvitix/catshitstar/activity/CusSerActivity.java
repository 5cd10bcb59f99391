/*
 * Shows a customer-service screen with a back button and, when the screen is opened with order
 * data, a card that describes the goods and the order. The extras are read into fields by
 * getIntentData and used once by initView; initNetData fetches nothing.
 */
package com.jalvitix.catshitstar.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.utils.GlideUtils;

/**
 * Customer-service chat. The chat service (Qiyu) is not rebuilt, so the screen only says that
 * the service is not available. When opened about an order (MyUtils.openCusSerWithData) the
 * extras "name", "desc", "img_url" and "tid" show the goods and the order being asked about.
 */
public class CusSerActivity extends BaseActivity {
    private ImageView iv_back;
    private LinearLayout ll_goods;
    private ImageView iv_goods;
    private TextView tv_name, tv_desc, tv_tid;

    private String name;
    private String desc;
    private String imgUrl;
    private String tid;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_cus_ser);
    }

    @Override
    public void getIntentData() {
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        desc = intent.getStringExtra("desc");
        imgUrl = intent.getStringExtra("img_url");
        tid = intent.getStringExtra("tid");
    }

    @Override
    public void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back_cus_ser);
        ll_goods = (LinearLayout) findViewById(R.id.ll_cus_ser_goods);
        iv_goods = (ImageView) findViewById(R.id.iv_cus_ser_goods);
        tv_name = (TextView) findViewById(R.id.tv_cus_ser_name);
        tv_desc = (TextView) findViewById(R.id.tv_cus_ser_desc);
        tv_tid = (TextView) findViewById(R.id.tv_cus_ser_tid);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The card shows if either a name or an order id came in; once it shows, the description
        // and the picture are set even when they are empty.
        if (!TextUtils.isEmpty(name) || !TextUtils.isEmpty(tid)) {
            ll_goods.setVisibility(View.VISIBLE);
            tv_name.setText(name);
            tv_desc.setText(desc);
            if (!TextUtils.isEmpty(tid)) {
                // The order line is filled only when an id is present; otherwise it keeps the text
                // the layout gives it.
                tv_tid.setText(getString(R.string.cus_ser_order, tid));
            }
            GlideUtils.loadImgWithHolder(mContext, imgUrl, iv_goods);
        }
    }

    @Override
    public void initNetData() {

    }
}
