/*
 * Names Realm files as the type's base name plus a stored random suffix, rotates that suffix to
 * abandon a broken file, and deletes files that lack the current suffix. Subclasses supply the
 * directory and where the suffix is persisted.
 */
package ch.beekeeper.sdk.core.database.filemanager

import ch.beekeeper.sdk.core.database.RealmType
import ch.beekeeper.sdk.core.utils.UUIDUtils
import ch.beekeeper.sdk.core.utils.extensions.logDebug
import ch.beekeeper.sdk.core.utils.extensions.takeUnlessEmpty
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.io.File
import kotlin.coroutines.suspendCoroutine

abstract class RealmFileManager {

    private val databaseFileChangeEventsSubject = PublishSubject.create<Unit>()
    /**
     * PublishSubject does not replay, so only current subscribers see a rotation.
     */
    val databaseFileChangeEvents: Observable<Unit> get() = databaseFileChangeEventsSubject

    abstract val realmDirectory: File

    fun getRealmFileName(realmType: RealmType) =
        "${realmType.databaseFileName}_${getOrSetRealmFileSuffix()}"

    abstract fun storeRealmFileSuffix(suffix: String)

    abstract fun readRealmFileSuffixFromStorage(): String

    /**
     * An empty stored suffix counts as unset, so a fresh UUID is stored and a change event is
     * emitted on first lookup.
     */
    private fun getOrSetRealmFileSuffix(): String = readRealmFileSuffixFromStorage().run {
        if (isEmpty()) {
            recreateRealmFileSuffix()
        } else {
            this
        }
    }

    fun recreateRealmFileSuffix(): String {
        val uuid = UUIDUtils.createUUID()
        storeRealmFileSuffix(uuid)
        databaseFileChangeEventsSubject.onNext(Unit)
        return uuid
    }

    fun discardRealmFiles() {
        recreateRealmFileSuffix()
    }

    suspend fun deleteUnusedRealmFiles(): Unit = suspendCoroutine { continuation ->
        val uuid = getOrSetRealmFileSuffix()
        continuation.resumeWith(
            runCatching<Unit> {
                // Returns null when the directory does not exist, which makes this a no-op. Files
                // whose names contain the current suffix are kept, and any other plain file is
                // deleted.
                realmDirectory.listFiles()
                    ?.filter { it.isFile }
                    ?.filterNot { it.name.contains(uuid) }
                    ?.takeUnlessEmpty()
                    ?.let {
                        logDebug("Deleting ${it.size} Realm files")
                        it.forEach { file -> file.delete() }
                    }
            }
        )
    }
}
