package com.android.xnn.activity;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.android.xnn.TestHost;
import com.android.xnn.model.ContentModel;
import com.example.localalbum.ui.LocalAlbum;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for the profile and publish tests: the stand-in with a seed user logged in, the
 * device's pictures and media store, the platform delivering activity results, and finding views by text.
 */
final class Jobs {

    private Jobs() {
    }

    /** The profile area's seed user (stubs/data/profile.json), whose profile these tests change. */
    static final String PROFILE_USER = "13900000021";

    /** Logs seed user 1 in once XnnApp's categories arrived. */
    static void login() {
        login("13800000001");
    }

    /** Logs a seed user (password 123456) in once XnnApp's categories arrived. */
    static void login(String phone) {
        TestHost.waitFor(() -> ContentModel.get().getCategoryList("300") != null);
        TestHost.login(phone, "123456");
    }

    /** A small PNG on the device, listed by the media store as its only picture. */
    static File devicePicture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MediaStoreImages.sPath = file.getAbsolutePath();
        Robolectric.setupContentProvider(MediaStoreImages.class, MediaStore.AUTHORITY);
        return file;
    }

    /** The device's media store, holding one picture. */
    public static class MediaStoreImages extends ContentProvider {
        static String sPath;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{sPath});
            return cursor;
        }

        /** Scans a file that the platform hands a camera to write, as the media store does. */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath("1").build());
            return out;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Runs the local album that the activity started for a result, taps its first picture, returns the result. */
    static void pickInAlbum(Activity activity) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        LocalAlbum album = Robolectric.buildActivity(LocalAlbum.class, started.intent).setup().get();
        GridView grid = (GridView) ((ViewGroup) album.findViewById(android.R.id.content)).getChildAt(0);
        grid.performItemClick(null, 0, 0);
        shadowOf(activity).receiveResult(started.intent, shadowOf(album).getResultCode(), null);
    }

    /** Clicks a view and lets the main looper run, so debounced listeners take the next click. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view under root that shows this text, or null. */
    static TextView text(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
