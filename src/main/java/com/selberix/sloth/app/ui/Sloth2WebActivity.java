/*
 * Hosts a WebView page whose URL, title and optional extra HTTP headers arrive as Intent extras,
 * and switches between a loading indicator, the page frame and an error panel as the load
 * proceeds. initData relies on initView having already bound the views. It reads the extras,
 * installs the WebViewClient and WebChromeClient, and registers the JavaScript bridge, and only
 * then calls loading(), so every callback is in place before the first request. Load and SSL
 * errors hide the page and show the error panel, while the chrome client reveals the page frame
 * once progress reaches 100 and keeps the toolbar title in step with the page title. Back presses
 * go first to a named JavaScript function, then to WebView history, and only then finish the
 * activity.
 */
package com.selberix.sloth.app.ui;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelroza.core.R;
import com.selberix.sloth.util.Slog;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Sloth2WebActivity extends Sloth2Activity {

    /**
     * Intent extra key for the toolbar title; when it is absent or empty, the loading string is
     * shown until the page supplies its own title.
     */
    public static final String EXTRA_TITLE = "title";

    /**
     * Intent extra key for the page URL, which is handed to loadUrl exactly as given.
     */
    public static final String EXTRA_URL = "url";

    /**
     * Intent extra key for a serialized Headers object whose map is sent as extra HTTP headers
     * with the initial loadUrl call.
     */
    public static final String EXTRA_HEADERS = "headers";

    /**
     * Request code that onActivityResult recognises; a result with this code is only logged.
     */
    public static final int REQUEST_CODE_LOGIN = 5000;

    /**
     * webView 显示内容控件frameWebView
     * 进度条 mProgressBar
     * 视图控件 mWebView
     */
    FrameLayout frameWebView;
    protected ProgressBar mProgressBar;
    protected WebView mWebView;
    LinearLayout llErrorViewRelativeLayout;
    JavascriptClient jsClient;

    // header
    ImageView ivBack;
    TextView tvTitle;

    String mUrl = null;
    Headers mHeaders = null;


    /**
     * 返回参数的时候对js后退事件提供支持
     */
    private String mJsBackFunction = "";

    /**
     * Hides both the error panel and the page frame and shows the loading indicator before the
     * request starts; the frame stays hidden until onProgressChanged reports 100.
     */
    private void loading() {
        llErrorViewRelativeLayout.setVisibility(View.GONE);
        frameWebView.setVisibility(View.GONE);
        getLoadIndicatorView().showLoading();
        if (mHeaders != null) {
            mWebView.loadUrl(mUrl, mHeaders.mHeader);
        } else {
            mWebView.loadUrl(mUrl);
        }
    }

    /**
     * Public with a single View parameter, the signature android:onClick needs. It resets the
     * views the same way loading() does, shows the WebView that a load error hid, and reloads the
     * current page.
     */
    public void reload(View v) {
        llErrorViewRelativeLayout.setVisibility(View.GONE);
        // The error callbacks set the WebView itself to GONE, and loading() never touches its
        // visibility, so it must be made visible again here or the reloaded page would stay
        // invisible.
        mWebView.setVisibility(View.VISIBLE);
        frameWebView.setVisibility(View.GONE);
        getLoadIndicatorView().showLoading();
        mWebView.reload();
    }

    @Override
    public void onBackPressed() {
        Slog.e(TAG, "onBackPressed() ");

        // A non-empty JS back function takes priority, so the page handles back itself and neither
        // history nor finish() runs; for a value of onBack the URL loaded is javascript:onBack().
        if (!TextUtils.isEmpty(mJsBackFunction)) {
            String url = "javascript:" + mJsBackFunction + "()";
            Slog.e(TAG, "js back url:" + url);
            mWebView.loadUrl(url);

        } else if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();

        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_LOGIN) {
            Slog.d(TAG, "onActivityResult login return");
        }
    }

    private final class JavascriptClient {
        @JavascriptInterface
        public void shareH5(String shareOption) {

        }
    }

    /**
     * Binds the fields that initData and every WebView callback use without null checks, so this
     * must run first.
     */
    @Override
    public void initView() {
        frameWebView = findViewById(R.id.frame_webView);
        mProgressBar = findViewById(R.id.progressBar_web);
        mWebView = findViewById(R.id.web_view);
        llErrorViewRelativeLayout = findViewById(R.id.ll_errorViewRelativeLayout);

        tvTitle = findViewById(R.id.custom_toolbar_title);
        ivBack = findViewById(R.id.custom_toolbar_back);
        // The toolbar arrow routes through onBackPressed, so it follows the same JS, then history,
        // then finish order as the hardware back key.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initData(Bundle bundle) {
        Intent i = getIntent();
        String title = i.getStringExtra(EXTRA_TITLE);
        mUrl = i.getStringExtra(EXTRA_URL);

        Slog.d(TAG, "title=" + title + "  url=" + mUrl);

        if (TextUtils.isEmpty(title))
            setTitle(getString(R.string.loading));
        else
            setTitle(title);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Slog.e(TAG, "onReceivedError description:" + description);
                // Swaps to the error panel by hiding the loading indicator and setting the WebView
                // itself to GONE, which reload() later undoes.
                llErrorViewRelativeLayout.setVisibility(View.VISIBLE);
                getLoadIndicatorView().hideLoadingView();
                mWebView.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // cancel() stops the load instead of proceeding past the certificate error, and
                // the same error panel as for other load failures is then shown.
                handler.cancel();
                Slog.e(TAG, "onReceivedSslError description:");
                llErrorViewRelativeLayout.setVisibility(View.VISIBLE);
                getLoadIndicatorView().hideLoadingView();
                mWebView.setVisibility(View.GONE);
            }

            // Available from Lollipop, where WebView passes a request object; the String variant
            // below serves the same purpose on older versions.
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

                WebResourceResponse response;
                // Any URL containing logo.gif, for example a path ending in /img/logo.gif?v=2, is
                // answered with the bundled asset images/abc.png served as image/png; all other
                // requests fall through to super.
                if (request.getUrl().toString().contains("logo.gif")) {
                    //用我们自己的输入流覆盖原有的输入流
                    InputStream is = null;
                    try {
                        is = getApplicationContext().getAssets().open("images/abc.png");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    response = new WebResourceResponse("image/png", "utf-8", is);
                } else {
                    response = super.shouldInterceptRequest(view, request);
                }
                return response;
            }

            /**
             * api below 21 used, 但已被shouldInterceptRequest(WebView, WebResourceRequest)代替，
             * @see #shouldInterceptRequest(WebView view, WebResourceRequest request)
             * */
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

                WebResourceResponse response;
                // Same substitution as the request-based variant, matched against the raw URL
                // string.
                if (url.contains("logo.gif")) {
                    //用我们自己的输入流覆盖原有的输入流
                    InputStream is = null;
                    try {
                        is = getApplicationContext().getAssets().open("images/abc.png");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    response = new WebResourceResponse("image/png", "utf-8", is);
                } else {
                    response = super.shouldInterceptRequest(view, url);
                }
                return response;

            }
        });

        // A JavaScript interface only becomes visible to pages loaded after it is added, which is
        // why this comes before loading().
        jsClient = new JavascriptClient();
        mWebView.addJavascriptInterface(jsClient, "nativeClient");

        // JavaScript must be enabled both for the bridge and for the javascript: URL that
        // onBackPressed loads.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView wview, String title) {
                super.onReceivedTitle(wview, title);
                Slog.d(TAG, "onReceivedTitle=" + title);

                // Empty titles are ignored, so the title from the Intent or the loading text stays
                // in place.
                if (!TextUtils.isEmpty(title))
                    setTitle(title);
            }

            @Override
            public void onProgressChanged(WebView view, int progress) {
                Slog.d(TAG, "onProgressChanged progress:" + progress);
                // At 100 the WebView's current title is reapplied when non-empty, the indicator
                // switches to content and the page frame is revealed.
                if (progress == 100) {
                    String t = mWebView.getTitle();
                    if (!TextUtils.isEmpty(t))
                        setTitle(t);
                    getLoadIndicatorView().hideLoadingView();
                    getLoadIndicatorView().showContent();
                    frameWebView.setVisibility(View.VISIBLE);
                } else {
                    // Below 100 the loading view is reshown only when the indicator already
                    // reports loading, and the frame is hidden, so a navigation started inside the
                    // page hides the old content until it completes.
                    if (getLoadIndicatorView().isLoading())
                        getLoadIndicatorView().showLoading();
                    if (frameWebView.getVisibility() == View.VISIBLE) {
                        frameWebView.setVisibility(View.GONE);
                    }
                }
                super.onProgressChanged(view, progress);
            }
        });


        // Read before loading(), which needs it; a missing extra leaves mHeaders null, and then
        // the plain loadUrl overload is used.
        mHeaders = (Headers) getIntent().getSerializableExtra(EXTRA_HEADERS);
        loading();

    }

    @Override
    public void initListener() {

    }

    @Override
    public void setTitle(CharSequence title) {
        if (tvTitle != null)
            tvTitle.setText(title);
    }

    @Override
    public boolean isSupportDataBinding() {
        // activity_sloth_2_web is a plain layout with no binding class.
        return false;
    }

    @Override
    public int getRootViewId() {
        return R.layout.activity_sloth_2_web;
    }

    @Override
    public int getToolbarViewId() {
        return R.layout.toolbar_sloth_default;
    }

    /**
     * Serializable so it can travel as an Intent extra, for example by calling new Headers() and
     * add("Accept-Language", "en"), then passing it under EXTRA_HEADERS; add() with an existing
     * key replaces the earlier value.
     */
    public static class Headers implements Serializable {

        public Map<String, String> mHeader = new HashMap<>();

        public Headers() {
        }

        public void add(String key, String value) {
            mHeader.put(key, value);
        }
    }
}
