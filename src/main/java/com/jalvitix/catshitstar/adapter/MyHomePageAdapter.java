/*
 * Shows home-page article cards with an image and a title. Tapping a card opens HomeDetailActivity
 * for that article, or shows a toast when the article id is null. The adapter keeps the hosting
 * RecyclerView so a holder can attach a scroll listener, and that listener writes the
 * visible-range fields at the bottom of the class and logs them.
 */
package com.jalvitix.catshitstar.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.HomeDetailActivity;
import com.jalvitix.catshitstar.bean.HomePageBean;
import com.jalvitix.catshitstar.utils.GlideUtils;

import java.util.List;

public class MyHomePageAdapter extends RecyclerView.Adapter<MyHomePageAdapter.MyViewHolder> {
    private Context mContext;
    private List<HomePageBean.DataBean> mList;
    private RecyclerView mRecyclerView;
    public static final String TAG = "MyHomePageAdapter";

    public MyHomePageAdapter(Context context, List<HomePageBean.DataBean> listData, RecyclerView mRv) {
        this.mContext = context;
        this.mList = listData;
        // The inflater is created once here and reused by every onCreateViewHolder call.
        this.inflater = LayoutInflater.from(context);
        this.mRecyclerView = mRv;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_home_data_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        String imgPath = mList.get(position).getPicPath();
        GlideUtils.loadImgWithHolder(mContext, imgPath, holder.iv_item_home);

        String title = mList.get(position).getTitle();
        // An empty title leaves the TextView untouched, so a recycled row keeps the title from its
        // previous binding.
        if (!TextUtils.isEmpty(title)) {
            holder.tv_item_home.setText(title);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HomeDetailActivity.class);
                // Both extras come from the same bean. Without an article id, the screen is never
                // started and only the toast appears.
                if (mList.get(position).getArticleId() != null) {
                    intent.putExtra("id", mList.get(position).getArticleId());
                    intent.putExtra("stockStatus", mList.get(position).isStockStatus());
                    mContext.startActivity(intent);
                } else {
                    Toast.makeText(mContext, "该文章消失在了异次元", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_item_home;
        private ImageView iv_item_home;

        /**
         * Looks up the title view and the image view of the row.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            tv_item_home = itemView.findViewById(R.id.tv_item_home);
            iv_item_home = itemView.findViewById(R.id.iv_item_home);
        }

        /**
         * Each call registers another listener on the shared RecyclerView, and every registered
         * listener runs on each scroll.
         */
        public void addScrollListener(){
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // The cast requires the RecyclerView to use a LinearLayoutManager; any other
                    // manager throws ClassCastException here.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    totalItems =  layoutManager.getItemCount();
                    lastVisiableItem = layoutManager.findLastVisibleItemPosition();
                    // Items beyond the last visible one: for example, 20 items with the last
                    // visible position at 17 gives 3. The value is only logged.
                    int diff = (totalItems - lastVisiableItem);
                    Log.e(TAG, "--------------"+totalItems+"---"+lastVisiableItem+"---"+diff);
                }
            });
        }
    }

    /**
     * Both fields are written only by the scroll listener above.
     */
    private int lastVisiableItem;
    private int totalItems;
    private LayoutInflater inflater;
}
