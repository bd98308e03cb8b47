/*
 * Fetches a fresh credentials bundle from the login-migration service through a suspending use
 * case. requestNewToken builds an Rx Single, and buildUseCase awaits it, so a failed request
 * surfaces as an exception from buildUseCase.
 */
package ch.beekeeper.sdk.ui.authentication.usecases

import ch.beekeeper.sdk.core.client.v2.BeekeeperClient
import ch.beekeeper.sdk.core.client.v2.BeekeeperServices
import ch.beekeeper.sdk.core.client.v2.dto.CredentialsBundle
import ch.beekeeper.sdk.core.usecases.SuspendUseCase

import io.reactivex.Single

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.rx2.await

class RequestNewCredentialsUseCase @Inject constructor(
    private val client: BeekeeperClient,
    dispatcher: CoroutineDispatcher,
) : SuspendUseCase<CredentialsBundle>(dispatcher) {

    override suspend fun buildUseCase(): CredentialsBundle {
        return requestNewToken(client).await()
    }

    private fun requestNewToken(client: BeekeeperClient): Single<CredentialsBundle> {
        // The map keeps only the response body, cast to CredentialsBundle.
        return BeekeeperServices.enqueue(client.loginMigration.getNewCredentialsBundle()).map { response ->
            response.body as CredentialsBundle
        }
    }
}
