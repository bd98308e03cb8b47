/*
 * Turns each session state into the matching action on an ActivityAuthManager: listener callbacks,
 * a session reload, login handling or a dialog. The manager collects the session flow with it
 * while the activity is started and not finishing.
 */
package ch.beekeeper.sdk.ui.activities

import ch.beekeeper.sdk.core.authentication.model.SessionState
import ch.beekeeper.sdk.core.utils.logs.AuthTag
import ch.beekeeper.sdk.core.utils.extensions.logInfo

import kotlinx.coroutines.flow.FlowCollector

internal class UserSessionStateCollector(
    private val manager: ActivityAuthManager,
) : FlowCollector<SessionState> {

    override suspend fun emit(sessionState: SessionState) {
        manager.logInfo(AuthTag, "Session state changed: ${sessionState::class.simpleName}")
        // Transitional states (AuthenticatedForApi, Loading, PreparingForAccountSwitch,
        // NotInitialized) do nothing; the collector waits for the next state.
        when (sessionState) {
            is SessionState.FullyAuthenticated -> manager.eventListener.onUserAuthenticated()
            is SessionState.AwaitingSessionReload -> manager.startLoadingUserSession()
            is SessionState.NotAuthenticated -> {
                manager.eventListener.onUserNotAuthenticated()
                // This suspends, so collection pauses until the intent is handled: login
                // navigation, a session reload or an error dialog.
                manager.handleUserNotAuthenticated()
            }

            is SessionState.SessionExpired -> manager.showSessionExpiredDialog(
                userName = sessionState.userName,
                tenantName = sessionState.tenantName,
            )

            is SessionState.Error -> manager.showErrorDialog(sessionState.error)

            is SessionState.AuthenticatedForApi,
            is SessionState.Loading,
            is SessionState.PreparingForAccountSwitch,
            is SessionState.NotInitialized -> Unit
        }
    }
}
