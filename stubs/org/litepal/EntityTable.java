/*
 * A small stand-in for LitePal (org.litepal), written for this project; not the maker's code.
 * Internal to the stand-in: maps one entity class to its SQLite table by reflection.
 * Table = the class's simple name in lower case; columns = its non-static, non-transient fields
 * of simple types (int/long/short/float/double/boolean, their boxes, String), plus the row id
 * column "litepal_id" that LitePalSupport keeps (so an entity's own `id` field stays plain data).
 */
package org.litepal;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.litepal.crud.LitePalSupport;

public final class EntityTable {

    public static final String ID_COLUMN = "litepal_id";

    private static final Map<Class<?>, EntityTable> TABLES = new HashMap<>();

    final Class<?> type;
    final String name;
    final List<Field> fields = new ArrayList<>();

    private EntityTable(Class<?> type) {
        this.type = type;
        this.name = type.getSimpleName().toLowerCase();
        for (Class<?> c = type; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                        || sqlType(f.getType()) == null || hasField(f.getName())) {
                    continue;
                }
                f.setAccessible(true);
                fields.add(f);
            }
        }
    }

    private boolean hasField(String fieldName) {
        for (Field f : fields) {
            if (f.getName().equalsIgnoreCase(fieldName)) return true;
        }
        return false;
    }

    public static synchronized EntityTable of(Class<?> type) {
        EntityTable table = TABLES.get(type);
        if (table == null) {
            table = new EntityTable(type);
            TABLES.put(type, table);
        }
        return table;
    }

    public String getName() {
        return name;
    }

    /**
     * Real LitePal also stores java.util.Date, char and byte[] fields; here those types give null,
     * so such fields get no column and are neither saved nor loaded.
     */
    static String sqlType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        if (t == String.class) {
            return "TEXT";
        }
        return null;
    }

    static String quote(String identifier) {
        return "\"" + identifier + "\"";
    }

    /** Creates the table when missing and adds any column a newer class version brought. */
    void ensure(SQLiteDatabase db) {
        // When the version rises, real LitePal also drops the columns of removed fields; this
        // method only creates the table and adds missing columns, so stale columns stay.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(name))
                .append(" (").append(quote(ID_COLUMN)).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : fields) {
            sql.append(", ").append(quote(f.getName())).append(' ').append(sqlType(f.getType()));
        }
        sql.append(')');
        db.execSQL(sql.toString());

        Set<String> existing = new HashSet<>();
        Cursor c = db.rawQuery("PRAGMA table_info(" + quote(name) + ")", null);
        try {
            int nameIndex = c.getColumnIndex("name");
            while (c.moveToNext()) {
                existing.add(c.getString(nameIndex).toLowerCase());
            }
        } finally {
            c.close();
        }
        for (Field f : fields) {
            if (!existing.contains(f.getName().toLowerCase())) {
                db.execSQL("ALTER TABLE " + quote(name) + " ADD COLUMN " + quote(f.getName())
                        + ' ' + sqlType(f.getType()));
            }
        }
    }

    /** The object's field values as a row (without the row id). */
    public ContentValues toValues(Object entity) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : fields) {
                Object v = f.get(entity);
                String key = f.getName();
                if (v == null) {
                    values.putNull(key);
                } else if (v instanceof Integer) {
                    values.put(key, (Integer) v);
                } else if (v instanceof Long) {
                    values.put(key, (Long) v);
                } else if (v instanceof Short) {
                    values.put(key, (Short) v);
                } else if (v instanceof Boolean) {
                    values.put(key, ((Boolean) v) ? 1 : 0);
                } else if (v instanceof Float) {
                    values.put(key, (Float) v);
                } else if (v instanceof Double) {
                    values.put(key, (Double) v);
                } else {
                    values.put(key, v.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("cannot read fields of " + type.getName(), e);
        }
        return values;
    }

    /** Builds an object of this class from the cursor's current row. */
    public Object fromCursor(Cursor c) {
        Object entity;
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            entity = constructor.newInstance();
            for (Field f : fields) {
                int i = c.getColumnIndex(f.getName());
                if (i < 0 || c.isNull(i)) {
                    if (i >= 0 && !f.getType().isPrimitive()) f.set(entity, null);
                    continue;
                }
                Class<?> t = f.getType();
                if (t == int.class || t == Integer.class) {
                    f.set(entity, c.getInt(i));
                } else if (t == long.class || t == Long.class) {
                    f.set(entity, c.getLong(i));
                } else if (t == short.class || t == Short.class) {
                    f.set(entity, c.getShort(i));
                } else if (t == boolean.class || t == Boolean.class) {
                    f.set(entity, c.getInt(i) != 0);
                } else if (t == float.class || t == Float.class) {
                    f.set(entity, c.getFloat(i));
                } else if (t == double.class || t == Double.class) {
                    f.set(entity, c.getDouble(i));
                } else {
                    f.set(entity, c.getString(i));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot build " + type.getName() + " from a row", e);
        }
        int idIndex = c.getColumnIndex(ID_COLUMN);
        if (idIndex >= 0 && entity instanceof LitePalSupport) {
            setRowId((LitePalSupport) entity, c.getLong(idIndex));
        }
        return entity;
    }

    /** Sets the row id that LitePalSupport keeps (0 = not saved). */
    public static void setRowId(LitePalSupport entity, long rowId) {
        try {
            Field f = LitePalSupport.class.getDeclaredField("baseObjId");
            f.setAccessible(true);
            f.setLong(entity, rowId);
        } catch (Exception e) {
            throw new IllegalStateException("cannot set the row id", e);
        }
    }

    /** The table of this class, created or widened in the database in use. */
    public static EntityTable ready(Class<?> type) {
        return LitePal.ensureTable(type);
    }
}
