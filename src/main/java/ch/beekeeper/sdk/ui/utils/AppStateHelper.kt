/*
 * Keeps app-wide state in step with the client config. After init registers onConfigUpdated with
 * the config observer, each update or removal flows into the stored tenant JSON, colors, the user
 * session, logging, analytics and Pendo. A null config clears the stored tenant and treats the
 * user as gone. A present config rewrites the tenant only when it carries one, then passes its
 * user on. onUserUpdated is also public, so user changes can be pushed without a full config, and
 * the credential refresh runs on ioScope rather than the caller's thread.
 */
package ch.beekeeper.sdk.ui.utils

import android.app.Application
import ch.beekeeper.sdk.core.analytics.Analytics
import ch.beekeeper.sdk.core.analytics.PendoWrapper
import ch.beekeeper.sdk.core.authentication.UserSession
import ch.beekeeper.sdk.core.domains.config.ClientConfigObserver
import ch.beekeeper.sdk.core.domains.config.models.ClientConfig
import ch.beekeeper.sdk.core.domains.config.models.User
import ch.beekeeper.sdk.core.logging.Logging
import ch.beekeeper.sdk.core.logging.SentryLogging
import ch.beekeeper.sdk.core.network.NetworkConfigUpdater
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.extensions.suspendRunCatching
import ch.beekeeper.sdk.core.utils.extensions.toJson
import ch.beekeeper.sdk.ui.authentication.usecases.UpdateAccountCredentialsUseCase
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.dagger.scopes.UIScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import javax.inject.Inject

@UIScope
class AppStateHelper @Inject internal constructor(
    private val application: Application,
    private val featureFlags: FeatureFlags,
    private val clientConfigObserver: ClientConfigObserver,
    private val userSession: UserSession,
    private val preferences: UserPreferences,
    private val colors: BeekeeperColors,
    private val analytics: Analytics,
    private val pendoWrapper: PendoWrapper,
    private val updateAccountCredentialsUseCase: UpdateAccountCredentialsUseCase,
    private val networkConfigUpdater: NetworkConfigUpdater,
    private val ioScope: CoroutineScope,
) {

    /**
     * Until this runs, config changes reach none of the handlers below.
     */
    fun init() {
        clientConfigObserver.addPreliminaryConfigUpdateOperation(::onConfigUpdated)
        networkConfigUpdater.init()
    }

    private fun onConfigUpdated(clientConfig: ClientConfig?) {
        // A null config is handled as a removal, not ignored.
        if (clientConfig == null) {
            onConfigRemoved()
        } else {
            onNewConfig(clientConfig)
        }
    }

    private fun onConfigRemoved() {
        preferences.tenantConfigJson = null
        colors.update()
        onUserUpdated(null)
    }

    private fun onNewConfig(clientConfig: ClientConfig) {
        // When the config has no tenant, the previously stored tenant JSON and colors stay as they
        // are, unlike on removal.
        clientConfig.tenant?.let {
            preferences.tenantConfigJson = it.toJson()
            colors.update()
        }

        userSession.onTenantUpdated(clientConfig)
        onUserUpdated(clientConfig.user)

        SentryLogging.updateConfigIfNeeded(application, featureFlags)

        clientConfig.userTrackingProperties?.let {
            analytics.setUserProperties(it)
        }
        // Called on every config, so the server URL becomes null whenever tracking or its proxy
        // URL is absent.
        analytics.setServerUrl(clientConfig.tenantConfig?.tracking?.mixpanelProxyBaseUrl)
    }

    fun onUserUpdated(user: User?) {
        Logging.userId = user?.id
        // Stored as an empty string rather than null when there is no user.
        preferences.userId = user?.id.orEmpty()

        if (user == null) {
            pendoWrapper.endSession()
        } else {
            analytics.updateUserIdentity(user)
            // In onNewConfig the tenant JSON is written before this call, so Pendo reads the
            // tenant from the same config when it had one.
            pendoWrapper.update(user, preferences.tenantConfig)
            updateCredentialsWithNewUser(user)
        }
    }

    private fun updateCredentialsWithNewUser(user: User) {
        ioScope.launch {
            // Failures are swallowed; the credentials are refreshed on the next user update.
            suspendRunCatching {
                // With no account in the session, nothing is updated.
                userSession.account?.let { account ->
                    updateAccountCredentialsUseCase(account, user)
                }
            }
        }
    }
}
