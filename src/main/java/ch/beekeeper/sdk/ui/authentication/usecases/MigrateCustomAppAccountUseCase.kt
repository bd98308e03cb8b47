package ch.beekeeper.sdk.ui.authentication.usecases

import android.accounts.AccountManager
import android.content.Context
import ch.beekeeper.sdk.core.authentication.UserSession
import ch.beekeeper.sdk.core.authentication.model.Authentication
import ch.beekeeper.sdk.core.config.BeekeeperConfig
import ch.beekeeper.sdk.core.preferences.AppPreferences
import ch.beekeeper.sdk.core.usecases.SuspendUseCase
import ch.beekeeper.sdk.core.utils.AccountManagerProvider
import ch.beekeeper.sdk.core.utils.extensions.logInfo
import ch.beekeeper.sdk.core.utils.extensions.suspendRunCatching
import ch.beekeeper.sdk.core.utils.logs.AuthTag
import ch.beekeeper.sdk.ui.authentication.StoreAccountStatus
import ch.beekeeper.sdk.ui.authentication.utils.isValidBeekeeperAccount
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Inject

/**
 * In an app of one tenant (custom app), replaces the credentials of accounts stored by versions
 * whose tokens had no public id (the app signs its requests with it) by new ones from the
 * server's login migration, and stores them in place of the old.
 *
 * Does nothing in the self-service app, or when every account has a public id.
 */
class MigrateCustomAppAccountUseCase @Inject constructor(
    private val config: BeekeeperConfig,
    private val appPreferences: AppPreferences,
    private val accountManagerProvider: AccountManagerProvider,
    private val requestNewCredentialsUseCase: RequestNewCredentialsUseCase,
    private val extractCredentialsBundleFromAccountUseCase: ExtractCredentialsBundleFromAccountUseCase,
    private val storeAccountUseCase: StoreAccountUseCase,
    private val context: Context,
    private val beekeeperConfig: BeekeeperConfig,
    private val userSession: UserSession,
    dispatcher: CoroutineDispatcher,
) : SuspendUseCase<Result<Unit>>(dispatcher) {

    private val accountManager: AccountManager by lazy { accountManagerProvider.provide() }

    override suspend fun buildUseCase(): Result<Unit> = suspendRunCatching {
        if (beekeeperConfig.isSelfServiceApp || config.customAppTenantUrl == null) return@suspendRunCatching

        val accountsToMigrate = accountManager.accounts
            .filter { it.isValidBeekeeperAccount(context) }
            .mapNotNull { account ->
                extractCredentialsBundleFromAccountUseCase(ExtractCredentialsBundleFromAccountUseCase.Params(account))
                    .getOrNull()
                    ?.takeIf { it.publicId.isEmpty() }
                    ?.let { account to it }
            }
        if (accountsToMigrate.isEmpty()) return@suspendRunCatching

        logInfo(AuthTag, "Migrating ${accountsToMigrate.size} custom app account(s) of ${userSession.currentState}.")
        accountsToMigrate.forEach { (account, oldBundle) ->
            val newBundle = requestNewCredentialsUseCase()
            val status = storeAccountUseCase(
                StoreAccountUseCase.Params(
                    authentication = Authentication(
                        domainName = newBundle.domainName?.takeIf { it.isNotEmpty() }
                            ?: oldBundle.domainName.orEmpty(),
                        token = newBundle.token,
                        publicId = newBundle.publicId,
                    ),
                    isHttps = newBundle.https,
                    isPinCodeBiometricAuthEnabled = oldBundle.isPinCodeBiometricAuthEnabled ||
                        appPreferences.pinCodeBiometricAuthEnabled,
                )
            )
            // Stored under the same name, the account got the new credentials in place; under a
            // new name, the old entry is dropped.
            if (status == StoreAccountStatus.OperationCompleted) {
                accountManager.removeAccountExplicitly(account)
            }
        }
    }
}
