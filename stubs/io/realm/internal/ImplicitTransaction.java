/*
 * Stand-in for Realm 0.8x's ImplicitTransaction (see io.realm.Realm): the tables of one Realm file,
 * kept in memory.
 */
package io.realm.internal;

import java.util.HashMap;
import java.util.Map;

public class ImplicitTransaction {
    private final String path;
    private final Map<String, Table> tables = new HashMap<String, Table>();

    public ImplicitTransaction(String path) {
        this.path = path;
    }

    public boolean hasTable(String name) {
        return tables.containsKey(name);
    }

    /**
     * Creates an empty table when none has the name.
     */
    public Table getTable(String name) {
        Table table = tables.get(name);
        if (table == null) {
            table = new Table(name);
            tables.put(name, table);
        }
        return table;
    }

    public String getPath() {
        return path;
    }
}
