/*
 * Checks the start of the app under Robolectric: the application class, the splash screen handing
 * over to login, a form login that reaches the main screen with a role stored, and a wrong
 * password that starts no screen and stores no login. Each test drives screens only through
 * AppHost helpers that launch activities, tap and type into views, let time pass and read the next
 * started intent.
 */
package com.common.module;

import android.app.Activity;
import android.content.Intent;

import com.common.module.db.UserStore;
import com.common.module.ui.account.LoginActivity;
import com.common.module.ui.base.activity.SplashActivity;
import com.common.module.ui.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Jobs 1–3: the app starts, the splash opens login, and a user logs in against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void server() throws Exception {
        // Runs once before any test, so every login below has a server to answer it.
        AppHost.startServer();
    }

    @Test
    public void splashOpensLoginWithoutStoredLogin() throws Exception {
        assertTrue(AppHost.app() instanceof App);
        Activity splash = AppHost.launch(new Intent(AppHost.app(), SplashActivity.class));
        AppHost.pass(1600);
        Intent next = AppHost.nextStarted();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void loginThroughTheFormReachesMainWithRoleStored() throws Exception {
        Intent next = AppHost.login(AppHost.ACCOUNT, AppHost.PASSWORD);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(UserStore.getInstances().isLogin());
        assertTrue(UserStore.getInstances().getUserRoleCode().length() > 0);
        AppHost.launch(next);
    }

    @Test
    public void wrongPasswordStaysOnLogin() throws Exception {
        Activity login = AppHost.launch(new Intent(AppHost.app(), LoginActivity.class));
        AppHost.tap(login, R.id.dialog_confirm_btn);
        AppHost.type(login, R.id.ed_account, AppHost.ACCOUNT);
        AppHost.type(login, R.id.ed_password, "wrong");
        // The privacy box is ticked before login is tapped, so only the wrong password can keep
        // the screen from moving on.
        AppHost.tap(login, R.id.iv_privacyPolicy);
        AppHost.tap(login, R.id.tv_login);
        AppHost.settle(1000);
        assertEquals(null, AppHost.nextStarted(1000));
        assertTrue(!UserStore.getInstances().isLogin());
    }
}
