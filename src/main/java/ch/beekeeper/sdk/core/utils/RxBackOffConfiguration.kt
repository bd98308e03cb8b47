package ch.beekeeper.sdk.core.utils

import io.reactivex.Scheduler

/**
 * This adds a scheduler to the back-off settings so Rx retries can wait on it.
 */
interface RxBackOffConfiguration : BackOffConfiguration {

    /**
     * Provides the [Scheduler] to use for waiting/retrying
     */
    val scheduler: Scheduler
}
