/*
 * A small stand-in for LitePal (org.litepal), written for this project; not the maker's code.
 * A query built by LitePal.where(..): an optional order, then find / findFirst turn the rows
 * back into objects.
 */
package org.litepal;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class FluentQuery {

    private final String[] conditions;
    private String orderBy;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    /** An SQL order, e.g. "last_learn_time desc". */
    public FluentQuery order(String column) {
        this.orderBy = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return query(modelClass, false);
    }

    public <T> T findFirst(Class<T> modelClass) {
        List<T> list = query(modelClass, true);
        return list.isEmpty() ? null : list.get(0);
    }

    private <T> List<T> query(Class<T> modelClass, boolean firstOnly) {
        EntityTable table = LitePal.ensureTable(modelClass);
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(EntityTable.quote(table.getName()));
        String where = LitePal.clause(conditions);
        if (where != null) {
            sql.append(" WHERE ").append(where);
        }
        if (orderBy != null && orderBy.trim().length() > 0) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        if (firstOnly) {
            sql.append(" LIMIT 1");
        }
        List<T> result = new ArrayList<>();
        Cursor c = LitePal.getDatabase().rawQuery(sql.toString(), LitePal.args(conditions));
        try {
            while (c.moveToNext()) {
                result.add(modelClass.cast(table.fromCursor(c)));
            }
        } finally {
            c.close();
        }
        return result;
    }
}
