/*
 * Opens Realm instances under a process-wide reentrant lock. Each call initializes Realm once,
 * installs a crash handler that discards files on corruption, and builds a configuration:
 * in-memory, or an encrypted file named by the file manager. If opening fails, the file suffix is
 * rotated and the open is retried once on a fresh file. The lock and the initialized flag live in
 * the companion, so every subclass shares them.
 */
package ch.beekeeper.sdk.core.database.factory

import android.content.Context
import ch.beekeeper.sdk.core.database.BeekeeperCoreRealmModule
import ch.beekeeper.sdk.core.database.RealmCorruptionHandler
import ch.beekeeper.sdk.core.database.RealmType
import ch.beekeeper.sdk.core.database.filemanager.RealmFileManager
import ch.beekeeper.sdk.core.utils.encryption.EncryptionKeyHelper
import ch.beekeeper.sdk.core.utils.extensions.logError
import ch.beekeeper.sdk.core.utils.extensions.logException
import com.getkeepsafe.relinker.MissingLibraryException
import io.realm.Realm
import io.realm.RealmConfiguration
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.locks.ReentrantLock

abstract class BaseRealmFactory(
    private val context: Context,
    private val realmFileManager: RealmFileManager,
) : RealmFactory {

    /**
     * Read lazily on the first file-backed configuration, so in-memory types never touch the key
     * store.
     */
    private val encryptionKey by lazy { EncryptionKeyHelper(context).getDbEncryptionKey() }

    override fun createInstance(realmType: RealmType): Realm {
        // Waits up to TIMEOUT ms (4 seconds). Because LOCK is static, account and app creation
        // serialize against each other.
        if (LOCK.tryLock(TIMEOUT, TimeUnit.MILLISECONDS)) {
            return try {
                // Failures from initRealm propagate to the caller. LOCK is reentrant, so the nested
                // tryLock in initRealm succeeds on this thread.
                initRealm()
                setupRealmCorruptionHandler()
                // Declared outside the inner try so the catch can tell a configuration failure
                // (still null) from a failure to open the file.
                var configuration: RealmConfiguration? = null
                try {
                    configuration = getRealmConfiguration(realmType)
                    Realm.getInstance(configuration)
                } catch (exception: Exception) {
                    // Failed to create realm, trying fallback
                    if (configuration == null) {
                        throw IllegalStateException("Unable to create Realm instance", exception)
                    } else {
                        logException(
                            Exception("Failed to create Realm, trying fallback", exception)
                        )
                        // A new suffix yields a new file name, so the retry opens an empty file
                        // instead of the broken one. The old file stays until
                        // deleteUnusedRealmFiles runs. A second failure is not caught and reaches
                        // the caller.
                        realmFileManager.recreateRealmFileSuffix()
                        Realm.getInstance(getRealmConfiguration(realmType))
                    }
                }
            } finally {
                LOCK.unlock()
            }
        } else {
            logError("Timeout waiting for Realm creation lock")
            throw TimeoutException("Timeout waiting for Realm creation lock")
        }
    }

    private fun setupRealmCorruptionHandler() {
        val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
        // Skips when a RealmCorruptionHandler is already installed, so wrappers don't stack. The
        // first factory to install it fixes which file manager gets discarded.
        if (previousHandler !is RealmCorruptionHandler) {
            Thread.setDefaultUncaughtExceptionHandler(
                RealmCorruptionHandler(previousHandler, realmFileManager::discardRealmFiles)
            )
        }
    }

    private fun getRealmConfiguration(realmType: RealmType): RealmConfiguration {
        return try {
            getConfiguration(realmType)
        } catch (e: IllegalArgumentException) { //Failed to generate Realm config
            logException(RuntimeException("Failed to generate Realm config ($realmType)", e))
            // If the TEMPORARY configuration also throws, configuration stays null in
            // createInstance and the caller gets the IllegalStateException.
            getConfiguration(RealmType.TEMPORARY)
        }
    }

    private fun getConfiguration(realmType: RealmType): RealmConfiguration {
        val builder = if (realmType.inMemory) {
            // In-memory realms use the bare type name, with no suffix, directory or encryption
            // key.
            RealmConfiguration.Builder().name(realmType.databaseFileName).inMemory()
        } else {
            // Asking for the file name may create and store a suffix on first use, which emits a
            // file change event.
            RealmConfiguration.Builder().directory(realmFileManager.realmDirectory)
                .name(realmFileManager.getRealmFileName(realmType))
                .encryptionKey(encryptionKey)
        }
        // Types without their own module fall back to the core module. On a schema mismatch the
        // file is deleted rather than migrated.
        return builder
            .modules(realmType.module ?: BeekeeperCoreRealmModule())
            .deleteRealmIfMigrationNeeded()
            .allowWritesOnUiThread(true)
            .build()
    }

    override fun initRealm() {
        // Lock-free fast path through the volatile flag, rechecked under the lock below so
        // Realm.init runs at most once.
        if (initialized) {
            return
        }
        if (LOCK.tryLock(TIMEOUT, TimeUnit.MILLISECONDS)) {
            try {
                if (!initialized) {
                    Realm.init(context)
                    initialized = true
                }
            } catch (e: MissingLibraryException) {
                // A missing native library is flagged unrecoverable, since retrying cannot help.
                throw RealmFactory.RealmUnavailableException(e, true)
            } finally {
                LOCK.unlock()
            }
        } else {
            logError("Timeout waiting for Realm initialization lock")
            throw TimeoutException("Timeout waiting for Realm initialization lock")
        }
    }

    companion object {

        @Volatile
        private var initialized = false
        private val LOCK = ReentrantLock()
        private const val TIMEOUT = 4000L
    }
}
