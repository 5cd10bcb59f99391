/*
 * Loads the user's favourites from the server and shows them either as a flat list or as a grouped
 * grid in one RecyclerView. showMode swaps the RecyclerView's layout manager and adapter. Each
 * mode has its own backing list (mList or mGridList) that its adapter holds by reference, so the
 * loaders clear and refill it in place and then notify. Every reload goes through loadData, which
 * picks the loader for the current mode. It runs on start, on a mode switch, after a removal, on
 * the adapters' reload callback, and on resume after an event has raised needRefresh. The EventBus
 * registration made in setContent is undone in onDestroy.
 */
package com.jalvitix.catshitstar.activity;

import android.databinding.DataBindingUtil;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.adapter.CollectionAdapter;
import com.jalvitix.catshitstar.adapter.CollectionGridAdapter;
import com.jalvitix.catshitstar.bean.CollectionBean;
import com.jalvitix.catshitstar.bean.CollectionOutBean;
import com.jalvitix.catshitstar.bean.CollectionSortBean;
import com.jalvitix.catshitstar.bean.event.CollectionRemoveEvent;
import com.jalvitix.catshitstar.call.CollectionClickCallback;
import com.jalvitix.catshitstar.databinding.ActivityCollectionBinding;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;
import com.jalvitix.catshitstar.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * The user's favourites, in two views switched from the title bar. The list (CollectionAdapter)
 * shows the valid articles, then a header with the clear button and the invalid ones greyed. The
 * grid (CollectionGridAdapter) shows the groups of favorites/v2: a title, three pictures a row,
 * then a spacer. A long press removes an article from the favourites; a like or unlike on the
 * detail screen (CollectionRemoveEvent) reloads the favourites when this screen shows again.
 */
public class CollectionActivity extends BaseActivity implements CollectionClickCallback {

    /**
     * Both loaders ask for page 1 only, so at most this many valid and this many invalid articles
     * are shown.
     */
    private static final int PAGE_SIZE = 100;
    /**
     * Pictures per grid row; the span lookup gives titles and spacers this full width.
     */
    private static final int GRID_SPAN = 3;
    /**
     * Any object that is no bean marks the header row of CollectionAdapter.
     */
    private static final Object OUT_HEADER = new Object();

    /**
     * Created by the data-binding call in setContent; every view of the screen is reached through
     * it.
     */
    private ActivityCollectionBinding binding;
    private CollectionAdapter listAdapter;
    private CollectionGridAdapter gridAdapter;
    private LinearLayoutManager listManager;
    private GridLayoutManager gridManager;
    /**
     * Holds CollectionBean items, then OUT_HEADER and CollectionOutBean items; the list adapter
     * gets this same instance, so it is changed in place and never replaced.
     */
    private List<Object> mList = new ArrayList<>();
    /**
     * Holds, for each group, a title string, its articles and the "HOLDER" spacer string, in that
     * order; the grid adapter shares this instance.
     */
    private List<Object> mGridList = new ArrayList<>();
    /**
     * False at start, so the list view is what first shows.
     */
    private boolean isGrid;
    /**
     * Raised by the event handler and consumed in onResume, so several events while another screen
     * is on top lead to a single reload.
     */
    private boolean needRefresh;

