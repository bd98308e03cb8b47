/*
 * Models events sent to the JavaScript bridge; AsyncResponse renders its uuid and serialized
 * payload as a JavaScript object literal under the method name asyncResponse.
 */
package ch.beekeeper.clients.shared.sdk.components.bridge

import kotlin.text.trimIndent

internal sealed interface BridgeCallEvent : JavaScriptSerializable {
    val methodName: String

    data class AsyncResponse(
        val uuid: String,
        val payload: JavaScriptSerializable
    ) : BridgeCallEvent {
        override val methodName: String = "asyncResponse"

        /**
         * uuid is inserted between single quotes as is, so it must not contain a single quote.
         */
        override fun toJavaScript(): String =
            """
                {
                    uuid: '$uuid',
                    payload: ${payload.toJavaScript()}
                }
            """.trimIndent()
    }
}
