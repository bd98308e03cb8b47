/*
 * Stand-in for Realm Java's io.realm.Realm (10.x), whose native library cannot run on the JVM. Keeps
 * the data in memory per Realm file (MemoryStore) with Realm's behaviour as the project relies on it:
 *
 * - Realm.getInstance() returns one reference-counted instance per thread and file; the instance and
 *   everything it hands out belong to that thread. Each instance reads the version it last advanced
 *   to: after another thread commits, an instance on a Looper thread advances on its looper (and its
 *   listeners are called there); one on a thread without a looper keeps its version until it begins a
 *   write transaction (or is closed and opened again).
 * - One write transaction at a time per file (a lock, as Realm's write lock). Managed objects are
 *   plain model instances that this instance keeps one per row; changes made to them inside the
 *   transaction are written when the transaction's queries run and when it commits; cancelling puts
 *   their stored values back. Objects with a @PrimaryKey (read by reflection from the field, the
 *   annotation is kept at run time) are matched by that key in copyToRealmOrUpdate/insertOrUpdate.
 * - After a commit the listeners of this instance are called at once; other instances get theirs on
 *   their loopers.
 */
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public class Realm implements Closeable {

    public interface Transaction {
        void execute(Realm realm);
    }

    private static volatile Context applicationContext;
    private static final ThreadLocal<Map<String, Realm>> THREAD_INSTANCES = ThreadLocal.withInitial(HashMap::new);

    final RealmConfiguration configuration;
    private final Thread thread;
    private final Handler handler;
    private final AtomicBoolean refreshScheduled = new AtomicBoolean();
    final MemoryStore store;
    private int references = 1;
    private volatile boolean closed;

    /** The version read outside a write transaction. */
    MemoryStore.Version version;
    /** The write transaction's own version, null outside one. */
    MemoryStore.Version working;
    /** Moves whenever the data this instance reads may have changed; RealmResults re-run then. */
    long generation;

    /** This instance's managed object for each row it has handed out. */
    private final HashMap<Long, Object> objects = new HashMap<>();
    /** Objects deleted in the current write transaction, brought back if it is cancelled. */
    private final HashMap<Long, Object> deletedInTransaction = new HashMap<>();

    private final List<RealmChangeListener<Realm>> listeners = new ArrayList<>();
    private MemoryStore.Version listenersSeen;
    private final List<RealmResults<?>> observedResults = new ArrayList<>();
    private final List<ObjectObserver> observedObjects = new ArrayList<>();

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.thread = Thread.currentThread();
        Looper looper = Looper.myLooper();
        this.handler = looper == null ? null : new Handler(looper);
        this.store = MemoryStore.open(configuration, this);
        this.version = store.latest;
        this.listenersSeen = version;
    }

    /**
     * Only keeps the application context; Realm.init also loads Realm's native library and sets a
     * default configuration.
     */
    public static void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        Context application = context.getApplicationContext();
        applicationContext = application != null ? application : context;
    }

    static Context applicationContext() {
        return applicationContext;
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        Map<String, Realm> open = THREAD_INSTANCES.get();
        Realm realm = open.get(configuration.storeKey());
        if (realm != null) {
            if (!realm.configuration.sameFileSettings(configuration)) {
                throw new IllegalArgumentException("Configurations cannot be different if used to open the same file: "
                        + configuration.getPath());
            }
            realm.references++;
            return realm;
        }
        realm = new Realm(configuration);
        open.put(configuration.storeKey(), realm);
        return realm;
    }

    // --- queries ----------------------------------------------------------------------------

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkUsable();
        ModelClass model = model(clazz);
        if (model.embedded) {
            throw new IllegalArgumentException("Embedded class " + model.name + " cannot be queried directly; query the class that holds it.");
        }
        return new RealmQuery<>(this, model);
    }

    public RealmSchema getSchema() {
        checkUsable();
        return new RealmSchema(this);
    }

    // --- writes -----------------------------------------------------------------------------

    public <E extends RealmModel> E copyToRealm(E object) {
        checkWrite();
        return copyIn(object, false, new IdentityHashMap<>());
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkWrite();
        checkHasPrimaryKey(object);
        return copyIn(object, true, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        checkWrite();
        List<E> copies = new ArrayList<>();
        if (objects != null) {
            IdentityHashMap<Object, Object> done = new IdentityHashMap<>();
            for (E object : objects) {
                checkHasPrimaryKey(object);
                copies.add(copyIn(object, true, done));
            }
        }
        return copies;
    }

    /** Like copyToRealmOrUpdate without returning the managed objects; objects without a key are added. */
    public void insertOrUpdate(RealmModel object) {
        checkWrite();
        copyIn(object, true, new IdentityHashMap<>());
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        checkWrite();
        if (objects == null) {
            throw new IllegalArgumentException("Null objects cannot be inserted into Realm.");
        }
        IdentityHashMap<Object, Object> done = new IdentityHashMap<>();
        for (RealmModel object : objects) {
            copyIn(object, true, done);
        }
    }

    public <E extends RealmModel> E createEmbeddedObject(Class<E> clazz, RealmModel parentObject, String parentProperty) {
        checkWrite();
        if (parentObject == null) {
            throw new IllegalArgumentException("Non-null 'parentObject' required.");
        }
        if (parentProperty == null || parentProperty.isEmpty()) {
            throw new IllegalArgumentException("Non-empty 'parentProperty' required.");
        }
        ManagedState parentState = ManagedState.of(parentObject);
        if (parentState == null || parentState.realm != this || !parentState.isValid()) {
            throw new IllegalArgumentException("Only valid, managed objects of this Realm can be a parent to an embedded object.");
        }
        ModelClass model = model(clazz);
        if (!model.embedded) {
            throw new IllegalArgumentException(model.name + " is not an embedded class (@RealmClass(embedded = true)).");
        }
        ModelClass.Property property = parentState.model.property(parentProperty);
        if (property == null || property.kind == ModelClass.Kind.VALUE || property.type != clazz) {
            throw new IllegalArgumentException("Field '" + parentProperty + "' of " + parentState.model.name
                    + " cannot hold a " + model.name + ".");
        }
        @SuppressWarnings("unchecked")
        E child = (E) model.newInstance();
        ManagedState.attach(child, new ManagedState(this, model, -1, parentObject));
        Object top = topObject(parentObject);
        if (property.kind == ModelClass.Kind.LINK) {
            invalidateEmbedded(property.get(parentObject), parentObject);
            property.set(parentObject, child);
        } else {
            writeRow(top);
            @SuppressWarnings("unchecked")
            RealmList<Object> list = (RealmList<Object>) property.get(parentObject);
            List<Object> content = new ArrayList<>(list);
            content.add(child);
            list.setAllInternal(content);
        }
        writeRow(top);
        return child;
    }

    public void deleteAll() {
        checkWrite();
        for (ModelClass model : new ArrayList<>(working.tables.keySet())) {
            if (!configuration.allows(model.type)) {
                continue;
            }
            MemoryStore.Table table = working.writableTable(model);
            for (Long rowId : table.rows.keySet()) {
                forget(rowId);
            }
            table.clear();
        }
        generation++;
    }

    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        checkUsable();
        checkValidManaged(realmObject);
        @SuppressWarnings("unchecked")
        E copy = (E) detach(realmObject, new IdentityHashMap<>());
        return copy;
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        checkUsable();
        List<E> copies = new ArrayList<>();
        if (realmObjects == null) {
            return copies;
        }
        IdentityHashMap<Object, Object> done = new IdentityHashMap<>();
        for (E object : realmObjects) {
            checkValidManaged(object);
            @SuppressWarnings("unchecked")
            E copy = (E) detach(object, done);
            copies.add(copy);
        }
        return copies;
    }

    // --- transactions -----------------------------------------------------------------------

    /** Runs the transaction between beginTransaction and commitTransaction; cancels it if it throws. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    /** Waits for the file's write lock, then advances this instance to the newest version. */
    public void beginTransaction() {
        checkUsable();
        if (working != null) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + configuration.getPath()
                    + ". Transactions cannot be nested.");
        }
        checkWritesAllowedOnThisThread();
        store.writeLock.lock();
        try {
            MemoryStore.Version latest = store.latest;
            if (latest != version) {
                advanceTo(latest);
            }
            working = latest.startWrite();
            generation++;
        } catch (RuntimeException | Error e) {
            working = null;
            store.writeLock.unlock();
            throw e;
        }
    }

    public void commitTransaction() {
        checkUsable();
        if (working == null) {
            throw new IllegalStateException("Changes cannot be committed outside of a write transaction.");
        }
        flush();
        MemoryStore.Version committed = working;
        committed.seal();
        store.latest = committed;
        working = null;
        version = committed;
        deletedInTransaction.clear();
        generation++;
        store.writeLock.unlock();
        store.announce(this);
        deliverNotifications();
    }

    public void cancelTransaction() {
        checkUsable();
        if (working == null) {
            throw new IllegalStateException("Can't cancel a non-existing write transaction");
        }
        working = null;
        store.writeLock.unlock();
        for (Map.Entry<Long, Object> entry : deletedInTransaction.entrySet()) {
            ManagedState.of(entry.getValue()).valid = true;
            objects.put(entry.getKey(), entry.getValue());
        }
        deletedInTransaction.clear();
        generation++;
        for (Map.Entry<Long, Object> entry : new ArrayList<>(objects.entrySet())) {
            Object object = entry.getValue();
            ModelClass model = ModelClass.of(object.getClass());
            Object[] record = version.row(model, entry.getKey());
            if (record == null) {
                objects.remove(entry.getKey());
                ManagedState.of(object).valid = false;
            } else {
                fill(object, model, record);
            }
        }
        deliverNotifications();
    }

    public boolean isInTransaction() {
        checkUsable();
        return working != null;
    }

    // --- listeners and lifecycle --------------------------------------------------------------

    /** Called on this instance's thread whenever it advanced to a newer version (after each commit). */
    public void addChangeListener(RealmChangeListener<Realm> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        checkUsable();
        checkCanDeliverNotifications("Listeners cannot be used on current thread. Realm cannot be automatically updated on a thread without a looper.");
        if (listeners.isEmpty()) {
            listenersSeen = version;
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeChangeListener(RealmChangeListener<Realm> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        listeners.remove(listener);
    }

    public boolean isClosed() {
        checkThread();
        return closed;
    }

    /** Releases one reference; the last one closes the instance (cancelling an open transaction). */
    @Override
    public void close() {
        if (closed) {
            return;
        }
        checkThread();
        if (--references > 0) {
            return;
        }
        if (working != null) {
            cancelTransaction();
        }
        closed = true;
        Map<String, Realm> open = THREAD_INSTANCES.get();
        if (open.get(configuration.storeKey()) == this) {
            open.remove(configuration.storeKey());
        }
        objects.clear();
        listeners.clear();
        observedResults.clear();
        observedObjects.clear();
        store.closed(this);
    }

    // --- internals shared with RealmQuery, RealmResults, RealmObject ------------------------------

    boolean isClosedInternal() {
        return closed;
    }

    MemoryStore.Version current() {
        return working != null ? working : version;
    }

    void checkThread() {
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("Realm access from incorrect thread. Realm objects can only be accessed on the thread they were created.");
        }
    }

    void checkUsable() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
        checkThread();
    }

    void checkWrite() {
        checkUsable();
        if (working == null) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    void checkCanDeliverNotifications(String message) {
        if (handler == null) {
            throw new IllegalStateException(message);
        }
    }

    private void checkWritesAllowedOnThisThread() {
        Looper main = Looper.getMainLooper();
        if (!configuration.isAllowWritesOnUiThread() && main != null && main.getThread() == Thread.currentThread()) {
            throw new IllegalStateException("Running transactions on the UI thread has been disabled. It can be enabled by "
                    + "setting 'RealmConfiguration.Builder.allowWritesOnUiThread(true)'.");
        }
    }

    private void checkHasPrimaryKey(Object object) {
        if (object != null && ModelClass.of(object.getClass()).primaryKey == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
    }

    private void checkValidManaged(Object object) {
        ManagedState state = ManagedState.of(object);
        if (state == null || !state.isValid()) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
    }

    ModelClass model(Class<?> type) {
        ModelClass model = ModelClass.of(type);
        if (!configuration.allows(type)) {
            throw new IllegalArgumentException(model.name + " is not part of the schema for this Realm.");
        }
        return model;
    }

    void post(Runnable task) {
        handler.post(task);
    }

    /** From another thread's commit: advance on this instance's looper, if it has one. */
    void scheduleRefresh() {
        if (handler != null && !closed && refreshScheduled.compareAndSet(false, true)) {
            handler.post(this::refreshFromLooper);
        }
    }

    private void refreshFromLooper() {
        refreshScheduled.set(false);
        if (closed || working != null) {
            return;
        }
        MemoryStore.Version latest = store.latest;
        if (latest != version) {
            advanceTo(latest);
        }
        deliverNotifications();
    }

    /** Moves to a newer version, updating the managed objects in place and invalidating deleted ones. */
    private void advanceTo(MemoryStore.Version target) {
        MemoryStore.Version previous = version;
        version = target;
        generation++;
        for (Map.Entry<Long, Object> entry : new ArrayList<>(objects.entrySet())) {
            Object object = entry.getValue();
            ModelClass model = ModelClass.of(object.getClass());
            Object[] record = target.row(model, entry.getKey());
            if (record == null) {
                objects.remove(entry.getKey());
                ManagedState.of(object).valid = false;
            } else if (record != previous.row(model, entry.getKey())) {
                fill(object, model, record);
            }
        }
    }

    void deliverNotifications() {
        for (RealmResults<?> results : new ArrayList<>(observedResults)) {
            if (closed || working != null) {
                return;
            }
            results.deliver();
        }
        for (ObjectObserver observer : new ArrayList<>(observedObjects)) {
            if (closed || working != null) {
                return;
            }
            observer.deliver();
        }
        if (listenersSeen != version) {
            listenersSeen = version;
            for (RealmChangeListener<Realm> listener : new ArrayList<>(listeners)) {
                if (closed || working != null) {
                    return;
                }
                listener.onChange(this);
            }
        }
    }

    void observeResults(RealmResults<?> results) {
        if (!containsIdentical(observedResults, results)) {
            observedResults.add(results);
        }
    }

    void stopObservingResults(RealmResults<?> results) {
        observedResults.removeIf(observed -> observed == results);
    }

    private static boolean containsIdentical(List<?> list, Object item) {
        for (Object element : list) {
            if (element == item) {
                return true;
            }
        }
        return false;
    }

    void observe(Object object, ManagedState state, RealmChangeListener<?> listener) {
        checkUsable();
        checkCanDeliverNotifications("Listeners cannot be used on current thread. Realm cannot be automatically updated on a thread without a looper.");
        if (!state.isValid()) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        ObjectObserver observer = observerOf(object);
        if (observer == null) {
            observer = new ObjectObserver(object, state);
            observedObjects.add(observer);
        }
        if (!observer.listeners.contains(listener)) {
            observer.listeners.add(listener);
        }
    }

    void stopObserving(Object object, RealmChangeListener<?> listener) {
        ObjectObserver observer = observerOf(object);
        if (observer != null) {
            observer.listeners.remove(listener);
            if (observer.listeners.isEmpty()) {
                observedObjects.remove(observer);
            }
        }
    }

    private ObjectObserver observerOf(Object object) {
        for (ObjectObserver observer : observedObjects) {
            if (observer.object == object) {
                return observer;
            }
        }
        return null;
    }

    private final class ObjectObserver {
        final Object object;
        final ManagedState state;
        final List<RealmChangeListener<?>> listeners = new ArrayList<>();
        MemoryStore.Version seen = version;

        ObjectObserver(Object object, ManagedState state) {
            this.object = object;
            this.state = state;
        }

        @SuppressWarnings("unchecked")
        void deliver() {
            if (seen == version) {
                return;
            }
            boolean deleted = !state.isValid();
            boolean changed = deleted || CollectionChanges.rowChanged(seen, version, state.ownerModel(), state.ownerRowId());
            seen = version;
            if (deleted) {
                observedObjects.remove(this);
            }
            if (changed) {
                for (RealmChangeListener<?> listener : new ArrayList<>(listeners)) {
                    if (closed) {
                        return;
                    }
                    ((RealmChangeListener<Object>) listener).onChange(object);
                }
            }
        }
    }

    // --- objects and rows ---------------------------------------------------------------------

    /** This instance's managed object for a row, made from the row's record the first time. */
    Object object(ModelClass model, long rowId) {
        // Each lookup of a row returns the same instance while this instance keeps it, whereas
        // Realm hands out a separate proxy per lookup. The fields are plain, so reading them is
        // never checked here. Reads from another thread, after the object was deleted or after the
        // Realm closed just give the last values. Realm's accessors throw IllegalStateException in
        // those cases.
        Object existing = objects.get(rowId);
        if (existing != null) {
            return existing;
        }
        Object[] record = current().row(model, rowId);
        if (record == null) {
            return null;
        }
        Object object = model.newInstance();
        ManagedState.attach(object, new ManagedState(this, model, rowId, null));
        objects.put(rowId, object);
        fill(object, model, record);
        return object;
    }

    /** Sets an object's fields from a record: values copied, links to this instance's objects. */
    private void fill(Object object, ModelClass model, Object[] record) {
        for (ModelClass.Property property : model.properties) {
            Object stored = record[property.index];
            switch (property.kind) {
                case VALUE:
                    property.set(object, Values.copy(stored));
                    break;
                case LINK:
                    if (property.isEmbeddedLink()) {
                        Object previous = property.get(object);
                        if (stored == null) {
                            invalidateEmbedded(previous, object);
                            property.set(object, null);
                        } else {
                            property.set(object, embeddedObject(property.target(), (Object[]) stored, object, previous));
                        }
                    } else {
                        property.set(object, stored == null ? null : object(property.target(), (Long) stored));
                    }
                    break;
                case LIST:
                    fillList(object, property, (List<?>) stored);
                    break;
                default:
                    throw new IllegalStateException(property.kind.name());
            }
        }
    }

    private void fillList(Object owner, ModelClass.Property property, List<?> stored) {
        Object current = property.get(owner);
        @SuppressWarnings("unchecked")
        RealmList<Object> list = current instanceof RealmList && ((RealmList<?>) current).owner == owner
                ? (RealmList<Object>) current
                : newManagedList(owner);
        List<Object> previous = new ArrayList<>(list);
        List<Object> content = new ArrayList<>(stored.size());
        ModelClass target = property.target();
        for (int i = 0; i < stored.size(); i++) {
            Object element = stored.get(i);
            if (target == null) {
                content.add(Values.copy(element));
            } else if (target.embedded) {
                content.add(embeddedObject(target, (Object[]) element, owner, i < previous.size() ? previous.get(i) : null));
            } else {
                Object linked = object(target, (Long) element);
                if (linked != null) {
                    content.add(linked);
                }
            }
        }
        list.setAllInternal(content);
        if (list != current) {
            property.set(owner, list);
        }
    }

    private RealmList<Object> newManagedList(Object owner) {
        RealmList<Object> list = new RealmList<>();
        list.owner = owner;
        return list;
    }

    private Object embeddedObject(ModelClass model, Object[] record, Object parent, Object reuse) {
        ManagedState state = ManagedState.of(reuse);
        Object child;
        if (state != null && state.realm == this && state.parent == parent && reuse.getClass() == model.type) {
            child = reuse;
            state.valid = true;
        } else {
            child = model.newInstance();
            ManagedState.attach(child, new ManagedState(this, model, -1, parent));
        }
        fill(child, model, record);
        return child;
    }

    private void invalidateEmbedded(Object child, Object parent) {
        ManagedState state = ManagedState.of(child);
        if (state != null && state.parent == parent) {
            state.valid = false;
        }
    }

    /** Copies an unmanaged object (and what it links to) into the write transaction. */
    @SuppressWarnings("unchecked")
    private <E> E copyIn(E source, boolean update, IdentityHashMap<Object, Object> done) {
        if (source == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        ManagedState state = ManagedState.of(source);
        if (state != null) {
            if (state.realm != this) {
                throw new IllegalArgumentException("Objects which belong to another Realm instance (another thread or file) "
                        + "cannot be copied into this Realm instance.");
            }
            if (!state.isValid()) {
                throw new IllegalArgumentException("Only valid objects can be copied into Realm.");
            }
            if (!state.isEmbedded()) {
                return source;
            }
        }
        Object copied = done.get(source);
        if (copied != null) {
            return (E) copied;
        }
        ModelClass model = model(source.getClass());
        if (model.embedded) {
            throw new IllegalArgumentException("Embedded object " + model.name + " cannot be copied into Realm by itself; set it on its parent.");
        }
        MemoryStore.Table table = working.writableTable(model);
        Object target = null;
        long rowId = 0;
        if (model.primaryKey != null) {
            Object key = ModelClass.keyOf(model.primaryKey.get(source));
            Long existing = table.byKey.get(key);
            if (existing != null) {
                // This throws IllegalArgumentException, where Realm throws
                // RealmPrimaryKeyConstraintException for a duplicate key.
                if (!update) {
                    throw new IllegalArgumentException("Primary key value already exists: " + key + " (class " + model.name
                            + "). Use copyToRealmOrUpdate() to update the stored object.");
                }
                rowId = existing;
                target = object(model, rowId);
            }
        }
        if (target == null) {
            rowId = store.newRowId();
            target = model.newInstance();
            ManagedState.attach(target, new ManagedState(this, model, rowId, null));
            objects.put(rowId, target);
            // Holds the key (so links back to the same key find this row) until the record is written.
            Object[] placeholder = new Object[model.properties.size()];
            if (model.primaryKey != null) {
                placeholder[model.primaryKey.index] = model.primaryKey.get(source);
            }
            table.put(rowId, placeholder);
        }
        done.put(source, target);
        for (ModelClass.Property property : model.properties) {
            property.set(target, managedValue(property, property.get(source), target, update, done));
        }
        working.writableTable(model).put(rowId, record(target, model));
        generation++;
        return (E) target;
    }

    private Object managedValue(ModelClass.Property property, Object value, Object owner, boolean update,
                                IdentityHashMap<Object, Object> done) {
        switch (property.kind) {
            case VALUE:
                return Values.copy(value);
            case LINK:
                if (value == null) {
                    return null;
                }
                return property.isEmbeddedLink()
                        ? embeddedCopy(property.target(), value, owner, update, done)
                        : copyIn(value, update, done);
            case LIST:
                RealmList<Object> list = newManagedList(owner);
                List<Object> content = new ArrayList<>();
                if (value != null) {
                    for (Object element : (Iterable<?>) value) {
                        content.add(elementValue(property, element, owner, update, done));
                    }
                }
                list.setAllInternal(content);
                return list;
            default:
                throw new IllegalStateException(property.kind.name());
        }
    }

    private Object elementValue(ModelClass.Property property, Object element, Object owner, boolean update,
                                IdentityHashMap<Object, Object> done) {
        if (!property.modelType) {
            return Values.copy(element);
        }
        if (element == null) {
            throw new IllegalArgumentException("RealmList of objects does not accept null (field '" + property.name + "').");
        }
        return property.isEmbeddedLink()
                ? embeddedCopy(property.target(), element, owner, update, done)
                : copyIn(element, update, done);
    }

    private Object embeddedCopy(ModelClass model, Object source, Object parent, boolean update,
                                IdentityHashMap<Object, Object> done) {
        Object child = model.newInstance();
        ManagedState.attach(child, new ManagedState(this, model, -1, parent));
        for (ModelClass.Property property : model.properties) {
            property.set(child, managedValue(property, property.get(source), child, update, done));
        }
        return child;
    }

    /**
     * The record of a managed object as it is now. Unmanaged objects it was given (links, list
     * elements, embedded objects) are copied into the Realm and its fields then point to the managed
     * copies; links to deleted objects become null, as Realm clears them.
     */
    private Object[] record(Object object, ModelClass model) {
        Object[] record = new Object[model.properties.size()];
        for (ModelClass.Property property : model.properties) {
            Object value = property.get(object);
            switch (property.kind) {
                case VALUE:
                    record[property.index] = Values.copy(value);
                    break;
                case LINK:
                    if (value == null) {
                        record[property.index] = null;
                    } else if (property.isEmbeddedLink()) {
                        Object child = ownEmbedded(property.target(), value, object);
                        if (child != value) {
                            property.set(object, child);
                        }
                        record[property.index] = record(child, property.target());
                    } else {
                        Object linked = linkTarget(value);
                        if (linked != value) {
                            property.set(object, linked);
                        }
                        record[property.index] = linked == null ? null : ManagedState.of(linked).rowId;
                    }
                    break;
                case LIST:
                    record[property.index] = listRecord(object, property, value);
                    break;
                default:
                    throw new IllegalStateException(property.kind.name());
            }
        }
        return record;
    }

    private List<Object> listRecord(Object owner, ModelClass.Property property, Object value) {
        List<?> elements = value == null ? List.of() : new ArrayList<>((Collection<?>) value);
        ModelClass target = property.target();
        List<Object> stored = new ArrayList<>(elements.size());
        List<Object> managed = new ArrayList<>(elements.size());
        boolean same = value instanceof RealmList && ((RealmList<?>) value).owner == owner;
        for (Object element : elements) {
            if (target == null) {
                stored.add(Values.copy(element));
                managed.add(element);
                continue;
            }
            if (element == null) {
                throw new IllegalArgumentException("RealmList of objects does not accept null (field '" + property.name + "').");
            }
            Object item = target.embedded ? ownEmbedded(target, element, owner) : linkTarget(element);
            same &= item == element;
            if (item != null) {
                managed.add(item);
                stored.add(target.embedded ? record(item, target) : (Object) ManagedState.of(item).rowId);
            }
        }
        if (!same) {
            RealmList<Object> list = value instanceof RealmList && ((RealmList<?>) value).owner == owner
                    ? castList(value)
                    : newManagedList(owner);
            list.setAllInternal(managed);
            if (list != value) {
                property.set(owner, list);
            }
        }
        return java.util.Collections.unmodifiableList(stored);
    }

    @SuppressWarnings("unchecked")
    private static RealmList<Object> castList(Object value) {
        return (RealmList<Object>) value;
    }

    /** The managed object a link should point to: the value itself, a managed copy of it, or null if deleted. */
    private Object linkTarget(Object value) {
        ManagedState state = ManagedState.of(value);
        if (state == null) {
            boolean keyed = ModelClass.of(value.getClass()).primaryKey != null;
            return copyIn(value, keyed, new IdentityHashMap<>());
        }
        if (state.realm != this) {
            throw new IllegalArgumentException("Objects which belong to another Realm instance (another thread or file) "
                    + "cannot be linked from this Realm instance.");
        }
        return state.isValid() ? value : null;
    }

    private Object ownEmbedded(ModelClass model, Object value, Object parent) {
        ManagedState state = ManagedState.of(value);
        if (state != null && state.realm == this && state.parent == parent && state.valid) {
            return value;
        }
        return embeddedCopy(model, value, parent, true, new IdentityHashMap<>());
    }

    private Object topObject(Object object) {
        ManagedState state = ManagedState.of(object);
        while (state != null && state.parent != null) {
            object = state.parent;
            state = ManagedState.of(object);
        }
        return object;
    }

    /** Writes a top-level managed object's current state to its row. */
    private void writeRow(Object top) {
        ManagedState state = ManagedState.of(top);
        working.writableTable(state.model).put(state.rowId, record(top, state.model));
        generation++;
    }

    /**
     * Writes the changes made to this instance's managed objects inside the write transaction to
     * their rows, so that queries and the commit see them.
     */
    void flush() {
        // Outside a write transaction, assignments to a managed object's fields are neither
        // rejected nor stored. They stay in the object until a refill overwrites them, where a
        // Realm proxy's setter throws IllegalStateException at once.
        if (working == null) {
            return;
        }
        for (Map.Entry<Long, Object> entry : new ArrayList<>(objects.entrySet())) {
            Object object = entry.getValue();
            ModelClass model = ModelClass.of(object.getClass());
            long rowId = entry.getKey();
            Object[] stored = working.row(model, rowId);
            if (stored == null) {
                continue;
            }
            Object[] now = record(object, model);
            if (Values.sameRecord(stored, now)) {
                continue;
            }
            if (model.primaryKey != null) {
                int index = model.primaryKey.index;
                // A changed primary key is only detected here, when the next query or the commit
                // flushes the object. Realm rejects it at the assignment itself.
                if (!Objects.equals(ModelClass.keyOf(stored[index]), ModelClass.keyOf(now[index]))) {
                    throw new IllegalStateException("Primary key field '" + model.primaryKey.name + "' of a managed "
                            + model.name + " cannot be changed after the object was created.");
                }
            }
            working.writableTable(model).put(rowId, now);
            generation++;
        }
    }

    void delete(Object object, ManagedState state) {
        if (state.isEmbedded()) {
            Object parent = state.parent;
            ManagedState parentState = ManagedState.of(parent);
            ModelClass.Property holder = null;
            for (ModelClass.Property property : parentState.model.properties) {
                Object value = property.get(parent);
                if (value == object) {
                    property.set(parent, null);
                    holder = property;
                } else if (value instanceof RealmList && ((RealmList<?>) value).contains(object)) {
                    List<Object> content = new ArrayList<>((RealmList<?>) value);
                    content.removeIf(element -> element == object);
                    castList(value).setAllInternal(content);
                    holder = property;
                }
            }
            state.valid = false;
            if (holder != null) {
                writeRow(topObject(parent));
            }
            return;
        }
        deleteRow(state.model, state.rowId);
    }

    void deleteRow(ModelClass model, long rowId) {
        working.writableTable(model).remove(rowId);
        forget(rowId);
        generation++;
    }

    private void forget(long rowId) {
        Object object = objects.remove(rowId);
        if (object != null) {
            // The deleted object keeps its field values and stays readable; only ManagedState
            // marks it invalid. Realm's accessors throw on a deleted object.
            ManagedState.of(object).valid = false;
            deletedInTransaction.put(rowId, object);
        }
    }

    /** An unmanaged deep copy of a managed object, as it is now. */
    private Object detach(Object source, IdentityHashMap<Object, Object> done) {
        Object copied = done.get(source);
        if (copied != null) {
            return copied;
        }
        ModelClass model = ModelClass.of(source.getClass());
        Object copy = model.newInstance();
        done.put(source, copy);
        for (ModelClass.Property property : model.properties) {
            Object value = property.get(source);
            switch (property.kind) {
                case VALUE:
                    property.set(copy, Values.copy(value));
                    break;
                case LINK:
                    property.set(copy, value == null || !isLiveOrUnmanaged(value) ? null : detach(value, done));
                    break;
                case LIST:
                    List<Object> content = new ArrayList<>();
                    if (value != null) {
                        for (Object element : (Iterable<?>) value) {
                            if (!property.modelType) {
                                content.add(Values.copy(element));
                            } else if (element != null && isLiveOrUnmanaged(element)) {
                                content.add(detach(element, done));
                            }
                        }
                    }
                    RealmList<Object> list = new RealmList<>();
                    list.setAllInternal(content);
                    property.set(copy, list);
                    break;
                default:
                    throw new IllegalStateException(property.kind.name());
            }
        }
        return copy;
    }

    private static boolean isLiveOrUnmanaged(Object object) {
        ManagedState state = ManagedState.of(object);
        return state == null || state.isValid();
    }
}
