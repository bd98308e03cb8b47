/*
 * Exposes the manifest sync use case to the bridge as an action that takes no parameters. execute
 * runs the use case and maps its Result into a BridgeActionResult: an empty string on success, or
 * a JSON error body on failure.
 */
package ch.beekeeper.clients.shared.sdk.components.bridge.actions

import ch.beekeeper.clients.shared.sdk.components.bridge.JavaScriptEvaluatorType
import ch.beekeeper.clients.shared.sdk.components.bridge.dto.BridgeFailureResponse
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.SyncManifestUseCaseType

import com.github.kittinunf.result.Result

import org.koin.core.component.KoinComponent

class SyncManifestAction(
    private val syncManifestUseCase: SyncManifestUseCaseType
) : BridgeAction<String>(jsonParams = "") {

    companion object : KoinComponent {
        const val TYPE = "offline.syncManifest"

        fun getInstanceOf(syncManifestUseCase: SyncManifestUseCaseType): SyncManifestAction {
            return SyncManifestAction(syncManifestUseCase)
        }
    }

    override val type: String = TYPE

    /**
     * Any incoming JSON is ignored, and the parameter value is always an empty string.
     */
    override fun parseJsonParams(jsonParams: String): String = ""

    override suspend fun execute(
        params: String,
        javaScriptEvaluator: JavaScriptEvaluatorType
    ): BridgeActionResult<String, String> {
        // The use case's success value is dropped. A failure becomes its JSON error, which is
        // itself empty if encoding fails.
        return when (val result = syncManifestUseCase()) {
            is Result.Success -> BridgeActionResult.Success(value = "")
            is Result.Failure -> BridgeActionResult.Failure(error = BridgeFailureResponse.createFailureResponseJson(result.error))
        }
    }
}
