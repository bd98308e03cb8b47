/*
 * Runs one bridge action from a JSON parameter string. invoke parses the string with the
 * subclass's parseJsonParams, passes the parsed value and the JavaScript evaluator to execute, and
 * returns execute's result unchanged. A throw from either parsing or execution is logged under the
 * offline-sync tag and turned into a Failure carrying a JSON-encoded failure response, rather than
 * being rethrown to the caller.
 */
package ch.beekeeper.clients.shared.sdk.components.bridge.actions

import ch.beekeeper.clients.shared.sdk.components.bridge.JavaScriptEvaluatorType
import ch.beekeeper.clients.shared.sdk.components.bridge.dto.BridgeFailureResponse
import ch.beekeeper.clients.shared.sdk.components.logging.logError
import ch.beekeeper.clients.shared.sdk.components.network.client.JsonConverter
import ch.beekeeper.clients.shared.sdk.components.offline.OfflineModeSyncTag
import ch.beekeeper.clients.shared.sdk.extensions.suspendRunCatching
import com.github.kittinunf.result.Result
import kotlinx.serialization.encodeToString

@Suppress("UndocumentedPublicClass")
abstract class BridgeAction<Params>(open val jsonParams: String) {
    abstract val type: String

    protected abstract fun parseJsonParams(jsonParams: String): Params

    protected abstract suspend fun execute(
        params: Params,
        javaScriptEvaluator: JavaScriptEvaluatorType,
    ): BridgeActionResult<String, String>

    suspend operator fun invoke(
        javaScriptEvaluator: JavaScriptEvaluatorType,
    ): BridgeActionResult<String, String> {
        // A parse error is carried as Result.Failure, so execute is skipped for that input.
        val parsedParams = suspendRunCatching {
            parseJsonParams(jsonParams)
        }
        // Errors thrown while executing are reported the same way as parse errors.
        val executionResult: Result<BridgeActionResult<String, String>, Throwable> = try {
            when (parsedParams) {
                is Result.Success -> Result.success(execute(parsedParams.value, javaScriptEvaluator))
                is Result.Failure -> Result.failure(parsedParams.error)
            }
        } catch (error: Throwable) {
            Result.failure(error)
        }
        // A result that execute itself reports as Failure passes through here untouched; only
        // thrown errors reach the branch below.
        return when (executionResult) {
            is Result.Success -> executionResult.value
            is Result.Failure -> {
                val error = executionResult.error
                logError(OfflineModeSyncTag, "Error executing bridge action: ${error.message}")
                val failureResponse = BridgeFailureResponse.createdFailureResponse(error)
                // If encoding the failure response throws, the payload falls back to an empty
                // string, so a Failure is still returned.
                val response = runCatching {
                    JsonConverter.JSON.encodeToString(failureResponse)
                }.getOrNull().orEmpty()
                BridgeActionResult.Failure(response)
            }
        }
    }
}
