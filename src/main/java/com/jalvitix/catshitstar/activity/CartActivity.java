/*
 * Adds the cart fragment once and reuses it after recreation, finding it by
 * ShoppingCartFragment.TAG, so a recreated screen does not get a second cart. The label and the
 * fragment's edit mode change together only through the tap handler here; hideEdit only changes
 * visibility.
 */
package com.jalvitix.catshitstar.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.fragment.ShoppingCartFragment;

/**
 * Stand-alone cart screen (opened from the goods detail and from web pages). It hosts
 * ShoppingCartFragment under its own title bar. The fragment hides its own title and edit buttons
 * outside the main screen, so the edit action lives here: the fragment shows or hides it through
 * hideEdit, and a tap toggles the fragment's edit mode through editClicked.
 */
public class CartActivity extends BaseActivity {
    private ImageView iv_back;
    private TextView tv_edit;
    private ShoppingCartFragment cartFragment;
    /**
     * Mirrors the fragment's edit state for the label; editClicked leaves the label to the host.
     */
    private boolean isEdit;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_cart);
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initView() {
        iv_back = (ImageView) findViewById(R.id.cart_back);
        tv_edit = (TextView) findViewById(R.id.tv_cart_edit);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isEdit = !isEdit;
                tv_edit.setText(isEdit ? R.string.cart_edit_done : R.string.cart_edit);
                cartFragment.editClicked();
            }
        });

        // Looked up first, so a recreated activity keeps the fragment that was restored instead of
        // adding a duplicate.
        cartFragment = (ShoppingCartFragment) getSupportFragmentManager()
                .findFragmentByTag(ShoppingCartFragment.TAG);
        if (cartFragment == null) {
            cartFragment = new ShoppingCartFragment();
            // commit is asynchronous, so the fragment attaches after initView returns, but
            // cartFragment is already set for the edit tap.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_cart_container, cartFragment, ShoppingCartFragment.TAG)
                    .commit();
        }
    }

    @Override
    public void initNetData() {

    }

    /**
     * Called by the fragment: true when the cart has nothing to edit (empty, logged out or
     * offline), false when it has valid lines.
     */
    public void hideEdit(boolean hide) {
        // GONE also removes the label from the layout.
        tv_edit.setVisibility(hide ? View.GONE : View.VISIBLE);
    }
}
