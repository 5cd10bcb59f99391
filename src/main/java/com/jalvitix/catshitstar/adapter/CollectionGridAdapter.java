/*
 * Fills a grid from one mixed list. CollectionBean entries become image tiles that open the detail
 * screen, and String entries become group title cells. The string "HOLDER", or any non-String,
 * non-bean object, becomes an empty placeholder cell. getItemViewType picks the type from each
 * entry, onCreateViewHolder inflates the layout for that type, and onBindViewHolder hands the cast
 * entry to its holder. Placeholder holders receive no data, and tile clicks are reported to the
 * CollectionClickCallback.
 */
package com.jalvitix.catshitstar.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.HomeDetailActivity;
import com.jalvitix.catshitstar.bean.CollectionBean;
import com.jalvitix.catshitstar.call.CollectionClickCallback;
import com.jalvitix.catshitstar.utils.GlideUtils;
import com.jalvitix.catshitstar.utils.ToastUtils;

import java.util.List;

public class CollectionGridAdapter extends RecyclerView.Adapter {


    private Context mContext;
    private List<Object> mList;
    private LayoutInflater mInflater;

    private CollectionClickCallback callback;

    public static final int TYPE1 = 0;
    public static final int TYPE2 = 1;
    public static final int TYPE3 = 2;


    public CollectionGridAdapter(Context mContext, List<Object> mList, CollectionClickCallback callback) {
        this.mContext = mContext;
        this.mList = mList;
        this.callback = callback;
        mInflater = LayoutInflater.from(mContext);
    }


    @Override
    public int getItemViewType(int position) {

        // Example traces: a CollectionBean gives TYPE1 and "Hats" gives TYPE2. "HOLDER" gives
        // TYPE3, and so does an Integer or a null entry, since neither passes instanceof String.
        Object object = mList.get(position);

        if (object instanceof CollectionBean) {
            return TYPE1;
        } else {

            if (object instanceof String) {

                if (object.equals("HOLDER")) {
                    return TYPE3;
                } else {
                    return TYPE2;
                }
            } else {
                return TYPE3;
            }

        }



    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = null;
        RecyclerView.ViewHolder vh = null;

        switch (viewType) {

            case TYPE1:

                itemView = mInflater.inflate(R.layout.item_collection_goods_layout, parent, false);

                vh = new MyViewHolder1(itemView);
                break;

            case TYPE2:

                itemView = mInflater.inflate(R.layout.item_collection_group_layout, parent, false);

                vh = new MyViewHolder2(itemView);
                break;

            case TYPE3:

                itemView = mInflater.inflate(R.layout.item_holder_layout, parent, false);

                vh = new MyViewHolder3(itemView);
                break;


        }
        // Each value getItemViewType can return matches a case, so vh is assigned for every type
        // it produces.
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof MyViewHolder1) {

            // This cast holds because TYPE1 is returned only for CollectionBean entries.
            CollectionBean bean = (CollectionBean) mList.get(position);

            MyViewHolder1 holder1 = (MyViewHolder1) holder;

            holder1.setData(bean);

        } else if (holder instanceof MyViewHolder2) {

            // TYPE2 is returned only for String entries other than "HOLDER", so this cast holds.
            // TYPE3 holders match neither branch and stay unbound.
            String group_name = (String) mList.get(position);

            MyViewHolder2 holder2 = (MyViewHolder2) holder;

            holder2.setData(group_name);

        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    class MyViewHolder1 extends RecyclerView.ViewHolder {

        private ShapedImageView siv_item_collection_good;

        public MyViewHolder1(View itemView) {
            super(itemView);

            siv_item_collection_good = (ShapedImageView) itemView.findViewById(R.id.siv_item_collection_good);


        }

        public void setData(CollectionBean bean) {

            String urlPath = bean.getPicPath();
            // Final for capture by the click listener. The listener is replaced on each bind, so a
            // reused tile acts on its current article.
            final String articleId = bean.getArticleId();

            GlideUtils.loadImgWithHolder(mContext, urlPath, siv_item_collection_good);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // An empty or null id shows a toast instead of opening the detail screen, and
                    // the callback is not told of the click.
                    if(!TextUtils.isEmpty(articleId)){

                        // The callback runs before the intent is built and the activity started.
                        callback.onItemClick(articleId);

                        Intent intent = new Intent(mContext, HomeDetailActivity.class);
                        intent.putExtra("id", articleId);
                        intent.putExtra("type", 70);
                        intent.putExtra("param_value", "");
                        intent.putExtra("param_no", "");

                        mContext.startActivity(intent);

                    }else{
                        ToastUtils.showShort(mContext,"该文章已失效");
                    }


                }
            });


        }
    }


    class MyViewHolder2 extends RecyclerView.ViewHolder {

        private TextView tv_group_collection;

        public MyViewHolder2(View itemView) {
            super(itemView);

            tv_group_collection = (TextView) itemView.findViewById(R.id.tv_group_collection);

        }

        public void setData(String group_name) {

            // An empty or null name skips setText, so the cell keeps whatever text it showed
            // before.
            if(!TextUtils.isEmpty(group_name)){
                tv_group_collection.setText(group_name);
            }

        }
    }


    /**
     * Placeholder cell that only wraps its inflated layout and holds no views or data.
     */
    class MyViewHolder3 extends RecyclerView.ViewHolder {

        public MyViewHolder3(View itemView) {
            super(itemView);
        }
    }
}
