package ch.beekeeper.clients.shared.sdk.utils.lifecycle

import kotlinx.coroutines.flow.StateFlow

/**
 * Whether the app is in the foreground, now and as it changes.
 */
interface AppLifecycleObserverType {
    val appForegroundStateChanges: StateFlow<Boolean>

    val isAppInForeground: Boolean
}
