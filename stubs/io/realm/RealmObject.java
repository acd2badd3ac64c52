/*
 * Stand-in for Realm 0.8x's RealmObject (see Realm): a managed object is bound to a row of its
 * table in an open Realm.
 */
package io.realm;

import io.realm.internal.Row;

public abstract class RealmObject {
    protected Row row;
    protected Realm realm;

    public boolean isValid() {
        return row != null && realm != null && !realm.closed;
    }
}
