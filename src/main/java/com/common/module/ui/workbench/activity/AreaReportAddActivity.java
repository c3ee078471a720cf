package com.common.module.ui.workbench.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.module.R;
import com.common.module.bean.PicBean;
import com.common.module.bean.TypeItem;
import com.common.module.bean.devices.Contract;
import com.common.module.bean.devices.ContractSearchResult;
import com.common.module.bean.devices.Devices;
import com.common.module.bean.devices.DevicesBaseInfoBean;
import com.common.module.bean.devices.DevicesInfo;
import com.common.module.bean.devices.DevicesTypeBean;
import com.common.module.bean.order.AreaReportItem;
import com.common.module.constants.EventCode;
import com.common.module.constants.KeyConstants;
import com.common.module.ui.base.activity.LoadingActivity;
import com.common.module.ui.base.contact.ImageUploadContact;
import com.common.module.ui.base.presenter.ImageUploadPresenter;
import com.common.module.ui.devices.contact.ContractSearchContact;
import com.common.module.ui.devices.contact.DeviceCollectTypesContact;
import com.common.module.ui.devices.contact.DevicesInfoContact;
import com.common.module.ui.devices.presenter.ContractSearchPresenter;
import com.common.module.ui.devices.presenter.DeviceCollectTypesPresenter;
import com.common.module.ui.devices.presenter.DevicesInfoPresenter;
import com.common.module.ui.dialog.adapter.ContractSearchResultAdapter;
import com.common.module.ui.dialog.adapter.TypeResultAdapter;
import com.common.module.ui.dialog.filterdialog.ContractSearchResultOption;
import com.common.module.ui.dialog.filterdialog.TypeResultOption;
import com.common.module.ui.mine.adapter.FeedBackPicListAdapter;
import com.common.module.ui.workbench.adapter.AreaReportDeviceListAdapter;
import com.common.module.ui.workbench.contact.AreaReportContact;
import com.common.module.ui.workbench.contact.WorkTypeContact;
import com.common.module.ui.workbench.presenter.AreaReportPresenter;
import com.common.module.ui.workbench.presenter.WorkTypePresenter;
import com.common.module.utils.GifSizeFilter;
import com.common.module.utils.GlideEngine;
import com.common.module.utils.ListUtils;
import com.common.module.utils.ToastUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.util.ArrayList;
import java.util.List;

/**
 * 区域上报
 * <p>
 * Bundle: empty, a device (DATA = deviceId, DATA2 = 1, DATA3 = deviceId) or a fault or alarm
 * (DATA = faultAlarmId, DATA2 = 2 / 3, DATA3 = deviceId). DATA and DATA2 are the report's
 * business id and type; the device in DATA3 prefills the contract and product type and is shown
 * in the device list.
 */
