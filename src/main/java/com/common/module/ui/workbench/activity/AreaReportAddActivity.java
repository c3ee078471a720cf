package com.common.module.ui.workbench.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.common.module.R;
import com.common.module.bean.TypeItem;
import com.common.module.bean.order.AreaReportItem;
import com.common.module.constants.EventCode;
import com.common.module.ui.workbench.contact.AreaReportContact;
import com.common.module.ui.workbench.presenter.AreaReportPresenter;
import com.common.module.utils.ToastUtils;

import java.util.List;

/**
 * 区域上报
 * <p>
 * Bundle: empty, a device (DATA = deviceId, DATA2 = 1, DATA3 = deviceId) or a fault or alarm
 * (DATA = faultAlarmId, DATA2 = 2 / 3, DATA3 = deviceId). DATA and DATA2 are the report's
 * business id and type; the device in DATA3 prefills the contract and product type and is shown
 * in the device list.
 */
public class AreaReportAddActivity extends WorkFormActivity implements AreaReportContact.View {

    /**
     * No choice of priority exists on this screen; WorkAddParams uses the same default.
     */
    private static final int PRIORITY_LEVEL = 4;

    private TextView tv_remind;

    private AreaReportPresenter areaReportPresenter;

    @Override
    protected int getViewLayout() {
        return R.layout.activity_area_report_add;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setCenterTitle(R.string.area_report_add_title);

        areaReportPresenter = new AreaReportPresenter(this);
        tv_remind = getView(R.id.tv_remind);
        if (businessType > 0 && !TextUtils.isEmpty(businessId)) {
            areaReportPresenter.queryReportReminnd(businessId, businessType);
        }
    }

    @Override
    protected void onSubmit(String title, String workDesc) {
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
    public void getWorkServiceTypeView(List<TypeItem> result) {
    }
}
