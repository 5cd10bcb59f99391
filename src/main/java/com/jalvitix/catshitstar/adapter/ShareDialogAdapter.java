/*
 * Lists share targets in a RecyclerView, where each element of the list is a platform key string.
 * Each holder maps a known key to an icon and a display name. On tap, it passes the raw key and
 * the isH5Share flag given to the constructor to the ShareItemClickCallback, which does the actual
 * sharing.
 */
package com.jalvitix.catshitstar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.call.ShareItemClickCallback;
import com.jalvitix.catshitstar.utils.GlideUtils;

import java.util.List;

public class ShareDialogAdapter extends RecyclerView.Adapter<ShareDialogAdapter.MyViewHolder> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private ShareItemClickCallback mCallback;
    /**
     * The order of keys here is the order of the icons in the dialog.
     */
    private List<String> mList;
    private boolean isH5Share;


    public ShareDialogAdapter(Context mContext, List<String> mList, boolean isH5Share, ShareItemClickCallback callback) {
        this.mContext = mContext;
        this.mList = mList;
        this.isH5Share = isH5Share;
        this.mCallback = callback;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_share_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.setData(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_item_img;
        private TextView tv_item_name;

        public MyViewHolder(View view) {
            super(view);
            iv_item_img = (ImageView) view.findViewById(R.id.iv_item_img);
            tv_item_name = (TextView) view.findViewById(R.id.tv_item_name);
        }

        public void setData(final String name) {

            // Six keys are recognized, matched by exact, case-sensitive string equality. A key
            // outside them leaves the icon and name untouched, and a null key throws when the
            // switch evaluates it.
            switch (name) {
                case "Wechat":
                    GlideUtils.loadImgResWithHolder(mContext, R.drawable.pic_share_wechat, iv_item_img);
                    tv_item_name.setText("微信");
                    break;
                case "Timeline":
                    GlideUtils.loadImgResWithHolder(mContext, R.drawable.pic_share_friends, iv_item_img);
                    tv_item_name.setText("朋友圈");
                    break;
                case "SinaWeibo":
                    GlideUtils.loadImgResWithHolder(mContext, R.drawable.pic_share_sina, iv_item_img);
                    tv_item_name.setText("微博");
                    break;
                case "QQFriend":
                    GlideUtils.loadImgResWithHolder(mContext, R.drawable.pic_share_qq, iv_item_img);
                    tv_item_name.setText("QQ");
                    break;
                case "QZone":
                    GlideUtils.loadImgResWithHolder(mContext, R.drawable.pic_share_qzone, iv_item_img);
                    tv_item_name.setText("QQ空间");
                    break;
                case "CopyLink":
                    GlideUtils.loadImgResWithHolder(mContext, R.drawable.pic_share_url, iv_item_img);
                    tv_item_name.setText("复制链接");
                    break;
            }

            // The listener is replaced on each bind so a recycled holder reports its new key. It
            // passes the key as given, not the displayed name.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCallback.onShareItemClick(name, isH5Share);
                }
            });

        }
    }

}
