package ch.beekeeper.sdk.ui.authentication

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import ch.beekeeper.sdk.core.client.v2.dto.CredentialsBundle

/**
 * The authenticator of the app's accounts in the system's account settings. Adding an account
 * (e.g. from the system settings) opens the login; the stored credentials of an account are its
 * auth token, so a token request returns them, or opens the login when there are none.
 */
internal class BeekeeperAuthenticator(private val context: Context) : AbstractAccountAuthenticator(context) {

    override fun addAccount(
        response: AccountAuthenticatorResponse?,
        accountType: String?,
        authTokenType: String?,
        requiredFeatures: Array<out String>?,
        options: Bundle?,
    ): Bundle = bundleOf(AccountManager.KEY_INTENT to loginIntent(response))

    override fun getAuthToken(
        response: AccountAuthenticatorResponse?,
        account: Account,
        authTokenType: String?,
        options: Bundle?,
    ): Bundle {
        val token = AccountManager.get(context).peekAuthToken(account, authTokenType ?: CredentialsBundle.LOGIN_TOKEN)
        return if (token.isNullOrEmpty()) {
            bundleOf(AccountManager.KEY_INTENT to loginIntent(response))
        } else {
            bundleOf(
                AccountManager.KEY_ACCOUNT_NAME to account.name,
                AccountManager.KEY_ACCOUNT_TYPE to account.type,
                AccountManager.KEY_AUTHTOKEN to token,
            )
        }
    }

    override fun getAuthTokenLabel(authTokenType: String?): String? = null

    /**
     * The credentials are confirmed by logging in again.
     */
    override fun confirmCredentials(response: AccountAuthenticatorResponse?, account: Account?, options: Bundle?): Bundle =
        bundleOf(AccountManager.KEY_INTENT to loginIntent(response))

    override fun updateCredentials(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        authTokenType: String?,
        options: Bundle?,
    ): Bundle = bundleOf(AccountManager.KEY_INTENT to loginIntent(response))

    /**
     * Accounts have no properties to edit.
     */
    override fun editProperties(response: AccountAuthenticatorResponse?, accountType: String?): Bundle? = null

    /**
     * Accounts offer no optional features.
     */
    override fun hasFeatures(response: AccountAuthenticatorResponse?, account: Account?, features: Array<out String>?): Bundle =
        bundleOf(AccountManager.KEY_BOOLEAN_RESULT to features.isNullOrEmpty())

    private fun loginIntent(response: AccountAuthenticatorResponse?): Intent =
        Intent(context, AuthenticatorActivity::class.java)
            .putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response)
}
