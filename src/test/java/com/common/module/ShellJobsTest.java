/*
 * Covers the shell around the app's screens: the Find tab's WebView portal, CommonWebActivity
 * pages, the update dialog and its download service, push clicks and the full-screen photo viewer.
 * Web tests read the WebView through Robolectric shadows (loaded url, WebViewClient, JavaScript
 * interfaces) instead of rendering pages. Update tests build a VersionVO from JSON, start
 * UpdateApkDialogActivity, then run UpdateService by hand with the intent the dialog sent and wait
 * for the dialog to react. Push tests feed a message in the vendor JSON shape that message()
 * builds and follow the chain of started activities.
 */
package com.common.module;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.viewpager.widget.ViewPager;

import com.common.module.bean.VersionVO;
import com.common.module.db.UserStore;
import com.common.module.service.UpdateService;
import com.common.module.ui.account.LoginActivity;
import com.common.module.ui.base.activity.CommonWebActivity;
import com.common.module.ui.base.activity.PhotoViewActivity;
import com.common.module.ui.base.activity.SplashActivity;
import com.common.module.ui.base.push.MfrMzMessageReceiver;
import com.common.module.ui.base.push.MipushTestActivity;
import com.common.module.ui.devices.activity.FaultAlarmDetailActivity;
import com.common.module.ui.dialog.activity.UpdateApkDialogActivity;
import com.common.module.ui.main.MainActivity;
import com.common.module.utils.UiSkipUtil;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 63–67: the Find tab portal, generic web pages, the update check and download, push clicks, photos full screen. */
@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest extends AppHost.WithServer {
    /**
     * Every portal address in these tests is built on this prefix.
     */
    private static final String PORTAL = "https://portal.example/#/";

    @Test
    public void findTabLoadsThePortalWithTheToken() throws Exception {
        WebView web = findTabWeb();
        // The Find tab adds a platform parameter and the current login token to the portal route,
        // so the expected url changes with each login.
        assertEquals(PORTAL + "sappFind?platform=sapp&token=" + UserStore.getInstances().getTokenValue(),
                shadowOf(web).getLastLoadedUrl());
        // The Find tab's user agent ends with its own suffix, different from the one
        // CommonWebActivity sets.
        assertTrue(web.getSettings().getUserAgentString().endsWith(";android_zinvert"));
    }

    @Test
    public void findTabOpensOffPortalLinksApartAndLogsOutOnThePortalLogin() throws Exception {
        WebView web = findTabWeb();
        WebViewClient client = shadowOf(web).getWebViewClient();
        // False keeps portal routes inside the tab's WebView; another host returns true and opens
        // a new page whose bundle has the url in DATA and the title query parameter in data_title.
        assertFalse(client.shouldOverrideUrlLoading(web, PORTAL + "appFindList?title=x"));
        assertTrue(client.shouldOverrideUrlLoading(web, "https://news.example/a?title=News"));
        Bundle page = AppHost.nextStarted().getBundleExtra("bundle");
        assertEquals("https://news.example/a?title=News", page.getString("DATA"));
        assertEquals("News", page.getString("data_title"));
        // Once the portal's login route starts loading, the user is logged out and LoginActivity
        // opens.
        client.onPageStarted(web, PORTAL + "login", null);
        assertEquals(LoginActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        assertFalse(UserStore.getInstances().isLogin());
    }

    @Test
    public void webPageFromThePortalBridgeShowsTitleBarAndLoadsTheUrl() throws Exception {
        WebView find = findTabWeb();
        String url = "https://help.example/p?title=Help&isShowTopBar=1";
        Object bridge = shadowOf(find).getJavascriptInterface("zinvert");
        // The bridge's openNewPage is called by reflection, as the page's script would call it,
        // and must return true.
        assertEquals(true, bridge.getClass().getMethod("openNewPage", String.class).invoke(bridge, url));
        Activity page = AppHost.next(CommonWebActivity.class, 0);
        // isShowTopBar=1 makes the head layout visible, and the title query parameter becomes the
        // page title.
        assertEquals(View.VISIBLE, AppHost.find(page, R.id.head_layout_base).getVisibility());
        assertTrue(AppHost.texts(page).contains("Help"));
        WebView web = (WebView) AppHost.find(page, R.id.web_view);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getUserAgentString().endsWith(";zinvert"));
        Object share = shadowOf(web).getJavascriptInterface("gzzg");
        // The share bridge answers "success" for an empty JSON object.
        assertEquals("success", share.getClass().getMethod("share", String.class).invoke(share, "{}"));
    }

    @Test
    public void webPageWithoutTopBarFlagHidesTheTitleBar() throws Exception {
        Activity login = AppHost.launch(new Intent(AppHost.app(), LoginActivity.class));
        // After the dialog the login screen shows first is confirmed, the privacy-policy link
        // opens a page whose url has no top-bar flag.
        AppHost.tap(login, R.id.dialog_confirm_btn);
        AppHost.tap(login, R.id.tv_privacyPolicy);
        Activity page = AppHost.launch(AppHost.nextStarted());
        // Without the flag the head layout is GONE, and the url from the bundle is loaded
        // unchanged.
        assertEquals(View.GONE, AppHost.find(page, R.id.head_layout_base).getVisibility());
        String url = page.getIntent().getBundleExtra("bundle").getString("DATA");
        assertEquals(url, shadowOf((WebView) AppHost.find(page, R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void newerVersionOnTheServerIsOfferedAndUpdateStartsTheDownload() throws Exception {
        AppHost.login(AppHost.ACCOUNT, AppHost.PASSWORD);
        PackageInfo installed = shadowOf(AppHost.app().getPackageManager())
                .getInternalMutablePackageInfo(AppHost.app().getPackageName());
        // With the installed versionCode at 0 any server version counts as newer, so MainActivity
        // offers the update.
        installed.versionCode = 0;
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_SETTINGS, "android.permission.ACCESS_BACKGROUND_LOCATION");
        AppHost.launch(new Intent(AppHost.app(), MainActivity.class));
        // startedAfter skips started intents until the update dialog, whatever MainActivity
        // started before it.
        Activity dialog = AppHost.launch(AppHost.startedAfter(UpdateApkDialogActivity.class));
        assertTrue(AppHost.texts(dialog).contains("发现新版本 v1.0.0"));
        assertEquals(View.VISIBLE, AppHost.find(dialog, R.id.iv_close_btn).getVisibility());
        AppHost.tap(dialog, R.id.iv_update_btn);
        // Tapping update starts the service by action, with apkpath built from the server address
        // and the file path the server reports.
        Intent service = shadowOf(AppHost.app()).getNextStartedService();
        assertEquals("com.powerclouduser.service.UPDATE_SERVICE", service.getAction());
        assertEquals(server.getBaseUrl() + "files/app-release.apk", service.getStringExtra("apkpath"));
        // While downloading, the dialog shows progress and hides the update button without
        // removing it from the layout.
        assertEquals(View.VISIBLE, AppHost.find(dialog, R.id.progress_view).getVisibility());
        assertEquals(View.INVISIBLE, AppHost.find(dialog, R.id.iv_update_btn).getVisibility());
    }

    @Test
    public void downloadedApkGoesToInstallAfterTheUnknownSourcesPrompt() throws Exception {
        AppHost.login(AppHost.ACCOUNT, AppHost.PASSWORD);
        // The bytes need not form a valid package; they are only compared with the saved file.
        byte[] apk = "PK-not-really-an-apk".getBytes("UTF-8");
        // upload returns the address the server stores the bytes under, so the download fetches
        // exactly these bytes; 0 means the update is not forced.
        Activity dialog = updateDialog(upload(apk, "app.apk"), 0);
        AppHost.tap(dialog, R.id.iv_update_btn);
        // External storage is mounted before the service runs, because the download is saved
        // there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        runUpdateService(dialog);
        // startedAfter(null) takes the next started intent of any class; the install step first
        // opens the unknown-sources settings screen.
        Intent prompt = AppHost.startedAfter(null);
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, prompt.getAction());
        // The file lands under app/download with the app name and version in its name: with
        // version 9.9.9 the name ends in 9.9.9.apk.
        File saved = new File(Environment.getExternalStorageDirectory(), "app/download/" + dialog.getString(R.string.app_name) + "9.9.9.apk");
        assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void failedDownloadOffersTheUpdateAgain() throws Exception {
        // A server that answers with an empty body fails the download as a missing file does.
        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A length of -1 sends status 200 with no body; port 0 on create lets the system pick a
        // free port.
        empty.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        empty.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        try {
            // Two failures are tried in turn: a file the main server does not have, and an empty
            // body from this second server.
            for (String file : new String[]{server.getBaseUrl() + "files/none.apk",
                    "http://127.0.0.1:" + empty.getAddress().getPort() + "/app.apk"}) {
                Activity dialog = updateDialog(file, 0);
                AppHost.tap(dialog, R.id.iv_update_btn);
                // The toast count is taken before the service runs, so waitFor waits for a new
                // toast and not an old one.
                int toasts = ShadowToast.shownToastCount();
                runUpdateService(dialog);
                AppHost.waitFor(() -> ShadowToast.shownToastCount() > toasts);
                assertEquals(dialog.getString(R.string.apk_download_fail), ShadowToast.getTextOfLatestToast());
                assertEquals(View.VISIBLE, AppHost.find(dialog, R.id.iv_update_btn).getVisibility());
                assertEquals(View.VISIBLE, AppHost.find(dialog, R.id.iv_close_btn).getVisibility());
                // A failed, non-forced update leaves the dialog closable, so back finishes it.
                dialog.onBackPressed();
                assertTrue(dialog.isFinishing());
            }
        } finally {
            empty.stop(0);
        }
    }

    @Test
    public void forcedUpdateCannotBeClosed() throws Exception {
        Activity dialog = updateDialog(server.getBaseUrl() + "files/none.apk", 1);
        // forceUpdate 1 hides the close button, and back does not finish the dialog.
        assertEquals(View.GONE, AppHost.find(dialog, R.id.iv_close_btn).getVisibility());
        dialog.onBackPressed();
        assertFalse(dialog.isFinishing());
    }

    @Test
    public void faultPushClickLogsInAgainAndOpensTheFaultDetail() throws Exception {
        AppHost.login(AppHost.ACCOUNT, AppHost.PASSWORD);
        // The click intent carries the receiver's click action and the message under the
        // receiver's own keys; its url is a fault link with the id F1001.
        Intent click = new Intent("push_reciver").putExtra(MfrMzMessageReceiver.EXTRA_KEY_ACTION, MfrMzMessageReceiver.ACTION_CLICK)
                .putExtra(MfrMzMessageReceiver.EXTRA_KEY_MSG, message("zgapp://fault/detail?id=F1001"));
        new MfrMzMessageReceiver().onReceive(AppHost.app(), click);
        // The click first starts SplashActivity, which leads on to MainActivity, which then opens
        // the fault detail with id F1001 and type 101.
        AppHost.next(SplashActivity.class, 0);
        AppHost.launch(AppHost.startedAfter(MainActivity.class));
        Bundle detail = AppHost.startedAfter(FaultAlarmDetailActivity.class).getBundleExtra("bundle");
        assertEquals("F1001", detail.getString("DATA"));
        assertEquals(101, detail.getInt("DATA2"));
    }

    @Test
    public void vendorChannelClickOnAWebPushStartsSplashWithTheUrl() throws Exception {
        // The vendor channel delivers the message in the body extra instead of through the
        // receiver.
        Intent vendor = new Intent(AppHost.app(), MipushTestActivity.class).putExtra("body", message("https://news.example/n1"));
        Activity click = AppHost.launch(vendor);
        // The click activity finishes at once after starting the splash with DATA "web" and the
        // url in DATA2.
        assertTrue(click.isFinishing());
        Bundle splash = AppHost.started(SplashActivity.class);
        assertEquals("web", splash.getString("DATA"));
        assertEquals("https://news.example/n1", splash.getString("DATA2"));
    }

    @Test
    public void photosOpenAtTheTappedOneAndCountWhileSwiping() throws Exception {
        String base = server.getBaseUrl() + "files/";
        ArrayList<String> photos = new ArrayList<>(Arrays.asList(base + "a.jpg", base + "b.jpg", base + "c.jpg"));
        Activity host = AppHost.launch(new Intent(AppHost.app(), LoginActivity.class));
        // b.jpg is the tapped photo, so the pager opens at index 1 and the counter reads 2/3.
        UiSkipUtil.gotoPhotoViewActivity(host, photos, base + "b.jpg");
        Activity viewer = AppHost.launch(AppHost.nextStarted());
        ViewPager pager = (ViewPager) AppHost.find(viewer, R.id.viewpage);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", AppHost.text(viewer, R.id.tv_num));
        // Moving to index 2 updates the counter to 3/3; the save button stays hidden on this
        // viewer.
        pager.setCurrentItem(2);
        assertEquals("3/3", AppHost.text(viewer, R.id.tv_num));
        assertFalse(AppHost.find(viewer, R.id.iv_save).isShown());
        // Opened with no photo list, the viewer finishes straight away.
        assertTrue(AppHost.launch(new Intent(AppHost.app(), PhotoViewActivity.class)).isFinishing());
    }

    // ---- shared steps ----

    /** Logs in, opens the main screen and its Find tab; returns the portal's WebView. */
    private static WebView findTabWeb() throws Exception {
        Activity main = AppHost.main(0);
        // bottom_item_3 is the Find tab; dropStarted discards the intents started so far, so later
        // nextStarted calls see only what the test itself triggers.
        AppHost.tab(main, R.id.bottom_item_3, 100);
        AppHost.dropStarted();
        return (WebView) AppHost.find(main, R.id.web_view);
    }

    /** A push message as the vendor channels deliver it: the custom text carries the link. */
    private static String message(String url) {
        // custom holds a JSON string, not an object, so Gson.toJson quotes and escapes the inner
        // object: a url x becomes "{\"url\":\"x\"}" as the value of custom.
        return "{\"body\":{\"custom\":" + new Gson().toJson("{\"url\":\"" + url + "\"}") + "}}";
    }

    /** Shows the update dialog for version 9.9.9 with the given file and force-update flag. */
    private static Activity updateDialog(String fileUrl, int forceUpdate) throws Exception {
        // The JSON is built by hand so forceUpdate and fileUrl can vary; Gson.toJson quotes and
        // escapes the url.
        VersionVO version = new Gson().fromJson("{\"version\":\"9.9.9\",\"versionCode\":999,\"desc\":\"d\",\"forceUpdate\":" + forceUpdate + ","
                + "\"fileUrl\":" + new Gson().toJson(fileUrl) + "}", VersionVO.class);
        UpdateApkDialogActivity.start(AppHost.app(), version);
        return AppHost.launch(AppHost.nextStarted());
    }

    /** Runs the download service with the intent the dialog sent, until it reports. */
    private static void runUpdateService(Activity dialog) throws Exception {
        Intent start = shadowOf(AppHost.app()).getNextStartedService();
        // The service is built with the intent the dialog queued and given one start command, as
        // the system would deliver it.
        Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1);
        View update = AppHost.find(dialog, R.id.iv_update_btn);
        // Waits until the button is back after a failure, the dialog finishes, or an activity is
        // started for a result, as the install prompt is.
        AppHost.waitFor(() -> update.getVisibility() == View.VISIBLE || dialog.isFinishing()
                || shadowOf(dialog).peekNextStartedActivityForResult() != null);
    }

    /** Stores a file on the stand-in server (as any upload does) and returns its address. */
    private static String upload(byte[] bytes, String name) throws Exception {
        // The bytes go in a multipart form field named file, with the current login token as a
        // Bearer header.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", name, RequestBody.create(MediaType.parse("application/octet-stream"), bytes)).build();
        Request request = new Request.Builder().url(server.getBaseUrl() + "device/v1/aliYun/uploadPhoto")
                .header("Authorization", "Bearer " + UserStore.getInstances().getTokenValue()).post(body).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // The address is the data field of the JSON reply.
            return JsonParser.parseString(response.body().string()).getAsJsonObject().get("data").getAsString();
        }
    }
}
