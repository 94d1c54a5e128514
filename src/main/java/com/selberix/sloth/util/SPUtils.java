/*
 * Wraps one private preferences file with typed get and put overloads; objects are stored as JSON
 * text through Gson. Every put commits with apply(), so the new value is readable at once while
 * the disk write finishes later.
 */
package com.selberix.sloth.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * SharedPreferences helper; objects are kept as JSON.
 */
public class SPUtils {

    private static final String PREF_NAME = "sloth_prefs";

    private final SharedPreferences mPrefs;
    private final Gson mGson = new Gson();

    private SPUtils(Context context) {
        // The application context is used so this helper holds no activity.
        mPrefs = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /** The platform caches the preferences file, so each call is cheap. */
    public static SPUtils getInstance(Context context) {
        return new SPUtils(context);
    }

    public String get(String key) {
        // Null when the key is absent.
        return mPrefs.getString(key, null);
    }

    public boolean get(String key, boolean defValue) {
        return mPrefs.getBoolean(key, defValue);
    }

    public int get(String key, int defValue) {
        return mPrefs.getInt(key, defValue);
    }

    public long get(String key, long defValue) {
        return mPrefs.getLong(key, defValue);
    }

    /** Reads an object stored by {@link #put(String, Object)}; null when absent. */
    public <T> T get(String key, Class<T> clazz) {
        String json = mPrefs.getString(key, null);
        // Gson maps the stored JSON back onto clazz, so the value must have been written as JSON,
        // for example by put(String, Object).
        return json == null ? null : mGson.fromJson(json, clazz);
    }

    public void put(String key, String value) {
        mPrefs.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        mPrefs.edit().putInt(key, value).apply();
    }

    public void put(String key, long value) {
        mPrefs.edit().putLong(key, value).apply();
    }

    public void put(String key, boolean value) {
        mPrefs.edit().putBoolean(key, value).apply();
    }

    /**
     * A plain String resolves to put(String, String) and is stored raw. Other objects, boxed
     * numbers included, land here and are stored as JSON text.
     */
    public void put(String key, Object value) {
        mPrefs.edit().putString(key, mGson.toJson(value)).apply();
    }
}
