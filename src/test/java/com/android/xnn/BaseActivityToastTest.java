/*
 * Checks BaseActivity.handleToast under Robolectric with a plain Application instead of the app's
 * own. For code 1003 the server message is toasted unchanged, while for code 500 the toast
 * combines errorCode and msg. Each call adds exactly one toast.
 */
package com.android.xnn;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/**
 * A server error reaches the user as exactly one toast.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseActivityToastTest {

    @Test
    public void handleToastToastsOnce() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        activity.handleToast(1003, "密码错误");
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());

        activity.handleToast(500, "x");
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("errorCode:500 msg:x", ShadowToast.getTextOfLatestToast());
    }
}
