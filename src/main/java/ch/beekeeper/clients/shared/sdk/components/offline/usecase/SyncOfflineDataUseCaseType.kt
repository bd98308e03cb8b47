package ch.beekeeper.clients.shared.sdk.components.offline.usecase

import ch.beekeeper.clients.shared.sdk.components.bridge.JavaScriptEvaluatorType
import com.github.kittinunf.result.Result

/**
 * Starts sending the offline data updates through [javaScriptEvaluator] and tells how it ended.
 */
interface SyncOfflineDataUseCaseType {
    suspend operator fun invoke(javaScriptEvaluator: JavaScriptEvaluatorType): Result<Unit, Throwable>
}
