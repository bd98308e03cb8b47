/*
 * Builds a script that wraps an event's JavaScript object under value, stringifies it and passes
 * it to BeekeeperBridge.call with the event's methodName.
 */
package ch.beekeeper.clients.shared.sdk.components.bridge

import kotlin.text.trimIndent

internal object BridgeCommands {

    fun call(bridgeCallEvent: BridgeCallEvent): String {
        return """
            const jsonParams = {
                value: ${bridgeCallEvent.toJavaScript()}
            };
            BeekeeperBridge.call('${bridgeCallEvent.methodName}', JSON.stringify(jsonParams));
        """.trimIndent()
    }
}
