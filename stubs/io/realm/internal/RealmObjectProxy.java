/*
 * Stand-in for Realm 0.8x's marker of generated proxies (see io.realm.Realm).
 */
package io.realm.internal;

public interface RealmObjectProxy {
}
