/*
 * Reads the order's address from the intent. AreaPicker can replace the province, city and
 * district fields, and the EditText can replace the street. On save, all of these are sent with
 * tid to the server. The result is returned and the screen closed only after the server accepts.
 * Nothing is stored locally, and leaving by back returns no result.
 */
package com.jalvitix.catshitstar.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;
import com.jalvitix.catshitstar.utils.ToastUtils;

import rx.functions.Action1;

/**
 * Changes the shipping address of an order that has not been sent yet (trade/modifyShippingAddress).
 * The extras "name", "phone", "province", "city", "district", "address" and "tid" prefill it.
 * Only the area and the street can be changed, so name and phone are shown read-only. After a
 * successful save the new "province", "city", "district" and "address" go back with result code
 * 100.
 */
public class AddressEditActivity extends BaseActivity {
    private ImageView iv_back;
    private TextView tv_save, tv_name, tv_phone, tv_district;
    private LinearLayout ll_district;
    private EditText et_address;

    /**
     * The order id, passed straight to modifyShippingAddress.
     */
    private String tid;
    private String name;
    private String phone;
    /**
     * province, city and district start from the extras and are overwritten only by a completed
     * AreaPicker choice. If the choice is abandoned, the old values stay.
     */
    private String province;
    private String city;
    private String district;
    /**
     * Holds only the starting text; save reads the edited street from et_address instead.
     */
    private String address;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_address_edit);
    }

    @Override
    public void getIntentData() {
        Intent intent = getIntent();
        tid = intent.getStringExtra("tid");
        name = intent.getStringExtra("name");
        phone = intent.getStringExtra("phone");
        province = intent.getStringExtra("province");
        city = intent.getStringExtra("city");
        district = intent.getStringExtra("district");
        address = intent.getStringExtra("address");
    }

    @Override
    public void initView() {
        iv_back = (ImageView) findViewById(R.id.address_edit_back);
        tv_save = (TextView) findViewById(R.id.address_edit_save);
        tv_name = (TextView) findViewById(R.id.tv_address_edit_name);
        tv_phone = (TextView) findViewById(R.id.tv_address_edit_phone);
        tv_district = (TextView) findViewById(R.id.tv_address_edit_district);
        ll_district = (LinearLayout) findViewById(R.id.ll_address_edit_district);
        et_address = (EditText) findViewById(R.id.et_address_edit_detail);

        tv_name.setText(name);
        tv_phone.setText(phone);
        // Must run after tv_district has been found above.
        showDistrict();
        et_address.setText(address);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ll_district.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback may arrive after several dialogs. It replaces all three fields
                // together, and district may be empty when the city has no districts.
                AreaPicker.pick(mContext, new AreaPicker.OnAreaPickedListener() {
                    @Override
                    public void onAreaPicked(String p, String c, String d) {
                        province = p;
                        city = c;
                        district = d;
                        showDistrict();
                    }
                });
            }
        });

        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    @Override
    public void initNetData() {

    }

    /**
     * An empty province shows nothing. Otherwise the parts are joined with spaces, so province A,
     * city B and an empty district give "A B ".
     */
    private void showDistrict() {
        if (TextUtils.isEmpty(province)) {
            tv_district.setText("");
        } else {
            tv_district.setText(province + " " + city + " " + district);
        }
    }

    private void save() {
        // Trimmed, so a street made only of spaces counts as empty.
        final String newAddress = et_address.getText().toString().trim();
        // The area is checked before the street, so only the first missing field is reported.
        if (TextUtils.isEmpty(province)) {
            ToastUtils.showShort(mContext, "请选择所在地区");
            return;
        }
        if (TextUtils.isEmpty(newAddress)) {
            ToastUtils.showShort(mContext, "请填写详细地址");
            return;
        }
        // setResult and finish happen only in the success callback, so if the request does not
        // succeed, the screen stays open with the edits.
        HttpUtils.getObserveHeadHttpService(mContext)
                .modifyShippingAddress(tid, province, city, district, newAddress)
                .compose(RxTransformerHelper.<String>verifyBasicBusiness(mContext))
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        ToastUtils.showShort(mContext, "收货地址已修改");
                        Intent data = new Intent();
                        // name and phone go back unchanged, because this screen cannot edit them.
                        data.putExtra("name", name);
                        data.putExtra("phone", phone);
                        data.putExtra("province", province);
                        data.putExtra("city", city);
                        data.putExtra("district", district);
                        // This is the trimmed edited text, not the original extra.
                        data.putExtra("address", newAddress);
                        // Set before finish so the caller receives it.
                        setResult(100, data);
                        finish();
                    }
                });
    }
}
