/*
 * Collects a consignee name, phone, area and street address, and sends them to the server either
 * as a new address or as changes to an existing one. In edit mode initNetData fills the form and
 * the area fields from the stored address. In both modes the area fields are also set by the
 * picker callback and shown by showDistrict. save validates the input and calls the matching
 * request, and saved returns the result to the caller and closes the screen.
 */
package com.jalvitix.catshitstar.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.View;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.bean.UserAddressDataBean;
import com.jalvitix.catshitstar.databinding.ActivityAddressBinding;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;
import com.jalvitix.catshitstar.utils.ToastUtils;

import rx.functions.Action1;

/**
 * Creates a shipping address, or edits one when "flag" is 1 and "id" names it. "acquiescence"
 * gives the default-address flag: it presets the set-default box of a new address and is kept
 * for an edited one. The area comes from the AD picker. A saved address goes back with result
 * code 1 and the extras "name", "phone", "address" (province, city, district and street joined
 * by single spaces) and "acquiescence".
 */
public class CreateAddressActivity extends BaseActivity {

    private ActivityAddressBinding binding;
    /**
     * Used only in edit mode, both for the lookup and for the modify request.
     */
    private String id;
    /**
     * True unless "flag" is exactly 1; a missing flag means a new address.
     */
    private boolean isAdd;
    /**
     * In edit mode this is replaced by the stored value once it is loaded.
     */
    private boolean acquiescence;
    /**
     * The three area parts stay null until the picker or the loaded address sets them; save checks
     * only province.
     */
    private String province;
    private String city;
    private String district;

    @Override
    public void setContent() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_address);
    }

    @Override
    public void getIntentData() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        isAdd = intent.getIntExtra("flag", 0) != 1;
        acquiescence = intent.getBooleanExtra("acquiescence", false);
        binding.setIsAdd(isAdd);
    }

    @Override
    public void initView() {
        binding.tvTitleAddress.setText(isAdd ? R.string.address_create_title : R.string.address_modify_title);
        binding.addressUserAcquiescence.setChecked(acquiescence);
        // "Save and use" only makes sense when a caller waits for the address.
        binding.tvAddAddress.setVisibility(getCallingActivity() != null ? View.VISIBLE : View.GONE);

        binding.createAddressBack.setOnClickListener(v -> finish());
        binding.createAddressSave.setOnClickListener(v -> save());
        binding.tvAddAddress.setOnClickListener(v -> save());
        // The picker hands back all three parts at once, so the fields never mix parts from two
        // picks.
        binding.addressDistrictLayout.setOnClickListener(v -> AreaPicker.pick(mContext, (p, c, d) -> {
            province = p;
            city = c;
            district = d;
            showDistrict();
        }));
    }

    @Override
    public void initNetData() {
        if (isAdd) {
            // A new address has nothing to load.
            return;
        }
        HttpUtils.getObserveHeadHttpService(mContext)
                .getShippingAddressById(id)
                .compose(RxTransformerHelper.<UserAddressDataBean>verifyBasicBusiness(mContext))
                .subscribe(new Action1<UserAddressDataBean>() {
                    @Override
                    public void call(UserAddressDataBean bean) {
                        if (bean == null) {
                            // A null reply leaves the form empty and the area unset, so save will
                            // ask for an area.
                            return;
                        }
                        binding.addressUserNameTv.setText(bean.getConsigneeName());
                        binding.addressUserPhoneTv.setText(bean.getMobileNo());
                        binding.addressUserDetailAddressTv.setText(bean.getAddress());
                        province = bean.getProvince();
                        city = bean.getCity();
                        district = bean.getDistrict();
                        // Stored for save, which sends this flag unchanged for an edited address.
                        acquiescence = bean.isAcquiescence();
                        showDistrict();
                    }
                });
    }

    private void showDistrict() {
        // Parts are joined by single spaces, the same form saved() puts at the front of the
        // address extra.
        binding.addressUserDistrictTv.setText(province + " " + city + " " + district);
    }

    private void save() {
        // All fields are trimmed, so an entry of only spaces counts as empty.
        final String name = binding.addressUserNameTv.getText().toString().trim();
        final String phone = binding.addressUserPhoneTv.getText().toString().trim();
        final String address = binding.addressUserDetailAddressTv.getText().toString().trim();
        // Fields are checked in screen order; the first missing one gets its own toast and nothing
        // is sent.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort(mContext, "请填写收货人姓名");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(mContext, "请填写手机号码");
            return;
        }
        if (TextUtils.isEmpty(province)) {
            ToastUtils.showShort(mContext, "请选择所在地区");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtils.showShort(mContext, "请填写详细地址");
            return;
        }
        // Example: a new address with the box ticked sends true, while an edited address sends the
        // loaded flag whatever the box shows.
        final boolean isDefault = isAdd ? binding.addressUserAcquiescence.isChecked() : acquiescence;
        if (isAdd) {
            // Both branches pass the validated final locals on to saved(), so the caller gets back
            // exactly the values that were sent.
            HttpUtils.getObserveHeadHttpService(mContext)
                    .createAddressData(name, phone, province, city, district, address, isDefault)
                    .compose(RxTransformerHelper.<String>verifyBasicBusiness(mContext))
                    .subscribe(s -> saved(name, phone, address, isDefault));
        } else {
            HttpUtils.getObserveHeadHttpService(mContext)
                    .modifyAddressData(id, name, phone, province, city, district, address, isDefault)
                    .compose(RxTransformerHelper.<String>verifyBasicBusiness(mContext))
                    .subscribe(s -> saved(name, phone, address, isDefault));
        }
    }

    private void saved(String name, String phone, String address, boolean isDefault) {
        ToastUtils.showShort(mContext, "保存成功");
        Intent data = new Intent();
        data.putExtra("name", name);
        data.putExtra("phone", phone);
        // Example: province A, city B, district C and street D give "A B C D".
        data.putExtra("address", province + " " + city + " " + district + " " + address);
        data.putExtra("acquiescence", isDefault);
        // The result code is 1, not RESULT_OK (-1), so callers must test for 1.
        setResult(1, data);
        finish();
    }
}
