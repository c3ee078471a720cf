/*
 * Acts as the devices tab. The presenter fills the product types, four status lists and the
 * provinces through the View callbacks. Panel taps change only the adapters' item selections.
 * Confirm copies them into the filter fields and posts them. showCurrent swaps the visible child
 * in fl_content with hide and show, and a child created late receives the saved filters after it
 * is added. onMessageEvent fills the header counts.
 */
package com.common.module.ui.devices;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.module.R;
import com.common.module.bean.Province;
import com.common.module.bean.TypeItem;
import com.common.module.bean.devices.DevicesStatistical;
import com.common.module.bean.devices.DevicesTypeBean;
import com.common.module.constants.EventCode;
import com.common.module.constants.KeyConstants;
import com.common.module.ui.base.BaseEvent;
import com.common.module.ui.base.BaseFragment;
import com.common.module.ui.devices.contact.DeviceTypesContact;
import com.common.module.ui.devices.presenter.DeviceTypesPresenter;
import com.common.module.ui.dialog.adapter.DeviceFilterProvinceAdapter;
import com.common.module.ui.dialog.adapter.DeviceFilterTypeAdapter;
import com.common.module.ui.dialog.adapter.TypeResultAdapter;
import com.common.module.ui.dialog.filterdialog.TypeResultOption;
import com.common.module.utils.ListUtils;
import com.common.module.utils.UiSkipUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备首页
 * <p>
 * Hosts the inverter list (product type "1"), the list for other product types and the map. The
 * product type, the list/map switch and the filter panel reach the hosted pages as events: 20
 * (inverter list), 28 (other list) and 35 (map) carry the status filters, 23 the chosen province,
 * 27 and 32 the product type, 30 reloads the inverter list. The pages post their totals back as
 * event 4.
 */
public class DevicesHomeFragment extends BaseFragment implements View.OnClickListener, DeviceTypesContact.View {

    /**
     * Product type code of the inverter devices, the only type with its own list page.
     */
    private static final String PRODUCT_TYPE_ZINVERT = "1";
    /**
     * Passed to DeviceFilterTypeAdapter and back with each click, to tell the four lists apart.
     */
    private static final int FILTER_RUN = 1;
    private static final int FILTER_FAULT = 2;
    private static final int FILTER_ONLINE = 3;
    private static final int FILTER_LIFE = 4;

    private TextView tv_title;
    private TextView tv_switch;
    private View iv_search;
    private View ll_filter;
    private TextView tv_province_name;
    private TextView tv_total_num;
    private TextView tv_online_num;
    private TextView tv_offline_num;
    private TextView tv_fault_num;
    private TextView tv_alarm_num;

    /**
     * Each adapter holds one list's items and their selection flags; the selection counts as a
     * filter only once postFilters reads it.
     */
    private DeviceFilterTypeAdapter runAdapter;
    private DeviceFilterTypeAdapter faultAdapter;
    private DeviceFilterTypeAdapter onlineAdapter;
    private DeviceFilterTypeAdapter lifeAdapter;
    private DeviceFilterProvinceAdapter provinceAdapter;
    /**
     * Filled by queryDeviceTypesView. While it is empty, tapping the title queries again instead
     * of opening the picker.
     */
    private List<TypeItem> productTypes = new ArrayList<>();

    /**
     * Starts as the inverter code, which matches the inverter list added in initView.
     */
    private String productType = PRODUCT_TYPE_ZINVERT;
    private boolean isMapMode;
    /**
     * The confirmed filters; null means no filter. Only postFilters sets these and province, so
     * reset, or selecting without confirming, leaves them and the pages unchanged.
     */
    private TypeItem runStatusType, faultStatusType, onlineStatusType, lifeStatusType;
    private Province province;

    private CompanyZinvertDevicesFragment zinvertDevicesFragment;
    private CompanyOtherDevicesFragment otherDevicesFragment;
    private MapDevicesFragment mapDevicesFragment;
    /**
     * The child now on screen; showCurrent hides it before it shows another.
     */
    private Fragment currentFragment;

    private DeviceTypesPresenter deviceTypesPresenter;

    /**
     * The title is stored under "DATA"; this class does not read it back.
     */
    public static DevicesHomeFragment newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString(KeyConstants.DATA, title);
        DevicesHomeFragment fragment = new DevicesHomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_devices_home;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // Created first, because the end of initView uses it.
        deviceTypesPresenter = new DeviceTypesPresenter(this);

