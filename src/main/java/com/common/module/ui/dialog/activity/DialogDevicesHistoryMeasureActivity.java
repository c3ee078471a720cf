/*
 * Lets the user tick the measure points of one device, shown in groups, and posts the ticked
 * points back. start packs the device id, any groups loaded before and the points chosen before.
 * initView reuses those groups or requests them for the device, and setGroups ticks each point
 * whose code appears in the earlier choice. Tapping a group on the left changes which group's
 * points fill the right list, and tapping a point flips that point's own flag inside
 * groupTypeList, so ticks survive group switches. The OK button walks all groups in order, colours
 * the ticked points, posts them with the groups and closes.
 */
package com.common.module.ui.dialog.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.module.R;
import com.common.module.bean.devices.HisDataTypesBean;
import com.common.module.bean.devices.HisDataTypesItem;
import com.common.module.constants.EventCode;
import com.common.module.constants.KeyConstants;
import com.common.module.ui.devices.contact.DevicesHistoryContact;
import com.common.module.ui.devices.presenter.DevicesHistoryPresenter;
import com.common.module.ui.dialog.BaseDialogActivity;
import com.common.module.ui.dialog.adapter.DialogChartTypeSelectChildAdapter;
import com.common.module.ui.dialog.adapter.DialogChartTypeSelectParentAdapter;
import com.common.module.utils.CurveColorUtil;
import com.common.module.utils.ListUtils;
import com.common.module.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史数据监测点选择弹框
 * <p>
 * Groups on the left, their measure points on the right. The chosen points go back as event 6:
 * data = ArrayList of HisDataTypesItem, each with its curve colour, data1 = the HisDataTypesBean
 * that holds the loaded groups, so the next opening needs no request.
 */
public class DialogDevicesHistoryMeasureActivity extends BaseDialogActivity implements View.OnClickListener, DevicesHistoryContact.View {

    /**
     * Value of the "type" parameter of device/v1/dicts/hisDataTypes for the data curves.
     */
    private static final String MEASURE_TYPE_DATA = "1";

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it. hisDataTypesBean and
     * selectItems may be null; then the dialog loads the groups itself and starts with nothing
     * ticked.
     */
    public static void start(Context context, String deviceId, HisDataTypesBean hisDataTypesBean, ArrayList<HisDataTypesItem> selectItems) {
        Intent intent = new Intent(context, DialogDevicesHistoryMeasureActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString(KeyConstants.DATA, deviceId);
        bundle.putParcelable(KeyConstants.DATA_2, hisDataTypesBean);
        bundle.putParcelableArrayList(KeyConstants.DATA_3, selectItems);
        intent.putExtra(KeyConstants.BUNDLE, bundle);
        context.startActivity(intent);
    }

    private String deviceId;
    private HisDataTypesBean hisDataTypesBean;
    /**
     * Points chosen last time; isSelected reads only their codes.
     */
    private List<HisDataTypesItem> selectItems;
    /**
     * The groups shown on the left; their children are the points on the right, and the children's
     * flags are the tick state that the OK button reads.
     */
    private List<HisDataTypesItem> groupTypeList;
    /**
     * Position in groupTypeList of the group whose points are shown; only that group has its own
     * flag set.
     */
    private int groupIndex = 0;
    private DialogChartTypeSelectParentAdapter parentAdapter;
    private DialogChartTypeSelectChildAdapter childAdapter;
    private DevicesHistoryPresenter devicesHistoryPresenter;

    @Override
    protected void initBundleData(Bundle bundle) {
        if (bundle != null) {
            deviceId = bundle.getString(KeyConstants.DATA);
            hisDataTypesBean = bundle.getParcelable(KeyConstants.DATA_2);
            selectItems = bundle.getParcelableArrayList(KeyConstants.DATA_3);
        }
    }

    @Override
    protected int getViewLayout() {
        return R.layout.dialog_devices_history_measure;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        devicesHistoryPresenter = new DevicesHistoryPresenter(this);
        groupTypeList = new ArrayList<>();
        TextView tv_cancel = findViewById(R.id.tv_cancel);
        TextView tv_ok = findViewById(R.id.tv_ok);
        tv_cancel.setOnClickListener(this);
        tv_ok.setOnClickListener(this);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        parentAdapter = new DialogChartTypeSelectParentAdapter(mContext);
        recyclerView.setAdapter(parentAdapter);
        parentAdapter.setOnItemClickListener(new DialogChartTypeSelectParentAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position, HisDataTypesItem typeItem) {
                // Clears the old group's flag before moving, so only one group shows as chosen;
                // showGroup then flags the new one and reloads both lists.
                groupTypeList.get(groupIndex).setSeclect(false);
                groupIndex = position;
                showGroup();
            }
        });

