/*
 * Wraps the device registration endpoint of PushNotificationService in a suspending function, so
 * coroutine code can register a push token and catch a failed registration as an exception.
 */
package ch.beekeeper.sdk.core.domains.push.notifications

import ch.beekeeper.sdk.core.client.v2.APIManager
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient
import ch.beekeeper.sdk.core.client.v2.dto.DeviceDTO
import ch.beekeeper.sdk.core.client.v2.services.BaseServiceProvider
import ch.beekeeper.sdk.core.dagger.scopes.CoreScope
import javax.inject.Inject
import kotlinx.coroutines.rx2.await

@CoreScope
class PushNotificationServiceProvider @Inject constructor(
    apiManager: APIManager,
    clientProvider: BeekeeperClient,
) : BaseServiceProvider<PushNotificationService>(apiManager, clientProvider, PushNotificationService::class.java) {

    /**
     * Throws the service error, so callers can react to a conflict.
     */
    suspend fun register(deviceInfo: DeviceDTO) {
        // handleAuthErrors is passed as true to the shared call wrapper, and await suspends until
        // the Rx result that wrapper returns completes, rethrowing its error.
        call(service.register(deviceInfo), handleAuthErrors = true).await()
    }
}
