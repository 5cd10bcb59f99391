/*
 * Shows the cart's valid items and keeps the server in step with edits made on each row. getView
 * binds a bean into a cached data-bound row and installs its listeners. Tapping the row toggles
 * selection, the stepper buttons change the quantity within stock and purchase limit, a long press
 * asks to delete the item, and taps on the content or picture open the item's article. Each change
 * updates the bean in mData, reports the map, count and list through mapCallback, and sends a
 * request whose response is ignored apart from the shared verifyBasicBusiness step. setMapCallback
 * must run before any row is tapped, because the listeners call mapCallback without a null check.
 */
package com.jalvitix.catshitstar.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Vibrator;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.HomeDetailActivity;
import com.jalvitix.catshitstar.bean.ShoppingCartDataBean;
import com.jalvitix.catshitstar.call.LongClickCallback;
import com.jalvitix.catshitstar.customview.MyDialog;
import com.jalvitix.catshitstar.databinding.ShoppingCartValidListItemBinding;
import com.jalvitix.catshitstar.model.MapCallback;
import com.jalvitix.catshitstar.utils.GlideUtils;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;
import com.jalvitix.catshitstar.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @Description: 购物车有效商品适配器
 */
public class ShoppingCartValidListAdapter extends BaseAdapter {

    private Context mContext;
    private List<ShoppingCartDataBean.ValidListBean> mData = new ArrayList<>();
    /**
     * Holds selection state keyed by list position. setmDate replaces it with the caller's map,
     * and row taps write into it.
     */
    Map<Integer, Boolean> map = new ArrayMap<>();
    /**
     * Set by setMapCallback. It receives the map, num and mData after each selection or quantity
     * change.
     */
    MapCallback mapCallback;
    private LongClickCallback longClickCallback;

    public ShoppingCartValidListAdapter(Context context, LongClickCallback longClickCallback) {
        this.mContext = context;
        this.longClickCallback = longClickCallback;
    }

    public void setMapCallback(MapCallback mapCallback) {
        this.mapCallback = mapCallback;
    }

    /**
     * Keeps both the list and the map by reference, so row edits and deletions here also change
     * the caller's objects.
     */
    public void setmDate(List<ShoppingCartDataBean.ValidListBean> mData, Map<Integer, Boolean> map) {
        this.mData = mData;
        this.notifyDataSetChanged();
        this.map = map;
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
        return i;
    }

