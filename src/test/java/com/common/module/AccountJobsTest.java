/*
 * Drives the app's account screens end to end under Robolectric against the server that
 * AppHost.WithServer starts, typing and tapping as a user would and checking toasts, view
 * visibility and the user state in UserStore. The SMS and captcha codes are read back from
 * AccountApi right after the server issues them, so the shared steps at the bottom chain captcha,
 * SMS request and form submit in that order. Tests that change the account on the server
 * (password, phone, name) undo it in a finally block through the same shared steps, so later tests
 * start from the seeded account again.
 */
package com.common.module;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;

import androidx.viewpager.widget.ViewPager;

import com.common.module.db.UserStore;
import com.common.module.ui.account.BindPhoneActivity;
import com.common.module.ui.account.LoginActivity;
import com.common.module.ui.main.MainActivity;
import com.common.module.ui.mine.activity.PersonInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.AccountApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Jobs 4–10: reset the password by SMS, bind and change the phone, the main shell, switch role, view and edit
 * the profile, log out. The captcha and SMS codes are the ones the stand-in server issued, as a user would read them.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends AppHost.WithServer {
    /** The demo account's phone in stubs/server/data.json. */
    private static final String PHONE = "13800138000";
    /**
     * The phone the account is moved to and then moved back from, always returning to PHONE in a
     * finally block.
     */
    private static final String NEW_PHONE = "13900139000";

    @Test
    public void resetPasswordBySmsThenLoginWithTheNewOne() throws Exception {
        // The finally block restores PASSWORD even when an assertion fails, because AppHost.login
        // and every other test log in with it.
        try {
            Activity reset = resetPassword("demo654321");
            assertEquals(View.VISIBLE, AppHost.find(reset, R.id.ll_reset_passwd_operate_success).getVisibility());
            // Moves the clock 3.1 s, so the reset screen must have closed on its own by then after
            // showing success.
            AppHost.pass(3100);
            assertTrue(reset.isFinishing());
            // Reaching MainActivity with the new password shows that the server stored it.
            assertEquals(MainActivity.class.getName(), AppHost.login(AppHost.ACCOUNT, "demo654321").getComponent().getClassName());
        } finally {
            resetPassword(AppHost.PASSWORD);
        }
    }

    @Test
    public void resetPasswordWithWrongSmsCodeShowsTheServersText() throws Exception {
        Activity reset = openReset();
        requestSms(reset, PHONE);
        // A code that surely differs from the one just issued: if the server happened to send
        // 000000, 000001 is typed instead.
        String wrong = "000000".equals(AccountApi.lastSms(PHONE)) ? "000001" : "000000";
        AppHost.type(reset, R.id.ed_mobile_opt, wrong);
        AppHost.type(reset, R.id.ed_password, "demo654321");
        AppHost.type(reset, R.id.ed_password_confirm, "demo654321");
        assertEquals("短信验证码错误或已失效", toastAfterTap(reset, R.id.tv_reset_password_confirm));
        // A refused reset must leave the success panel hidden.
        assertEquals(View.GONE, AppHost.find(reset, R.id.ll_reset_passwd_operate_success).getVisibility());
    }

    @Test
    public void accountWithoutPhoneMustBindOneBeforeMain() throws Exception {
        AppHost.login(AppHost.ACCOUNT, AppHost.PASSWORD);
        // An empty stored phone is what makes MainActivity ask for BindPhoneActivity; startedAfter
        // skips any other screens it asks for first.
        UserStore.getInstances().setUserPhone("");
        AppHost.launch(new Intent(AppHost.app(), MainActivity.class));
        Activity bind = AppHost.launch(AppHost.startedAfter(BindPhoneActivity.class));
        try {
            requestSms(bind, NEW_PHONE);
            AppHost.type(bind, R.id.ed_mobile_opt, AccountApi.lastSms(NEW_PHONE));
            assertEquals("绑定手机成功", toastAfterTap(bind, R.id.tv_bind_phone_confirm));
            AppHost.launch(AppHost.nextStarted(MainActivity.class));
            // Drains what the relaunched main screen asks for, waiting up to 1 s for the first
            // intent and 0.5 s for each later one, and fails if it asks for binding again.
            for (Intent next = AppHost.nextStarted(1000); next != null; next = AppHost.nextStarted(500)) {
                assertNotEquals(new ComponentName(AppHost.app(), BindPhoneActivity.class), next.getComponent());
            }
            // The manifest must declare MainActivity singleTask, so going back to the main screen
            // after binding does not stack a second one.
            ActivityInfo main = AppHost.app().getPackageManager().getActivityInfo(new ComponentName(AppHost.app(), MainActivity.class), 0);
            assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, main.launchMode);
            assertEquals(NEW_PHONE, AppHost.text(openFromMine(R.id.rl_person_info), R.id.tv_phone));
        } finally {
            // Moves the account back to PHONE; changePhone logs in only if the session is gone.
            changePhone(NEW_PHONE, PHONE);
        }
    }

    @Test
    public void bindPhoneRefusalsShowTheServersText() throws Exception {
        AppHost.login(AppHost.ACCOUNT, AppHost.PASSWORD);
        Activity bind = AppHost.launch(new Intent(AppHost.app(), BindPhoneActivity.class));
        AppHost.type(bind, R.id.ed_phone, NEW_PHONE);
        // Putting x before the real captcha code makes it wrong but not empty, so the request
        // reaches the server and gets refused there.
        AppHost.type(bind, R.id.ed_pic_opt, "x" + captchaAfter(bind, null));
        List<Throwable> uncaught = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.currentThread().getUncaughtExceptionHandler();
        // Exceptions thrown on this thread while the refusal is handled are collected, not raised;
        // the previous handler goes back in finally so later tests keep it.
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> uncaught.add(e));
        try {
            assertEquals("图片验证码错误", toastAfterTap(bind, R.id.tv_get_mobile_opt));
            // Lets delayed work after the toast run while the collecting handler is still
            // installed.
            AppHost.settle(200);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(before);
        }
        // Comparing the list's text with an empty list prints any caught exceptions in the failure
        // message.
        assertEquals("[]", uncaught.toString());
        // The number used here must already be bound to another account on the server: the SMS is
        // sent, but the bind is refused.
        requestSms(bind, "13800138001");
        AppHost.type(bind, R.id.ed_mobile_opt, AccountApi.lastSms("13800138001"));
        assertEquals("该手机号已被其他账号绑定", toastAfterTap(bind, R.id.tv_bind_phone_confirm));
        // After the refusal, no screen may be asked for within 200 ms.
        assertNull(AppHost.nextStarted(200));
    }

    @Test
    public void changeBoundPhoneWithOldAndNewSmsCodes() throws Exception {
        AppHost.login(AppHost.ACCOUNT, AppHost.PASSWORD);
        try {
            Activity change = changePhone(PHONE, NEW_PHONE);
            assertEquals(View.VISIBLE, AppHost.find(change, R.id.ll_operate_success).getVisibility());
            assertEquals(NEW_PHONE, AppHost.text(change, R.id.tv_operate_success_phone));
            // The profile screen reads the phone again, so it must show the new one too.
            assertEquals(NEW_PHONE, AppHost.text(openFromMine(R.id.rl_person_info), R.id.tv_phone));
        } finally {
            changePhone(NEW_PHONE, PHONE);
        }
    }

    @Test
    public void mainShellShowsFourTabsAndSwitchesPages() throws Exception {
        Activity main = AppHost.main(0);
        // Each tab title from the string array must be among the texts visible on the main screen.
        assertTrue(AppHost.texts(main).containsAll(Arrays.asList(main.getResources().getStringArray(R.array.main_tab_array))));
        assertEquals(View.VISIBLE, AppHost.find(main, R.id.bottom_item_2).getVisibility());
        AppHost.tab(main, R.id.bottom_item_3, 200);
        // The third bottom tab is page index 2, since ViewPager counts from 0.
        assertEquals(2, ((ViewPager) AppHost.find(main, R.id.main_view_pager)).getCurrentItem());
        assertTrue(AppHost.find(main, R.id.web_view).isShown());
    }

    @Test
    public void switchRoleToMaintenanceHidesTheDeviceTab() throws Exception {
        Activity info = openFromMine(R.id.rl_person_info);
        assertEquals("区域经理", AppHost.text(info, R.id.tv_role_name));
        AppHost.tap(info, R.id.rl_role_name);
        // The role picker is a dialog holding a NumberPicker with two values; setting min + 1
        // chooses the second role.
        NumberPicker wheel = AppHost.first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class);
        assertEquals(2, wheel.getMaxValue() - wheel.getMinValue() + 1);
        wheel.setValue(wheel.getMinValue() + 1);
        // tv_finish is looked up on the dialog first, so this confirms the picker.
        AppHost.tap(info, R.id.tv_finish);
        assertEquals("运维人员", AppHost.text(info, R.id.tv_role_name));
        assertEquals("maintenance", UserStore.getInstances().getUserRoleCode());
        Activity main = AppHost.launch(new Intent(AppHost.app(), MainActivity.class));
        assertEquals(View.GONE, AppHost.find(main, R.id.bottom_item_2).getVisibility());
        // The operation list arrives after the main screen starts, so this polls until the
        // dispatch operation is gone before checking the execute one.
        AppHost.waitFor(() -> !UserStore.getInstances().hasOperation("dispatchOrder"));
        assertTrue(UserStore.getInstances().hasOperation("executeOrder"));
    }

    @Test
    public void profileShowsTheUserAndRenameIsSaved() throws Exception {
        Activity info = openFromMine(R.id.rl_person_info);
        assertEquals("张伟", AppHost.text(info, R.id.tv_name));
        assertEquals(PHONE, AppHost.text(info, R.id.tv_phone));
        try {
            AppHost.tap(info, R.id.rl_name);
            Activity modify = AppHost.launch(AppHost.nextStarted());
            // The name is typed with spaces around it; the checks below expect it stored and shown
            // trimmed.
            AppHost.type(modify, R.id.ed_name, " 张伟伟 ");
            assertEquals("更新名字成功", toastAfterTap(modify, R.id.tv_right_option));
            assertTrue(modify.isFinishing());
            assertEquals("张伟伟", UserStore.getInstances().getUserValue().getName());
            assertEquals("张伟伟", AppHost.text(openFromMine(R.id.rl_person_info), R.id.tv_name));
        } finally {
            // The rename back runs on a fresh profile screen; its toast is waited for but its text
            // is not checked.
            Activity again = openFromMine(R.id.rl_person_info);
            AppHost.tap(again, R.id.rl_name);
            Activity modify = AppHost.launch(AppHost.nextStarted());
            AppHost.type(modify, R.id.ed_name, "张伟");
            toastAfterTap(modify, R.id.tv_right_option);
        }
    }

    @Test
    public void logoutClearsTheLoginAndOpensLogin() throws Exception {
        Activity info = openFromMine(R.id.rl_person_info);
        AppHost.tap(info, R.id.rl_logout);
        // Lets the confirm dialog show before its button is tapped.
        AppHost.settle(100);
        AppHost.tap(info, R.id.dialog_confirm_btn);
        assertEquals(LoginActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        assertFalse(UserStore.getInstances().isLogin());
        // Logout must both clear the login flag and leave an empty token.
        assertEquals("", UserStore.getInstances().getTokenValue());
    }

    // ---- shared steps ----

    private static Activity openReset() throws Exception {
        Activity login = AppHost.launch(new Intent(AppHost.app(), LoginActivity.class));
        // Confirms LoginActivity's first dialog, the same step AppHost.loginOn takes, so the
        // forgot-password link can be tapped.
        AppHost.tap(login, R.id.dialog_confirm_btn);
        AppHost.tap(login, R.id.tv_forgot_pwd);
        return AppHost.launch(AppHost.nextStarted());
    }

    /** Resets the demo account's password through login's "forgot" screen. */
    private static Activity resetPassword(String password) throws Exception {
        Activity reset = openReset();
        requestSms(reset, PHONE);
        AppHost.type(reset, R.id.ed_mobile_opt, AccountApi.lastSms(PHONE));
        AppHost.type(reset, R.id.ed_password, password);
        AppHost.type(reset, R.id.ed_password_confirm, password);
        AppHost.tap(reset, R.id.tv_reset_password_confirm);
        View done = AppHost.find(reset, R.id.ll_reset_passwd_operate_success);
        // Returns only once the success panel is visible, with the reset screen still open so
        // callers can check it and move the clock.
        AppHost.waitFor(() -> done.getVisibility() == View.VISIBLE);
        return reset;
    }

    /** Changes the bound phone through Mine's entry: the old phone's SMS code first, then the new phone's. */
    private static Activity changePhone(String oldPhone, String newPhone) throws Exception {
        // Logs in only when needed, so a finally block can call this after a test that kept its
        // session.
        if (!UserStore.getInstances().isLogin()) {
            AppHost.login(AppHost.ACCOUNT, AppHost.PASSWORD);
        }
        Activity change = openFromMine(R.id.tv_bind_new_phone);
        requestSms(change, oldPhone);
        AppHost.type(change, R.id.ed_mobile_opt, AccountApi.lastSms(oldPhone));
        // Kept before confirming the old phone, because the form then shows a new captcha, and
        // captchaAfter must wait for a picture other than this one or it would return the code of
        // the old one.
        Drawable oldCaptcha = ((ImageView) AppHost.find(change, R.id.iv_pic_opt)).getDrawable();
        // The first confirm checks the old phone's SMS code; the same form then takes the new
        // phone and its own captcha and SMS.
        AppHost.tap(change, R.id.tv_bind_phone_confirm);
        requestSms(change, newPhone, oldCaptcha);
        AppHost.type(change, R.id.ed_mobile_opt, AccountApi.lastSms(newPhone));
        AppHost.tap(change, R.id.tv_bind_phone_confirm);
        View done = AppHost.find(change, R.id.ll_operate_success);
        AppHost.waitFor(() -> done.getVisibility() == View.VISIBLE);
        return change;
    }

    private static void requestSms(Activity screen, String phone) throws Exception {
        requestSms(screen, phone, null);
    }

    /** Types the phone and the code of the captcha the screen shows (a new one after oldCaptcha), and asks for an SMS. */
    private static void requestSms(Activity screen, String phone, Drawable oldCaptcha) throws Exception {
        AppHost.type(screen, R.id.ed_phone, phone);
        AppHost.type(screen, R.id.ed_pic_opt, captchaAfter(screen, oldCaptcha));
        // Every request expects the sent toast, so a refused request fails the calling test at
        // this point.
        assertEquals("验证码已发送，请注意查收", toastAfterTap(screen, R.id.tv_get_mobile_opt));
    }

    /** Waits until the screen shows a loaded captcha picture other than the given one; returns its code. */
    private static String captchaAfter(Activity screen, Drawable old) throws Exception {
        ImageView picture = (ImageView) AppHost.find(screen, R.id.iv_pic_opt);
        // The drawable must be a different object from old, and a GradientDrawable counts as not
        // loaded yet; with old null, any picture that is not a GradientDrawable will do.
        AppHost.waitFor(() -> picture.getDrawable() != old && !(picture.getDrawable() instanceof GradientDrawable));
        // Read right after the picture shows, so it is the code of the captcha on screen.
        return AccountApi.lastCaptcha();
    }

    /** Logs in, opens Mine's tab on the main screen and taps one of its entries; returns the screen it opens. */
    private static Activity openFromMine(int entry) throws Exception {
        if (!UserStore.getInstances().isLogin()) {
            AppHost.login(AppHost.ACCOUNT, AppHost.PASSWORD);
        }
        Activity main = AppHost.launch(new Intent(AppHost.app(), MainActivity.class));
        // what the shell itself opened (bind phone, update) is dropped before the tab is tapped
        AppHost.tab(main, R.id.bottom_item_4, 100);
        AppHost.tap(main, entry);
        Activity screen = AppHost.launch(AppHost.nextStarted());
        if (screen instanceof PersonInfoActivity) {
            // The profile fills its fields after it starts, so callers get it only once the name
            // is shown.
            AppHost.waitFor(() -> AppHost.text(screen, R.id.tv_name).length() > 0);
        }
        return screen;
    }

    /** Taps a view and returns the text of the toast that follows (a server reply or a check). */
    private static String toastAfterTap(Activity activity, int id) throws Exception {
        // The count is taken before the tap, so only a toast shown after it is accepted; the
        // latest toast's text is returned.
        int shown = ShadowToast.shownToastCount();
        AppHost.tap(activity, id);
        AppHost.waitFor(() -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }
}
