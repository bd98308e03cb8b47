package ch.beekeeper.clients.shared.sdk.components.bridge.actions

/**
 * Makes a new action of one bridge action type for the parameters (JSON) of one request.
 */
interface BridgeActionInitializer<T : BridgeAction<*>> {
    fun getInstanceOf(jsonParams: String): T
}
