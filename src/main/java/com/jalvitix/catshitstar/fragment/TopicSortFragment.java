/*
 * Builds a tabbed pager of topic lists, with one tab per category fetched from the service plus a
 * leading 全部 tab that has an empty category id. Each category gets a TopicFragment carrying the
 * sort type and the category id. When the sort type is 1, the first tab also gets a need_tag flag.
 * The tab whose name equals defaultLabel is selected. setPosition later moves the selection by
 * fetching the category list again to find the new label's index. The subscription made in
 * onViewCreated is kept so that onDestroyView can cancel it.
 */
package com.jalvitix.catshitstar.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.adapter.SortFragmentAdapter;
import com.jalvitix.catshitstar.base.BaseFragment;
import com.jalvitix.catshitstar.bean.TopicSortBean;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class TopicSortFragment extends BaseFragment {
    private TabLayout tl_topic_sort;
    private ViewPager vp_topic_sort;
    private SortFragmentAdapter mAdapter;
    private List<String> mTitles = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Category name whose tab should open first; it is compared by exact equality with each
     * category's name.
     */
    private String defaultLabel;
    /**
     * Index of the matching tab; it keeps its last value (0 at first) when no name matches.
     */
    private int defaultPos;
    private int sortType = 1;
    private Subscription mSubscription;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            // Without a default argument, getInt returns 0 when the key is absent, not the field's
            // initial 1.
            sortType = arguments.getInt("sort_type");
            defaultLabel = arguments.getString("default_label");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_topic_sort, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tl_topic_sort = (TabLayout) view.findViewById(R.id.tl_topic_sort);
        vp_topic_sort = (ViewPager) view.findViewById(R.id.vp_topic_sort);

        // A null label becomes empty so the equals calls below cannot throw.
        if (TextUtils.isEmpty(defaultLabel)) {
            defaultLabel = "";
        }
        Observable<List<TopicSortBean>> compose = HttpUtils.getObserveHeadHttpService(mContext)
                .getTopicSortList()
                .compose(RxTransformerHelper.<List<TopicSortBean>>verifyBasicBusiness(mContext));
        mSubscription = compose.subscribe(new Action1<List<TopicSortBean>>() {
            @Override
            public void call(List<TopicSortBean> list) {
                TopicSortBean bean = new TopicSortBean();
                bean.setId("");
                bean.setSortName("全部");
                // The prepended entry shifts every server category one position to the right, so
                // tab index 0 is always the list with an empty sort_id.
                list.add(0, bean);
                // Both lists are cleared first, so a repeated emission rebuilds the tabs instead
                // of appending duplicates.
                mTitles.clear();
                mFragments.clear();
                for (int i = 0; i < list.size(); i++) {
                    mTitles.add(list.get(i).getSortName());

                    Bundle bundle = new Bundle();
                    if (i == 0 && sortType == 1) {
                        bundle.putBoolean("need_tag", true);
                    }
                    bundle.putInt("sort_type", sortType);
                    bundle.putString("sort_id", list.get(i).getId());
                    TopicFragment topicFragment = new TopicFragment();
                    topicFragment.setArguments(bundle);
                    mFragments.add(topicFragment);
                    // If several categories share the label, the last one wins; a label found at
                    // index 3 after the insert selects the fourth tab.
                    if (defaultLabel.equals(list.get(i).getSortName())) {
                        defaultPos = i;
                    }
                }
                // The child fragment manager ties the page fragments to this fragment's lifecycle.
                mAdapter = new SortFragmentAdapter(getChildFragmentManager(), mFragments, mTitles);
                tl_topic_sort.setupWithViewPager(vp_topic_sort);
                vp_topic_sort.setAdapter(mAdapter);
                // Selection comes after the adapter is set, because the pager has no pages before
                // that.
                vp_topic_sort.setCurrentItem(defaultPos);
            }
        });
    }

    @Override
    public void onDestroyView() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
        super.onDestroyView();
    }

    /**
     * Requires that onViewCreated has run, since it reads vp_topic_sort; the tabs are not rebuilt,
     * and only the current page moves.
     */
    public void setPosition(String label) {
        defaultLabel = label;
        HttpUtils.getObserveHeadHttpService(mContext)
                .getTopicSortList()
                .compose(RxTransformerHelper.<List<TopicSortBean>>verifyBasicBusiness(mContext))
                .subscribe(new Action1<List<TopicSortBean>>() {
                    @Override
                    public void call(List<TopicSortBean> list) {
                        TopicSortBean bean = new TopicSortBean();
                        bean.setId("");
                        bean.setSortName("全部");
                        // The same entry is inserted here so that the indexes line up with the
                        // tabs built in onViewCreated.
                        list.add(0, bean);
                        for (int i = 0; i < list.size(); i++) {
                            if (defaultLabel.equals(list.get(i).getSortName())) {
                                defaultPos = i;
                            }
                        }
                        vp_topic_sort.setCurrentItem(defaultPos);
                    }
                });
    }
}
