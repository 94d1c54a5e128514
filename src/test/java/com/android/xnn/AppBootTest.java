package com.android.xnn;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/**
 * Boots the app's own manifest and resources in the host.
 */
@RunWith(RobolectricTestRunner.class)
public class AppBootTest {

    @Test
    public void manifestAndResourcesLoad() {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationInfo info = app.getApplicationInfo();
        assertEquals("com.android.xnn", app.getPackageName());
        assertEquals("喜农农", app.getString(info.labelRes));
    }
}
