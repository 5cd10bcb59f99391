/*
 * Shows a paged list of praise records from getMyPraiseListData and opens the related comment
 * screen when a row is tapped. onViewCreated builds an inline adapter over mList. It also attaches
 * a scroll listener that raises page and calls initData near the end of the list, and requests the
 * first page if no rows are held. initData fetches one page of pageSize rows, appends it to mList
 * and refreshes the adapter, with isLoadding and isOver shared between the listener and the
 * callback to gate further requests. Each MyViewHolder binds avatar, name and relative time, and
 * on click fetches the commentary detail and copies it into a CommentaryBean that is handed to
 * CommentActivity.
 */
package com.jalvitix.catshitstar.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.base.BaseFragment;
import com.jalvitix.catshitstar.bean.CommentDataDto;
import com.jalvitix.catshitstar.bean.CommentaryBean;
import com.jalvitix.catshitstar.bean.MyPraiseBean;
import com.jalvitix.catshitstar.ui.activity.CommentActivity;
import com.jalvitix.catshitstar.utils.GlideUtils;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;
import com.jalvitix.catshitstar.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class PraiseFragment extends BaseFragment {
    private Context mContext;
    private RecyclerView rv_my_praise;
    /**
     * Rows received so far, in page order; pages are only appended, so adapter positions are plain
     * indices into this list.
     */
    private List<MyPraiseBean> mList = new ArrayList<>();
    private RecyclerView.Adapter<MyViewHolder> mAdapter;
    /**
     * 1-based number of the page last requested; the scroll listener raises it before calling
     * initData and the callback lowers it again when the result is null.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Set by the scroll listener before a paged request and cleared in the initData callback on
     * both the null and the success path.
     */
    private boolean isLoadding;
    /**
     * Becomes true when a page returns fewer than pageSize rows; once set, scrolling asks for
     * nothing more until a full page clears it.
     */
    private boolean isOver;
    /**
     * Last visible adapter position, refreshed on every scroll event for the threshold check
     * together with itemCount.
     */
    private int lvip;
    private int itemCount;
    private LinearLayoutManager mLayoutManager;
    private boolean hasInited;
    /**
     * Made visible when the first page comes back with no rows; nothing in this class hides it
     * again.
     */
    private LinearLayout ll_empty_container;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_praise, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host activity is used for inflating rows, building requests and starting
        // CommentActivity, so initData and row binding depend on this assignment having run.
        this.mContext = getActivity();
        rv_my_praise = view.findViewById(R.id.rv_my_praise);
        ll_empty_container = view.findViewById(R.id.ll_empty_container);
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);

        // Inline adapter that reads mList directly, so every change to mList has to be followed by
        // a notify call for the list to stay consistent with the view.
        mAdapter = new RecyclerView.Adapter<MyViewHolder>() {
            @Override
            public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_praise_layout, viewGroup, false);
                MyViewHolder mHolder = new MyViewHolder(view);
                return mHolder;
            }

            @Override
            public void onBindViewHolder(MyViewHolder viewHolder, int position) {
                MyPraiseBean myPraiseBean = mList.get(position);
                viewHolder.setData(myPraiseBean);
            }

            @Override
            public int getItemCount() {
                return mList.size();
            }
        };
        rv_my_praise.setAdapter(mAdapter);
        rv_my_praise.setLayoutManager(mLayoutManager);
        rv_my_praise.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: with 40 rows and last visible position 34, 40 - 34 = 6 meets the
                // threshold, so page goes from 2 to 3 and the third page is requested.
                lvip = mLayoutManager.findLastVisibleItemPosition();
                itemCount = mLayoutManager.getItemCount();
                // Loads the next page when six or fewer rows remain below the last visible one, so
                // a fast fling that skips past a gap of six still triggers a load. isLoadding
                // blocks a second request until the current page arrives, and isOver stops paging
                // after a short page.
                if ((itemCount - lvip <= 6) && (!isLoadding) && (!isOver)) {
                    // page is raised before the request so initData asks for the next page; the
                    // callback undoes this on a null result.
                    page++;
                    isLoadding = true;
                    initData();
                }
            }
        });
        // The first page is requested when the view exists and no rows are held yet, with page
        // still at 1.
        if (mList.isEmpty()) {
            initData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (!hasInited) {
            }
        }
    }

    public void initData() {
        // defaultIfEmpty(null) turns a stream that finishes without a value into a single null, so
        // the callback also runs in that case and treats it like a failed request.
        HttpUtils.getObserveHeadHttpService(mContext)
                .getMyPraiseListData(page, pageSize)
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                .defaultIfEmpty(null)
                .subscribe(new Action1<List<MyPraiseBean>>() {
                    @Override
                    public void call(List<MyPraiseBean> dtos) {
                        // null: the request failed, so the same page is asked for again.
                        if (dtos == null) {
                            // When the first request fails, page stays at 1, so no page below 1 is
                            // ever requested.
                            if (page > 1) {
                                page--;
                            }
                            isLoadding = false;
                            return;
                        }
                        // The empty view is shown only for an empty first page; an empty later
                        // page just sets isOver.
                        if (page == 1 && dtos.size() == 0) {
                            ll_empty_container.setVisibility(View.VISIBLE);
                        }
                        // With pageSize 20, a page of exactly 20 rows keeps paging open, while 19
                        // or fewer marks the end.
                        if (dtos.size() < pageSize) {
                            isOver = true;
                        } else {
                            isOver = false;
                        }

                        // Appending keeps earlier pages; notifyDataSetChanged then rebinds every
                        // row rather than only the new range.
                        mList.addAll(dtos);
                        mAdapter.notifyDataSetChanged();
                        hasInited = true;
                        isLoadding = false;
                    }
                });
    }

    /**
     * Holds the avatar, name and time views of one praise row; setData rebinds them and replaces
     * the click listener each time the holder is reused for another position.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private ShapedImageView siv_user_avatar;
        private TextView tv_user_name;
        private TextView tv_create_time;

        public MyViewHolder(View itemView) {
            super(itemView);
            siv_user_avatar = itemView.findViewById(R.id.siv_user_avatar);
            tv_user_name = itemView.findViewById(R.id.tv_user_name);
            tv_create_time = itemView.findViewById(R.id.tv_create_time);
        }

        public void setData(MyPraiseBean myPraiseBean) {
            // currentTimeMillis is epoch milliseconds, so the difference passed to timeFromNow is
            // in milliseconds; the shown text is fixed until the row is rebound.
            long currentTime = System.currentTimeMillis();
            long createTime = myPraiseBean.getCreateTime();
            String avatarPicPath = myPraiseBean.getAvatarPicPath();
            String userName = myPraiseBean.getUsername();
            // The click listener captures this id, so a tap asks for the detail of the row bound
            // at that moment.
            String commentaryId = myPraiseBean.getCommentaryId();

            GlideUtils.loadAvatarWithHolder(mContext, avatarPicPath, siv_user_avatar);
            tv_user_name.setText(userName);
            tv_create_time.setText(TimeUtil.timeFromNow(currentTime - createTime));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap fetches the commentary detail first; CommentActivity is started only
                    // from the success callback of this request.
                    HttpUtils.getObserveHeadHttpService(mContext)
                            .getCommentaryDetailById(commentaryId)
                            .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                            .subscribe(new Action1<CommentDataDto>() {
                                @Override
                                public void call(CommentDataDto dataDto) {
                                    String topicTitle = dataDto.getTopicTitle();
                                    String topicId = dataDto.getTopicId();
                                    int commentatorCount = dataDto.getTopicCommentatorCount();
                                    // The detail is copied into a CommentaryBean because it
                                    // travels as an Intent extra, which requires the bean to be
                                    // Serializable or Parcelable.
                                    CommentaryBean commentaryBean = new CommentaryBean();
                                    commentaryBean.setId(dataDto.getId());
                                    commentaryBean.setTopicId(dataDto.getTopicId());
                                    commentaryBean.setId(dataDto.getRootCommentaryId());
                                    commentaryBean.setContent(dataDto.getContent());
                                    commentaryBean.setCreateTime(dataDto.getCreateTime());
                                    commentaryBean.setPicPathList(dataDto.getPicPathList());
                                    commentaryBean.setPicPathList(dataDto.getPicPathList());
                                    commentaryBean.setPicPathList(dataDto.getPicPathList());
                                    commentaryBean.setLike(dataDto.isLike());
                                    commentaryBean.setPraiseCount(dataDto.getPraiseCount());

                                    // Commentator fields are copied into CommentaryBean's own
                                    // nested type instead of passing the DTO's commentator object
                                    // through.
                                    CommentaryBean.CommentatorInfoBean infoBean = new CommentaryBean.CommentatorInfoBean();
                                    infoBean.setUserId(dataDto.getCommentatorInfo().getUserId());
                                    infoBean.setUsername(dataDto.getCommentatorInfo().getUsername());
                                    infoBean.setAvatarPicPath(dataDto.getCommentatorInfo().getAvatarPicPath());
                                    commentaryBean.setCommentatorInfo(infoBean);
                                    // CommentActivity receives the id under Key_Comment_Id,
                                    // need_jump set to true and the built bean under key_bean;
                                    // renaming any of these keys here breaks what the activity
                                    // reads.
                                    Intent intent = new Intent(mContext, CommentActivity.class);
                                    intent.putExtra("Key_Comment_Id", commentaryId);
                                    intent.putExtra("need_jump", true);
                                    intent.putExtra("key_bean", commentaryBean);
                                    mContext.startActivity(intent);
                                }
                            });
                }
            });
        }
    }
}
