/*
 * Shows a web portal page inside a WebView with a title bar, a progress bar and pull-to-refresh.
 * initBundleData builds the start URL from the stored login token, and initView loads it once the
 * clients are installed. The WebView client keeps portal links in this view and sends any other
 * link to a separate web screen. A URL containing the portal login route sends the user to the
 * login flow. The back icon and event code 1 step back through WebView history, event 31 reloads
 * the start URL with the current token, and pages can open new screens through the "zinvert"
 * JavaScript bridge.
 */
package com.common.module.ui.find;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.common.module.App;
import com.common.module.R;
import com.common.module.db.UserStore;
import com.common.module.ui.base.BaseEvent;
import com.common.module.ui.base.BaseFragment;
import com.common.module.utils.UiSkipUtil;

/**
 * 发现Fragment
 */
public class FindFragment extends BaseFragment implements View.OnClickListener {

    private ProgressBar mProgressBar;
    private static final int PROGRESS_CODE = 100;
    private ImageView iv_back;
    private TextView tv_title;
    private WebView mWebView;
    private SwipeRefreshLayout superSwipeRefreshLayout;


    private String mTitle;
    /**
     * Base of every portal route used here. shouldOverrideUrlLoading and verifyWebLoginURL repeat
     * this prefix as literals, so changing it means changing those too.
     */
    private String mUrlPre = "https://portal.example/#/";
    /**
     * Stays empty if the bundle is null or no token is stored, and initView still passes it to
     * loadUrl.
     */
    private String mUrl = "";
    private String indexUrl = "";
    private String indexTitle = "";


