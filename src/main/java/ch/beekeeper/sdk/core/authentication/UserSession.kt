package ch.beekeeper.sdk.core.authentication

import ch.beekeeper.sdk.core.authentication.model.AccountName
import ch.beekeeper.sdk.core.authentication.model.ApiCredentials
import ch.beekeeper.sdk.core.authentication.model.PinCodeProperties
import ch.beekeeper.sdk.core.authentication.model.SessionState
import ch.beekeeper.sdk.core.authentication.model.UserCredentials
import ch.beekeeper.sdk.core.client.v2.dto.CredentialsBundle
import ch.beekeeper.sdk.core.config.BeekeeperConfig
import ch.beekeeper.sdk.core.dagger.scopes.CoreScope
import ch.beekeeper.sdk.core.domains.config.models.ClientConfig
import ch.beekeeper.sdk.core.domains.config.models.User
import ch.beekeeper.sdk.core.logging.Logging
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject

/**
 * The session of the signed-in user: its credentials, the current user and the [SessionState]
 * that the rest of the app observes.
 *
 * Every transition first updates the session's data, then runs the preliminary state update
 * operations (for example the network configuration) and only then publishes the new state, so
 * whoever reacts to a state finds everything set up for it. Leaving the authenticated states drops
 * the credentials and the user, so nothing of a previous account outlives it.
 *
 * The callers read the session both as properties and through getter functions (userCredentials
 * and getUserCredentials(), isAuthenticatedForApi and isAuthenticatedForApi() ...); both forms give
 * the same value.
 */
