/*
 * Fragment that takes an integer goods type through its arguments and shows that number in a
 * single text view. newInstance stores the value under the "GoodsType" key, initBundle reads it
 * back into goodsType, and initViewsAndEvents writes it into tv_type.
 */
package com.jalvitix.catshitstar.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ray.common.ui.fragment.BaseFragment;
import com.jalvitix.catshitstar.R;

public class NoviceGoodsListFragmentV2 extends BaseFragment {


    private int goodsType ;



    public static NoviceGoodsListFragmentV2 newInstance(int goodsType) {
        NoviceGoodsListFragmentV2 fragment = new NoviceGoodsListFragmentV2();
        Bundle args = new Bundle();
        args.putInt("GoodsType", goodsType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // If the bundle has no "GoodsType" entry, getInt returns 0, so the view would show "0".
        goodsType = bundle.getInt("GoodsType");
    }

    @BindView(R.id.tv_type)
    TextView tv_type;

    @Override
    protected void initViewsAndEvents(View view, @Nullable Bundle savedInstanceState) {

        // Concatenating with an empty string turns the int into text, for example 3 becomes "3";
        // passing a raw int to setText would be read as a string resource id instead.
        tv_type.setText(""+goodsType);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_novice_goods_list_v2;
    }


}
