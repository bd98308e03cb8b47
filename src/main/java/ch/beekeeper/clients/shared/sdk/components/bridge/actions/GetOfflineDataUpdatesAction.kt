/*
 * Serves a bridge request for cached offline data updates. It reads a "type" string from the
 * request JSON and passes it to the injected use case. On success each update becomes an
 * OfflineDataUpdateDTO and the list is serialized as the JSON payload. On failure the error is
 * logged and a BridgeFailureResponse is serialized instead.
 */
package ch.beekeeper.clients.shared.sdk.components.bridge.actions

import ch.beekeeper.clients.shared.sdk.components.bridge.JavaScriptEvaluatorType
import ch.beekeeper.clients.shared.sdk.components.bridge.dto.BridgeFailureResponse
import ch.beekeeper.clients.shared.sdk.components.logging.logError
import ch.beekeeper.clients.shared.sdk.components.network.client.JsonConverter
import ch.beekeeper.clients.shared.sdk.components.offline.OfflineModeSyncTag
import ch.beekeeper.clients.shared.sdk.components.offline.models.OfflineDataUpdateDTO
import ch.beekeeper.clients.shared.sdk.components.offline.models.toDTO
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.GetOfflineDataUpdatesUseCaseType
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The String type argument is the value parsed from the "type" field, which execute receives as
 * params.
 */
class GetOfflineDataUpdatesAction(
    override val jsonParams: String,
    private val getOfflineDataUpdates: GetOfflineDataUpdatesUseCaseType
) : BridgeAction<String>(jsonParams) {

    override val type: String = TYPE

    /**
     * Example: {"type":"posts"} yields "posts". A missing key throws, and a body that is not a
     * JSON object fails inside jsonObject before the key is read.
     */
    override fun parseJsonParams(jsonParams: String): String =
        JsonConverter.JSON.parseToJsonElement(jsonParams)
            .jsonObject["type"]
            ?.jsonPrimitive
            ?.content
            ?: throw IllegalArgumentException("Missing required parameter: $PARAM_TYPE")

    /**
     * The use case's Result decides the branch, so errors are never thrown from here. With no
     * updates the success payload is the serialized empty list "[]", not the empty string used
     * when serialization fails.
     */
    override suspend fun execute(
        params: String,
        javaScriptEvaluator: JavaScriptEvaluatorType
    ): BridgeActionResult<String, String> =
        getOfflineDataUpdates(params).fold(
            success = {
                val updateDTOs: List<OfflineDataUpdateDTO> = it.map { update -> update.toDTO() }
                // An empty string is returned if serialization fails
                val jsonResponse = runCatching { JsonConverter.JSON.encodeToString(updateDTOs) }.getOrNull() ?: ""
                BridgeActionResult.Success(jsonResponse)
            },
            failure = {
                logError(OfflineModeSyncTag, "Error getting offline data updates from cache: ${it.message}")
                val failureResponse = BridgeFailureResponse.createdFailureResponse(it)
                val jsonResponse = runCatching { JsonConverter.JSON.encodeToString(failureResponse) }.getOrNull() ?: ""
                BridgeActionResult.Failure(jsonResponse)
            }
        )

    /**
     * The companion is the factory for this action and resolves the use case from Koin at
     * construction, so that use case must already be registered.
     */
    companion object : KoinComponent, BridgeActionInitializer<GetOfflineDataUpdatesAction> {

        // Identifier matched against incoming bridge calls and exposed through type.
        const val TYPE = "offline.getOfflineUpdates"
        // Used only in the error message; the lookup itself spells the key as a literal.
        private const val PARAM_TYPE = "type"

        override fun getInstanceOf(jsonParams: String): GetOfflineDataUpdatesAction =
            GetOfflineDataUpdatesAction(
                jsonParams = jsonParams,
                getOfflineDataUpdates = get()
            )
    }
}