@CoreScope
class UserSession @Inject constructor(
    private val beekeeperConfig: BeekeeperConfig,
) {

    private val mutableState = MutableStateFlow<SessionState>(SessionState.NotInitialized)

    /**
     * Hot stream of the session state; new collectors get the current state first.
     */
    val state: StateFlow<SessionState> = mutableState.asStateFlow()

    val currentState: SessionState
        get() = mutableState.value

    private val preliminaryStateUpdateOperations = CopyOnWriteArrayList<() -> Unit>()

    @Volatile
    private var credentials = UserCredentials()

    /**
     * The signed-in user, null while not fully authenticated.
     */
    @Volatile
    var user: User? = null
        private set

    /**
     * Name of the account the session was loaded from, null while not authenticated.
     */
    @Volatile
    var account: AccountName? = null
        private set

    // -- Reading ---------------------------------------------------------------------------------

    @get:JvmName("userCredentialsValue")
    val userCredentials: UserCredentials
        get() = credentials

    fun getUserCredentials(): UserCredentials = credentials

    @get:JvmName("apiCredentialsValue")
    val apiCredentials: ApiCredentials
        get() = credentials.apiCredentials

    fun getApiCredentials(): ApiCredentials = apiCredentials

    /**
     * True while API credentials are loaded: in the states AuthenticatedForApi and
     * FullyAuthenticated.
     */
    @get:JvmName("isAuthenticatedForApiValue")
    val isAuthenticatedForApi: Boolean
        get() = credentials.apiCredentials.isInitialized()

    fun isAuthenticatedForApi(): Boolean = isAuthenticatedForApi

    /**
     * True once credentials and the current user are loaded.
     */
    @get:JvmName("isFullyAuthenticatedValue")
    val isFullyAuthenticated: Boolean
        get() = isAuthenticatedForApi && user != null

    fun isFullyAuthenticated(): Boolean = isFullyAuthenticated

    /**
     * Id of the signed-in user, null while not fully authenticated.
     */
    @get:JvmName("currentUserIdValue")
    val currentUserId: String?
        get() = user?.id

    fun getCurrentUserId(): String? = currentUserId

    /**
     * Credentials to use before anybody signed in: the custom app's tenant, or empty credentials
     * (no domain) for the self-service app.
     */
    val defaultApiCredentials: ApiCredentials
        get() {
            val tenantUrl = beekeeperConfig.customAppTenantUrl
            val host = tenantUrl?.host ?: return ApiCredentials()
            return ApiCredentials(
                https = !tenantUrl.scheme.equals("http", ignoreCase = true),
                domainName = host,
            )
        }

    /**
     * The operation runs before every later state is published, on the thread that changes the
     * state. It is not run for the state that is current when it is added.
     */
    fun addPreliminaryStateUpdateOperation(operation: () -> Unit) {
        preliminaryStateUpdateOperations.add(operation)
    }

    // -- Transitions -----------------------------------------------------------------------------

    @Synchronized
    fun onStartLoading() {
        updateState(SessionState.Loading)
    }

    /**
     * Takes the credentials from the account's bundle: API access is published first
     * (AuthenticatedForApi), then the user (FullyAuthenticated).
     */
    @Synchronized
    fun onUserAuthenticated(
        credentialsBundle: CredentialsBundle,
        accountName: AccountName,
        currentUser: User,
        tenantFQDN: String?,
    ) {
        credentials = UserCredentials(
            apiCredentials = ApiCredentials(
                https = credentialsBundle.https,
                domainName = credentialsBundle.domainName?.takeIf { it.isNotEmpty() } ?: accountName.domainName,
                token = credentialsBundle.token,
                tokenPublicId = credentialsBundle.publicId,
            ),
            userId = accountName.userId,
            userDisplayName = currentUser.displayName.takeIf { it.isNotEmpty() } ?: credentialsBundle.userDisplayName,
            tenantName = credentialsBundle.tenantName,
            tenantFQDN = tenantFQDN,
            pinCodeProperties = PinCodeProperties(
                pinCodeHash = credentialsBundle.pinCodeHash,
                pinCodeHashSalt = credentialsBundle.pinCodeHashSalt,
                pinCodeInvalidTries = credentialsBundle.pinCodeInvalidTries,
                isPinCodeBiometricAuthEnabled = credentialsBundle.isPinCodeBiometricAuthEnabled,
            ),
        )
        account = accountName
        user = null
        updateState(SessionState.AuthenticatedForApi)

        user = currentUser
        updateState(SessionState.FullyAuthenticated)
    }

    /**
     * Keeps the names of the session up to date with a new config of the signed-in tenant. A
     * config without a user leaves the current user as it is.
     */
    @Synchronized
    fun onTenantUpdated(clientConfig: ClientConfig) {
        if (!isAuthenticatedForApi) return
        val configUser = clientConfig.user
        if (configUser != null && user != null) {
            user = configUser
        }
        val current = credentials
        credentials = current.copy(
            userDisplayName = configUser?.displayName?.takeIf { it.isNotEmpty() } ?: current.userDisplayName,
            tenantName = clientConfig.getTenantName() ?: current.tenantName,
            tenantFQDN = clientConfig.tenantConfig?.general?.fqdn ?: current.tenantFQDN,
        )
    }

    /**
     * No account is stored.
     */
    @Synchronized
    fun onUserNotAuthenticated() {
        clearSession()
        updateState(SessionState.NotAuthenticated)
    }

    @Synchronized
    fun onCredentialsLoadingFailed(error: Throwable) {
        clearSession()
        updateState(SessionState.Error(error))
    }

    /**
     * The server no longer accepts the token. The token is dropped (a logout then has no token to
     * revoke) while the names stay for the expiry dialog. Only a session with credentials can
     * expire, and only once.
     */
    @Synchronized
    fun onSessionExpired() {
        if (!isAuthenticatedForApi) return
        val current = credentials
        val userName = current.userDisplayName.orEmpty()
        val tenantName = current.tenantName?.takeIf { it.isNotEmpty() } ?: current.domainName
        credentials = current.copy(apiCredentials = current.apiCredentials.copy(token = ""))
        user = null
        updateState(SessionState.SessionExpired(userName = userName, tenantName = tenantName))
    }

    @Synchronized
    fun onPrepareForAccountSwitch() {
        clearSession()
        updateState(SessionState.PreparingForAccountSwitch)
    }

    /**
     * The stored accounts changed (logout, switch): the session must be loaded again.
     */
    @Synchronized
    fun onSessionReloadRequired() {
        clearSession()
        updateState(SessionState.AwaitingSessionReload)
    }

    private fun clearSession() {
        credentials = UserCredentials()
        user = null
        account = null
    }

    private fun updateState(newState: SessionState) {
        preliminaryStateUpdateOperations.forEach { operation ->
            // One failing operation must not keep the state (and the others) from updating.
            runCatching { operation() }.onFailure { Logging.exception(it) }
        }
        mutableState.value = newState
    }
}
