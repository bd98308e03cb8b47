/*
 * Turns ON_RESUME and ON_PAUSE lifecycle events into a foreground flag. The flag is published as a
 * read-only StateFlow and through the onAppStateChanged callback. The handler then runs the resume
 * or pause actions that callers registered. The flag and both notifications change before the
 * action lists run, so actions already see the new state.
 */
package ch.beekeeper.sdk.core.utils.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import ch.beekeeper.clients.shared.sdk.utils.lifecycle.AppLifecycleListenerType
import ch.beekeeper.sdk.core.dagger.scopes.CoreScope
import ch.beekeeper.sdk.core.logging.Logging
import ch.beekeeper.sdk.core.utils.extensions.logDebug
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@CoreScope
internal class AppLifecycleObserver @Inject constructor() : LifecycleObserver, AppLifecycleListenerType {

    /**
     * Starts false, so a first ON_PAUSE before any ON_RESUME changes nothing and notifies no one.
     */
    private var appInForeground: Boolean = false
    private val runOnAppResume = mutableListOf<() -> Unit>()
    private val runOnAppPause = mutableListOf<() -> Unit>()
    private val _appForegroundStateChanges = MutableStateFlow(value = false)

    override var onAppStateChanged: (state: AppLifecycleListenerType.AppLifecycleState) -> Unit = {}
        set(value) {
            field = value
            // Assigning a callback calls it at once with the current state. For example, setting
            // it while in the foreground delivers FOREGROUND immediately, without waiting for the
            // next event.
            notifyAppStateChanged()
        }

    val appForegroundStateChanges: StateFlow<Boolean>
        get() = _appForegroundStateChanges.asStateFlow()

    val isAppInForeground: Boolean
        get() = appInForeground

    private fun setAppInForeground(value: Boolean) {
        // Repeated events with the same value stop here, so the flow and callback see only real
        // transitions. The action lists still run on every event.
        if (appInForeground != value) {
            appInForeground = value
            _appForegroundStateChanges.value = value
            notifyAppStateChanged()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onAppForegrounded() {
        logDebug("App is in the foreground")

        setAppInForeground(true)

        runOnAppResume.forEach { action ->
            runCatching {
                action.invoke()
            }.onFailure { throwable ->
                Logging.exception(this::class.java.name, throwable)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onAppBackgrounded() {
        logDebug("App is in the background")

        setAppInForeground(false)

        runOnAppPause.forEach { action ->
            runCatching {
                action.invoke()
            }.onFailure { throwable ->
                Logging.exception(this::class.java.name, throwable)
            }
        }
    }

    fun runOnAppResume(action: () -> Unit) {
        // Actions stay for the object's lifetime and run on every later resume. Adding the same
        // lambda twice runs it twice.
        runOnAppResume += action
    }

    fun runOnAppPause(action: () -> Unit) {
        runOnAppPause += action
    }

    private fun notifyAppStateChanged() {
        val state = when (appInForeground) {
            true -> AppLifecycleListenerType.AppLifecycleState.FOREGROUND
            false -> AppLifecycleListenerType.AppLifecycleState.BACKGROUND
        }
        onAppStateChanged.invoke(state)
    }
}
