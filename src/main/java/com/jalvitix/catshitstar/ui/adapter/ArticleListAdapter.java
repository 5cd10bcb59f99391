/*
 * Lists article briefings in a load-more RecyclerView, each row showing a cover image, title,
 * favorite and read counts, a sold-out overlay, and either a time or up to three hashtag labels.
 * Binding installs a click listener that, for type 103, fetches the article detail and opens
 * H5Activity with its activity URL and the item's colors; any other type opens HomeDetailActivity
 * with the article id. Labels go into a new FlowLayout built on each bind, which gets the callback
 * stored by setFlowLayoutItemClickCallback; that setter must run before rows are bound, as the
 * callback is read at bind time.
 */
package com.jalvitix.catshitstar.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gjiazhe.scrollparallaximageview.ScrollParallaxImageView;
import com.ray.common.ui.adapter.BaseLoadMoreRecyclerAdapter;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.H5Activity;
import com.jalvitix.catshitstar.activity.HomeDetailActivity;
import com.jalvitix.catshitstar.bean.ArticleDetailBean;
import com.jalvitix.catshitstar.bean.goods.ArticleBriefingListDto;
import com.jalvitix.catshitstar.bean.goods.ContentLabelListDto;
import com.jalvitix.catshitstar.call.FlowLayoutItemClickCallback;
import com.jalvitix.catshitstar.customview.FlowLayout;
import com.jalvitix.catshitstar.customview.MyFlowTextView;
import com.jalvitix.catshitstar.customview.MyVerticalStyle;
import com.jalvitix.catshitstar.utils.CollectionVerify;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;
import com.jalvitix.catshitstar.utils.SizeUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

import rx.functions.Action1;

public class ArticleListAdapter extends BaseLoadMoreRecyclerAdapter<ArticleBriefingListDto> {

    /**
     * Handed to each label FlowLayout during binding; stays null until the setter runs, and rows
     * already bound keep whatever value it had then.
     */
    private FlowLayoutItemClickCallback clickCallback;