    /**
     * A count shared by all rows. Each getView overwrites it with the bound row's quantity, and
     * the stepper listeners reload it from mData before changing it, so at other times it holds
     * whichever row was bound or stepped last.
     */
    int num = 0;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        ShoppingCartValidListItemBinding binding;
        if (view == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.shopping_cart_valid_list_item, viewGroup, false);
            view = binding.getRoot();
            view.setTag(binding);
        } else {
            binding = (ShoppingCartValidListItemBinding) view.getTag();
        }
        // Final copies let the anonymous listeners and lambdas capture this row's binding and
        // bean.
        final ShoppingCartValidListItemBinding itemBinding = binding;
        final ShoppingCartDataBean.ValidListBean bean = mData.get(i);
        // The appended query asks the image server for a copy resized to width 270.
        String picUrl = bean.getPicPath() + "?x-oss-process=image/resize,w_270";
        final String articleId = bean.getArticleId();
        String eventStatus = bean.getPromotionsLabel();
        final String cartId = bean.getId();
        // The edit flag and stock are read once per bind. The listeners act on these captured
        // values until the row is bound again, for example after changeEditStatus calls
        // notifyDataSetChanged.
        final boolean isEdited = bean.isEdited();

        int skuStatus = bean.getStock();

        // Edit mode hides the "x n" count and shows the quantity stepper container; display mode
        // does the reverse.
        if (isEdited) {
            binding.tvNumCart.setVisibility(View.GONE);
            binding.rlContentAdd.setVisibility(View.VISIBLE);
        } else {
            binding.tvNumCart.setVisibility(View.VISIBLE);
            binding.rlContentAdd.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(picUrl)) {
            GlideUtils.loadImgWithHolder(mContext, picUrl, binding.shoppingCartValidListItemImg);
        }

        // Integer.valueOf throws NumberFormatException if getNum is not a decimal integer string.
        num = Integer.valueOf(bean.getNum());

        binding.setData(bean);
        binding.tvNumCart.setText("x" + num);

        // Rows with stock below 10 show the stock-status text and its divider. For example, stock
        // 9 shows them and stock 10 hides them.
        if (skuStatus < 10) {
            binding.tvSkuStatus.setVisibility(View.VISIBLE);
            binding.ivDividerLineCart.setVisibility(View.VISIBLE);
        } else {
            binding.tvSkuStatus.setVisibility(View.GONE);
            binding.ivDividerLineCart.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(eventStatus)) {
            binding.tvEventStatus.setVisibility(View.GONE);
        } else {
            binding.tvEventStatus.setVisibility(View.VISIBLE);
            binding.tvEventStatus.setText(eventStatus);
        }
        final int position = i;

        binding.rlValidItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles from the checkbox's current state rather than from the bean. The new
                // state is then recorded in the map at this position, on the bean, through
                // mapCallback and on the server.
                Boolean state = false;

                if (itemBinding.shoppingCartListItemSelectCb.isChecked()) {
                    state = false;
                    itemBinding.shoppingCartListItemSelectCb.setChecked(state);
                } else {
                    state = true;
                    itemBinding.shoppingCartListItemSelectCb.setChecked(state);
                }

                map.put(position, state);
                bean.setSelected(state);
                mapCallback.checkStateCallback(map, num, mData);
                modifyShoppingCartItemState(bean.getId(), state);
            }
        });

        binding.rlValidContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Gives a 50 ms buzz before the delete confirmation. Returning true consumes the
                // press, so the content click listener does not fire as well.
                Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(50);

                showModifyDialog("确认删除此商品?", "取消", "确定", cartId, position);
                return true;
            }
        });

        binding.rlValidContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode, taps on the content and the picture do nothing. Otherwise an item
                // with an article opens HomeDetailActivity with the article id and the flag
                // "cart", and an item without one shows a toast.
                if (!isEdited) {
                    if (!TextUtils.isEmpty(articleId)) {
                        Intent intent = new Intent(mContext, HomeDetailActivity.class);
                        intent.putExtra("id", articleId);
                        intent.putExtra("flag", "cart");
                        mContext.startActivity(intent);
                    } else {
                        ToastUtils.showShort(mContext, "该商品没有对应的文章哦");
                    }
                }
            }
        });

        binding.shoppingCartValidListItemImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isEdited) {
                    if (!TextUtils.isEmpty(articleId)) {
                        Intent intent = new Intent(mContext, HomeDetailActivity.class);
                        intent.putExtra("id", articleId);
                        intent.putExtra("flag", "cart");
                        mContext.startActivity(intent);
                    } else {
                        ToastUtils.showShort(mContext, "该商品没有对应的文章哦");
                    }
                }
            }
        });
        binding.rlContentAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        binding.shoppingCartValidListItemAdd.setOnClickListener(view1 -> {
            // Reloads the count from mData, because num may have been overwritten by binding
            // another row.
            num = Integer.valueOf(mData.get(i).getNum());

            int eachLimit = mData.get(i).getEachLimit();
            //限购
            if (eachLimit != 0 && num >= eachLimit) {

                ToastUtils.showShort(mContext, "不能再加啦");

            } else {
                num++;
                // Clamps to the stock captured at bind. For example, stock 2 and count 2 gives 3
                // and then back to 2, and the unchanged count is still saved and sent.
                if (num > skuStatus) {
                    num = skuStatus;
                }
                itemBinding.shoppingCartValidListItemCount.setText(num + "");
                itemBinding.tvNumCart.setText("x" + num);
                mData.get(i).setNum(num + "");
                mapCallback.checkStateCallback(map, num, mData);
                ShoppingCartDataBean.ValidListBean dataBean = mData.get(i);
                // Reparses the stored string, so the request carries the same value that was just
                // saved.
                modifyShoppingCartData("" + dataBean.getId(), Integer.valueOf(dataBean.getNum()));
            }

        });

        binding.shoppingCartValidListItemIncrease.setOnClickListener(view1 -> {

            num = Integer.valueOf(mData.get(i).getNum());
            // Floors at 1. From 1 the count becomes 0, is reset to 1 with a toast, and 1 is still
            // saved and sent to the server.
            num--;

            if (num < 1) {
                num = 1;
                ToastUtils.showShort(mContext, "受不了了,宝贝不能再减少了哦");
            }
            itemBinding.shoppingCartValidListItemCount.setText(num + "");
            itemBinding.tvNumCart.setText("x" + num);
            mData.get(i).setNum(num + "");
            mapCallback.checkStateCallback(map, num, mData);
            ShoppingCartDataBean.ValidListBean dataBean = mData.get(i);
            modifyShoppingCartData("" + dataBean.getId(), Integer.valueOf(dataBean.getNum()));

        });

        return view;
    }

    /**
     * The server calls in this class subscribe with an empty consumer. Local state is changed
     * first and is not rolled back if a request fails or verifyBasicBusiness rejects it.
     */
    private void modifyShoppingCartData(String cartId, int num) {
        HttpUtils.getObserveHeadHttpService(mContext)
                .modifyShoppingCartItemNum(cartId, num)
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                .subscribe(data -> {
                });
    }

    private void modifyShoppingCartItemState(String cartId, Boolean state) {
        HttpUtils.getObserveHeadHttpService(mContext)
                .modifyShoppingCartItemState(cartId, state)
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                .subscribe(data -> {
                });
    }

    private void deletShoppingCartDat(String ids) {
        HttpUtils.getObserveHeadHttpService(mContext)
                .deleteShoppingCartData(ids)
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                .subscribe(data -> {
                });
    }

    /**
     * Marks every bean as edited or not and rebinds, which switches each row between the "x n"
     * label and the stepper. An empty list simply rebinds nothing.
     */
    public void changeEditStatus(boolean state) {
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setEdited(state);
        }
        this.notifyDataSetChanged();
    }


    /**
     * 删除确认dialog
     */
    private void showModifyDialog(String title, String negative, String positive, String id, int position) {

        @SuppressLint("InflateParams")
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.modify_order_dialog, null, false);
        TextView dialogText = (TextView) dialogView.findViewById(R.id.pay_response_dialog_text);
        TextView positiveButton = (TextView) dialogView.findViewById(R.id.pay_response_dialog_positive);
        //取消
        TextView negativeButton = (TextView) dialogView.findViewById(R.id.pay_response_dialog_negative);

        final MyDialog dialog = new MyDialog(mContext,
                0,
                0,
                dialogView, R.style.dialog);

        dialogText.setText(title);
        negativeButton.setText(negative);
        positiveButton.setText(positive);

        // The dialog is dismissed as soon as the request is sent. The local row is removed only
        // when the response arrives, and then the list rebinds.
        positiveButton.setOnClickListener(v -> {
            HttpUtils.getObserveHeadHttpService(mContext)
                    .deleteShoppingCartData(id)
                    .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                    .subscribe(data -> {

                        // Removal by cart id, so the deleted item is removed even if the list
                        // changed while the request was running.
                        for (int k = 0; k < mData.size(); k++) {
                            if (TextUtils.equals(mData.get(k).getId(), id)) {
                                mData.remove(k);
                                break;
                            }
                        }
                        ShoppingCartValidListAdapter.this.notifyDataSetChanged();
                        //改变头部
                        longClickCallback.refresh();
                    });

            dialog.dismiss();

        });
        negativeButton.setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.show();

    }

}
