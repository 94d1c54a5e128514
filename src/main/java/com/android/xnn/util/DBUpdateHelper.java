package com.android.xnn.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.kymjs.kjframe.KJDB;

import java.util.ArrayList;
import java.util.List;

/**
 * Schema changes of the app database. KJDB makes each table on first use, so an upgrade drops the
 * old tables and lets them be made again with the current columns.
 */
public class DBUpdateHelper implements KJDB.DbUpdateListener {

    @Override
    public void onCreate(Context context, SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        List<String> tables = new ArrayList<>();
        Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name NOT LIKE 'sqlite_%' AND name <> 'android_metadata'", null);
        while (c.moveToNext()) {
            tables.add(c.getString(0));
        }
        c.close();
        for (String table : tables) {
            db.execSQL("DROP TABLE IF EXISTS \"" + table + "\"");
        }
    }
}
