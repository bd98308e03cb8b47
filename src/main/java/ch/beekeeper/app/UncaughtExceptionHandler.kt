/*
 * Counts crashes across app starts. When several come soon after a start, it wipes the cached
 * tenant config and database files, then hands the crash to the previously installed handler.
 * initialize() must run at startup. It saves the old default handler, installs this one, and
 * starts a 10-second timer that zeroes the counter.
 */
package ch.beekeeper.app

import ch.beekeeper.app.dagger.AppScope
import ch.beekeeper.sdk.core.database.filemanager.AccountRealmFileManager
import ch.beekeeper.sdk.core.database.filemanager.AppRealmFileManager
import ch.beekeeper.sdk.core.preferences.AppPreferences
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.extensions.logException
import ch.beekeeper.sdk.core.utils.extensions.logWarn
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider

import io.reactivex.Completable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.time.DurationUnit
import kotlin.time.toDuration

@AppScope
class UncaughtExceptionHandler @Inject constructor(
    private val appPreferences: AppPreferences,
    private val userPreferences: UserPreferences,
    private val schedulerProvider: SchedulerProvider,
    private val accountRealmFileManager: AccountRealmFileManager,
    private val appRealmFileManager: AppRealmFileManager
) {

    private var defaultUncaughtExceptionHandler: Thread.UncaughtExceptionHandler? = null
    private val appUncaughtExceptionHandler: Thread.UncaughtExceptionHandler =
        Thread.UncaughtExceptionHandler { thread, e ->
            appPreferences.numberOfRecentCrashes =
                appPreferences.numberOfRecentCrashes + 1

            with(appPreferences.numberOfRecentCrashes) {
                this@UncaughtExceptionHandler.logWarn("The number of recent crashes: $this")

                // Repeated crashes shortly after start: drop cached data to break the loop
                if (this > MAX_NUMBER_OF_CRASHES_BEFORE_CACHE_RESET)
                    resetCacheAndFeatureFlags()
            }

            // Chains to whatever handler was the default before initialize(). If there was none,
            // nothing runs after the bookkeeping.
            defaultUncaughtExceptionHandler?.uncaughtException(thread, e)
        }

    fun initialize() {
        defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(appUncaughtExceptionHandler)

        scheduleResettingRecentCrashCounter()
    }

    private fun scheduleResettingRecentCrashCounter() {
        // Fires once, 10 seconds after initialize(), on the io scheduler. A run that lasts that
        // long zeroes the count, so only crashes within 10 seconds of each start accumulate.
        Completable.timer(
            RESET_CRASH_COUNTER_DELAY.inWholeNanoseconds,
            TimeUnit.NANOSECONDS,
            schedulerProvider.io(),
        ).subscribe {
            appPreferences.numberOfRecentCrashes = 0
        }
    }

    private fun resetCacheAndFeatureFlags() {
        logException(RuntimeException("Crash loop detected! Resetting cache."))
        // Clears the stored tenant config and discards both sets of realm files. The logged
        // exception records the event and is not thrown.
        userPreferences.tenantConfigJson = null
        accountRealmFileManager.discardRealmFiles()
        appRealmFileManager.discardRealmFiles()
    }

    companion object {
        private const val MAX_NUMBER_OF_CRASHES_BEFORE_CACHE_RESET = 3
        private val RESET_CRASH_COUNTER_DELAY = 10.toDuration(DurationUnit.SECONDS)
    }
}
