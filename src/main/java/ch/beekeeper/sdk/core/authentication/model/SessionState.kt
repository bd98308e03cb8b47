package ch.beekeeper.sdk.core.authentication.model

/**
 * The states a [ch.beekeeper.sdk.core.authentication.UserSession] goes through. Sealed, so a
 * `when` over the state must handle every one of them.
 *
 * Typical flow: NotInitialized -> Loading -> AuthenticatedForApi -> FullyAuthenticated, or
 * Loading -> NotAuthenticated / Error. A running session can move on to SessionExpired,
 * PreparingForAccountSwitch or AwaitingSessionReload.
 */
sealed class SessionState {

    /**
     * Nothing was loaded yet since the app started.
     */
    data object NotInitialized : SessionState()

    /**
     * Credentials are being read from the account manager.
     */
    data object Loading : SessionState()

    /**
     * API credentials are known, so API calls can be made, but the user is not loaded yet.
     */
    data object AuthenticatedForApi : SessionState()

    /**
     * Credentials and the current user are loaded.
     */
    data object FullyAuthenticated : SessionState()

    /**
     * The current account is being left for another one.
     */
    data object PreparingForAccountSwitch : SessionState()

    /**
     * The stored account changed (switch, logout), so the session must be loaded again.
     */
    data object AwaitingSessionReload : SessionState()

    /**
     * No account is stored; the user has to log in.
     */
    data object NotAuthenticated : SessionState()

    /**
     * Loading the credentials failed.
     */
    data class Error(val error: Throwable) : SessionState()

    /**
     * The server rejected the token of the signed in user.
     */
    data class SessionExpired(
        val userName: String,
        val tenantName: String,
    ) : SessionState()
}
