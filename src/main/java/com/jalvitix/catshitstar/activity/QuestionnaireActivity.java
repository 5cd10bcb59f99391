/*
 * Runs a paged questionnaire. initNetData loads the questions into mList, fills mAnsList with one
 * entry per question, and only then attaches the pager adapter. Each page shows a title and up to
 * four options; tapping one records its id in mAnsList at that page's position, marks it selected
 * on its bean, and sets the shared clickable flag. The page listener keeps curPos, clickable and
 * the next button's look in step with the shown page. On the last page it turns that button into a
 * submit that posts the answers and opens TestResultActivity, while leaving early goes through a
 * confirm dialog.
 */
package com.jalvitix.catshitstar.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.bean.QuestionBean;
import com.jalvitix.catshitstar.bean.QuestionListBean;
import com.jalvitix.catshitstar.customview.NoScrollViewPager;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;
import com.jalvitix.catshitstar.utils.SizeUtils;
import com.jalvitix.catshitstar.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class QuestionnaireActivity extends BaseActivity {

    private Context mContext = this;
    private ImageView iv_back;
    private NoScrollViewPager vp_question;
    private TextView tv_last;
    private TextView tv_next;
    /**
     * Whether the shown question has a selected option; it gates the next and submit buttons and
     * picks the next button's colours.
     */
    private boolean clickable;
    private List<QuestionBean> mList = new ArrayList<>();
    private String skinTestId;
    private int testType;
    private PagerAdapter mAdapter;
    /**
     * Index of the shown question, changed by the two buttons and overwritten by the pager
     * listener on every scroll callback.
     */
    private int curPos = 0;
    /**
     * One answer id per question, indexed like mList; it is filled in initNetData before the
     * adapter is set, so set(position, ...) in the option listener always has an index.
     */
    private List<String> mAnsList=new ArrayList<>();
    private String optionsIdList;
    /**
     * Pixel offsets computed in initView; of the three, only posCenter is read, as the distance
     * each button slides after the first question.
     */
    private int posLast;
    private int posNext;
    private int posCenter;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_questionnaire);
    }

    @Override
    public void getIntentData() {
        skinTestId = getIntent().getStringExtra("skin_test_id");
        testType = getIntent().getIntExtra("test_type", 0);
    }

    @Override
    public void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        vp_question = (NoScrollViewPager) findViewById(R.id.vp_question);
        tv_last = (TextView) findViewById(R.id.tv_last);
        tv_next = (TextView) findViewById(R.id.tv_next);
        // Colours the next button from clickable and testType: grey while nothing is chosen,
        // otherwise pink for type 0 and green for any other type.
        if (!clickable) {
            tv_next.setBackgroundResource(R.drawable.pic_question_btn_grey);
            tv_next.setTextColor(getResources().getColor(R.color.colorWhite));
        } else {
            if (testType == 0) {
                tv_next.setBackgroundResource(R.drawable.pic_question_btn_pink);
                tv_next.setTextColor(getResources().getColor(R.color.black_444444));
            } else {
                tv_next.setBackgroundResource(R.drawable.pic_question_btn_green);
                tv_next.setTextColor(getResources().getColor(R.color.colorWhite));
            }
        }

        posLast = SizeUtils.dip2px(mContext, 20);
        posNext = MyUtils.getDeviceWidth(this) / 2;
        // Worked example: with posLast 60 and a screen 1080 pixels wide, posNext is 540 and
        // posCenter is (540 - 60) / 2 = 240.
        posCenter = (posNext - posLast) / 2;

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCloseDialog();
            }
        });
        tv_last.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going back from the second question to the first slides both buttons back to
                // translationX 0, undoing the spread made when leaving the first question.
                if (curPos == 1) {
                    ObjectAnimator ani1 = ObjectAnimator.ofFloat(tv_last, "translationX", 0);
                    ani1.setDuration(300);
                    ani1.setInterpolator(new AnticipateOvershootInterpolator());
                    ani1.start();

                    ObjectAnimator ani2 = ObjectAnimator.ofFloat(tv_next, "translationX", 0);
                    ani2.setDuration(300);
                    ani2.setInterpolator(new AnticipateOvershootInterpolator());
                    ani2.start();
                }
                // Bounded at 0, so the first question stays the lowest page.
                if (curPos > 0) {
                    curPos--;
                    vp_question.setCurrentItem(curPos);
                }
            }
        });
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moving on needs an answer on the current page; the pager listener re-derives
                // clickable for each page shown.
                if (clickable) {
                    // Leaving the first question spreads the buttons: the previous button moves
                    // posCenter to the left and the next button posCenter to the right.
                    if (curPos == 0) {
                        ObjectAnimator ani1 = ObjectAnimator.ofFloat(tv_last, "translationX", -posCenter);
                        ani1.setDuration(300);
                        ani1.setInterpolator(new AnticipateOvershootInterpolator());
                        ani1.start();

                        ObjectAnimator ani2 = ObjectAnimator.ofFloat(tv_next, "translationX", posCenter);
                        ani2.setDuration(300);
                        ani2.setInterpolator(new AnticipateOvershootInterpolator());
                        ani2.start();
                    }
                    // Bounded by the last index; on the last page the pager listener swaps this
                    // listener for the submit one.
                    if (curPos < mList.size() - 1) {
                        curPos++;
                        vp_question.setCurrentItem(curPos);
                    }
                } else {
                    ToastUtils.showShort(mContext, "还没有选择答案哦");
                }
            }
        });

        // Pages are rebuilt from mList on each instantiateItem, so the selected flag kept on each
        // option bean is what restores a highlight when a page is recreated.
        mAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return mList.size();
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_question_layout, container, false);
                final QuestionBean questionBean = mList.get(position);
                final List<QuestionBean.OptionsListBean> optionsList = questionBean.getOptionsList();
                TextView tv_question_title = (TextView) view.findViewById(R.id.tv_question_title);
                TextView tv_answer1 = (TextView) view.findViewById(R.id.tv_answer1);
                TextView tv_answer2 = (TextView) view.findViewById(R.id.tv_answer2);
                TextView tv_answer3 = (TextView) view.findViewById(R.id.tv_answer3);
                TextView tv_answer4 = (TextView) view.findViewById(R.id.tv_answer4);
                if (testType == 0) {
                    tv_question_title.setBackgroundResource(R.drawable.bg_question_head_pink);
                } else {
                    tv_question_title.setBackgroundResource(R.drawable.bg_question_head_green);
                }
                // Example: at position 0 with title T the header reads "1. T".
                tv_question_title.setText((position + 1) + ". " + questionBean.getTitle());
                final List<TextView> textViews = new ArrayList<>();
                textViews.add(tv_answer1);
                textViews.add(tv_answer2);
                textViews.add(tv_answer3);
                textViews.add(tv_answer4);
                // The layout has exactly four answer views, so a question with more than four
                // options would index past the list. Views beyond the option count are hidden.
                for (int i = 0; i < optionsList.size(); i++) {
                    QuestionBean.OptionsListBean optionsListBean = optionsList.get(i);
                    textViews.get(i).setText(optionsListBean.getTitle());
                    // A selected option gets a highlight that depends on testType, and an
                    // unselected one gets the plain background.
                    if (optionsListBean.isSelected()) {
                        if (testType == 0) {
                            textViews.get(i).setBackgroundResource(R.drawable.bg_question_answer_selected1);
                        } else {
                            textViews.get(i).setBackgroundResource(R.drawable.bg_question_answer_selected2);
                        }
                    } else {
                        textViews.get(i).setBackgroundResource(R.drawable.bg_question_answer);
                    }
                }
                for (int i = optionsList.size(); i < textViews.size(); i++) {
                    textViews.get(i).setVisibility(View.GONE);
                }
                // Only the views with an option behind them get a listener.
                for (int i = 0; i < optionsList.size(); i++) {
                    final int index = i;
                    textViews.get(i).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Selecting option index marks it and clears every other option of
                            // this question, and records the chosen id for this page; the same id
                            // is written once per pass of the loop.
                            for (int j = 0; j < optionsList.size(); j++) {
                                mAnsList.set(position, optionsList.get(index).getId());
                                if (j == index) {
                                    optionsList.get(index).setSelected(true);
                                    if (testType == 0) {
                                        textViews.get(index).setBackgroundResource(R.drawable.bg_question_answer_selected1);
                                    } else {
                                        textViews.get(index).setBackgroundResource(R.drawable.bg_question_answer_selected2);
                                    }
                                } else {
                                    optionsList.get(j).setSelected(false);
                                    textViews.get(j).setBackgroundResource(R.drawable.bg_question_answer);
                                }
                                // Enables moving on and recolours the next button for the test
                                // type; its text turns white for both types.
                                clickable = true;
                                if (testType == 0) {
                                    tv_next.setBackgroundResource(R.drawable.pic_question_btn_pink);
                                } else {
                                    tv_next.setBackgroundResource(R.drawable.pic_question_btn_green);
                                }
                                tv_next.setTextColor(getResources().getColor(R.color.colorWhite));
                            }
                        }
                    });
                }
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Pages are plain Views, which is why isViewFromObject can compare by identity.
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        };
        vp_question.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // onPageScrolled fires on every scroll step, so curPos follows the pager,
                // including moves started by setCurrentItem from the buttons.
                curPos = i;
                // On the last question the next button becomes the submit button, with its own
                // listener replacing the step-forward one.
                if (i == mList.size() - 1) {
                    tv_next.setText("提交");
                    tv_next.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The submit listener checks clickable, so an unanswered last
                            // question is not sent.
                            if (!clickable) {
                                ToastUtils.showShort(mContext, "还没有选择答案哦");
                                return;
                            }
                            // Answers go out in question order, one per question; a question that
                            // was never answered still holds the "1" that initNetData put in.
                            optionsIdList = MyUtils.getStrFromList(mAnsList);
                            HttpUtils.getObserveHeadHttpService(mContext).submitAnswer(optionsIdList, skinTestId)
                                    .compose(RxTransformerHelper.<List<QuestionListBean>>verifyBasicBusiness(mContext))
                                    .subscribe(new Action1<List<QuestionListBean>>() {
                                        @Override
                                        public void call(List<QuestionListBean> questionListBean) {
                                            // On a successful reply the result screen gets the
                                            // same test id and type, and finish() removes this
                                            // screen so back does not return to the submitted
                                            // questionnaire.
                                            Intent intent = new Intent(mContext, TestResultActivity.class);
                                            intent.putExtra("skin_test_id", skinTestId);
                                            intent.putExtra("test_type", testType);
                                            startActivity(intent);
                                            finish();
                                        }
                                    });
                        }
                    });
                } else {
                    // When leaving the last page, the step-forward listener and its text are put
                    // back only if the button still reads submit, so this runs once per move away
                    // from the end.
                    if (tv_next.getText().equals("提交")) {
                        tv_next.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (curPos == 0) {
                                    ObjectAnimator ani1 = ObjectAnimator.ofFloat(tv_last, "translationX", -posCenter);
                                    ani1.setDuration(300);
                                    ani1.setInterpolator(new AnticipateOvershootInterpolator());
                                    ani1.start();

                                    ObjectAnimator ani2 = ObjectAnimator.ofFloat(tv_next, "translationX", posCenter);
                                    ani2.setDuration(300);
                                    ani2.setInterpolator(new AnticipateOvershootInterpolator());
                                    ani2.start();
                                }
                                if (curPos < mList.size() - 1) {
                                    curPos++;
                                    vp_question.setCurrentItem(curPos);
                                }
                            }
                        });
                        tv_next.setText("下一题");
                    }
                }
                // Re-derives clickable from the shown question: true once any option is selected,
                // false if none is; a question with no options leaves clickable as it was.
                QuestionBean questionBean = mList.get(i);
                List<QuestionBean.OptionsListBean> optionsList = questionBean.getOptionsList();
                for (int j = 0; j < optionsList.size(); j++) {
                    if (optionsList.get(j).isSelected()) {
                        clickable = true;
                        if (testType == 0) {
                            tv_next.setBackgroundResource(R.drawable.pic_question_btn_pink);
                        } else {
                            tv_next.setBackgroundResource(R.drawable.pic_question_btn_green);
                        }
                        tv_next.setTextColor(getResources().getColor(R.color.colorWhite));
                        break;
                    } else {
                        clickable = false;
                        tv_next.setBackgroundResource(R.drawable.pic_question_btn_grey);
                        tv_next.setTextColor(getResources().getColor(R.color.black_444444));
                    }
                }
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void initNetData() {
        HttpUtils.getObserveHeadHttpService(mContext).getSubjectList(skinTestId, 1, 20)
                .compose(RxTransformerHelper.<List<QuestionBean>>verifyBasicBusiness(mContext))
                .subscribe(new Action1<List<QuestionBean>>() {
                    @Override
                    public void call(List<QuestionBean> questionBeans) {
                        // A null or empty reply leaves mList empty, which gives a pager with no
                        // pages.
                        if (questionBeans != null && questionBeans.size() > 0) {
                            mList.addAll(questionBeans);
                        }
                        // Puts one "1" entry per question in mAnsList, so its indices line up with
                        // mList.
                        for (int i=0;i<mList.size();i++){
                            mAnsList.add("1");
                        }
                        // The adapter is attached only here, after mList and mAnsList are filled,
                        // so pages never index into empty lists.
                        vp_question.setAdapter(mAdapter);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same confirm dialog as the back icon instead of closing at once.
        showCloseDialog();
    }

    /**
     * Reuses the delete dialog layout with its texts replaced: the cancel view reads leave and
     * finishes the activity, while the commit view reads continue and only dismisses the dialog.
     */
    public void showCloseDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialog);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.delete_dialog_layout, null, false);
        builder.setView(inflate);
        final AlertDialog dialog = builder.create();
        dialog.show();
        TextView tv_close_dialog = (TextView) inflate.findViewById(R.id.tv_delete_dialog);
        TextView tv_cancel_close = (TextView) inflate.findViewById(R.id.tv_cancel_delete);
        TextView tv_commit_close = (TextView) inflate.findViewById(R.id.tv_commit_delete);
        tv_close_dialog.setText("你的测试还未完成，确定退出吗？");
        tv_cancel_close.setText("确定离开");
        tv_commit_close.setText("继续测试");
        tv_cancel_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_commit_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

}
