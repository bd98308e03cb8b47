package ch.beekeeper.sdk.ui.authentication.usecases

import android.content.Context
import ch.beekeeper.sdk.core.analytics.Analytics
import ch.beekeeper.sdk.core.authentication.UserSession
import ch.beekeeper.sdk.core.config.BeekeeperConfig
import ch.beekeeper.sdk.core.domains.config.usecases.GetClientConfigFromCacheUseCase
import ch.beekeeper.sdk.core.usecases.SuspendParamsUseCase
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.extensions.logWarn
import ch.beekeeper.sdk.core.utils.extensions.suspendRunCatching
import ch.beekeeper.sdk.core.utils.logs.AuthTag
import ch.beekeeper.sdk.ui.domains.user.usecases.GetCurrentUserUseCase
import ch.beekeeper.sdk.ui.pincode.AppLockController
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.rx2.await
import java.util.Locale
import javax.inject.Inject

/**
 * Sets the analytics context of the account the app runs on: app and device, tenant domain and
 * plan, the user's identity and tracking properties, and the app lock settings.
 *
 * [Params.domain] is given on an account switch, before the session runs on the new account;
 * then only what belongs to the tenant is set, the user follows once the session is loaded.
 */
class InitAnalyticsUseCase @Inject internal constructor(
    private val beekeeperConfig: BeekeeperConfig,
    private val analytics: Analytics,
    private val context: Context,
    private val featureFlags: FeatureFlags,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val getClientConfigFromCacheUseCase: GetClientConfigFromCacheUseCase,
    private val session: UserSession,
    private val appLockController: AppLockController,
    dispatcher: CoroutineDispatcher,
) : SuspendParamsUseCase<InitAnalyticsUseCase.Params, Result<Unit>>(dispatcher) {

    data class Params(val domain: String? = null)

    override suspend fun buildUseCase(params: Params): Result<Unit> = suspendRunCatching {
        analytics.setUpAppAndDeviceInfo(context, beekeeperConfig, Locale.getDefault().language)

        val domain = params.domain ?: session.apiCredentials.domainName
        if (domain.isNotEmpty()) {
            analytics.setTenantDomain(domain)
        }
        analytics.setTenantPlan(isFreeTrial = featureFlags.isFreemium())

        if (params.domain == null) {
            suspendRunCatching { getCurrentUserUseCase.invoke().await() }
                .onSuccess { analytics.setUserIdentity(it) }
                .onFailure { logWarn(AuthTag, "No user for the analytics identity: ${it.message}") }

            getClientConfigFromCacheUseCase()?.userTrackingProperties?.let { properties ->
                analytics.setUserProperties(
                    properties.mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
                )
            }
        }

        appLockController.updateAnalyticsProperties()
    }
}
