/*
 * Builds a new work order on the shared form, adding a service type, an area manager, the
 * customer's name and phone, and a device picker limited to the chosen contract. Service types and
 * area managers are loaded once in initView and kept for their two popups, while the picked
 * devices come back over the event bus. Changing the contract or the product type empties the
 * device list so it cannot keep devices from the old choice. On submit every field goes into one
 * WorkAddParams with the device ids, an optional fault or alarm relation and an optional report
 * id; success posts refresh events and closes the screen.
 */
package com.common.module.ui.workbench.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.module.R;
import com.common.module.bean.TypeItem;
import com.common.module.bean.devices.Contract;
import com.common.module.bean.devices.Devices;
import com.common.module.bean.order.RegionalManagers;
import com.common.module.bean.order.WorkAddParams;
import com.common.module.bean.order.WorkDeviceIds;
import com.common.module.bean.order.WorkRelationVo;
import com.common.module.constants.EventCode;
import com.common.module.constants.KeyConstants;
import com.common.module.ui.base.BaseEvent;
import com.common.module.ui.dialog.activity.WorkDeviceSelectDialogActivity;
import com.common.module.ui.dialog.adapter.RegionalManagersFilterOptionAdapter;
import com.common.module.ui.dialog.filterdialog.RegionalManagersFilterOption;
import com.common.module.ui.workbench.contact.RegionalManagersContact;
import com.common.module.ui.workbench.contact.WorkAddContact;
import com.common.module.ui.workbench.presenter.RegionalManagersPresenter;
import com.common.module.ui.workbench.presenter.WorkAddPresenter;
import com.common.module.ui.workbench.presenter.WorkTypePresenter;
import com.common.module.utils.ListUtils;
import com.common.module.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建工单
 * <p>
 * Bundle, by caller: a device (DATA = deviceId, DATA2 = 1, DATA3 = deviceId), a fault or alarm
 * (DATA = faultAlarmId, DATA2 = 2 fault / 3 alarm, DATA3 = deviceId) or an area report (DATA4 =
 * report id). A device prefills the contract, product type and device list; a fault or alarm
 * goes along as the order's relation; a report id turns that report into this order.
 */
