/*
 * Checks the account use cases against Robolectric's AccountManager. Accounts are added straight
 * to the AccountManager and read back by the use cases through an AccountManagerProvider built on
 * the same context. Each use case returns a Kotlin Result, so a failure comes back as a value
 * rather than as a thrown exception.
 */
package ch.beekeeper.sdk.ui.authentication.usecases

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import ch.beekeeper.sdk.core.authentication.BeekeeperAuthentication
import ch.beekeeper.sdk.core.authentication.model.AccountName
import ch.beekeeper.sdk.core.utils.AccountManagerProvider
import ch.beekeeper.sdk.core.utils.encryption.TokenEncrypter
import ch.beekeeper.sdk.ui.authentication.exceptions.AccountNotFoundException
import ch.beekeeper.sdk.ui.authentication.utils.isValidBeekeeperAccount
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The accounts the app keeps in the AccountManager: which of them count as the app's, what happens
 * to an account whose credentials cannot be read, and how an account is found by its user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountUseCasesTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val accountManager = AccountManager.get(context)
    /**
     * The app's account type; the validity check and the look-up by user id ignore accounts of any
     * other type.
     */
    private val accountType = BeekeeperAuthentication.getAccountType(context)
    private val tokenEncrypter = TokenEncrypter()
    private val accountManagerProvider = AccountManagerProvider(context)

    /**
     * LoadAllAccountsDetailsUseCase is built on this extraction use case.
     */
    private val extractCredentials = ExtractCredentialsBundleFromAccountUseCase(tokenEncrypter, accountManagerProvider)
    /**
     * Dispatchers.Unconfined starts the use case's work on the calling thread, here the one
     * running runBlocking.
     */
    private val loadAllAccountsDetails = LoadAllAccountsDetailsUseCase(
        accountManagerProvider,
        extractCredentials,
        context,
        Dispatchers.Unconfined,
    )
    private val getAccountByUserId = GetAccountByUserIdUseCase(accountManagerProvider, context, Dispatchers.Unconfined)

    /**
     * Adds an account by name. The stored credentials are left out: they are encrypted with the
     * app's key, which this build does not carry, so every account here has unreadable credentials.
     */
    private fun storeAccount(name: String, type: String = accountType): Account {
        val account = Account(name, type)
        // Adds the account with a null password and null user data.
        accountManager.addAccountExplicitly(account, null, null)
        return account
    }

    @Test
    fun `only accounts of the app's type with a domain and user id name are the app's`() {
        // AccountName(domain, user id).toString() gives the name form the check accepts; the same
        // name under another type fails, and so does a bare domain without a user id.
        assertTrue(Account(AccountName("acme.example.com", "u1").toString(), accountType).isValidBeekeeperAccount(context))
        assertFalse(Account(AccountName("acme.example.com", "u1").toString(), "com.other.app").isValidBeekeeperAccount(context))
        assertFalse(Account("acme.example.com", accountType).isValidBeekeeperAccount(context))
    }

    @Test
    fun `an account without stored credentials cannot be read, and is left out of the signed-in accounts`() = runBlocking {
        val account = storeAccount(AccountName("acme.example.com", "u1").toString())

        // Extraction reports the unreadable credentials as a failed Result.
        assertTrue(extractCredentials(ExtractCredentialsBundleFromAccountUseCase.Params(account)).isFailure)
        // One unreadable account does not fail the whole list.
        assertEquals(emptyList<Any>(), loadAllAccountsDetails(LoadAllAccountsDetailsUseCase.Params()).getOrThrow())
    }

    @Test
    fun `an account is found by its user id on any domain, and a missing user fails`() = runBlocking {
        storeAccount(AccountName("acme.example.com", "u1").toString())
        val wanted = storeAccount(AccountName("other.example.com", "u2").toString())
        // The name has the same shape, but the account is stored under another type, so the
        // look-up below does not find it.
        storeAccount(AccountName("foreign.example.com", "u3").toString(), type = "com.other.app")

        // u2 sits on a different domain from u1, and the look-up needs only the user id.
        assertEquals(wanted, getAccountByUserId(GetAccountByUserIdUseCase.Params("u2")).getOrThrow())

        val missing = getAccountByUserId(GetAccountByUserIdUseCase.Params("u3"))
        assertNull(missing.getOrNull())
        // The missing user gives a failed Result holding an AccountNotFoundException.
        assertNotNull(missing.exceptionOrNull() as? AccountNotFoundException)
    }
}
