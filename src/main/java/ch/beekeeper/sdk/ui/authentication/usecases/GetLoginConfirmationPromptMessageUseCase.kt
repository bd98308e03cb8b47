package ch.beekeeper.sdk.ui.authentication.usecases

import ch.beekeeper.sdk.core.authentication.UserSession
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import javax.inject.Inject

/**
 * The question asked before a login link is followed while a user is signed in: it names the
 * account the user is signed in with, so the user knows that another account gets added.
 */
class GetLoginConfirmationPromptMessageUseCase @Inject constructor(
    private val userSession: UserSession,
) {

    operator fun invoke(): Localizable {
        val credentials = userSession.userCredentials
        val userName = credentials.userDisplayName.orEmpty()
        val tenantName = credentials.tenantName?.takeIf { it.isNotEmpty() } ?: credentials.domainName
        return if (userName.isNotEmpty() && tenantName.isNotEmpty()) {
            StringResLocalizable(R.string.message_login_confirmation_prompt, userName, tenantName)
        } else {
            StringResLocalizable(R.string.message_login_confirmation_prompt_no_placeholders)
        }
    }
}
