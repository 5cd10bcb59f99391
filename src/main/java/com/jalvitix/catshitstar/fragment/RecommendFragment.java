/*
 * Shows an endless article feed whose order depends on a list of random group numbers, with every
 * seventh row drawn as a large card and the rest as small ones. refreshData restores that list
 * through SPUtils when the stored date string matches today's, draws and saves a new one
 * otherwise, and then requests page 1 of the first group with the list replaced. The scroll
 * listener then walks pages 1 to 10 within a group before moving to the next group, calling
 * initNetData, which appends each page to mList. isLoadding, page, groupIndex and groupNum are
 * shared between the listener, refreshData and the network callbacks. Tapping a card opens one of
 * two detail screens depending on the article type.
 */
package com.jalvitix.catshitstar.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.HomeDetailActivity;
import com.jalvitix.catshitstar.base.BaseFragment;
import com.jalvitix.catshitstar.bean.SearchBean;
import com.jalvitix.catshitstar.bean.base.BaseResponse;
import com.jalvitix.catshitstar.utils.GlideUtils;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.SPUtils;
import com.jalvitix.catshitstar.utils.StatisticsManager;
import com.jalvitix.catshitstar.utils.TimeUtil;
import com.jalvitix.catshitstar.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 随机
 */
public class RecommendFragment extends BaseFragment {
    /**
     * View types returned by getItemViewType; onCreateViewHolder compares against the literal 0,
     * so TYPE_SMALL has to stay 0.
     */
    public static final int TYPE_SMALL = 0;
    public static final int TYPE_BIG = 1;
    private Context mContext;
    private RecyclerView rv_recommend;
    private LinearLayoutManager mLayoutManager;
    private RecyclerView.Adapter mAdapter;
    /**
     * Rows shown by the adapter; replaced by a refresh, appended to by scroll paging.
     */
    private List<SearchBean> mList = new ArrayList<SearchBean>();
    private int lvip;
    private int itemCount;
    /**
     * Set at the start of initNetData and cleared in onNext or onError; the scroll listener starts
     * no request while it is true.
     */
    private boolean isLoadding;
    /**
     * Group numbers for the day: 100 distinct values from 1 to 1000 when freshly drawn, or the
     * parsed num_str list otherwise.
     */
    private List<Integer> mRandomNumList = new ArrayList<>();
    /**
     * Group sent with every request; always read from mRandomNumList at the current groupIndex.
     */
    private int groupNum;
    private int groupIndex = 0;
    /**
     * Page within the current group; the scroll listener wraps it back to 1 after 10.
     */
    private int page = 1;
    private int pageSize = 14;
    /**
     * Comma-joined group numbers in the form stored under num_str.
     */
    private String numStr = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recommend, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getActivity();
        rv_recommend = view.findViewById(R.id.rv_recommend);
        mAdapter = new RecyclerView.Adapter() {
            @Override
            public int getItemViewType(int position) {
                int positionX = position + 1;
                int positionY = positionX % 7;
                if (positionY == 0) {
                    return TYPE_BIG;
                } else {
                    return TYPE_SMALL;
                }
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
                // Any viewType other than 0 gets the big layout and holder.
                if (viewType == 0) {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.item_goods_small, viewGroup, false);
                    MyViewHolder1 mHolder = new MyViewHolder1(view);
                    return mHolder;
                } else {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.item_goods_big, viewGroup, false);
                    MyViewHolder2 mHolder = new MyViewHolder2(view);
                    return mHolder;
                }
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
                // Dispatch is by holder class rather than view type, which lines up because
                // onCreateViewHolder ties each type to one holder class.
                if (viewHolder instanceof MyViewHolder1) {
                    ((MyViewHolder1) viewHolder).setData(mList.get(position));
                } else if (viewHolder instanceof MyViewHolder2) {
                    ((MyViewHolder2) viewHolder).setData(mList.get(position));
                }
            }

            @Override
            public int getItemCount() {
                return mList.size();
            }
        };
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rv_recommend.setAdapter(mAdapter);
        rv_recommend.setLayoutManager(mLayoutManager);
        rv_recommend.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lvip = mLayoutManager.findLastVisibleItemPosition();
                itemCount = mLayoutManager.getItemCount();
                // Paging fires when six or fewer rows remain below the last visible one. Unlike the
                // other lists, there is no end-of-data flag, so paging continues indefinitely.
                if (itemCount - lvip <= 6) {
                    if (!isLoadding) {
                        // groupNum is taken from groupIndex after any rollover, so the request
                        // that follows a rollover sends the new group's number, with page reset
                        // to 1.
                        page++;
                        // Example: after page 10 of group index 2, page becomes 1 and groupIndex
                        // 3, so the next request is page 1 of the fourth group in the list.
                        if (page > 10) {
                            page = 1;
                            groupIndex++;
                            if (groupIndex == mRandomNumList.size() - 1) {
                                groupIndex = 0;
                            }
                        }
                        groupNum = mRandomNumList.get(groupIndex);
                        initNetData(false);

                    }
                }
            }
        });
        // Runs on every view creation, so the group list is restored or redrawn and mList is
        // replaced by page 1 of the first group.
        refreshData();
    }

    /**
     * bool true restarts at page 1 and makes the response replace mList; false appends the
     * response to the rows already held.
     */
    public void initNetData(final boolean bool) {
        // The loading flag is set here and cleared in onNext or onError.
        isLoadding = true;
        // page is reset before the request so a refresh always asks for page 1 of the chosen
        // group.
        if (bool) {
            page = 1;
        }
        HttpUtils.getObserveHeadHttpService(mContext)
                .getRandomNoRepeatGoods(page, pageSize, groupNum)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<List<SearchBean>>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error only shows the tv_nothing_else message and clears the flag;
                        // page and groupIndex keep their advanced values, so the next scroll moves
                        // on instead of retrying this page.
                        ToastUtils.showShortStr(mContext, R.string.tv_nothing_else);
                        isLoadding = false;
                    }

                    @Override
                    public void onNext(BaseResponse<List<SearchBean>> listBaseResponse) {
                        // mList is cleared only here, so on a refresh the old rows stay visible
                        // until the new page arrives.
                        List<SearchBean> dtoList = listBaseResponse.data;
                        if (bool) {
                            mList.clear();
                        }
                        mList.addAll(dtoList);
                        mAdapter.notifyDataSetChanged();
                        isLoadding = false;
                    }
                });
    }

    public void refreshData() {
        // Stored values are read with a default and cast to String, so these keys must hold
        // strings.
        String lastDate = (String) SPUtils.get(mContext, "last_random_date", "");
        String todayDate = TimeUtil.getTimeStringParse(System.currentTimeMillis());
        // A missing date is compared as the word empty, so unless today's string equals that word,
        // a first run draws new numbers.
        if (TextUtils.isEmpty(lastDate)) {
            lastDate = "empty";
        }
        // Clearing the list and index makes a refresh start again from the first group.
        mRandomNumList.clear();
        groupIndex = 0;
        if (lastDate.equals(todayDate)) {
            // On the same day the saved list is reused, keeping the group order across restarts;
            // the fixed twenty-number list in the code is used when nothing was saved.
            numStr = (String) SPUtils.get(mContext, "num_str", "");
            if (TextUtils.isEmpty(numStr)) {
                numStr = "7,55,23,12,87,342,929,231,553,343,67,99,231,753,489,635,381,287,222,111";
            }
            // Integer.valueOf throws NumberFormatException if the stored text holds anything other
            // than comma-separated integers.
            String[] numArr = numStr.split(",");
            for (int i = 0; i < numArr.length; i++) {
                mRandomNumList.add(Integer.valueOf(numArr[i]));
            }
        } else {
            SPUtils.put(mContext, "last_random_date", todayDate);
            // Draws until 100 distinct numbers are held: a duplicate decrements i so that
            // iteration repeats. Math.random() * 1000 + 1 lies in [1, 1001), so the int cast
            // yields 1 to 1000.
            for (int i = 0; i < 100; i++) {
                int random = (int) (Math.random() * 1000 + 1);
                if (!mRandomNumList.contains(random)) {
                    mRandomNumList.add(random);
                    numStr = numStr + random + ",";
                } else {
                    i--;
                }
            }
            // Drops the comma left after the last number before the list is saved.
            numStr = numStr.substring(0, numStr.length() - 1);
            SPUtils.put(mContext, "num_str", numStr);
        }
        // groupIndex was reset to 0 above, so groupNum matches the index the scroll listener
        // continues from.
        groupNum = mRandomNumList.get(0);
        initNetData(true);
    }

    /**
     * Jumps to the first row without animation; it only moves the view and does not reload data.
     */
    public void ScrollToTop() {
        rv_recommend.scrollToPosition(0);
    }

    /**
     * Holder for the small card: binds title, collection count and a 270-wide image, and sets a
     * fresh click listener on each bind.
     */
    private class MyViewHolder1 extends RecyclerView.ViewHolder {

        private ShapedImageView iv_item_small;
        private TextView tv_item_title_small;
        private TextView tv_favorite_num_small;

        public MyViewHolder1(View view) {
            super(view);
            iv_item_small = view.findViewById(R.id.iv_item_small);
            tv_item_title_small = view.findViewById(R.id.tv_item_title_small);
            tv_favorite_num_small = view.findViewById(R.id.tv_favorite_num_small);
        }

        public void setData(SearchBean searchBean) {
            if (searchBean != null) {
                String articleId = searchBean.getArticleId();
                String articleTitle = searchBean.getTitle();
                String picPath = searchBean.getPicPath();
                String barColor = searchBean.getPicPath();
                String fontColor = searchBean.getPicPath();
                int collectionNum = searchBean.getCollectionNum();
                int articleType = searchBean.getArticleType();
                tv_item_title_small.setText(articleTitle);
                // Concatenating with an empty string turns the count into text, since setText(int)
                // would treat the number as a resource id.
                tv_favorite_num_small.setText("" + collectionNum);
                // The appended query asks the image host for a copy resized to width 270, smaller
                // than the 720 requested for big cards.
                GlideUtils.loadImgWithHolder(mContext, picPath + "?x-oss-process=image/resize,w_270",iv_item_small);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Every tap is recorded as a randomArticle event before navigating.
                        StatisticsManager.addEvent(mContext, "randomArticle");
                        // Type 103 opens through MyUtils.openDetailActivity; every other type
                        // opens HomeDetailActivity with type 52 and empty param_no and param_value
                        // extras.
                        if (articleType == 103) {
                            MyUtils.openDetailActivity(articleId,mContext,barColor,fontColor);
                        } else {
                            Intent intent = new Intent(mContext, HomeDetailActivity.class);
                            intent.putExtra("id", articleId);
                            intent.putExtra("type", 52);
                            intent.putExtra("param_no", "");
                            intent.putExtra("param_value", "");
                            mContext.startActivity(intent);
                        }
                    }
                });
            }
        }
    }

    /**
     * Holder for the big card; binds the same fields and click behaviour as MyViewHolder1,
     * differing only in its view ids and the 720 image width.
     */
    private class MyViewHolder2 extends RecyclerView.ViewHolder {

        private ShapedImageView iv_item_big;
        private TextView tv_item_title_big;
        private TextView tv_favorite_num_big;

        public MyViewHolder2(View view) {
            super(view);
            iv_item_big = view.findViewById(R.id.iv_item_big);
            tv_item_title_big = view.findViewById(R.id.tv_item_title_big);
            tv_favorite_num_big = view.findViewById(R.id.tv_favorite_num_big);
        }

        public void setData(SearchBean searchBean) {
            if (searchBean != null) {
                String articleId = searchBean.getArticleId();
                String articleTitle = searchBean.getTitle();
                String picPath = searchBean.getPicPath();
                String barColor = searchBean.getPicPath();
                String fontColor = searchBean.getPicPath();
                int collectionNum = searchBean.getCollectionNum();
                int articleType = searchBean.getArticleType();
                tv_item_title_big.setText(articleTitle);
                tv_favorite_num_big.setText("" + collectionNum);
                // Width 720 here gives the big card a larger image than the 270 used by the small
                // card.
                GlideUtils.loadImgWithHolder(mContext, picPath + "?x-oss-process=image/resize,w_720",iv_item_big);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        StatisticsManager.addEvent(mContext, "randomArticle");
                        if (articleType == 103) {
                            MyUtils.openDetailActivity(articleId,mContext,barColor,fontColor);
                        } else {
                            Intent intent = new Intent(mContext, HomeDetailActivity.class);
                            intent.putExtra("id", articleId);
                            intent.putExtra("type", 52);
                            intent.putExtra("param_no", "");
                            intent.putExtra("param_value", "");
                            mContext.startActivity(intent);
                        }
                    }
                });
            }
        }
    }
}
