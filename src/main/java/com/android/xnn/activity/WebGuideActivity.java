/*
 * Shows a bundled HTML page in a WebView with JavaScript enabled and exposes a native object to
 * the page's scripts as nativeClient. When a script calls doOpenNativePage, MainActivity starts
 * with this activity's intent data passed on and this screen finishes.
 */
package com.android.xnn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.android.xnn.R;
import com.selberix.sloth.app.SlothActivity;

public class WebGuideActivity extends SlothActivity {

    JavascriptClient jsClient;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so that the inflated layout uses it.
        setTheme(R.style.app_translucent_noTitle);
        setContentView(R.layout.activity_guide_web);

        WebView wView = (WebView) findViewById(R.id.wv1);
        wView.getSettings().setJavaScriptEnabled(true);
        if (wView != null) {
            jsClient = new JavascriptClient();
            wView.addJavascriptInterface(jsClient, "nativeClient");
        }
        //加载需要显示的网页
        wView.loadUrl("file:///android_asset/preload/index.html");
    }


    private final class JavascriptClient {
        @JavascriptInterface
        public void doOpenNativePage(String home) {
            Intent intent = new Intent(WebGuideActivity.this, MainActivity.class);
            intent.setData(getIntent().getData());
            startActivity(intent);
            finish();
        }
    }
}
