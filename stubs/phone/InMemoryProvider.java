/*
 * Base of the stand-ins for the phone's own providers (device parts, see SmsProvider and
 * ContactsProvider): rows inserted through the provider are kept in memory, and a query answers
 * the columns asked for (all of them when none are).
 */
package phone;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public abstract class InMemoryProvider extends ContentProvider {
    private final String[] columns;
    private final List<ContentValues> rows = new ArrayList<ContentValues>();

    protected InMemoryProvider(String... columns) {
        this.columns = columns;
    }

    /**
     * Whether a row belongs to the answer of a query on the uri.
     */
    protected abstract boolean matches(Uri uri, ContentValues row);

    /**
     * Lets a provider fill columns of its own in a new row, whose _id is already set.
     */
    protected void complete(ContentValues row) {
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        row.put("_id", rows.size() + 1);
        complete(row);
        rows.add(row);
        return ContentUris.withAppendedId(uri, rows.size());
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] names = projection != null ? projection : columns;
        MatrixCursor cursor = new MatrixCursor(names);
        for (ContentValues row : rows) {
            if (matches(uri, row)) {
                Object[] values = new Object[names.length];
                for (int i = 0; i < names.length; i++) {
                    values[i] = row.get(names[i]);
                }
                cursor.addRow(values);
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Delete and update change nothing and report zero rows, where the phone's providers act on
     * the matching rows.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
