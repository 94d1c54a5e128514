/*
 * Opens ShareDialog on a bare Robolectric activity and clicks cells of its share grid, recording
 * each result the dialog reports. The first half taps cell 0 and expects the toast for the missing
 * client, a failed result and the dialog no longer showing. The second half removes the active
 * network, opens a new dialog and taps cell 2, expecting the network toast and no result at all.
 */
package com.selberix.sharesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The share sheet as the Mine tab opens it: five targets through the ShareSDK stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {
    /**
     * Holds the last result given to the listener. It is reset to null before the offline case so
     * a missing report can be detected.
     */
    private final ShareResultListener.ShareResult[] mResult = new ShareResultListener.ShareResult[1];

    private GridView open(Activity host) {
        ShareDialogParams param = new ShareDialogParams();
        param.title = "喜农农";
        param.text = "分享喜农农";
        param.url = "http://127.0.0.1:18080/";
        new ShareDialog(host, param, result -> mResult[0] = result);
        // The test keeps no reference to the dialog; it finds it as the latest dialog Robolectric
        // recorded and finds the grid by id in its window.
        return (GridView) ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.share_gridView);
    }

    private static void tap(GridView grid, int position) {
        // The cell view is built from the adapter because the grid is never laid out. Idling the
        // main looper afterwards runs posted work, such as toasts and dismissal, before the
        // asserts.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aTargetWithoutItsClientReportsTheFailureAndOfflineSharesNothing() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GridView grid = open(host);
        assertEquals(5, grid.getAdapter().getCount());
        tap(grid, 0);
        assertEquals("没有安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertEquals(ShareResultListener.ShareResult.failed, mResult[0]);
        assertFalse(((AlertDialog) ShadowDialog.getLatestDialog()).isShowing());

        mResult[0] = null;
        ConnectivityManager cm = (ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the dialog is expected to stop before sharing and to report
        // nothing.
        shadowOf(cm).setActiveNetworkInfo(null);
        tap(open(host), 2);
        assertEquals("网络不可用，请检查网络", ShadowToast.getTextOfLatestToast());
        assertNull(mResult[0]);
    }
}
