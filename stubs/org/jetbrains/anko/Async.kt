// Stand-in for Anko's doAsync (org.jetbrains.anko:anko-commons), which the registry does not
// serve: runs a task on a background thread and hands its failure to a handler.
package org.jetbrains.anko

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

private val backgroundExecutor: ExecutorService = Executors.newCachedThreadPool { runnable ->
    Thread(runnable, "anko-async").apply { isDaemon = true }
}

/**
 * Runs [task] with this as receiver on a background thread. A failure goes to
 * [exceptionHandler] when one is given; without one it is kept in the returned future.
 */
fun <T> T.doAsync(
    exceptionHandler: ((Throwable) -> Unit)? = null,
    task: T.() -> Unit,
): Future<Unit> {
    val receiver = this
    return backgroundExecutor.submit<Unit> {
        try {
            receiver.task()
        } catch (error: Throwable) {
            if (exceptionHandler == null) throw error
            exceptionHandler(error)
        }
    }
}
