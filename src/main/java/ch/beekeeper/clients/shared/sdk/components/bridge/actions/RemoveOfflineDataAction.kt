/*
 * Handles a bridge request to delete one offline data item for the signed-in user. The parameters
 * decode into an OfflineDataItemDTO, whose key is paired with the current user's id and passed to
 * the removal use case. A failure at either step skips the rest and ends in a logged, serialized
 * BridgeFailureResponse. Success returns an empty payload.
 */
package ch.beekeeper.clients.shared.sdk.components.bridge.actions

import ch.beekeeper.clients.shared.sdk.components.bridge.JavaScriptEvaluatorType
import ch.beekeeper.clients.shared.sdk.components.bridge.dto.BridgeFailureResponse
import ch.beekeeper.clients.shared.sdk.components.home.GetCurrentUserUseCaseType
import ch.beekeeper.clients.shared.sdk.components.logging.logError
import ch.beekeeper.clients.shared.sdk.components.network.client.JsonConverter
import ch.beekeeper.clients.shared.sdk.components.offline.OfflineModeSyncTag
import ch.beekeeper.clients.shared.sdk.components.offline.models.OfflineDataItemDTO
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.RemoveOfflineDataUseCaseType
import com.github.kittinunf.result.flatMap
import com.github.kittinunf.result.map
import kotlinx.serialization.encodeToString
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Both use cases are injected so execute can resolve the user before removing.
 */
class RemoveOfflineDataAction(
    override val jsonParams: String,
    private val removeOfflineData: RemoveOfflineDataUseCaseType,
    private val getCurrentUserUseCase: GetCurrentUserUseCaseType
) : BridgeAction<OfflineDataItemDTO>(jsonParams) {

    override val type: String = TYPE

    /**
     * The user lookup must come first because removal needs the user id. If it fails, flatMap
     * never calls removeOfflineData and that failure goes straight to fold. Success always reports
     * "" whatever the removal returned.
     */
    override suspend fun execute(
        params: OfflineDataItemDTO,
        javaScriptEvaluator: JavaScriptEvaluatorType
    ): BridgeActionResult<String, String> =
        getCurrentUserUseCase()
            .map { user -> user.userId to params.key }
            .flatMap { (userId, key) -> removeOfflineData(userId, key, true) }
            .fold(
                success = {
                    BridgeActionResult.Success("")
                },
                failure = {
                    logError(OfflineModeSyncTag, "Error removing offline data: ${it.message}")
                    val failureResponse = BridgeFailureResponse.createdFailureResponse(it)
                    // An empty string is returned if serialization fails
                    val jsonResponse = runCatching { JsonConverter.JSON.encodeToString(failureResponse) }.getOrNull() ?: ""
                    BridgeActionResult.Failure(jsonResponse)
                }
            )

    /**
     * Decodes the whole body into the DTO and throws on malformed JSON, but execute reads only its
     * key.
     */
    override fun parseJsonParams(jsonParams: String): OfflineDataItemDTO =
        JsonConverter.JSON.decodeFromString(jsonParams)

    /**
     * The factory resolves both use cases from Koin on every getInstanceOf call.
     */
    companion object : KoinComponent, BridgeActionInitializer<RemoveOfflineDataAction> {

        // Identifier the bridge uses to route this removal request.
        const val TYPE = "offline.removeOfflineData"

        override fun getInstanceOf(jsonParams: String): RemoveOfflineDataAction =
            RemoveOfflineDataAction(
                jsonParams = jsonParams,
                removeOfflineData = get(),
                getCurrentUserUseCase = get()
            )
    }
}
