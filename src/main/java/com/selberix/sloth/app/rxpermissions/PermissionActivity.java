/*
 * Receives the permission names through an intent extra and makes one platform request when it is
 * first created. It then hands the platform's answer to RxPermissions and closes itself.
 */
package com.selberix.sloth.app.rxpermissions;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

/**
 * Invisible activity that makes the platform's permission request for {@link RxPermissions}.
 */
@TargetApi(Build.VERSION_CODES.M)
public class PermissionActivity extends Activity {

    static final String EXTRA_PERMISSIONS = "permissions";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start, so recreating the activity after a configuration change does not
        // ask a second time.
        if (savedInstanceState == null) {
            requestPermissions(getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), 42);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        RxPermissions.onRequestPermissionsResult(permissions, grantResults);
        finish();
    }
}
