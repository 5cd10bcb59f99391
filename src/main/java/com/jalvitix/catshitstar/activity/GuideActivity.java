/*
 * Runs a full-screen first-run guide: four images in a ViewPager with a row of dot indicators, and
 * an enter button, shown only on the last page, that opens MainActivity and closes the guide.
 * setContent marks the guide as watched in SPUtils as soon as the layout is set, so it counts as
 * seen even if the user leaves early. initView builds the pages and calls setDots(0) for the
 * starting indicator, and onPageSelected redraws the dots on every page change.
 */
package com.jalvitix.catshitstar.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.jalvitix.catshitstar.MainActivity;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.adapter.GuideAdapter;
import com.jalvitix.catshitstar.utils.SPUtils;
import com.jalvitix.catshitstar.utils.SizeUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    private ViewPager vp_guide;
    private LinearLayout ll_guide_container;
    private ImageView iv_get_in;
    private List<View> mList = new ArrayList<>();
    private GuideAdapter mAdapter;
    /**
     * Array order is page order; the loops below use a literal 4, so the array length and those
     * counts must match.
     */
    private int[] picRes = new int[]{
            R.drawable.pic_guide_1,
            R.drawable.pic_guide_2,
            R.drawable.pic_guide_3,
            R.drawable.pic_guide_4,
    };

    @Override
    public void setContent() {
        ScreenUtils.setFullScreen(this);
        setContentView(R.layout.activity_guide);

        //标记引导页已看过，并清空引导标志位
        SPUtils.put(mContext, "guide_flag_changed", "hasWatched");
        SPUtils.put(mContext, "guide_flag", "");
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initView() {
        ll_guide_container = findViewById(R.id.ll_guide_container);
        vp_guide = findViewById(R.id.vp_guide);
        iv_get_in = findViewById(R.id.iv_get_in);

        iv_get_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, MainActivity.class));
                finish();
            }
        });

        //适配数据
        mAdapter = new GuideAdapter(mList);
        for (int i = 0; i < 4; i++) {
            ImageView imageView = new ImageView(mContext);

            ViewPager.LayoutParams params = new ViewPager.LayoutParams();
            params.width = ViewPager.LayoutParams.MATCH_PARENT;
            params.height = ViewPager.LayoutParams.MATCH_PARENT;

            imageView.setImageResource(picRes[i]);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            mList.add(imageView);
        }
        vp_guide.setAdapter(mAdapter);
        vp_guide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setDots(position);
                // Position 3 is the last page; on other pages INVISIBLE hides the button while
                // keeping its layout space.
                if (position == 3) {
                    iv_get_in.setVisibility(View.VISIBLE);
                } else {
                    iv_get_in.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        setDots(0);
    }

    /**
     * Rebuilds the indicator from scratch on every call: it removes all dots, then adds four 6dp
     * dots with 5dp start and end margins, highlighting the one at position (for example, position
     * 2 selects the third dot).
     */
    private void setDots(int position) {
        ll_guide_container.removeAllViews();

        for (int i = 0; i < 4; i++) {
            ImageView imgView = new ImageView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(SizeUtils.dip2px(mContext, 6), SizeUtils.dip2px(mContext, 6));
            params.setMarginStart(SizeUtils.dip2px(mContext, 5));
            params.setMarginEnd(SizeUtils.dip2px(mContext, 5));
            if (i == position) {
                imgView.setBackgroundResource(R.drawable.bg_dot_selected);
            } else {
                imgView.setBackgroundResource(R.drawable.bg_dot_normal);
            }
            imgView.setLayoutParams(params);

            ll_guide_container.addView(imgView);
        }
    }

    @Override
    public void initNetData() {

    }
}
