/*
 * Covers two parts of the framework's UI base classes. The first test starts Sloth2WebActivity
 * with url and title extras and checks the toolbar title and the loaded address. It then plays
 * three steps and checks which views are shown after each: an error from the WebViewClient, a
 * click on the error view's reload button, and finished progress from the WebChromeClient. The
 * second test subclasses Sloth2Activity and Sloth2DialogFragment on the activity_sloth layout and
 * checks that each binding's container is the view found by id.
 */
package com.selberix.sloth.app.ui;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelroza.core.R;
import com.pelroza.core.databinding.ActivitySlothBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/**
 * The in-app web page, opened with the "url" and "title" extras as the app's screens open it, and
 * the data binding of the framework's base screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Sloth2WebActivityTest {

    private static final String URL = "http://127.0.0.1:18080/page.html";

    @Test
    public void showsTitleLoadsUrlAndReloadsAfterError() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Sloth2WebActivity.class);
        intent.putExtra("url", URL);
        intent.putExtra("title", "农业资讯");
        Sloth2WebActivity activity = Robolectric.buildActivity(Sloth2WebActivity.class, intent).setup().get();

        TextView title = activity.findViewById(R.id.custom_toolbar_title);
        WebView webView = activity.findViewById(R.id.web_view);
        View errorView = activity.findViewById(R.id.ll_errorViewRelativeLayout);
        View frame = activity.findViewById(R.id.frame_webView);
        ShadowWebView web = shadowOf(webView);
        assertEquals("农业资讯", title.getText().toString());
        assertEquals(URL, web.getLastLoadedUrl());

        // Only the error callback is called directly, with an error code and description. It is
        // expected to hide the web view and show the error layout.
        web.getWebViewClient().onReceivedError(webView, -2, "net::ERR_CONNECTION_REFUSED", URL);
        assertEquals(View.VISIBLE, errorView.getVisibility());
        assertEquals(View.GONE, webView.getVisibility());

        // the error view's button is wired to reload(View) from the layout
        ((ViewGroup) errorView).getChildAt(1).performClick();
        // One reload on the WebView, plus the error view hidden, shows that the click reached the
        // reload handler.
        assertEquals(1, web.getReloadInvocations());
        assertEquals(View.GONE, errorView.getVisibility());
        web.getWebChromeClient().onProgressChanged(webView, 100);
        // Progress 100 marks the end of loading. At that point both the frame and the web view are
        // expected to be visible again.
        assertEquals(View.VISIBLE, frame.getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());
    }

    /** A screen and a dialog that turn data binding on, on the framework's binding layout. */
    @Test
    public void boundScreenAndDialogGetTheirBinding() {
        BoundActivity activity = Robolectric.buildActivity(BoundActivity.class).setup().get();
        // assertSame requires the binding to hold the very view in the content tree, not a view
        // from a second inflation.
        assertSame(activity.findViewById(R.id.container), activity.getBinding().container);

        BoundDialog dialog = new BoundDialog();
        dialog.show(activity.getSupportFragmentManager(), "bound");
        // show only commits a transaction. Executing pending transactions creates the dialog's
        // views now, so findViewById can see them.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertSame(dialog.findViewById(R.id.container), dialog.getBinding().container);
    }

    /**
     * Unlike BoundDialog, this class leaves isSupportDataBinding alone, so the activity check
     * relies on the base class's own setting.
     */
    public static class BoundActivity extends Sloth2Activity<ActivitySlothBinding> {
        @Override
        public int getRootViewId() {
            return R.layout.activity_sloth;
        }

        @Override
        public void initData(Bundle bundle) {
        }
    }

    public static class BoundDialog extends Sloth2DialogFragment<ActivitySlothBinding> {
        @Override
        public int getRootViewId() {
            return R.layout.activity_sloth;
        }

        @Override
        public boolean isSupportDataBinding() {
            return true;
        }

        @Override
        public void initData(Bundle bundle) {
        }
    }
}
