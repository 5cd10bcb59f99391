/*
 * Shows the user's addresses in a list, binding each row to one address bean through data binding.
 * Tapping a row when no tag was given sends the consignee name, phone, joined address and default
 * flag back to the hosting activity as its result and closes it. A long press opens a confirm
 * dialog that deletes the address on the server and then drops it from the list. The edit button
 * opens the address form for that id, and setmDate or addmDate change the shared list and refresh
 * the view.
 */
package com.jalvitix.catshitstar.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.CreateAddressActivity;
import com.jalvitix.catshitstar.bean.UserAddressDataBean;
import com.jalvitix.catshitstar.databinding.ActivityAddressManagerListItemBinding;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;

import java.util.ArrayList;
import java.util.List;

public class AddressListAdapter extends BaseAdapter {

    /**
     * Starts empty so getCount returns 0 before any data arrives.
     */
    private List<UserAddressDataBean> mData = new ArrayList<>();

    private Context mContext;
    /**
     * A null or empty tag turns on the pick-and-return behaviour of a row tap; any other value
     * leaves plain taps with no effect.
     */
    private String tag;
    /**
     * Holds the binding of the row most recently built by getView; each row's own binding also
     * lives in its view's tag.
     */
    private ActivityAddressManagerListItemBinding binding;

    public AddressListAdapter(Context context, String tag) {
        this.mContext = context;
        this.tag = tag;
    }

    /**
     * Keeps the given list itself rather than a copy, so later addmDate calls append into that
     * same list.
     */
    public void setmDate(List<UserAddressDataBean> mDate) {
        this.mData = mDate;
        notifyDataSetChanged();
    }

    /**
     * Appends another batch to the current list; if the list is null nothing is added, but the
     * view is still told to refresh.
     */
    public void addmDate(List<UserAddressDataBean> mDate) {
        if (this.mData!=null){
            this.mData.addAll(mDate);
        }
        notifyDataSetChanged();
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
        // The position doubles as the id, so an id stays tied to a row only while the list order
        // is unchanged.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Recycles row views: a new view stores its binding in its tag so that a reused view can
        // fetch it back instead of inflating again.
        if (view == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.activity_address_manager_list_item, viewGroup, false);
            view = binding.getRoot();
            view.setTag(binding);
        } else {
            binding = (ActivityAddressManagerListItemBinding) view.getTag();
        }
        UserAddressDataBean model = mData.get(i);
        binding.setData(model);
        // The default-address badge is set both ways because a recycled view may still be showing
        // it from an earlier row.
        if (model.isAcquiescence()) {
            binding.tvDefaultAddress.setVisibility(View.VISIBLE);
        }else{
            binding.tvDefaultAddress.setVisibility(View.GONE);
        }
        binding.addressContentLayout.setOnClickListener(v -> {
            if (TextUtils.isEmpty(tag)) {
                UserAddressDataBean userAddress = mData.get(i);
                // Province, city, district and street are joined with single spaces, e.g. "A B C
                // D".
                String address = userAddress.getProvince() + " " + userAddress.getCity() + " " + userAddress.getDistrict() + " " + userAddress.getAddress();
                Intent intent = new Intent();
                intent.putExtra("name", userAddress.getConsigneeName());
                intent.putExtra("phone", userAddress.getMobileNo());
                intent.putExtra("address", address);
                intent.putExtra("acquiescence", userAddress.isAcquiescence());
                ((Activity) mContext).setResult(2, intent);
                ((Activity) mContext).finish();
            }
        });
        // Returning true consumes the long press so the row's plain click listener does not also
        // fire.
        binding.addressContentLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showDialog(i);
                return true;
            }
        });
        binding.payAddressEdit.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, CreateAddressActivity.class);
            // Flag 1 and the default state go along with the id so the form opens on this existing
            // address.
            intent.putExtra("id", model.id);
            intent.putExtra("flag", 1);
            intent.putExtra("acquiescence", model.isAcquiescence());
            mContext.startActivity(intent);
        });
        return view;
    }

    private void showDialog(int position) {
        // The dialog is shown before its texts are set; the text views belong to the inflated
        // layout, so the lookups still find them afterwards.
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.delete_dialog_layout, null, false);
        builder.setView(view);
        final AlertDialog promiseDialog = builder.create();
        promiseDialog.show();
        TextView text_delete_dialog = (TextView) view.findViewById(R.id.tv_delete_dialog);
        TextView text_cancel_delete = (TextView) view.findViewById(R.id.tv_cancel_delete);
        TextView text_commit_delete = (TextView) view.findViewById(R.id.tv_commit_delete);
        text_delete_dialog.setText("确定删除吗?");
        text_cancel_delete.setText("取消");
        text_cancel_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promiseDialog.dismiss();
            }
        });
        text_commit_delete.setText("确定");
        text_commit_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promiseDialog.dismiss();
                // The id is read when confirm is pressed, from the row's position as it was when
                // the dialog opened.
                String id = mData.get(position).getId();
                deleteUserAddress(id, position);
            }
        });
    }

    private void deleteUserAddress(String id, int position) {
        // The delete request goes through the header-carrying HTTP service and the shared
        // business-check transformer before the subscriber removes the row.
        HttpUtils.getObserveHeadHttpService(mContext)
                .deleteUserAddressData(id)
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                .subscribe(o -> {
                    // Removes by address id, so the deleted row goes even if the list changed
                    // while the request was running.
                    for (int k = 0; k < mData.size(); k++) {
                        if (TextUtils.equals(mData.get(k).getId(), id)) {
                            mData.remove(k);
                            break;
                        }
                    }
                    notifyDataSetChanged();
                });
    }
}
