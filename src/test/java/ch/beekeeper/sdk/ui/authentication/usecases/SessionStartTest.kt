/*
 * Builds GetAccountSessionDetailsUseCase from the real Dagger core component and checks what it
 * returns when the AccountManager holds no usable account. buildUseCases wires the same objects
 * the app uses. Credential extraction is shared by the legacy migration, the last-account loader
 * and the session details use case, and every use case runs on Dispatchers.Unconfined. Each test
 * calls the use case inside runBlocking and inspects the returned Result. The switch test also
 * checks the session manager's state.
 */
package ch.beekeeper.sdk.ui.authentication.usecases

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import ch.beekeeper.sdk.core.authentication.BeekeeperAuthentication
import ch.beekeeper.sdk.core.authentication.model.AccountName
import ch.beekeeper.sdk.core.authentication.model.SessionState
import ch.beekeeper.sdk.core.dagger.components.CoreComponent
import ch.beekeeper.sdk.core.dagger.components.DaggerCoreComponent
import ch.beekeeper.sdk.core.domains.config.usecases.FetchClientConfigUseCase
import ch.beekeeper.sdk.core.domains.config.usecases.GetClientConfigFromCacheUseCase
import ch.beekeeper.sdk.ui.authentication.exceptions.AccountNotFoundException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * What the start decides on: the session details of the last logged-in account (or of the account
 * a switch targets), as the app's start and account switch load them from the AccountManager. No
 * loadable account means the start goes to the login; a switch to an account that is not stored
 * fails before the session changes.
 */
@RunWith(RobolectricTestRunner::class)
// SQLCipher's System.loadLibrary is a no-op in the instrumented package.
@Config(application = Application::class, instrumentedPackages = ["ch.beekeeper.clients.shared.sdk.components.database"])
class SessionStartTest {

    /**
     * Rebuilt in buildUseCases before each test. The tests also read the context and the session
     * manager from it.
     */
    private lateinit var core: CoreComponent
    private lateinit var getAccountSessionDetails: GetAccountSessionDetailsUseCase

    @Before
    fun buildUseCases() {
        core = DaggerCoreComponent.builder()
            .application(ApplicationProvider.getApplicationContext())
            .build()
        // Unconfined runs each coroutine in the calling thread until it first suspends. Work
        // started by the use cases therefore proceeds inside the test's runBlocking call, with no
        // other dispatcher.
        val dispatcher = Dispatchers.Unconfined
        // This one instance is handed to the migration, to the last-account loader and to the
        // session details use case.
        val extractCredentials = ExtractCredentialsBundleFromAccountUseCase(core.tokenEncrypter(), core.accountManagerProvider())
        val fetchClientConfig = FetchClientConfigUseCase(core.configRepository(), core.userRepository(), dispatcher)
        // StoreAccountUseCase is used here only as a part of the legacy account migration, which
        // is handed to the last-account loader.
        val storeAccount = StoreAccountUseCase(
            fetchClientConfig, core.tokenEncrypter(), core.accountManagerProvider(), core.clock(), core.context(), dispatcher,
        )
        val migrateLegacyAccounts = MigrateLegacyLoggedInAccountsUseCase(
            storeAccount, core.accountManagerProvider(), core.appPreferences(), extractCredentials, core.context(), dispatcher,
        )
        // The session manager comes from the same component that the switch test later reads, so
        // any state change made by the use case would show there.
        getAccountSessionDetails = GetAccountSessionDetailsUseCase(
            GetClientConfigFromCacheUseCase(core.configRepository(), dispatcher),
            LoadLastLoggedInAccountUseCase(core.accountManagerProvider(), migrateLegacyAccounts, extractCredentials, core.context(), dispatcher),
            GetAccountByUserIdUseCase(core.accountManagerProvider(), core.context(), dispatcher),
            extractCredentials,
            fetchClientConfig,
            core.sessionManager(),
            dispatcher,
        )
    }

    @After
    fun stopSharedSdk() {
        // Stops the global Koin context after each test, so none is left running when the next
        // test builds its component.
        stopKoin()
    }

    @Test
    fun `with no account stored there is no session to load, so the start goes to the login`() = runBlocking {
        // Params() names no account, so the use case looks for the last logged-in one.
        val result = getAccountSessionDetails(GetAccountSessionDetailsUseCase.Params())

        // The exception's toString is the failure message, so an unexpected exception type, or a
        // success, shows in the report.
        assertTrue(result.exceptionOrNull().toString(), result.exceptionOrNull() is AccountNotFoundException)
    }

    @Test
    fun `an account whose credentials cannot be read is never the one the start loads`() = runBlocking {
        // Stored without credentials (they are encrypted with the app's key): it cannot be loaded.
        val context = core.context()
        // The account is added with no password and no user data, so there are no credentials to
        // extract from it. Its name comes from AccountName's toString, and its type is the app's
        // account type.
        AccountManager.get(context).addAccountExplicitly(
            Account(AccountName("acme.example.com", "u1").toString(), BeekeeperAuthentication.getAccountType(context)),
            null,
            null,
        )

        val result = getAccountSessionDetails(GetAccountSessionDetailsUseCase.Params())

        // The unreadable account yields the same AccountNotFoundException as no account at all.
        assertTrue(result.exceptionOrNull().toString(), result.exceptionOrNull() is AccountNotFoundException)
    }

    @Test
    fun `a switch to a user with no stored account fails and leaves the session as it was`() = runBlocking {
        // u9 was never stored, so this switch targets an account that the AccountManager does not
        // hold.
        val result = getAccountSessionDetails(
            GetAccountSessionDetailsUseCase.Params(accountName = AccountName("acme.example.com", "u9"))
        )

        assertTrue(result.isFailure)
        // Nothing in this component initialized the session manager, and the failed switch leaves
        // it NotInitialized.
        assertEquals(SessionState.NotInitialized, core.sessionManager().currentState)
    }
}
