// Stand-in for LitePal's entry point: written from this app's callers.
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class LitePal {

    private static SQLiteDatabase database;

    /**
     * Opens a fixed litepal.db at once, whereas LitePal's own initialize only keeps the context
     * and takes the database name and models from litepal.xml.
     */
    public static void initialize(Context context) {
        database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
    }

    /**
     * Rows come back ordered by id, and only String, int, long, boolean and double fields are
     * filled, a narrower set of types than LitePal maps.
     */
    public static <T> List<T> findAll(Class<T> type) {
        List<T> list = new ArrayList<>();
        List<Field> columns = columns(type);
        try (Cursor cursor = database(type).query(type.getSimpleName(), null, null, null, null, null, "id")) {
            Field id = type.getDeclaredField("id");
            id.setAccessible(true);
            while (cursor.moveToNext()) {
                T item = type.getDeclaredConstructor().newInstance();
                id.setLong(item, cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                for (Field field : columns) {
                    int index = cursor.getColumnIndexOrThrow(field.getName());
                    Class<?> t = field.getType();
                    if (t == String.class) {
                        field.set(item, cursor.getString(index));
                    } else if (t == int.class) {
                        field.setInt(item, cursor.getInt(index));
                    } else if (t == long.class) {
                        field.setLong(item, cursor.getLong(index));
                    } else if (t == boolean.class) {
                        field.setBoolean(item, cursor.getInt(index) != 0);
                    } else {
                        field.setDouble(item, cursor.getDouble(index));
                    }
                }
                list.add(item);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return list;
    }

    // Used by LitePalSupport: the database, with the model's table created if missing.
    public static SQLiteDatabase database(Class<?> type) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(type.getSimpleName())
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(type)) {
            Class<?> t = field.getType();
            sql.append(", ").append(field.getName())
                    .append(t == String.class ? " TEXT" : t == double.class ? " REAL" : " INTEGER");
        }
        database.execSQL(sql.append(")").toString());
        return database;
    }

    // Used by LitePalSupport: the model's own stored fields, id excluded.
    public static List<Field> columns(Class<?> type) {
        List<Field> columns = new ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            Class<?> t = field.getType();
            if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.getName().equals("id")
                    && (t == String.class || t == int.class || t == long.class || t == boolean.class || t == double.class)) {
                field.setAccessible(true);
                columns.add(field);
            }
        }
        return columns;
    }
}
