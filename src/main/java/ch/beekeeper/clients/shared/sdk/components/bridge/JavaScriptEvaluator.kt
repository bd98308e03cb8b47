/*
 * Runs JavaScript through an injected evaluateJavascript function and, for async calls, suspends
 * until a response with a matching UUID arrives. evaluate appends a marker expression to the
 * script and reports success only if that marker comes back. evaluateAndWaitForAsyncResponse first
 * registers with the async response provider and then runs the script. It resumes with the
 * response, or with a failure if evaluation fails. The companion builds instances from Params.
 */
package ch.beekeeper.clients.shared.sdk.components.bridge

import ch.beekeeper.clients.shared.sdk.components.logging.logDebug
import ch.beekeeper.clients.shared.sdk.components.logging.logError
import ch.beekeeper.clients.shared.sdk.di.CompanionInitializer
import ch.beekeeper.clients.shared.sdk.extensions.resumeWhenActive
import ch.beekeeper.clients.shared.sdk.utils.result.toMultiplatformResult
import com.github.kittinunf.result.getFailureOrNull
import com.github.kittinunf.result.isSuccess
import kotlinx.coroutines.suspendCancellableCoroutine

internal class JavaScriptEvaluator(
    private val evaluateJavascript: (String, (String) -> Unit) -> Unit,
    private val javaScriptAsyncResponseProvider: JavaScriptAsyncResponseProviderType
) : JavaScriptEvaluatorType {

    /**
     * The appended marker becomes the script's last expression; if the script throws, that line
     * never runs and the check fails.
     */
    override fun evaluate(script: String, onSuccess: (String) -> Unit, onError: () -> Unit) {
        evaluateJavascript(
            "$script\n'success'"
        ) { result ->
            if (result == "\"success\"") {
                // onSuccess receives the quoted marker itself, not any value the script produced.
                onSuccess(result)
            } else {
                onError()
            }
        }
    }

    override suspend fun evaluateAndWaitForAsyncResponse(
        script: String,
        responseUuid: String,
        timeoutMs: Long
    ): String {
        return suspendCancellableCoroutine { continuation ->
            logDebug("Waiting for JavaScript response with UUID: $responseUuid")
            // The waiter is registered before the script runs, so a response sent during
            // evaluation is not missed.
            javaScriptAsyncResponseProvider.awaitResponse(responseUuid, timeoutMs) { result ->
                continuation.resumeWhenActive {
                    when {
                        result.isSuccess() -> {
                            logDebug("Successfully finished waiting for JavaScript response ($responseUuid)")
                        }
                        else -> {
                            logError("Finished waiting for JavaScript response ($responseUuid) with error: ${result.getFailureOrNull()?.message}")
                        }
                    }
                    result.toMultiplatformResult()
                }
            }
            // Only evaluation failure resumes here; a successful evaluation leaves the coroutine
            // waiting for the async response or its timeout.
            evaluate(script, onError = {
                continuation.resumeWhenActive {
                    Result.failure(Exception("Error while evaluating JavaScript."))
                }
            })
        }
    }

    companion object : CompanionInitializer<JavaScriptEvaluatorType, Params> {
        override fun getInstanceOf(params: Params): JavaScriptEvaluatorType {
            return JavaScriptEvaluator(
                params.evaluateJavascript,
                params.javaScriptAsyncResponseProvider
            )
        }
    }

    data class Params(
        val evaluateJavascript: (String, (String) -> Unit) -> Unit,
        val javaScriptAsyncResponseProvider: JavaScriptAsyncResponseProviderType
    )
}
