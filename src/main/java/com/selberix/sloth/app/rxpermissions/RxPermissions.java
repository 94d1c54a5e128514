/*
 * Turns a permission request into an Observable. Names that are already granted, or any name below
 * Android M, resolve at once. Each remaining name gets a PublishSubject, stored in a static map
 * under that name, and the names go to PermissionActivity in one intent. The activity's callback
 * looks up each answered name in the map, removes its subject, emits the result and completes it.
 * The static map is the only state shared between the request and the answer.
 */
package com.selberix.sloth.app.rxpermissions;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Asks for runtime permissions through the platform's request, shown by {@link PermissionActivity}.
 */
public class RxPermissions {

    /** Pending requests by permission name, answered by PermissionActivity. */
    private static final Map<String, PublishSubject<Permission>> sSubjects = new HashMap<>();

    /**
     * Always the application context, because getInstance passes getApplicationContext, so no
     * activity is held here.
     */
    private final Context mContext;

    public static RxPermissions getInstance(Context context) {
        return new RxPermissions(context.getApplicationContext());
    }

    private RxPermissions(Context context) {
        mContext = context;
    }

    /**
     * Emits once: true only when every permission is granted.
     */
    public Observable<Boolean> request(String... permissions) {
        List<Observable<Permission>> results = new ArrayList<>();
        List<String> toRequest = new ArrayList<>();
        for (String name : permissions) {
            if (isGranted(name)) {
                results.add(Observable.just(new Permission(name, true)));
                continue;
            }
            PublishSubject<Permission> subject = PublishSubject.create();
            sSubjects.put(name, subject);
            toRequest.add(name);
            results.add(subject);
        }
        if (!toRequest.isEmpty()) {
            Intent intent = new Intent(mContext, PermissionActivity.class);
            intent.putExtra(PermissionActivity.EXTRA_PERMISSIONS, toRequest.toArray(new String[0]));
            // Required because mContext is the application context rather than an activity, and
            // starting an activity from it needs this flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
        // merge collects every per-name source. all emits false at the first denied name, or true
        // once every source has completed granted. With no names at all it emits true.
        return Observable.merge(results).all(permission -> permission.granted);
    }

    /**
     * Below Android M permissions are granted at install time, so they count as granted without a
     * check.
     */
    private boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Called by PermissionActivity with the platform's answer. */
    static void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            PublishSubject<Permission> subject = sSubjects.remove(permissions[i]);
            if (subject != null) {
                // A name without a matching entry in grantResults counts as denied.
                boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                subject.onNext(new Permission(permissions[i], granted));
                subject.onCompleted();
            }
        }
    }
}
