/*
 * Reads the system AccountManager, keeps only accounts that pass isValidBeekeeperAccount, and
 * decrypts each one's credentials through ExtractCredentialsBundleFromAccountUseCase. Each
 * readable bundle becomes an AccountDetails that pairs the list-facing Account with the raw system
 * account and the bundle itself. The PIN fields are copied out only when Params asks for them. The
 * result is ordered by the bundle's log-in time. Every caller shown here passes
 * loadPinSettingsDetails = false, since it needs only account names and credentials.
 */
package ch.beekeeper.sdk.ui.authentication.usecases

import android.accounts.AccountManager
import android.content.Context
import ch.beekeeper.sdk.core.authentication.model.AccountName
import ch.beekeeper.sdk.core.authentication.model.PinCodeProperties
import ch.beekeeper.sdk.core.client.v2.dto.CredentialsBundle
import ch.beekeeper.sdk.core.usecases.SuspendParamsUseCase
import ch.beekeeper.sdk.core.utils.AccountManagerProvider
import ch.beekeeper.sdk.core.utils.extensions.suspendRunCatching
import ch.beekeeper.sdk.ui.authentication.utils.isValidBeekeeperAccount
import ch.beekeeper.sdk.ui.domains.account.models.Account
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Inject
import android.accounts.Account as SystemAccount

/**
 * Loads every account the user is signed in with (multi-login), most recently used first.
 *
 * Accounts whose credentials cannot be read are left out rather than failing the whole list; the
 * use case fails only when the AccountManager itself cannot be read.
 */
class LoadAllAccountsDetailsUseCase @Inject constructor(
    private val accountManagerProvider: AccountManagerProvider,
    private val extractCredentialsBundleFromAccountUseCase: ExtractCredentialsBundleFromAccountUseCase,
    private val context: Context,
    dispatcher: CoroutineDispatcher,
) : SuspendParamsUseCase<LoadAllAccountsDetailsUseCase.Params, Result<List<LoadAllAccountsDetailsUseCase.AccountDetails>>>(dispatcher) {

    /**
     * The AccountManager is resolved on the first buildUseCase call rather than at injection, and
     * this instance reuses it for every later call.
     */
    private val accountManager: AccountManager by lazy { accountManagerProvider.provide() }

    /**
     * [loadPinSettingsDetails] false leaves [AccountDetails.pinCodeProperties] null, for callers
     * that only need to know which accounts exist.
     */
    data class Params(
        val loadPinSettingsDetails: Boolean = true,
    )

    /**
     * Account is internal, so code outside the module reaches only the system account, the
     * decrypted bundle and the optional PIN settings.
     */
    class AccountDetails internal constructor(
        internal val account: Account,
        val systemAccount: SystemAccount,
        val credentialsBundle: CredentialsBundle,
        val pinCodeProperties: PinCodeProperties?,
    )

    /**
     * An exception from reading AccountManager becomes a failed Result through suspendRunCatching.
     * Having no stored accounts gives a successful empty list.
     */
    override suspend fun buildUseCase(params: Params): Result<List<AccountDetails>> = suspendRunCatching {
        /**
         * Accounts of another type, or with a name not in the domainName#userId form, are dropped
         * before any decryption is tried.
         */
        accountManager.accounts
            .filter { it.isValidBeekeeperAccount(context) }
            .mapNotNull { systemAccount ->
                val credentialsBundle = extractCredentialsBundleFromAccountUseCase(
                    ExtractCredentialsBundleFromAccountUseCase.Params(systemAccount)
                ).getOrNull() ?: return@mapNotNull null
                // A bundle without lastLoggedInTimestamp gets 0, so it sorts after every dated
                // account: timestamps 900, null and 500 come out as 900, 500, 0.
                // sortedByDescending is stable, so equal timestamps keep AccountManager order.
                AccountDetails(
                    account = Account(
                        displayName = credentialsBundle.userDisplayName,
                        tenantName = credentialsBundle.tenantName,
                        accountName = AccountName.fromAccount(systemAccount),
                        lastLoggedInTimeStamp = credentialsBundle.lastLoggedInTimestamp ?: 0L,
                    ),
                    systemAccount = systemAccount,
                    credentialsBundle = credentialsBundle,
                    pinCodeProperties = if (params.loadPinSettingsDetails) {
                        // The hash, salt, tries and biometrics flag are taken as stored;
                        // UpdateAccountCredentialsUseCase writes these same four fields back.
                        PinCodeProperties(
                            pinCodeHash = credentialsBundle.pinCodeHash,
                            pinCodeHashSalt = credentialsBundle.pinCodeHashSalt,
                            pinCodeInvalidTries = credentialsBundle.pinCodeInvalidTries,
                            isPinCodeBiometricAuthEnabled = credentialsBundle.isPinCodeBiometricAuthEnabled,
                        )
                    } else {
                        // The bundle is still decrypted here, so skipping the PIN settings does
                        // not save that work.
                        null
                    },
                )
            }
            .sortedByDescending { it.account.lastLoggedInTimeStamp }
    }
}
