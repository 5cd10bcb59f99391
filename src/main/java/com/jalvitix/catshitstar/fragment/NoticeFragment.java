/*
 * Shows the user's notices as a paged list that loads more rows as the user scrolls. onViewCreated
 * builds an inline adapter over mList, adds a scroll listener that asks for the next page, and
 * loads page 1. initData fetches one page, appends it to mList and updates the paging flags. The
 * scroll listener and the response callback share page, isLoadding and isOver, so a new request
 * starts only after the last one has come back. MyViewHolder draws each notice and wires taps to a
 * picture viewer and to the article detail screen.
 */
package com.jalvitix.catshitstar.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.SuperKotlin.pictureviewer.ImagePagerActivity;
import com.SuperKotlin.pictureviewer.PictureConfig;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.HomeDetailActivity;
import com.jalvitix.catshitstar.base.BaseFragment;
import com.jalvitix.catshitstar.bean.MyNoticeBean;
import com.jalvitix.catshitstar.utils.GlideUtils;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;
import com.jalvitix.catshitstar.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 我的-消息通知
 */
public class NoticeFragment extends BaseFragment {
    private Context mContext;
    private LinearLayout ll_empty_container;
    /**
     * Backs the adapter. Pages are only appended and never cleared, so the list keeps its rows
     * while the fragment instance lives, and a recreated view skips the first load if rows are
     * already held.
     */
    private List<MyNoticeBean> mList = new ArrayList<>();
    private RecyclerView rv_my_notice;
    private RecyclerView.Adapter<MyViewHolder> mAdapter;
    private LinearLayoutManager mLayoutManager;

    /**
     * Guards the scroll listener so only one page request is in flight; cleared when a page
     * arrives or the request fails.
     */
    private boolean isLoadding;
    /**
     * Set when a page comes back with fewer than pageSize rows, which stops further scroll loads.
     * A full page sets it false again.
     */
    private boolean isOver;
    private int page = 1;
    /**
     * Also the cut-off for the last page: 20 returned rows means more may follow, and 13 means the
     * end was reached.
     */
    private int pageSize = 20;

    /**
     * Cached from the layout manager on every scroll event and only read inside the listener.
     */
    private int lvip;
    private int itemCount;
    /**
     * Becomes true after the first page arrives without failure.
     */
    private boolean hasInited;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_notice, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mContext = getActivity();

