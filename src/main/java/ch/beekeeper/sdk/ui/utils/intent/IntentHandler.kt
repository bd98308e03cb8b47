package ch.beekeeper.sdk.ui.utils.intent

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.BeekeeperUrls
import ch.beekeeper.sdk.ui.authentication.usecases.GetAccountByUserIdUseCase
import ch.beekeeper.sdk.ui.utils.LinkHandler
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import javax.inject.Inject

/**
 * Handles what the home screen is opened with (a link, a push notification): links are opened by
 * the link handler inside the home screen ([Performer]); a notification for another signed-in
 * account asks for a switch to that account first; a login link (the end of a single sign-on, a
 * quick-login link) would sign in another account, so the user is asked first
 * ([Result.ConfirmLogin], then [handleLoginIntent]).
 */
class IntentHandler(context: Context) {

    /**
     * The home screen, which can show one of its tabs.
     */
    interface Performer {
        /**
         * Shows the tab with the id and returns its fragment (null when the tab does not exist).
         */
        fun switchTab(tabId: String): Fragment?
    }

    sealed class Result {
        object Handled : Result()
        data class SwitchAccount(val userId: String) : Result()
        object ConfirmLogin : Result()
        object NothingToHandle : Result()
    }

    @Inject
    lateinit var notAuthenticatedIntentHandler: NotAuthenticatedIntentHandler

    @Inject
    lateinit var getAccountByUserIdUseCase: GetAccountByUserIdUseCase

    @Inject
    lateinit var userPreferences: UserPreferences

    init {
        context.provideUIComponent().inject(this)
    }

    suspend fun handleIntent(context: Context, intent: Intent?, performer: Performer, isAppEntry: Boolean): Result {
        if (intent == null) return Result.NothingToHandle
        val targetUserId = intent.getStringExtra(EXTRA_USER_ID)
        if (!targetUserId.isNullOrEmpty() && targetUserId != userPreferences.userId) {
            val account = getAccountByUserIdUseCase(GetAccountByUserIdUseCase.Params(userId = targetUserId))
            // A notification of an account that is no longer signed in is opened as it is.
            if (account != null) return Result.SwitchAccount(targetUserId)
        }
        val uri = intent.data ?: return Result.NothingToHandle
        if (BeekeeperUrls.isAuthenticationUri(uri) || BeekeeperUrls.isQuickLoginUri(uri) || BeekeeperUrls.isLoginUrlPartOfLoginFlow(uri)) {
            return Result.ConfirmLogin
        }
        LinkHandler.handle(context, uri, performer, isAppEntry)
        return Result.Handled
    }

    /**
     * A login link that the user chose to follow while signed in: handled as without a session,
     * so that it adds another account.
     */
    suspend fun handleLoginIntent(intent: Intent) = notAuthenticatedIntentHandler.handleIntent(intent)

    companion object {
        const val EXTRA_USER_ID = "ch.beekeeper.sdk.ui.pushnotifications.PushNotificationExtras.userId"
    }
}
