/*
 * A small stand-in for LitePal (org.litepal), written for this project; not the maker's code.
 * Names one SQLite database, its version and the entity classes it holds.
 */
package org.litepal;

import java.util.ArrayList;
import java.util.List;

public class LitePalDB {

    private final String dbName;
    private final int version;
    private final List<String> classNames = new ArrayList<>();

    public LitePalDB(String dbName, int version) {
        this.dbName = dbName;
        this.version = version;
    }

    public String getDbName() {
        return dbName;
    }

    public int getVersion() {
        return version;
    }

    /** Registers an entity class (a LitePalSupport subclass) by its full class name. */
    public void addClassName(String className) {
        if (className != null && !classNames.contains(className)) {
            classNames.add(className);
        }
    }

    public List<String> getClassNames() {
        return classNames;
    }
}
