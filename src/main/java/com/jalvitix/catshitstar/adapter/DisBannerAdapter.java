/*
 * Supplies the pages of the discover screen's banner pager, one page per DisBannerBean.DataBean.
 * Each page is inflated fresh in instantiateItem, filled with the image, title and label, and
 * added to the container. It is removed again in destroyItem. The page view itself is the key
 * object the pager tracks. Tapping the image logs a statistics event and then opens a screen
 * chosen by the banner's type.
 */
package com.jalvitix.catshitstar.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.bumptech.glide.Glide;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.H5Activity;
import com.jalvitix.catshitstar.activity.HomeDetailActivity;
import com.jalvitix.catshitstar.bean.DisBannerBean;
import com.jalvitix.catshitstar.utils.StatisticsManager;

import java.util.List;

/**
 * @Title: 发现页banner条adapter
 * @PackageName: com.jalvitix.catshitstar.adapter
 */

public class DisBannerAdapter extends PagerAdapter {

    private Context mContext;
    private List<DisBannerBean.DataBean> mList;

    public DisBannerAdapter(Context context, List<DisBannerBean.DataBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        final DisBannerBean.DataBean dataBean = mList.get(position);

        // The page is inflated without attaching, then added by hand at the end, because the pager
        // expects instantiateItem to add the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_discover_banner, container, false);

        final String imgUrl = dataBean.getPicPath();
        final String value = dataBean.getValue();
        final String label = dataBean.getLabel();
        String title = dataBean.getTitle();
        final int type = dataBean.getType();

        ShapedImageView iv_img_banner = (ShapedImageView) view.findViewById(R.id.iv_img_banner);
        TextView tv_title_banner = (TextView) view.findViewById(R.id.tv_title_banner);
        TextView tv_tag_banner = (TextView) view.findViewById(R.id.tv_tag_banner);

        Glide.with(mContext).load(imgUrl).into(iv_img_banner);
        tv_title_banner.setText(title);
        tv_tag_banner.setText(label);

        iv_img_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The event is logged for every tap, even when the type matches neither case below
                // and nothing opens.
                StatisticsManager.addEvent(mContext, "disBanner");

                switch (type) {
                    // Type 101 opens H5Activity with the banner value as "id" and also passes the
                    // image URL.
                    case 101: //H5链接

                        Intent intent = new Intent(mContext, H5Activity.class);
                        intent.putExtra("id", value);
                        intent.putExtra("img_url", imgUrl);
                        mContext.startActivity(intent);
                        break;
                    // Type 102 opens HomeDetailActivity with only the value as "id"; any other
                    // type does nothing after logging.
                    case 102:

                        Intent intent1 = new Intent(mContext, HomeDetailActivity.class);
                        intent1.putExtra("id", value);
                        mContext.startActivity(intent1);
                        break;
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

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works by identity because instantiateItem returns the inflated page view itself as the
        // key object.
        return view == object;
    }
}
