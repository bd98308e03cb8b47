/*
 * Collects a flow once in the given scope, passing each value to onEach and then the completion
 * cause to onCompletion. The cause is null on a normal end. The job stays set after completion.
 */
package ch.beekeeper.clients.shared.sdk.utils.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

internal class FlowWrapper<T> constructor(
    private val scope: CoroutineScope,
    private val flow: Flow<T>,
) {
    private var job: Job? = null

    fun cancel() {
        job?.cancel()
        // Only this reset lets collect() run again.
        job = null
    }

    fun collect(
        onEach: (T) -> Unit,
        onCompletion: (Throwable?) -> Unit,
    ) {
        if (job != null) {
            throw IllegalStateException("FlowWrapper already started")
        }
        job = scope.launch {
            flow
                .onCompletion { onCompletion(it) }
                .collect { onEach(it) }
        }
    }
}
