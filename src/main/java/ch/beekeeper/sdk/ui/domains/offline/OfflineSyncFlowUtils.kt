package ch.beekeeper.sdk.ui.domains.offline

import ch.beekeeper.sdk.core.authentication.model.SessionState
import ch.beekeeper.sdk.ui.webviews.BridgeEvent
import com.github.kittinunf.result.Result
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout

/**
 * For `transformWhile` over the session states: waits (returns true) until the session is fully
 * authenticated, then emits once and ends the flow. [T] is the type of the flow; the emitted value
 * is Unit, so it is meant for flows of Unit.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> authenticatedStateTransform(): suspend FlowCollector<T>.(SessionState) -> Boolean = { state ->
    if (state is SessionState.FullyAuthenticated) {
        emit(Unit as T)
        false
    } else {
        true
    }
}

/**
 * Waits at most [timeoutMs] milliseconds for the bridge's answer with [uuid] and hands its result
 * to [onResult]. A timeout throws (TimeoutCancellationException), which the caller reports.
 */
internal suspend fun awaitJavaScriptResponse(
    timeoutMs: Long,
    responses: MutableSharedFlow<BridgeEvent.AsyncResponseEvent>,
    uuid: String,
    onResult: (Result<String, Throwable>) -> Unit,
) {
    val response = withTimeout(timeoutMs) { responses.first { it.uuid == uuid } }
    onResult(response.result)
}
