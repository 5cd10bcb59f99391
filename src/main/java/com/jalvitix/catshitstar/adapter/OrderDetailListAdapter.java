/*
 * Binds order line items (OrdersInfoListBean) to list rows through data binding. The caller hands
 * over rows with setmDate, which replaces the list and refreshes. getView reuses recycled rows
 * through the binding kept in the view tag, loads the picture and shows or hides the promotion
 * label. It also wires a click that asks the server whether the linked article still exists before
 * opening either the article detail screen or the expired-content screen.
 */
package com.jalvitix.catshitstar.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.HomeDetailActivity;
import com.jalvitix.catshitstar.activity.OutDateActivity;
import com.jalvitix.catshitstar.bean.OrderDetailDataBean;
import com.jalvitix.catshitstar.databinding.OrderListChildItemBinding;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.ImageUtil;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class OrderDetailListAdapter extends BaseAdapter {

    Context mContext;

    /**
     * Starts as an empty list, so getCount returns 0 until setmDate is called.
     */
    private List<OrderDetailDataBean.OrdersInfoListBean> mData =new ArrayList<>();
    public OrderDetailListAdapter(Context context){
        mContext=context;
    }

    /**
     * Keeps the caller's list by reference instead of copying it, so later edits to that list show
     * on the next redraw. Passing null leaves mData null, and getCount then throws.
     */
    public void setmDate(List<OrderDetailDataBean.OrdersInfoListBean> date){
        mData=date;
        notifyDataSetChanged();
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
        // The position doubles as the id, so ids change whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view;
        OrderListChildItemBinding binding;
        // A new row is inflated once and its binding is stored as the view tag. Recycled rows get
        // the binding back from that tag, which works because every row this adapter creates is
        // tagged the same way.
        if(convertView==null){
            binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.order_list_child_item, parent,false);
            view=binding.getRoot();
            view.setTag(binding);
        }else {
            view=convertView;
            binding= (OrderListChildItemBinding) convertView.getTag();
        }

        OrderDetailDataBean.OrdersInfoListBean bean=mData.get(position);

        // The colour resource fills the image while the picture path loads.
        ImageUtil.loadImage(mContext,binding.shoppingCartValidListItemImg, R.color.sku_bg_type2,bean.getPicPath());
        binding.setData(bean);
        String label = bean.getPromotionsLabel();

        // Both branches set visibility, because a recycled row may still carry the previous item's
        // label state.
        if (TextUtils.isEmpty(label)) {
            binding.tvLabelOrderDetail.setVisibility(View.GONE);
        } else {
            binding.tvLabelOrderDetail.setVisibility(View.VISIBLE);
            binding.tvLabelOrderDetail.setText(label);
        }

        // The listener captures this position's bean, so binding a recycled row replaces it with a
        // listener for the current item.
        view.setOnClickListener(v -> {
            // The server reports whether the article still exists. True opens HomeDetailActivity
            // with the article id under "id", and false opens OutDateActivity. The subscriber does
            // nothing on completion or error.
            HttpUtils.getObserveHeadHttpService(mContext)
                    .checkArticleExists(bean.getArticleId())
                    .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                    .subscribe(new Subscriber<Boolean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Boolean aBoolean) {


                            if (aBoolean) {
                                Intent inte = new Intent(mContext, HomeDetailActivity.class);
                                inte.putExtra("id", bean.getArticleId());
                                mContext.startActivity(inte);

                            } else {
                                Intent outDate = new Intent(mContext, OutDateActivity.class);
                                mContext.startActivity(outDate);
                            }
                        }
                    });

        });
        return view;
    }



}
