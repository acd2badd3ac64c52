/*
 * Stand-in for Realm 0.8x's Row (see io.realm.Realm): one row of a table, by index.
 */
package io.realm.internal;

public class Row {
    private final Table table;
    private final long index;

    Row(Table table, long index) {
        this.table = table;
        this.index = index;
    }

    public String getString(long columnIndex) {
        return table.getString(columnIndex, index);
    }

    public void setString(long columnIndex, String value) {
        table.setString(columnIndex, index, value);
    }

    public Table getTable() {
        return table;
    }

    public long getIndex() {
        return index;
    }
}
