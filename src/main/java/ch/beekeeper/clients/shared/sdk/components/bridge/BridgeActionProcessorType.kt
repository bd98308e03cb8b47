package ch.beekeeper.clients.shared.sdk.components.bridge

import ch.beekeeper.clients.shared.sdk.components.bridge.actions.BridgeAction

/**
 * Runs the actions that the web content requests over the bridge, off the caller's thread, and
 * answers each through exactly one of the two callbacks.
 */
interface BridgeActionProcessorType {
    fun <Params> processBridgeAction(
        action: BridgeAction<Params>,
        successCallback: (String) -> Unit,
        failCallback: (String) -> Unit,
        javascriptEvaluator: JavaScriptEvaluatorType,
    )
}
