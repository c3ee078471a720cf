package com.common.module;

import android.app.Activity;
import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (README): starts the stand-in server, launches the app from its manifest launcher under
 * Robolectric and lets it follow its own flow; with -Daccount and -Dpassword it logs in through the login
 * screen's own fields and button. Each screen reached is printed and drawn into -Dscreens (default screens/).
 * Not a test: surefire runs it only when named with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @BeforeClass
    public static void server() throws Exception {
        System.out.println("stand-in server at " + AppHost.startServer().getBaseUrl());
    }

    @Test
    public void start() throws Exception {
        File folder = new File(System.getProperty("screens", "screens"));
        String account = System.getProperty("account", "");
        String password = System.getProperty("password", "");
        Intent intent = AppHost.app().getPackageManager().getLaunchIntentForPackage(AppHost.app().getPackageName());
        Activity screen = AppHost.launch(intent);
        int index = 0;
        AppHost.record(screen, folder, index++);
        boolean typed = false;
        for (int step = 0; step < 6; step++) {
            AppHost.pass(1600);
            Intent next = AppHost.nextStarted(2000);
            if (next == null && !typed && !account.isEmpty() && AppHost.find(screen, R.id.ed_account) != null) {
                // The user accepts the privacy policy, types the account, taps login and confirms a role.
                next = AppHost.loginOn(screen, account, password);
                typed = true;
            }
            if (next == null) {
                break;
            }
            if (next.getComponent() == null) {
                // Not a screen of the app (system settings, a dialer ...): the host only notes it.
                System.out.println("app asked the system for " + next);
                continue;
            }
            screen = AppHost.launch(next);
            AppHost.settle(1500);
            AppHost.record(screen, folder, index++);
        }
        System.out.println("screens written to " + folder.getAbsolutePath());
    }
}
