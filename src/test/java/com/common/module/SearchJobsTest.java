/*
 * Drives SearchActivity from four entry points and checks what each result screen lists, against
 * the server that AppHost.WithServer runs. Each test first reaches a screen that starts
 * SearchActivity; search() then types the keyword, taps search and waits for the expected result
 * activity. Results are checked either through the texts of a given view id anywhere in the window
 * (texts and collect) or through adapter data, which data() pulls out of the ConcatAdapter the
 * app's lists use.
 */
package com.common.module;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.common.module.bean.faultalarm.FaultAlarmItem;
import com.common.module.bean.order.Order;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.ui.devices.activity.CompanyZinvertListHomeActivity;
import com.common.module.ui.devices.activity.SearchActivity;
import com.common.module.ui.devices.activity.SearchOrderActivity;
import com.common.module.ui.devices.activity.SearchResultActivity;
import com.common.module.utils.UiSkipUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Jobs 28–31: searching customers, faults and alarms from the workbench, devices from the devices
 * tab and work orders from the order list, through SearchActivity and the result screen it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest extends AppHost.WithServer {

    @Test
    public void job28_workbenchSearchFindsCustomersByName() throws Exception {
        Activity main = AppHost.main(1500);
        AppHost.tap(main, R.id.iv_search);
        Activity result = search("华南", SearchResultActivity.class);
        List<String> names = texts(result, R.id.tv_customer_name);
        assertFalse(names.isEmpty());
        // Every customer name must contain the keyword, so one unfiltered row fails the test and
        // names itself.
        for (String name : names) {
            assertTrue(name, name.contains("华南"));
        }
        List<String> managers = texts(result, R.id.tv_area_manager);
        // Each manager cell must hold the same expected manager, so one row from another area
        // fails the test.
        assertTrue(managers.toString(), managers.stream().allMatch(t -> t.contains("张伟")));
    }

    @Test
    public void job29_searchResultTabsListFaultsAndAlarmsOfTheKeyword() throws Exception {
        AppHost.tap(AppHost.main(1500), R.id.iv_search);
        Activity result = search("华南", SearchResultActivity.class);
        // Both tabs are checked in one loop: fault rows must carry type "1" and alarm rows "2".
        for (int tab : new int[]{R.id.tv_tab_fault, R.id.tv_tab_alarm}) {
            AppHost.tap(result, tab);
            AppHost.settle(1500);
            // shownList picks the visible fragment, so each tab's own list is read and not the one
            // it replaced.
            List<FaultAlarmItem> items = data(shownList(result));
            assertFalse(items.isEmpty());
            for (FaultAlarmItem item : items) {
                assertTrue(item.getCustomerName(), item.getCustomerName().contains("华南"));
                assertEquals(tab == R.id.tv_tab_fault ? "1" : "2", item.getFaultAlarmType());
            }
        }
    }

    @Test
    public void job30_devicesSearchCountsMatchingDevicesInTitle() throws Exception {
        Activity main = AppHost.main(1500);
        Bundle bundle = new Bundle();
        // DATA names the devices fragment and DATA2 is 0, so the search result opens
        // CompanyZinvertListHomeActivity instead of SearchResultActivity.
        bundle.putString("DATA", "DevicesHomeFragment");
        bundle.putInt("DATA2", 0);
        UiSkipUtil.gotoSearch(main, bundle);
        Activity result = search("华南", CompanyZinvertListHomeActivity.class);
        // The title needs a positive count with no leading zero: a count of 3 matches, while 0 or
        // 03 does not.
        assertTrue(AppHost.texts(result).toString(), AppHost.texts(result).stream().anyMatch(t -> t.matches("搜索设备结果\\([1-9]\\d*\\)")));
        for (String name : texts(result, R.id.tv_company_name)) {
            assertTrue(name, name.contains("华南"));
        }
    }

    @Test
    public void job31_orderSearchListsMatchingOrders() throws Exception {
        RecyclerView header = (RecyclerView) AppHost.find(AppHost.main(1500), R.id.recyclerView_header);
        // The first header cell of the main screen opens the order list, whose right option starts
        // the order search.
        header.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity list = AppHost.launch(AppHost.nextStarted());
        AppHost.tap(list, R.id.iv_right_option);
        Activity result = search("华南", SearchOrderActivity.class);
        List<String> ids = new ArrayList<>();
        // Orders are read from the adapter and not from the screen, so rows scrolled out of view
        // still count.
        for (Object order : data((RecyclerView) AppHost.find(result, R.id.recycler_view))) {
            ids.add(((Order) order).getOrderId());
        }
        assertTrue(ids.toString(), ids.contains("GD202405010002"));
        assertFalse(ids.toString(), ids.contains("GD202405010009"));
    }

    // ---- shared steps ----

    /** Types the keyword into the search screen just asked for, searches, and shows the result screen. */
    private static Activity search(String keyword, Class<? extends Activity> expected) throws Exception {
        // SearchActivity must be the next started screen; the earlier step only asked for it.
        Activity search = AppHost.next(SearchActivity.class, 0);
        AppHost.type(search, R.id.et_search, keyword);
        AppHost.tap(search, R.id.tv_search);
        Activity result = AppHost.next(expected, 2000);
        AppHost.pass(100);
        return result;
    }

    /** The list of the result fragment shown now. */
    private static RecyclerView shownList(Activity result) {
        // Returns the first visible fragment's list, or null when none is visible, which then
        // fails in data().
        for (Fragment f : ((FragmentActivity) result).getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        return null;
    }

    /** The rows behind a list of the app (its adapter sits between refresh header and footer). */
    @SuppressWarnings("unchecked")
    private static <T> List<T> data(RecyclerView recycler) {
        // Position 1 of the ConcatAdapter is the data adapter, between the refresh header at 0 and
        // the footer; the unchecked cast takes the element type the caller asks for.
        return ((BaseAdapter<T>) ((ConcatAdapter) recycler.getAdapter()).getAdapters().get(1)).getDataList();
    }

    /** The texts of every view with the id on the screen. */
    private static List<String> texts(Activity activity, int id) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), id, out);
        return out;
    }

    private static void collect(View v, int id, List<String> out) {
        // Recurses through every ViewGroup, collecting in layout order and skipping views with the
        // id that are not TextViews.
        if (v.getId() == id && v instanceof android.widget.TextView) {
            out.add(((android.widget.TextView) v).getText().toString());
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }
}
