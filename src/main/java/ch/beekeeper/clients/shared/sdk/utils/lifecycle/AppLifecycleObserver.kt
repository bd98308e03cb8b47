/*
 * Publishes whether the app is in the foreground as a state flow, fed by a callback that it
 * installs on the given lifecycle listener when it is constructed.
 */
package ch.beekeeper.clients.shared.sdk.utils.lifecycle

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

open class AppLifecycleObserver(appLifecycleListener: AppLifecycleListenerType) : AppLifecycleObserverType {

    private val _appForegroundStateChanges = MutableStateFlow(false)
    override val appForegroundStateChanges: StateFlow<Boolean> = _appForegroundStateChanges.asStateFlow()

    override val isAppInForeground: Boolean
        get() = _appForegroundStateChanges.value

    init {
        // Assigning this callback replaces any callback set on the listener before. Until the
        // listener reports a state, the flow holds false.
        appLifecycleListener.onAppStateChanged = { appState ->
            _appForegroundStateChanges.value = (appState == AppLifecycleListenerType.AppLifecycleState.FOREGROUND)
        }
    }
}
