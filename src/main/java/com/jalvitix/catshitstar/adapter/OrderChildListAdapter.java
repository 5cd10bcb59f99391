/*
 * Lists the items of an order in a ListView, using a generated data binding per row. The binding
 * is stored as the row view's tag, and a recycled convertView reuses it instead of inflating
 * again. The list starts empty, so the count is 0 until setmDate supplies items and triggers a
 * refresh.
 */
package com.jalvitix.catshitstar.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.bean.OrderDataBean;
import com.jalvitix.catshitstar.databinding.OrderListChildItemBinding;

import java.util.ArrayList;
import java.util.List;

public class OrderChildListAdapter extends BaseAdapter {
    private Context mContext;

    public OrderChildListAdapter(Context context) {
        this.mContext = context;
    }

    private List<OrderDataBean.OrdersInfoListBean> mData = new ArrayList<>();

    public void setmDate(List<OrderDataBean.OrdersInfoListBean> mDate) {
        // Replaces the backing list reference rather than merging, then asks the ListView to
        // redraw with the new count.
        this.mData = mDate;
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
        // Ids are just positions, so they are not stable across a data change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderListChildItemBinding mBinding = null;

        if (convertView == null) {
            mBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.order_list_child_item, parent, false);
            convertView = mBinding.getRoot();
            convertView.setTag(mBinding);
        } else {
            // Reuses the binding stored when this row view was first inflated.
            mBinding = (OrderListChildItemBinding) convertView.getTag();
        }

       OrderDataBean.OrdersInfoListBean bean = mData.get(position);

        mBinding.shoppingCartValidListItemName.setText(bean.getTitle());
        // Plain string concatenation: if getPrice returned 12.5 and getNum returned 2, the row
        // would show "¥12.5" and "x2".
        mBinding.shoppingCartValidListItemPrice.setText("¥"+ bean.getPrice());
        mBinding.shoppingCartValidListItemNum.setText("x"+bean.getNum());


        return convertView;
    }
}
