/*
 * Handles the bridge action that commits an offline data update. It first looks up the current
 * user, then builds a domain model from the decoded params with that user's id, and passes it to
 * the commit use case. On success the original params are echoed back as JSON. On failure the
 * error is logged and a serialized failure response is returned. The companion builds instances
 * from raw JSON, taking the use cases from Koin.
 */
package ch.beekeeper.clients.shared.sdk.components.bridge.actions

import ch.beekeeper.clients.shared.sdk.components.bridge.JavaScriptEvaluatorType
import ch.beekeeper.clients.shared.sdk.components.bridge.dto.BridgeFailureResponse
import ch.beekeeper.clients.shared.sdk.components.home.GetCurrentUserUseCaseType
import ch.beekeeper.clients.shared.sdk.components.logging.logError
import ch.beekeeper.clients.shared.sdk.components.network.client.JsonConverter
import ch.beekeeper.clients.shared.sdk.components.offline.OfflineModeSyncTag
import ch.beekeeper.clients.shared.sdk.components.offline.models.OfflineDataUpdateDTO
import ch.beekeeper.clients.shared.sdk.components.offline.models.toDomainModel
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.CommitOfflineDataUseCaseType
import com.github.kittinunf.result.Result
import com.github.kittinunf.result.flatMap
import com.github.kittinunf.result.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

internal class CommitOfflineDataAction(
    override val jsonParams: String,
    private val commitOfflineData: CommitOfflineDataUseCaseType,
    private val getCurrentUserUseCase: GetCurrentUserUseCaseType,
) : BridgeAction<OfflineDataUpdateDTO>(jsonParams) {
    override val type: String = TYPE

    override suspend fun execute(
        params: OfflineDataUpdateDTO,
        javaScriptEvaluator: JavaScriptEvaluatorType,
    ): BridgeActionResult<String, String> =
        getCurrentUserUseCase().map {
            // Runs only if the current-user lookup succeeds; the user id is attached to the domain
            // model here.
            params.toDomainModel(it.userId)
        }.flatMap {
            // If either the user lookup or the commit fails, control goes straight to the failure
            // branch below.
            commitOfflineData(it)
        }.fold(
            {
                // Serialization failures fall back to an empty payload
                BridgeActionResult.Success(runCatching { JsonConverter.JSON.encodeToString(params) }.getOrNull() ?: "")
            },
            {
                logError(OfflineModeSyncTag, "Error committing offline data update to cache: ${it.message}")
                // The failure response is built from the thrown error; if encoding it fails, the
                // payload is an empty string.
                val failureResponse = BridgeFailureResponse.createdFailureResponse(it)
                BridgeActionResult.Failure(runCatching { JsonConverter.JSON.encodeToString(failureResponse) }.getOrNull() ?: "")
            }
        )

    override fun parseJsonParams(jsonParams: String) = JsonConverter.JSON.decodeFromString<OfflineDataUpdateDTO>(jsonParams)

    companion object : KoinComponent, BridgeActionInitializer<CommitOfflineDataAction> {
        const val TYPE = "offline.commitOfflineData"

        // Each call creates a new action, resolving both use cases from Koin at that moment.
        override fun getInstanceOf(jsonParams: String): CommitOfflineDataAction = CommitOfflineDataAction(
            jsonParams = jsonParams,
            commitOfflineData = get(),
            getCurrentUserUseCase = get(),
        )
    }
}
