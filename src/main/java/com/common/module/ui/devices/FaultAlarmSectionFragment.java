/*
 * Builds a fault-alarm detail screen by hand from section data requested through a presenter.
 * initBundleData stores the alarm info id, alarm type and alarm time from the arguments. initView
 * creates the presenter and requests the data with those values. The result arrives through
 * getSectionDataByIdView, the contract's view callback: item groups become titled blocks of value
 * cards, two to a row, and phase groups become titled RecyclerView lists. Tapping a card or a
 * phase row opens the landscape history-data screen with the alarm id, a type-101 flag, the alarm
 * time and the tapped item. errorView only shows a toast.
 */
package com.common.module.ui.devices;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.common.module.R;
import com.common.module.bean.faultalarm.FaultAlarmSectionBean;
import com.common.module.bean.faultalarm.FaultAlarmSectionItem;
import com.common.module.bean.faultalarm.FaultAlarmSectionItemGroups;
import com.common.module.bean.faultalarm.FaultAlarmSectionPhaseGroups;
import com.common.module.bean.faultalarm.FaultAlarmSectionUnitVo;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.ui.base.BaseFragment;
import com.common.module.ui.devices.adapter.FaultAlarmSectionUnitAdapter;
import com.common.module.ui.devices.contact.FaultAlarmSectionContact;
import com.common.module.ui.devices.presenter.FaultAlarmSectionPresenter;
import com.common.module.utils.ListUtils;
import com.common.module.utils.ToastUtils;
import com.common.module.utils.UiSkipUtil;
import com.common.module.widget.refresh.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 故障告警 根据传入ID获取不同组数据 展示信息
 */
public class FaultAlarmSectionFragment extends BaseFragment implements View.OnClickListener, FaultAlarmSectionContact.View {

    /**
     * Starts at 1 and is replaced from the "DATA3" argument. The navigation bundles use it only to
     * build the "DATA2" boolean, which is true when it equals 101.
     */
    private int FAULT_ALARM_TYPE = 1;//101 变压器动作分析
    /**
     * Read from "DATA4" and passed unchanged as "DATA3" in every history-screen bundle; stays 0
     * when there are no arguments.
     */
    private long faultAlarmTime = 0;
    /**
     * Read from "DATA2". It is both the id sent in the section request and the "DATA" value
     * forwarded to the history screen.
     */
    private String faultAlarmId;//创建历史数据实时界面需传info id

    private LinearLayout contentViews;
    private FaultAlarmSectionPresenter faultAlarmSectionPresenter;
    /**
     * Both this field and the adapter below are reassigned for each phase group, so after
     * rendering they refer only to the last group's list.
     */
    private XRecyclerView recyclerViewGroup;
    private List<FaultAlarmSectionUnitVo> unitList;
    private FaultAlarmSectionUnitAdapter faultAlarmUnitGroupAdapter;

