/*
 * Requests a topic's detail or a page of its topic list through a model it builds, and, as that
 * model's listener, passes a TopicDetailBean to loadTopicDetailData and a List to
 * loadTopicListData.
 */
package com.jalvitix.catshitstar.presenter;

import android.content.Context;

import com.jalvitix.catshitstar.bean.TopicDetailBean;
import com.jalvitix.catshitstar.call.IDownloadListener;
import com.jalvitix.catshitstar.model.ITopicModel;
import com.jalvitix.catshitstar.model.TopicModelImpl;
import com.jalvitix.catshitstar.view.ITopicView;

import java.util.List;

public class TopicPresenterImpl implements ITopicPresenter, IDownloadListener<Object> {

    private ITopicModel topicModel;
    private ITopicView topicView;

    public TopicPresenterImpl(Context context, ITopicView iTopicView) {
        topicModel = new TopicModelImpl(context, this);
        this.topicView = iTopicView;
    }

    @Override
    public void getTopicDetailData(String topicId, int userId) {
        topicModel.getTopicDetailData(topicId, userId);
    }

    @Override
    public void getTopicListData(String goodsId, int pageNum, String sort, int isLogin) {
        // All four values go to the model unchanged; the presenter keeps no paging or sorting
        // state of its own.
        topicModel.getTopicListData(goodsId, pageNum, sort, isLogin);
    }

    @Override
    public void downloadSuccess(Object s) {
        // Results of any other type reach neither view method.
        if (s instanceof TopicDetailBean) {
            topicView.loadTopicDetailData((TopicDetailBean) s);
        } else if (s instanceof List) {
            topicView.loadTopicListData((List) s);
        }
    }

    @Override
    public void downloadFiled(String error) {

    }
}