        rv_my_notice = (RecyclerView) view.findViewById(R.id.rv_my_notice);
        ll_empty_container = (LinearLayout) view.findViewById(R.id.ll_empty_container);

        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);

        // Reads mList directly, so any change to mList needs a notify call before the list shows
        // it.
        mAdapter = new RecyclerView.Adapter<MyViewHolder>() {
            @Override
            public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_comment_layout, parent, false);
                return new MyViewHolder(view);
            }

            @Override
            public void onBindViewHolder(MyViewHolder holder, int position) {
                holder.setData(mList.get(position));
            }

            @Override
            public int getItemCount() {
                return mList.size();
            }
        };
        rv_my_notice.setAdapter(mAdapter);
        rv_my_notice.setLayoutManager(mLayoutManager);
        rv_my_notice.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lvip = mLayoutManager.findLastVisibleItemPosition();
                // Example: 40 rows with row 34 last visible gives 40 - 34 = 6, which triggers the
                // next page.
                itemCount = mLayoutManager.getItemCount();
                // Fires when 6 or fewer items remain below the last visible one, so a fast fling
                // that skips past that distance still triggers a load.
                if(itemCount - lvip <= 6 && !isLoadding && !isOver){
                    // page is bumped before the request; a failed request steps it back so that
                    // page is asked for again.
                    page ++;
                    isLoadding = true;
                    initData();
                }
            }
        });

        // First page load, only while no rows are held; page starts at 1 and the empty view is
        // only shown for page 1.
        if(mList.isEmpty()) {
            initData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser) {
            if(!hasInited) {
            }
        }
    }

    public void initData() {
        // defaultIfEmpty(null) turns an empty stream into a single null value, so the callback
        // below runs even when nothing is emitted and can reset isLoadding.
        HttpUtils.getObserveHeadHttpService(mContext)
                .getMyNoticeListData(page, pageSize)
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                .defaultIfEmpty(null)
                .subscribe(new Action1<List<MyNoticeBean>>() {
                    @Override
                    public void call(List<MyNoticeBean> myNoticeBeans) {
                        // null: the request failed and the transformer passed nothing on.
                        if(myNoticeBeans == null) {
                            // The page > 1 guard keeps page at 1 or more. If page 3 fails, page
                            // goes back to 2, and the next qualifying scroll asks for 3 again.
                            if(page > 1) {
                                page --;
                            }
                            isLoadding = false;
                            return;
                        }
                        // The empty view is only made visible here, and only when the very first
                        // page has no rows.
                        if(page == 1 && myNoticeBeans.size() == 0) {
                            ll_empty_container.setVisibility(View.VISIBLE);
                        }
                        // A final page of exactly 20 rows leaves isOver false, so one more request
                        // is made and its 0 rows end the paging.
                        if(myNoticeBeans.size() < pageSize) {
                            isOver = true;
                        }else{
                            isOver = false;
                        }
                        mList.addAll(myNoticeBeans);
                        // Rebinds every row, not only the appended range.
                        mAdapter.notifyDataSetChanged();
                        hasInited = true;
                        isLoadding = false;
                    }
                });
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        private TextView tv_comment_content;
        private TextView tv_create_time;
        private TextView tv_my_comment;
        private ShapedImageView siv_user_avatar;
        private TextView tv_user_name;

        public MyViewHolder(View itemView) {
            super(itemView);
            siv_user_avatar = (ShapedImageView) itemView.findViewById(R.id.siv_user_avatar);
            tv_comment_content = (TextView) itemView.findViewById(R.id.tv_comment_content);
            tv_create_time = (TextView) itemView.findViewById(R.id.tv_create_time);
            tv_my_comment = (TextView) itemView.findViewById(R.id.tv_my_comment);
            tv_user_name = (TextView) itemView.findViewById(R.id.tv_user_name);
        }

        /**
         * Binds one notice. The label, the target text and one marker per picture are merged into
         * a single HTML string for tv_my_comment.
         */
        public void setData(MyNoticeBean myNoticeBean) {
            // The elapsed time nowtime - oldtime goes to TimeUtil.timeFromNow, so both values must
            // use the same time base.
            long nowtime = System.currentTimeMillis();
            long oldtime = myNoticeBean.getCreateTime();
            final String articleId = myNoticeBean.getArticleId();
            String username = myNoticeBean.getUsername();
            String avatarPicPath = myNoticeBean.getAvatarPicPath();
            String content = myNoticeBean.getContent();
            String type = myNoticeBean.getType();

            final String showText;
            String targetContent = "";
            List<String> picPathList = new ArrayList<>();
            // With no target info, targetContent stays "" and the picture list stays empty, so only the label
            // is rendered.
            if(null != myNoticeBean.getNoticeTargetInfo()) {
                targetContent = myNoticeBean.getNoticeTargetInfo().getContent();
                picPathList = myNoticeBean.getNoticeTargetInfo().getPicPathList();
            }
            // A final copy, so the click listener can capture it. It is an ArrayList, as the cast
            // in setListData needs.
            final List<String> tempPicList = new ArrayList<>();
            tempPicList.addAll(picPathList);
            String pictureMarks = "";

            // One marker per picture: 3 pictures give "[图片] [图片] [图片] ".
            for (int i = 0; i < picPathList.size(); i++) {
                pictureMarks += "[图片] ";
            }

            // type must not be null, because a switch on a null String throws
            // NullPointerException.
            switch (type ){
                case "OPINION":
                    tv_my_comment.setVisibility(View.VISIBLE);
                    showText = "我的反馈：";
                    break;
                case "TOPIC_FEATURED": //专题精选
                case "TOPIC": //专题
                    tv_my_comment.setVisibility(View.VISIBLE);
                    showText = "我的评论：";
                    break;
                case "COUPON_ARRIVAL": //优惠券到账
                case "PRICE_REDUCTION": //降价通知
                    tv_my_comment.setVisibility(View.GONE);
                    showText = "";
                    break;
                default:
                    showText = "";
                    break;
            }
            // The label and target text are drawn dark and the picture markers blue once
            // Html.fromHtml parses this string.
            String result = "<font color = '#111111'>" + showText + "</font>" + "<font color = '#111111'>" + targetContent + "</font>" + "<font color = '#4A90E2'>" + pictureMarks + "</font>";
            GlideUtils.loadAvatarWithHolder(mContext, avatarPicPath , siv_user_avatar);
            tv_user_name.setText(username);
            tv_comment_content.setText(content);
            // A notice created 90 seconds ago passes 90000 to timeFromNow.
            tv_create_time.setText(TimeUtil.timeFromNow(nowtime - oldtime));
            tv_my_comment.setText(Html.fromHtml(result));
            // Listeners are set only when a condition holds and cleared otherwise, so a recycled
            // holder keeps no listener from an earlier row.
            if(picPathList.size() > 0) {
                tv_my_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The viewer opens on the first picture. It shows a count in its title and
                        // offers a download button.
                        PictureConfig pictureConfig = new PictureConfig.Builder()
                                .setListData((ArrayList)tempPicList)	//图片数据List<String> list
                                .setPosition(0)	//图片标记点 int position
                                .setDownloadPath("Cat233")	//图片下载地址 String downloadPath
                                .setIsShowNumber(true)//标题显示 图片数量/*当前点数量等 boolean isShowNumber*/
                                .needDownload(true)	//是否显示下载图片按钮 boolean needDownload
                                .build();
                        ImagePagerActivity.startActivity(mContext, pictureConfig);
                    }
                });
            } else {
                tv_my_comment.setOnClickListener(null);
            }
            // Rows without an article id get no click handler; the detail screen reads the id
            // from the "id" extra.
            if(!TextUtils.isEmpty(articleId)){
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, HomeDetailActivity.class);
                        intent.putExtra("id", articleId);
                        startActivity(intent);
                    }
                });
            } else {
                itemView.setOnClickListener(null);
            }

        }
    }
}
