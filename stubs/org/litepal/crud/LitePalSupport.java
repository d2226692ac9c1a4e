/*
 * A small stand-in for LitePal (org.litepal), written for this project; not the maker's code.
 * Base of the entity classes. Keeps the SQLite row id of the object (0 = not saved yet) in its own
 * column "litepal_id", apart from any `id` field the entity has as data. The row id is transient so
 * that Gson leaves it out of JSON, and is written by hand for Java serialization (Intent extras).
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.litepal.EntityTable;
import org.litepal.LitePal;

public class LitePalSupport implements Serializable {

    private transient long baseObjId;

    /** Inserts the object, or updates its row when it was saved or found before. */
    public boolean save() {
        EntityTable table = EntityTable.ready(getClass());
        SQLiteDatabase db = LitePal.getDatabase();
        ContentValues values = table.toValues(this);
        String name = "\"" + table.getName() + "\"";
        if (baseObjId > 0) {
            int rows = db.update(name, values, EntityTable.ID_COLUMN + " = ?",
                    new String[]{String.valueOf(baseObjId)});
            if (rows > 0) {
                return true;
            }
            // the row was deleted meanwhile (e.g. by deleteAll): store the object again
        }
        long rowId = db.insert(name, null, values);
        if (rowId == -1) {
            return false;
        }
        baseObjId = rowId;
        return true;
    }

    /** Deletes the object's row; returns the number of rows deleted. */
    public int delete() {
        if (baseObjId <= 0) {
            return 0;
        }
        EntityTable table = EntityTable.ready(getClass());
        int rows = LitePal.getDatabase().delete("\"" + table.getName() + "\"",
                EntityTable.ID_COLUMN + " = ?", new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return rows;
    }

    /** Writes this object's values into the row with the given row id. */
    public int update(long id) {
        EntityTable table = EntityTable.ready(getClass());
        return LitePal.getDatabase().update("\"" + table.getName() + "\"", table.toValues(this),
                EntityTable.ID_COLUMN + " = ?", new String[]{String.valueOf(id)});
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeLong(baseObjId);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        baseObjId = in.readLong();
    }
}