    public static FindFragment newInstance(String data) {
        Bundle bundle = new Bundle();
        // initBundleData only checks that the bundle is non-null; it never reads this "DATA"
        // value.
        bundle.putString("DATA", data);
        FindFragment mFragment = new FindFragment();
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    protected void initBundleData(Bundle bundle) {
        super.initBundleData(bundle);
        // With token "abc" this gives mUrlPre + "sappFind?platform=sapp&token=abc". An empty token
        // shows a toast and returns, leaving mUrl empty and mTitle unset.
        if (bundle != null) {
            String token = UserStore.getInstances().getTokenValue();
            if (TextUtils.isEmpty(token)) {
                showToastDialog("token不能为空，请先登录");
                return;
            }
            mUrl = mUrlPre + "sappFind?platform=sapp&token=" + token;
            mTitle = getString(R.string.tab_find);
        }
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_find;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        iv_back = (ImageView) getView(R.id.iv_back);
        iv_back.setOnClickListener(this);
        tv_title = (TextView) getView(R.id.tv_title);
        tv_title.setText(getString(R.string.tab_find));
        mWebView = (WebView) view.findViewById(R.id.web_view);
        mProgressBar = (ProgressBar) getView(R.id.progress_bar);
        // A maximum of 100 matches the 0–100 range that onProgressChanged reports.
        mProgressBar.setMax(100);
        mProgressBar.setProgress(0);

        superSwipeRefreshLayout = (SwipeRefreshLayout) getView(R.id.swipe_refresh);
        // The listeners and clients are installed before loadUrl so that the first load already
        // drives the progress bar, the link routing and the login check.
        initSwipeRefresh();

        initWetSetting();
        initWebClient();
        initWetTouchListener();
        mWebView.loadUrl(mUrl);
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    protected boolean isShowCommonErrorView() {
        return true;
    }

    /**
     * 下拉刷新
     */
    private void initSwipeRefresh() {
        superSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        superSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                String token = UserStore.getInstances().getTokenValue();
                mUrl = mUrlPre + "sappFind?platform=sapp&token=" + token;
                // The refresh spinner started by this gesture is stopped by refreshDone once
                // progress reaches 100.
                mWebView.reload();
            }
        });
        superSwipeRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(@NonNull SwipeRefreshLayout parent, @Nullable View child) {
                // The refresh gesture may start only while the page is scrolled to the top;
                // otherwise a downward pull scrolls the page.
                return mWebView.getScrollY() > 0;
            }
        });
    }

    private void initWetSetting() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        // 开启DOM storage
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Pages see the default user agent followed by this suffix. The bridge below is reachable
        // from page script as "zinvert".
        settings.setUserAgentString(settings.getUserAgentString() + ";android_zinvert");
        mWebView.addJavascriptInterface(new JsInterface(), "zinvert");
    }

    private void initWebClient() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                indexUrl = url;
                // A link outside the portal prefix opens in the separate web screen, with its
                // "title" query parameter (null if absent) passed as data_title. Returning true
                // stops this WebView from loading it; portal links return false and load here. For
                // example, ".../page?title=News" is sent with data_title "News".
                if (!TextUtils.isEmpty(indexUrl) && !indexUrl.contains("https://portal.example/#/")) {
                    Uri uri = Uri.parse(indexUrl);
                    String title = uri.getQueryParameter("title");
                    Bundle nBundle = new Bundle();
                    nBundle.putString("DATA", indexUrl);
                    nBundle.putString("data_title", title);
                    UiSkipUtil.gotoWeb(mContext, nBundle);
                    return true;
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each navigation that starts is checked for the login route.
                verifyWebLoginURL(url);
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                // Any certificate error cancels the request, so that page is not shown.
                sslErrorHandler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mProgressBar.setVisibility(View.GONE);
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Below 90 only the bar moves, and the method returns early. From 90 to 99 the bar
                // keeps its last value but the title and login checks run. At 100 the bar is
                // hidden and the refresh spinner stops before those checks. For example, 80 then
                // 95 leaves the bar at 80.
                if (newProgress < 90) {

                    mProgressBar.setProgress(newProgress);
                    return;
                } else {
                    if (newProgress == 100) {
                        mProgressBar.setVisibility(View.GONE);
                        refreshDone();
                    }
                }
                String url = view.getUrl();
                if (!TextUtils.isEmpty(url)) {
                    if (url.startsWith(mUrlPre + "appFindList")) {
                        Uri uri = Uri.parse(url);
                        String title = uri.getQueryParameter("title");
                        iv_back.setVisibility(View.VISIBLE);
                        // On appFindList pages the back icon appears, and the title comes from the
                        // "title" query parameter, falling back to the fixed text when it is
                        // empty.
                        if (TextUtils.isEmpty(title)) {
                            tv_title.setText("企业资讯");
                        } else {
                            tv_title.setText(title);
                        }

                    }
                }
                // Runs on the URL the view reports at 90 and above, so a single login page can
                // trigger the redirect from both callbacks.
                verifyWebLoginURL(url);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                indexTitle = title;
            }
        });
        // 下载链接交给外部应用打开
        mWebView.setDownloadListener(new DownloadListener() { 
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                // Downloads leave the WebView and go to whatever app handles ACTION_VIEW for the
                // URL. If no app handles it, nothing happens.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initWetTouchListener() {
        mWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // A touch that lands while the page is at the top shifts it by one pixel.
                    // canChildScrollUp reads this same scrollY. The event is then handed to the
                    // WebView, and its result is returned.
                    if (mWebView.getScrollY() <= 0) {
                        mWebView.scrollTo(0, 1);
                    }

                }
                return mWebView.onTouchEvent(event);
            }
        });
    }

    private void verifyWebLoginURL(String url) {
        // Null or empty URLs are ignored; any URL containing the portal login route calls
        // tokenOutGotoLogin.
        if (TextUtils.isEmpty(url)) return;
        if (url.contains("https://portal.example/#/login")) {
            UiSkipUtil.tokenOutGotoLogin();
        }
    }

    /**
     * 刷新状态恢复
     */
    private void refreshDone() {
        // Called only when page progress reaches 100.
        superSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            // With no history the tap does nothing. Otherwise the view steps back and the title
            // bar returns to the tab title.
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                iv_back.setVisibility(View.GONE);
                tv_title.setText(getString(R.string.tab_find));
            }
        }
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        // 返回事件
        if (event.eventCode == 1) {
            // With no WebView history, the back event calls App.removeAll instead.
            if (mWebView.canGoBack()) {
                iv_back.setVisibility(View.GONE);
                tv_title.setText(getString(R.string.tab_find));
                mWebView.goBack();
            } else {
                App.getApp().removeAll();
            }
        } else if (31 == event.eventCode) {
            // Same token check as initBundleData, but here the fresh start URL is loaded at once.
            String token = UserStore.getInstances().getTokenValue();
            if (TextUtils.isEmpty(token)) {
                showToastDialog("token不能为空，请先登录");
                return;
            }
            mUrl = mUrlPre + "sappFind?platform=sapp&token=" + token;
            mWebView.loadUrl(mUrl);
        }
    }

    /**
     * Page script calls zinvert.openNewPage(url). WebView runs such methods on its own bridge
     * thread rather than the UI thread, and true is returned to the page.
     */
    public class JsInterface {
        @JavascriptInterface
        public boolean openNewPage(String url) {
            UiSkipUtil.gotoWeb(mContext, url);
            return true;
        }
    }
}
