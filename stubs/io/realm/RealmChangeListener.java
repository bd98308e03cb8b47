/*
 * Stand-in for Realm Java's io.realm.RealmChangeListener (10.x): called on the listener's thread after
 * a commit changed what it watches (a RealmResults, a managed object).
 */
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
