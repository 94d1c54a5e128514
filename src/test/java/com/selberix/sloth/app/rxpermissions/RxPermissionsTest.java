/*
 * Exercises RxPermissions.request for camera and storage in two cases. When a permission is not
 * held, the request starts PermissionActivity, which asks the platform and passes the answers
 * back, and the observable emits a single false if either is denied. When both are already
 * granted, it emits a single true at once and no activity is started.
 */
package com.selberix.sloth.app.rxpermissions;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The camera and album jobs go on only when every permission they ask for is granted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RxPermissionsTest {

    private static final String CAMERA = Manifest.permission.CAMERA;
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    @Test
    public void oneDeniedPermissionAnswersFalseThroughThePlatformRequest() {
        Application app = RuntimeEnvironment.getApplication();
        List<Boolean> answers = new ArrayList<>();
        RxPermissions.getInstance(app).request(CAMERA, STORAGE).subscribe(answers::add);

        // The request works through an activity started from the application. Its intent is taken
        // from the shadow and used to build that activity, so the permissions it asked for can be
        // inspected.
        Intent started = shadowOf(app).getNextStartedActivity();
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class, started).setup().get();
        assertArrayEquals(new String[]{CAMERA, STORAGE}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // Robolectric gives no user answer, so the callback is called by hand with one grant and
        // one denial.
        activity.onRequestPermissionsResult(42, new String[]{CAMERA, STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        // Exactly one value, false: a single denial out of two makes the whole request false.
        assertEquals(Arrays.asList(false), answers);
    }

    @Test
    public void grantedPermissionsAnswerTrueWithoutAsking() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(CAMERA, STORAGE);
        List<Boolean> answers = new ArrayList<>();
        RxPermissions.getInstance(app).request(CAMERA, STORAGE).subscribe(answers::add);
        assertEquals(Arrays.asList(true), answers);
        // No started activity shows that the granted path never asks the platform.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
