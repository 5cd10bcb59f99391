/*
 * Shows a vertical list of goods topics loaded from the network and opens a topic screen when a
 * row is tapped. onViewCreated builds the RecyclerView with an inline adapter over mList and then
 * starts the first load. initNetData replaces the whole list with each response, so refreshData
 * reloads everything rather than fetching another page. Each bound row reads mList for its data
 * and also to tell whether it is the last row, so the list must be changed before the adapter is
 * notified, which initNetData does.
 */
package com.jalvitix.catshitstar.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.TopicActivity;
import com.jalvitix.catshitstar.base.BaseFragment;
import com.jalvitix.catshitstar.bean.TopicBean;
import com.jalvitix.catshitstar.bean.base.BaseResponse;
import com.jalvitix.catshitstar.utils.GlideUtils;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;
import com.jalvitix.catshitstar.utils.SizeUtils;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 好物
 */
public class GoodsFragment extends BaseFragment {
    private RecyclerView rv_goods;

    private RecyclerView.Adapter<MyViewHolder> mAdapter;
    private LinearLayoutManager mLayoutManager;

    private Context mContext;

    /**
     * Backing list for the adapter. It is the same instance for the fragment's life and is cleared
     * and refilled in place, never reassigned.
     */
    private List<TopicBean.DataBean> mList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_goods, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mContext is set here and used by the adapter, the holders and initNetData, so they need
        // this method to have run first.
        mContext = getActivity();

        rv_goods = view.findViewById(R.id.rv_goods);
        mAdapter = new RecyclerView.Adapter<MyViewHolder>() {
            @NonNull
            @Override
            public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_dis_goods,parent,false));

                return holder;
            }

            @Override
            public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
                // The position is passed along so the holder can give the last row extra spacing.
                holder.setData(mList.get(position),position);
            }

            @Override
            public int getItemCount() {
                return mList.size();
            }
        };
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rv_goods.setAdapter(mAdapter);
        rv_goods.setLayoutManager(mLayoutManager);

        initNetData();
    }

    public void initNetData(){
        HttpUtils.getObserveHeadHttpService(mContext).getDisTopicData().compose(RxTransformerHelper.<TopicBean>verifyBasicBusiness(mContext)).subscribe(new Action1<TopicBean>() {
            @Override
            public void call(TopicBean topicBean) {
                List<TopicBean.DataBean> dataBeans = topicBean.getData();

                // Clearing before adding makes each response a full replacement: a response of
                // three items leaves exactly three rows, whatever was shown before.
                mList.clear();
                mList.addAll(dataBeans);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    public void refreshData(){
        initNetData();
    }

    public void ScrollToTop(){
        // Jumps straight to the first row without an animated scroll.
        rv_goods.scrollToPosition(0);
    }


    private class MyViewHolder extends RecyclerView.ViewHolder{
        private ShapedImageView siv_goods_img;
        private TextView tv_goods_title;
        private TextView tv_goods_subtitle;

        public MyViewHolder(View itemView) {
            super(itemView);

            siv_goods_img = itemView.findViewById(R.id.siv_goods_img);
            tv_goods_title = itemView.findViewById(R.id.tv_goods_title);
            tv_goods_subtitle = itemView.findViewById(R.id.tv_goods_subtitle);
        }

        /**
         * id is final so the click listener bound below keeps the id of the row it was bound for.
         */
        public void setData(TopicBean.DataBean dataBean, final int position) {
            final String id = dataBean.getId();
            // Only the last row gets a 20dp bottom margin. Other rows reset it to 0 because
            // holders are recycled, and a holder that once showed the last row would otherwise
            // keep the gap at a middle position. The cast requires the image's parent to be a
            // RelativeLayout.
            if (position == mList.size() - 1){
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) siv_goods_img.getLayoutParams();
                params.setMargins(0,0,0, SizeUtils.dip2px(mContext,20));
                siv_goods_img.setLayoutParams(params);
            } else {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) siv_goods_img.getLayoutParams();
                params.setMargins(0,0,0, 0);
                siv_goods_img.setLayoutParams(params);
            }
            // A resize query asking for a 720-pixel width is appended to the cover path, so the
            // path is expected to carry no query string of its own.
            GlideUtils.loadImgWithHolder(mContext, dataBean.getCoverPicPath() + "?x-oss-process=image/resize,w_720",siv_goods_img);
            // The title view shows the bean's subtitle, and the second text view shows its title.
            // That second view is hidden when the text is empty and made visible again otherwise,
            // because a recycled holder may have been hidden by an earlier row.
            tv_goods_title.setText(dataBean.getSubtitle());
            String subTitle = dataBean.getTitle();
            if (TextUtils.isEmpty(subTitle)){
                tv_goods_subtitle.setVisibility(View.GONE);
            } else {
                tv_goods_subtitle.setVisibility(View.VISIBLE);
                tv_goods_subtitle.setText(subTitle);
            }


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The visit is recorded on a new thread and its result is delivered on the
                    // main thread. Both callbacks are empty, so the topic screen opens at once
                    // whether or not the record call succeeds.
                    HttpUtils.getObserveHeadHttpService(mContext).addRecord(1, id,"").subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<BaseResponse<String>>() {
                                @Override
                                public void call(BaseResponse<String> stringBaseResponse) {

                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {

                                }
                            });


                    // TopicActivity receives the row's id and a type extra of 2.
                    Intent intent = new Intent(mContext, TopicActivity.class);
                    intent.putExtra("id",id);
                    intent.putExtra("type",2);
                    startActivity(intent);
                }
            });
        }
    }

}
