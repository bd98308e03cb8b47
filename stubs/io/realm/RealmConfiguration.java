/*
 * Stand-in for Realm Java's io.realm.RealmConfiguration (10.x): where a Realm lives (directory and
 * file name, or in memory), its encryption key, the model classes its modules allow, and whether
 * writes may run on the UI thread. Only the builder calls the project makes are provided.
 *
 * A migration is needed when a file is opened with another schema (other modules) than its data
 * was written with: with deleteRealmIfMigrationNeeded() the data is dropped, otherwise opening fails.
 */
package io.realm;

import io.realm.annotations.RealmModule;

import android.content.Context;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class RealmConfiguration {

    private static final int KEY_LENGTH = 64;
    private static final String DEFAULT_REALM_NAME = "default.realm";

    private final File directory;
    private final String fileName;
    private final byte[] encryptionKey;
    private final boolean inMemory;
    /** The model classes the modules name; null when every model class belongs to the schema. */
    private final Set<Class<?>> modelClasses;
    private final boolean deleteRealmIfMigrationNeeded;
    private final boolean allowWritesOnUiThread;

    private RealmConfiguration(Builder builder) {
        this.directory = builder.directory;
        this.fileName = builder.fileName;
        this.encryptionKey = builder.key == null ? null : builder.key.clone();
        this.inMemory = builder.inMemory;
        this.modelClasses = builder.modelClasses == null ? null : Collections.unmodifiableSet(builder.modelClasses);
        this.deleteRealmIfMigrationNeeded = builder.deleteRealmIfMigrationNeeded;
        this.allowWritesOnUiThread = builder.allowWritesOnUiThread;
    }

    String getPath() {
        return new File(directory, fileName).getAbsolutePath();
    }

    boolean isInMemory() {
        return inMemory;
    }

    byte[] encryptionKey() {
        return encryptionKey;
    }

    boolean isAllowWritesOnUiThread() {
        return allowWritesOnUiThread;
    }

    boolean shouldDeleteRealmIfMigrationNeeded() {
        return deleteRealmIfMigrationNeeded;
    }

    /** One store per file; an in-memory Realm is named by the same path but never written there. */
    String storeKey() {
        return (inMemory ? "memory:" : "file:") + getPath();
    }

    boolean allows(Class<?> modelClass) {
        return modelClasses == null || modelClasses.contains(modelClass);
    }

    /** The classes of a schema restricted by modules, or null for all model classes. */
    Set<Class<?>> restrictedClasses() {
        return modelClasses;
    }

    /** Whether another configuration opens the same file the same way (key and schema). */
    boolean sameFileSettings(RealmConfiguration other) {
        return storeKey().equals(other.storeKey()) && Arrays.equals(encryptionKey, other.encryptionKey)
                && java.util.Objects.equals(modelClasses, other.modelClasses);
    }

    public static class Builder {

        private File directory;
        private String fileName = DEFAULT_REALM_NAME;
        private byte[] key;
        private boolean inMemory;
        private Set<Class<?>> modelClasses;
        private boolean deleteRealmIfMigrationNeeded;
        private boolean allowWritesOnUiThread;

        public Builder() {
            Context context = Realm.applicationContext();
            if (context == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
            this.directory = context.getFilesDir();
        }

        public Builder name(String filename) {
            if (filename == null || filename.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            this.fileName = filename;
            return this;
        }

        public Builder directory(File directory) {
            if (directory == null) {
                throw new IllegalArgumentException("Non-null 'directory' required.");
            }
            if (directory.isFile()) {
                throw new IllegalArgumentException("'directory' is a file, not a directory: " + directory.getAbsolutePath() + ".");
            }
            if (!directory.exists() && !directory.mkdirs()) {
                throw new IllegalArgumentException("Could not create the specified directory: " + directory.getAbsolutePath() + ".");
            }
            if (!directory.canWrite()) {
                throw new IllegalArgumentException("Realm directory is not writable: " + directory.getAbsolutePath() + ".");
            }
            this.directory = directory;
            return this;
        }

        public Builder encryptionKey(byte[] key) {
            if (key == null) {
                throw new IllegalArgumentException("A non-null key must be provided");
            }
            if (key.length != KEY_LENGTH) {
                throw new IllegalArgumentException(String.format(java.util.Locale.US,
                        "The provided key must be %s bytes. Yours was: %s", KEY_LENGTH, key.length));
            }
            this.key = key.clone();
            return this;
        }

        public Builder inMemory() {
            this.inMemory = true;
            return this;
        }

        /**
         * Restricts the schema to the classes the modules list. A module must carry @RealmModule; one
         * with allClasses = true (or no classes) leaves every model class in the schema.
         */
        public Builder modules(Object baseModule, Object... additionalModules) {
            Set<Class<?>> classes = new HashSet<>();
            boolean all = addModule(baseModule, classes);
            if (additionalModules != null) {
                for (Object module : additionalModules) {
                    all |= addModule(module, classes);
                }
            }
            this.modelClasses = all ? null : classes;
            return this;
        }

        private static boolean addModule(Object module, Set<Class<?>> classes) {
            if (module == null) {
                throw new IllegalArgumentException("A non-null module must be provided");
            }
            RealmModule annotation = module.getClass().getAnnotation(RealmModule.class);
            if (annotation == null) {
                throw new IllegalArgumentException(module.getClass().getCanonicalName()
                        + " is not a RealmModule. Add @RealmModule to the class definition.");
            }
            if (annotation.allClasses() || annotation.classes().length == 0) {
                return true;
            }
            classes.addAll(Arrays.asList(annotation.classes()));
            return false;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            this.deleteRealmIfMigrationNeeded = true;
            return this;
        }

        public Builder allowWritesOnUiThread(boolean allowWritesOnUiThread) {
            this.allowWritesOnUiThread = allowWritesOnUiThread;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
