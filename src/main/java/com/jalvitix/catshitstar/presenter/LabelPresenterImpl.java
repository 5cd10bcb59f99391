/*
 * Forwards goods-page and label requests to a model built around this presenter. Each list the
 * model returns goes to the view according to the type of its first element. Both replies arrive
 * through one callback, so the isLabelAsked flag, raised by getLabelData, tells an empty goods
 * page apart from an empty label reply.
 */
package com.jalvitix.catshitstar.presenter;

import android.content.Context;

import com.jalvitix.catshitstar.bean.LabelBean;
import com.jalvitix.catshitstar.bean.SearchBean;
import com.jalvitix.catshitstar.call.IDownloadListener;
import com.jalvitix.catshitstar.model.ILabelModel;
import com.jalvitix.catshitstar.model.LabelModelImpl;
import com.jalvitix.catshitstar.view.ILabelView;

import java.util.List;

public class LabelPresenterImpl implements ILabelPresenter, IDownloadListener<Object> {
    private ILabelModel mModel;

    private ILabelView mView;

    /**
     * True from getLabelData until a label list or an empty list arrives; goods lists leave it
     * unchanged.
     */
    private boolean isLabelAsked;

    public LabelPresenterImpl(Context context, ILabelView view) {
        mModel = new LabelModelImpl(context, this);
        mView = view;
    }

    @Override
    public void getListData(String id, int page, int pageSize) {
        mModel.getListData(id, page, pageSize);
    }

    @Override
    public void getLabelData(String id, String keyWord) {
        isLabelAsked = true;
        mModel.getLabelData(id, keyWord);
    }

    @Override
    public void downloadSuccess(Object data) {
        // Results that are not lists, null included, are ignored.
        if (data instanceof List) {
            List list = (List) data;
            // An empty list's element type cannot be inspected. Before the labels are asked for it
            // is the last, empty page of goods, which ends paging; while they are awaited, an empty
            // labels reply, which is dropped.
            if (list.size() == 0 && !isLabelAsked) {
                mView.loadItemData((List<SearchBean>) list);
            } else if (list.size() > 0 && data != null) {
                // Only the first element is checked, so a list is taken as wholly goods or wholly
                // labels.
                if (list.get(0) instanceof  SearchBean) {
                    mView.loadItemData((List<SearchBean>) list);
                }else if (list.get(0) instanceof LabelBean){
                    isLabelAsked = false;
                    mView.loadLabelData(list);
                }
            } else {
                isLabelAsked = false;
            }
        }
    }

    @Override
    public void downloadFiled(String error) {

    }
}
