/*
 * Holds the form that both work-order screens share, and leaves the sending to a subclass through
 * onSubmit. The bundle read in initBundleData decides whether initView first loads a device, whose
 * reply fills the contract, product type and device list; the product and work type lists load at
 * the same time and feed the type popups. A contract is found by text search and chosen from a
 * popup, and subclasses can override onTypeSelected and onContractSelected to react to changes.
 * Photos are picked with Matisse, shown before an add slot and uploaded at once, and only the urls
 * they return are submitted. Each call that opens the loading dialog relies on its reply or
 * errorView to dismiss it.
 */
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
import com.common.module.ui.workbench.contact.WorkTypeContact;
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
 * The form shared by 创建工单 and 区域上报: title, product and work type, contract search,
 * description, the device list and photos uploaded as they are picked.
 * <p>
 * Bundle: DATA = business id, DATA2 = business type, DATA3 = deviceId; the device prefills the
 * contract and product type and is shown in the device list.
 */
public abstract class WorkFormActivity extends LoadingActivity implements View.OnClickListener,
        WorkTypeContact.View, ContractSearchContact.View, DeviceCollectTypesContact.View,
        DevicesInfoContact.View, ImageUploadContact.View {

    /**
     * Requested together; onRequestPermissionsResult opens the picker when the first entry, read
     * storage, is granted.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};
    private int MY_PERMISSIONS_REQUEST_SAVE = 300;
    /**
     * Lets onActivityResult tell the Matisse picker's result from any other.
     */
    private int REQUEST_CODE_CHOOSE = 100;
    /**
     * Upper limit of photos; the list also holds one empty add slot below this limit.
     */
    private int maxPhoto = 4;

    /**
     * Which field a TypeResultOption choice fills.
     */
    protected static final int TYPE_PRODUCT = 1;
    protected static final int TYPE_WORK = 2;

    private EditText et_title;
    private TextView tv_product_type;
    private TextView tv_work_type;
    private EditText et_contract_search;
    private TextView tv_contract;
    private EditText et_work_desc;

    /**
     * Passed to subclasses as read from the bundle; businessType is 0 when DATA2 is absent, since
     * Bundle.getInt defaults to 0.
     */
    protected String businessId;
    protected int businessType;
    /**
     * When set, initView loads this device to prefill the form; it is used nowhere else.
     */
    private String deviceId;

    /**
     * Set by a contract choice or by the device prefill, and required by submit.
     */
    protected String contractMainId;
    /**
     * Type codes, both required by submit; productType also goes along with the contract search.
     */
    protected String productType;
    protected String workType;

    /**
     * Empty until the type replies arrive; showTypeOption opens nothing for an empty list.
     */
    private List<TypeItem> productTypes = new ArrayList<>();
    private List<TypeItem> workTypes = new ArrayList<>();
    /**
     * Subclasses clear or replace it; every change in this code is followed by
     * devicesAdapter.setDataList so the list on screen matches.
     */
    protected ArrayList<Devices> devicesList = new ArrayList<>();
    protected AreaReportDeviceListAdapter devicesAdapter;

    /**
     * Local paths picked so far, resent when an upload fails.
     */
    private List<String> resultPicList = new ArrayList<>();
    /**
     * Whether the paths have already been resent after a failed upload since the last pick.
     */
    private boolean uploadRetried;
    /**
     * Server urls of the uploaded photos; only these are submitted.
     */
    protected List<String> OssResultPicList = new ArrayList<>();
    /**
     * Photos for display plus the trailing add slot; kept apart from the path and url lists.
     */
    private List<PicBean> picList = new ArrayList<>();
    private FeedBackPicListAdapter picAdapter;

    protected WorkTypePresenter workTypePresenter;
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
    protected boolean isShowToolBar() {
        return true;
    }

    /**
     * Binds the shared fields and starts their queries; a screen adds its title, own fields and
     * queries after this.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setBackArrowVisable(View.VISIBLE);

        // All presenters are created before any query below starts, since each reply comes back to
        // this activity.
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
        // The empty PicBean is the trailing add slot.
        picList.add(new PicBean());
        picAdapter.setDatas(picList);
        rv_pic.setAdapter(picAdapter);
        picAdapter.setOnItemClickListener(new FeedBackPicListAdapter.OnItemClickListener<PicBean>() {
            @Override
            public void onItemClick(View v, PicBean item, int position) {
                // Only a tap on the image of the add slot, which has no file path, opens the
                // picker; taps on picked photos do nothing here.
                if (v.getId() == R.id.pic_iv && TextUtils.isEmpty(item.getFilePath())) {
                    pic();
                }
            }
        });

        // The type lists load without a dialog; only the device prefill shows one, which
        // getDevicesInfoView or errorView closes.
        workTypePresenter.getWorkType();
        deviceTypesPresenter.queryDeviceTypes();
        if (!TextUtils.isEmpty(deviceId)) {
            showWaitLoadingDialog("");
            devicesInfoPresenter.queryDeviceSimpleInfo(deviceId);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_product_type:
                showTypeOption(v, productTypes, TYPE_PRODUCT);
                break;
            case R.id.tv_work_type:
                showTypeOption(v, workTypes, TYPE_WORK);
                break;
            case R.id.tv_contract_search:
                String searchTxt = et_contract_search.getText().toString().trim();
                // An empty search text is refused before any request.
                if (TextUtils.isEmpty(searchTxt)) {
                    ToastUtils.show(mContext, getString(R.string.contract_search_empty_notice));
                    return;
                }
                showWaitLoadingDialog("");
                // The product type chosen so far goes along with the text, null if none has been
                // chosen yet.
                contractSearchPresenter.searchContracts(searchTxt, productType, 1, 20);
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    protected void showTypeOption(View anchor, List<TypeItem> items, final int which) {
        // No popup while the list is empty, e.g. before its reply has arrived.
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
                // which is passed through unchanged, so subclasses can use their own ids such as a
                // service type.
                onTypeSelected(which, item);
            }
        });
        option.showPopupWindow(anchor);
    }

    /**
     * Fills the product type (TYPE_PRODUCT) or the work type with the chosen item.
     */
    protected void onTypeSelected(int which, TypeItem item) {
        // Any which other than TYPE_PRODUCT, not only TYPE_WORK, fills the work type, so a
        // subclass id must be handled before calling here.
        if (TYPE_PRODUCT == which) {
            productType = item.getCode();
            tv_product_type.setText(item.getName());
        } else {
            workType = item.getCode();
            tv_work_type.setText(item.getName());
        }
    }

    private void submit() {
        String title = et_title.getText().toString().trim();
        String workDesc = et_work_desc.getText().toString().trim();
        // Checked in this order, and only the first missing field is reported: title, contract,
        // both types, then description.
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
        // Left open for onSubmit's request; the subclass success callback or errorView closes it.
        showWaitLoadingDialog(getString(R.string.work_create_submitting));
        onSubmit(title, workDesc);
    }

    /**
     * Sends the checked form; title and description are trimmed and not empty.
     */
    protected abstract void onSubmit(String title, String workDesc);

    @Override
    public void getWorkTypeView(List<TypeItem> result) {
        // An empty reply keeps the work types loaded before.
        if (!ListUtils.isEmpty(result)) {
            workTypes.clear();
            workTypes.addAll(result);
        }
    }

    @Override
    public void queryDeviceTypesView(List<DevicesTypeBean> list) {
        if (!ListUtils.isEmpty(list)) {
            productTypes.clear();
            for (int i = 0; i < list.size(); i++) {
                // Each device type becomes a TypeItem of its code and picker text, the shape the
                // type popup shows.
                productTypes.add(new TypeItem(list.get(i).getCode(), list.get(i).getPickerViewText()));
            }
        }
    }

    @Override
    public void searchContractsView(ContractSearchResult result) {
        // Closes the search dialog opened in onClick, whether or not a contract was found.
        dismissDialog();
        // A null result and an empty data list both count as no match.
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
                onContractSelected(contract);
            }
        });
        // The popup is anchored to the search field, not to the search button.
        option.showPopupWindow(et_contract_search);
    }

    protected void onContractSelected(Contract contract) {
        // The contract's id is what gets submitted; getContractId gives only the text shown.
        contractMainId = contract.getId();
        tv_contract.setText(contract.getContractId());
    }

    /**
     * The device the form starts from: its contract and product type, and the device itself.
     */
    @Override
    public void getDevicesInfoView(DevicesInfo devicesInfo) {
        // Closes the dialog initView opened for this query; a null reply leaves the form as it
        // was.
        dismissDialog();
        if (devicesInfo == null) {
            return;
        }
        // As with a chosen contract, one id is stored and the other shown.
        contractMainId = devicesInfo.getTrueContractId();
        tv_contract.setText(devicesInfo.getContractId());
        // Concatenation turns the product type into a string code, which WorkCreateActivity
        // compares with the codes of picked types.
        productType = devicesInfo.getProductType() + "";
        tv_product_type.setText(devicesInfo.getProductTypeName());
        Devices devices = new Devices();
        devices.setDeviceId(devicesInfo.getDeviceId());
        devices.setDeviceModel(devicesInfo.getDeviceModel());
        devices.setFactoryNumber(devicesInfo.getFactoryNumber());
        devices.setContractId(devicesInfo.getContractId());
        devices.setCorrespondingLoad(devicesInfo.getCorrespondingLoad());
        // The device replaces the whole list, so it is the only entry.
        devicesList.clear();
        devicesList.add(devices);
        devicesAdapter.setDataList(devicesList);
    }

    @Override
    public void getDevicesBaseInfoView(DevicesBaseInfoBean baseInfoBean) {
    }

    private void pic() {
        // When judgmentPermissionIsRefuse returns true for write storage, neither a request nor
        // the picker follows.
        if (judgmentPermissionIsRefuse(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return;
        }
        // The request is made only above API 21 while write storage is not yet granted; otherwise
        // the picker opens directly.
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
        // A denial, or a result for another request code, leaves the picker closed.
        if (requestCode == MY_PERMISSIONS_REQUEST_SAVE
                && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            selectPhoto();
        }
    }

    private void selectPhoto() {
        // Images only; maxSelectable is the room left, e.g. with 3 paths already picked and
        // maxPhoto 4, one more can be chosen.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .theme(R.style.Matisse_Dracula)
                .countable(false)
                .addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024))
                .maxSelectable(maxPhoto - resultPicList.size())
                .originalEnable(true)
                .maxOriginalSize(10)
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick comes back with another result code and changes nothing.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            List<String> mPaths = Matisse.obtainPathResult(data);
            if (ListUtils.isEmpty(mPaths)) {
                return;
            }
            // Example: from [slot], picking two gives [a, b, slot]; two more give [a, b, c, d,
            // slot], five entries, so the slot is dropped and no further pick can start.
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
            // All paths are kept for a retry, while only this pick's paths are uploaded now.
            resultPicList.addAll(mPaths);
            // A new pick allows one more resend.
            uploadRetried = false;
            showWaitLoadingDialog("");
            imageUploadPresenter.upload(mPaths, 2);
        }
    }

    @Override
    public void uploadsResultView(boolean result, List<String> urls, String msg, Integer code) {
        dismissDialog();
        if (result && !ListUtils.isEmpty(urls)) {
            // Urls from each pick are appended, so photos picked over several rounds are all
            // submitted.
            OssResultPicList.addAll(urls);
        } else {
            // As in FeedbackActivity: every picked path is sent again, once per pick.
            ToastUtils.show(mContext, getString(R.string.upload_pic_fail_retry));
            // After one resend has failed, later failures only show the toast until the next pick.
            if (!uploadRetried) {
                uploadRetried = true;
                showWaitLoadingDialog("");
                // Cleared because the resend uploads every picked path again, which would
                // otherwise add the urls of earlier picks twice.
                OssResultPicList.clear();
                imageUploadPresenter.upload(resultPicList, 2);
            }
        }
    }

    @Override
    public void errorView(String msg, int code, String api) {
        // Errors from the form's presenters, and from subclass presenters whose screens do not
        // override this, end here: any open loading dialog closes and a non-empty message is
        // shown.
        dismissDialog();
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(mContext, msg);
        }
    }
}
