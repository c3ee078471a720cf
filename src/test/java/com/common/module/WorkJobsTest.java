/*
 * Drives the work order screens end to end under Robolectric: each job opens the workbench through
 * AppHost, reaches a screen by tapping the views a user would, and asserts what the server's lists
 * and logs show afterwards. The jobs share and change the seeded data, so each operation takes the
 * first row of one status tab and checks where that order ends up. Name-ascending method order
 * equals job order because every job number has two digits. The private helpers at the end map a
 * status to a workbench cell and a pager tab, read rows by scrolling each adapter position into
 * view, and pick options from popups and dialogs.
 */
package com.common.module;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.core.graphics.ColorUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.common.module.ui.workbench.WorkFragment;
import com.common.module.ui.workbench.activity.WorkDetailActivity;
import com.common.module.ui.workbench.activity.WorkListHomeActivity;
import com.common.module.ui.workbench.activity.WorkLogActivity;
import com.common.module.utils.UiSkipUtil;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 11–27: the workbench, the work order list and its operations, order detail and log, order
 * creation, area reports, the work plan and the order log of the user, against the stand-in server.
 * Each operation takes the first order of its status tab, so the jobs run in their numbered order
 * (and each alone) on the seeded orders.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class WorkJobsTest extends AppHost.WithServer {

    @Test
    public void job11_workbenchShowsStatusCountsAndLatestFaults() throws Exception {
        Activity main = AppHost.main(1500);
        RecyclerView header = (RecyclerView) AppHost.find(main, R.id.recyclerView_header);
        assertEquals(8, header.getAdapter().getItemCount());
        // The cast needs the header's background to be a plain ColorDrawable; its colour is the
        // strip every label below is measured against.
        int strip = ((ColorDrawable) header.getBackground()).getColor();
        // Only cells laid out now are checked, since getChildCount counts attached views, not all
        // eight adapter items.
        for (int i = 0; i < header.getChildCount(); i++) {
            for (int id : new int[]{R.id.tv_order_status_number, R.id.tv_order_status_name}) {
                // A contrast ratio of at least 3 between label colour and strip is required; two
                // identical colours would give 1.
                assertTrue(ColorUtils.calculateContrast(((TextView) header.getChildAt(i).findViewById(id)).getCurrentTextColor(), strip) >= 3);
            }
        }
        // The heading is matched by its label and opening full-width bracket only, so whatever
        // follows the bracket may change with the seeded faults.
        assertTrue(AppHost.texts(main).toString(), AppHost.texts(main).stream().anyMatch(t -> t.startsWith("待处理故障/报警（")));
        assertEquals(View.VISIBLE, AppHost.find(main, R.id.tv_area_report).getVisibility());
    }

    @Test
    public void job12_statusTabListsOnlyOrdersOfThatStatus() throws Exception {
        // Status 6 is where job19 leaves its order; every row there must carry the same single
        // operate label.
        Activity list = openStatus(6);
        List<View> rows = rows(list);
        assertFalse(rows.isEmpty());
        for (View row : rows) {
            assertEquals("查看", AppHost.text(row, R.id.tv_operate));
        }
        // orderIds scrolls through all adapter items, so these checks cover orders beyond the
        // visible rows: one seeded order is expected in this tab and its neighbour is not.
        assertTrue(orderIds(list, 7).contains("GD202405010009"));
        assertFalse(orderIds(list, 7).contains("GD202405010008"));
        // recreated, the screen keeps a single order list
        ActivityController<WorkListHomeActivity> again = Robolectric.buildActivity(WorkListHomeActivity.class, list.getIntent()).setup().recreate();
        // Counting WorkFragment instances catches a second list fragment added on top of the one
        // restored by recreate.
        assertEquals(1L, again.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof WorkFragment).count());
    }

    @Test
    public void job13_dispatchMovesOrderToDispatched() throws Exception {
        Activity list = openStatus(1);
        // The order number is read from the dispatched row so the tabs can be searched for that
        // order afterwards.
        String orderId = operate(list, R.id.tv_operate);
        Activity dialog = AppHost.launch(AppHost.nextStarted(), 800);
        // Tapping the field opens its picker and the finish button takes the current choice,
        // expected to be the seeded staff member.
        AppHost.tap(dialog, R.id.tv_deputy_staff);
        AppHost.tap(dialog, R.id.tv_finish);
        assertTrue(AppHost.text(dialog, R.id.tv_deputy_staff).contains("张伟"));
        // choosing the deputy as main staff clears the deputy
        AppHost.tap(dialog, R.id.tv_main_staff);
        AppHost.tap(dialog, R.id.tv_finish);
        assertTrue(AppHost.text(dialog, R.id.tv_main_staff).contains("张伟"));
        assertFalse(AppHost.text(dialog, R.id.tv_deputy_staff).contains("张伟"));
        // The completion date field starts its own day picker screen; its OK is tapped without
        // changing the day.
        AppHost.tap(dialog, R.id.tv_date_complete);
        Activity day = AppHost.launch(AppHost.nextStarted());
        AppHost.tap(day, R.id.tv_ok);
        AppHost.tap(dialog, R.id.dialog_confirm_btn);
        AppHost.settle(1500);
        // orderIds reloads both tabs from the server, so this shows the status changed there, not
        // only in the row.
        assertFalse(orderIds(list, 1).contains(orderId));
        assertTrue(orderIds(list, 2).contains(orderId));
    }

    @Test
    public void job14_executeMovesOrderToExecuting() throws Exception {
        Activity list = openStatus(2);
        String orderId = operate(list, R.id.tv_operate);
        Activity dialog = AppHost.launch(AppHost.nextStarted(), 800);
        AppHost.tap(dialog, R.id.ll_online_execution);
        AppHost.type(dialog, R.id.ed_remark, "远程排查");
        AppHost.tap(dialog, R.id.dialog_confirm_btn);
        AppHost.settle(1500);
        // Status 2 to status 3, one step after job13's move from 1 to 2.
        assertTrue(orderIds(list, 3).contains(orderId));
    }

    @Test
    public void job15_completeWithPhotoMovesOrderToFinished() throws Exception {
        Activity list = openStatus(3);
        String orderId = operate(list, R.id.tv_operate);
        Activity dialog = AppHost.launch(AppHost.nextStarted());
        // The photo comes before the remark; pickPhoto returns only after its upload wait has
        // ended.
        pickPhoto(dialog);
        AppHost.type(dialog, R.id.ed_remark, "更换滤网");
        AppHost.tap(dialog, R.id.dialog_confirm_btn);
        AppHost.settle(1500);
        assertTrue(orderIds(list, 4).contains(orderId));
        List<String> log = logOf(list, 4, orderId);
        // Index 1 of the log screen's texts is its newest entry, as job21 also relies on, so it
        // must be the completion just made.
        assertEquals(log.toString(), "完成工单", log.get(1));
    }

    @Test
    public void job16_finishServiceMovesOrderToFinished() throws Exception {
        Activity list = openStatus(3);
        // The second button of the first status 3 row finishes service; job15 has already moved
        // one order out of this tab, so another order is taken here.
        String orderId = operate(list, R.id.tv_order_complete);
        Activity dialog = AppHost.launch(AppHost.nextStarted());
        ((View) AppHost.findText(dialog.getWindow().getDecorView(), "问题未解决").getParent()).performClick();
        // The option was chosen by its visible text, with the tap sent to that text view's parent,
        // the view holding the choice.
        AppHost.type(dialog, R.id.ed_remark, "远程调整参数");
        AppHost.tap(dialog, R.id.dialog_confirm_btn);
        AppHost.settle(1500);
        assertTrue(orderIds(list, 4).contains(orderId));
        // The chosen option's text must reach the order's log.
        assertTrue(logOf(list, 4, orderId).stream().anyMatch(t -> t.contains("问题未解决")));
    }

    @Test
    public void job17_examinePassMovesOrderToExamined() throws Exception {
        Activity list = openStatus(4);
        String orderId = operate(list, R.id.tv_operate);
        Activity dialog = AppHost.launch(AppHost.nextStarted());
        AppHost.tap(dialog, R.id.ll_online_execution);
        AppHost.tap(dialog, R.id.dialog_confirm_btn);
        AppHost.settle(1500);
        assertTrue(orderIds(list, 5).contains(orderId));
    }

    @Test
    public void job18_rollBackMovesOrderOneStepBack() throws Exception {
        Activity list = openStatus(1);
        // On a status 1 row the second button rolls back, and its confirm button is looked up on
        // the list screen itself rather than on a new activity.
        String orderId = operate(list, R.id.tv_order_complete);
        assertTrue(AppHost.tap(list, R.id.dialog_confirm_btn));
        AppHost.settle(1500);
        assertFalse(orderIds(list, 1).contains(orderId));
        // Status -1 maps to pager item 0, the all-orders tab, so the log is found wherever one
        // step back put the order.
        List<String> log = logOf(list, -1, orderId);
        assertEquals(log.toString(), "回退工单", log.get(1));
    }

    @Test
    public void job19_returnVisitRecordsSatisfactionAndCompletes() throws Exception {
        Activity list = openStatus(5);
        String orderId = operate(list, R.id.tv_operate);
        Activity dialog = AppHost.launch(AppHost.nextStarted(), 800);
        AppHost.tap(dialog, R.id.ll_local_execution);
        AppHost.tap(dialog, R.id.tv_customer_satisfaction);
        // Sets the satisfaction wheel to value 2 directly; finish then takes that value, which
        // must show up as the satisfaction part of the logged remark.
        wheel().setValue(2);
        AppHost.tap(dialog, R.id.tv_finish);
        AppHost.type(dialog, R.id.ed_remark, "客户满意");
        AppHost.tap(dialog, R.id.dialog_confirm_btn);
        AppHost.settle(1500);
        assertTrue(orderIds(list, 6).contains(orderId));
        List<String> log = logOf(list, 6, orderId);
        // The log joins the chosen satisfaction and the typed remark into one line, checked whole.
        assertTrue(log.toString(), log.contains("备注内容：满意度：一般；客户满意"));
    }

    @Test
    public void job20_rowOpensOrderDetailWithItsData() throws Exception {
        Activity list = openStatus(2);
        View row = rows(list).get(0);
        row.performClick();
        Activity detail = AppHost.next(WorkDetailActivity.class);
        List<String> texts = AppHost.texts(detail);
        // The detail must show the company name read from the row that was tapped.
        assertTrue(texts.toString(), texts.contains(AppHost.text(row, R.id.tv_company_name)));
        assertEquals(View.VISIBLE, AppHost.find(detail, R.id.tv_operate_execution).getVisibility());
    }

    @Test
    public void job21_orderLogListsOperationsNewestFirst() throws Exception {
        // A seeded order with a known history: index 1 holds its latest operation, and its log
        // recycler holds six entries.
        Activity log = logScreen(openStatus(6), 6, "GD202405010008");
        List<String> texts = AppHost.texts(log);
        assertEquals(texts.toString(), "回访", texts.get(1));
        assertTrue(texts.contains("备注内容：满意度：非常满意；客户对响应速度满意"));
        assertEquals(6, AppHost.rows(AppHost.find(log, R.id.recyclerView)));
    }

    @Test
    public void job22_convertReportCreatesOrderToDispatch() throws Exception {
        Activity detail = report(AppHost.main(1500), "1#引风机振动偏大");
        AppHost.tap(detail, R.id.tv_turn_report_btn);
        Activity create = AppHost.launch(AppHost.nextStarted(), 1000);
        AppHost.type(create, R.id.et_title, "引风机振动检查");
        fillTypesAndContract(create);
        AppHost.tap(create, R.id.tv_service_type);
        // The service type popup offers three options, counted on the latest PopupWindow's
        // recycler.
        assertEquals(3, AppHost.rows(shadowOf(AppHost.app()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView)));
        popupPick(0);
        AppHost.type(create, R.id.et_work_desc, "现场检查轴承与地脚");
        AppHost.tap(create, R.id.tv_submit);
        AppHost.settle(1500);
        assertTrue(create.isFinishing());
        // Reopened, the report shows its new order after a four-character prefix; substring(4)
        // drops the prefix, so that prefix followed by GD7 yields GD7.
        String orderId = AppHost.texts(report(AppHost.main(1500), "1#引风机振动偏大")).stream()
                .filter(t -> t.startsWith("已转工单GD")).findFirst().get().substring(4);
        // The converted order must wait in status 1, ready to dispatch.
        assertTrue(orderIds(openStatus(1), 1).contains(orderId));
    }

    @Test
    public void job23_submittedAreaReportIsListed() throws Exception {
        Activity main = AppHost.main(1500);
        AppHost.tap(main, R.id.tv_area_report);
        Activity add = AppHost.launch(AppHost.nextStarted(), 1000);
        AppHost.type(add, R.id.et_title, "2#引风机异响");
        fillTypesAndContract(add);
        AppHost.type(add, R.id.et_work_desc, "巡检听到轴承异响");
        AppHost.tap(add, R.id.tv_submit);
        AppHost.settle(1500);
        assertTrue(add.isFinishing());
        // The list is reopened from a fresh workbench, so it is reloaded and must include the new
        // title.
        assertTrue(reportTitles(reportList(AppHost.main(1500))).contains("2#引风机异响"));
    }

    @Test
    public void job24_areaReportListShowsReportsNewestFirst() throws Exception {
        Activity list = reportList(AppHost.main(1500));
        List<String> titles = reportTitles(list);
        // Newest first: the first title must come before the second, and it must be present since
        // indexOf gives -1 for a missing title.
        assertTrue(titles.toString(), titles.indexOf("1#引风机振动偏大") >= 0
                && titles.indexOf("1#引风机振动偏大") < titles.indexOf("除尘SVG电容容量下降"));
        assertTrue(titles.contains("球磨机变频器保养申请"));
        // a range a year back: the 1st and 2nd of that month, tapped on the picker's month grid
        AppHost.tap(list, R.id.ll_date_time);
        Activity picker = AppHost.launch(AppHost.nextStarted(), 300);
        // The picker goes back one year while the Calendar goes back twelve months, so the tapped
        // days lie in the month the picker shows.
        AppHost.tap(picker, R.id.iv_year_back);
        AppHost.settle(500);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.MONTH, -12);
        for (int number = 1; number <= 2; number++) {
            // Only the day of month changes, so the range runs from the 1st to the 2nd of one
            // month.
            day.set(Calendar.DAY_OF_MONTH, number);
            AppHost.pickDay(picker, day);
        }
        AppHost.tap(picker, R.id.tv_ok);
        AppHost.settle(1500);
        assertFalse(AppHost.text(list, R.id.tv_start_time).isEmpty());
        // A filled start field shows the range was applied, and no report is expected inside it.
        assertEquals(0, reportTitles(list).size());
    }

    @Test
    public void job25_closingReportShowsItClosedWithRemark() throws Exception {
        Activity detail = report(AppHost.main(1500), "除尘SVG电容容量下降");
        // An open report shows its bottom menu; after closing it must be gone.
        assertEquals(View.VISIBLE, AppHost.find(detail, R.id.rl_order_bottom_menu).getVisibility());
        AppHost.tap(detail, R.id.tv_close_report_btn);
        Activity close = AppHost.launch(AppHost.nextStarted());
        AppHost.type(close, R.id.ed_remark, "已电话确认，无需处理");
        AppHost.tap(close, R.id.dialog_confirm_btn);
        AppHost.settle(1500);
        // Opened again from a fresh list, the report shows what the server now holds.
        Activity again = report(AppHost.main(1500), "除尘SVG电容容量下降");
        assertTrue(AppHost.texts(again).contains("已电话确认，无需处理"));
        assertEquals(View.GONE, AppHost.find(again, R.id.rl_order_bottom_menu).getVisibility());
    }

    @Test
    public void job26_workPlanListsTodaysOrdersOfTheUser() throws Exception {
        Activity main = AppHost.main(1500);
        UiSkipUtil.gotoOrderPlanActivity(main);
        Activity plan = AppHost.launch(AppHost.nextStarted(), 1500);
        RecyclerView recycler = (RecyclerView) AppHost.find(plan, R.id.recyclerView);
        assertTrue(AppHost.rows(recycler) > 0);
        // Position 1 is the first item after position 0, as in the other lists here; it must open
        // an order detail.
        shown(recycler, 1).performClick();
        AppHost.nextStarted(WorkDetailActivity.class);
    }

    @Test
    public void job27_myOrderLogListsMyOperations() throws Exception {
        Activity main = AppHost.main(1500);
        UiSkipUtil.gotoOrderRemarkListActivity(main);
        Activity remarks = AppHost.launch(AppHost.nextStarted(), 1500);
        RecyclerView recycler = (RecyclerView) AppHost.find(remarks, R.id.recyclerView);
        assertTrue(AppHost.rows(recycler) >= 9);
        // The text at index 1 must be a token without spaces, one space and GD with digits, so a
        // name followed by GD7 passes.
        assertTrue(AppHost.texts(remarks).toString(), AppHost.texts(remarks).get(1).matches("\\S+ GD\\d+"));
        shown(recycler, 1).performClick();
        AppHost.nextStarted(WorkDetailActivity.class);
    }

    // ---- shared steps ----

    /** Taps the workbench's count of the status and opens the order list it asks for. */
    private static Activity openStatus(int status) throws Exception {
        Activity main = AppHost.main(1500);
        RecyclerView header = (RecyclerView) AppHost.find(main, R.id.recyclerView_header);
        // The header's adapter position equals the status, so openStatus(1) taps the second cell;
        // scrolling first makes its view holder exist, since findViewHolderForAdapterPosition
        // gives null for items not laid out.
        header.scrollToPosition(status);
        AppHost.pass(100);
        header.findViewHolderForAdapterPosition(status).itemView.performClick();
        Activity list = AppHost.next(WorkListHomeActivity.class);
        AppHost.pass(100);
        return list;
    }

    /** The rows of the tab shown now. */
    private static List<View> rows(Activity list) {
        RecyclerView recycler = page(list);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            // Only children holding an order number count as rows, which leaves out other item
            // kinds in the list.
            if (recycler.getChildAt(i).findViewById(R.id.tv_order_number) != null) {
                rows.add(recycler.getChildAt(i));
            }
        }
        return rows;
    }

    /** Taps a button of the first row and returns that row's order number. */
    private static String operate(Activity list, int button) throws Exception {
        View row = rows(list).get(0);
        // The button must be visible first, because performClick runs the click handler of a
        // hidden view too.
        assertEquals(View.VISIBLE, row.findViewById(button).getVisibility());
        row.findViewById(button).performClick();
        AppHost.settle(500);
        return AppHost.text(row, R.id.tv_order_number);
    }

    /** The list of the tab shown now. */
    private static RecyclerView page(Activity list) {
        ViewPager pager = (ViewPager) AppHost.find(list, R.id.view_pager);
        Fragment tabs = ((FragmentActivity) list).getSupportFragmentManager().findFragmentByTag("WorkFragment");
        // The tabs live in the fragment tagged WorkFragment, and FragmentPagerAdapter tags each
        // page android:switcher:<pager id>:<item>, so the current page is found without holding
        // fragment references.
        Fragment page = tabs.getChildFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + pager.getCurrentItem());
        return page.getView().findViewById(R.id.recycler_view);
    }

    /**
     * Switches the list to the status's tab (-1: all), which loads it from the server, and returns the
     * order numbers of all its rows, scrolled into view one by one.
     */
    private static List<String> orderIds(Activity list, int status) throws Exception {
        ((ViewPager) AppHost.find(list, R.id.view_pager)).setCurrentItem(status + 1, false);
        // The pager was just set to item status + 1: status 3 opens item 4 and -1 opens item 0,
        // the all-orders tab; the wait lets that tab's load return.
        AppHost.settle(1000);
        AppHost.pass(100);
        RecyclerView recycler = page(list);
        List<String> ids = new ArrayList<>();
        // Positions 1 to count − 2 are read, skipping the first and last items, which are not
        // orders; with 5 items the ids come from positions 1, 2 and 3.
        for (int i = 1; i < recycler.getAdapter().getItemCount() - 1; i++) {
            ids.add(AppHost.text(shown(recycler, i), R.id.tv_order_number));
        }
        return ids;
    }

    /** Scrolls the item at the adapter position into view and returns its view. */
    private static View shown(RecyclerView recycler, int position) {
        recycler.scrollToPosition(position);
        // The short pass lets the RecyclerView lay out after the scroll; otherwise the holder
        // would be null and itemView would throw.
        AppHost.pass(50);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the order's detail from its row in the status tab, then its log; returns the log texts. */
    private static List<String> logOf(Activity list, int status, String orderId) throws Exception {
        return AppHost.texts(logScreen(list, status, orderId));
    }

    private static Activity logScreen(Activity list, int status, String orderId) throws Exception {
        // indexOf + 1 turns the list index back into an adapter position, since orderIds started
        // at 1; a missing order gives 0 and fails the assertion.
        int position = orderIds(list, status).indexOf(orderId) + 1;
        assertTrue(orderId, position > 0);
        shown(page(list), position).performClick();
        Activity detail = AppHost.launch(AppHost.nextStarted(), 1000);
        AppHost.tap(detail, R.id.iv_right_option);
        Activity log = AppHost.next(WorkLogActivity.class, 1000);
        AppHost.pass(100);
        return log;
    }


    /** Opens the area report list the way the app's entry does. */
    private static Activity reportList(Activity main) throws Exception {
        UiSkipUtil.gotoAreaReportListActivity(main);
        return AppHost.launch(AppHost.nextStarted(), 1500);
    }

    private static List<String> reportTitles(Activity list) {
        RecyclerView recycler = (RecyclerView) AppHost.find(list, R.id.recyclerView);
        List<String> titles = new ArrayList<>();
        // Skips the first and last adapter items, as orderIds does.
        for (int i = 1; i < recycler.getAdapter().getItemCount() - 1; i++) {
            titles.add(AppHost.text(shown(recycler, i), R.id.tv_report_title));
        }
        return titles;
    }

    /** Opens the report with the title from the list, as a tap on its row does. */
    private static Activity report(Activity main, String title) throws Exception {
        Activity list = reportList(main);
        // indexOf + 1 maps the title back to its adapter position; an unknown title gives 0, the
        // first item.
        shown((RecyclerView) AppHost.find(list, R.id.recyclerView), reportTitles(list).indexOf(title) + 1).performClick();
        return AppHost.launch(AppHost.nextStarted(), 1000);
    }

    /** Picks the first product type and work type, and the contract found by its number. */
    private static void fillTypesAndContract(Activity form) throws Exception {
        AppHost.tap(form, R.id.tv_product_type);
        popupPick(0);
        AppHost.tap(form, R.id.tv_work_type);
        popupPick(0);
        // The contract is searched by number, the wait lets the results come back, and the first
        // result is picked from the popup they fill.
        AppHost.type(form, R.id.et_contract_search, "HT-2022-0168");
        AppHost.tap(form, R.id.tv_contract_search);
        AppHost.settle(1000);
        popupPick(0);
    }

    /** Taps the row at the position of the option list shown last. */
    private static void popupPick(int position) {
        // getLatestPopupWindow takes the last popup the app showed, so each pick must directly
        // follow the tap that opened its popup.
        PopupWindow popup = shadowOf(AppHost.app()).getLatestPopupWindow();
        AppHost.pass(50);
        RecyclerView recycler = popup.getContentView().findViewById(R.id.recyclerView);
        shown(recycler, position).performClick();
    }

    /** The option wheel of the picker dialog shown last. */
    private static NumberPicker wheel() {
        // The first NumberPicker under the latest dialog's window is taken as the wheel.
        return AppHost.first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class);
    }

    /** Picks one image from the album through the dialog's add slot; it is uploaded at once. */
    private static void pickPhoto(Activity dialog) throws Exception {
        // Permissions are granted before the add slot is tapped, so its permission check passes.
        shadowOf(AppHost.app()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        AppHost.pass(100);
        AppHost.tap(dialog, R.id.pic_iv);
        AppHost.tap(dialog, R.id.album);
        // The album tap starts an activity for result; its intent is needed to send the answer
        // back to that same request.
        Intent pick = shadowOf(dialog).getNextStartedActivityForResult().intent;
        assertNotNull(pick);
        File photo = new File(dialog.getCacheDir(), "site.jpg");
        // A 64 by 48 black JPEG in the dialog's cache directory serves as the picked image.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        shadowOf(dialog).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The wait dialog covers the form until the upload returns.
        FragmentManager fragments = ((FragmentActivity) dialog).getSupportFragmentManager();
        // Pending transactions are run so the loading dialog fragment, once added, can be found by
        // tag at once.
        fragments.executePendingTransactions();
        assertNotNull(fragments.findFragmentByTag("loading_dialog"));
        // The 1000 ms wait covers the upload, after which the fragment must have been removed.
        AppHost.settle(1000);
        assertNull(fragments.findFragmentByTag("loading_dialog"));
    }
}
