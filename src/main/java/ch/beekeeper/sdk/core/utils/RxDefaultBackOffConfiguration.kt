/*
 * Keeps the default back-off settings and waits or retries on the computation scheduler.
 */
package ch.beekeeper.sdk.core.utils

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

class RxDefaultBackOffConfiguration : DefaultBackOffConfiguration(), RxBackOffConfiguration {
    override val scheduler: Scheduler get() = Schedulers.computation()
}
