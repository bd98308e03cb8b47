package ch.beekeeper.clients.shared.sdk.utils.lifecycle

/**
 * The platform's app lifecycle: [onAppStateChanged] is called with the app's state when it goes
 * to the foreground or the background.
 */
interface AppLifecycleListenerType {
    var onAppStateChanged: (state: AppLifecycleState) -> Unit

    enum class AppLifecycleState {
        FOREGROUND,
        BACKGROUND,
    }
}
