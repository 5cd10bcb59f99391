/*
 * Shows the result of one of two skin questionnaires, picked by the test_type extra, and offers
 * the other questionnaire in a card at the bottom. initNetData fetches the test list, where
 * element 0 is the texture test (type 0) with its recommendation groups and element 1 is the other
 * test (type 1). In type 0 the groups fill mList; each outer row shows one group, with a
 * horizontal article list that its change button refills through a second request. A second tab
 * shows a fixed image that a long press can download; the download callback posts the file path to
 * handler, which adds it to the media store and requests a scan. The network callback uses views
 * and mAdapter assigned in initView, so initView must have run before that response arrives.
 */
package com.jalvitix.catshitstar.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.bean.QuestionListBean;
import com.jalvitix.catshitstar.utils.DownPicUtil;
import com.jalvitix.catshitstar.utils.GlideUtils;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;
import com.jalvitix.catshitstar.utils.SizeUtils;
import com.jalvitix.catshitstar.utils.ToastUtils;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import rx.functions.Action1;

public class TestResultActivity extends BaseActivity {
    /**
     * Context shared by listeners, adapters and requests; it is this activity itself.
     */
    private Context mContext = this;
    private int testType;
    private String testId;

    private ImageView iv_back;
    private TextView tv_skin_status;
    private TextView tv_retest;
    private TextView tv_skin_type_title;
    private TextView tv_sub_msg;
    private TextView tv_your_step;
    private TextView tv_complete_step;
    private ImageView iv_complete_step_pic;
    private RecyclerView rv_your_step;

    private ImageView iv_tab_shadow;
    private RelativeLayout rl_result_goods;
    private RelativeLayout rl_tab_layout;

    private TextView tv_save_pic;
    private LinearLayout ll_card_layout;

    private TextView tv_bottom_test_title;
    private TextView tv_bottom_test_btn;
    private ImageView iv_bottom_test_icon;
    private RelativeLayout rl_bottom_test_layout;


    private RelativeLayout rl_index_bar;
    /**
     * Screen width read once in initView; half of it is the index bar's offset for the second tab.
     */
    private int deviceWidth;

    private RecyclerView.Adapter<MyViewHolder> mAdapter;
    private LinearLayoutManager mLayoutManager;

