/*
 * Tests for screens reached from the Mine tab, driven from a logged-in MainActivity against the
 * server that AppHost.WithServer runs. mine() logs in and hands MainActivity to mineOf, which
 * switches to bottom_item_4. open() taps an entry and launches whatever intent that tap started.
 * row() climbs from a matching text to its list row so the row's own listeners fire. text() reads
 * a badge and turns a hidden one into "0". Server changes carry over between tests, so
 * NAME_ASCENDING puts messageDetail… before messageListDeletes…, which empties the list.
 */
package com.common.module;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.common.module.ui.devices.activity.FaultAlarmDetailActivity;
import com.common.module.ui.devices.activity.DevicesDetailActivity;
import com.common.module.ui.main.MainActivity;
import com.common.module.ui.mine.activity.DeviceCollectionHomeActivity;
import com.common.module.ui.mine.activity.DevicesWarningHomeActivity;
import com.common.module.ui.mine.activity.MessageDetailActivity;
import com.common.module.utils.UiSkipUtil;
import com.pl.wheelview.WheelView;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 56–62, each reached from the Mine tab (tab 3 of MainActivity): messages, feedback, device
 * collections and their search, fault/alarm collections and device warnings. The message tests run
 * by name, so the message is opened before the list is cleared.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MineJobsTest extends AppHost.WithServer {

    @Test
    public void messageDetailFollowsItsLinkAndIsMarkedRead() throws Exception {
        Activity main = mine();
        // The badge count is read before anything is opened, so the final check can expect exactly
        // one fewer; a hidden badge parses as zero.
        int unread = Integer.parseInt(text(main, R.id.tv_message_num));
        Activity list = open(main, R.id.rl_message);
        // Opening the fault message from the list makes it read on the server, which the badge
        // check at the end depends on.
        row(list, "新故障：单元过流").performClick();
        Activity message = AppHost.next(MessageDetailActivity.class);
        TextView body = (TextView) AppHost.find(message, R.id.tv_message);
        // The body must end with the link suffix; the first ClickableSpan in the text is then
        // clicked directly, the way a tap on that suffix would fire it.
        assertTrue(body.getText().toString().endsWith("(查看详情)"));
        ((Spanned) body.getText()).getSpans(0, body.length(), ClickableSpan.class)[0].onClick(body);
        // The span must start FaultAlarmDetailActivity with the fault id in DATA and 101 in DATA2,
        // a type code different from the 1 that the workbench bundle uses.
        Bundle link = AppHost.started(FaultAlarmDetailActivity.class);
        assertEquals("F24001", link.getString("DATA"));
        assertEquals(101, link.getInt("DATA2"));
        // The server now holds it read: the badge Mine shows next counts one fewer.
        assertEquals(String.valueOf(unread - 1), text(mineOf(AppHost.launch(new Intent(AppHost.app(), MainActivity.class))), R.id.tv_message_num));
    }

    @Test
    public void messageListDeletesOneThenClearsAll() throws Exception {
        Activity list = open(mine(), R.id.rl_message);
        // A long press asks before deleting; the short settle lets the confirm dialog appear
        // before its button is tapped.
        row(list, "新告警：柜内温度偏高").performLongClick();
        AppHost.settle(300);
        AppHost.tap(list, R.id.dialog_confirm_btn);
        AppHost.settle(1500);
        // Checked twice, first on the same list and then on a newly opened one, so the delete must
        // have reached the server and not just the adapter.
        assertFalse(AppHost.texts(list).contains("新告警：柜内温度偏高"));
        Activity again = reopen(list);
        assertFalse(AppHost.texts(again).contains("新告警：柜内温度偏高"));
        assertTrue(AppHost.texts(again).contains("新故障：单元过流"));

        // The right title option clears every message, again behind a confirm dialog.
        AppHost.tap(again, R.id.tv_right_option);
        AppHost.settle(300);
        AppHost.tap(again, R.id.dialog_confirm_btn);
        AppHost.settle(1500);
        assertFalse(AppHost.texts(again).contains("新故障：单元过流"));
        // With nothing left, the reopened list shows the app's no-content string.
        assertTrue(AppHost.texts(reopen(again)).contains(again.getString(R.string.error_no_content)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void feedbackNeedsContentAndAPhotoThenIsSent() throws Exception {
        Activity feedback = open(mine(), R.id.tv_feedback);
        // Content is checked before the pictures, so the picture toast can only appear once text
        // has been typed.
        AppHost.tap(feedback, R.id.btn_confirm);
        assertEquals("反馈内容分不能为空", ShadowToast.getTextOfLatestToast());
        AppHost.type(feedback, R.id.ed_content, "历史曲线页打开较慢");
        AppHost.tap(feedback, R.id.btn_confirm);
        assertEquals("请选择至少一张图片", ShadowToast.getTextOfLatestToast());

        // The permissions are granted before the picture slot is tapped, so the tap starts an
        // intent that nextStarted can pick up.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        AppHost.tap(feedback, R.id.pic_iv);
        Intent picker = AppHost.nextStarted();
        // The picker's answer comes back as RESULT_OK with a file Uri; the settle gives the screen
        // time to load that picture before sending.
        shadowOf(feedback).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        AppHost.settle(2000);
        AppHost.tap(feedback, R.id.btn_confirm);
        AppHost.settle(1500);
        // A successful send swaps the pre-send section for the post-send one.
        assertTrue(AppHost.find(feedback, R.id.ll_after).isShown());
        assertFalse(AppHost.find(feedback, R.id.ll_confirm_befor).isShown());
    }

    @Test
    public void deviceCollectionsSwitchByType() throws Exception {
        Activity collections = open(mine(), R.id.tv_devices_collection);
        // The default type shows only its own group of collected customers.
        assertTrue(AppHost.texts(collections).contains("佛山顺联陶瓷有限公司"));
        assertFalse(AppHost.texts(collections).contains("杭州新安化工有限公司"));

        // The title opens the type picker; the user turns the wheel to the second type.
        AppHost.tap(collections, R.id.tv_title);
        // setDefault(1) selects the second wheel entry directly instead of simulating a fling;
        // tv_finish then confirms the choice and the list reloads.
        AppHost.first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WheelView.class).setDefault(1);
        AppHost.tap(collections, R.id.tv_finish);
        AppHost.settle(1500);
        List<String> texts = AppHost.texts(collections);
        // Both the title and the customer set change with the type, with no row from the first
        // group left.
        assertTrue(texts.contains("其他产品收藏页"));
        assertTrue(texts.contains("杭州新安化工有限公司"));
        assertFalse(texts.contains("佛山顺联陶瓷有限公司"));
    }

    @Test
    public void collectionSearchFindsByKeywordOrShowsNoContent() throws Exception {
        Activity collections = open(mine(), R.id.tv_devices_collection);
        // The right option on the collections screen opens the collection search.
        AppHost.tap(collections, R.id.iv_right_option);
        Activity search = AppHost.launch(AppHost.nextStarted());
        AppHost.type(search, R.id.et_search, "ZG23A0097");
        AppHost.tap(search, R.id.tv_search);
        // A match sends the result back to DeviceCollectionHomeActivity, not to a separate result
        // screen.
        Activity found = AppHost.next(DeviceCollectionHomeActivity.class);
        assertTrue(AppHost.texts(found).contains("佛山顺联陶瓷有限公司"));

        // The same search screen is reused with a keyword that matches nothing, and that result
        // opens its own screen showing the no-content string.
        AppHost.type(search, R.id.et_search, "ZG99X");
        AppHost.tap(search, R.id.tv_search);
        Activity none = AppHost.launch(AppHost.nextStarted(), 1500);
        assertTrue(AppHost.texts(none).contains(none.getString(R.string.error_no_content)));
    }

    @Test
    public void faultAlarmCollectionsSwitchToAlarmsAndOpenDetail() throws Exception {
        Activity collections = open(mine(), R.id.tv_fault_alarm_collection);
        assertTrue(AppHost.texts(collections).contains("F24002"));
        ImageView logo = row(collections, "F24002").findViewById(R.id.iv_order_status_logo);
        // The logo is compared by the resource it was created from: fault rows use the fault-type
        // mipmap.
        assertEquals(R.mipmap.workbench_adapter_fault_type, shadowOf(logo.getDrawable()).getCreatedFromResId());
        // The right option opens a popup; its alarm entry reloads the list with alarms only, so
        // the fault id disappears.
        AppHost.tap(collections, R.id.tv_right_option);
        AppHost.popup(collections, R.id.tv_alarm).performClick();
        AppHost.settle(1500);
        assertFalse(AppHost.texts(collections).contains("F24002"));
        row(collections, "A24001").performClick();
        Bundle detail = AppHost.started(FaultAlarmDetailActivity.class);
        assertEquals("A24001", detail.getString("DATA"));
        // Alarm rows open the detail with type code 102, next to 101 for faults in the message
        // link.
        assertEquals(102, detail.getInt("DATA2"));
    }

    @Test
    public void deviceWarningsByTabAndByKeyword() throws Exception {
        Activity warnings = open(mine(), R.id.tv_devices_warning);
        // The iocard tab reloads the warnings; a row click opens the device detail with the device
        // id in DATA.
        AppHost.tap(warnings, R.id.tv_devices_warn_iocard);
        AppHost.settle(1500);
        row(warnings, "ZG21A0342-02").performClick();
        assertEquals("DV1005", AppHost.started(DevicesDetailActivity.class).getString("DATA"));

        AppHost.tap(warnings, R.id.iv_right_option);
        Activity search = AppHost.launch(AppHost.nextStarted());
        // A keyword search sends its result back to DevicesWarningHomeActivity, filtered so that
        // only the matching customer's device stays.
        AppHost.type(search, R.id.et_search, "恒通水务");
        AppHost.tap(search, R.id.tv_search);
        Activity result = AppHost.next(DevicesWarningHomeActivity.class);
        assertTrue(AppHost.texts(result).contains("ZG21A0342-02"));
        assertFalse(AppHost.texts(result).contains("ZG22A0288-01"));
    }

    /** Logs in, opens MainActivity and shows its Mine tab. */
    private static Activity mine() throws Exception {
        return mineOf(AppHost.launch(AppHost.login(AppHost.ACCOUNT, AppHost.PASSWORD)));
    }

    private static Activity mineOf(Activity main) throws Exception {
        // Waits 300 ms, switches to bottom_item_4 and waits 1500 ms more; the same MainActivity is
        // returned, so callers keep working on it.
        AppHost.settle(300);
        AppHost.tab(main, R.id.bottom_item_4, 1500);
        return main;
    }

    /** Taps an entry and shows the screen it opens, loaded. */
    private static Activity open(Activity from, int id) throws Exception {
        // tap reports whether it succeeded; asserting it makes a missing entry fail here instead
        // of at nextStarted.
        assertTrue(AppHost.tap(from, id));
        return AppHost.launch(AppHost.nextStarted(), 1500);
    }

    /** The same screen opened again, so it reads the server anew. */
    private static Activity reopen(Activity screen) throws Exception {
        // Always opens the message list, whatever screen is passed, so it only suits the message
        // test that calls it.
        UiSkipUtil.gotoMessageList(screen);
        return AppHost.launch(AppHost.nextStarted(), 1500);
    }

    private static String text(Activity activity, int id) {
        View v = AppHost.find(activity, id);
        // A hidden badge reads as "0", so callers can parse the result as a number.
        return v.isShown() ? ((TextView) v).getText().toString() : "0";
    }

    /** The list row that shows the text. */
    private static View row(Activity activity, String text) {
        View v = AppHost.findText(activity.getWindow().getDecorView(), text);
        // The text itself is the failure message, naming which row was missing.
        assertNotNull(text, v);
        // Climbs parents until the next one is the RecyclerView, so the result is the row's item
        // view. A text outside any RecyclerView reaches the window root and ends in a
        // ClassCastException.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** A 400×400 picture in the app's files, as the system picker would hand it over. */
    private static File photo() throws Exception {
        // Written to the app's files directory and overwritten on each call.
        File file = new File(AppHost.app().getFilesDir(), "feedback.png");
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
