/*
 * Registers an operation with the user session, once per instance, that pushes the tenant network
 * configuration to the shared network component whenever the session runs its preliminary state
 * update. An authenticated session gets a config built from its API credentials plus a failure
 * callback. Otherwise the config and the callback are both cleared with null.
 */
package ch.beekeeper.sdk.core.network

import ch.beekeeper.clients.shared.sdk.BriteRel
import ch.beekeeper.sdk.core.authentication.UserSession
import ch.beekeeper.sdk.core.dagger.scopes.CoreScope
import ch.beekeeper.sdk.core.utils.NetworkHelper
import javax.inject.Inject

@CoreScope
internal class NetworkConfigUpdater @Inject constructor(
    private val userSession: UserSession,
    private val briteRel: BriteRel
) {

    private var isInitialized = false

    fun init() {
        synchronized(this) {
            // The guard, checked under the lock, keeps repeated init calls from registering
            // duplicate update operations.
            if (!isInitialized) {
                isInitialized = true
                userSession.addPreliminaryStateUpdateOperation {
                    updateNetworkConfig()
                }
            }
        }
    }

    private fun updateNetworkConfig() {
        if (userSession.isAuthenticatedForApi()) {
            val config = NetworkHelper.buildTenantConfig(userSession.getApiCredentials())
            briteRel.networkComponent.updateNetworkTenantConfig(config) {
                // The check is repeated when this callback is invoked, so onSessionExpired fires
                // only if the session is still authenticated at that moment.
                if (userSession.isAuthenticatedForApi()) {
                    userSession.onSessionExpired()
                }
            }
        } else {
            briteRel.networkComponent.updateNetworkTenantConfig(null, null)
        }
    }
}
