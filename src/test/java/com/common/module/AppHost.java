package com.common.module;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part under Robolectric, shared by the start command and the tests: it starts the stand-in server,
 * points the app at it, starts the activities that the app asks for, lets time pass, types and taps as a user
 * would, and records what each screen shows. It holds no app logic.
 */
public final class AppHost {
    /** The account that stubs/server/data.json seeds. */
    public static final String ACCOUNT = "demo";
    public static final String PASSWORD = "demo123456";
    private static StubServer server;

    private AppHost() {
    }

    /** Starts the stand-in server once on a free port of 127.0.0.1 and points the app's base URL at it. */
    public static synchronized StubServer startServer() throws Exception {
        if (server == null) {
            server = StubServer.start("127.0.0.1", Integer.getInteger("port", 0), null);
            System.setProperty("host", server.getBaseUrl());
        }
        return server;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper, with the clock moved on by the given milliseconds. */
    public static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the app asks for another activity, at most 10 s. */
    public static Intent nextStarted() throws InterruptedException {
        return nextStarted(10000);
    }

    public static Intent nextStarted(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 20) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    /** Waits for replies of the server to be handled on the main thread. */
    public static void settle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 20) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Starts and shows the activity that an intent of the app names. */
    @SuppressWarnings("unchecked")
    public static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        return controller.setup().visible().get();
    }

    /**
     * Logs in as a user would on LoginActivity: confirms the privacy dialog, types account and password, ticks
     * the consent, taps login and confirms the first role the picker offers. Returns the activity the app asks
     * for next (MainActivity on success).
     */
    public static Intent login(String account, String password) throws Exception {
        return loginOn(launch(new Intent(app(), com.common.module.ui.account.LoginActivity.class)), account, password);
    }

    public static Intent loginOn(Activity login, String account, String password) throws Exception {
        tap(login, R.id.dialog_confirm_btn);
        type(login, R.id.ed_account, account);
        type(login, R.id.ed_password, password);
        tap(login, R.id.iv_privacyPolicy);
        tap(login, R.id.tv_login);
        Intent next = nextStarted(3000);
        if (next == null && tap(login, R.id.tv_finish)) {
            next = nextStarted();
        }
        return next;
    }

    /** Taps a view of the activity or of the dialog shown over it. */
    public static boolean tap(Activity activity, int id) {
        View v = find(activity, id);
        return v != null && v.performClick();
    }

    public static View find(Activity activity, int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.findViewById(id) != null) {
            return dialog.findViewById(id);
        }
        return activity.getWindow().getDecorView().findViewById(id);
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) find(activity, id)).setText(text);
    }

    /** The texts a user sees on the activity's window. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Prints the screen's class and texts and writes its picture to folder/NN_Class.png. */
    public static void record(Activity activity, File folder, int index) throws Exception {
        System.out.println("SCREEN " + activity.getClass().getName() + " " + texts(activity));
        View decor = activity.getWindow().getDecorView();
        int w = Math.max(decor.getWidth(), 1), h = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        folder.mkdirs();
        File file = new File(folder, String.format("%02d_%s.png", index, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
