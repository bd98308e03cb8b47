/*
 * Exposes the offline data sync use case to the bridge as an action that takes no parameters.
 * execute hands the JavaScript evaluator to the use case and turns its Result into an empty
 * success or a JSON error body.
 */
package ch.beekeeper.clients.shared.sdk.components.bridge.actions

import ch.beekeeper.clients.shared.sdk.components.bridge.JavaScriptEvaluatorType
import ch.beekeeper.clients.shared.sdk.components.bridge.dto.BridgeFailureResponse
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.SyncOfflineDataUseCaseType

import com.github.kittinunf.result.Result

import org.koin.core.component.KoinComponent

class SyncOfflineDataAction(
    private val syncOfflineData: SyncOfflineDataUseCaseType
) : BridgeAction<String>(jsonParams = "") {

    companion object : KoinComponent {
        const val TYPE = "offline.syncOfflineData"

        fun getInstanceOf(syncOfflineDataUseCase: SyncOfflineDataUseCaseType): SyncOfflineDataAction {
            return SyncOfflineDataAction(syncOfflineDataUseCase)
        }
    }

    override val type: String = TYPE

    /**
     * Incoming JSON is ignored, and params is always an empty string.
     */
    override fun parseJsonParams(jsonParams: String): String = ""

    override suspend fun execute(
        params: String,
        javaScriptEvaluator: JavaScriptEvaluatorType
    ): BridgeActionResult<String, String> {
        // Unlike the manifest action, this one passes the evaluator into the use case. A success
        // value is discarded, so only the outcome is reported.
        return when (val result = syncOfflineData(javaScriptEvaluator)) {
            is Result.Success -> BridgeActionResult.Success(value = "")
            is Result.Failure -> BridgeActionResult.Failure(error = BridgeFailureResponse.createFailureResponseJson(result.error))
        }
    }
}
