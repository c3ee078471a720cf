/*
 * Shows a paged list of collected faults or alarms, and the right-hand toolbar label opens a popup
 * that switches between the two. Requests go through DeviceFaultCollectPresenter with the current
 * type, page and page size. The answer arrives in queryFaultCollectListView, which replaces or
 * extends mList and moves mPage on to the next page to load. Pull-to-refresh and type changes
 * reset mPage to 1, while load-more requests whatever page the last response left in mPage.
 * Tapping an item opens its detail with the item's id, the current type and the device id.
 */
package com.common.module.ui.mine.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.common.module.R;
import com.common.module.bean.faultalarm.FaultCollectBean;
import com.common.module.bean.faultalarm.FaultCollectItem;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.ui.base.activity.LoadingActivity;
import com.common.module.ui.dialog.filterdialog.FilterFaultAlarmOption;
import com.common.module.ui.mine.adapter.FaultCollectListAdapter;
import com.common.module.ui.mine.contact.DeviceFaultCollectContact;
import com.common.module.ui.mine.presenter.DeviceFaultCollectPresenter;
import com.common.module.utils.ListUtils;
import com.common.module.utils.ToastUtils;
import com.common.module.utils.UiSkipUtil;
import com.common.module.widget.refresh.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc 故障收藏列表页
 */
public class FaultAlarmCollectionActivity extends LoadingActivity implements View.OnClickListener, BaseAdapter.OnItemClickListener<FaultCollectItem>, XRecyclerView.LoadingListener,
        DeviceFaultCollectContact.View {

    /**
     * Next page to request. It is 1 for a fresh load and is advanced by queryFaultCollectListView
     * after each response while more pages remain.
     */
    private int mPage = 1;
    private int mPageSize = 20;
    private FaultCollectListAdapter faultCollectListAdapter;
    private XRecyclerView recyclerView;
    /**
     * Every item loaded so far for the current type. It is cleared when a response reports page 1.
     */
    private List<FaultCollectItem> mList;
    private DeviceFaultCollectPresenter deviceFaultCollectPresenter;
    private TextView tv_right_option;
    /**
     * Type sent with each query and handed on to the adapter and the detail screen: 101 while the
     * label reads 故障, 102 while it reads 报警.
     */
    private int FAULT_ALARM_TYPE = 101;

    @Override
    protected void initView(Bundle savedInstanceState) {
        deviceFaultCollectPresenter = new DeviceFaultCollectPresenter(this);
        mList = new ArrayList<>();
        setCenterTitle(R.string.mine_fault_alarm_collection_title);
        setBackArrowVisable(View.VISIBLE);

        tv_right_option = getView(R.id.tv_right_option);
        tv_right_option.setVisibility(View.VISIBLE);
        // setCompoundDrawables draws nothing without bounds, so the arrow is given its own minimum
        // size before it is attached as the right-hand icon.
        Drawable dw = getResources().getDrawable(R.mipmap.devices_filter_arrow_down);
        dw.setBounds(0, 0, dw.getMinimumWidth(), dw.getMinimumHeight());
        tv_right_option.setCompoundDrawables(null,null, dw, null);
        tv_right_option.setOnClickListener(this);
        tv_right_option.setText("故障");

        recyclerView = (XRecyclerView) getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        faultCollectListAdapter = new FaultCollectListAdapter(this);
        recyclerView.setAdapter(faultCollectListAdapter);
        faultCollectListAdapter.setOnItemClickListener(this);
        recyclerView.setLoadingListener(this);
        recyclerView.setLoadingMoreEnabled(true);

        // The first load uses the full-page loading view. Later type switches use the wait dialog
        // instead, which queryFaultCollectListView and errorView both dismiss.
        showLoadingView();
        deviceFaultCollectPresenter.queryFaultCollectList(FAULT_ALARM_TYPE, mPage, mPageSize);
    }

    @Override
    protected boolean isShowCommonErrorView() {
        return true;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_fault_alarm_collection;
    }

    @Override
    protected boolean isShowToolBar() {
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_right_option) {
            // A new popup is built on each tap. Both choices set the type and the label, restart
            // from page 1 and reload, so the next response clears the old list before the new
            // items are added.
            FilterFaultAlarmOption option = new FilterFaultAlarmOption(this);
            option.findViewById(R.id.tv_fault).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_right_option.setText("故障");
                    FAULT_ALARM_TYPE = 101;
                    mPage = 1;
                    showWaitLoadingDialog("");
                    requestData();
                    option.dismiss();
                }
            });
            option.findViewById(R.id.tv_alarm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_right_option.setText("报警");
                    FAULT_ALARM_TYPE = 102;
                    mPage = 1;
                    showWaitLoadingDialog("");
                    requestData();
                    option.dismiss();
                }
            });
            option.showPopupWindow(v);
        }
    }

    @Override
    public void onItemClick(View view, FaultCollectItem bean, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("DATA", bean.getFaultAlarmId());
        // DATA2 carries the type currently selected in the filter, not a value stored on the item.
        bundle.putInt("DATA2", FAULT_ALARM_TYPE);
        bundle.putString("DATA3", bean.getDeviceId());
        UiSkipUtil.gotoFaultAlarmDetail(mContext, bundle );
    }

    private void requestData() {
        deviceFaultCollectPresenter.queryFaultCollectList(FAULT_ALARM_TYPE, mPage, mPageSize);
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        requestData();
    }

    @Override
    public void queryFaultCollectListView(FaultCollectBean faultCollectBean) {
        dismissDialog();
        if (faultCollectBean != null) {
            // The page number reported by the server replaces mPage, so the page-1 check below
            // follows the response rather than the request.
            mPage = faultCollectBean.getPageNo();
            int totalCount = faultCollectBean.getTotalCount();
            List<FaultCollectItem> list = faultCollectBean.getData();
            if (mPage== 1) {
                recyclerView.refreshComplete();
                mList.clear();
                if (ListUtils.isEmpty(list)) {
                    showNoContentView();
                } else {
                    showContentView();
                }
            } else {
                recyclerView.loadMoreComplete();
            }

            if (!ListUtils.isEmpty(list)) {
                mList.addAll(list);
            }
            // The adapter is given the current type and the whole accumulated list on every
            // response, not just the new page.
            faultCollectListAdapter.setFaultOrAlarmType(FAULT_ALARM_TYPE);
            faultCollectListAdapter.setDataList(mList);
            // E.g. totalCount 45 with pageSize 20 gives maxPage = (45 + 19) / 20 = 3. Pages 1 and 2
            // advance mPage, and page 3 sets no-more. With totalCount 0, maxPage is 0 and loading
            // stops after the first page.
            int maxPage = (totalCount + mPageSize - 1) / mPageSize;
            if(mPage < maxPage){
                mPage = mPage + 1;
            }else{
                recyclerView.setNoMore(true);
            }
        }
    }

    @Override
    public void errorView(String method, int code, String error) {
        dismissDialog();
        showNetErrorView();
        if (!TextUtils.isEmpty(method)) {
            ToastUtils.show(this, method);
        }
    }
}
