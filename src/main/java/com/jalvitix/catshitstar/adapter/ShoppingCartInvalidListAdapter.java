/*
 * Shows the cart's invalid items in a plain list. setmDate swaps in the rows. getView inflates a
 * data-bound row only when no recycled view is given, caches the binding in the view's tag, binds
 * the bean, loads its picture and makes the row open OutDateActivity. The selection map and
 * callback passed to setmDate are stored alongside the list.
 */
package com.jalvitix.catshitstar.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.OutDateActivity;
import com.jalvitix.catshitstar.bean.ShoppingCartDataBean;
import com.jalvitix.catshitstar.call.InvalidCartClickCallback;
import com.jalvitix.catshitstar.databinding.ShoppingCartInvalidListItemBinding;
import com.jalvitix.catshitstar.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShoppingCartInvalidListAdapter extends BaseAdapter {

    private List<ShoppingCartDataBean.InvalidListBean> mData = new ArrayList<>();

    private Map<Integer, Boolean> invalidMap = new ArrayMap<>();

    private Context mContext;

    private InvalidCartClickCallback invalidCartClickCallback;

    public ShoppingCartInvalidListAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps the caller's list by reference and does not call notifyDataSetChanged itself, so new
     * rows appear only on the next refresh of the list.
     */
    public void setmDate(List<ShoppingCartDataBean.InvalidListBean> mData, Map<Integer, Boolean> map, InvalidCartClickCallback cartClickCallback) {
        this.mData = mData;
        this.invalidMap = map;
        this.invalidCartClickCallback = cartClickCallback;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids move when rows are inserted or removed.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ShoppingCartInvalidListItemBinding binding;
        // A null view means a fresh row. Otherwise the binding stored in the tag at first
        // inflation is reused, which avoids inflating on every bind.
        if (view == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.shopping_cart_invalid_list_item, viewGroup, false);
            view = binding.getRoot();
            view.setTag(binding);
        } else {
            binding = (ShoppingCartInvalidListItemBinding) view.getTag();
        }
        ShoppingCartDataBean.InvalidListBean bean = mData.get(i);
        // Appending "" turns a null path into the text "null", so the load below is skipped only
        // for an empty path.
        String picUrl = bean.getPicPath() + "";
        binding.setData(bean);
        if (!TextUtils.isEmpty(picUrl)) {
            GlideUtils.loadImgWithHolder(mContext, picUrl, binding.shoppingCartInvalidListItemImg);
        }
        binding.rlInvalidContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent carries no extras, so every invalid row opens the same screen
                // whatever the item.
                Intent intent = new Intent(mContext, OutDateActivity.class);
                mContext.startActivity(intent);
            }
        });

        return view;
    }
}
