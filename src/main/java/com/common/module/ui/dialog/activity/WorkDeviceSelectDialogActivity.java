/*
 * Lets the user choose devices of one contract, filtered by product type, and posts the choice
 * back as event 37. The presenter loads the contract's devices into items, and any devices passed
 * to start are pre-checked by matching device id. Item taps toggle a flag on the ContractDevices
 * entries. OK copies every flagged entry into a new Devices object in selectItems before posting
 * it.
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
import com.common.module.bean.devices.Contract;
import com.common.module.bean.devices.ContractDevices;
import com.common.module.bean.devices.Devices;
import com.common.module.ui.devices.contact.ContractDetailContact;
import com.common.module.ui.devices.presenter.ContractDetailPresenter;
import com.common.module.ui.dialog.BaseDialogActivity;
import com.common.module.ui.dialog.adapter.DeviceListSelectAdapter;
import com.common.module.utils.ListUtils;
import com.common.module.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class WorkDeviceSelectDialogActivity extends BaseDialogActivity implements View.OnClickListener,ContractDetailContact.View
{
    /**
     * Puts the contract id, product type and already selected devices under "DATA", "DATA2" and
     * "DATA3" in the "bundle" extra.
     */
    public static void start(Context context, String contractId,String productType,ArrayList<Devices> selectItems){
        Intent intent = new Intent(context, WorkDeviceSelectDialogActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", contractId);
        bundle.putString("DATA2", productType);
        bundle.putParcelableArrayList("DATA3", selectItems);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    private RecyclerView recyclerView;
    private DeviceListSelectAdapter adapter;
    private List<ContractDevices> items;
    private TextView tv_cancel,tv_ok;
    /**
     * Devices chosen earlier; it is reused as the result list on OK.
     */
    private List<Devices> selectItems;
    private String contractId;
    private String productType;
    private ContractDetailPresenter contractDetailPresenter;
    @Override
    protected void initBundleData(Bundle bundle) {
        if (bundle != null) {
            contractId = bundle.getString("DATA");
            productType = bundle.getString("DATA2");
            selectItems = bundle.getParcelableArrayList("DATA3");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        contractDetailPresenter = new ContractDetailPresenter(this);
        items = new ArrayList<>();
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_ok = findViewById(R.id.tv_ok);
        tv_cancel.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new DeviceListSelectAdapter(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        setAdapterItemClickListener();

        showWaitLoadingDialog("");
        // The loading dialog is dismissed by either getContractDevicesListView or errorView.
        contractDetailPresenter.getContractDevicesList(contractId,productType);
    }

    private void setAdapterItemClickListener() {
        adapter.setOnItemClickListener(new DeviceListSelectAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position, ContractDevices holder) {
                // Ignores taps past the end of items, for example taps made before the list loads.
                if (position >= items.size()) return;
                // Flips the entry's flag from the tapped holder's state, then re-sets the whole
                // list so the adapter redraws.
                items.get(position).setSelect(!holder.isSelect());
                adapter.setItems(items);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_ok:
                if (selectItems == null) {
                    selectItems = new ArrayList<>();
                }
                // Rebuilds the incoming list in place, so devices that are no longer checked are
                // dropped. With nothing checked, an empty list is posted.
                selectItems.clear();
                for (int i = 0; i < items.size(); i++) {
                    ContractDevices contractDevices = items.get(i);
                    if (contractDevices.isSelect()){
                        Devices devices = new Devices();
                        devices.setContractId(contractDevices.getContractId());
                        devices.setDeviceModel(contractDevices.getDeviceModel());
                        devices.setCorrespondingLoad(contractDevices.getCorrespondingLoad());
                        devices.setDeviceId(contractDevices.getDeviceId());
                        devices.setFactoryNumber(contractDevices.getFactoryNumber());
                        selectItems.add(devices);
                    }
                }
                // The list is passed before the event code 37.
                postEvent(selectItems,37);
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
        overridePendingTransition(0, R.anim.popup_out_anim_bottom);
    }

    @Override
    public void getContractDevicesListView(List<ContractDevices> list) {
        dismissDialog();
        // An empty or missing result leaves items empty, so OK would post an empty selection.
        if (ListUtils.isEmpty(list))return;
        items.clear();
        items.addAll(list);
        // keep previously selected devices checked
        if (!ListUtils.isEmpty(selectItems)){
            // Compares every loaded device with every earlier pick by device id. For example,
            // loaded ids [1, 2, 3] with earlier picks [2] leave only id 2 checked.
            for (int i = 0; i < items.size(); i++) {
                for (int j = 0; j < selectItems.size(); j++) {
                    if (items.get(i).getDeviceId().equals(selectItems.get(j).getDeviceId())){
                        items.get(i).setSelect(true);
                    }
                }
            }
        }
        adapter.setItems(items);
    }

    @Override
    public void getContractDetailView(Contract contract) {

    }

    @Override
    public void errorView(String errMsg, int errCode, String reqApi) {
        dismissDialog();
        // Shows the server message only when there is one; the dialog stays open with whatever
        // list it has.
        if (!TextUtils.isEmpty(errMsg)) {
            ToastUtils.show(mContext, errMsg);
        }
    }

    @Override
    protected int getViewLayout() {
        return R.layout.dialog_work_device_select;
    }
}
