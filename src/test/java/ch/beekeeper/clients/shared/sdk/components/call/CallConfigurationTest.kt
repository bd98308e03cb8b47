/*
 * Tests how the call service gets its settings: credentials are read from the tenant part of the
 * client configuration, and the service configuration joins them with the signed-in user. It also
 * tests how error text from creating a call is sorted into known errors. Use cases are driven
 * through small fakes that return fixed results and record whether they were asked, and for which
 * user.
 */
package ch.beekeeper.clients.shared.sdk.components.call

import ch.beekeeper.clients.shared.sdk.components.call.error.VideoCallError
import ch.beekeeper.clients.shared.sdk.components.call.model.CallServiceConfiguration
import ch.beekeeper.clients.shared.sdk.components.call.usecase.CallCredentials
import ch.beekeeper.clients.shared.sdk.components.call.usecase.GetCallCredentialsUseCase
import ch.beekeeper.clients.shared.sdk.components.call.usecase.GetCallCredentialsUseCaseType
import ch.beekeeper.clients.shared.sdk.components.call.usecase.GetCallServiceConfiguration
import ch.beekeeper.clients.shared.sdk.components.call.usecase.ParseVideoCallErrorUseCase
import ch.beekeeper.clients.shared.sdk.components.config.models.ClientConfig
import ch.beekeeper.clients.shared.sdk.components.config.models.Credentials
import ch.beekeeper.clients.shared.sdk.components.config.models.CurrentUser
import ch.beekeeper.clients.shared.sdk.components.config.models.FeatureFlags
import ch.beekeeper.clients.shared.sdk.components.config.models.General
import ch.beekeeper.clients.shared.sdk.components.config.models.TenantConfig
import ch.beekeeper.clients.shared.sdk.components.config.usecase.GetClientConfigurationUseCaseType
import ch.beekeeper.clients.shared.sdk.components.home.GetCurrentUserUseCaseType

import com.github.kittinunf.result.Result
import com.github.kittinunf.result.getFailureOrNull
import com.github.kittinunf.result.getOrNull

import kotlinx.coroutines.test.runTest

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * What the call service needs to connect a user (credentials from the tenant config, the signed-in
 * user) and how its errors are read.
 */
class CallConfigurationTest {

    /**
     * The parameters come in the order apiKey then token, while CallCredentials takes token first,
     * so clientConfig("key", "token") should give CallCredentials("token", "key").
     */
    private fun clientConfig(apiKey: String?, token: String?) = ClientConfig(
        currentUser = CurrentUser(displayName = "Ada", userId = "u-1", imageUrl = null),
        tenantConfig = TenantConfig(
            featureFlags = FeatureFlags(contactBeekeeperSupportEnabled = false),
            general = General(supportEmail = null),
            credentials = Credentials(apiKeyStreamIO = apiKey, tokenStreamIO = token),
        ),
    )

    /**
     * Wraps a fixed configuration result, so each case can choose between success and failure
     * without any real config source.
     */
    private fun credentialsUseCase(config: Result<ClientConfig, Throwable>) = GetCallCredentialsUseCase(
        object : GetClientConfigurationUseCaseType {
            override suspend fun invoke() = config
        }
    )

    @Test
    fun `credentials come from the tenant config and fail when the token or key is missing`() = runTest {
        assertEquals(CallCredentials("token", "key"), credentialsUseCase(Result.success(clientConfig("key", "token")))("u-1").getOrNull())
        // A missing token, or in the next line a missing key, is expected to come back as a
        // NullPointerException inside the failure rather than being thrown.
        assertTrue(credentialsUseCase(Result.success(clientConfig("key", null)))("u-1").getFailureOrNull() is NullPointerException)
        assertTrue(credentialsUseCase(Result.success(clientConfig(null, "token")))("u-1").getFailureOrNull() is NullPointerException)
        val offline = IllegalStateException("offline")
        // A failed configuration lookup is passed through as the same exception.
        assertEquals(offline, credentialsUseCase(Result.failure(offline))("u-1").getFailureOrNull())
    }

    @Test
    fun `configuration joins the signed-in user with the credentials fetched for that user`() = runTest {
        // Records the user id the credentials were requested for, to prove they follow the
        // signed-in user.
        var requestedFor: String? = null
        val credentials = object : GetCallCredentialsUseCaseType {
            override suspend fun invoke(userId: String): Result<CallCredentials, Throwable> {
                requestedFor = userId
                return Result.success(CallCredentials(token = "t", apiKey = "k"))
            }
        }
        val user = object : GetCurrentUserUseCaseType {
            override suspend fun invoke(): Result<CurrentUser, Throwable> =
                Result.success(CurrentUser(displayName = "Ada", userId = "u-1", imageUrl = null))
        }

        val configuration = GetCallServiceConfiguration(credentials, user)().getOrNull()

        assertEquals("u-1", requestedFor)
        // A user without a picture gets an empty avatar, not null.
        assertEquals(CallServiceConfiguration(userId = "u-1", displayName = "Ada", userAvatar = "", token = "t", key = "k"), configuration)
    }

    @Test
    fun `configuration fails without a user, and then asks for no credentials`() = runTest {
        // Stays false unless credentials are requested, showing that the user lookup comes first
        // and stops the chain.
        var asked = false
        val credentials = object : GetCallCredentialsUseCaseType {
            override suspend fun invoke(userId: String): Result<CallCredentials, Throwable> {
                asked = true
                return Result.success(CallCredentials("t", "k"))
            }
        }
        val noUser = object : GetCurrentUserUseCaseType {
            override suspend fun invoke(): Result<CurrentUser, Throwable> = Result.failure(IllegalStateException("no session"))
        }

        val result = GetCallServiceConfiguration(credentials, noUser)()

        // The original "no session" message is replaced by "User not found".
        assertEquals("User not found", result.getFailureOrNull()?.message)
        assertTrue(!asked)
    }

    @Test
    fun `an unknown-users error lists each id once, any other error is unknown`() {
        val parse = ParseVideoCallErrorUseCase()
        // The ids are separated by spaces and "u-1" appears twice, so the expected set holds two
        // ids.
        val message = "CreateCall failed: The following users are involved in call create operation, but don't exist: [u-1 u-2 u-1]"

        assertEquals(VideoCallError.UnregisteredIds(setOf("u-1", "u-2")), parse(message))
        // Text that matches no known pattern becomes UnknownError.
        assertEquals(VideoCallError.UnknownError, parse("Token expired"))
        // The same wording without the leading "CreateCall failed:" and with comma-separated ids
        // is not read as an unknown-users error.
        assertNull((parse("The following users are involved in call create operation, but don't exist: [a,b]") as? VideoCallError.UnregisteredIds))
    }
}
