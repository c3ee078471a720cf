/*
 * Drives the app's device screens under Robolectric, either from MainActivity through AppHost.main
 * or directly through a UiSkipUtil launcher. Each test clicks through the views and then asserts
 * on what the screen shows: texts, row counts, toasts, collection icons, chart data, and the
 * Bundle handed to the next started activity. The private helpers at the end share the steps.
 * devicesTab and filter work the device tab, shown finds a visible fragment at any nesting depth,
 * device and open build the DATA/DATA2 bundle and wait for the target activity, clickText climbs
 * from a text to its clickable view, and touch synthesises taps and drags. Every action that loads
 * data is followed by AppHost.settle or AppHost.pass, so each assertion reads the screen after the
 * responses have been applied.
 */
package com.common.module;

import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.common.module.ui.devices.CompanyOtherDevicesFragment;
import com.common.module.ui.devices.DeviceDetailDebugParamInfoFragment;
import com.common.module.ui.devices.DeviceDetailParamInfoFragment;
import com.common.module.ui.devices.DevicesDetailFaultAlarmFragment;
import com.common.module.ui.devices.DevicesHomeFragment;
import com.common.module.ui.devices.DevicesRealTimeRemoteCommunicationFragment;
import com.common.module.ui.devices.MapDevicesFragment;
import com.common.module.ui.devices.activity.CompanyDetailContractActivity;
import com.common.module.ui.devices.activity.CompanyDevicesActivity;
import com.common.module.ui.devices.activity.ContractDetailActivity;
import com.common.module.ui.devices.activity.DeviceBaseInfoActivity;
import com.common.module.ui.devices.activity.DeviceDetailOtherActivity;
import com.common.module.ui.devices.activity.DeviceDetailParamInfoActivity;
import com.common.module.ui.devices.activity.DeviceDetailUnitDataActivity;
import com.common.module.ui.devices.activity.DeviceEvaluationActivity;
import com.common.module.ui.devices.activity.DeviceFaultAlarmStatisticalActivity;
import com.common.module.ui.devices.activity.DeviceHistoryDataLandActivity;
import com.common.module.ui.devices.activity.DeviceHistoryDataPortActivity;
import com.common.module.ui.devices.activity.DeviceModifyLocationActivity;
import com.common.module.ui.devices.activity.DeviceRealTimeDataLandActivity;
import com.common.module.ui.devices.activity.DevicesDetailActivity;
import com.common.module.ui.devices.activity.DevicesLifeActivity;
import com.common.module.ui.devices.activity.DevicesLinkOrderActivity;
import com.common.module.ui.devices.activity.FaultAlarmDetailActivity;
import com.common.module.ui.dialog.activity.DialogDevicesHistoryMeasureActivity;
import com.common.module.ui.workbench.activity.WorkDetailActivity;
import com.common.module.utils.UiSkipUtil;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 32–51: the device tab (inverter list, other products, map), companies and contracts, an inverter's detail
 * with its tabs and sub-screens, collecting, and an other-product device, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class DeviceJobsTest extends AppHost.WithServer {

    // ---- jobs 32–34: the device tab ----

    @Test
    public void inverterListGroupsByCompanyWithStatsAndFilters() throws Exception {
        // The number given to AppHost.main is passed straight through; devicesTab then settles for
        // 1500 ms after switching tabs before handing back the loaded view.
        View home = devicesTab(AppHost.main(300));
        assertEquals("7", AppHost.text(home, R.id.tv_total_num));
        assertEquals("1", AppHost.text(home, R.id.tv_offline_num));
        assertEquals("3", AppHost.text(home, R.id.tv_fault_num));
        // Four rows against a total of seven devices, so the list does not hold one row per
        // device.
        assertEquals(4, AppHost.rows(home.findViewById(R.id.recyclerView)));
        // A row's input voltage of a 10 kV device, labelled in V.
        String volts = AppHost.text(home, R.id.tv_realTimeVoltage);
        // The text itself is the assertion message, so a failure shows what was displayed. If
        // anything besides a trailing V is left after stripping, parseDouble throws and the test
        // errors instead of failing. For example, "10500V" becomes 10500, which is above 9000.
        assertTrue(volts, volts.endsWith("V") && Double.parseDouble(volts.replace("V", "")) > 9000);
        // Filter panel: only offline devices, then confirm.
        filter(home, R.id.rv_online_status, "离线");
        // After the filter the header total and the list both shrink to the single matching device
        // and its one company row.
        assertEquals("1", AppHost.text(home, R.id.tv_total_num));
        assertEquals(1, AppHost.rows(home.findViewById(R.id.recyclerView)));
        assertNotNull(AppHost.findText(home, "苏州恒通水务集团有限公司"));
    }

    /**
     * The title opens a popup menu; choosing its entry swaps the tab to
     * CompanyOtherDevicesFragment and reloads the header counts.
     */
    @Test
    public void otherProductsListByCompanyAndContractOpensDevice() throws Exception {
        Activity main = AppHost.main(300);
        View home = devicesTab(main);
        home.findViewById(R.id.tv_title).performClick();
        // clickText returns false if the text is missing or has no clickable ancestor, so the
        // assertion catches a popup without the entry.
        assertTrue(clickText(popup(), "其他产品"));
        AppHost.settle(1500);
        assertEquals("3", AppHost.text(home, R.id.tv_total_num));
        View list = shown(main, CompanyOtherDevicesFragment.class).getView().findViewById(R.id.recyclerView);
        assertEquals(2, AppHost.rows(list));
        assertTrue(clickText(list, "ZG23S0215-01"));
        // The row shows a factory number, but the Bundle passed to the detail screen carries the
        // device id.
        assertEquals("DV2001", AppHost.started(DeviceDetailOtherActivity.class).getString("DATA"));
    }

    /**
     * tv_switch moves the tab to its map view; the counts are consistent (6 online + 1 offline = 7
     * total).
     */
    @Test
    public void mapShowsCountsAndATappedPointOpensItsDevice() throws Exception {
        Activity main = AppHost.main(300);
        View home = devicesTab(main);
        home.findViewById(R.id.tv_switch).performClick();
        AppHost.settle(1500);
        assertEquals("7", AppHost.text(home, R.id.tv_total_num));
        assertEquals("6", AppHost.text(home, R.id.tv_online_num));
        assertEquals("1", AppHost.text(home, R.id.tv_offline_num));
        // A province narrows the map; resetting the panel widens it again.
        filter(home, R.id.rv_province, "江苏省");
        assertEquals("江苏省", AppHost.text(home, R.id.tv_province_name));
        home.findViewById(R.id.tv_filter).performClick();
        // Reset then confirm with nothing picked: the total must climb back to all seven devices.
        home.findViewById(R.id.tv_filter_reset).performClick();
        home.findViewById(R.id.tv_filter_confirm).performClick();
        AppHost.settle(1500);
        assertEquals("7", AppHost.text(home, R.id.tv_total_num));
        View map = shown(main, MapDevicesFragment.class).getView();
        MapView mapView = map.findViewById(R.id.map);
        // Projects a stored coordinate to the map's screen pixels so the touch lands on that
        // point.
        Point p = mapView.getMap().getProjection().toScreenLocation(new LatLng(23.1066, 113.4592));
        // Equal start and end coordinates make touch send only DOWN and UP, which is a tap.
        touch(mapView, p.x, p.y, p.x, p.y);
        AppHost.settle(300);
        View cards = map.findViewById(R.id.ll_recycleView);
        // The card strip must be visible before its entries can be clicked.
        assertEquals(View.VISIBLE, cards.getVisibility());
        assertTrue(clickText(cards, "ZG22A0168-01"));
        assertEquals("DV1001", AppHost.started(DevicesDetailActivity.class).getString("DATA"));
    }

    // ---- jobs 35–37: companies and contracts ----

    @Test
    public void companyDevicesListsItsInvertersAndCollectsTheCompany() throws Exception {
        View home = devicesTab(AppHost.main(300));
        // Tapping a company row, rather than a device, opens that company's device screen.
        assertTrue(clickText(home.findViewById(R.id.recyclerView), "广州华南钢铁有限公司"));
        Activity company = AppHost.next(CompanyDevicesActivity.class);
        // CompanyDevicesActivity receives its extras nested under the "bundle" key, and DATA2 is
        // the string "1".
        assertEquals("1", company.getIntent().getBundleExtra("bundle").getString("DATA2"));
        assertEquals("广州华南钢铁有限公司", AppHost.text(company, R.id.tv_customer_name));
        assertEquals(2, AppHost.rows(company.findViewById(R.id.recyclerView)));
        AppHost.tap(company, R.id.iv_right_option);
        AppHost.settle(1000);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // The next opening reads the collected state back, and a second tap uncollects.
        Activity again = AppHost.launch(company.getIntent(), 1500);
        assertEquals(R.mipmap.collection_select_icon, icon(again, R.id.iv_right_option));
        AppHost.tap(again, R.id.iv_right_option);
        AppHost.settle(1000);
        assertEquals(R.mipmap.collection_icon, icon(again, R.id.iv_right_option));
    }

    @Test
    public void companyDetailListsContractsAndOpensOne() throws Exception {
        // Same DATA2 value the company list passed in the previous test, so the screen opens as it
        // would from that list.
        Activity company = open(AppHost.main(300), "C1", "1", "company");
        AppHost.tap(company, R.id.ll_company_info);
        Activity detail = AppHost.next(CompanyDetailContractActivity.class);
        assertTrue(AppHost.texts(detail).contains("广州华南钢铁有限公司"));
        View list = detail.findViewById(R.id.recyclerView);
        assertEquals(2, AppHost.rows(list));
        assertTrue(clickText(list, "HT-2022-0168"));
        // The contract row shows its number, while the started Bundle carries the contract id.
        assertEquals("K1", AppHost.started(ContractDetailActivity.class).getString("DATA"));
    }

    @Test
    public void contractDetailShowsItsDevicesAndOpensOne() throws Exception {
        Activity main = AppHost.main(300);
        UiSkipUtil.gotoContractDetailPage(main, data("K4"));
        Activity contract = AppHost.next(ContractDetailActivity.class);
        List<String> texts = AppHost.texts(contract);
        assertTrue(texts.contains("恒通水务泵站变频改造"));
        assertTrue(texts.contains("苏州恒通水务集团有限公司"));
        // The search runs from the decor view because the load entry can sit anywhere in the
        // window, not in one list.
        assertTrue(clickText(contract.getWindow().getDecorView(), "对应负载：送水泵"));
        assertEquals("DV1005", AppHost.started(DevicesDetailActivity.class).getString("DATA"));
    }

    // ---- jobs 38–43: an inverter's detail and its tabs ----

    @Test
    public void deviceDetailShowsTheDeviceAndRefusesAnUnknownOne() throws Exception {
        Activity main = AppHost.main(300);
        Activity detail = device(main, "DV1004");
        List<String> texts = AppHost.texts(detail);
        // Each expected text is its own assertion message, so a failure names the string that is
        // missing.
        for (String s : new String[]{"ZINV-HV-630/6", "苏州恒通水务集团有限公司", "HT-2021-0342", "ZG21A0342-01", "离线", "停机"}) {
            assertTrue(s, texts.contains(s));
        }
        AppHost.tap(detail, R.id.rl_devices_info);
        Bundle base = AppHost.started(DeviceBaseInfoActivity.class);
        assertEquals("DV1004", base.getString("DATA"));
        // The base-info screen receives the model as DATA2 alongside the device id.
        assertEquals("ZINV-HV-630/6", base.getString("DATA2"));
        // An id the account may not see: a toast, and the screen closes.
        Activity refused = device(main, "DV9999");
        assertEquals("该账号无权限查看该设备!", ShadowToast.getTextOfLatestToast());
        // isFinishing is true once finish() has been called, even while the activity has not yet
        // been destroyed.
        assertTrue(refused.isFinishing());
    }

    @Test
    public void telemetryShowsReadingsAndTodaysCurveInLandscape() throws Exception {
        Activity detail = device(AppHost.main(300), "DV1001");
        List<String> texts = AppHost.texts(detail);
        assertTrue(texts.contains("输入电压"));
        assertTrue(texts.contains("有功电量"));
        // The chart view on the detail screen is only checked for visibility; its data is checked
        // in landscape.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.device_detail_energy_chart).getVisibility());
        AppHost.tap(detail, R.id.tv_power_more);
        Activity land = AppHost.next(DeviceRealTimeDataLandActivity.class);
        LineChart chart = land.findViewById(R.id.device_list_chart);
        // Exactly one data set, today's curve, and it must have points.
        assertEquals(1, chart.getData().getDataSetCount());
        assertTrue(chart.getData().getDataSetByIndex(0).getEntryCount() > 0);
    }

    @Test
    public void remoteSignalsTabListsSignals() throws Exception {
        Activity detail = device(AppHost.main(300), "DV1001");
        // The tab header swaps the detail's lower part to the remote-signal fragment, which loads
        // its own data.
        AppHost.tap(detail, R.id.ll_real_time_remote_communication);
        AppHost.settle(1500);
        View tab = shown(detail, DevicesRealTimeRemoteCommunicationFragment.class).getView();
        List<String> texts = AppHost.texts(tab);
        for (String s : new String[]{"故障遥信", "报警遥信", "输入过压", "柜内温度偏高"}) {
            assertTrue(s, texts.contains(s));
        }
    }

    @Test
    public void unitDataListsEachPowerUnit() throws Exception {
        Activity detail = device(AppHost.main(300), "DV1006");
        AppHost.tap(detail, R.id.tv_unit_more);
        Activity units = AppHost.next(DeviceDetailUnitDataActivity.class);
        // A title row, then one row for each of the device's four units.
        assertEquals(5, AppHost.rows(units.findViewById(R.id.recyclerView)));
        // The unit count of four appears among the texts.
        assertTrue(AppHost.texts(units).contains("4"));
        // Tapping the status column header loads status values into the rows, so the run state
        // text appears only afterwards.
        AppHost.tap(units, R.id.tv_unitStatus);
        AppHost.settle(300);
        assertTrue(AppHost.texts(units).contains("运行"));
    }

    @Test
    public void faultAlarmTabListsRecordsAndOpensStatistics() throws Exception {
        Activity detail = device(AppHost.main(300), "DV1001");
        AppHost.tap(detail, R.id.ll_fault_alarm);
        AppHost.settle(1500);
        View tab = shown(detail, DevicesDetailFaultAlarmFragment.class).getView();
        View list = tab.findViewById(R.id.recyclerView);
        // Faults of the last 30 days first; a record opens its detail as a fault (DATA2 = 1).
        assertEquals(1, AppHost.rows(list));
        // Yesterday..today, picked on the day grid at the time of day now, still holds the fault of 5 hours ago.
        AppHost.tap(detail, R.id.ll_date_time);
        // The picker's class is not named here: the most recently started intent is launched as an
        // activity and given 300 ms.
        Activity picker = AppHost.launch(AppHost.nextStarted(), 300);
        Calendar day = Calendar.getInstance();
        // Start day is one day before now, then today; two pickDay calls set the range start and
        // end in that order.
        day.add(Calendar.DAY_OF_MONTH, -1);
        AppHost.pickDay(picker, day);
        day.add(Calendar.DAY_OF_MONTH, 1);
        AppHost.pickDay(picker, day);
        AppHost.tap(picker, R.id.tv_ok);
        AppHost.settle(1500);
        // The narrower range keeps the same single fault, so the count is unchanged.
        assertEquals(1, AppHost.rows(list));
        assertTrue(clickText(list, "F24001"));
        assertEquals(1, AppHost.started(FaultAlarmDetailActivity.class).getInt("DATA2"));
        // The options view opens a popup; its tv_alarm entry reloads the same list with alarms
        // instead of faults.
        assertTrue(AppHost.tap(detail, R.id.tv_fault_alarm_options));
        assertTrue(popup().findViewById(R.id.tv_alarm).performClick());
        AppHost.settle(1500);
        assertEquals(1, AppHost.rows(list));
        assertTrue(clickText(list, "A24001"));
        Bundle alarm = AppHost.started(FaultAlarmDetailActivity.class);
        assertEquals(2, alarm.getInt("DATA2"));
        // An alarm's detail gets type 2 and also carries the device id as DATA3.
        assertEquals("DV1001", alarm.getString("DATA3"));
        // Statistics: a header row and one row per fault code of the device.
        assertTrue(AppHost.tap(detail, R.id.tv_tv_fault_alarm_statistical_options));
        // The statistics screen opens for the same device, as the factory number in its header
        // shows.
        Activity stat = AppHost.next(DeviceFaultAlarmStatisticalActivity.class);
        assertEquals("ZG22A0168-01", AppHost.text(stat, R.id.tv_factory_number));
        assertEquals(2, AppHost.rows(stat.findViewById(R.id.recyclerView)));
        // Its one fault code holds all of the device's faults.
        assertTrue(AppHost.texts(stat).contains("100.00%"));
    }

    @Test
    public void historyCurvesOfChosenMeasures() throws Exception {
        Activity detail = device(AppHost.main(300), "DV1001");
        AppHost.tap(detail, R.id.tv_history_operate);
        Activity history = AppHost.next(DeviceHistoryDataPortActivity.class);
        // The measure picker is a separate activity; choosing in its child list and pressing OK
        // drives the history screen's reload.
        assertTrue(AppHost.tap(history, R.id.ll_measure_type));
        Activity picker = AppHost.next(DialogDevicesHistoryMeasureActivity.class);
        assertTrue(clickText(picker.findViewById(R.id.recyclerViewChild), "输入电压"));
        AppHost.tap(picker, R.id.tv_ok);
        AppHost.settle(1500);
        View list = history.findViewById(R.id.recyclerView);
        // One measure was chosen, so one row is listed.
        assertEquals(1, AppHost.rows(list));
        AppHost.tap(history, R.id.tv_device_curve_operate);
        Activity land = AppHost.next(DeviceHistoryDataLandActivity.class);
        // The landscape chart screen carries the chosen measure's name over from the history
        // screen.
        assertTrue(AppHost.texts(land).contains("输入电压"));
        LineChart chart = land.findViewById(R.id.device_list_chart);
        assertTrue(chart.getData().getDataSetByIndex(0).getEntryCount() > 0);
    }

    // ---- jobs 44–49: sub-screens of a device ----

    @Test
    public void baseInfoShowsGroupsAndLinksToLifeAndParameters() throws Exception {
        // Base info gets the device id and its model, as the detail screen passes them.
        Activity base = open(AppHost.main(300), "DV1003", "ZINV-HV-800/10", "base");
        List<String> texts = AppHost.texts(base);
        assertTrue(texts.contains("ZG23A0097-01"));
        assertTrue(texts.contains("球磨机"));
        // Both entries are plain texts on the screen; clickText climbs to their clickable
        // containers.
        assertTrue(clickText(base.getWindow().getDecorView(), "设备动态"));
        assertEquals("DV1003", AppHost.started(DevicesLifeActivity.class).getString("DATA"));
        assertTrue(clickText(base.getWindow().getDecorView(), "设备参数"));
        assertEquals("DV1003", AppHost.started(DeviceDetailParamInfoActivity.class).getString("DATA"));
    }

    @Test
    public void parametersListControlAndFactoryParameters() throws Exception {
        // A null DATA2 leaves the key absent rather than putting a null string.
        Activity params = open(AppHost.main(300), "DV1001", null, "param");
        View control = shown(params, DeviceDetailParamInfoFragment.class).getView();
        // The control-parameter fragment is shown first and lists ten rows.
        assertEquals(10, AppHost.rows(control.findViewById(R.id.recyclerView)));
        assertTrue(AppHost.texts(control).contains("运行频率上限"));
        // tv_facParam switches to the factory-parameter fragment, which loads on its own.
        AppHost.tap(params, R.id.tv_facParam);
        AppHost.settle(1500);
        List<String> factory = AppHost.texts(shown(params, DeviceDetailDebugParamInfoFragment.class).getView());
        assertTrue(factory.contains("10kV/50Hz"));
        assertTrue(factory.contains("输入电压"));
    }

    @Test
    public void lifeRecordsListTheDevicesMilestones() throws Exception {
        Activity life = open(AppHost.main(300), "DV1001", null, "life");
        // Five milestone rows; the factory-leaving entry joins the factory number to a label.
        assertEquals(5, AppHost.rows(life.findViewById(R.id.recyclerView)));
        assertTrue(AppHost.texts(life).contains("ZG22A0168-01 出厂"));
    }

    @Test
    public void evaluationShowsHealthAndLevel() throws Exception {
        Activity eval = open(AppHost.main(300), "DV1001", "ZINV-HV-1250/10", "eval");
        assertEquals("89%", AppHost.text(eval, R.id.tv_device_score));
        // Level 4 of the screen's scale (1 危险 … 5 健康).
        assertEquals("良好", AppHost.text(eval, R.id.tv_healthLevel));
        // Utilisation is a percentage, so it must lie in (0, 100].
        double utilization = Double.parseDouble(AppHost.text(eval, R.id.tv_utilizationRate));
        assertTrue(utilization > 0 && utilization <= 100);
        assertTrue(Double.parseDouble(AppHost.text(eval, R.id.tv_ioa)) > 0);
        // One alarm (0.5 h stop) and one fault (2.5 h) in the year: rates are percents of the run time.
        assertEquals("0.50", AppHost.text(eval, R.id.tv_stopNoFaultTime));
        double run = Double.parseDouble(AppHost.text(eval, R.id.tv_runTime));
        // The format uses the default locale, as the screen presumably does, so the strings
        // compare directly. The numerators read as 1 fault and 3 h of stops (0.5 + 2.5), each
        // times 100. For example, with a run time of 2000 h this gives "0.05" and "0.15".
        assertEquals(String.format("%.2f", 100 / run), AppHost.text(eval, R.id.tv_failureRate));
        assertEquals(String.format("%.2f", 300 / run), AppHost.text(eval, R.id.tv_stopRate));
        // Life in hours: 650 days served since transport, the rest of a 15-year design life left.
        double served = Double.parseDouble(AppHost.text(eval, R.id.tv_service_life).replace(" h", ""));
        // 650 days is 15600 h; the tolerance of 24 allows one day of drift from the current time.
        assertEquals(650 * 24, served, 24);
        double left = Double.parseDouble(AppHost.text(eval, R.id.tv_residual_life).replace(" h", ""));
        // A 15-year design life is 15 × 365 × 24 = 131400 h, so the remainder must lie below
        // 131400 minus the hours served.
        assertTrue(left > 1000 && left < 15 * 365 * 24 - served);
        // The trend plots the hours served at each month, ascending.
        LineChart trend = eval.findViewById(R.id.device_detail_energy_chart);
        ILineDataSet points = trend.getData().getDataSetByIndex(0);
        // Twelve monthly points, and the loop checks that each x is strictly above the previous
        // one.
        assertEquals(12, points.getEntryCount());
        for (int i = 1; i < 12; i++) {
            assertTrue(points.getEntryForIndex(i).getX() > points.getEntryForIndex(i - 1).getX());
        }
    }

    @Test
    public void linkedOrdersListAndOpenTheOrder() throws Exception {
        Activity orders = open(AppHost.main(300), "DV1001", null, "link");
        View list = orders.findViewById(R.id.recyclerView);
        assertEquals(1, AppHost.rows(list));
        assertTrue(clickText(list, "华南钢铁引风机变频改造项目"));
        Bundle order = AppHost.started(WorkDetailActivity.class);
        // The order screen gets the order id as a string and a type of 1 as an int.
        assertEquals("1002", order.getString("DATA"));
        assertEquals(1, order.getInt("DATA2"));
    }

    @Test
    public void locationIsMovedByDraggingTheMapAndSaved() throws Exception {
        // "loc" matches no case in open, so it falls to the default branch, the location screen.
        Activity loc = open(AppHost.main(300), "DV1007", null, "loc");
        // pass gives the map time to move its camera to the stored position before it is read.
        AppHost.pass(400);
        // The map centres on the device's stored position.
        MapView map = loc.findViewById(R.id.map);
        LatLng target = map.getMap().getCameraPosition().target;
        // A tolerance of 1e-6 degrees means the camera sits exactly on the stored coordinates.
        assertEquals(36.7291, target.latitude, 1e-6);
        assertEquals(117.0862, target.longitude, 1e-6);
        // Confirming before a point is chosen only asks for one.
        AppHost.tap(loc, R.id.tv_confirm);
        // Without a chosen point the confirm tap only shows a toast and saves nothing.
        assertEquals("先搜索定位，再确认提交", ShadowToast.getTextOfLatestToast());
        // The user drags the map twice (the first names the device's point and pins the marker to the
        // screen); the point then under the marker is named and saved on confirming.
        float cx = map.getWidth() / 2f, cy = map.getHeight() / 2f;
        // Each drag runs from the map centre to 120 px left and 80 px down, so the map's camera
        // target shifts.
        touch(map, cx, cy, cx - 120, cy + 80);
        AppHost.pass(600);
        touch(map, cx, cy, cx - 120, cy + 80);
        AppHost.pass(600);
        AppHost.tap(loc, R.id.tv_confirm);
        AppHost.settle(200);
        // tap reports whether the confirm button was found and clicked, so a missing dialog fails
        // here.
        assertTrue(AppHost.tap(loc, R.id.dialog_confirm_btn));
        AppHost.settle(1000);
        // Reopening with the same intent loads the saved position; both coordinates must differ
        // from the old ones by more than 0.01 degrees.
        MapView again = AppHost.launch(loc.getIntent(), 1500).findViewById(R.id.map);
        LatLng saved = again.getMap().getCameraPosition().target;
        assertTrue(Math.abs(saved.latitude - 36.7291) > 0.01 && Math.abs(saved.longitude - 117.0862) > 0.01);
    }

    // ---- jobs 50–51: collecting, other-product device ----

    @Test
    public void deviceIsCollectedAndUncollected() throws Exception {
        Activity main = AppHost.main(300);
        Activity detail = device(main, "DV1002");
        // A device that has not been collected starts with the plain icon.
        assertEquals(R.mipmap.collection_icon, icon(detail, R.id.iv_right_option));
        AppHost.tap(detail, R.id.iv_right_option);
        AppHost.settle(1000);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // Each call to device starts a new detail screen, so the icon shows the state loaded on
        // opening.
        Activity again = device(main, "DV1002");
        assertEquals(R.mipmap.collection_select_icon, icon(again, R.id.iv_right_option));
        AppHost.tap(again, R.id.iv_right_option);
        AppHost.settle(1000);
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        // A third opening confirms that uncollecting was saved, not only that the icon changed.
        assertEquals(R.mipmap.collection_icon, icon(device(main, "DV1002"), R.id.iv_right_option));
    }

    @Test
    public void otherProductDeviceShowsItsInfoAndOpensItsContract() throws Exception {
        Activity main = AppHost.main(300);
        // Other-product devices open their own detail activity with the same DATA key.
        UiSkipUtil.gotoDeviceDetailOtherActivity(main, data("DV2002"));
        Activity other = AppHost.next(DeviceDetailOtherActivity.class);
        List<String> texts = AppHost.texts(other);
        assertTrue(texts.contains("ZSS-10kV-1600"));
        assertTrue(texts.contains("杭州新安化工有限公司"));
        AppHost.tap(other, R.id.rl_devices_info);
        // On this screen the info row opens the device's contract rather than a base-info screen.
        assertEquals("K5", AppHost.started(ContractDetailActivity.class).getString("DATA"));
    }

    // ---- shared steps ----

    /** Taps the device tab of MainActivity and returns the DevicesHomeFragment's view once loaded. */
    private static View devicesTab(Activity main) throws Exception {
        // AppHost.tab selects the second bottom item and settles for 1500 ms so the list and
        // counts are loaded.
        AppHost.tab(main, R.id.bottom_item_2, 1500);
        // Only top-level fragments are searched; the device tab's fragment sits directly in
        // MainActivity.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof DevicesHomeFragment) {
                return f.getView();
            }
        }
        // Thrown when the tab did not add the fragment, which ends the test with this message.
        throw new AssertionError("no DevicesHomeFragment");
    }

    /** The visible fragment of the given class, searched through the activity's fragments and their children. */
    /** Opens the device tab's filter panel, picks one entry of a list and confirms. */
    private static void filter(View home, int listId, String text) throws Exception {
        // The list view named by listId only holds entries while the panel is open, hence the 300
        // ms settle before picking.
        home.findViewById(R.id.tv_filter).performClick();
        AppHost.settle(300);
        assertTrue(clickText(home.findViewById(listId), text));
        home.findViewById(R.id.tv_filter_confirm).performClick();
        AppHost.settle(1500);
    }

    /**
     * Fails with the fragment's simple class name when no visible instance exists anywhere in the
     * activity.
     */
    private static Fragment shown(Activity activity, Class<? extends Fragment> cls) {
        Fragment f = shown(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), cls);
        assertNotNull(cls.getSimpleName(), f);
        return f;
    }

    /**
     * Depth-first in list order: a fragment is returned if it matches and is not hidden. Otherwise
     * its children are searched, which also happens for a hidden match. Children are read only for
     * added fragments, because getChildFragmentManager throws on a fragment that is not attached.
     * Returns null when nothing matches.
     */
    private static Fragment shown(List<Fragment> fragments, Class<? extends Fragment> cls) {
        for (Fragment f : fragments) {
            if (cls.isInstance(f) && !f.isHidden()) {
                return f;
            }
            Fragment child = f.isAdded() ? shown(f.getChildFragmentManager().getFragments(), cls) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /**
     * Builds the single-key Bundle, with the id as DATA, that the UiSkipUtil launchers receive.
     */
    private static Bundle data(String id) {
        Bundle b = new Bundle();
        b.putString("DATA", id);
        return b;
    }

    /** Opens an inverter's detail as the device lists do (DATA = device id), waiting for its loads. */
    private static Activity device(Activity from, String deviceId) throws Exception {
        // AppHost.next waits for and returns the started activity of the given class.
        UiSkipUtil.gotoDevicesDetail(from, data(deviceId));
        return AppHost.next(DevicesDetailActivity.class);
    }

    /** Opens a screen through its UiSkipUtil launcher with DATA (and DATA2 when given), as its callers do. */
    private static Activity open(Activity from, String id, String data2, String which) throws Exception {
        // DATA2 is added only when given, so screens that read one key see no extra entry.
        Bundle b = data(id);
        if (data2 != null) {
            b.putString("DATA2", data2);
        }
        // Each case pairs a launcher with the activity class it starts; a null which would throw
        // here.
        switch (which) {
            case "company":
                UiSkipUtil.gotoCompanyDevices(from, b);
                return AppHost.next(CompanyDevicesActivity.class);
            case "base":
                UiSkipUtil.gotoDevicesBaseInfoActivity(from, b);
                return AppHost.next(DeviceBaseInfoActivity.class);
            case "param":
                UiSkipUtil.gotoDeviceDetailParamInfoActivity(from, b);
                return AppHost.next(DeviceDetailParamInfoActivity.class);
            case "life":
                UiSkipUtil.gotoDevicesLifeActivity(from, b);
                return AppHost.next(DevicesLifeActivity.class);
            case "eval":
                UiSkipUtil.gotoDevicesEvalutionActivity(from, b);
                return AppHost.next(DeviceEvaluationActivity.class);
            case "link":
                UiSkipUtil.gotoDevicesLinkOrderActivity(from, b);
                return AppHost.next(DevicesLinkOrderActivity.class);
            default:
                UiSkipUtil.gotoDeviceResetLocationActivity(from, b);
                return AppHost.next(DeviceModifyLocationActivity.class);
        }
    }

    private static PopupWindow latestPopup() {
        // Robolectric's shadow application records the most recently shown PopupWindow.
        return shadowOf(AppHost.app()).getLatestPopupWindow();
    }

    /**
     * Fails when no popup has been shown, then settles 100 ms so the popup's content is laid out
     * before it is searched.
     */
    private static View popup() throws Exception {
        PopupWindow p = latestPopup();
        assertNotNull("no popup", p);
        AppHost.settle(100);
        return p.getContentView();
    }

    private static int icon(Activity a, int id) {
        // Robolectric's drawable shadow reports the resource id the drawable was created from, so
        // the result compares directly with R.mipmap ids. The cast fails if the view is not an
        // ImageView.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Taps the text as a user would: the nearest view holding it that reacts to a click. */
    private static boolean clickText(View root, String text) {
        // AppHost.findText finds the view showing the text. The loop climbs parents until one has
        // a click listener, and stops at the hierarchy root, whose parent is not a View. The
        // result is false if the text is missing or no ancestor reacts; otherwise it is whatever
        // performClick returns.
        View v = AppHost.findText(root, text);
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v != null && v.performClick();
    }

    /** A finger down at (x0, y0), moved to and lifted at (x1, y1). */
    private static void touch(View v, float x0, float y0, float x1, float y1) {
        // All events share one down time t, with event times 0, 50, 100 and 120 ms after it. A
        // drag sends two MOVE events, to the midpoint and to the end, so gesture detectors see
        // motion. Equal points send only DOWN and UP, which is a tap.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        if (x0 != x1 || y0 != y1) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x1, y1, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x1, y1, 0));
    }
}
