/*
 * Builds Realm database file names by appending a random suffix, kept in RealmPreferences, to each
 * RealmType's base name. Making a new suffix points later names at fresh files, and
 * deleteUnusedRealmFiles then removes every file in the realm directory whose name lacks the
 * current suffix. monitorRealmStability records when an open starts and clears that mark three
 * seconds later. If a mark older than that is still stored on the next call, the earlier open is
 * treated as a crash and the suffix is replaced.
 */
package ch.beekeeper.sdk.core.database

import android.content.Context
import ch.beekeeper.sdk.core.utils.UUIDUtils
import ch.beekeeper.sdk.core.utils.extensions.logDebug
import ch.beekeeper.sdk.core.utils.extensions.logException
import ch.beekeeper.sdk.core.utils.extensions.provideCoreComponent
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject

class RealmFileManager(context: Context) {

    companion object {
        private const val REALM_DIRECTORY = "realm"
        /**
         * Milliseconds an open must last without a crash before it counts as stable.
         */
        private const val REALM_STABILITY_TIME = 3000L
    }

    @Inject
    lateinit var realmPreferences: RealmPreferences

    val realmDirectory: File = File(context.filesDir, REALM_DIRECTORY)

    init {
        // Fills realmPreferences, which every other method reads, so it must run before any of
        // them.
        provideCoreComponent(context).inject(this)
    }

    fun getRealmFileName(realmType: RealmType) =
        "${realmType.databaseFileName}_${getOrSetRealmFileSuffix()}"

    private fun getOrSetRealmFileSuffix(): String {
        val realmSuffix = realmPreferences.getRealmSuffix()
        // An empty stored suffix counts as unset, so a new one is generated and saved.
        return realmSuffix.takeIf { it.isNotEmpty() } ?: recreateRealmFileSuffix()
    }

    fun recreateRealmFileSuffix(): String = UUIDUtils.createUUID().also {
        realmPreferences.setRealmSuffix(it)
    }

    fun discardRealmFiles() {
        recreateRealmFileSuffix()
    }

    fun deleteUnusedRealmFiles(): Completable {
        val suffix = getOrSetRealmFileSuffix()
        return Completable.fromAction {
            // listFiles returns null when the directory does not exist, which skips deletion.
            // Matching uses contains, so any file with the suffix anywhere in its name is kept.
            realmDirectory.listFiles()
                    ?.filter { it.isFile && !it.name.contains(suffix) }
                    ?.takeIf { it.isNotEmpty() }?.also { logDebug("Deleting ${it.size} Realm files") }
                    ?.forEach { it.delete() }
        }.subscribeOn(Schedulers.io())
    }

    fun monitorRealmStability() {
        val openingStartedAt = realmPreferences.getOpeningStartedAt()
        // A stored mark means the previous timer never fired, for example an open that started
        // 5000 ms ago.
        if (openingStartedAt != null && System.currentTimeMillis() - openingStartedAt > REALM_STABILITY_TIME) {
            logException(Exception("Realm seems to not have opened correctly, assuming app crash"))
            discardRealmFiles()
        }

        logDebug("Beginning to monitor Realm")
        // A crash before the timer fires leaves this mark behind for the next launch to find.
        realmPreferences.setOpeningStartedAt(System.currentTimeMillis())
        Timer().schedule(object : TimerTask() {
            override fun run() {
                logDebug("Realm opened without causing problems")
                realmPreferences.setOpeningStartedAt(null)
            }
        }, REALM_STABILITY_TIME)

    }

}
