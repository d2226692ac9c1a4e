/*
 * A small stand-in for LitePal (org.litepal), written for this project; not the maker's code.
 * A reflection mini-ORM over android.database.sqlite with only the calls the project makes:
 * initialize, use(LitePalDB), getDatabase, where(..).order(..).find/findFirst, deleteAll, updateAll.
 * Where-clauses are SQL fragments with '?' arguments, as in LitePal.
 */
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class LitePal {

    /** The database used until LitePal.use(..) names another one. */
    static final String DEFAULT_DB_NAME = "litepal";

    private static Context context;
    private static LitePalDB current;
    private static Helper helper;
    private static SQLiteDatabase database;
    private static final Set<Class<?>> ensured = new HashSet<>();

    public static synchronized void initialize(Context ctx) {
        Context app = ctx.getApplicationContext();
        Context next = app != null ? app : ctx;
        if (context != null && context != next) {
            // another application object is a new process (as each Robolectric test is): no database open yet
            close();
            current = null;
        }
        context = next;
    }

    /** Switches to the given database; its registered tables are made on first getDatabase(). */
    public static synchronized void use(LitePalDB db) {
        if (current != null && helper != null && current.getDbName().equals(db.getDbName())
                && current.getVersion() == db.getVersion()) {
            for (String name : db.getClassNames()) current.addClassName(name);
            ensureRegistered();
            return;
        }
        close();
        current = db;
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (database != null && database.isOpen()) {
            return database;
        }
        if (context == null) {
            throw new IllegalStateException("LitePal.initialize(Context) was not called");
        }
        if (current == null) {
            current = new LitePalDB(DEFAULT_DB_NAME, 1);
        }
        ensured.clear();
        helper = new Helper(context, current);
        database = helper.getWritableDatabase();
        ensureRegistered();
        return database;
    }

    private static void ensureRegistered() {
        for (String name : current.getClassNames()) {
            try {
                ensureTable(Class.forName(name));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("entity class not found: " + name, e);
            }
        }
    }

    private static void close() {
        if (helper != null) {
            helper.close();
        }
        helper = null;
        database = null;
        ensured.clear();
    }

    /** The table of a class, made (or given new columns) in the database in use. */
    static synchronized EntityTable ensureTable(Class<?> type) {
        SQLiteDatabase db = getDatabase();
        EntityTable table = EntityTable.of(type);
        if (!ensured.contains(type)) {
            table.ensure(db);
            ensured.add(type);
        }
        return table;
    }

    /** conditions[0] is the where-clause, the rest are its '?' arguments. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        EntityTable table = ensureTable(modelClass);
        return getDatabase().delete(EntityTable.quote(table.getName()), clause(conditions), args(conditions));
    }

    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        EntityTable table = ensureTable(modelClass);
        return getDatabase().update(EntityTable.quote(table.getName()), values, clause(conditions), args(conditions));
    }

    static String clause(String[] conditions) {
        if (conditions == null || conditions.length == 0 || conditions[0] == null
                || conditions[0].trim().length() == 0) {
            return null;
        }
        return conditions[0];
    }

    static String[] args(String[] conditions) {
        if (conditions == null || conditions.length < 2) {
            return null;
        }
        return Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    private static class Helper extends SQLiteOpenHelper {
        private final LitePalDB db;

        Helper(Context context, LitePalDB db) {
            super(context, db.getDbName() + ".db", null, db.getVersion());
            this.db = db;
        }

        /** Makes the tables of the registered classes in the database being opened. */
        private void makeTables(SQLiteDatabase sqlite) {
            for (String name : db.getClassNames()) {
                try {
                    Class<?> type = Class.forName(name);
                    EntityTable.of(type).ensure(sqlite);
                    ensured.add(type);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException("entity class not found: " + name, e);
                }
            }
        }

        @Override
        public void onCreate(SQLiteDatabase sqlite) {
            makeTables(sqlite);
        }

        @Override
        public void onUpgrade(SQLiteDatabase sqlite, int oldVersion, int newVersion) {
            makeTables(sqlite); // keeps the rows; adds new tables and the columns of new fields
        }

        @Override
        public void onDowngrade(SQLiteDatabase sqlite, int oldVersion, int newVersion) {
            makeTables(sqlite); // keeps the rows instead of failing
        }
    }
}