    /**
     * Recommendation groups shown by the outer list. They are appended only in the type 0 branch,
     * so in type 1 the list stays empty and shows no rows. addAll appends without clearing.
     */
    private List<QuestionListBean.SkinTextureInfoBean.SkinCareRecommendationListBean> mList = new ArrayList<>();
    // Receives the downloaded file path and registers the image in the gallery
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj is the local path from DownPicUtil. Its last "/" segment becomes the gallery
            // title, so "/a/b/pic.png" gives "pic.png"; a path with no "/" is used whole.
            String obj = (String) msg.obj;
            String[] split = obj.split("/");
            String fileName = split[split.length - 1];
            try {
                // If the file is missing, the error is only logged, and the scan broadcast and the
                // toast below still run.
                MediaStore.Images.Media.insertImage(getApplicationContext().getContentResolver(), obj, fileName, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + obj)));
            // The message names a fixed directory under external storage and does not use the path
            // in msg.
            ToastUtils.showLong(mContext, "已保存到" + Environment.getExternalStorageDirectory() + "/Cat233/目录下");
        }
    };

    @Override
    public void setContent() {
        setContentView(R.layout.activity_test_result);
    }

    @Override
    public void getIntentData() {
        Intent intent = getIntent();
        // A missing test_type means 0, the skin texture report. skin_test_id is the test that
        // 重新测试 retakes.
        testType = intent.getIntExtra("test_type", 0);
        testId = intent.getStringExtra("skin_test_id");
    }

    @Override
    public void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_skin_status = (TextView) findViewById(R.id.tv_skin_status);
        tv_retest = (TextView) findViewById(R.id.tv_retest);
        tv_skin_type_title = (TextView) findViewById(R.id.tv_skin_type_title);
        tv_sub_msg = (TextView) findViewById(R.id.tv_sub_msg);
        tv_your_step = (TextView) findViewById(R.id.tv_your_step);
        tv_complete_step = (TextView) findViewById(R.id.tv_complete_step);
        tv_bottom_test_title = (TextView) findViewById(R.id.tv_bottom_test_title);
        tv_bottom_test_btn = (TextView) findViewById(R.id.tv_bottom_test_btn);

        iv_complete_step_pic = (ImageView) findViewById(R.id.iv_complete_step_pic);
        iv_bottom_test_icon = (ImageView) findViewById(R.id.iv_bottom_test_icon);

        rv_your_step = (RecyclerView) findViewById(R.id.rv_your_step);
        rl_bottom_test_layout = (RelativeLayout) findViewById(R.id.rl_bottom_test_layout);
        rl_index_bar = (RelativeLayout) findViewById(R.id.rl_index_bar);
        iv_tab_shadow = (ImageView) findViewById(R.id.iv_tab_shadow);
        rl_tab_layout = (RelativeLayout) findViewById(R.id.rl_tab_layout);
        rl_result_goods = (RelativeLayout) findViewById(R.id.rl_result_goods);
        ll_card_layout = (LinearLayout) findViewById(R.id.ll_card_layout);
        tv_save_pic = (TextView) findViewById(R.id.tv_save_pic);
        // Read once, so the tab offsets below keep the width the screen had at this point.
        deviceWidth = MyUtils.getDeviceWidth(this);
        // Retest reopens the questionnaire with the same id and type. finish() removes this result
        // screen, so Back does not lead to the old result.
        tv_retest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, QuestionnaireActivity.class);
                intent.putExtra("skin_test_id", testId);
                intent.putExtra("test_type", testType);
                startActivity(intent);
                finish();
            }
        });
        tv_save_pic.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returns true, so the long press counts as handled and no further click handling
                // follows it.
                savePic();
                return true;
            }
        });
        iv_complete_step_pic.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                savePic();
                // Returns false, unlike the save label above, so the long press is not marked as
                // handled.
                return false;
            }
        });
        tv_your_step.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the "your steps" tab: the list appears, the image and save label hide, the
                // active tab gets 16sp pink text, and the bar moves back to x = 0 with an
                // overshoot over 300 ms.
                rv_your_step.setVisibility(View.VISIBLE);
                iv_complete_step_pic.setVisibility(View.GONE);
                tv_save_pic.setVisibility(View.GONE);

                tv_your_step.setTextSize(16);
                tv_your_step.setTextColor(getResources().getColor(R.color.pink_ff635b));
                tv_complete_step.setTextSize(15);
                tv_complete_step.setTextColor(getResources().getColor(R.color.black_3a3a3a));
                ObjectAnimator animator = ObjectAnimator.ofFloat(rl_index_bar, "translationX", 0);
                animator.setInterpolator(new OvershootInterpolator());
                animator.setDuration(300);
                animator.start();
            }
        });
        tv_complete_step.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rv_your_step.setVisibility(View.GONE);
                iv_complete_step_pic.setVisibility(View.VISIBLE);
                tv_save_pic.setVisibility(View.VISIBLE);

                tv_complete_step.setTextSize(16);
                tv_complete_step.setTextColor(getResources().getColor(R.color.pink_ff635b));
                tv_your_step.setTextSize(15);
                tv_your_step.setTextColor(getResources().getColor(R.color.black_3a3a3a));
                // Integer half of the screen width; for example, 1080 px gives 540, the bar offset
                // used for the second tab.
                ObjectAnimator animator = ObjectAnimator.ofFloat(rl_index_bar, "translationX", deviceWidth / 2);
                animator.setInterpolator(new OvershootInterpolator());
                animator.setDuration(300);
                animator.start();

            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // One row per recommendation group in mList. Each row binds through MyViewHolder.setData,
        // which builds that row's own inner list.
        mAdapter = new RecyclerView.Adapter<MyViewHolder>() {
            @NonNull
            @Override
            public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_test_result_goods_layout, viewGroup, false);
                return new MyViewHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
                myViewHolder.setData(i);
            }

            @Override
            public int getItemCount() {
                return mList.size();
            }
        };
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        // Fixed size lets the RecyclerView skip re-measuring itself when its items change. Turning
        // off nested scrolling stops the list from scrolling on its own inside an enclosing
        // scrolling parent.
        rv_your_step.setHasFixedSize(true);
        rv_your_step.setNestedScrollingEnabled(false);
        rv_your_step.setLayoutManager(mLayoutManager);
        rv_your_step.setAdapter(mAdapter);
    }

    /**
     * Offers a one-item dialog. Only choosing the item downloads the fixed image; dismissing the
     * dialog does nothing.
     */
    private void savePic() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setItems(new String[]{getResources().getString(R.string.tv_save_pic)}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DownPicUtil.downPic("https://img.sample-app.example/UI/pic_complete_step.png", new DownPicUtil.DownFinishListener() {
                    @Override
                    public void getDownPath(String s) {
                        // The callback hands the path to handler, so the gallery insert and the
                        // toast run on the main thread. Message.obtain reuses a pooled Message
                        // instead of allocating one.
                        Message msg = Message.obtain();
                        msg.obj = s;
                        handler.sendMessage(msg);
                    }
                });
            }
        });
        builder.show();
    }

    @Override
    public void initNetData() {
        // Fetches both tests. Only a success action is given to subscribe.
        HttpUtils.getObserveHeadHttpService(mContext)
                .getSkinTestList()
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                .subscribe(new Action1<List<QuestionListBean>>() {
                    @Override
                    public void call(List<QuestionListBean> questionListBeans) {
                        // Expects at least two elements. A shorter list throws
                        // IndexOutOfBoundsException inside the callback, before any view is
                        // updated.
                        final QuestionListBean bean = questionListBeans.get(0);
                        final QuestionListBean questionListBeanBtm = questionListBeans.get(1);
                        ll_card_layout.setVisibility(View.VISIBLE);
                        // Type 0 shows the texture result from element 0 and its recommendation
                        // groups. The bottom card offers element 1 in green: if completed, it
                        // opens this screen as type 1; otherwise it opens the questionnaire as
                        // type 1. This branch does not make the card visible itself; in this mode
                        // only InnerViewHolder.setData does that, once an article item is bound.
                        if (testType == 0) {
                            List<QuestionListBean.SkinTextureInfoBean.SkinCareRecommendationListBean> skinCareRecommendationList = bean.getSkinTextureInfo().getSkinCareRecommendationList();
                            mList.addAll(skinCareRecommendationList);

                            iv_tab_shadow.setVisibility(View.VISIBLE);
                            rl_result_goods.setVisibility(View.VISIBLE);
                            rl_tab_layout.setVisibility(View.VISIBLE);

                            // The label means "Your skin type is:".
                            tv_skin_status.setText("你的肤质是:");
                            tv_skin_type_title.setText(bean.getSkinTextureInfo().getTitle());
                            tv_sub_msg.setText(bean.getSkinTextureInfo().getDescription());

                            tv_bottom_test_title.setText(questionListBeanBtm.getTitle());
                            rl_bottom_test_layout.setBackgroundResource(R.drawable.pic_bg_skin_green);
                            tv_bottom_test_btn.setTextColor(getResources().getColor(R.color.green_45c8be));
                            GlideUtils.loadImg(mContext, questionListBeanBtm.getCoverPicPath(), iv_bottom_test_icon);
                            // Completed tests get "查看报告" (view report) and open a result screen.
                            // Unfinished ones get "开始测试" (start test) and open the questionnaire.
                            // Both finish this screen.
                            if (questionListBeanBtm.isCompleted()) {
                                tv_bottom_test_btn.setText("查看报告");
                                tv_bottom_test_btn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The completed other test opens as a new result screen
                                        // with test_type 1 and its skin_test_id, which that screen
                                        // reads to retake the test.
                                        Intent intent = new Intent(mContext, TestResultActivity.class);
                                        intent.putExtra("skin_test_id", questionListBeanBtm.getId());
                                        intent.putExtra("test_type", 1);
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                            } else {
                                tv_bottom_test_btn.setText("开始测试");
                                tv_bottom_test_btn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Starts the questionnaire for element 1 as type 1 and
                                        // finishes this screen, so Back does not return here.
                                        Intent intent = new Intent(mContext, QuestionnaireActivity.class);
                                        intent.putExtra("skin_test_id", questionListBeanBtm.getId());
                                        intent.putExtra("test_type", 1);
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                            }
                        } else {
                            // Type 1 shows the card at once and hides the tabs and
                            // recommendations. Its result comes from element 1, and the card
                            // offers element 0 in pink, opening it as type 0.
                            rl_bottom_test_layout.setVisibility(View.VISIBLE);

                            iv_tab_shadow.setVisibility(View.GONE);
                            rl_result_goods.setVisibility(View.GONE);
                            rl_tab_layout.setVisibility(View.GONE);

                            // The label means "Your skin condition is:".
                            tv_skin_status.setText("你的皮肤状态是:");
                            tv_skin_type_title.setText(questionListBeanBtm.getSkinTextureInfo().getTitle());
                            tv_sub_msg.setText(questionListBeanBtm.getSkinTextureInfo().getDescription());

                            tv_bottom_test_title.setText(bean.getTitle());
                            rl_bottom_test_layout.setBackgroundResource(R.drawable.pic_bg_skin_pink);
                            tv_bottom_test_btn.setTextColor(getResources().getColor(R.color.pink_ff635b));
                            GlideUtils.loadImg(mContext, bean.getCoverPicPath(), iv_bottom_test_icon);
                            if (bean.isCompleted()) {
                                tv_bottom_test_btn.setText("查看报告");
                                tv_bottom_test_btn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Opens the finished element 0 as a new type 0 result
                                        // screen and finishes this one.
                                        Intent intent = new Intent(mContext, TestResultActivity.class);
                                        intent.putExtra("skin_test_id", bean.getId());
                                        intent.putExtra("test_type", 0);
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                            } else {
                                tv_bottom_test_btn.setText("开始测试");
                                tv_bottom_test_btn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Starts the questionnaire for element 0 as type 0 and
                                        // finishes this screen.
                                        Intent intent = new Intent(mContext, QuestionnaireActivity.class);
                                        intent.putExtra("skin_test_id", bean.getId());
                                        intent.putExtra("test_type", 0);
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                            }

                        }
                        // Redraws the outer list. In type 1 mList is unchanged, so nothing new
                        // appears.
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * One recommendation group row. It keeps its own copy of the group's articles in list, which
     * the inner adapter reads.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_goods_title;
        private TextView tv_goods_change;
        private TextView tv_goods_description;
        private RecyclerView rv_test_result_goods;
        private RecyclerView.Adapter<InnerViewHolder> adapter;
        private LinearLayoutManager layoutManager;
        /**
         * A separate ArrayList filled from the group on each bind, so clearing or replacing the
         * group's list does not change what this row shows until it is bound again.
         */
        private List<QuestionListBean.SkinTextureInfoBean.SkinCareRecommendationListBean.ArticleListBean> list = new ArrayList<>();
        private ImageView iv_retry;
        private LinearLayout ll_goods_change;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_goods_title = (TextView) itemView.findViewById(R.id.tv_goods_title);
            tv_goods_change = (TextView) itemView.findViewById(R.id.tv_goods_change);
            tv_goods_description = (TextView) itemView.findViewById(R.id.tv_goods_description);
            rv_test_result_goods = (RecyclerView) itemView.findViewById(R.id.rv_test_result_goods);
            iv_retry = (ImageView) itemView.findViewById(R.id.iv_retry);
            ll_goods_change = (LinearLayout) itemView.findViewById(R.id.ll_goods_change);
        }

        public void setData(final int position) {
            // Each bind copies the current articles and installs a fresh adapter and layout
            // manager, so a recycled or rebound row always starts from this group's list at its
            // first item.
            QuestionListBean.SkinTextureInfoBean.SkinCareRecommendationListBean bean = mList.get(position);
            List<QuestionListBean.SkinTextureInfoBean.SkinCareRecommendationListBean.ArticleListBean> articleList = bean.getArticleList();
            // The group id is captured for this bind, so the change request below asks for
            // articles of this group.
            final String id = bean.getId();
            list.clear();
            list.addAll(articleList);
            tv_goods_title.setText(bean.getTitle());
            tv_goods_description.setText(bean.getDescription());
            tv_goods_description.setTextColor(getResources().getColor(R.color.black_333333));

            adapter = new RecyclerView.Adapter<InnerViewHolder>() {
                @NonNull
                @Override
                public InnerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.item_skin_goods, viewGroup, false);
                    return new InnerViewHolder(view);
                }

                @Override
                public void onBindViewHolder(@NonNull InnerViewHolder innerViewHolder, int i) {
                    innerViewHolder.setData(i);
                }

                @Override
                public int getItemCount() {
                    return list.size();
                }
            };
            layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            rv_test_result_goods.setLayoutManager(layoutManager);
            rv_test_result_goods.setAdapter(adapter);
            // The change button picks a random integer from 1 to 10 (nextInt(10) gives 0 to 9,
            // plus 1). It scrolls the row to its start and resets the icon to 0 degrees. It then
            // spins the icon to -720, two full turns, over 1000 ms, and sends the request only
            // when that animation ends.
            ll_goods_change.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int number = new Random().nextInt(10) + 1;
                    rv_test_result_goods.smoothScrollToPosition(0);
                    iv_retry.setRotation(0);
                    ObjectAnimator animator = ObjectAnimator.ofFloat(iv_retry, "rotation", -720);
                    animator.setDuration(1000);
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // Requests new articles using the random number and the group id
                            // captured at bind time.
                            HttpUtils.getObserveHeadHttpService(mContext)
                                    .recommendArticle(number, id)
                                    .compose(RxTransformerHelper.<List<QuestionListBean.SkinTextureInfoBean.SkinCareRecommendationListBean.ArticleListBean>>verifyBasicBusiness(mContext))
                                    .subscribe(new Action1<List<QuestionListBean.SkinTextureInfoBean.SkinCareRecommendationListBean.ArticleListBean>>() {
                                        @Override
                                        public void call(List<QuestionListBean.SkinTextureInfoBean.SkinCareRecommendationListBean.ArticleListBean> articleListBeans) {
                                            // Only a list of five or more articles replaces the
                                            // group's articles. A null or shorter result leaves
                                            // the row unchanged.
                                            if (articleListBeans != null && articleListBeans.size() > 4) {
                                                // Clears the group's old list object and stores the
                                                // new one in mList. notifyItemChanged then rebinds
                                                // this row, and setData copies the new articles into
                                                // list.
                                                mList.get(position).getArticleList().clear();
                                                mList.get(position).setArticleList(articleListBeans);
                                                mAdapter.notifyItemChanged(position);
                                            }
                                        }
                                    });
                        }
                    });
                    animator.start();
                }
            });
        }

        /**
         * Inner class of MyViewHolder, so it reads the enclosing row's list; each article holder
         * belongs to one group row.
         */
        private class InnerViewHolder extends RecyclerView.ViewHolder {
            private ShapedImageView siv_item_img;
            private TextView tv_item_title;
            private LinearLayout ll_item;

            public InnerViewHolder(@NonNull View itemView) {
                super(itemView);
                siv_item_img = (ShapedImageView) itemView.findViewById(R.id.siv_item_img);
                tv_item_title = (TextView) itemView.findViewById(R.id.tv_item_title);
                ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
            }

            public void setData(int position) {
                final QuestionListBean.SkinTextureInfoBean.SkinCareRecommendationListBean.ArticleListBean dataBean = list.get(position);
                // Sets margins to leave 20dp at both ends of the row and 7dp between items. For
                // example, the first item gets 20 start and 7 end, a middle one 0 and 7, and the
                // last 0 and 20. With a single item, the first-item branch wins, so it gets 20
                // start and 7 end.
                if (position == 0) {
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                    layoutParams.setMarginStart(SizeUtils.dip2px(mContext, 20));
                    layoutParams.setMarginEnd(SizeUtils.dip2px(mContext, 7));
                    ll_item.setLayoutParams(layoutParams);
                } else if (position == list.size() - 1) {
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                    layoutParams.setMarginStart(SizeUtils.dip2px(mContext, 0));
                    layoutParams.setMarginEnd(SizeUtils.dip2px(mContext, 20));
                    ll_item.setLayoutParams(layoutParams);
                } else {
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                    layoutParams.setMarginStart(SizeUtils.dip2px(mContext, 0));
                    layoutParams.setMarginEnd(SizeUtils.dip2px(mContext, 7));
                    ll_item.setLayoutParams(layoutParams);
                }
                GlideUtils.loadImgWithHolder(mContext, dataBean.getPicPath(), siv_item_img);
                tv_item_title.setText(dataBean.getTitle());
                // Opens the article detail with its article id, type 42 and empty param_no and
                // param_value extras. This screen stays open underneath.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, HomeDetailActivity.class);
                        intent.putExtra("id", dataBean.getArticleId());
                        intent.putExtra("type", 42);
                        intent.putExtra("param_no", "");
                        intent.putExtra("param_value", "");
                        startActivity(intent);
                    }
                });
                // Each article bind makes the bottom card visible. In type 0 this is the only
                // place the card becomes visible.
                rl_bottom_test_layout.setVisibility(View.VISIBLE);

            }
        }
    }
}
