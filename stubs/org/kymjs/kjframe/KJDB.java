// A working replacement for the KJFrame database, written from its callers: a small annotation-driven ORM on android.database.sqlite.
package org.kymjs.kjframe;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import org.kymjs.kjframe.database.annotate.Id;
import org.kymjs.kjframe.database.annotate.Property;
import org.kymjs.kjframe.database.annotate.Table;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One database file under Context.getDatabasePath. A class is stored in a table made on its first use from its
 * simple fields (numbers, booleans, strings); @Table, @Id and @Property give the names. Lists, nested objects,
 * static fields and the fields of android superclasses are not columns; lists come back empty.
 */
public class KJDB {
    private static final String TAG = "KJDB";
    private static final List<Class<?>> SIMPLE = Arrays.<Class<?>>asList(String.class, Integer.class, Long.class,
            Short.class, Byte.class, Float.class, Double.class, Boolean.class, Character.class);
    private static final Map<String, KJDB> sInstances = new HashMap<>();
    private static final Map<Class<?>, TableInfo> sTables = new HashMap<>();
    private static KJDB sDefault;

    private final String mName;
    private final String mPath;
    private final boolean mDebug;
    private final SQLiteDatabase mDb;
    private final Set<String> mMadeTables = new HashSet<>();

    /**
     * Called when the file is first made, and when it is opened with a newer version.
     */
    public interface DbUpdateListener {
        void onCreate(Context context, SQLiteDatabase db);

        void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
    }

    private KJDB(final Context context, String name, boolean debug, int version, final DbUpdateListener listener) {
        mName = name;
        mPath = context.getDatabasePath(name).getAbsolutePath();
        mDebug = debug;
        mDb = new SQLiteOpenHelper(context, name, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                if (listener != null) {
                    listener.onCreate(context, db);
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Without a listener an upgrade here leaves every table as it was, unlike the
                // library, which then drops all the tables in the file.
                if (listener != null) {
                    listener.onUpgrade(db, oldVersion, newVersion);
                }
            }
        }.getWritableDatabase();
    }

    /**
     * Opens (once per open file) the database called name; the first one opened is the default instance.
     */
    public static synchronized KJDB create(Context context, String name, boolean debug, int version,
                                           DbUpdateListener listener) {
        KJDB db = sInstances.get(name);
        if (db == null || !db.mDb.isOpen() || !db.mPath.equals(context.getDatabasePath(name).getAbsolutePath())) {
            db = new KJDB(context, name, debug, version, listener);
            sInstances.put(name, db);
            if (sDefault == null || sDefault.mName.equals(name)) {
                sDefault = db;
            }
        }
        return db;
    }

    public static KJDB getDefaultInstance() {
        return sDefault;
    }

    /** Inserts entity; a null (or, when auto-numbered, zero) id is set to the row's new id. */
    public void save(Object entity) {
        TableInfo info = table(entity.getClass());
        ContentValues values = values(info, entity);
        Object id = info.id == null ? null : get(info.id, entity);
        boolean generate = info.id != null
                && (id == null || info.autoInc && id instanceof Number && ((Number) id).longValue() == 0);
        if (generate) {
            values.remove(info.idColumn);
        }
        debug("insert into " + info.name + " " + values);
        long row = mDb.insert(info.name, null, values);
        // Here save itself writes the new row id back into the entity, unlike the library, where
        // only saveBindId does that and save leaves the id untouched.
        if (generate && row != -1) {
            Class<?> type = info.id.getType();
            set(info.id, entity, type == int.class || type == Integer.class ? (Object) (int) row : (Object) row);
        }
    }

    /** Writes every column of the row with entity's id. */
    public void update(Object entity) {
        TableInfo info = table(entity.getClass());
        debug("update " + info.name);
        mDb.update(info.name, values(info, entity), info.idColumn + "=?", idArgs(info, entity));
    }

    /** Deletes the row with entity's id. */
    public void delete(Object entity) {
        TableInfo info = table(entity.getClass());
        debug("delete from " + info.name);
        mDb.delete(info.name, info.idColumn + "=?", idArgs(info, entity));
    }

    public void deleteByWhere(Class<?> clazz, String where) {
        TableInfo info = table(clazz);
        debug("delete from " + info.name + " where " + where);
        mDb.delete(info.name, where, null);
    }

