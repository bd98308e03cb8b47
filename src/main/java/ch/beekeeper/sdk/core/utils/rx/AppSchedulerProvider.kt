/*
 * Hands out RxJava's shared io and computation schedulers and Android's main-thread scheduler. It
 * also builds single-thread schedulers whose executor is shut down when their Destroyer is
 * destroyed.
 */
package ch.beekeeper.sdk.core.utils.rx

import ch.beekeeper.sdk.core.utils.destroyer.Destroyer
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * The production schedulers: RxJava's io and computation pools and Android's main thread.
 */
class AppSchedulerProvider : SchedulerProvider {

    override fun io(): Scheduler = Schedulers.io()

    override fun computation(): Scheduler = Schedulers.computation()

    override fun mainThread(): Scheduler = AndroidSchedulers.mainThread()

    override fun createSingleThreadWorker(destroyer: Destroyer): Scheduler {
        // The thread is made through the shared factory when the first task arrives, not here.
        val executor = Executors.newSingleThreadExecutor(workerThreadFactory)
        // Tasks already queued are dropped along with the thread.
        destroyer.own { executor.shutdownNow() }
        return Schedulers.from(executor)
    }

    private companion object {
        /**
         * Kept in the companion, so all providers share the numbering: the first thread is
         * SingleThreadWorker-1, the next -2.
         */
        private val workerCount = AtomicInteger()

        private val workerThreadFactory = ThreadFactory { runnable ->
            Thread(runnable, "SingleThreadWorker-${workerCount.incrementAndGet()}").apply {
                // As a daemon thread, a worker that is never destroyed does not keep the JVM
                // alive.
                isDaemon = true
            }
        }
    }
}
