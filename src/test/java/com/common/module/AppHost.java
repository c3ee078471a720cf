package com.common.module;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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

    /** The intent of the activity the app asks for next, which must be of the given class. */
    public static Intent nextStarted(Class<? extends Activity> cls) throws InterruptedException {
        Intent intent = nextStarted();
        assertNotNull("nothing started, expected " + cls.getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The bundle the app hands to the activity it asks for next, which must be of the given class. */
    public static Bundle started(Class<? extends Activity> cls) throws InterruptedException {
        return nextStarted(cls).getBundleExtra("bundle");
    }

    /** The next activity the app asks for of the given class (any, when null), skipping others. */
    public static Intent startedAfter(Class<?> wanted) throws InterruptedException {
        for (Intent next = nextStarted(); next != null; next = nextStarted(1000)) {
            String name = next.getComponent() == null ? null : next.getComponent().getClassName();
            if (wanted == null || wanted.getName().equals(name)) {
                return next;
            }
        }
        throw new AssertionError("not started: " + wanted);
    }

    /** Drops the activities the app asked for so far (the update check and other side screens). */
    public static void dropStarted() {
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // not the concern of the step that drops them
        }
    }

    /** Waits for replies of the server to be handled on the main thread. */
    public static void settle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 20) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Runs the main looper until the condition holds, at most 5 s, and asserts that it does. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int t = 0; t < 5000 && !condition.getAsBoolean(); t += 20) {
            settle(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Starts and shows the activity that an intent of the app names. */
    @SuppressWarnings("unchecked")
    public static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        return controller.setup().visible().get();
    }

    /** Starts and shows the activity that an intent of the app names, and lets it load for the given ms. */
    public static Activity launch(Intent intent, long millis) throws Exception {
        Activity activity = launch(intent);
        settle(millis);
        return activity;
    }

    /** Launches the activity the app asks for next, which must be of the given class, and lets it load 1.5 s. */
    public static Activity next(Class<? extends Activity> cls) throws Exception {
        return next(cls, 1500);
    }

    public static Activity next(Class<? extends Activity> cls, long millis) throws Exception {
        return launch(nextStarted(cls), millis);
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

    /** Logs in as the demo account and shows MainActivity for the given ms; what it asked for meanwhile is dropped. */
    public static Activity main(long millis) throws Exception {
        Activity main = launch(login(ACCOUNT, PASSWORD), millis);
        dropStarted();
        return main;
    }

    /** Taps a bottom tab of MainActivity once its tap guard allows (what was asked for is dropped), waits the ms. */
    public static void tab(Activity main, int id, long millis) throws InterruptedException {
        pass(300);
        dropStarted();
        tap(main, id);
        settle(millis);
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

    /** The text of the TextView with the id on the activity or on the dialog shown over it. */
    public static String text(Activity activity, int id) {
        return ((TextView) find(activity, id)).getText().toString();
    }

    /** The text of the TextView with the id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts a user sees on the activity's window. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts a user sees under root. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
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

    /** Taps a day's cell on the date picker's page of that month (a month back when that page is not shown). */
    public static void pickDay(Activity picker, Calendar day) throws Exception {
        String month = day.get(Calendar.YEAR) + "年" + (day.get(Calendar.MONTH) + 1) + "月";
        if (findText(picker.findViewById(R.id.rv), month) == null) {
            tap(picker, R.id.iv_month_back);
            settle(500);
        }
        View page = findText(picker.findViewById(R.id.rv), month);
        View grid = ((View) page.getParent()).findViewById(R.id.rv_date);
        String number = String.valueOf(day.get(Calendar.DAY_OF_MONTH));
        View cell = findText(grid, number);
        assertNotNull(number, cell);
        while (cell.getParent() != grid) {
            cell = (View) cell.getParent();
        }
        cell.performClick();
    }

    /** The first shown TextView under root whose text is exactly the given one, or null. */
    public static View findText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of the given type under root (root included), or null. */
    public static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A view of the popup window shown last over the activity. */
    public static View popup(Activity activity, int id) {
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        for (int i = views.size() - 1; i >= 0; i--) {
            View v = views.get(i).findViewById(id);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** The item count of a list's own adapter (without the header and footer of an XRecyclerView). */
    public static int rows(View list) {
        RecyclerView.Adapter<?> a = ((RecyclerView) list).getAdapter();
        if (a instanceof ConcatAdapter) {
            a = ((ConcatAdapter) a).getAdapters().get(1);
        }
        return a.getItemCount();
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

    /** Base of the job tests: starts the stand-in server before the first test of the class. */
    public abstract static class WithServer {
        protected static StubServer server;

        @BeforeClass
        public static void server() throws Exception {
            server = startServer();
        }
    }
}