    @Override
    public void setContent() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_collection);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initView() {
        // Because the adapters keep these list instances, a later clear and addAll followed by
        // notifyDataSetChanged is enough to refresh them.
        listAdapter = new CollectionAdapter(mList, mContext, this);
        gridAdapter = new CollectionGridAdapter(mContext, mGridList, this);
        listManager = new LinearLayoutManager(mContext);
        gridManager = new GridLayoutManager(mContext, GRID_SPAN);
        // Group titles and spacers take a whole row; pictures take one cell each.
        gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Any view type other than TYPE1 spans all GRID_SPAN cells. Example: a group with
                // four pictures fills one row of three and one cell of the next row, and its
                // spacer then starts a new row.
                return gridAdapter.getItemViewType(position) == CollectionGridAdapter.TYPE1 ? 1 : GRID_SPAN;
            }
        });

        binding.collectionBack.setOnClickListener(v -> finish());
        // Each mode calls a different request, so a toggle fetches fresh data for the new mode
        // instead of showing what that mode held before.
        binding.tvCollectionMode.setOnClickListener(v -> {
            isGrid = !isGrid;
            showMode();
            loadData();
        });
        // Applies the starting mode, so the RecyclerView has a layout manager and an adapter
        // before any data arrives.
        showMode();
    }

    @Override
    public void initNetData() {
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh) {
            // Cleared before the load, so a later resume with no new event does not fetch again.
            needRefresh = false;
            loadData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectionChanged(CollectionRemoveEvent event) {
        // Only the flag is raised here; the reload waits until this screen is resumed.
        needRefresh = true;
    }

    private void showMode() {
        // The button text names the other mode, the one a tap switches to.
        binding.tvCollectionMode.setText(isGrid ? R.string.collection_mode_list : R.string.collection_mode_grid);
        if (isGrid) {
            binding.rvCollection.setLayoutManager(gridManager);
            binding.rvCollection.setAdapter(gridAdapter);
        } else {
            binding.rvCollection.setLayoutManager(listManager);
            binding.rvCollection.setAdapter(listAdapter);
        }
    }

    /**
     * Only the current mode's data is fetched; the other list keeps its old contents until that
     * mode is shown again and reloaded.
     */
    private void loadData() {
        if (isGrid) {
            loadGroups();
        } else {
            loadList();
        }
    }

    /**
     * Valid articles first; the invalid ones are asked for after them, so they always come last.
     */
    private void loadList() {
        // The two requests run one after the other: the invalid request starts only in the valid
        // one's callback, and mList is rebuilt only after both have answered. If either reply
        // never reaches its callback, mList keeps its old contents.
        HttpUtils.getObserveHeadHttpService(mContext)
                .getValidCollectionData(1, PAGE_SIZE)
                .compose(RxTransformerHelper.<List<CollectionBean>>verifyBasicBusiness(mContext))
                .subscribe(new Action1<List<CollectionBean>>() {
                    @Override
                    public void call(final List<CollectionBean> valid) {
                        HttpUtils.getObserveHeadHttpService(mContext)
                                .getInvalidCollectionData(1, PAGE_SIZE)
                                .compose(RxTransformerHelper.<List<CollectionOutBean>>verifyBasicBusiness(mContext))
                                .subscribe(new Action1<List<CollectionOutBean>>() {
                                    @Override
                                    public void call(List<CollectionOutBean> invalid) {
                                        // Example: 3 valid and 2 invalid articles give six rows,
                                        // with the header at index 3; 3 valid and no invalid
                                        // articles give three rows and no header.
                                        mList.clear();
                                        if (valid != null) {
                                            mList.addAll(valid);
                                        }
                                        if (invalid != null && !invalid.isEmpty()) {
                                            mList.add(OUT_HEADER);
                                            mList.addAll(invalid);
                                        }
                                        listAdapter.notifyDataSetChanged();
                                        // The empty notice shows only when both replies were empty
                                        // or null.
                                        binding.tvCollectionEmpty.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
                                    }
                                });
                    }
                });
    }

    private void loadGroups() {
        HttpUtils.getObserveHeadHttpService(mContext)
                .getCollectionSortData()
                .compose(RxTransformerHelper.<List<CollectionSortBean>>verifyBasicBusiness(mContext))
                .subscribe(new Action1<List<CollectionSortBean>>() {
                    @Override
                    public void call(List<CollectionSortBean> groups) {
                        mGridList.clear();
                        if (groups != null) {
                            for (CollectionSortBean group : groups) {
                                // A group with no articles is skipped entirely, so it gets no
                                // title row and no spacer.
                                if (group.getArticleList() == null || group.getArticleList().isEmpty()) {
                                    continue;
                                }
                                // A missing name becomes an empty string, so the group still has
                                // its title row.
                                mGridList.add(group.getSortName() == null ? "" : group.getSortName());
                                mGridList.addAll(group.getArticleList());
                                // Example: group A with 2 articles and group B with 4 give A, 2
                                // beans, HOLDER, B, 4 beans, HOLDER, which is ten items.
                                mGridList.add("HOLDER");
                            }
                        }
                        gridAdapter.notifyDataSetChanged();
                        binding.tvCollectionEmpty.setVisibility(mGridList.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }

    /**
     * The adapters open the detail screen themselves; nothing more is needed here.
     */
    @Override
    public void onItemClick(String articleId) {

    }

    /**
     * A long press asks before the article is taken out of the favourites.
     */
    @Override
    public void onItemLongClick(final String articleId) {
        // The dialog is created and shown first; the texts and listeners are then set on the
        // inflated view that the dialog already holds.
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.delete_dialog_layout, null, false);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.show();
        TextView tv_title = (TextView) view.findViewById(R.id.tv_delete_dialog);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel_delete);
        TextView tv_commit = (TextView) view.findViewById(R.id.tv_commit_delete);
        tv_title.setText("确定取消收藏吗?");
        tv_cancel.setText("取消");
        tv_commit.setText("确定");
        tv_cancel.setOnClickListener(v -> dialog.dismiss());
        // The dialog closes first and the server is asked after that. On success a toast is shown
        // and the current mode reloads, so the removed article drops out of whichever view is
        // open.
        tv_commit.setOnClickListener(v -> {
            dialog.dismiss();
            HttpUtils.getObserveHeadHttpService(mContext)
                    .deleteCollectionResponse(articleId)
                    .compose(RxTransformerHelper.<String>verifyBasicBusiness(mContext))
                    .subscribe(s -> {
                        ToastUtils.showShort(mContext, "已取消收藏");
                        loadData();
                    });
        });
    }

    @Override
    public void onReloadData() {
        // Reloads whichever mode is showing.
        loadData();
    }
}
