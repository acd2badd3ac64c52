/*
 * Binds RealmModelUrl objects to rows of the Realm table class_RealmModelUrl, which holds two
 * string columns, link and datetime. initTable creates the table when it is absent. validateTable
 * checks an existing table and throws RealmMigrationNeededException on any mismatch. validateTable
 * also fills the static column indices that every getter and setter reads, so it must run before
 * those accessors are used. copyOrUpdate and copy turn a plain object into a row-backed one. Each
 * accessor checks the inherited realm before it touches the inherited row.
 */
package io.realm;

import com.garvenor.globalsearch.db.RealmModelUrl;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RealmModelUrlRealmProxy extends RealmModelUrl
        implements RealmObjectProxy {

    /**
     * Fixed, unmodifiable order of the stored fields. validateTable looks up each one by name.
     */
    private static final List<String> FIELD_NAMES;

    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("link");
        fieldNames.add("datetime");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Stays null until validateTable fills it.
     */
    private static Map<String, Long> COLUMN_INDICES;
    /**
     * Shared by every proxy instance. Both indices stay 0 until validateTable sets them.
     */
    private static long linkColumnIndex;
    private static long datetimeColumnIndex;

    public static RealmModelUrl copyOrUpdate(Realm realm, RealmModelUrl object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // An object whose realm has the same path as realm is returned unchanged; any other is
        // copied.
        if (object.realm != null) {
            if (object.realm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        return copy(realm, object, update, cache);
    }

    /**
     * Creates the row and records it in the cache under the source object before copying any
     * fields. A null link or datetime is stored as an empty string.
     */
    public static RealmModelUrl copy(Realm realm, RealmModelUrl newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        RealmModelUrl realmObject = realm.createObject(RealmModelUrl.class);
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setLink(newObject.getLink() != null ? newObject.getLink() : "");
        realmObject.setDatetime(newObject.getDatetime() != null ? newObject.getDatetime() : "");
        return realmObject;
    }

    /**
     * An existing table is returned untouched. Only a newly created table gets the two string
     * columns, so an older layout is left for validateTable to reject.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmModelUrl")) {
            Table table = transaction.getTable("class_RealmModelUrl");
            table.addColumn(ColumnType.STRING, "link");
            table.addColumn(ColumnType.STRING, "datetime");
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_RealmModelUrl");
    }

    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmModelUrl")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The RealmModelUrl class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_RealmModelUrl");
        // The count is checked first, so the loop below reads exactly columns 0 and 1.
        if (table.getColumnCount() != 2) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 2 but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // Maps each stored column name to its type for the type checks further down.
        for (long i = 0; i < 2; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        COLUMN_INDICES = new HashMap<String, Long>();
        // getColumnIndex returns -1 for a name that is not in the table, and that case aborts
        // validation here.
        for (String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type RealmModelUrl");
            }
            COLUMN_INDICES.put(fieldName, index);
        }

        // These are the indices the getters and setters use.
        linkColumnIndex = table.getColumnIndex("link");
        datetimeColumnIndex = table.getColumnIndex("datetime");

        // Both names were already found above, so these checks in effect reject a correctly named
        // column whose type is not STRING.
        if (!columnTypes.containsKey("link")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'link'");
        } else if (columnTypes.get("link") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'link'");
        }
        if (!columnTypes.containsKey("datetime")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'datetime'");
        } else if (columnTypes.get("datetime") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'datetime'");
        }
    }
    /**
     * Same name that initTable and validateTable use.
     */
    public static String getTableName() {
        return "class_RealmModelUrl";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Returns null if validateTable has not run yet.
     */
    public static Map<String,Long> getColumnIndices() {
        return COLUMN_INDICES;
    }

    @Override
    public String getLink() {
        // Fails before any read if the realm can no longer be used.
        realm.checkIfValid();
        // Correct only after validateTable has set linkColumnIndex.
        return (java.lang.String) row.getString(linkColumnIndex);
    }

    @Override
    public void setLink(String value) {
        realm.checkIfValid();
        row.setString(linkColumnIndex, (String) value);
    }

    @Override
    public String getDatetime() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(datetimeColumnIndex);
    }

    @Override
    public void setDatetime(String value) {
        realm.checkIfValid();
        row.setString(datetimeColumnIndex, (String) value);
    }

    /**
     * Two proxies are equal when they have the same class, realm path, table name and row index.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RealmModelUrlRealmProxy aRealmModelUrl = (RealmModelUrlRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aRealmModelUrl.realm.getPath();
        // A null path is equal only to another null path. The table name check below follows the
        // same rule.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        String tableName = row.getTable().getName();
        String otherTableName = aRealmModelUrl.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        // Same realm and same table, so the row index alone decides identity.
        if (row.getIndex() != aRealmModelUrl.row.getIndex()) return false;

        return true;
    }

    @Override
    public int hashCode() {
        String path = realm.getPath();
        String tableName = row.getTable().getName();
        long index = row.getIndex();
        // Standard 17/31 accumulation over the same three values that equals compares, so equal
        // proxies get equal hashes.
        int result = 17;
        result = 31 * result + ((path != null) ? path.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR-ing its high and low halves. For example,
        // index 5 has zero high bits and contributes 5.
        result = 31 * result + (int) (index ^ (index >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // When isValid() is false the getters are never called and a fixed text is returned.
        if (!isValid()) return "Invalid object";
        // For link "a" and datetime "b" the result is RealmModelUrl = [{link:a},{datetime:b}].
        StringBuilder stringBuilder = new StringBuilder("RealmModelUrl = [");
        stringBuilder.append("{link:");
        stringBuilder.append(getLink());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{datetime:");
        stringBuilder.append(getDatetime());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

}
