package com.common.module;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.common.module.ui.devices.activity.DeviceFaultAlarmHistoryDataLandActivity;
import com.common.module.utils.UiSkipUtil;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Jobs 52–55: a fault or alarm opened as the workbench opens it (UiSkipUtil.gotoFaultAlarmDetail with
 * DATA=id, DATA2=1|2, DATA3=deviceId): its section, history and base-info tabs, its solution, dismissing
 * it, and the per-second curves the section opens.
 */
@RunWith(RobolectricTestRunner.class)
public class FaultJobsTest extends AppHost.WithServer {

    @Test
    public void faultDetailShowsSectionHistoryAndBaseInfo() throws Exception {
        Activity detail = detail("F24001", 1, "DV1001");
        List<String> texts = AppHost.texts(detail);
        assertTrue(texts.contains("F24001"));
        assertTrue(texts.contains("单元过流"));
        assertTrue(texts.contains("故障断面"));
        // The section tab holds the readings at the fault time, the phase groups last.
        assertTrue(((ViewGroup) AppHost.find(detail, R.id.ll_content_section)).getChildCount() > 0);
        assertTrue(texts.contains("单元直流电压"));

        AppHost.tap(detail, R.id.ll_history);
        AppHost.settle(1500);
        // DV1001 has one fault in the last 30 days.
        assertEquals(1, shown(detail.getWindow().getDecorView(), R.id.tv_fault_alarm_time));

        AppHost.tap(detail, R.id.ll_base_info);
        AppHost.settle(1500);
        texts = AppHost.texts(detail);
        assertTrue(texts.contains("ZG22A0168-01"));
        assertTrue(texts.contains("广州华南钢铁有限公司"));
    }

    @Test
    public void solutionShowsProbableCauseAndSolution() throws Exception {
        Activity detail = detail("F24001", 1, "DV1001");
        AppHost.tap(detail, R.id.tv_solution_operate);
        AppHost.settle(1500);
        assertEquals("负载突变或电机堵转；加速时间过短；功率器件损坏", AppHost.text(detail, R.id.tv_probableCause));
        assertEquals("检查负载及电机；适当延长加速时间；测量功率单元IGBT", AppHost.text(detail, R.id.tv_solution));
    }

    @Test
    public void dismissingAPendingAlarmDisablesTheEntry() throws Exception {
        Activity detail = detail("A24002", 2, "DV1005");
        assertTrue(AppHost.texts(detail).contains("报警编号"));
        AppHost.tap(detail, R.id.tv_more_operate);
        View noDeal = AppHost.popup(detail, R.id.tv_no_deal_operate);
        assertTrue(noDeal.isEnabled());
        noDeal.performClick();
        AppHost.settle(300);
        AppHost.tap(detail, R.id.dialog_confirm_btn);
        AppHost.settle(2000);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());

        // The reloaded detail holds the new status, so the entry is now disabled.
        AppHost.tap(detail, R.id.tv_more_operate);
        assertFalse(AppHost.popup(detail, R.id.tv_no_deal_operate).isEnabled());
    }

    @Test
    public void sectionReadingOpensPerSecondCurves() throws Exception {
        Activity detail = detail("F24001", 1, "DV1001");
        String name = AppHost.text(detail, R.id.tv_name1);
        AppHost.tap(detail, R.id.ll_item1);
        Activity curves = AppHost.next(DeviceFaultAlarmHistoryDataLandActivity.class, 2000);
        assertTrue(AppHost.texts(curves).contains(name));
        LineData data = ((LineChart) AppHost.find(curves, R.id.device_list_chart)).getData();
        assertNotNull(data);
        assertEquals(1, data.getDataSetCount());
        // 15 minutes before to 5 minutes after the fault, one reading a second.
        assertTrue(data.getDataSetByIndex(0).getEntryCount() > 600);
    }

    /** Logs in and opens the detail with the bundle WorkBenchFragment sends. */
    private static Activity detail(String id, int type, String deviceId) throws Exception {
        Activity main = AppHost.main(500);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", id);
        bundle.putInt("DATA2", type);
        bundle.putString("DATA3", deviceId);
        UiSkipUtil.gotoFaultAlarmDetail(main, bundle);
        return AppHost.launch(AppHost.nextStarted(), 2000);
    }

    /** How many views with the id are shown under the root. */
    private static int shown(View root, int id) {
        int n = root.getId() == id && root.isShown() ? 1 : 0;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                n += shown(((ViewGroup) root).getChildAt(i), id);
            }
        }
        return n;
    }
}
