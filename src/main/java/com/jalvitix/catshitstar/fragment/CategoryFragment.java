/*
 * Shows a paged, pull-to-refresh list of category entries for one of four sections, chosen by the
 * "type" argument that newInstance stores. onCreateView reads the type, enables pulling from both
 * ends and loads page 1 when the device is online. Pulling down resets page to 1 and clears the
 * list; pulling up moves to the next page. LoadData turns the type into a section id, fetches one
 * page, merges it into listDatas and passes that list to the adapter. Tapping a row opens
 * GoodsActivity with that entry's id as "sectionId" and its menu name as "title".
 */
package com.jalvitix.catshitstar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.GoodsActivity;
import com.jalvitix.catshitstar.adapter.CategoryAdapter;
import com.jalvitix.catshitstar.bean.CategoryDataBean;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CategoryFragment extends Fragment {

    private int mType = 0;
    /**
     * 1-based page number of the last page requested; with pageSize 5, page 3 asks for entries 11
     * to 15.
     */
    private int page = 1;
    private int pageSize = 5;
    PullToRefreshListView pullToRefreshListView;
    private CategoryAdapter mAdapter;
    /**
     * The running list of every page loaded so far; the adapter is given this same list after each
     * load.
     */
    List<CategoryDataBean> listDatas = new ArrayList<>();

    public static CategoryFragment newInstance(int type){
        Bundle bundle = new Bundle();
        CategoryFragment fragment = new CategoryFragment();
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container,false);
        // Assumes the fragment was created through newInstance; without arguments getArguments()
        // returns null and this line throws.
        mType = getArguments().getInt("type");
        pullToRefreshListView = view.findViewById(R.id.category_refresh_list_view);

        // The "last updated" label is stamped once, when the view is created.
        String str = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
        pullToRefreshListView.setLastUpdatedLabel(str);
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mAdapter = new CategoryAdapter(getContext());
        pullToRefreshListView.setAdapter(mAdapter);
        if (MyUtils.isNetworkConnected(getContext())){
            LoadData(mType,page,pageSize);
        }else{
            Toast.makeText(getContext(),"请检查网络状态",Toast.LENGTH_SHORT).show();
            // Offline, the refresh indicator is closed right away because no request will close
            // it.
            pullToRefreshListView.onRefreshComplete();
        }
        setupRefreshControl();
        pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows are offset by one against listDatas, so the row at position 1 is listDatas
                // index 0.
                CategoryDataBean mPlateDataBean = listDatas.get(position-1);
                String sectionId = mPlateDataBean.getId() + "";
                Intent intent = new Intent();
                intent.setClass(getContext(),GoodsActivity.class);
                intent.putExtra("sectionId",sectionId);
                intent.putExtra("title",mPlateDataBean.getMenuName());
                startActivity(intent);
            }
        });
        return view;
    }

    private void setupRefreshControl(){
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (listDatas!=null){
                    // Empties the list as soon as the user pulls, before the new first page
                    // arrives; LoadData clears it again when page 1 comes back.
                    listDatas.clear();
                }
                page = 1;
                if (MyUtils.isNetworkConnected(getContext())){
                    LoadData(mType,page,pageSize);
                }else{
                    Toast.makeText(getContext(),"请检查网络状态",Toast.LENGTH_SHORT).show();
                    pullToRefreshListView.onRefreshComplete();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (MyUtils.isNetworkConnected(getContext())){
                    // The page is advanced only when a request is actually sent, so pulling while
                    // offline does not skip a page.
                    page = page + 1;
                    LoadData(mType,page,pageSize);
                }else{
                    Toast.makeText(getContext(),"请检查网络状态",Toast.LENGTH_SHORT).show();
                    pullToRefreshListView.onRefreshComplete();
                }
            }
        });
    }

    private void LoadData(int type,int pageNum,int size){
        String sectionid = getTypeId(type);
        HttpUtils.getObserveHttpService().getCategoryData(sectionid,pageNum,size)
                .compose(RxTransformerHelper.<List<CategoryDataBean>>verifyBasicBusiness(getActivity()))
                .subscribe(datas ->{
                    // The list is updated and the indicator closed only when the call delivers a
                    // non-null list.
                    if (datas!=null){
                        // Page 1 replaces the list and later pages append to it; after pages 1 and
                        // 2 with pageSize 5 it holds up to 10 entries.
                        if (pageNum==1){
                            listDatas.clear();
                        }
                        if (listDatas==null){
                            listDatas = new ArrayList<>();
                        }
                        listDatas.addAll(datas);
                        mAdapter.setmDate(listDatas);
                        pullToRefreshListView.onRefreshComplete();
                    }
                });
    }

    /**
     * Maps type 0, 1, 2 and 3 to "10400", "10300", "10200" and "10100"; any other value keeps the
     * default "10400", the same as type 0.
     */
    private String getTypeId(int type){
        String sectionid = "10400";
        switch (type){
            case 0:
                sectionid = "10400";
                break;
            case 1:
                sectionid = "10300";
                break;
            case 2:
                sectionid = "10200";
                break;
            case 3:
                sectionid = "10100";
                break;
        }
        return sectionid;
    }
}
