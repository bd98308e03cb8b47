/*
 * Stand-in for Realm Java's io.realm.Sort (10.x): the direction of RealmQuery.sort().
 */
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
