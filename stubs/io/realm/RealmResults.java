/*
 * Stand-in for Realm 0.8x's RealmResults (see Realm): the objects of one query, in row order.
 */
package io.realm;

import java.util.ArrayList;

/**
 * A plain list here; Realm's results update themselves as the table changes.
 */
public class RealmResults<E extends RealmObject> extends ArrayList<E> {
}
