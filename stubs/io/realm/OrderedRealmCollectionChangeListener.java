/*
 * Stand-in for Realm Java's io.realm.OrderedRealmCollectionChangeListener (10.x): like
 * RealmChangeListener for a RealmResults, with the change set that says which positions changed.
 */
package io.realm;

public interface OrderedRealmCollectionChangeListener<T> {
    void onChange(T t, OrderedCollectionChangeSet changeSet);
}
