/*
 * Feeds a RecyclerView with home-page article rows from a list of HomePageBean.DataBean that is
 * held by reference, not copied. Each row is inflated from item_home_data_layout, and its holder
 * keeps the title and favorite-count text views. Binding fills those texts and installs a click
 * listener. A click opens HomeDetailActivity with the article id and stock status as extras when
 * the id is non-null; otherwise it shows a short toast. The item count follows the list size, so
 * the caller must notify the adapter after changing that list.
 */
package com.jalvitix.catshitstar.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.HomeDetailActivity;
import com.jalvitix.catshitstar.bean.HomePageBean;

import java.util.List;

public class MyMainSecAdapter extends RecyclerView.Adapter<MyMainSecAdapter.MyViewHolder> {
    private List<HomePageBean.DataBean> mList;
    private Context mContext;
    private LayoutInflater inflater;


    public MyMainSecAdapter(List<HomePageBean.DataBean> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);

    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params while leaving attachment to the RecyclerView itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_data_layout, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        /**
         * 条目点击事件
         */
        //此条件判断是用来判断数据被删了，用来跳转Detail的
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, HomeDetailActivity.class);
                // The id and stock status are read from the list when the click happens, not when
                // the row is bound.
                if (mList.get(position).getArticleId() != null) {
                    //传递文章id和库存状态
                    intent.putExtra("id", mList.get(position).getArticleId());
                    intent.putExtra("stockStatus",mList.get(position).isStockStatus());
                    mContext.startActivity(intent);
                } else {
                    Toast.makeText(mContext, "该文章消失在了异次元", Toast.LENGTH_SHORT).show();
                }
            }
        });
        /**
         * 根据position绑定数据
         */
        HomePageBean.DataBean dataBean = mList.get(position);
        // Text filling is delegated to the holder, which also handles items with missing fields.
        holder.setData(dataBean);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Caches the row's views once per inflated layout, so binding does not repeat findViewById.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_pic;
        private TextView tv_title;
        private TextView tv_num;

        public MyViewHolder(View itemView) {
            super(itemView);
            //标题
            tv_title = (TextView) itemView.findViewById(R.id.tv_item_home);
            //收藏数
            tv_num = (TextView) itemView.findViewById(R.id.tv_favorite_num);
        }

        /**
         * The picture url, title and count must all be non-empty; if any is empty the texts are
         * cleared, so a recycled row does not keep the previous item's title and count.
         */
        void setData(HomePageBean.DataBean dataBean) {
            String imgUrl = dataBean.getPicPath();
            String title = dataBean.getTitle();
            // Concatenating with an empty string turns the count into text before the empty check
            // below.
            String num = dataBean.getCollectionNum()+"";
            // For example, an item with a picture path and a count of 12 but an empty title leaves
            // both texts blank.
            if (TextUtils.isEmpty(imgUrl) || TextUtils.isEmpty(title) || TextUtils.isEmpty(num)){
                tv_title.setText("");
                tv_num.setText("");
                return;
            }
            //标题
            tv_title.setText(title);
            //收藏数
            tv_num.setText(num);
        }
    }
}
