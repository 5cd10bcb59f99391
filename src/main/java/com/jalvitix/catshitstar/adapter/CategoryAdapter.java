/*
 * Feeds a list of category beans to a list view. Each row is inflated once through data binding,
 * and its binding is kept as the view's tag so that recycled rows skip inflation. The row's image
 * is then loaded from the bean's picture path with Picasso, and the bean is handed to the binding.
 */
package com.jalvitix.catshitstar.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.bean.CategoryDataBean;
import com.jalvitix.catshitstar.databinding.FragmentCategoryItemLayoutBinding;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends BaseAdapter {
    private Context mContext;
    private List<CategoryDataBean> mData = new ArrayList<>();


    public CategoryAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list reference rather than a copy. A null list is not guarded, so
     * getCount would throw.
     */
    public void setmDate(List<CategoryDataBean> mData) {
        this.mData = mData;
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
        // The position doubles as the id, so ids shift when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        FragmentCategoryItemLayoutBinding binding;
        View view;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(mContext)
                    , R.layout.fragment_category_item_layout
                    , parent
                    , false);
            view = binding.getRoot();
            // The tag carries the binding with the view, so the else branch can fetch it from a
            // recycled row.
            view.setTag(binding);
        } else {
            view = convertView;
            binding = (FragmentCategoryItemLayoutBinding) view.getTag();
        }

        CategoryDataBean categoryDataBean=mData.get(position);

        Picasso.with(mContext).load(categoryDataBean.getPicPath()).into(binding.categoryItemImg);

        binding.setData(categoryDataBean);

       return view;
    }
}
