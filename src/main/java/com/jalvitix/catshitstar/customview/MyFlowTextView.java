package com.jalvitix.catshitstar.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * One tag in a FlowLayout. Besides its text it carries the label id and the article id the tag
 * belongs to, so a click callback can tell which label of which article was tapped. The view id
 * chooses which FlowLayoutItemClickCallback method hears the click (see FlowLayout).
 */
public class MyFlowTextView extends TextView {

    private String labelId;
    private String articleId;

    public MyFlowTextView(Context context) {
        super(context);
    }

    public MyFlowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }
}
