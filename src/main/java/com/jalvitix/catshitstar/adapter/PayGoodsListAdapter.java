/*
 * Binds order line items into ListView rows, each showing image, title, format, price and
 * quantity. Callers push data through setmDate, which also sets the group-order flag and a saved
 * amount. getView reuses a data-binding object kept in the row's tag. The label under each row
 * shows the item's promotion label for normal orders, but for group orders every row shows the
 * same saved amount.
 */
package com.jalvitix.catshitstar.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.bean.OrderSkuBean;
import com.jalvitix.catshitstar.databinding.ShoppingCartSelectedListItemBinding;
import com.jalvitix.catshitstar.utils.ImageUtil;
import com.jalvitix.catshitstar.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;

public class PayGoodsListAdapter extends BaseAdapter {

    private Context mContext;

    List<OrderSkuBean.PurchaseSkuListBean.SelfSupportListBean> mData = new ArrayList<>();
    private boolean isGroupOrder;
    private double savedMoney;

    public PayGoodsListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to it appear after the
     * next refresh. The notify call makes the list redraw with the new flag and amount.
     */
    public void setmDate(List<OrderSkuBean.PurchaseSkuListBean.SelfSupportListBean> mData, boolean isGroupOrder, double savedMoney) {
        this.mData = mData;
        this.isGroupOrder = isGroupOrder;
        this.savedMoney = savedMoney;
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
        ShoppingCartSelectedListItemBinding binding;
        if (convertView == null) { // if it's not recycled, initialize some

            binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.shopping_cart_selected_list_item, parent, false);
            view = binding.getRoot();
            // Storing the binding in the tag lets the recycled branch below recover it without
            // inflating or looking up views again.
            view.setTag(binding);
        } else { // Otherwise re-use the converted view
            view = convertView;
            binding = (ShoppingCartSelectedListItemBinding) view.getTag();

        }

        OrderSkuBean.PurchaseSkuListBean.SelfSupportListBean bean = mData.get(position);
        // Concatenating with an empty string turns a null path into a non-null string before it
        // reaches the image loader.
        String picPath = bean.getPicPath() + "";
        String desc = bean.getPromotionsLabel();

        ImageUtil.loadImage(mContext, binding.shoppingCartValidListItemImg, R.color.sku_bg_type2, picPath);
        binding.shoppingCartValidListItemName.setText(bean.getTitle());
        binding.tvTypeOrder.setText(bean.getFormat());
        binding.shoppingCartValidListItemPrice.setText(MyUtils.getPriceStrFromDouble(bean.getPrice(), true));
        binding.shoppingCartValidListItemNum.setText("x" + bean.getNum());
        // Both branches set the label's visibility explicitly, because a recycled row may still
        // carry the state of another item.
        if (!isGroupOrder) {
            if (TextUtils.isEmpty(desc)) {
                binding.tvLabelPay.setVisibility(View.GONE);
            } else {
                binding.tvLabelPay.setVisibility(View.VISIBLE);
                binding.tvLabelPay.setText(desc);
            }
        } else {
            binding.tvLabelPay.setVisibility(View.VISIBLE);
            binding.tvLabelPay.setText("已省" + MyUtils.getPriceStrFromDouble(savedMoney, false) + "元");
        }

        return view;
    }

}