    public ArticleListAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolderCustom(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_simple_article_list, parent, false);
        return new ArticleListViewHolder(view);
    }

    @Override
    protected void onBindViewHolderCustom(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolderCustom(holder, position);
        final ArticleBriefingListDto dataBean = getItem(position);
        final ArticleListViewHolder viewHolder = (ArticleListViewHolder) holder;
        List<ContentLabelListDto> contentLabelList = dataBean.getContentLabelList();
        // A fixed resize query is appended to every picture path; by string concatenation a null
        // path becomes the text "null" followed by the query.
        final String picurl = dataBean.getPicPath() + "?x-oss-process=image/resize,w_720";
        // Captured here so each label view built below carries the id of the article it belongs
        // to.
        final String articleId = dataBean.getArticleId();//文章id
        // The listener is replaced on every bind and captures dataBean from this bind, so a click
        // always acts on the item the row was last bound with.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int articleType = dataBean.getArticleType();
                final String navigationBarColor = dataBean.getNavigationBarColor();
                final String fontColor = dataBean.getFontColor();
                // Type 103 does not open anything directly: the detail request runs first and the
                // H5 page starts only when a detail object is emitted, using its activity URL as
                // the id extra.
                if (articleType == 103) {
                    String articleId = dataBean.getArticleId();
                    HttpUtils.getObserveHeadHttpService(context).getArticleDetailData(articleId)
                            .compose(RxTransformerHelper.verifyBasicBusiness(context))
                            .subscribe(new Action1<ArticleDetailBean>() {
                                @Override
                                public void call(ArticleDetailBean articleDetailBean) {
                                    Intent intent = new Intent(context, H5Activity.class);
                                    intent.putExtra("id",articleDetailBean.getActivityUrl());
                                    intent.putExtra("img_url","");
                                    intent.putExtra("color_bar",navigationBarColor);
                                    intent.putExtra("color_font",fontColor);
                                    context.startActivity(intent);
                                }
                            });
                } else {
                    Intent intent = new Intent(context, HomeDetailActivity.class);
                    // With a null article id nothing is started and a short toast is shown;
                    // otherwise the detail screen gets type 20, empty param extras and the item's
                    // stock flag.
                    if (dataBean.getArticleId() != null) {
                        intent.putExtra("id", dataBean.getArticleId());
                        intent.putExtra("type", 20);
                        intent.putExtra("param_no", "");
                        intent.putExtra("param_value", "");
                        boolean stockStatus = dataBean.isStockStatus();
                        intent.putExtra("stockStatus", stockStatus);
                        dataBean.getArticleId();
                        context.startActivity(intent);
                    } else {
                        Toast.makeText(context, "该文章消失在了异次元", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // Rows are recycled, so labels added on an earlier bind are cleared before the container
        // is refilled.
        viewHolder.ll_label_container.setVisibility(View.VISIBLE);
        viewHolder.ll_label_container.removeAllViews();
        // Without a usable label list the row shows the time text and hides the label container;
        // otherwise the time is hidden and labels are shown.
        if (!CollectionVerify.isEffective(contentLabelList)) {
            viewHolder.tv_time.setVisibility(View.VISIBLE);
            viewHolder.ll_label_container.setVisibility(View.GONE);
            viewHolder.tv_time.setText(dataBean.getTime());
        } else {
            viewHolder.tv_time.setVisibility(View.GONE);
            viewHolder.ll_label_container.setVisibility(View.VISIBLE);
            FlowLayout flowLayout = new FlowLayout(context, 10);//标签容器
            flowLayout.removeAllViews();
            // At most three labels are shown: a list of five yields labels 0, 1 and 2 only.
            int labelSize = contentLabelList.size();
            if (labelSize > 3) {
                labelSize = 3;
            }
            for (int i = 0; i < labelSize; i++) {
                String label = contentLabelList.get(i).getLabel();
                String labelId = contentLabelList.get(i).getId();
                // A missing hash is prefixed, so "cat" shows as "#cat" while "#cat" stays as is.
                if (!label.startsWith("#")) {
                    label = "#" + label;
                }
                MyFlowTextView myFlowTextView = new MyFlowTextView(context);
                // Label views get ids 400, 401 and 402 by index, distinct within the layout.
                myFlowTextView.setId(i + 400);//为相应的textview设置id
                myFlowTextView.setText(label);
                myFlowTextView.setLabelId(labelId);
                myFlowTextView.setArticleId(articleId);
                myFlowTextView.setTextSize(10);
                myFlowTextView.setTextColor(ContextCompat.getColor(context, R.color.pink_fe4f6d));
                myFlowTextView.setBackgroundResource(R.drawable.bg_home_tag);
                // Padding is given in dp and converted to pixels: 9 on left and right, 4 on top, 5
                // on bottom.
                myFlowTextView.setPadding(SizeUtils.dip2px(context, 9), SizeUtils.dip2px(context, 4),
                        SizeUtils.dip2px(context, 9), SizeUtils.dip2px(context, 5));
                myFlowTextView.setMaxLines(1);
                myFlowTextView.setGravity(Gravity.CENTER);
                flowLayout.addView(myFlowTextView);
            }
            // Set after all labels are added, with the callback value current at this bind.
            flowLayout.setOnFlowViewCallback(clickCallback);
            viewHolder.ll_label_container.addView(flowLayout);
        }

        // The grey colour shows while the image loads or when loading fails.
        Picasso.with(context).load(picurl).placeholder(R.color.grey_f5f5f5).into(viewHolder.siv_item_home);
        viewHolder.siv_item_home.setParallaxStyles(new MyVerticalStyle());
        final String title = dataBean.getTitle();
        final int articleType = dataBean.getArticleType();
        boolean stockStatus = dataBean.isStockStatus();
        viewHolder.tv_item_num.setText(dataBean.getCollectionNum()+"");
        viewHolder.tv_browseNum.setText(dataBean.getReadNum()+"");
        // The shadow and sold-out marks appear only for type 101 with stockStatus false; any other
        // type hides them even when out of stock, e.g. type 103 with no stock shows no overlay.
        if (articleType == 101) {
            if (stockStatus) {//库存充足
                viewHolder.iv_shadow.setVisibility(View.GONE);
                viewHolder.iv_sold_out.setVisibility(View.GONE);
            } else {
                viewHolder.iv_shadow.setVisibility(View.VISIBLE);
                viewHolder.iv_sold_out.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.iv_shadow.setVisibility(View.GONE);
            viewHolder.iv_sold_out.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(title))
            viewHolder.tv_item_home.setText(title);

    }
    /**
     * Looks up each subview once when the row is inflated, so binding reuses the references
     * instead of searching again.
     */
    public class ArticleListViewHolder extends RecyclerView.ViewHolder {
        private ScrollParallaxImageView siv_item_home;
        private TextView tv_item_home;
        private TextView tv_item_num;
        private TextView tv_browseNum;
        private ImageView iv_shadow;
        private ImageView iv_sold_out;
        private LinearLayout ll_label_container;
        private TextView tv_time;

        public ArticleListViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_item_home = (TextView) itemView.findViewById(R.id.tv_item_home);
            // The favorite-count view is stored as tv_item_num and receives the collection count
            // during binding.
            tv_item_num = (TextView) itemView.findViewById(R.id.tv_favorite_num);
            tv_browseNum = (TextView) itemView.findViewById(R.id.tv_browseNum);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            siv_item_home = (ScrollParallaxImageView) itemView.findViewById(R.id.siv_item_home);
            iv_shadow = (ImageView) itemView.findViewById(R.id.iv_shadow);
            iv_sold_out = (ImageView) itemView.findViewById(R.id.iv_sold_out);
            ll_label_container = (LinearLayout) itemView.findViewById(R.id.ll_label_container);
        }
    }

    /**
     * Must be called before rows bind for their labels to receive it, since onBindViewHolderCustom
     * reads the field at that moment.
     */
    public void setFlowLayoutItemClickCallback(FlowLayoutItemClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }
}
