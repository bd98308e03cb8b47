/*
 * Stand-in for Realm Java's io.realm.RealmResults (10.x): the live, read-only result list of a
 * RealmQuery. It follows its Realm instance: after the instance advances (another thread's commit
 * reaching this looper, or a local commit) and inside a write transaction, it shows the rows the query
 * matches now. Iterating works on a snapshot taken when iteration starts, so objects may be deleted
 * while iterating. Listeners are called after commits that changed the result (with the change set),
 * and once with an INITIAL change set when an asynchronous query has loaded.
 */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class RealmResults<E> extends AbstractList<E> {

    private final Realm realm;
    private final ModelClass model;
    private final RealmQuery.Plan plan;
    private long[] rows;
    private long evaluatedGeneration;
    private boolean evaluated;
    private boolean loaded;
    /** Whether a listener has heard this results' load. */
    private boolean loadTold;

    private final List<Object> listeners = new ArrayList<>();
    /** What the listeners were last told about: the rows and the version they came from. */
    private long[] seenRows;
    private MemoryStore.Version seenVersion;

    RealmResults(Realm realm, ModelClass model, RealmQuery.Plan plan, boolean loaded) {
        this.realm = realm;
        this.model = model;
        this.plan = plan;
        this.loaded = loaded;
    }

    private long[] rows() {
        realm.checkUsable();
        realm.flush();
        if (!evaluated || evaluatedGeneration != realm.generation) {
            rows = plan.evaluate(realm.current());
            evaluatedGeneration = realm.generation;
            evaluated = true;
        }
        return rows;
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int location) {
        long[] current = rows();
        if (location < 0 || location >= current.length) {
            throw new IndexOutOfBoundsException("Invalid index " + location + ", size is " + current.length);
        }
        return (E) realm.object(model, current[location]);
    }

    @Override
    public int size() {
        return rows().length;
    }

    @Override
    public Iterator<E> iterator() {
        return snapshot().iterator();
    }

    @Override
    public ListIterator<E> listIterator(int index) {
        return snapshot().listIterator(index);
    }

    @SuppressWarnings("unchecked")
    private List<E> snapshot() {
        long[] current = rows();
        List<E> objects = new ArrayList<>(current.length);
        for (long rowId : current) {
            objects.add((E) realm.object(model, rowId));
        }
        return Collections.unmodifiableList(objects);
    }

    /** False once the Realm instance is closed. */
    public boolean isValid() {
        return !realm.isClosedInternal();
    }

    public boolean isLoaded() {
        realm.checkUsable();
        return loaded;
    }

    public boolean isManaged() {
        return true;
    }

    public Realm getRealm() {
        realm.checkUsable();
        return realm;
    }

    /** Deletes every object in the results (inside a write transaction); true if there were any. */
    public boolean deleteAllFromRealm() {
        realm.checkWrite();
        long[] current = rows();
        for (long rowId : current) {
            realm.deleteRow(model, rowId);
        }
        return current.length > 0;
    }

    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        addListener(listener);
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        addListener(listener);
    }

    public void removeChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        removeListener(listener);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        removeListener(listener);
    }

    private void addListener(Object listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        realm.checkUsable();
        realm.checkCanDeliverNotifications("Listeners cannot be used on current thread. Realm cannot be "
                + "automatically updated on a thread without a looper.");
        if (listeners.contains(listener)) {
            return;
        }
        if (loaded && listeners.isEmpty()) {
            seenVersion = realm.version;
            seenRows = plan.evaluate(seenVersion);
        }
        listeners.add(listener);
        realm.observeResults(this);
        if (loaded && !loadTold) {
            loadTold = true;
            realm.post(this::deliverLoad);
        }
    }

    private void removeListener(Object listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        listeners.remove(listener);
        if (listeners.isEmpty() && loaded) {
            realm.stopObservingResults(this);
        }
    }

    /** Posted by the first listener of results loaded unheard: it hears the load, as after Realm's async load. */
    private void deliverLoad() {
        if (!realm.isClosedInternal() && realm.working == null) {
            loaded = false;
            deliver();
        }
    }

    /** Posted to the looper by findAllAsync(). */
    void loadAsync() {
        if (!loaded && !realm.isClosedInternal() && realm.working == null) {
            deliver();
        }
    }

    /** Tells the listeners what changed since they were last told (on the Realm's thread, outside a transaction). */
    @SuppressWarnings("unchecked")
    void deliver() {
        MemoryStore.Version now = realm.version;
        OrderedCollectionChangeSet changes;
        if (!loaded) {
            loaded = true;
            if (listeners.isEmpty()) {
                realm.stopObservingResults(this);
                return;
            }
            seenRows = plan.evaluate(now);
            seenVersion = now;
            loadTold = true;
            changes = CollectionChanges.INITIAL;
        } else {
            if (listeners.isEmpty()) {
                realm.stopObservingResults(this);
                return;
            }
            if (seenVersion == now) {
                return;
            }
            long[] fresh = plan.evaluate(now);
            CollectionChanges update = CollectionChanges.between(seenRows, fresh, seenVersion, now, model);
            seenRows = fresh;
            seenVersion = now;
            if (update.isEmpty()) {
                return;
            }
            changes = update;
        }
        for (Object listener : new ArrayList<>(listeners)) {
            if (realm.isClosedInternal() || !listeners.contains(listener)) {
                continue;
            }
            if (listener instanceof OrderedRealmCollectionChangeListener) {
                ((OrderedRealmCollectionChangeListener<RealmResults<E>>) listener).onChange(this, changes);
            } else {
                ((RealmChangeListener<RealmResults<E>>) listener).onChange(this);
            }
        }
    }
}
