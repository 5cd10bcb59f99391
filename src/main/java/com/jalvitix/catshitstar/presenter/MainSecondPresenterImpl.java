/*
 * Loads one page of a home section by section id and page number through MainSecondModelImpl, and
 * hands the resulting HomePageBean straight to the view.
 */
package com.jalvitix.catshitstar.presenter;

import com.jalvitix.catshitstar.bean.HomePageBean;
import com.jalvitix.catshitstar.call.IDownloadListener;
import com.jalvitix.catshitstar.model.MainSecondModelImpl;
import com.jalvitix.catshitstar.view.IMainSecondView;

public class MainSecondPresenterImpl implements IMainSecondPresenter, IDownloadListener<HomePageBean> {
    /**
     * The model is built during field initialization, before the constructor stores the view, so
     * it must not report back while the presenter is still being constructed.
     */
    private MainSecondModelImpl mainSecondModel = new MainSecondModelImpl(this);

    private IMainSecondView iMainSecondView;

    public MainSecondPresenterImpl(IMainSecondView iMainSecondView) {
        this.iMainSecondView = iMainSecondView;
    }

    @Override
    public void getMainSecondData(String sectionId, int page) {
        mainSecondModel.getSecondPageBean(sectionId, page);
    }

    @Override
    public void downloadSuccess(HomePageBean bean) {
        iMainSecondView.loadPageData(bean);
    }

    @Override
    public void downloadFiled(String error) {

    }
}
