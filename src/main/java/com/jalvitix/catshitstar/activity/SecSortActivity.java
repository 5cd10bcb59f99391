/*
 * Shows one second-level category as a collapsing header with a cover image and title over a tab
 * strip, one tab per sibling subcategory. getIntentData stores the extras, and initView binds the
 * header and creates an adapter over the two still-empty lists mFragmentList and mTitleList.
 * initNetData fills those lists from the server and then calls initViewPager, which refreshes the
 * adapter, attaches the tabs and selects the starting tab. An app-bar offset listener recolours
 * the title, back icon, divider and status bar as the header collapses, and keeps the last look it
 * applied in state.
 */
package com.jalvitix.catshitstar.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.adapter.SortFragmentAdapter;
import com.jalvitix.catshitstar.bean.SubClassBean;
import com.jalvitix.catshitstar.fragment.SortFragment;
import com.jalvitix.catshitstar.utils.BarUtils;
import com.jalvitix.catshitstar.utils.FlymeStatusbarColorUtils;
import com.jalvitix.catshitstar.utils.GlideUtils;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 功能： 二级分类界面
 */

public class SecSortActivity extends BaseActivity {

    private ImageView iv_title_pic;
    private ViewPager vp_sec_sort;
    private TabLayout tl_sort;
    /**
     * Held as a Context but also cast back to Activity for the status-bar calls inside the offset
     * listener.
     */
    private Context mContext = this;
    private Handler handler = new Handler();
    /**
     * Both lists are handed to the adapter by reference. Index i of each belongs to the same
     * subcategory, so entries must always be appended to both together.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();
    private SortFragmentAdapter sortFragmentAdapter;
    /**
     * mParentId selects which subcategories are fetched, and mIndex is the tab selected once they
     * load.
     */
    private int mId, mParentId, mIndex;  //当前分类的id 以及其父分类的id
    private String cover, title;
    /**
     * Null until the first offset callback, so that first callback always applies one of the
     * looks.
     */
    private CollapsingToolbarLayoutState state;

    /**
     * The three header looks: fully open, fully closed, or anywhere in between.
     */
    private enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }

    @Override
    public void setContent() {
        setContentView(R.layout.activity_sec_sort);
        BarUtils.setTranslucentForCoordinatorLayout(this, 0);
        FlymeStatusbarColorUtils.setStatusBarDarkIcon(this, false);
    }

    @Override
    public void getIntentData() {
        Intent intent = getIntent();
        mId = intent.getIntExtra("id", 0);
        mParentId = intent.getIntExtra("parent_id", 0);
        mIndex = intent.getIntExtra("index", 0);
        cover = intent.getStringExtra("cover");
        title = intent.getStringExtra("title");
    }

    @Override
    public void initView() {
        AppBarLayout layout = (AppBarLayout) findViewById(R.id.app_bar);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        ImageView iv_sort_back = (ImageView) findViewById(R.id.iv_sort_back);
        ImageView iv_divider_tab = (ImageView) findViewById(R.id.iv_divider_tab);
        iv_title_pic = (ImageView) findViewById(R.id.iv_title_pic);
        vp_sec_sort = (ViewPager) findViewById(R.id.vp_sec_sort);
        tl_sort = (TabLayout) findViewById(R.id.tl_sort);
        // Relies on getIntentData having run first. A missing or empty cover falls back to a
        // bundled picture, while an empty title leaves the layout's own text in place.
        if (!TextUtils.isEmpty(cover)) {
            GlideUtils.loadImgWithHolder(mContext, cover, iv_title_pic);
        } else {
            iv_title_pic.setImageResource(R.drawable.pic_user_bac);
        }
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        sortFragmentAdapter = new SortFragmentAdapter(getSupportFragmentManager(), mFragmentList, mTitleList);
        vp_sec_sort.setAdapter(sortFragmentAdapter);
        // 根据展开/折叠状态切换标题颜色、返回图标和状态栏
        layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Offsets run from 0 when the header is open to minus the total scroll range when
                // it is closed. With a range of 300, an offset of 0 gives EXPANDED, -300 gives
                // COLLAPSED and -150 gives INTERNEDIATE. Each branch acts only when the state
                // changes, so repeated callbacks during a drag do no work.
                if (verticalOffset == 0) {
                    if (state != CollapsingToolbarLayoutState.EXPANDED) {
                        state = CollapsingToolbarLayoutState.EXPANDED;
                        tv_title.setTextColor(Color.TRANSPARENT);
                        iv_sort_back.setImageResource(R.drawable.ic_back_white);
                        iv_divider_tab.setVisibility(View.GONE);
                        BarUtils.setTranslucentForCoordinatorLayout((Activity) mContext, 0);
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                        state = CollapsingToolbarLayoutState.COLLAPSED;
                        tv_title.setTextColor(Color.BLACK);
                        iv_sort_back.setImageResource(R.drawable.ic_back_black);
                        iv_divider_tab.setVisibility(View.VISIBLE);
                        BarUtils.setTranslucentForCoordinatorLayout((Activity) mContext, 112);
                    }
                } else {
                    if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        // Leaving the open header turns the title and icon dark at once, but the
                        // divider stays hidden until the header is fully collapsed. Arriving here
                        // from COLLAPSED changes nothing, so the collapsed look is kept.
                        if (state == CollapsingToolbarLayoutState.EXPANDED) {
                            tv_title.setTextColor(Color.BLACK);
                            iv_sort_back.setImageResource(R.drawable.ic_back_black);
                            BarUtils.setTranslucentForCoordinatorLayout((Activity) mContext, 112);
                        }
                        state = CollapsingToolbarLayoutState.INTERNEDIATE;
                    }
                }
            }
        });

        iv_sort_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initNetData() {
        // Fetches the children of mParentId, which are the siblings of the current category, after
        // the verifyBasicBusiness transformer has run on the reply. It then builds one
        // SortFragment per entry, carrying that entry's id and menu name as arguments.
        HttpUtils.getObserveHeadHttpService(mContext)
                .getSubclassesData(mParentId)
                .compose(RxTransformerHelper.<List<SubClassBean>>verifyBasicBusiness(mContext))
                .subscribe(new Action1<List<SubClassBean>>() {
                    @Override
                    public void call(List<SubClassBean> subClassBeanList) {
                        for (int i = 0; i < subClassBeanList.size(); i++) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("sort_id", subClassBeanList.get(i).getId());
                            bundle.putString("sort_menu", subClassBeanList.get(i).getMenuName());
                            SortFragment fragment = new SortFragment();
                            fragment.setArguments(bundle);
                            mFragmentList.add(fragment);
                            mTitleList.add(subClassBeanList.get(i).getMenuName());
                        }
                        // The adapter was created in initView over these same lists, so the pager
                        // only needs refreshing here.
                        initViewPager();

                    }
                });
    }


    private void initViewPager() {
        sortFragmentAdapter.notifyDataSetChanged();
        tl_sort.setupWithViewPager(vp_sec_sort);
        // A limit of size minus one keeps every page alive; for example, five subcategories give a
        // limit of 4. An empty list gives -1, which ViewPager replaces with its default.
        vp_sec_sort.setOffscreenPageLimit(mTitleList.size() - 1);
        // getTabAt returns null for an index outside the loaded tabs, and in that case the first
        // tab stays selected.
        TabLayout.Tab tab = tl_sort.getTabAt(mIndex);
        if (tab != null) {
            tab.select();
        }
    }
}
