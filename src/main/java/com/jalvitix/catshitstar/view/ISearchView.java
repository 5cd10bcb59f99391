/*
 * A single callback; the hot words arrive as one list of HotWordBean.
 */
package com.jalvitix.catshitstar.view;

import com.jalvitix.catshitstar.bean.HotWordBean;

import java.util.List;

/**
 * View contract of the search screen: the hot words.
 */
public interface ISearchView {
    void loadHotWords(List<HotWordBean> list);
}
