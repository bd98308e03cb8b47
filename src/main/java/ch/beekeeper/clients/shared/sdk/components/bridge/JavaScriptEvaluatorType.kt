/*
 * Declares how JavaScript is run: a callback-based evaluate and a suspending call that waits for a
 * reply matched by responseUuid.
 */
package ch.beekeeper.clients.shared.sdk.components.bridge

import kotlin.time.DurationUnit
import kotlin.time.toDuration

@Suppress("UndocumentedPublicFunction")
interface JavaScriptEvaluatorType {

    companion object {
        const val JAVA_SCRIPT_SUCCESS_RESULT = "success"
        /**
         * Converts 30 seconds to 30000 milliseconds, the default wait.
         */
        val DEFAULT_TIMEOUT_MS = 30.toDuration(DurationUnit.SECONDS).inWholeMilliseconds
    }

    fun evaluate(
        script: String,
        onSuccess: (String) -> Unit = {},
        onError: () -> Unit = {},
    )

    suspend fun evaluateAndWaitForAsyncResponse(
        script: String,
        responseUuid: String,
        timeoutMs: Long = DEFAULT_TIMEOUT_MS,
    ): String
}
