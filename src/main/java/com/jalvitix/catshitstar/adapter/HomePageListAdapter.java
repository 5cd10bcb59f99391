/*
 * Adapts article beans into list rows. Each row is data-bound once and then reused through its
 * view tag. Its image view is sized to a fixed width-to-height ratio, and a click opens the detail
 * activity with the article id and stock status as extras. The image width is measured on first
 * inflation and kept in a field that every row reads. The binding field holds whichever row was
 * bound last.
 */
package com.jalvitix.catshitstar.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.HomeDetailActivity;
import com.jalvitix.catshitstar.bean.HomePageDataBean;
import com.jalvitix.catshitstar.databinding.HomeRefreshLvV21Binding;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.SizeUtils;

import java.util.ArrayList;
import java.util.List;

public class HomePageListAdapter extends BaseAdapter {
    private Context mContext;
    private List<HomePageDataBean> mData = new ArrayList<>();
    private int deviceWidth;
    private HomeRefreshLvV21Binding binding;

    public HomePageListAdapter(Context context) {
        mContext = context;
    }


    public void setmDate(List<HomePageDataBean> mData) {
        this.mData = mData;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view;
        if (convertView == null) {

            binding = DataBindingUtil.inflate(LayoutInflater.from(mContext)
                    , R.layout.home_refresh_lv_v21
                    , parent
                    , false);
            view = binding.getRoot();
            view.setTag(binding);
            // Width is the screen width less 30dp converted to pixels. It is computed only when a
            // new row is inflated, and the cast means the context must be an Activity.
            deviceWidth = MyUtils.getDeviceWidth((Activity) mContext) - SizeUtils.dip2px(mContext, 30.0F);

        } else {
            view = convertView;
            binding = (HomeRefreshLvV21Binding) view.getTag();
        }

        HomePageDataBean data = mData.get(position);
        final Boolean stockStatus = data.getStockStatus();

        String picPath = "" + data.getPicPath();
        // Height is 0.67 of the width, floored: a width of 1000 px gives 670 px.
        int height = (int) Math.floor(deviceWidth * 0.67);
        MyUtils.setViewSize(binding.homeListItemImg, deviceWidth, height);

        binding.setData(data);

        view.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, HomeDetailActivity.class);
            // The bean is looked up by the captured position at click time, so it comes from
            // whatever list is set then.
            intent.putExtra("id", "" + mData.get(position).getArticleId());
            intent.putExtra("stockStatus", stockStatus);
            mContext.startActivity(intent);
        });


        return view;
    }

}
