/*
 * Moves a UserSession through its states by calling its on... methods directly, then checks the
 * state, credentials and user it exposes. authenticate() stands for a finished account load and is
 * reused by each test. The first test also registers a preliminary state update operation, which
 * records how the session looks just before each new state is published.
 */
package ch.beekeeper.sdk.core.authentication

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import ch.beekeeper.sdk.core.authentication.model.AccountName
import ch.beekeeper.sdk.core.authentication.model.SessionState
import ch.beekeeper.sdk.core.client.v2.dto.CredentialsBundle
import ch.beekeeper.sdk.core.config.BeekeeperConfig
import ch.beekeeper.sdk.core.domains.config.models.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserSessionTest {

    /**
     * Each test gets a fresh session built on the build's BeekeeperConfig.
     */
    private val session = UserSession(BeekeeperConfig(ApplicationProvider.getApplicationContext()))

    /**
     * userDisplayName here differs from the User's displayName, so the checks can tell which one
     * the session keeps: "Jane Doe".
     */
    private val bundle = CredentialsBundle(
        token = "token-1",
        domainName = "acme.example.com",
        https = true,
        userDisplayName = "Stored Name",
        tenantName = "Acme",
        publicId = "public-1",
        pinCodeHash = "hash",
    )

    private fun authenticate() = session.onUserAuthenticated(
        credentialsBundle = bundle,
        accountName = AccountName("acme.example.com", "user-1"),
        currentUser = User(id = "user-1", displayName = "Jane Doe"),
        tenantFQDN = "acme.app.example.com",
    )

    @Test
    fun `a loaded account authenticates the session, preliminary operations running before each state is published`() {
        val seen = mutableListOf<String>()
        // The operation sees the state before each change. It runs three times, and api is already
        // true while the state is still Loading, so the credentials are in place before the next
        // state goes out.
        session.addPreliminaryStateUpdateOperation {
            seen += "${session.currentState::class.simpleName}/api=${session.isAuthenticatedForApi}"
        }
        assertEquals(SessionState.NotInitialized, session.currentState)

        session.onStartLoading()
        authenticate()

        // state.value must match the published state.
        assertEquals(SessionState.FullyAuthenticated, session.state.value)
        assertEquals(
            listOf("NotInitialized/api=false", "Loading/api=true", "AuthenticatedForApi/api=true"),
            seen,
        )
        assertTrue(session.isFullyAuthenticated)
        assertEquals("user-1", session.currentUserId)
        with(session.userCredentials) {
            assertEquals("token-1", apiCredentials.token)
            assertEquals("public-1", apiCredentials.tokenPublicId)
            assertEquals("acme.example.com", domainName)
            // The display name comes from the User, not from the bundle.
            assertEquals("Jane Doe", userDisplayName)
            assertEquals("acme.app.example.com", tenantFQDN)
            // The pin code hash comes from the bundle.
            assertEquals("hash", pinCodeProperties.pinCodeHash)
        }
    }

    @Test
    fun `an expired session keeps the names for the dialog but drops the token, once`() {
        authenticate()

        session.onSessionExpired()

        // Jane Doe comes from the user and Acme from the bundle's tenantName.
        assertEquals(SessionState.SessionExpired(userName = "Jane Doe", tenantName = "Acme"), session.currentState)
        assertFalse(session.isAuthenticatedForApi)
        assertFalse(session.apiCredentials.hasToken)
        // The domain is kept even though the token is gone.
        assertEquals("acme.example.com", session.apiCredentials.domainName)
        assertNull(session.user)

        session.onCredentialsLoadingFailed(IllegalStateException("boom"))
        // After a loading failure, a second expiry does not replace the Error state.
        session.onSessionExpired()
        assertTrue(session.currentState is SessionState.Error)
    }

    @Test
    fun `leaving the account clears everything it knew`() {
        authenticate()

        session.onPrepareForAccountSwitch()
        // Preparing for an account switch logs out of the API and forgets the account.
        assertEquals(SessionState.PreparingForAccountSwitch, session.currentState)
        assertFalse(session.isAuthenticatedForApi)
        assertNull(session.account)

        authenticate()
        session.onSessionReloadRequired()
        assertEquals(SessionState.AwaitingSessionReload, session.currentState)
        // After a reload request the user id is the empty string and currentUserId is null.
        assertEquals("", session.userCredentials.userId)
        assertNull(session.currentUserId)

        session.onUserNotAuthenticated()
        assertEquals(SessionState.NotAuthenticated, session.currentState)
    }

    @Test
    fun `the default credentials point at the custom tenant, or nowhere for the self-service app`() {
        // the build's tenant (build setting beekeeper.tenantUrl, http://localhost)
        assertEquals("localhost", session.defaultApiCredentials.domainName)
        // The build's tenant uses plain http, so https is false, and the default credentials do
        // not count as initialized.
        assertFalse(session.defaultApiCredentials.https)
        assertFalse(session.defaultApiCredentials.isInitialized())
    }
}
