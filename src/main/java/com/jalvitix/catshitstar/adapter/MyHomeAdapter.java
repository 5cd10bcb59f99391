/*
 * Feeds a home-screen RecyclerView whose list mixes row kinds by position: the first entry is a
 * banner header, the last is a footer, and every entry in between is an article card.
 * getItemViewType picks the kind from the position alone, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder casts the list entry to the bean that holder expects. The header
 * holds a carousel, three shortcut images and a promise area. The shortcuts open a second-level
 * screen with an index, the promise area shows a dismissable image dialog, and tapping an article
 * opens its detail screen.
 */
package com.jalvitix.catshitstar.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.HomeDetailActivity;
import com.jalvitix.catshitstar.activity.HomeSecondActivity;
import com.jalvitix.catshitstar.bean.HomeHeadBean;
import com.jalvitix.catshitstar.bean.HomePageBean;

import java.util.ArrayList;
import java.util.List;

public class MyHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    public static final String TAG = "MyHomeAdapter";
    private Context mContext;
    /**
     * This list is untyped, so entry 0 must be a HomeHeadBean and each middle entry a
     * HomePageBean.DataBean, or the casts during binding throw.
     */
    private List<Object> mList;
    private LayoutInflater inflater;

    public MyHomeAdapter(List<Object> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * itemView类型
     */
    private final int TYPE1 = 0;
    private final int TYPE2 = 1;
    private final int TYPE3 = 2;

    @Override
    public int getItemViewType(int position) {
        // Example with 5 entries: position 0 is the header, positions 1 to 3 are articles and
        // position 4 is the footer. With 2 entries, position 0 is the header and position 1 is the
        // footer. With 1 entry, there is only the header.
        if(position == 0){
            return TYPE1;
        }else if(position > 0 && position < mList.size()-1){
            return TYPE2;
        }else{
            return TYPE3;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the three type constants reach this switch, because getItemViewType returns nothing
        // else.
        RecyclerView.ViewHolder holder = null;
        switch (viewType){
            case TYPE1:
                // Passing the parent with attachToRoot set to false gives the row proper layout
                // params while leaving the attaching to RecyclerView.
                View headerView = LayoutInflater.from(mContext).inflate(R.layout.new_home_header, parent, false);
                holder = new MyViewHolder1(headerView);
                break;
            case TYPE2:
                View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_home_data_layout, parent, false);
                holder = new MyViewHolder2(itemView);
                break;
            case TYPE3:
                View footerView = LayoutInflater.from(mContext).inflate(R.layout.new_home_footer, parent, false);
                holder = new MyViewHolder3(footerView);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding is chosen by holder class rather than by view type, and footer holders get no
        // data.
        if(holder instanceof MyViewHolder1){
            HomeHeadBean homeHeadBean = (HomeHeadBean) mList.get(position);
            List<HomeHeadBean.DataBean> mHeadDataBeanList = homeHeadBean.getData();
            ((MyViewHolder1)holder).setData(mHeadDataBeanList);
        }else if(holder instanceof MyViewHolder2){
            final HomePageBean.DataBean dataBean = (HomePageBean.DataBean) mList.get(position);
            ((MyViewHolder2)holder).setData(dataBean);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, HomeDetailActivity.class);
                    // When an article has no id, a toast ("该文章消失在了异次元") is shown instead of
                    // opening the detail screen.
                    if(dataBean.getArticleId() != null){
                        intent.putExtra("id",dataBean.getArticleId());
                        // The stock status travels with the id so the detail screen gets both from
                        // one intent.
                        intent.putExtra("stockStatus",dataBean.isStockStatus());
                        mContext.startActivity(intent);
                    }else{
                        Toast.makeText(mContext, "该文章消失在了异次元", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    class  MyViewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener{
        private RollPagerView rollPagerView;
        private ImageView new_iv_img1,new_iv_img2,new_iv_img3;
        private RelativeLayout rl_promise;
        /**
         * The carousel adapter receives this same list instance in the constructor, so setData
         * must change it in place rather than replace it.
         */
        private List<HomeHeadBean.DataBean> mHomeHeadBeanList = new ArrayList<>();

        public MyViewHolder1(View itemView) {
            super(itemView);
            rollPagerView = (RollPagerView) itemView.findViewById(R.id.rpv_home);
            //设置指示器(顺序按照选中色、未选中色)
            rollPagerView.setHintView(new ColorPointHintView(mContext, Color.WHITE, Color.argb(77, 255, 255, 255)));
            rollPagerView.setAdapter(new  MyMultiTitleAdapter(mContext, mHomeHeadBeanList,rollPagerView));

            new_iv_img1 = (ImageView) itemView.findViewById(R.id.new_iv_img1);
            new_iv_img2 = (ImageView) itemView.findViewById(R.id.new_iv_img2);
            new_iv_img3 = (ImageView) itemView.findViewById(R.id.new_iv_img3);
            new_iv_img1.setOnClickListener(this);
            new_iv_img2.setOnClickListener(this);
            new_iv_img3.setOnClickListener(this);

            rl_promise = (RelativeLayout) itemView.findViewById(R.id.rl_promise);
            rl_promise.setOnClickListener(this);
        }

        public void setData(List<HomeHeadBean.DataBean> newList){
            mHomeHeadBeanList.clear();
            mHomeHeadBeanList.addAll(newList);
            // This is the carousel adapter set in the constructor, and notifying it redraws its
            // pages from the list just refilled.
            rollPagerView.getViewPager().getAdapter().notifyDataSetChanged();
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.new_iv_img1:
                    // The three shortcut images map to indices 1, 2 and 3, which
                    // HomeSecondActivity receives as the "index" extra.
                    startIntent(1);
                    break;
                case R.id.new_iv_img2:
                    startIntent(2);
                    break;
                case R.id.new_iv_img3:
                    startIntent(3);
                    break;
                case R.id.rl_promise:
                    showPromise();
                    break;
            }
        }
    }

    /**
     * The view is inflated with no root because the dialog becomes its parent, and tapping the
     * image is the only in-layout way to close it.
     */
    private void showPromise() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialog);
        View promiseView = LayoutInflater.from(mContext).inflate(R.layout.new_promise_layout, null, false);
        ImageView imageView = (ImageView)promiseView.findViewById(R.id.iv_promise);

        builder.setView(promiseView);
        final AlertDialog promiseDialog = builder.create();
        promiseDialog.show();
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promiseDialog.dismiss();
            }
        });
    }

    private void startIntent(int index) {
        Intent intent = new Intent();
        intent.putExtra("index",index);
        intent.setClass(mContext,HomeSecondActivity.class);
        mContext.startActivity(intent);
    }

    class  MyViewHolder2 extends RecyclerView.ViewHolder{
        private ImageView iv_item_home;
        private TextView tv_item_home;
        private TextView tv_item_num;

        public MyViewHolder2(View itemView) {
            super(itemView);
            iv_item_home = (ImageView) itemView.findViewById(R.id.iv_item_home);
            tv_item_home = (TextView) itemView.findViewById(R.id.tv_item_home);
            tv_item_num = (TextView) itemView.findViewById(R.id.tv_favorite_num);
        }


        public void setData(HomePageBean.DataBean dataBean){
            String imgUrl = dataBean.getPicPath();
            // A light grey placeholder fills the image while Glide loads the picture URL.
            Glide.with(mContext).load(imgUrl).placeholder(R.color.grey_f5f5f5).into(iv_item_home);
            String title = dataBean.getTitle();
            int num = dataBean.getCollectionNum();
            if(!TextUtils.isEmpty(num+"")){
                tv_item_num.setText(num+"");
            }else{
                tv_item_num.setText("0");
            }
            // When the title is null or empty, the text is left untouched, so the view keeps
            // whatever it showed before.
            if(!TextUtils.isEmpty(title)){
                tv_item_home.setText(title);
            }
        }
    }

    class  MyViewHolder3 extends RecyclerView.ViewHolder{

        /**
         * The footer binds no data, because its layout is static.
         */
        public MyViewHolder3(View itemView) {
            super(itemView);
        }
    }

}
