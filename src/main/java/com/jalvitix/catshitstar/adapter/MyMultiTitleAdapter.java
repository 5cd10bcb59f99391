/*
 * Supplies the pages of a looping RollPagerView banner from a list of HomeHeadBean.DataBean. For
 * each real position, getView builds a fresh full-size, center-cropped ImageView and loads the
 * item's picture through GlideUtils with a placeholder. It also attaches a click listener that
 * opens HomeDetailActivity with the article id and stock status, or shows a short toast when the
 * id is null. getRealCount gives LoopPagerAdapter the number of distinct pages, taken from the
 * list size.
 */
package com.jalvitix.catshitstar.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.jalvitix.catshitstar.activity.HomeDetailActivity;
import com.jalvitix.catshitstar.bean.HomeHeadBean;
import com.jalvitix.catshitstar.utils.GlideUtils;
import com.jalvitix.catshitstar.utils.ToastUtils;

import java.util.List;

public class MyMultiTitleAdapter extends LoopPagerAdapter {


    private Context mContext;
    private List<HomeHeadBean.DataBean> mList;

    public MyMultiTitleAdapter(Context mContext, List<HomeHeadBean.DataBean> mList, RollPagerView viewPager) {
        super(viewPager);
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public View getView(ViewGroup container, final int position) {
        // Each call creates a new ImageView and starts a new image load; no view is reused here.
        ImageView view = new ImageView(mContext);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        GlideUtils.loadImgWithHolder(mContext, mList.get(position).getPicPath(), view);

        //给Viewpager设置条目监听
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, HomeDetailActivity.class);
                // Like the list rows, a banner item with a null article id cannot be opened and
                // only produces the toast.
                if (mList.get(position).getArticleId() != null) {
                    //传递文章id和库存状态
                    intent.putExtra("id", mList.get(position).getArticleId());
                    intent.putExtra("stockStatus",mList.get(position).isStockStatus());

                    mContext.startActivity(intent);
                } else {
                    ToastUtils.showShort(mContext,"该文章消失在了异次元");
                }
            }
        });
        return view;
    }

    @Override
    public int getRealCount() {
        return mList.size();
    }
}
