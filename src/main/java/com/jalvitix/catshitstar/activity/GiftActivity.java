/*
 * Shows a back button and a single claim button that asks the server for a gift through
 * getUpdateGift. A "success" reply shows a short toast and closes the screen, while any other
 * reply leaves it open. Nothing loads on entry, since getIntentData and initNetData are empty.
 */
package com.jalvitix.catshitstar.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;
import com.jalvitix.catshitstar.utils.ToastUtils;

import rx.functions.Action1;

public class GiftActivity extends BaseActivity {
    private ImageView iv_back;
    private Button btn_get_gift;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_gift);
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initView() {
        iv_back = findViewById(R.id.iv_back);
        btn_get_gift = findViewById(R.id.btn_get_gift);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btn_get_gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap sends a fresh request; the reply is first passed through
                // RxTransformerHelper.verifyBasicBusiness before this callback sees it.
                HttpUtils.getObserveHeadHttpService(mContext)
                        .getUpdateGift()
                        .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                        .subscribe(new Action1<String>() {
                    @Override
                    public void call(String str) {
                        // Only the exact string "success" counts; any other reply does nothing in
                        // this callback, so the user can tap again.
                        if (str.equals("success")){
                            ToastUtils.showShort(mContext,"领取成功");
                            finish();
                        }
                    }
                });
            }
        });

    }

    @Override
    public void initNetData() {

    }
}
