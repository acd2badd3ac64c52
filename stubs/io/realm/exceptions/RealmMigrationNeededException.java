/*
 * Stand-in for Realm 0.8x's exception (see io.realm.Realm): a table does not match its model.
 */
package io.realm.exceptions;

public class RealmMigrationNeededException extends RuntimeException {
    public RealmMigrationNeededException(String path, String message) {
        // Appends the path to the message; Realm keeps the message as given and offers the path
        // through getPath.
        super(message + " (" + path + ")");
    }
}