public class WorkCreateActivity extends WorkFormActivity implements WorkAddContact.View,
        RegionalManagersContact.View {

    /**
     * Third popup id, kept apart from the form's TYPE_PRODUCT (1) and TYPE_WORK (2) so
     * onTypeSelected can route the choice here.
     */
    private static final int TYPE_SERVICE = 3;

    private TextView tv_service_type;
    private TextView tv_area_manager;
    private EditText et_customer;
    private EditText et_customer_phone;

    /**
     * Report id from DATA4; null for other callers, and then no report-change event is posted on
     * success.
     */
    private String reportworkId;

    /**
     * Both stay null until chosen; the form's checks do not require them, so an order can be sent
     * without them.
     */
    private String serviceType;
    private String areaManagerId;

    /**
     * Filled by the two replies; while a list is empty, tapping its field opens no popup.
     */
    private List<TypeItem> serviceTypes = new ArrayList<>();
    private List<RegionalManagers> regionalManagers = new ArrayList<>();

    private WorkAddPresenter workAddPresenter;
    private RegionalManagersPresenter regionalManagersPresenter;

    @Override
    protected void initBundleData(Bundle bundle) {
        // The form reads DATA to DATA3 first; this class only adds the report id.
        super.initBundleData(bundle);
        if (bundle != null) {
            reportworkId = bundle.getString(KeyConstants.DATA_4);
        }
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_work_create;
    }

    @Override
    protected boolean isBindEventBus() {
        // Without the event bus the devices chosen in the picker would never reach onMessageEvent.
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The form's initView must run first: it creates devicesAdapter and starts the shared
        // queries this screen builds on.
        super.initView(savedInstanceState);
        setCenterTitle(R.string.work_create_title);

        workAddPresenter = new WorkAddPresenter(this);
        regionalManagersPresenter = new RegionalManagersPresenter(this);

        tv_service_type = getView(R.id.tv_service_type);
        tv_service_type.setOnClickListener(this);
        tv_area_manager = getView(R.id.tv_area_manager);
        tv_area_manager.setOnClickListener(this);
        et_customer = getView(R.id.et_customer);
        et_customer_phone = getView(R.id.et_customer_phone);
        getView(R.id.tv_add_devices).setOnClickListener(this);

        // a presenter of its own, so that the form's getWorkType cannot cancel this call
        new WorkTypePresenter(this).getWorkServiceTypes();
        // Area managers are loaded once; a failed load leaves the list empty and the manager field
        // does nothing.
        regionalManagersPresenter.queryRegionalManagers();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_service_type:
                showTypeOption(v, serviceTypes, TYPE_SERVICE);
                break;
            case R.id.tv_area_manager:
                showManagerOption(v);
                break;
            case R.id.tv_add_devices:
                // The picker lists devices of one contract, so a contract must be chosen first;
                // the current device list is passed along too.
                if (TextUtils.isEmpty(contractMainId)) {
                    ToastUtils.show(mContext, getString(R.string.contract_select_empty_notice));
                    return;
                }
                // The choice comes back as event 37.
                WorkDeviceSelectDialogActivity.start(mContext, contractMainId, productType, devicesList);
                break;
            default:
                // Product type, work type, contract search and submit are handled by the form.
                super.onClick(v);
                break;
        }
    }

    @Override
    protected void onTypeSelected(int which, TypeItem item) {
        if (TYPE_SERVICE == which) {
            // Returns before super, so a service choice never reaches the form's else branch,
            // which would overwrite the work type.
            serviceType = item.getCode();
            tv_service_type.setText(item.getName());
            return;
        }
        // The devices belong to a product type, so a new type drops them.
        if (TYPE_PRODUCT == which && !item.getCode().equals(productType)) {
            devicesList.clear();
            devicesAdapter.setDataList(devicesList);
        }
        // super stores the new product code, so the comparison above has to run before it; picking
        // the same type again keeps the devices.
        super.onTypeSelected(which, item);
    }

    @Override
    protected void onContractSelected(Contract contract) {
        // Devices belong to one contract, so a new contract drops them.
        if (!contract.getId().equals(contractMainId)) {
            devicesList.clear();
            devicesAdapter.setDataList(devicesList);
        }
        // super overwrites contractMainId, so the comparison must come first; while contractMainId
        // is still null, any contract counts as new.
        super.onContractSelected(contract);
    }

    private void showManagerOption(View anchor) {
        // Nothing opens until queryRegionalManagersView has stored at least one manager.
        if (ListUtils.isEmpty(regionalManagers)) {
            return;
        }
        final RegionalManagersFilterOption option = new RegionalManagersFilterOption(mContext);
        RecyclerView recyclerView = option.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        RegionalManagersFilterOptionAdapter adapter = new RegionalManagersFilterOptionAdapter(mContext);
        recyclerView.setAdapter(adapter);
        adapter.setRegionalManagers(regionalManagers);
        adapter.setOnItemClickListener(new RegionalManagersFilterOptionAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position, RegionalManagers item) {
                option.dismiss();
                // Only the id is submitted; the name is just shown.
                areaManagerId = item.getId();
                tv_area_manager.setText(item.getName());
            }
        });
        option.showPopupWindow(anchor);
    }

    @Override
    protected void onSubmit(String title, String workDesc) {
        WorkAddParams params = new WorkAddParams();
        params.setTitle(title);
        params.setAreaManagerId(areaManagerId);
        params.setContractMainId(contractMainId);
        params.setPhotoUrlsList(OssResultPicList);
        params.setProductType(productType);
        params.setWorkType(workType);
        params.setServiceType(serviceType);
        params.setWorkDesc(workDesc);
        // Customer fields are optional; an untouched field is sent as an empty string.
        params.setCustomer(et_customer.getText().toString().trim());
        params.setCustomerPhone(et_customer_phone.getText().toString().trim());
        List<WorkDeviceIds> deviceIds = new ArrayList<>();
        // Device ids go in the same order as the list shown.
        for (int i = 0; i < devicesList.size(); i++) {
            deviceIds.add(new WorkDeviceIds(devicesList.get(i).getDeviceId()));
        }
        params.setDeviceIds(deviceIds);
        // A fault (2) or an alarm (3) is linked as relation type 1 or 2.
        if ((2 == businessType || 3 == businessType) && !TextUtils.isEmpty(businessId)) {
            // Only reached for a fault or alarm with a non-empty id; a device source (type 1)
            // sends no relation list.
            WorkRelationVo relationVo = new WorkRelationVo();
            relationVo.setRelationId(businessId);
            relationVo.setRelationType(businessType - 1);
            List<WorkRelationVo> relationVos = new ArrayList<>();
            relationVos.add(relationVo);
            params.setWorkRelationVOS(relationVos);
        }
        // Set even when null; only a report conversion fills it.
        params.setReportworkId(reportworkId);
        workAddPresenter.addWorkOrder(params);
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        if (EventCode.WORK_ADD_DEVICES_CHANGE == event.eventCode) {
            // The posted ArrayList<Devices> replaces the whole selection rather than adding to it.
            devicesList = (ArrayList<Devices>) event.data;
            devicesAdapter.setDataList(devicesList);
        }
    }

    @Override
    public void addWorkOrderView(String result) {
        // Closes the loading dialog the form opened before onSubmit.
        dismissDialog();
        ToastUtils.show(mContext, getString(R.string.work_create_success));
        // The workbench counts change; a converted report changes its detail and list too.
        postEvent(EventCode.ORDER_STATUS_OPETION_SUCCESS);
        if (!TextUtils.isEmpty(reportworkId)) {
            postEvent(EventCode.AREA_REPORT_TRUN_WORK_CHANGE);
        }
        finish();
    }

    @Override
    public void getWorkServiceTypeView(List<TypeItem> result) {
        // An empty reply keeps the service types loaded before.
        if (!ListUtils.isEmpty(result)) {
            serviceTypes.clear();
            serviceTypes.addAll(result);
        }
    }

    @Override
    public void queryRegionalManagersView(List<RegionalManagers> results) {
        // Same rule for managers: an empty reply keeps the current list.
        if (!ListUtils.isEmpty(results)) {
            regionalManagers.clear();
            regionalManagers.addAll(results);
        }
    }
}
