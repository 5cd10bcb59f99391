/*
 * Loads up to 100 addresses in one page every time the screen resumes, so edits and deletions made
 * on other screens show on return. The click method is bound from the layout through setActivity.
 * In picking mode, a newly created address is passed through: CreateAddressActivity's result with
 * code 1 is forwarded unchanged with code 2.
 */
package com.jalvitix.catshitstar.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.adapter.AddressListAdapter;
import com.jalvitix.catshitstar.bean.UserAddressDataBean;
import com.jalvitix.catshitstar.databinding.ActivityAddressManagerBinding;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * The user's shipping addresses. Rows are edited (CreateAddressActivity) and deleted by long
 * press through AddressListAdapter; the list reloads on every resume.
 * <p>
 * The "TAG" extra goes to the adapter: without it (the order screen) a tapped row is picked and
 * returned with result code 2. "SELECT" true marks that picking caller: leaving by back returns
 * result code 3 so it reloads its default address, and a new address saved here is returned at
 * once as the pick.
 */
public class AddressManagerActivity extends BaseActivity {

    /**
     * Request code for CreateAddressActivity, used only in picking mode.
     */
    private static final int REQUEST_CREATE = 1;

    private ActivityAddressManagerBinding binding;
    private AddressListAdapter adapter;
    private boolean isSelect;
    private String tag;

    @Override
    public void setContent() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_address_manager);
        binding.setActivity(this);
    }

    @Override
    public void getIntentData() {
        isSelect = getIntent().getBooleanExtra("SELECT", false);
        tag = getIntent().getStringExtra("TAG");
    }

    @Override
    public void initView() {
        adapter = new AddressListAdapter(this, tag);
        binding.addressManagerListView.setAdapter(adapter);
    }

    @Override
    public void initNetData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also covers the first load, because onResume follows onCreate; initNetData stays
        // empty.
        getAddressList();
    }

    private void getAddressList() {
        // Requests page 1 with a size of 100, so addresses after the hundredth are not listed.
        HttpUtils.getObserveHeadHttpService(mContext)
                .getUserAddressData(1, 100)
                .compose(RxTransformerHelper.<List<UserAddressDataBean>>verifyBasicBusiness(mContext))
                .subscribe(new Action1<List<UserAddressDataBean>>() {
                    @Override
                    public void call(List<UserAddressDataBean> list) {
                        // A null list becomes an empty one, so the adapter never receives null.
                        adapter.setmDate(list == null ? new ArrayList<UserAddressDataBean>() : list);
                    }
                });
    }

    /**
     * Click target of the bound views: back, the title bar's add action and the add button.
     */
    public void click(View view) {
        int id = view.getId();
        if (id == R.id.address_manager_back) {
            back();
        } else if (id == R.id.address_manager_add || id == R.id.tv_add_address) {
            Intent intent = new Intent(mContext, CreateAddressActivity.class);
            if (isSelect) {
                // Only a picking caller waits for the new address; otherwise the list just reloads
                // on resume.
                startActivityForResult(intent, REQUEST_CREATE);
            } else {
                startActivity(intent);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The hardware back key goes through back(), so it also sets result 3 in picking mode.
        back();
    }

    private void back() {
        if (isSelect) {
            setResult(3);
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 1 with data counts as a saved address. Any other result, such as a cancel,
        // keeps this list open.
        if (requestCode == REQUEST_CREATE && resultCode == 1 && data != null) {
            setResult(2, data);
            finish();
        }
    }
}