public class AreaReportAddActivity extends LoadingActivity implements View.OnClickListener,
        AreaReportContact.View, WorkTypeContact.View, ContractSearchContact.View,
        DeviceCollectTypesContact.View, DevicesInfoContact.View, ImageUploadContact.View {

    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};
    private int MY_PERMISSIONS_REQUEST_SAVE = 300;
    private int REQUEST_CODE_CHOOSE = 100;
    private int maxPhoto = 4;
    /**
     * No choice of priority exists on this screen; WorkAddParams uses the same default.
     */
    private static final int PRIORITY_LEVEL = 4;

    private EditText et_title;
    private TextView tv_product_type;
    private TextView tv_work_type;
    private EditText et_contract_search;
    private TextView tv_contract;
    private TextView tv_remind;
    private EditText et_work_desc;

    private String businessId;
    private int businessType;
    private String deviceId;

    private String contractMainId;
    private String productType;
    private String workType;

    private List<TypeItem> productTypes = new ArrayList<>();
    private List<TypeItem> workTypes = new ArrayList<>();
    private List<Devices> devicesList = new ArrayList<>();
    private AreaReportDeviceListAdapter devicesAdapter;

    private List<String> resultPicList = new ArrayList<>();
    private List<String> OssResultPicList = new ArrayList<>();
    private List<PicBean> picList = new ArrayList<>();
    private FeedBackPicListAdapter picAdapter;

    private AreaReportPresenter areaReportPresenter;
    private WorkTypePresenter workTypePresenter;
    private ContractSearchPresenter contractSearchPresenter;
    private DeviceCollectTypesPresenter deviceTypesPresenter;
    private DevicesInfoPresenter devicesInfoPresenter;
    private ImageUploadPresenter imageUploadPresenter;

    @Override
    protected void initBundleData(Bundle bundle) {
        super.initBundleData(bundle);
        if (bundle != null) {
            businessId = bundle.getString(KeyConstants.DATA);
            businessType = bundle.getInt(KeyConstants.DATA_2);
            deviceId = bundle.getString(KeyConstants.DATA_3);
        }
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_area_report_add;
    }

    @Override
    protected boolean isShowToolBar() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCenterTitle(R.string.area_report_add_title);
        setBackArrowVisable(View.VISIBLE);

        areaReportPresenter = new AreaReportPresenter(this);
        workTypePresenter = new WorkTypePresenter(this);
        contractSearchPresenter = new ContractSearchPresenter(this);
        deviceTypesPresenter = new DeviceCollectTypesPresenter(this);
        devicesInfoPresenter = new DevicesInfoPresenter(this);
        imageUploadPresenter = new ImageUploadPresenter(this);

        et_title = getView(R.id.et_title);
        tv_product_type = getView(R.id.tv_product_type);
        tv_product_type.setOnClickListener(this);
        tv_work_type = getView(R.id.tv_work_type);
        tv_work_type.setOnClickListener(this);
        et_contract_search = getView(R.id.et_contract_search);
        getView(R.id.tv_contract_search).setOnClickListener(this);
        tv_contract = getView(R.id.tv_contract);
        tv_remind = getView(R.id.tv_remind);
        et_work_desc = getView(R.id.et_work_desc);
        getView(R.id.tv_submit).setOnClickListener(this);

        RecyclerView recyclerViewDevices = getView(R.id.recyclerView_devices);
        recyclerViewDevices.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerViewDevices.setNestedScrollingEnabled(false);
        devicesAdapter = new AreaReportDeviceListAdapter(mContext);
        recyclerViewDevices.setAdapter(devicesAdapter);

        RecyclerView rv_pic = getView(R.id.rv_pic);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_pic.setLayoutManager(manager);
        picAdapter = new FeedBackPicListAdapter(this);
        picList.add(new PicBean());
        picAdapter.setDatas(picList);
        rv_pic.setAdapter(picAdapter);
        picAdapter.setOnItemClickListener(new FeedBackPicListAdapter.OnItemClickListener<PicBean>() {
            @Override
            public void onItemClick(View v, PicBean item, int position) {
                if (v.getId() == R.id.pic_iv && TextUtils.isEmpty(item.getFilePath())) {
                    pic();
                }
            }
        });

        workTypePresenter.getWorkType();
        deviceTypesPresenter.queryDeviceTypes();
        if (businessType > 0 && !TextUtils.isEmpty(businessId)) {
            areaReportPresenter.queryReportReminnd(businessId, businessType);
        }
        if (!TextUtils.isEmpty(deviceId)) {
            showWaitLoadingDialog("");
            devicesInfoPresenter.queryDeviceSimpleInfo(deviceId);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_product_type:
                showTypeOption(v, productTypes, true);
                break;
            case R.id.tv_work_type:
                showTypeOption(v, workTypes, false);
                break;
            case R.id.tv_contract_search:
                String searchTxt = et_contract_search.getText().toString().trim();
                if (TextUtils.isEmpty(searchTxt)) {
                    ToastUtils.show(mContext, getString(R.string.contract_search_empty_notice));
                    return;
                }
                showWaitLoadingDialog("");
                contractSearchPresenter.searchContracts(searchTxt, productType, 1, 20);
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    private void showTypeOption(View anchor, List<TypeItem> items, final boolean isProductType) {
        if (ListUtils.isEmpty(items)) {
            return;
        }
        final TypeResultOption option = new TypeResultOption(mContext);
        RecyclerView recyclerView = option.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        TypeResultAdapter adapter = new TypeResultAdapter(mContext);
        recyclerView.setAdapter(adapter);
        adapter.setPoiItems(items);
        adapter.setOnItemClickListener(new TypeResultAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position, TypeItem item) {
                option.dismiss();
                if (isProductType) {
                    productType = item.getCode();
                    tv_product_type.setText(item.getName());
                } else {
                    workType = item.getCode();
                    tv_work_type.setText(item.getName());
                }
            }
        });
        option.showPopupWindow(anchor);
    }

    private void submit() {
        String title = et_title.getText().toString().trim();
        String workDesc = et_work_desc.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.show(mContext, getString(R.string.work_title_empty_notice));
            return;
        }
        if (TextUtils.isEmpty(contractMainId)) {
            ToastUtils.show(mContext, getString(R.string.contract_select_empty_notice));
            return;
        }
        if (TextUtils.isEmpty(productType) || TextUtils.isEmpty(workType)) {
            ToastUtils.show(mContext, getString(R.string.work_type_empty_notice));
            return;
        }
        if (TextUtils.isEmpty(workDesc)) {
            ToastUtils.show(mContext, getString(R.string.work_desc_empty_notice));
            return;
        }
        showWaitLoadingDialog(getString(R.string.work_create_submitting));
        // The presenter leaves out the business id and type unless both are set.
        areaReportPresenter.addReportWorks(businessType, businessId, contractMainId, OssResultPicList,
                PRIORITY_LEVEL, productType, title, workType, workDesc);
    }

    @Override
    public void queryReportReminndView(String result) {
        // "0" stands for no data.
        if (!TextUtils.isEmpty(result) && !"0".equals(result)) {
            tv_remind.setVisibility(View.VISIBLE);
            tv_remind.setText(result);
        }
    }

    @Override
    public void addReportWorksView(AreaReportItem result) {
        dismissDialog();
        ToastUtils.show(mContext, getString(R.string.area_report_add_success));
        // The report list reloads from page 1.
        postEvent(EventCode.AREA_REPORT_TRUN_WORK_CHANGE);
        finish();
    }

    @Override
    public void getWorkTypeView(List<TypeItem> result) {
        if (!ListUtils.isEmpty(result)) {
            workTypes.clear();
            workTypes.addAll(result);
        }
    }

    @Override
    public void getWorkServiceTypeView(List<TypeItem> result) {
    }

    @Override
    public void queryDeviceTypesView(List<DevicesTypeBean> list) {
        if (!ListUtils.isEmpty(list)) {
            productTypes.clear();
            for (int i = 0; i < list.size(); i++) {
                productTypes.add(new TypeItem(list.get(i).getCode(), list.get(i).getPickerViewText()));
            }
        }
    }

    @Override
    public void searchContractsView(ContractSearchResult result) {
        dismissDialog();
        if (result == null || ListUtils.isEmpty(result.getData())) {
            ToastUtils.show(mContext, getString(R.string.contract_search_no_result));
            return;
        }
        final ContractSearchResultOption option = new ContractSearchResultOption(mContext);
        RecyclerView recyclerView = option.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        ContractSearchResultAdapter adapter = new ContractSearchResultAdapter(mContext);
        recyclerView.setAdapter(adapter);
        adapter.setPoiItems(result.getData());
        adapter.setOnItemClickListener(new ContractSearchResultAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position, Contract contract) {
                option.dismiss();
                contractMainId = contract.getId();
                tv_contract.setText(contract.getContractId());
            }
        });
        option.showPopupWindow(et_contract_search);
    }

    /**
     * The reported device: its contract and product type, and the device row itself.
     */
    @Override
    public void getDevicesInfoView(DevicesInfo devicesInfo) {
        dismissDialog();
        if (devicesInfo == null) {
            return;
        }
        contractMainId = devicesInfo.getTrueContractId();
        tv_contract.setText(devicesInfo.getContractId());
        productType = devicesInfo.getProductType() + "";
        tv_product_type.setText(devicesInfo.getProductTypeName());
        Devices devices = new Devices();
        devices.setDeviceId(devicesInfo.getDeviceId());
        devices.setDeviceModel(devicesInfo.getDeviceModel());
        devices.setFactoryNumber(devicesInfo.getFactoryNumber());
        devicesList.clear();
        devicesList.add(devices);
        devicesAdapter.setDataList(devicesList);
    }

    @Override
    public void getDevicesBaseInfoView(DevicesBaseInfoBean baseInfoBean) {
    }

    private void pic() {
        if (judgmentPermissionIsRefuse(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return;
        }
        if (Build.VERSION.SDK_INT > 21
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, MY_PERMISSIONS_REQUEST_SAVE);
        } else {
            selectPhoto();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_PERMISSIONS_REQUEST_SAVE
                && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            selectPhoto();
        }
    }

    private void selectPhoto() {
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .theme(R.style.Matisse_Dracula)
                .countable(false)
                .addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024))
                .maxSelectable(maxPhoto - OssResultPicList.size())
                .originalEnable(true)
                .maxOriginalSize(10)
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            List<String> mPaths = Matisse.obtainPathResult(data);
            if (ListUtils.isEmpty(mPaths)) {
                return;
            }
            for (int i = 0; i < mPaths.size(); i++) {
                PicBean item = new PicBean();
                item.setFilePath(mPaths.get(i));
                // Before the add slot; the slot goes once the limit is reached.
                picList.add(picList.size() - 1, item);
            }
            if (picList.size() > maxPhoto) {
                picList.remove(picList.size() - 1);
            }
            picAdapter.notifyDataSetChanged();
            resultPicList.addAll(mPaths);
            showWaitLoadingDialog("");
            imageUploadPresenter.upload(mPaths, 2);
        }
    }

    @Override
    public void uploadsResultView(boolean result, List<String> urls, String msg, Integer code) {
        dismissDialog();
        if (result && !ListUtils.isEmpty(urls)) {
            OssResultPicList.addAll(urls);
        } else {
            // As in FeedbackActivity: every picked path is sent again.
            ToastUtils.show(mContext, getString(R.string.upload_pic_fail_retry));
            showWaitLoadingDialog("");
            OssResultPicList.clear();
            imageUploadPresenter.upload(resultPicList, 2);
        }
    }

    @Override
    public void errorView(String msg, int code, String api) {
        dismissDialog();
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(mContext, msg);
        }
    }
}