        RecyclerView recyclerViewChild = findViewById(R.id.recyclerViewChild);
        recyclerViewChild.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        childAdapter = new DialogChartTypeSelectChildAdapter(mContext);
        recyclerViewChild.setAdapter(childAdapter);
        childAdapter.setOnItemClickListener(new DialogChartTypeSelectChildAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position, HisDataTypesItem typeItem) {
                // The flag lives on the item inside groupTypeList, so it is what the OK button
                // reads; only the tapped row is redrawn.
                typeItem.setSeclect(!typeItem.isSeclect());
                childAdapter.notifyItemChanged(position);
            }
        });

        // Groups passed in are reused without a request. Otherwise a fresh bean is made, so the OK
        // button always has a bean to fill and post back.
        if (hisDataTypesBean != null && !ListUtils.isEmpty(hisDataTypesBean.getDataTypes())) {
            setGroups(hisDataTypesBean.getDataTypes());
        } else {
            hisDataTypesBean = new HisDataTypesBean();
            showWaitLoadingDialog("");
            devicesHistoryPresenter.queryMeasureListByType(deviceId, MEASURE_TYPE_DATA);
        }
    }

    /**
     * Marks the points chosen last time (matched by code) and shows the first group.
     */
    private void setGroups(List<HisDataTypesItem> groups) {
        groupTypeList.clear();
        groupTypeList.addAll(groups);
        for (int i = 0; i < groupTypeList.size(); i++) {
            HisDataTypesItem group = groupTypeList.get(i);
            // Group flags are reset here; showGroup then flags the first group.
            group.setSeclect(false);
            if (ListUtils.isEmpty(group.getChildren())) {
                continue;
            }
            for (int j = 0; j < group.getChildren().size(); j++) {
                HisDataTypesItem child = group.getChildren().get(j);
                child.setSeclect(isSelected(child.getCode()));
            }
        }
        groupIndex = 0;
        showGroup();
    }

    private boolean isSelected(String code) {
        // With no earlier choice, or for a point with no code, the point starts unticked.
        if (ListUtils.isEmpty(selectItems) || TextUtils.isEmpty(code)) {
            return false;
        }
        for (int i = 0; i < selectItems.size(); i++) {
            // Matched by code rather than by object, so a point chosen earlier is ticked again
            // wherever an item with the same code appears.
            if (code.equals(selectItems.get(i).getCode())) {
                return true;
            }
        }
        return false;
    }

    private void showGroup() {
        // Nothing is shown before the groups arrive, or when the request returned none.
        if (ListUtils.isEmpty(groupTypeList)) {
            return;
        }
        groupTypeList.get(groupIndex).setSeclect(true);
        parentAdapter.setChartTypeVOS(groupTypeList);
        childAdapter.setChartTypeVOS(groupTypeList.get(groupIndex).getChildren());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                // Chosen points in group order; the nth one gets the nth curve colour, and points
                // beyond the colour list keep none.
                List<Integer> colors = CurveColorUtil.initCurveColorMore();
                ArrayList<HisDataTypesItem> result = new ArrayList<>();
                for (int i = 0; i < groupTypeList.size(); i++) {
                    List<HisDataTypesItem> children = groupTypeList.get(i).getChildren();
                    if (ListUtils.isEmpty(children)) {
                        continue;
                    }
                    for (int j = 0; j < children.size(); j++) {
                        HisDataTypesItem child = children.get(j);
                        if (child.isSeclect()) {
                            // result.size() is the index of the point being added, so e.g. three
                            // ticked points get colours 0, 1 and 2 of the list.
                            child.setColorResId(result.size() < colors.size() ? colors.get(result.size()) : 0);
                            result.add(child);
                        }
                    }
                }
                // With nothing ticked, the dialog stays open after the notice and nothing is
                // posted.
                if (result.isEmpty()) {
                    ToastUtils.show(mContext, getString(R.string.devices_history_measure_empty_notice));
                    return;
                }
                // Sending the groups back with their tick flags lets the next opening reuse them
                // and skip the request.
                hisDataTypesBean.setDataTypes(groupTypeList);
                postEvent(result, hisDataTypesBean, EventCode.DEVICES_HISTORY_MEARSURE_SELECT);
                finish();
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish, so closing plays the slide-out animation with no enter
        // animation.
        overridePendingTransition(0, R.anim.popup_out_anim_bottom);
    }

    @Override
    public void queryMeasureListView(List<HisDataTypesItem> historyItemList) {
        dismissDialog();
        // An empty reply leaves both lists empty; the OK button then only shows the empty notice.
        if (ListUtils.isEmpty(historyItemList)) {
            return;
        }
        setGroups(historyItemList);
    }

    @Override
    public void queryDeviceRunningInfoView(String s) {
    }

    @Override
    public void errorView(String errMsg, int errCode, String reqApi) {
        // No groups are set on error, so the lists stay empty and the OK button only shows the
        // empty notice.
        dismissDialog();
        if (!TextUtils.isEmpty(errMsg)) {
            ToastUtils.show(mContext, errMsg);
        }
    }
}