    /**
     * The argument keys are shifted from the parameter names. faultAlarmInfoId goes under "DATA2"
     * and becomes faultAlarmId, the type goes under "DATA3" and the time under "DATA4". The plain
     * id under "DATA" is not read by this class's initBundleData.
     */
    public static FaultAlarmSectionFragment newInstance(String id,String faultAlarmInfoId,int fault_alarm_type,long faultAlarmTime) {
        Bundle bundle = new Bundle();
        bundle.putString("DATA", id);
        bundle.putString("DATA2", faultAlarmInfoId);
        bundle.putInt("DATA3", fault_alarm_type);
        bundle.putLong("DATA4", faultAlarmTime);
        FaultAlarmSectionFragment fragment = new FaultAlarmSectionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initBundleData(Bundle bundle) {
        super.initBundleData(bundle);
        // With no arguments the defaults stay in place: type 1, time 0, and a null id passed on to
        // the request.
        if (bundle != null) {
            faultAlarmId = bundle.getString("DATA2");
            FAULT_ALARM_TYPE = bundle.getInt("DATA3");
            faultAlarmTime = bundle.getLong("DATA4");
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The request reads faultAlarmId and FAULT_ALARM_TYPE, so initBundleData has to have run
        // before this point for the arguments to take effect.
        faultAlarmSectionPresenter = new FaultAlarmSectionPresenter(this);
        // Every generated block is added to this container, so it must be assigned before the data
        // callback arrives.
        contentViews = (LinearLayout) getView(R.id.ll_content_section);
        faultAlarmSectionPresenter.getSectionDataById(faultAlarmId,FAULT_ALARM_TYPE);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void getSectionDataByIdView(FaultAlarmSectionBean faultAlarmSectionBean) {
        // A null bean leaves whatever is already on screen untouched.
        if (faultAlarmSectionBean == null) {
            return;
        }
        List<FaultAlarmSectionItemGroups> itemGroups = faultAlarmSectionBean.getItemGroups();
        // The container is cleared only here, so a repeated callback replaces the item groups.
        // Phase groups are appended after them in the same pass.
        contentViews.removeAllViews();
        for (int i = 0; i < itemGroups.size(); i++) {
            FaultAlarmSectionItemGroups fasig = itemGroups.get(i);
            View viewItem = LayoutInflater.from(mContext).inflate(R.layout.fragment_fault_alarm_groups_item, null);
            LinearLayout ll_group_item_content = viewItem.findViewById(R.id.ll_group_item_content);
            ll_group_item_content.removeAllViews();
            // 描述
            View decView = LayoutInflater.from(mContext).inflate(R.layout.fragment_fault_alarm_groups_item_title, null);
            ImageView ivFlgView = decView.findViewById(R.id.iv_flag);
            TextView tvName = decView.findViewById(R.id.tv_name);

            // The flag colour cycles with the group index: 0 yellow, 1 red, 2 green, 3 blue, 4
            // yellow again. The index is never negative, so the default branch is not reached.
            switch (i%4) {
                case 0:
                    ivFlgView.setImageResource(R.mipmap.fault_alarm_yellow);//黄色
                    break;
                case 1:
                    ivFlgView.setImageResource(R.mipmap.fault_alarm_red);//红色
                    break;
                case 2:
                    ivFlgView.setImageResource(R.mipmap.fault_alarm_green);//绿色
                    break;
                case 3:
                    ivFlgView.setImageResource(R.mipmap.fault_alarm_blue);//蓝色
                    break;
                default:
                    ivFlgView.setImageResource(R.mipmap.fault_alarm_yellow);
                    break;
            }
            tvName.setText(fasig.getName());
            ll_group_item_content.addView(decView);

            // A group whose item list is empty is skipped entirely, title included, because the
            // addView call sits inside this check.
            if (!ListUtils.isEmpty(fasig.getItems())) {
                // Items are consumed two per row. With 5 items, j takes 0, 2 and 4, giving rows
                // (0,1), (2,3) and (4 alone).
                for (int j = 0; j < fasig.getItems().size(); j += 2) {
                    View itemView = LayoutInflater.from(mContext).inflate(R.layout.device_realtime_telemetry_list_item, null);
                    RelativeLayout ll_item1 = itemView.findViewById(R.id.ll_item1);
                    TextView tv_value1 = itemView.findViewById(R.id.tv_value1);
                    TextView tv_unit1 = itemView.findViewById(R.id.tv_unit1);
                    TextView tv_name1 = itemView.findViewById(R.id.tv_name1);
                    ImageView iv_arrow1 = itemView.findViewById(R.id.iv_arrow1);//右边箭头
                    iv_arrow1.setVisibility(View.VISIBLE);

                    RelativeLayout ll_item2 = itemView.findViewById(R.id.ll_item2);
                    TextView tv_value2 = itemView.findViewById(R.id.tv_value2);
                    TextView tv_unit2 = itemView.findViewById(R.id.tv_unit2);
                    TextView tv_name2 = itemView.findViewById(R.id.tv_name2);
                    ImageView iv_arrow2 = itemView.findViewById(R.id.iv_arrow2);

                    FaultAlarmSectionItem info1 = fasig.getItems().get(j);
                    String unit1 = "";
                    if (!TextUtils.isEmpty(info1.getUnit())) {
                        unit1 += info1.getUnit();
                    }
                    // An empty value is shown as "--", and an empty unit as blank text.
                    tv_value1.setText(TextUtils.isEmpty(info1.getValue()) ? "--" : info1.getValue());
                    tv_unit1.setText(unit1);
                    tv_name1.setText(info1.getName());
                    //第二组
                    if ((j + 1) < fasig.getItems().size()) {
                        ll_item2.setVisibility(View.VISIBLE);
                        iv_arrow2.setVisibility(View.VISIBLE);

                        FaultAlarmSectionItem info2 = fasig.getItems().get(j + 1);
                        String value2 = "--";
                        String unit2 = "";
                        if (!TextUtils.isEmpty(info2.getUnit())) {
                            unit2 += info2.getUnit();
                        }
                        if (!TextUtils.isEmpty(info2.getValue())) {
                            value2 = info2.getValue();
                        }
                        tv_value2.setText(value2);
                        tv_unit2.setText(unit2);
                        tv_name2.setText(info2.getName());
                        // The listener captures info2, so each cell opens history for its own
                        // item, not the row's first item.
                        ll_item2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putString("DATA", faultAlarmId);
                                bundle.putBoolean("DATA2", FAULT_ALARM_TYPE == 101);//判断是否是变压器
                                bundle.putLong("DATA3", faultAlarmTime);
                                bundle.putParcelable("DATA4", info2);
                                UiSkipUtil.gotoDeviceFaultAlarmHistoryDataLandActivity(mContext, bundle);
                            }
                        });

                    } else {
                        // INVISIBLE rather than GONE keeps the empty cell's space in the row
                        // layout.
                        ll_item2.setVisibility(View.INVISIBLE);
                        iv_arrow2.setVisibility(View.GONE);
                    }

                    // Both cells build the same bundle shape and differ only in the item placed
                    // under "DATA4".
                    ll_item1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("DATA", faultAlarmId);
                            bundle.putBoolean("DATA2", FAULT_ALARM_TYPE == 101);//判断是否是变压器
                            bundle.putLong("DATA3", faultAlarmTime);
                            bundle.putParcelable("DATA4", info1);
                            UiSkipUtil.gotoDeviceFaultAlarmHistoryDataLandActivity(mContext, bundle);
                        }
                    });
                    ll_group_item_content.addView(itemView);
                }
                contentViews.addView(viewItem);
            }
        }
        // Phase groups are rendered below the item groups, in list order, using the same
        // four-colour cycle.
        List<FaultAlarmSectionPhaseGroups> phaseGroups = faultAlarmSectionBean.getPhaseGroups();
        for (int i = 0; i < phaseGroups.size(); i++) {
            FaultAlarmSectionPhaseGroups groupItem = phaseGroups.get(i);
            View v = LayoutInflater.from(mContext).inflate(R.layout.fragment_fault_alarm_phase_groups_item, null);
            ImageView ivFlgView = v.findViewById(R.id.iv_flag);
            TextView tv_name = v.findViewById(R.id.tv_name);
            tv_name.setText(groupItem.getName());

            switch (i%4) {
                case 0:
                    ivFlgView.setImageResource(R.mipmap.fault_alarm_yellow);//黄色
                    break;
                case 1:
                    ivFlgView.setImageResource(R.mipmap.fault_alarm_red);//红色
                    break;
                case 2:
                    ivFlgView.setImageResource(R.mipmap.fault_alarm_green);//绿色
                    break;
                case 3:
                    ivFlgView.setImageResource(R.mipmap.fault_alarm_blue);//蓝色
                    break;
                default:
                    ivFlgView.setImageResource(R.mipmap.fault_alarm_yellow);
                    break;
            }

            // Each phase group gets its own RecyclerView and adapter, taken from a freshly
            // inflated layout.
            recyclerViewGroup = v.findViewById(R.id.recyclerViewGroup);
            recyclerViewGroup.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            faultAlarmUnitGroupAdapter = new FaultAlarmSectionUnitAdapter(getContext());
            recyclerViewGroup.setAdapter(faultAlarmUnitGroupAdapter);
            // Pull-to-refresh and load-more are turned off and nested scrolling is disabled, so
            // the list acts as a fixed block inside the outer content.
            recyclerViewGroup.setLoadingMoreEnabled(false);
            recyclerViewGroup.setPullRefreshEnabled(false);
            recyclerViewGroup.setNestedScrollingEnabled(false);
            unitList = new ArrayList<>();
            // As with item groups, a phase group with no items is not added to the screen.
            if (!ListUtils.isEmpty(groupItem.getItems())) {
                faultAlarmUnitGroupAdapter.setDataList(groupItem.getItems());
                faultAlarmUnitGroupAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<FaultAlarmSectionUnitVo>() {
                    @Override
                    public void onItemClick(View view, FaultAlarmSectionUnitVo unitVo, int position) {
                        // Rows in the group named exactly "单元信息" ignore taps; every other group
                        // opens the history screen.
                        if("单元信息".equals(groupItem.getName()) == false){
                            Bundle bundle = new Bundle();
                            bundle.putString("DATA", faultAlarmId);
                            bundle.putBoolean("DATA2", FAULT_ALARM_TYPE == 101);//判断是否是变压器
                            bundle.putLong("DATA3", faultAlarmTime);
                            // The row position selects which phase object of the unit is sent: 0
                            // sends getA, 1 sends getB, 2 sends getC. Any other position leaves
                            // "DATA4" unset but still opens the screen.
                            switch (position) {
                                case 0:
                                    bundle.putParcelable("DATA4", unitVo.getA());
                                    break;
                                case 1:
                                    bundle.putParcelable("DATA4", unitVo.getB());
                                    break;
                                case 2:
                                    bundle.putParcelable("DATA4", unitVo.getC());
                                    break;
                            }
                            UiSkipUtil.gotoDeviceFaultAlarmHistoryDataLandActivity(mContext, bundle);
                        }
                    }
                });
                contentViews.addView(v);
            }
        }
    }

    @Override
    public void errorView(String message, int code, String data) {
        // Only the message is used; an empty or null message shows nothing.
        if(!TextUtils.isEmpty(message)){
            ToastUtils.show(mContext,message);
        }
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_fault_alarm_section;
    }
}
