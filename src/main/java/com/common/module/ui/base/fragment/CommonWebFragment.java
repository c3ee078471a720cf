/*
 * Hosts a WebView that loads the URL passed to newInstance. JavaScript and DOM storage are on, a
 * progress bar shows while a page loads, and pull-to-refresh reloads that same URL. The page's
 * scripts can reach a small bridge object, downloads are handed off as view intents, and an event
 * bus message with code 1 steps the WebView back through its history.
 */
package com.common.module.ui.base.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.common.module.R;
import com.common.module.ui.base.BaseEvent;
import com.common.module.ui.base.BaseFragment;

public class CommonWebFragment extends BaseFragment implements View.OnClickListener {
    private WebView mWebView;
    private String mUrl = "";
    private String indexUrl = "";
    private String mTitle;
    private static final int PROGRESS_CODE = 100;
    private ProgressBar mProgressBar;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The keys "DATA" and "data_title" must match the ones read back in initBundleData.
     */
    public static CommonWebFragment newInstance(String url, String title) {
        CommonWebFragment fragment = new CommonWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("DATA", url);
        bundle.putString("data_title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initBundleData(Bundle bundle) {
        super.initBundleData(bundle);
        mUrl = bundle.getString("DATA");
        mTitle = bundle.getString("data_title");
    }

    /**
     * Returns true to opt into event bus binding, which the onMessageEvent override below relies
     * on to receive events.
     */
    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mWebView = view.findViewById(R.id.web_view);
        mProgressBar = (ProgressBar) getView(R.id.progress_bar);
        swipeRefreshLayout = (SwipeRefreshLayout) getView(R.id.swipe_refresh);
        // The bar runs from 0 to PROGRESS_CODE, the same 0 to 100 range that WebChromeClient
        // reports.
        mProgressBar.setMax(PROGRESS_CODE);
        mProgressBar.setProgress(0);

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true); // 可用JS
        webSettings.setDomStorageEnabled(true); // 设置适应Html5 //重点是这个设置
        webSettings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小

        //添加用户代理
        String ua = webSettings.getUserAgentString();
        // The suffix is added to the default user agent instead of replacing it, so the standard
        // WebView part of the string is kept.
        webSettings.setUserAgentString(ua + ";zinvert");
        // Page scripts see the JsInteration instance as the global object gzzg, so calling
        // gzzg.share(...) in JavaScript reaches share below.
        mWebView.addJavascriptInterface(new JsInteration(), "gzzg");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load the link itself; indexUrl only records the
                // last link followed, and refresh still reloads mUrl.
                indexUrl = url;
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Calling super keeps the default WebViewClient behaviour, which cancels the load
                // on an SSL error.
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This also stops the pull-to-refresh spinner, since a refresh starts a load that
                // ends here.
                mProgressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Updates stop below 90, so a report of 95 leaves the bar at its last lower value
                // until onPageFinished hides it.
                if (newProgress < PROGRESS_CODE - 10) {
                    mProgressBar.setProgress(newProgress);
                }
            }
        });
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                // Downloads are handed to another app through ACTION_VIEW. If no app handles the
                // URI, nothing happens.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mWebView.loadUrl(mUrl);
            }
        });
        // The first load starts only after the clients and listeners above are set, so its
        // progress and finish callbacks are received.
        mWebView.loadUrl(mUrl);
    }

    public class JsInteration {
        /**
         * Only methods marked this way can be called from the page; this one ignores its argument
         * and always answers "success".
         */
        @JavascriptInterface
        public String share(String data) {
            return "success";
        }
    }

    private void showShareDialog(final String token, final String type, final String title,
                                 final String content, final String url) {

    }

    @Override
    protected void onShareNext(String data) {
        super.onShareNext(data);
        if (!isFragmentValid()) return;
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        // Event code 1 goes back one page only when the WebView has history; otherwise this
        // override does nothing with the event.
        if (event.eventCode == 1 && mWebView.canGoBack()) {
            mWebView.goBack();
        }
    }

    @Override
    public void onClick(View view) {

    }
}
