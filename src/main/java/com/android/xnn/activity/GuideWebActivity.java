/*
 * Shows a bundled HTML guide page in a WebView and lets that page's script open the native main
 * screen through an object registered under the name nativeClient.
 */
package com.android.xnn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.android.xnn.R;
import com.selberix.sloth.app.SlothActivity;
import com.selberix.sloth.util.Slog;

public class GuideWebActivity extends SlothActivity {

    private static final String TAG = "GuideWebActivity";
    JavascriptClient jsClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the inflated views pick it up.
        setTheme(R.style.app_translucent_noTitle);
        setContentView(R.layout.activity_web_guide);
        WebView mWebView = (WebView) findViewById(R.id.web_guide_view);
        if (mWebView != null) {
            mWebView.getSettings().setJavaScriptEnabled(true);
            jsClient = new JavascriptClient();
            mWebView.addJavascriptInterface(jsClient, "nativeClient");
            mWebView.loadUrl("file:///android_asset/preload/index.html");
        } else {
            Slog.d(TAG, "mWebView is null");
        }
    }

    private final class JavascriptClient {

        @JavascriptInterface
        public void doOpenNativePage(String home) {
            Intent intent = new Intent(GuideWebActivity.this, MainActivity.class);
            intent.setData(GuideWebActivity.this.getIntent().getData());
            startActivity(intent);
            finish();
        }
    }

}