        tv_title = getView(R.id.tv_title);
        tv_title.setOnClickListener(this);
        tv_switch = getView(R.id.tv_switch);
        tv_switch.setOnClickListener(this);
        iv_search = getView(R.id.iv_search);
        iv_search.setOnClickListener(this);
        getView(R.id.tv_filter).setOnClickListener(this);
        ll_filter = getView(R.id.ll_filter);
        ll_filter.setOnClickListener(this);
        getView(R.id.tv_filter_reset).setOnClickListener(this);
        getView(R.id.tv_filter_confirm).setOnClickListener(this);
        tv_province_name = getView(R.id.tv_province_name);
        tv_total_num = getView(R.id.tv_total_num);
        tv_online_num = getView(R.id.tv_online_num);
        tv_offline_num = getView(R.id.tv_offline_num);
        tv_fault_num = getView(R.id.tv_fault_num);
        tv_alarm_num = getView(R.id.tv_alarm_num);

        //筛选条件
        runAdapter = initTypeFilter(R.id.rv_run_status, FILTER_RUN);
        faultAdapter = initTypeFilter(R.id.rv_fault_status, FILTER_FAULT);
        onlineAdapter = initTypeFilter(R.id.rv_online_status, FILTER_ONLINE);
        lifeAdapter = initTypeFilter(R.id.rv_life_status, FILTER_LIFE);
        RecyclerView rv_province = getView(R.id.rv_province);
        rv_province.setLayoutManager(new GridLayoutManager(mContext, 3));
        rv_province.setNestedScrollingEnabled(false);
        provinceAdapter = new DeviceFilterProvinceAdapter(mContext, 0);
        rv_province.setAdapter(provinceAdapter);
        provinceAdapter.setOnItemClickListener(new DeviceFilterProvinceAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position, Province item) {
                // One province at most; a second tap clears it.
                boolean select = !item.isSelect();
                // select is taken from the item's old state before the loop clears every flag, the
                // item included. Tapping a selected province gives select = false and leaves none
                // selected.
                List<Province> list = provinceAdapter.getDataList();
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelect(false);
                }
                item.setSelect(select);
                provinceAdapter.notifyDataSetChanged();
            }
        });

        // province is still null here, so the inverter list starts with no province filter.
        zinvertDevicesFragment = CompanyZinvertDevicesFragment.newInstance(province);
        currentFragment = zinvertDevicesFragment;
        getChildFragmentManager().beginTransaction().add(R.id.fl_content, zinvertDevicesFragment).commit();

        // Each request answers through its own View callback, in any order.
        deviceTypesPresenter.queryDeviceTypes();
        deviceTypesPresenter.runStatusTypes();
        deviceTypesPresenter.faultStatusTypes();
        deviceTypesPresenter.onlineStatusTypes();
        deviceTypesPresenter.lifeStatusTypes();
        deviceTypesPresenter.provinces(null);
    }

    /**
     * Sets up one status list as a 3-column grid with single selection and returns its adapter,
     * which initView keeps in the matching field.
     */
    private DeviceFilterTypeAdapter initTypeFilter(int recyclerViewId, int type) {
        RecyclerView recyclerView = getView(recyclerViewId);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setNestedScrollingEnabled(false);
        final DeviceFilterTypeAdapter adapter = new DeviceFilterTypeAdapter(mContext, type);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new DeviceFilterTypeAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position, TypeItem typeItem, int type) {
                // One status per list at most; a second tap clears it.
                boolean select = !typeItem.isSelect();
                List<TypeItem> list = adapter.getDataList();
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelect(false);
                }
                typeItem.setSelect(select);
                adapter.notifyDataSetChanged();
            }
        });
        return adapter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same rule as the workbench search.
        iv_search.setVisibility(isMaintenance() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title:
                showProductTypeOption(v);
                break;
            case R.id.tv_switch:
                // Each tap flips the mode, updates the label and shows the page for the new mode.
                isMapMode = !isMapMode;
                tv_switch.setText(isMapMode ? R.string.devices_home_list : R.string.devices_home_map);
                showCurrent();
                break;
            case R.id.iv_search:
                Bundle bundle = new Bundle();
                bundle.putString(KeyConstants.DATA, "DevicesHomeFragment");
                // 0 opens the inverter list, any other value the list of that product type.
                bundle.putInt(KeyConstants.DATA_2, PRODUCT_TYPE_ZINVERT.equals(productType) ? 0 : Integer.parseInt(productType));
                UiSkipUtil.gotoSearch(mContext, bundle);
                break;
            case R.id.tv_filter:
                ll_filter.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_filter:
                // Tapping the panel background closes it without applying; the selections stay in
                // the adapters for the next confirm.
                ll_filter.setVisibility(View.GONE);
                break;
            case R.id.tv_filter_reset:
                // Clears only the panel's selections; the pages keep the old filters until confirm
                // posts nulls.
                clearSelect(runAdapter);
                clearSelect(faultAdapter);
                clearSelect(onlineAdapter);
                clearSelect(lifeAdapter);
                List<Province> list = provinceAdapter.getDataList();
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setSelect(false);
                    }
                    provinceAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_filter_confirm:
                ll_filter.setVisibility(View.GONE);
                postFilters();
                break;
        }
    }

    /**
     * Skips an adapter whose list is still null, such as one the presenter has not filled.
     */
    private void clearSelect(DeviceFilterTypeAdapter adapter) {
        List<TypeItem> list = adapter.getDataList();
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelect(false);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the first selected item or null; the click listener leaves at most one selected.
     */
    private TypeItem getSelect(DeviceFilterTypeAdapter adapter) {
        List<TypeItem> list = adapter.getDataList();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isSelect()) {
                    return list.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Sends the panel's choice to the three pages, in the form each one reads. A null entry
     * clears that filter.
     */
    private void postFilters() {
        runStatusType = getSelect(runAdapter);
        faultStatusType = getSelect(faultAdapter);
        onlineStatusType = getSelect(onlineAdapter);
        lifeStatusType = getSelect(lifeAdapter);
        // Reset to null first, so it stays null when no province is selected.
        province = null;
        List<Province> list = provinceAdapter.getDataList();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isSelect()) {
                    province = list.get(i);
                }
            }
        }
        // Both lists get all five values, while the map event below carries only the three status
        // filters.
        postEvent(EventCode.DEVICE_LIST_FILTER_CHANGE, runStatusType, faultStatusType, onlineStatusType, province, lifeStatusType);
        postEvent(EventCode.DEVICE_LIST_OTHER_FILTER_CHANGE, runStatusType, faultStatusType, onlineStatusType, province, lifeStatusType);
        // The map takes its province from event 23, null clearing it before event 35 reloads it;
        // the lists already have it and skip the same name.
        postEvent(province, EventCode.LOCATION_ADDRESS_SUCCESS_FOR_DEVICE);
        postEvent(EventCode.DEVICE_LIST_MAP_FILTER_CHANGE, runStatusType, faultStatusType, onlineStatusType);
    }

    private void showProductTypeOption(View anchor) {
        // Before the types arrive, the first tap only asks for them, and a later tap opens the
        // picker.
        if (ListUtils.isEmpty(productTypes)) {
            deviceTypesPresenter.queryDeviceTypes();
            return;
        }
        final TypeResultOption option = new TypeResultOption(mContext);
        RecyclerView recyclerView = option.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        TypeResultAdapter adapter = new TypeResultAdapter(mContext);
        recyclerView.setAdapter(adapter);
        adapter.setPoiItems(productTypes);
        adapter.setOnItemClickListener(new TypeResultAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position, TypeItem item) {
                option.dismiss();
                // Choosing the type already shown just closes the popup.
                if (item.getCode().equals(productType)) {
                    return;
                }
                productType = item.getCode();
                tv_title.setText(item.getName());
                if (PRODUCT_TYPE_ZINVERT.equals(productType)) {
                    // The inverter list gets an event with no payload. The other list is told only
                    // if it exists; if it doesn't, showCurrent builds it with the new type.
                    postEvent(EventCode.DEVICE_LIST_CHANGE_TYPE);
                } else if (otherDevicesFragment != null) {
                    postEvent(productType, EventCode.DEVICE_OTHER_LIST_CHANGE_TYPE);
                }
                if (mapDevicesFragment != null) {
                    postEvent(productType, EventCode.DEVICE_MAP_LIST_CHANGE_TYPE);
                }
                // Runs after the events, so pages that already exist hold the new type when they
                // appear.
                showCurrent();
            }
        });
        option.showPopupWindow(anchor);
    }

    /**
     * Shows the map, the inverter list or the other list. The other list and the map are built on
     * first use with the current province and product type; the status filters chosen before that
     * follow as events once they are added.
     */
    private void showCurrent() {
        Fragment target;
        boolean isNew = false;
        if (isMapMode) {
            if (mapDevicesFragment == null) {
                // The map is built with a null first argument and the current province; a
                // non-inverter type is posted to it after it is added.
                mapDevicesFragment = MapDevicesFragment.newInstance(null, province);
                isNew = true;
            }
            target = mapDevicesFragment;
        } else if (PRODUCT_TYPE_ZINVERT.equals(productType)) {
            target = zinvertDevicesFragment;
        } else {
            if (otherDevicesFragment == null) {
                // Built with the current province and type. Later type changes reach it through
                // events, because this instance is then reused.
                otherDevicesFragment = CompanyOtherDevicesFragment.newInstance(province, productType);
                isNew = true;
            }
            target = otherDevicesFragment;
        }
        // Nothing changes when the target is already shown, for example when switching between two
        // non-inverter types in list mode.
        if (target == currentFragment) {
            return;
        }
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.hide(currentFragment);
        // Added on first show, then only shown again, so its state is kept while it is hidden.
        if (!target.isAdded()) {
            ft.add(R.id.fl_content, target);
        } else {
            ft.show(target);
        }
        // Added at once, so the new page is registered for the events below.
        ft.commitNow();
        currentFragment = target;
        // Pages that already existed got every filter event when it was posted.
        if (!isNew) {
            return;
        }
        boolean hasStatusFilter = runStatusType != null || faultStatusType != null || onlineStatusType != null;
        if (target == mapDevicesFragment) {
            if (!PRODUCT_TYPE_ZINVERT.equals(productType)) {
                postEvent(productType, EventCode.DEVICE_MAP_LIST_CHANGE_TYPE);
            }
            if (hasStatusFilter) {
                postEvent(EventCode.DEVICE_LIST_MAP_FILTER_CHANGE, runStatusType, faultStatusType, onlineStatusType);
            }
        } else if (hasStatusFilter || lifeStatusType != null) {
            postEvent(EventCode.DEVICE_LIST_OTHER_FILTER_CHANGE, runStatusType, faultStatusType, onlineStatusType, province, lifeStatusType);
        }
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        // A null payload is ignored. An empty province name shows the all-area text.
        if (EventCode.MAIN_TAB_DEVICES_PAGE_TOP_STATUSTUCAL_UPDATE == event.eventCode) {
            DevicesStatistical statistical = (DevicesStatistical) event.data;
            if (statistical == null) {
                return;
            }
            tv_province_name.setText(TextUtils.isEmpty(statistical.getProvinceName())
                    ? getString(R.string.devices_home_all_area) : statistical.getProvinceName());
            tv_total_num.setText(statistical.getTotalDeviceNum() + "");
            tv_online_num.setText(statistical.getOnlineDeviceNum() + "");
            tv_offline_num.setText(statistical.getOfflineDeviceNum() + "");
            tv_fault_num.setText(statistical.getFaultDeviceNum() + "");
            tv_alarm_num.setText(statistical.getAlarmDeviceNum() + "");
        }
    }

    @Override
    public void queryDeviceTypesView(List<DevicesTypeBean> typesBeanList) {
        // An empty or null reply keeps the types already loaded.
        if (ListUtils.isEmpty(typesBeanList)) {
            return;
        }
        productTypes.clear();
        for (int i = 0; i < typesBeanList.size(); i++) {
            DevicesTypeBean bean = typesBeanList.get(i);
            productTypes.add(new TypeItem(bean.getCode(), bean.getPickerViewText()));
            // Sets the title to the name of the current type; with the default "1", that is the
            // inverter type's name.
            if (bean.getCode().equals(productType)) {
                tv_title.setText(bean.getPickerViewText());
            }
        }
    }

    @Override
    public void provincesView(ArrayList<Province> provinceList) {
        // Unlike the status lists, an empty province reply leaves the old provinces in place.
        if (!ListUtils.isEmpty(provinceList)) {
            provinceAdapter.setTypeItems(provinceList);
        }
    }

    @Override
    public void runStatusTypesView(ArrayList<TypeItem> runStatusTypesList) {
        // Passes the list on as received, even when it is empty.
        runAdapter.setTypeItems(runStatusTypesList);
    }

    @Override
    public void lifeStatusTypesView(ArrayList<TypeItem> lifeStatusTypesList) {
        lifeAdapter.setTypeItems(lifeStatusTypesList);
    }

    @Override
    public void faultStatusTypesView(ArrayList<TypeItem> faultStatusTypesList) {
        faultAdapter.setTypeItems(faultStatusTypesList);
    }

    @Override
    public void onlineStatusTypesView(ArrayList<TypeItem> onlineStatusTypesList) {
        onlineAdapter.setTypeItems(onlineStatusTypesList);
    }

    @Override
    public void errorView(String msg, int code, String api) {
        // The dictionaries are only options; the pages show their own errors.
    }
}
