/*
 * Stand-in for Realm Java's io.realm.OrderedCollectionChangeSet (10.x): what changed in an ordered
 * collection since the previous notification. Deletions are positions in the old collection,
 * insertions and changes positions in the new one. The first notification of an asynchronous query
 * has state INITIAL and no changes.
 */
package io.realm;

public interface OrderedCollectionChangeSet {

    enum State {
        INITIAL,
        UPDATE
    }

    int[] getDeletions();

    int[] getInsertions();

    int[] getChanges();

    State getState();
}
