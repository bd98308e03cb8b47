package ch.beekeeper.sdk.ui.authentication.usecases

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import ch.beekeeper.sdk.core.authentication.BeekeeperAuthentication
import ch.beekeeper.sdk.core.authentication.model.AccountName
import ch.beekeeper.sdk.core.authentication.model.Authentication
import ch.beekeeper.sdk.core.preferences.AppPreferences
import ch.beekeeper.sdk.core.usecases.SuspendUseCase
import ch.beekeeper.sdk.core.utils.AccountManagerProvider
import ch.beekeeper.sdk.core.utils.extensions.logInfo
import ch.beekeeper.sdk.core.utils.extensions.suspendRunCatching
import ch.beekeeper.sdk.core.utils.logs.AuthTag
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Inject

/**
 * Brings accounts stored by app versions before multi-login into the current format.
 *
 * Those versions kept one account, named after the tenant only, and the biometrics setting of the
 * app lock in the app preferences. Each such account is stored again with its token (which names
 * it domainName#userId and carries the biometrics setting along) and the old entry is removed.
 * An account that cannot be read or stored again is left as it is, and the use case fails.
 */
class MigrateLegacyLoggedInAccountsUseCase @Inject constructor(
    private val storeAccountUseCase: StoreAccountUseCase,
    private val accountManagerProvider: AccountManagerProvider,
    private val appPreferences: AppPreferences,
    private val extractCredentialsBundleFromAccountUseCase: ExtractCredentialsBundleFromAccountUseCase,
    private val context: Context,
    dispatcher: CoroutineDispatcher,
) : SuspendUseCase<Result<Unit>>(dispatcher) {

    private val accountManager: AccountManager by lazy { accountManagerProvider.provide() }

    override suspend fun buildUseCase(): Result<Unit> = suspendRunCatching {
        val legacyAccounts = accountManager.accounts.filter { it.isLegacyAccount() }
        legacyAccounts.forEach { legacyAccount ->
            val bundle = extractCredentialsBundleFromAccountUseCase(
                ExtractCredentialsBundleFromAccountUseCase.Params(legacyAccount)
            ).getOrThrow()
            storeAccountUseCase(
                StoreAccountUseCase.Params(
                    authentication = Authentication(
                        domainName = bundle.domainName?.takeIf { it.isNotEmpty() } ?: legacyAccount.name,
                        token = bundle.token,
                        publicId = bundle.publicId,
                    ),
                    isHttps = bundle.https,
                    isPinCodeBiometricAuthEnabled = appPreferences.pinCodeBiometricAuthEnabled,
                )
            )
            accountManager.removeAccountExplicitly(legacyAccount)
            logInfo(AuthTag, "Legacy account migrated.")
        }
    }

    private fun Account.isLegacyAccount(): Boolean =
        type == BeekeeperAuthentication.getAccountType(context) && !AccountName.isValid(name)
}