    public <T> T findById(Object id, Class<T> clazz) {
        TableInfo info = table(clazz);
        List<T> rows = query(clazz, info.idColumn + "=?", new String[]{String.valueOf(id)}, null);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public <T> List<T> findAll(Class<T> clazz) {
        return query(clazz, null, null, null);
    }

    public <T> List<T> findAll(Class<T> clazz, String orderBy) {
        return query(clazz, null, null, orderBy);
    }

    public <T> List<T> findAllByWhere(Class<T> clazz, String where) {
        return query(clazz, where, null, null);
    }

    private <T> List<T> query(Class<T> clazz, String where, String[] args, String orderBy) {
        TableInfo info = table(clazz);
        debug("select from " + info.name + " where " + where + " order by " + orderBy);
        List<T> list = new ArrayList<>();
        Cursor cursor = mDb.query(info.name, null, where, args, null, null, orderBy);
        try {
            while (cursor.moveToNext()) {
                T entity = info.newInstance(clazz);
                for (int i = 0; i < info.columns.size(); i++) {
                    int index = cursor.getColumnIndex(info.columns.get(i));
                    Field field = info.fields.get(i);
                    Object value = index < 0 ? null : read(cursor, index, field.getType());
                    if (value != null || !field.getType().isPrimitive()) {
                        set(field, entity, value);
                    }
                }
                for (Field field : info.lists) {
                    if (get(field, entity) == null) {
                        set(field, entity, new ArrayList<>());
                    }
                }
                list.add(entity);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /** The class's table, made in this file on first use. */
    private synchronized TableInfo table(Class<?> clazz) {
        TableInfo info;
        synchronized (sTables) {
            info = sTables.get(clazz);
            if (info == null) {
                info = new TableInfo(clazz);
                sTables.put(clazz, info);
            }
        }
        if (mMadeTables.add(info.name)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(info.name).append(" (");
            for (int i = 0; i < info.columns.size(); i++) {
                Field field = info.fields.get(i);
                sql.append(i == 0 ? "" : ", ").append(info.columns.get(i)).append(' ').append(sqlType(field.getType()));
                if (field == info.id) {
                    sql.append(" PRIMARY KEY");
                    if (info.autoInc && "INTEGER".equals(sqlType(field.getType()))) {
                        sql.append(" AUTOINCREMENT");
                    }
                }
            }
            debug(sql.append(')').toString());
            mDb.execSQL(sql.toString());
        }
        return info;
    }

    private static ContentValues values(TableInfo info, Object entity) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < info.columns.size(); i++) {
            String column = info.columns.get(i);
            Object value = get(info.fields.get(i), entity);
            if (value == null) {
                values.putNull(column);
            } else if (value instanceof Boolean) {
                values.put(column, (Boolean) value ? 1 : 0);
            } else if (value instanceof Float || value instanceof Double) {
                values.put(column, ((Number) value).doubleValue());
            } else if (value instanceof Number) {
                values.put(column, ((Number) value).longValue());
            } else {
                values.put(column, value.toString());
            }
        }
        return values;
    }

    private static String[] idArgs(TableInfo info, Object entity) {
        return new String[]{String.valueOf(get(info.id, entity))};
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (cursor.isNull(index)) {
            return null;
        } else if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        } else if (type == short.class || type == Short.class) {
            return cursor.getShort(index);
        } else if (type == byte.class || type == Byte.class) {
            return (byte) cursor.getInt(index);
        } else if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        } else if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        } else if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        } else if (type == char.class || type == Character.class) {
            String s = cursor.getString(index);
            return s.isEmpty() ? null : s.charAt(0);
        }
        return cursor.getString(index);
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class || type == char.class || type == Character.class) {
            return "TEXT";
        } else if (type == float.class || type == double.class || type == Float.class || type == Double.class) {
            return "REAL";
        }
        return "INTEGER";
    }

    private static Object get(Field field, Object entity) {
        try {
            return field.get(entity);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static void set(Field field, Object entity, Object value) {
        try {
            field.set(entity, value);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private void debug(String msg) {
        if (mDebug) {
            Log.d(TAG, mName + ": " + msg);
        }
    }

    /** A class's table name, id and columns. */
    private static class TableInfo {
        final String name;
        final List<Field> fields = new ArrayList<>();
        final List<String> columns = new ArrayList<>();
        final List<Field> lists = new ArrayList<>();
        Field id;
        String idColumn;
        boolean autoInc;

        TableInfo(Class<?> clazz) {
            Table table = clazz.getAnnotation(Table.class);
            // Without @Table, or with a blank name in it, this stub takes the name as it stands or
            // the simple class name. The library falls back to the full class name with dots
            // turned to underscores, so tables it made are not found under these names.
            name = table != null ? table.name() : clazz.getSimpleName();
            for (Class<?> c = clazz; c != null && c != Object.class && !c.getName().startsWith("android.");
                 c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                        continue;
                    }
                    field.setAccessible(true);
                    Class<?> type = field.getType();
                    if (List.class.isAssignableFrom(type)) {
                        lists.add(field);
                    } else if (type.isPrimitive() || SIMPLE.contains(type)) {
                        Id idAnno = field.getAnnotation(Id.class);
                        Property property = field.getAnnotation(Property.class);
                        String column = idAnno != null ? idAnno.column()
                                : property != null ? property.column() : "";
                        column = column.isEmpty() ? field.getName() : column;
                        if (idAnno != null) {
                            id = field;
                            idColumn = column;
                            autoInc = idAnno.autoInc();
                        }
                        fields.add(field);
                        columns.add(column);
                    }
                }
            }
            if (id == null) {
                for (int i = 0; i < fields.size(); i++) {
                    String fieldName = fields.get(i).getName();
                    if (fieldName.equals("id") || fieldName.equals("_id")) {
                        id = fields.get(i);
                        idColumn = columns.get(i);
                        autoInc = true;
                    }
                }
            }
        }

        <T> T newInstance(Class<T> clazz) {
            try {
                java.lang.reflect.Constructor<T> constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
                return constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
