// Stand-in for LitePal's model base class: written from this app's callers.
package org.litepal.crud;

import android.content.ContentValues;

import org.litepal.LitePal;

import java.lang.reflect.Field;

public class LitePalSupport {

    /**
     * Writes only this model's own fields of the five supported types, whereas LitePal's save also
     * stores associations to other models; this stub ignores them.
     */
    public boolean save() {
        try {
            ContentValues values = new ContentValues();
            for (Field field : LitePal.columns(getClass())) {
                Object value = field.get(this);
                String name = field.getName();
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof String) {
                    values.put(name, (String) value);
                } else if (value instanceof Boolean) {
                    values.put(name, (Boolean) value ? 1 : 0);
                } else if (value instanceof Double) {
                    values.put(name, (Double) value);
                } else {
                    values.put(name, ((Number) value).longValue());
                }
            }
            Field id = idField();
            long rowId = id.getLong(this);
            String table = getClass().getSimpleName();
            if (rowId > 0) {
                return LitePal.database(getClass()).update(table, values, "id = ?", new String[] {String.valueOf(rowId)}) > 0;
            }
            rowId = LitePal.database(getClass()).insert(table, null, values);
            if (rowId == -1) {
                return false;
            }
            id.setLong(this, rowId);
            return true;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public int delete() {
        try {
            String[] args = {String.valueOf(idField().getLong(this))};
            return LitePal.database(getClass()).delete(getClass().getSimpleName(), "id = ?", args);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    private Field idField() throws NoSuchFieldException {
        Field id = getClass().getDeclaredField("id");
        id.setAccessible(true);
        return id;
    }
}
