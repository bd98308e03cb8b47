package ch.beekeeper.sdk.ui.authentication.usecases

import android.net.Uri
import ch.beekeeper.sdk.core.config.BeekeeperConfig
import ch.beekeeper.sdk.core.utils.BeekeeperUrls
import javax.inject.Inject

/**
 * Whether the login screen offers to sign in with the password form instead of single sign-on.
 *
 * Only an app of one tenant (custom app) signs in on a known tenant, so only there the password
 * form can be offered; it is offered while the login shows a page outside that tenant and outside
 * Beekeeper, i.e. the identity provider of the single sign-on.
 */
class CanAllowSkippingSSOLoginUseCase @Inject constructor(
    private val beekeeperConfig: BeekeeperConfig,
) {

    data class Params(val url: Uri?)

    operator fun invoke(params: Params): Boolean {
        val tenantUrl = beekeeperConfig.customAppTenantUrl ?: return false
        val url = params.url ?: return false
        val scheme = url.scheme?.lowercase()
        if (scheme != "http" && scheme != "https") return false
        return !url.host.equals(tenantUrl.host, ignoreCase = true) && !BeekeeperUrls.isBeekeeperUri(url)
    }
}
