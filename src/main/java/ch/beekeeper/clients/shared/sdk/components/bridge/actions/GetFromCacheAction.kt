/*
 * Serves the bridge action that reads a cached resource for the web side. The resource URL is read
 * from the JSON parameters, the current user is looked up, and that user's cached file for the URL
 * is fetched. Each step runs only if the one before it succeeded. A found file is returned as JSON
 * holding its base64 content, headers and status code; any error is logged and returned as a
 * serialized failure response.
 */
package ch.beekeeper.clients.shared.sdk.components.bridge.actions

import ch.beekeeper.clients.shared.sdk.components.bridge.JavaScriptEvaluatorType
import ch.beekeeper.clients.shared.sdk.components.bridge.dto.BridgeFailureResponse
import ch.beekeeper.clients.shared.sdk.components.home.GetCurrentUserUseCaseType
import ch.beekeeper.clients.shared.sdk.components.logging.logError
import ch.beekeeper.clients.shared.sdk.components.network.client.JsonConverter
import ch.beekeeper.clients.shared.sdk.components.offline.OfflineModeSyncTag
import ch.beekeeper.clients.shared.sdk.components.offline.models.CachedFile
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.GetCachedFileUseCaseType
import com.github.kittinunf.result.flatMap
import com.github.kittinunf.result.map
import io.ktor.util.encodeBase64
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

internal class GetFromCacheAction(
    override val jsonParams: String,
    private val getCachedFile: GetCachedFileUseCaseType,
    private val getCurrentUserUseCase: GetCurrentUserUseCaseType
) : BridgeAction<String>(jsonParams) {

    /**
     * getInstanceOf gets both use cases from Koin each time it builds an action, so they must be
     * registered before an action is built.
     */
    companion object : KoinComponent, BridgeActionInitializer<GetFromCacheAction> {

        const val TYPE = "offline.getFromCache"
        private const val PARAM_RESOURCE_URL = "resourceUrl"

        override fun getInstanceOf(jsonParams: String): GetFromCacheAction = GetFromCacheAction(
            jsonParams = jsonParams,
            getCachedFile = get<GetCachedFileUseCaseType>(),
            getCurrentUserUseCase = get<GetCurrentUserUseCaseType>(),
        )
    }

    override val type = TYPE

    /**
     * Reads resourceUrl from the top-level JSON object, so {"resourceUrl":"a/b"} yields a/b; for
     * {} requireNotNull throws IllegalArgumentException.
     */
    override fun parseJsonParams(jsonParams: String): String =
        requireNotNull(JsonConverter.JSON.parseToJsonElement(jsonParams).jsonObject[PARAM_RESOURCE_URL]?.jsonPrimitive?.content) {
            "Missing required parameter: $PARAM_RESOURCE_URL"
        }

    override suspend fun execute(
        params: String,
        javaScriptEvaluator: JavaScriptEvaluatorType
    ): BridgeActionResult<String, String> {
        // The user id scopes the cache lookup, so if the user lookup fails, getCachedFile is never
        // called and that error goes to the failure branch.
        return getCurrentUserUseCase().flatMap { currentUser ->
            getCachedFile(params, currentUser.userId)
        }.map { cachedFile ->
            cachedFile.toBridgeResponse()
        }.fold(
            success = { response ->
                BridgeActionResult.Success(runCatching { JsonConverter.JSON.encodeToString(response) }.getOrElse { "" })
            },
            failure = { error ->
                logError(OfflineModeSyncTag, "Error getting value from cache: ${error.message}")
                BridgeActionResult.Failure(runCatching { JsonConverter.JSON.encodeToString(BridgeFailureResponse.createdFailureResponse(error)) }.getOrElse { "" })
            }
        )
    }

    @Throws(IllegalStateException::class)
    private fun CachedFile.toBridgeResponse(): SuccessResponse {
        // Null content throws IllegalStateException; otherwise the bytes become base64 text so
        // binary data fits in a JSON string.
        val base64EncodedContent = checkNotNull(content) { "Content is null - probably a directory" }.encodeBase64()
        return SuccessResponse(base64EncodedContent, metadata.headers, metadata.responseCode)
    }

    /**
     * Shape of the success JSON, where headers maps each header name to all of its values.
     */
    @Serializable
    data class SuccessResponse(
        val data: String,
        val headers: Map<String, List<String>>,
        val responseCode: Int,
    )
}
