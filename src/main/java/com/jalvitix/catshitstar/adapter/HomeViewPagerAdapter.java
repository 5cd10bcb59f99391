/*
 * Feeds a ViewPager with banner pages that repeat without end: the count is Integer.MAX_VALUE and
 * each requested position wraps onto the banner list by modulo. instantiateItem inflates a page,
 * sizes the banner and its shadow from the device width, and loads the picture. It then attaches a
 * click handler chosen by the banner's page type and adds the page to the container, and
 * destroyItem removes it again. The page view itself serves as the key object, which
 * isViewFromObject matches by identity.
 */
package com.jalvitix.catshitstar.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.blankj.utilcode.util.ActivityUtils;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.H5Activity;
import com.jalvitix.catshitstar.activity.HomeDetailActivity;
import com.jalvitix.catshitstar.activity.LoginActivity;
import com.jalvitix.catshitstar.bean.HomeBannerBean;
import com.jalvitix.catshitstar.utils.GlideUtils;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.SizeUtils;
import com.jalvitix.catshitstar.utils.StatisticsManager;
import com.jalvitix.catshitstar.utils.ToastUtils;

import java.util.List;

/**
 * ViewPager adapter
 */
public class HomeViewPagerAdapter extends PagerAdapter {

    private Context mContext;
    private List<HomeBannerBean.PromotionsInfoListsBean.PromotionsInfosBean> mList;

    public HomeViewPagerAdapter(Context context, List<HomeBannerBean.PromotionsInfoListsBean.PromotionsInfosBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated view as the page key, so a reference check is
        // enough.
        return view == object;
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;//设置成最大，使用户看不到边界
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        //container---> ViewPager  页面要显示的位置index
        int newPosition =position % mList.size();

        // Wraps the huge position range onto the list; with 3 banners, position 7 maps to index 1.
        // The list must hold at least one banner, otherwise the modulo by its size throws
        // ArithmeticException.
        HomeBannerBean.PromotionsInfoListsBean.PromotionsInfosBean infosBean = mList.get(newPosition % mList.size());

        View view=LayoutInflater.from(mContext).inflate(R.layout.item_banner_home,container,false);
        ShapedImageView siv_banner = view.findViewById(R.id.siv_banner_home);
        ImageView iv_shadow_home = view.findViewById(R.id.iv_shadow_banner_home);
        // Appends an image-processing query that asks the image server for a copy 720 pixels wide.
        String imgUrl = infosBean.getPicPath()+"?x-oss-process=image/resize,w_"+720;
        String promotionsUrl = infosBean.getPromotionsUrl();//启动页面
        String navigationBarColor = infosBean.getNavigationBarColor();//背景色
        String fontColor = infosBean.getFontColor();//字体颜色
        int type = infosBean.getPage_type();
        boolean navigationBarHidden = infosBean.isNavigationBarHidden();//是否是视频

        // The context must be an Activity, since it is cast to one here.
        int deviceWidth = MyUtils.getDeviceWidth((Activity) mContext);
        // The banner is the device width less 40dp, with a width-to-height ratio of 3:1, and the
        // shadow spans the full width and is 35dp taller. On a 1080px screen where 40dp is 120px,
        // the banner is 960 by 320.
        int bannerWidth = deviceWidth - SizeUtils.dip2px(mContext, 40);
        int bannerHeight = bannerWidth / 3;
        MyUtils.setViewSize(iv_shadow_home, deviceWidth, bannerHeight + SizeUtils.dip2px(mContext, 35));
        MyUtils.setViewSize(siv_banner, bannerWidth, bannerHeight);
        if ("xiaomi".equals("zhihu") && 203 == type) {
            //如果是知乎 DEFAULT=203
            GlideUtils.loadImgResWithHolder(mContext, R.drawable.bg_zhihu_page_banner_v2, siv_banner);
        } else {
            GlideUtils.loadImgWithHolder(mContext, imgUrl, siv_banner);
        }
        siv_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only page types 201 and 202 react to a tap; any other type does nothing.
                if (type == 201) {
                    //跳转外部网页
                    Intent intent = new Intent();
                    //如果有empty，则跳转登录页
                    if(TextUtils.isEmpty(promotionsUrl)){
                        intent.setClass(mContext, LoginActivity.class);
                        // With no promotion URL, the tap leads to the login screen and applies a
                        // slide-in from the bottom on the topmost activity.
                        ActivityUtils.getTopActivity().overridePendingTransition(R.anim.act_bottom_in, 0);
                    }else {
                        // Records the tap with its URL, then opens the URL in H5Activity along
                        // with the banner's colours, image and video flag.
                        StatisticsManager.addEvent(mContext, "promotionEvent", promotionsUrl);
                        intent.setClass(mContext, H5Activity.class);
                        intent.putExtra("id", promotionsUrl);
                        intent.putExtra("img_url", imgUrl);
                        intent.putExtra("color_bar", navigationBarColor);
                        intent.putExtra("color_font", fontColor);
                        intent.putExtra("type", 22);
                        intent.putExtra("param_no", "1");
                        intent.putExtra("param_value", promotionsUrl);
                        intent.putExtra("is_video_page", navigationBarHidden);
                    }

                    mContext.startActivity(intent);
                }else if (type == 202){
                    //跳转文章详情
                    if(TextUtils.isEmpty(promotionsUrl)){
                        // A type-202 banner with an empty id shows a toast instead of opening the
                        // detail screen.
                        ToastUtils.showShort(mContext, "该文章不存在");
                    }else {
                        Intent intent2 = new Intent(mContext, HomeDetailActivity.class);
                        intent2.putExtra("id", promotionsUrl);
                        intent2.putExtra("type", 22);
                        intent2.putExtra("param_no", "1");
                        intent2.putExtra("param_value", "");
                        mContext.startActivity(intent2);
                    }
                }
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view that instantiateItem added.
        container.removeView((View) object);
    }
}
