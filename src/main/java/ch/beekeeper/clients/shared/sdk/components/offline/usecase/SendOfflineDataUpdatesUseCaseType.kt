/*
 * Declares a suspending use case that sends offline data updates through a JavaScript evaluator
 * with user credentials, plus serializable DTOs for the web worker's reply.
 */
package ch.beekeeper.clients.shared.sdk.components.offline.usecase

import ch.beekeeper.clients.shared.sdk.components.bridge.JavaScriptEvaluatorType
import com.github.kittinunf.result.Result
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

interface SendOfflineDataUpdatesUseCaseType {

    @Serializable
    data class WebWorkerOutputMessageDTO(val payload: OfflineDataSyncResultDTO)

    @Serializable
    data class UserAuthDTO(val token: String, @SerialName("user_id") val userId: String)

    /**
     * Missing fields decode to their defaults, so an empty result reads as a failure without an
     * error message.
     */
    @Serializable
    data class OfflineDataSyncResultDTO(
        val success: Boolean = false,
        val error: String? = null,
    )

    suspend operator fun invoke(javascriptEvaluator: JavaScriptEvaluatorType, userAuth: UserAuthDTO): Result<Unit, Throwable>
}
