/*
 * Pushes pending offline data updates through the send use case as worker-executor work, using the
 * current session's API token and user id. The JavaScript evaluator is passed in with the params
 * for each run. The session is checked first, so the use case is never called without credentials.
 * A failed check or a non-success result both throw, which ends the work with an error.
 */
package ch.beekeeper.sdk.core.domains.offline

import ch.beekeeper.clients.shared.sdk.components.bridge.JavaScriptEvaluatorType
import ch.beekeeper.clients.shared.sdk.components.offline.OfflineModeSyncTag
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.SendOfflineDataUpdatesUseCaseType
import ch.beekeeper.clients.shared.sdk.utils.result.assertSuccessOrThrow
import ch.beekeeper.sdk.core.authentication.UserSession
import ch.beekeeper.sdk.core.dagger.scopes.CoreScope
import ch.beekeeper.sdk.core.utils.extensions.logWarn
import ch.beekeeper.sdk.core.utils.workers.BaseParamsWorkerExecutor
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

@CoreScope
class OfflineDataSyncExecutor @Inject constructor(
    private val sendOfflineDataUpdates: SendOfflineDataUpdatesUseCaseType,
    private val userSession: UserSession,
    private val dispatcher: CoroutineDispatcher,
) : BaseParamsWorkerExecutor<OfflineDataSyncExecutor.Params>(dispatcher) {

    /**
     * Carried per run rather than injected, so each caller supplies its own evaluator.
     */
    data class Params(
        val javaScriptEvaluator: JavaScriptEvaluatorType,
    )

    override suspend fun executeWork(params: Params) {
        /**
         * The id is read once into a local value, so the null check smart-casts it and the same id
         * goes into the DTO.
         */
        val currentUserId = userSession.currentUserId
        /**
         * Both conditions must hold, so a session that is authenticated but has no user id is
         * still rejected.
         */
        if (!userSession.isAuthenticatedForApi || currentUserId == null) {
            logWarn(OfflineModeSyncTag, "User is not authenticated, cannot sync offline data")
            throw IllegalStateException("User is not authenticated, cannot sync offline data")
        }

        /**
         * assertSuccessOrThrow turns any non-success result into an exception that ends the work.
         */
        sendOfflineDataUpdates(
            javascriptEvaluator = params.javaScriptEvaluator,
            userAuth = SendOfflineDataUpdatesUseCaseType.UserAuthDTO(
                token = userSession.apiCredentials.token,
                userId = currentUserId,
            ),
        ).assertSuccessOrThrow()
    }
}
