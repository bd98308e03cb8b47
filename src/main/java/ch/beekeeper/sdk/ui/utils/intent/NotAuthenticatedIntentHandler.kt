package ch.beekeeper.sdk.ui.utils.intent

import android.content.Context
import android.content.Intent
import ch.beekeeper.sdk.core.authentication.BeekeeperAuthentication
import ch.beekeeper.sdk.core.utils.BeekeeperUrls
import ch.beekeeper.sdk.core.utils.extensions.suspendRunCatching
import ch.beekeeper.sdk.ui.analytics.SharingAnalytics
import ch.beekeeper.sdk.ui.authentication.usecases.StoreAccountUseCase
import javax.inject.Inject

/**
 * Handles what the app was opened with while no user is signed in:
 * - the end of a single sign-on in the browser (an authentication link with the token): the
 *   account is stored, so the session can start without the login screen;
 * - a tenant's web link (e.g. a quick-login link): the login starts at that address;
 * - content shared to the app: it cannot be shared before signing in (tracked);
 * - anything else: the normal login.
 */
class NotAuthenticatedIntentHandler @Inject constructor(
    @Suppress("UNUSED_PARAMETER") context: Context,
    private val storeAccountUseCase: StoreAccountUseCase,
    private val sharingAnalytics: SharingAnalytics,
) {

    sealed class HandlerResult {
        object SSOLoginCredentialsSaved : HandlerResult()
        data class LoginWithCustomUrl(val url: String) : HandlerResult()
        object SharingRequiresLogin : HandlerResult()
        object NothingToHandle : HandlerResult()

        override fun toString(): String = javaClass.simpleName
    }

    suspend fun handleIntent(intent: Intent?): Result<HandlerResult> = suspendRunCatching {
        val uri = intent?.data
        when {
            intent == null -> HandlerResult.NothingToHandle
            intent.action == Intent.ACTION_SEND || intent.action == Intent.ACTION_SEND_MULTIPLE -> {
                sharingAnalytics.trackNotAuthenticated()
                HandlerResult.SharingRequiresLogin
            }

            uri == null -> HandlerResult.NothingToHandle
            BeekeeperUrls.isAuthenticationUri(uri) -> {
                val authentication = BeekeeperAuthentication.extractAuthentication(uri)
                if (authentication.isValid) {
                    val isHttps = uri.getQueryParameter(QUERY_HTTPS)?.toBooleanStrictOrNull() ?: true
                    storeAccountUseCase(StoreAccountUseCase.Params(authentication = authentication, isHttps = isHttps))
                    HandlerResult.SSOLoginCredentialsSaved
                } else {
                    HandlerResult.NothingToHandle
                }
            }

            BeekeeperUrls.isQuickLoginUri(uri) || BeekeeperUrls.isLoginUrlPartOfLoginFlow(uri) ->
                HandlerResult.LoginWithCustomUrl(BeekeeperUrls.forceHttpsIfNeeded(uri).toString())

            else -> HandlerResult.NothingToHandle
        }
    }

    private companion object {
        const val QUERY_HTTPS = "https"
    }
}
