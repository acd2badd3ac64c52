/*
 * Stand-in for Realm 0.8x's column types (see io.realm.Realm): only the one that this app uses.
 */
package io.realm.internal;

public enum ColumnType {
    STRING
}
