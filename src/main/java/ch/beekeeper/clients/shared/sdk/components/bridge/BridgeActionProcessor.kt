/*
 * Runs bridge actions on the provider's ioScope and sends each outcome to one of two callbacks.
 * processBridgeAction returns as soon as it has launched. executeAction then invokes the action
 * with the given evaluator. It passes a Success value to successCallback or a Failure error to
 * errorCallback, so the callbacks run on the ioScope's threads.
 */
package ch.beekeeper.clients.shared.sdk.components.bridge

import ch.beekeeper.clients.shared.sdk.CoroutinesScopeProviderType
import ch.beekeeper.clients.shared.sdk.components.bridge.actions.BridgeAction
import ch.beekeeper.clients.shared.sdk.components.bridge.actions.BridgeActionResult
import kotlinx.coroutines.launch

internal class BridgeActionProcessor(
    private val coroutinesScopeProvider: CoroutinesScopeProviderType,
) : BridgeActionProcessorType {

    /**
     * Resolved on first use, so the provider is not read during construction.
     */
    private val scope by lazy { coroutinesScopeProvider.ioScope }

    override fun <Params> processBridgeAction(
        bridgeAction: BridgeAction<Params>,
        successCallback: (String) -> Unit,
        errorCallback: (String) -> Unit,
        javaScriptEvaluator: JavaScriptEvaluatorType,
    ) {
        // The launched Job is not returned, so callers cannot cancel or await the action.
        scope.launch { executeAction(bridgeAction, successCallback, errorCallback, javaScriptEvaluator) }
    }

    private suspend fun <Params> executeAction(
        bridgeAction: BridgeAction<Params>,
        successCallback: (String) -> Unit,
        errorCallback: (String) -> Unit,
        javaScriptEvaluator: JavaScriptEvaluatorType,
    ) {
        when (val result = bridgeAction(javaScriptEvaluator)) {
            is BridgeActionResult.Success -> successCallback(result.value)
            is BridgeActionResult.Failure -> errorCallback(result.error)
        }
    }
}
