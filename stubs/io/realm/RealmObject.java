/*
 * Stand-in for Realm Java's io.realm.RealmObject (10.x): the base class of the project's model classes
 * (`open class X : RealmObject()` with Kotlin var properties, persisted by their backing fields).
 * An instance made by the app is unmanaged; the objects a Realm returns (copyToRealm, queries) are
 * managed: they belong to one Realm instance, are updated in place when that instance advances to a
 * newer version, and become invalid when their row is deleted or their Realm is closed.
 */
package io.realm;

public abstract class RealmObject implements RealmModel {

    public RealmObject() {
        // Known model classes make up the schema of a Realm whose modules do not list classes.
        ModelClass.SEEN.add(getClass());
    }

    public final void deleteFromRealm() {
        ManagedState state = ManagedState.of(this);
        if (state == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        state.realm.checkWrite();
        if (!state.isValid()) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        state.realm.delete(this, state);
    }

    /** True for an unmanaged object; for a managed one, while its row exists and its Realm is open. */
    public final boolean isValid() {
        ManagedState state = ManagedState.of(this);
        return state == null || state.isValid();
    }

    public final boolean isManaged() {
        return ManagedState.of(this) != null;
    }

    /** Objects are only ever read synchronously here, so a usable object is always loaded. */
    public final boolean isLoaded() {
        ManagedState state = ManagedState.of(this);
        if (state != null) {
            state.realm.checkUsable();
        }
        return true;
    }

    /** The Realm a managed object belongs to; null for an unmanaged one. */
    public Realm getRealm() {
        ManagedState state = ManagedState.of(this);
        if (state == null) {
            return null;
        }
        state.realm.checkUsable();
        if (!state.isValid()) {
            throw new IllegalStateException("the object is already deleted.");
        }
        return state.realm;
    }

    /** Called after each commit that changed this object (or an object it links to), and when it is deleted. */
    public final <E extends RealmModel> void addChangeListener(RealmChangeListener<E> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        ManagedState state = ManagedState.of(this);
        if (state == null) {
            throw new IllegalArgumentException("Cannot add listener from this unmanaged RealmObject (created outside of Realm)");
        }
        state.realm.observe(this, state, listener);
    }

    public final <E extends RealmModel> void removeChangeListener(RealmChangeListener<E> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        ManagedState state = ManagedState.of(this);
        if (state == null) {
            throw new IllegalArgumentException("Cannot remove listener from this unmanaged RealmObject (created outside of Realm)");
        }
        state.realm.stopObserving(this, listener);
    }
}
