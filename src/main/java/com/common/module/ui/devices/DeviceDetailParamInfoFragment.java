/*
 * Pages through a device's control parameters, with an optional name filter typed into a search
 * header above the list. requestData sends deviceId, mPage, mPageSize and functionName to
 * DeviceParamPresenter, which answers in queryDeviceControlView. That method takes the server's
 * page number as current, replaces the list on page 1 or appends otherwise, and then either
 * advances mPage or marks the end. Search, IME actions and pull refresh reset mPage to 1 before
 * requesting. Load more sends whatever mPage the last response left. functionName starts null, so
 * the first request carries no filter.
 */
package com.common.module.ui.devices;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.module.R;
import com.common.module.bean.devices.DeviceControlParamBean;
import com.common.module.bean.devices.DeviceControlParamItem;
import com.common.module.bean.devices.DeviceDebugBean;
import com.common.module.ui.base.BaseFragment;
import com.common.module.ui.devices.adapter.DeviceControlParamAdapter;
import com.common.module.ui.devices.contact.DeviceParamContact;
import com.common.module.ui.devices.presenter.DeviceParamPresenter;
import com.common.module.utils.KeyBoardUtil;
import com.common.module.utils.ListUtils;
import com.common.module.utils.ToastUtils;
import com.common.module.widget.refresh.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DeviceDetailParamInfoFragment extends BaseFragment implements XRecyclerView.LoadingListener, DeviceParamContact.View {

    private EditText ed_search_params;
    private TextView tv_search;

    private XRecyclerView recyclerView;
    private DeviceControlParamAdapter adapter;
    private List<DeviceControlParamItem> mList;
    private String deviceId;
    private DeviceParamPresenter deviceParamPresenter;
    private int TYPE = 1;

    public static DeviceDetailParamInfoFragment newInstance(String devicesId) {

        Bundle bundle = new Bundle();
        bundle.putString("DATA",devicesId);
        DeviceDetailParamInfoFragment fragment = new DeviceDetailParamInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initBundleData(Bundle bundle) {
        super.initBundleData(bundle);
        if(bundle != null){
            deviceId = bundle.getString("DATA");
        }
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_recyclerview;
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        deviceParamPresenter = new DeviceParamPresenter(this);
        recyclerView = getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext,RecyclerView.VERTICAL,false));
        // Pull refresh calls onRefresh, and scrolling to the end calls onLoadMore.
        recyclerView.setLoadingListener(this);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setPullRefreshEnabled(true);
        adapter = new DeviceControlParamAdapter(mContext);
        recyclerView.setAdapter(adapter);
        // Must come after recyclerView is found, because initSearchHeadView adds its header to it.
        initSearchHeadView();
        mList = new ArrayList<>();

        requestData();
    }



    /**
     * The page the next request asks for; each successful response overwrites it from the server's
     * page number and may then add one.
     */
    private int mPage = 1;
    private int mPageSize = 20;
    private  String functionName;
    private void initSearchHeadView(){
        View SearchView = LayoutInflater.from(mContext).inflate(R.layout.fragment_device_param_search_header_view,null);
        ed_search_params = SearchView.findViewById(R.id.ed_search_params);
        tv_search = SearchView.findViewById(R.id.tv_search);

        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchYkByKeyword();
            }
        });
        ed_search_params.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Send, search, done, go and next all start the same search. Returning false marks
                // the action as not consumed, so the editor's default handling still runs.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEND:
                    case EditorInfo.IME_ACTION_SEARCH:
                    case EditorInfo.IME_ACTION_DONE:
                    case EditorInfo.IME_ACTION_GO:
                    case EditorInfo.IME_ACTION_NEXT:

                        searchYkByKeyword();
                        break;

                }
                return false;
            }
        });
        recyclerView.addHeaderView(SearchView);

    }

    private void searchYkByKeyword() {
       // After a search the filter is the trimmed text, so a blank box sends "" rather than the
       // initial null.
       functionName =  ed_search_params.getText().toString().trim();
        // The dialog is closed again in queryDeviceControlView or errorView, whichever the
        // presenter calls.
        showWaitLoadingDialog("");
       // Resetting to page 1 makes the response replace the list instead of appending to it.
       mPage = 1;
       requestData();

    }
    private void requestData() {
        deviceParamPresenter.queryDeviceControl(deviceId,mPage,mPageSize,functionName);
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // Uses mPage as the last response left it, which is already the next page.
        requestData();
    }


    @Override
    protected boolean isShowCommonErrorView() {
        return true;
    }

    @Override
    public void getFacParam(DeviceDebugBean deviceDebugBean) {

    }

    @Override
    public void queryDeviceControlView(DeviceControlParamBean deviceControlParamBean) {
        // The dialog and keyboard are closed on every response, including a null bean.
        dismissDialog();
        KeyBoardUtil.closeKeyboard(ed_search_params, mContext);
        if(deviceControlParamBean != null){
            mPage = deviceControlParamBean.getPageNo();
            // Despite its name, this holds the item count from getTotalCount, which the page
            // arithmetic below divides by 20.
            int totalPage = deviceControlParamBean.getTotalCount();
            List<DeviceControlParamItem> mlList = deviceControlParamBean.getData();

            if(mPage == 1){
                recyclerView.refreshComplete();
                mList.clear();
                // An empty item goes first only on page 1 and only when that page has data, so an
                // empty result leaves the list empty.
                if(!ListUtils.isEmpty(deviceControlParamBean.getData())){
                    mList.add(new DeviceControlParamItem());
                }
            }else{
                recyclerView.loadMoreComplete();
            }
            // On later pages mList keeps the earlier rows, so the adapter receives the growing
            // list each time.
            mList.addAll(mlList);
            adapter.setDataList(mList);
            // Last page is totalCount / 20 rounded up, e.g. 45 items gives (45 + 19) / 20 = 3, so
            // pages 1 and 2 advance mPage and page 3 sets no-more. The 20 must match mPageSize.
            int currentPage = mPage;
            int lastPageNum = (totalPage + 19) / 20;
            if (currentPage < lastPageNum) {
                mPage++;
            } else {
                //加载完所有数据 设置数据加载完毕标志
                recyclerView.setNoMore(true);
            }
        }

    }

    @Override
    public void errorView(String msg, int code, String detailedInfo) {
        showContentView();
        dismissDialog();
        // mPage picks which spinner to stop. After page 1 of 3 succeeds, mPage is 2, so a failed
        // load more calls loadMoreComplete. A failed first load still sees 1 and calls
        // refreshComplete.
        if (mPage == 1) {
            recyclerView.refreshComplete();
        } else {
            recyclerView.loadMoreComplete();
        }
        if(!TextUtils.isEmpty(msg)){
            ToastUtils.show(mContext,msg);
        }
    }



}
