/*
 * Feeds a banner carousel: each page is inflated from one banner bean, sized from the screen width
 * and wired to open one of two activities when its image is tapped. With more than one banner,
 * getCount reports Integer.MAX_VALUE and instantiateItem folds the position back onto the list
 * with a modulo, so the pager can be swiped on without reaching an end. Each page view is its own
 * key object, which is why isViewFromObject compares by identity and destroyItem removes the
 * object it receives.
 */
package com.jalvitix.catshitstar.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.H5Activity;
import com.jalvitix.catshitstar.activity.HomeDetailActivity;
import com.jalvitix.catshitstar.bean.DisBannerBean;
import com.jalvitix.catshitstar.utils.GlideUtils;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.SizeUtils;
import com.jalvitix.catshitstar.utils.StatisticsManager;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    private List<DisBannerBean.DataBean> mDataList;
    private Context mContext;

    public ViewPagerAdapter(Context context, List<DisBannerBean.DataBean> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
    }


    @Override
    public int getCount() {
        // One banner or none gives a real count of 1 or 0 and no endless scrolling; with 0 the
        // pager requests no page, so the modulo below is not reached.
        if (mDataList.size() > 1) {
            return Integer.MAX_VALUE;
        } else {
            return mDataList.size();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Example: with 3 banners, position 7 gives index 1, so pages 1, 4, 7 and so on all show
        // the second banner.
        int index = position % mDataList.size();
        final DisBannerBean.DataBean dataBean = mDataList.get(index);
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_discover_banner, container, false);
        final String imgUrl = dataBean.getPicPath();
        final String value = dataBean.getValue();
        String tag = dataBean.getLabel();
        String title = dataBean.getTitle();
        final String navigationBarColor = dataBean.getNavigationBarColor();
        final String fontColor = dataBean.getFontColor();


        final int type = dataBean.getType();
        // The folded index, not the pager position, is what gets reported: it is sent 1-based as
        // param_no, so the second banner always reports 2.
        final int mIndex = index;
        ImageView iv_img_banner = (ImageView) view.findViewById(R.id.iv_img_banner);
        TextView tv_title_banner = (TextView) view.findViewById(R.id.tv_title_banner);
        TextView tv_tag_banner = (TextView) view.findViewById(R.id.tv_tag_banner);
        ImageView iv_shadow_banner = (ImageView) view.findViewById(R.id.iv_shadow_banner);
        // The image and its shadow overlay share a 2:1 box: screen width minus 40dp, then half
        // that for height; for 1080px at 3x density that is 960 by 480. mContext must be an
        // Activity for this cast.
        int width = MyUtils.getDeviceWidth((Activity) mContext) - SizeUtils.dip2px(mContext, 40f);
        int height = width / 2;
        MyUtils.setViewSize(iv_shadow_banner, width, height);
        MyUtils.setViewSize(iv_img_banner, width, height);
        GlideUtils.loadImg(mContext, imgUrl, iv_img_banner);
        tv_title_banner.setText(title);
        tv_tag_banner.setText(tag);

        iv_img_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsManager.addEvent(mContext, "disBanner", value);
                // Banner type 101 opens H5Activity with the id, image and colours; type 102 opens
                // HomeDetailActivity by id; any other type only logs the tap.
                if (type == 101) {
                    Intent intent = new Intent(mContext, H5Activity.class);
                    intent.putExtra("id", value);
                    intent.putExtra("img_url", imgUrl);
                    intent.putExtra("color_bar", navigationBarColor);
                    intent.putExtra("color_font", fontColor);
                    intent.putExtra("type", 53);
                    intent.putExtra("param_no", (mIndex + 1) + "");
                    intent.putExtra("param_value", value);
                    mContext.startActivity(intent);
                } else if (type == 102) {
                    Intent intent = new Intent(mContext, HomeDetailActivity.class);
                    intent.putExtra("id", value);
                    intent.putExtra("type", 53);
                    intent.putExtra("param_no", (mIndex + 1) + "");
                    intent.putExtra("param_value", "");
                    mContext.startActivity(intent);
                }
            }
        });

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
