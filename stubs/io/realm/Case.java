/*
 * Stand-in for Realm Java's io.realm.Case (10.x): whether string conditions of a RealmQuery match
 * letter case exactly.
 */
package io.realm;

public enum Case {
    SENSITIVE,
    INSENSITIVE
}
