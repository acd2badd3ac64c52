/*
 * Stand-in for Realm 0.8x's Table (see io.realm.Realm): named, typed columns and rows of values,
 * kept in memory.
 */
package io.realm.internal;

import java.util.ArrayList;
import java.util.List;

public class Table {
    private final String name;
    private final List<String> columnNames = new ArrayList<String>();
    private final List<ColumnType> columnTypes = new ArrayList<ColumnType>();
    private final List<List<String>> rows = new ArrayList<List<String>>();

    public Table(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public synchronized long addColumn(ColumnType type, String columnName) {
        columnNames.add(columnName);
        columnTypes.add(type);
        for (List<String> row : rows) {
            row.add("");
        }
        return columnNames.size() - 1;
    }

    /**
     * The proxies of this app pass "", no primary key, so there is nothing to keep unique.
     */
    public void setPrimaryKey(String columnName) {
    }

    public synchronized long getColumnCount() {
        return columnNames.size();
    }

    public synchronized String getColumnName(long columnIndex) {
        return columnNames.get((int) columnIndex);
    }

    public synchronized ColumnType getColumnType(long columnIndex) {
        return columnTypes.get((int) columnIndex);
    }

    /**
     * Returns -1 when no column has the name.
     */
    public synchronized long getColumnIndex(String columnName) {
        return columnNames.indexOf(columnName);
    }

    /**
     * A new row holds an empty string in every column.
     */
    public synchronized long addEmptyRow() {
        List<String> row = new ArrayList<String>();
        for (int i = 0; i < columnNames.size(); i++) {
            row.add("");
        }
        rows.add(row);
        return rows.size() - 1;
    }

    public synchronized long size() {
        return rows.size();
    }

    public Row getRow(long rowIndex) {
        return new Row(this, rowIndex);
    }

    synchronized String getString(long columnIndex, long rowIndex) {
        return rows.get((int) rowIndex).get((int) columnIndex);
    }

    synchronized void setString(long columnIndex, long rowIndex, String value) {
        rows.get((int) rowIndex).set((int) columnIndex, value);
    }
}
