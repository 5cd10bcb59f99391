/*
 * Feeds a ViewPager with an endless run of pages built from a list of image resource ids. Each
 * page inflates a banner layout, loads the image chosen by position modulo the list size, and is
 * removed from the container when the pager destroys it.
 */
package com.jalvitix.catshitstar.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.utils.GlideUtils;

import java.util.List;

public class NovicePagerAdapter extends PagerAdapter {

    private Context mContext;
    private List<Integer> mList ;

    public NovicePagerAdapter(Context context, List<Integer> list) {
        this.mContext = context;
        this.mList = list;
    }



    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Wraps the unbounded position onto the list: with 3 images, position 7 gives index 1. An
        // empty list makes this modulo throw ArithmeticException.
        int sizeStartPosition =  position % mList.size();
        int imgRes = mList.get(sizeStartPosition);
        View favoriteView = LayoutInflater.from(mContext).inflate(R.layout.item_banner_novice, container, false);
        ImageView imageView = (ImageView)favoriteView.findViewById( R.id.iv_role );
        GlideUtils.loadImgResWithHolder(mContext, imgRes, imageView);
        container.addView(favoriteView);
        return favoriteView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    //页数不设上限，按位置取模循环显示图片
    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity comparison is
        // enough.
        return view == object;
    }

}
