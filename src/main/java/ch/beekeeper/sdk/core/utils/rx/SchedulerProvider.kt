package ch.beekeeper.sdk.core.utils.rx

import ch.beekeeper.sdk.core.utils.destroyer.Destroyer
import io.reactivex.Scheduler

/**
 * The schedulers the app runs its Rx chains on, behind one interface so tests can run everything
 * on a trampoline.
 */
interface SchedulerProvider {

    fun io(): Scheduler

    fun computation(): Scheduler

    fun mainThread(): Scheduler

    /**
     * A scheduler backed by one thread of its own, so all work scheduled on it runs in order and
     * never concurrently. The thread ends when [destroyer] is destroyed.
     */
    fun createSingleThreadWorker(destroyer: Destroyer): Scheduler
}
