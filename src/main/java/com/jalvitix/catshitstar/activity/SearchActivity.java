/*
 * Shows the search entry screen with three groups of tappable tags: a fixed list of useful tags,
 * recent searches read through SPUtils under "key_history" as one comma-joined string, and hot
 * words handed to loadHotWords after the presenter request in initNetData. Typed text is submitted
 * from the button or the keyboard search action. It may be saved into the history string, and then
 * SearchDetailActivity opens with the text. Tag taps open the same screen with tag "all", "sort"
 * or "key", or open an article or web page instead. getHistory and loadHotWords add views into the
 * FlowLayouts built in initView, so initView has to run before them.
 */
package com.jalvitix.catshitstar.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.bean.HotWordBean;
import com.jalvitix.catshitstar.call.FlowLayoutItemClickCallback;
import com.jalvitix.catshitstar.customview.FlowLayout;
import com.jalvitix.catshitstar.customview.MyFlowTextView;
import com.jalvitix.catshitstar.presenter.SearchPresenterImpl;
import com.jalvitix.catshitstar.utils.SPUtils;
import com.jalvitix.catshitstar.utils.SizeUtils;
import com.jalvitix.catshitstar.utils.ToastUtils;
import com.jalvitix.catshitstar.view.ISearchView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchActivity extends BaseActivity implements ISearchView, FlowLayoutItemClickCallback {

    private TextView tv_cancel_search;

    private TextView tv_recent_search;
    //最近搜索（缓存）
    private FlowLayout fl_recent_search;
    //热门搜索（后台数据）
    private FlowLayout fl_hot_search;
    //有用的搜索
    private FlowLayout fl_useful_search;
    //当前输入的搜索内容
    private String curStr;
    //缓存的最近搜索内容
    private String recentStrs;
    /**
     * History entries that getHistory split from recentStrs. The submit handlers rebuild the
     * stored string from it and check it for the 8-entry cap and for duplicates. It is reloaded
     * only in getHistory and reset only by the clear button.
     */
    private String[] tempStrs;
    //编辑框
    private EditText et_search;

    private Context mContext = this;
    private ImageView iv_clear;
    private FrameLayout frl_recent_search;
    private FrameLayout frl_useful_search;
    private FrameLayout frl_hot_search;
    private ImageView iv_back;
    private ImageView iv_recent_line;
    private RelativeLayout rl_more_types;

    private int itemPaddingX;
    private int itemPaddingY;

    /**
     * Hot words in the same order as the views in fl_hot_search. onHotClickCallback indexes it
     * with the view id minus 200, so the list and the views must stay in step.
     */
    private List<HotWordBean> mList = new ArrayList<>();

    // 有用的搜索内容，前三条为红色，其余为灰色
    private final String[] usefulTags = {"面膜", "口红", "防晒", "脱毛", "卸妆", "洁面", "底妆", "进口零食"};

    private SearchPresenterImpl mPresenter;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_search);
    }

    @Override
    public void getIntentData() {
        
    }

    @Override
    public void initView() {
        // Padding is given in dp and turned into pixels once here, so every tag built later uses
        // the same values: useful tags below, recent tags in getHistory and hot tags in
        // loadHotWords.
        itemPaddingX = SizeUtils.dip2px(mContext, 12);
        itemPaddingY = SizeUtils.dip2px(mContext, 4);

        et_search = (EditText) findViewById(R.id.et_search);
        tv_cancel_search = (TextView) findViewById(R.id.tv_cancel_search);
        tv_recent_search = (TextView) findViewById(R.id.tv_recent_search);
        // The three flow layouts are created in code, not found in the layout file; they are
        // placed into their FrameLayout hosts further down.
        fl_recent_search = new FlowLayout(mContext, 16);

        fl_hot_search = new FlowLayout(mContext, 16);
        fl_useful_search = new FlowLayout(mContext, 16);

        iv_clear = (ImageView) findViewById(R.id.iv_clear);
        iv_back = (ImageView) findViewById(R.id.iv_search_back);
        iv_recent_line = (ImageView) findViewById(R.id.iv_recent_line);

        frl_recent_search = (FrameLayout) findViewById(R.id.fl_recent_search);
        frl_hot_search = (FrameLayout) findViewById(R.id.fl_hot_search);
        frl_useful_search = (FrameLayout) findViewById(R.id.fl_useful_search);
        rl_more_types = (RelativeLayout) findViewById(R.id.rl_more_types);

        for (int i = 0; i < usefulTags.length; i++) {
            String tagText = usefulTags[i];
            MyFlowTextView textView = new MyFlowTextView(this);
            // Useful tags get ids from 300, recent ones from 100 and hot ones from 200. Only the
            // hot range is read back, in onHotClickCallback; the other taps use the tag text.
            textView.setId(i + 300);
            textView.setText(tagText);
            textView.setTextSize(12);
            // Indexes 0 to 2, the first three tags, get the red bold hot style; the remaining five
            // get the grey one.
            if (i > 2) {
                textView.setTextColor(Color.parseColor("#999999"));
                textView.setBackgroundResource(R.drawable.bg_search_tag);
            } else {
                textView.setTextColor(Color.parseColor("#fe4f6d"));
                textView.getPaint().setFakeBoldText(true);
                textView.setBackgroundResource(R.drawable.bg_search_tag_hot);
            }
            textView.setPadding(itemPaddingX, itemPaddingY, itemPaddingX, itemPaddingY);
            textView.setMaxLines(1);
            textView.setGravity(Gravity.CENTER);
            fl_useful_search.addView(textView);
        }

        frl_hot_search.addView(fl_hot_search);
        frl_recent_search.addView(fl_recent_search);
        frl_useful_search.addView(fl_useful_search);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_cancel_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button and the keyboard search action run the same steps. Empty text only
                // shows a toast. Otherwise the text is saved to history when it is at most 15
                // characters, is not already stored and fewer than 8 entries exist, and the search
                // opens in every case.
                curStr = et_search.getEditableText() + "";

                if (!TextUtils.isEmpty(curStr)) {
                    if (curStr.length() <= 15) {
                        // Each old entry is written with a trailing comma and the new text goes
                        // last. For example, tempStrs {"面膜","口红"} plus "防晒" gives "面膜,口红,防晒",
                        // which getHistory splits back into three entries.
                        StringBuffer buffer1 = new StringBuffer();
                        for (int i = 0; i < tempStrs.length; i++) {
                            buffer1.append(tempStrs[i] + ",");
                        }
                        //缓存判断
                        if (tempStrs.length < 8) {
                            // Once 8 entries are stored, new text is no longer saved and no older
                            // entry is dropped to make room. A duplicate also leaves storage
                            // untouched.
                            if (!Arrays.asList(tempStrs).contains(curStr)) {
                                buffer1.append(curStr);
                                recentStrs = buffer1.toString();
                                SPUtils.put(mContext, "key_history", recentStrs);
                            }
                        }
                    }
                    // The box is cleared before leaving. The new history tag appears only when
                    // onResume reruns getHistory on return.
                    et_search.setText("");
                    jumpToDetail(curStr, "all");
                } else {
                    ToastUtils.showShort(mContext, "请输入搜索内容");
                }
            }
        });

        iv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the in-memory copy along with the stored string, so a later submit starts
                // a fresh history instead of writing the old entries back from tempStrs.
                tempStrs = new String[0];
                recentStrs = "";
                et_search.setText("");
                SPUtils.put(mContext, "key_history", "");
                // Hides the whole recent section, including this button; getHistory shows it again
                // once an entry exists.
                frl_recent_search.setVisibility(View.GONE);
                tv_recent_search.setVisibility(View.GONE);
                iv_recent_line.setVisibility(View.GONE);
                iv_clear.setVisibility(View.GONE);
            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        // Hides the soft keyboard before leaving the screen.
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    curStr = et_search.getEditableText() + "";

                    if (!TextUtils.isEmpty(curStr)) {
                        if (curStr.length() <= 15) {
                            StringBuffer buffer2 = new StringBuffer();
                            for (int i = 0; i < tempStrs.length; i++) {
                                buffer2.append(tempStrs[i] + ",");
                            }
                            if (tempStrs.length < 8) {
                                if (!Arrays.asList(tempStrs).contains(curStr)) {
                                    buffer2.append(curStr);
                                    recentStrs = buffer2.toString();
                                    SPUtils.put(mContext, "key_history", recentStrs);
                                }
                            }
                        }
                        et_search.setText("");
                        jumpToDetail(curStr, "all");
                    } else {
                        ToastUtils.showShort(mContext, "请输入搜索内容");
                    }
                    // Returning true consumes the search action; any other action returns false
                    // and is left to the editor.
                    return true;
                }
                return false;
            }
        });

        //更多分类
        rl_more_types.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SortActivity.class);
                startActivity(intent);
            }
        });

        // All three layouts report taps through the callback methods below.
        fl_hot_search.setOnFlowViewCallback(this);
        fl_recent_search.setOnFlowViewCallback(this);
        fl_useful_search.setOnFlowViewCallback(this);
    }

    @Override
    public void initNetData() {
        // The hot words are drawn once the list reaches loadHotWords.
        mPresenter = new SearchPresenterImpl(mContext, this);
        mPresenter.getHotWords();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // History is reloaded on every resume, so a search saved just before opening the result
        // screen shows up on return.
        getHistory();
    }

    private void getHistory() {
        // Old views are removed first so that repeated resumes don't stack duplicate tags.
        fl_recent_search.removeAllViews();
        recentStrs = (String) SPUtils.get(mContext, "key_history", "");
        // An empty history has no entries (split would give one empty element, which the cap of 8
        // would count).
        tempStrs = recentStrs.isEmpty() ? new String[0] : recentStrs.split(",");
        for (int i = 0; i < tempStrs.length; i++) {
            String text = tempStrs[i];
            // Empty pieces, such as the one between ",," in the stored string, are skipped but
            // still use up an index, so recent ids can have gaps.
            if (!TextUtils.isEmpty(text)) {
                MyFlowTextView textView = new MyFlowTextView(this);
                textView.setId(i + 100);
                textView.setText(text);
                textView.setTextSize(12);
                textView.setTextColor(Color.parseColor("#999999"));
                textView.setPadding(itemPaddingX, itemPaddingY, itemPaddingX, itemPaddingY);
                textView.setMaxLines(1);
                textView.setGravity(Gravity.CENTER);
                textView.setBackgroundResource(R.drawable.bg_search_tag);
                fl_recent_search.addView(textView);

                // The section is made visible on the first real entry. With no entries, its
                // visibility is left as it was.
                if (frl_recent_search.getVisibility() == View.GONE) {
                    frl_recent_search.setVisibility(View.VISIBLE);
                    tv_recent_search.setVisibility(View.VISIBLE);
                    iv_recent_line.setVisibility(View.VISIBLE);
                    iv_clear.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void loadHotWords(List<HotWordBean> list) {
        // The list is replaced rather than extended, so the indexes used by onHotClickCallback
        // start from 0 for this batch.
        mList.clear();
        mList.addAll(list);
        //开始添加
        for (int i = 0; i < list.size(); i++) {
            HotWordBean bean = list.get(i);
            String keywords = bean.getKeywords();
            String fontColor = bean.getFontColor();
            MyFlowTextView textView = new MyFlowTextView(this);
            // onHotClickCallback turns id i + 200 back into index i of mList.
            textView.setId(i + 200);
            textView.setText(keywords);
            textView.setTextSize(12);
            textView.setBackgroundResource(R.drawable.bg_search_tag);
            // mutate() gives this view its own copy of the background, so the stroke color set
            // below does not change other tags that use bg_search_tag.
            GradientDrawable drawable = (GradientDrawable) textView.getBackground().mutate();
            // fontColor must be a string Color.parseColor accepts, or it throws. Any color other
            // than "#999999" is also drawn bold.
            textView.setTextColor(Color.parseColor(fontColor));
            drawable.setStroke(1, Color.parseColor(fontColor));
            if (!fontColor.equals("#999999")) {
                textView.getPaint().setFakeBoldText(true);
            }
            textView.setPadding(itemPaddingX, itemPaddingY, itemPaddingX, itemPaddingY);
            textView.setMaxLines(1);
            textView.setGravity(Gravity.CENTER);
            fl_hot_search.addView(textView);
        }

    }

    @Override
    public void onTypesClickCallback(MyFlowTextView textView) {
        
    }

    @Override
    public void onGoodsClickCallback(MyFlowTextView textView) {
        
    }

    @Override
    public void onLabelClickCallback(MyFlowTextView textView) {

    }

    @Override
    public void onRecentClickCallback(MyFlowTextView textView) {
        // A recent tag searches its own text with tag "all", as a typed search does.
        String str = textView.getText() + "";
        jumpToDetail(str, "all");
    }

    @Override
    public void onHotClickCallback(MyFlowTextView textView) {
        //热门搜索点击回调
        int curClickId = textView.getId() - 200;
        HotWordBean bean = mList.get(curClickId);
        int type = bean.getType();

        switch (type) {
            case 101:
                //搜索结果
                jumpToDetail(textView.getText() + "", "key");
                break;
            case 102:
                //文章
                String articleId = mList.get(curClickId).getArticleId();
                Intent intent1 = new Intent(mContext, HomeDetailActivity.class);
                intent1.putExtra("id", articleId);
                startActivity(intent1);
                break;
            case 103:
                //活动
                String url = mList.get(curClickId).getUrl();
                Intent intent2 = new Intent(mContext, H5Activity.class);
                intent2.putExtra("id", url);
                startActivity(intent2);
                break;
        }
    }

    @Override
    public void onUsefulClickCallback(MyFlowTextView textView) {
        // Useful tags search their text with tag "sort".
        jumpToDetail(textView.getText() + "", "sort");
    }

    /**
     * Every search on this screen ends here. A non-empty keyword opens SearchDetailActivity with
     * extras "KEYWORDS" and "TAG", which that screen reads in getIntentData. An empty keyword only
     * shows a toast.
     */
    private void jumpToDetail(String kw, String type) {
        if (!TextUtils.isEmpty(kw)) {
            Intent intent = new Intent(mContext, SearchDetailActivity.class);
            intent.putExtra("KEYWORDS", kw);
            intent.putExtra("TAG", type);
            startActivity(intent);
        } else {
            ToastUtils.showShort(mContext, "关键字不存在");
        }
    }
    
    
}
