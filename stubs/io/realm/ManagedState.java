/*
 * Stand-in for Realm Java (io.realm 10.x), which needs its native library and cannot run on the JVM.
 * Not part of the Realm API: marks which model objects are managed. Real Realm hands out generated
 * proxy subclasses; here a managed object is a plain instance of the model class that a Realm
 * instance made for one stored row, and this registry (weak, by identity, so equals/hashCode of the
 * models never matter) says which Realm and row it belongs to.
 */
package io.realm;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

final class ManagedState {

    final Realm realm;
    final ModelClass model;
    /** The row; for an embedded object the row of its top-level owner's record is found via parent. */
    final long rowId;
    /** For an embedded object: the managed object whose field holds it; null otherwise. */
    final Object parent;
    volatile boolean valid = true;

    ManagedState(Realm realm, ModelClass model, long rowId, Object parent) {
        this.realm = realm;
        this.model = model;
        this.rowId = rowId;
        this.parent = parent;
    }

    boolean isEmbedded() {
        return parent != null;
    }

    /** Valid while its row exists in its Realm's view and that Realm is open. */
    boolean isValid() {
        if (!valid || realm.isClosedInternal()) {
            return false;
        }
        if (parent != null) {
            ManagedState parentState = of(parent);
            return parentState != null && parentState.isValid();
        }
        return true;
    }

    /** The row that holds this object's data: its own, or its top-level owner's for embedded objects. */
    long ownerRowId() {
        ManagedState state = this;
        while (state.parent != null) {
            state = of(state.parent);
        }
        return state.rowId;
    }

    ModelClass ownerModel() {
        ManagedState state = this;
        while (state.parent != null) {
            state = of(state.parent);
        }
        return state.model;
    }

    // --- registry -----------------------------------------------------------------------------

    private static final class Key extends WeakReference<Object> {
        private final int hash;

        Key(Object referent, ReferenceQueue<Object> queue) {
            super(referent, queue);
            hash = System.identityHashCode(referent);
        }

        @Override
        public int hashCode() {
            return hash;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Key)) {
                return false;
            }
            Object mine = get();
            return mine != null && mine == ((Key) other).get();
        }
    }

    private static final ReferenceQueue<Object> QUEUE = new ReferenceQueue<>();
    private static final Map<Key, ManagedState> STATES = new HashMap<>();

    static ManagedState of(Object object) {
        if (object == null) {
            return null;
        }
        synchronized (STATES) {
            purge();
            return STATES.get(new Key(object, null));
        }
    }

    static void attach(Object object, ManagedState state) {
        synchronized (STATES) {
            purge();
            STATES.put(new Key(object, QUEUE), state);
        }
    }

    private static void purge() {
        Object stale;
        while ((stale = QUEUE.poll()) != null) {
            STATES.remove(stale);
        }
    }
}
