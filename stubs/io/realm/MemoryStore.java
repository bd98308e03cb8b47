/*
 * Stand-in for Realm Java (io.realm 10.x), which needs its native library and cannot run on the JVM.
 * Not part of the Realm API: the database behind one Realm file, kept in memory for the life of the
 * process. Like Realm it keeps versions: each commit publishes a new immutable Version (tables of
 * rows, copied on write), a Realm instance reads the version it last advanced to, and one write
 * transaction at a time holds the write lock. A row is stored as a record, one slot per persisted
 * field: values (copied), links as row ids, embedded objects as nested records, lists as lists of
 * those.
 *
 * An on-disk configuration also creates its file (empty; the data stays in memory); when that file
 * has been deleted while no instance was open, the next open starts from an empty database, as a
 * deleted Realm file would. An in-memory configuration loses its data when its last instance closes.
 */
package io.realm;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.ReentrantLock;

final class MemoryStore {

    /** The rows of one model class in one version, in insertion order, with the primary key index. */
    static final class Table {
        final ModelClass model;
        final LinkedHashMap<Long, Object[]> rows;
        final HashMap<Object, Long> byKey;

        Table(ModelClass model) {
            this(model, new LinkedHashMap<>(), new HashMap<>());
        }

        private Table(ModelClass model, LinkedHashMap<Long, Object[]> rows, HashMap<Object, Long> byKey) {
            this.model = model;
            this.rows = rows;
            this.byKey = byKey;
        }

        Table copy() {
            return new Table(model, new LinkedHashMap<>(rows), new HashMap<>(byKey));
        }

        void put(long rowId, Object[] record) {
            Object[] previous = rows.put(rowId, record);
            if (model.primaryKey != null) {
                int index = model.primaryKey.index;
                if (previous != null) {
                    byKey.remove(ModelClass.keyOf(previous[index]));
                }
                byKey.put(ModelClass.keyOf(record[index]), rowId);
            }
        }

        Object[] remove(long rowId) {
            Object[] previous = rows.remove(rowId);
            if (previous != null && model.primaryKey != null) {
                byKey.remove(ModelClass.keyOf(previous[model.primaryKey.index]));
            }
            return previous;
        }

        void clear() {
            rows.clear();
            byKey.clear();
        }
    }

    /** One state of the database. Published versions are never changed again. */
    static final class Version {
        final long number;
        final HashMap<ModelClass, Table> tables;
        /** Tables this (working) version may change: the ones it has already copied. */
        private Set<Table> writable;

        private Version(long number, HashMap<ModelClass, Table> tables, Set<Table> writable) {
            this.number = number;
            this.tables = tables;
            this.writable = writable;
        }

        static Version empty() {
            return new Version(0, new HashMap<>(), null);
        }

        Table table(ModelClass model) {
            return tables.get(model);
        }

        Object[] row(ModelClass model, long rowId) {
            Table table = tables.get(model);
            return table == null ? null : table.rows.get(rowId);
        }

        /** A working copy for a write transaction: tables are shared until first written. */
        Version startWrite() {
            return new Version(number + 1, new HashMap<>(tables), Collections.newSetFromMap(new IdentityHashMap<>()));
        }

        Table writableTable(ModelClass model) {
            if (writable == null) {
                throw new IllegalStateException("A published version cannot be changed");
            }
            Table table = tables.get(model);
            if (table == null) {
                table = new Table(model);
                tables.put(model, table);
                writable.add(table);
            } else if (!writable.contains(table)) {
                table = table.copy();
                tables.put(model, table);
                writable.add(table);
            }
            return table;
        }

        void seal() {
            writable = null;
        }
    }

    private static final Map<String, MemoryStore> STORES = new HashMap<>();

    final String key;
    final File file;
    final boolean inMemory;
    private final byte[] encryptionKey;
    /** The model classes the data was written for (null: every model class). */
    private final Set<Class<?>> schemaClasses;
    final ReentrantLock writeLock = new ReentrantLock();
    volatile Version latest = Version.empty();
    private final AtomicLong nextRowId = new AtomicLong(1);
    final List<Realm> instances = new CopyOnWriteArrayList<>();

    private MemoryStore(RealmConfiguration configuration) {
        this.key = configuration.storeKey();
        this.inMemory = configuration.isInMemory();
        this.file = inMemory ? null : new File(configuration.getPath());
        byte[] key = configuration.encryptionKey();
        this.encryptionKey = key == null ? null : key.clone();
        this.schemaClasses = configuration.restrictedClasses();
    }

    long newRowId() {
        return nextRowId.getAndIncrement();
    }

    /** The store for this configuration, with the new instance counted as open on it. */
    static MemoryStore open(RealmConfiguration configuration, Realm instance) {
        synchronized (STORES) {
            MemoryStore store = STORES.get(configuration.storeKey());
            boolean fileGone = store != null && !store.inMemory && !store.file.exists();
            if (store == null || (store.instances.isEmpty() && fileGone)) {
                store = new MemoryStore(configuration);
                STORES.put(store.key, store);
            } else if (!Arrays.equals(store.encryptionKey, configuration.encryptionKey())) {
                throw new IllegalArgumentException("Cannot open " + configuration.getPath()
                        + ": the encryption key does not match the one the file was written with.");
            } else if (!Objects.equals(store.schemaClasses, configuration.restrictedClasses())) {
                // Another schema for the same file: a migration, which the stand-in has none of.
                if (!store.instances.isEmpty()) {
                    throw new IllegalArgumentException("Configurations cannot be different if used to open the same file: "
                            + configuration.getPath());
                }
                if (!configuration.shouldDeleteRealmIfMigrationNeeded()) {
                    throw new IllegalStateException("Migration is required: the schema of " + configuration.getPath()
                            + " changed. Set deleteRealmIfMigrationNeeded() to start from an empty Realm.");
                }
                store = new MemoryStore(configuration);
                STORES.put(store.key, store);
            }
            if (!store.inMemory) {
                store.createFile();
            }
            store.instances.add(instance);
            return store;
        }
    }

    void closed(Realm instance) {
        synchronized (STORES) {
            instances.remove(instance);
            if (inMemory && instances.isEmpty() && STORES.get(key) == this) {
                STORES.remove(key);
            }
        }
    }

    private void createFile() {
        if (file.exists()) {
            return;
        }
        File directory = file.getParentFile();
        if (directory != null && !directory.isDirectory() && !directory.mkdirs()) {
            throw new IllegalStateException("Could not create the directory of " + file);
        }
        try {
            if (!file.createNewFile() && !file.exists()) {
                throw new IllegalStateException("Could not create " + file);
            }
        } catch (IOException e) {
            throw new IllegalStateException("Could not create " + file, e);
        }
    }

    /** Tells the other open instances that a new version was published; each advances on its looper. */
    void announce(Realm committer) {
        for (Realm instance : instances) {
            if (instance != committer) {
                instance.scheduleRefresh();
            }
        }
    }
}
