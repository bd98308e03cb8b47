/*
 * Describes a bridge error as a serializable code and message. The response is built from a
 * Throwable and encoded to JSON for the failure result of bridge actions.
 */
package ch.beekeeper.clients.shared.sdk.components.bridge.dto

import ch.beekeeper.clients.shared.sdk.components.network.client.JsonConverter

import java.io.FileNotFoundException

import kotlin.reflect.KClass

import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString

@Serializable
data class BridgeFailureResponse(
    val code: Int = GENERIC_ERROR_CODE,
    val message: String = GENERIC_ERROR_MESSAGE,
) {
    companion object {
        private const val NOT_FOUND_ERROR_CODE = 404

        /**
         * The lookup uses the exact runtime class, so a subclass of FileNotFoundException gets the
         * generic 500 code.
         */
        private val KNOWN_EXCEPTIONS = mapOf<KClass<out Throwable>, Int>(
            FileNotFoundException::class to NOT_FOUND_ERROR_CODE,
        )

        private const val GENERIC_ERROR_CODE = 500
        private const val GENERIC_ERROR_MESSAGE = "An error occurred"

        /**
         * For example, FileNotFoundException("x") yields 404 and "x". An unmapped exception with a
         * null message yields 500 and an empty message, not the default text.
         */
        fun createdFailureResponse(error: Throwable): BridgeFailureResponse {
            return BridgeFailureResponse(
                code = KNOWN_EXCEPTIONS[error::class] ?: GENERIC_ERROR_CODE,
                message = error.message ?: "",
            )
        }

        fun createFailureResponseJson(error: Throwable): String {
            // Any encoding failure becomes an empty string, so this call never throws.
            return runCatching {
                JsonConverter.JSON.encodeToString(createdFailureResponse(error))
            }.getOrElse { "" }
        }
    }
}
