package ch.beekeeper.features.chat.xmpp

import android.content.Context
import ch.beekeeper.features.chat.extensions.XMPPTag
import ch.beekeeper.features.chat.xmpp.usecases.CanConnectToXmppUseCase
import ch.beekeeper.sdk.core.utils.extensions.logDebug
import ch.beekeeper.sdk.core.utils.extensions.logException
import ch.beekeeper.sdk.core.utils.lifecycle.AppLifecycleObserver
import ch.beekeeper.sdk.core.utils.services.ServiceConnectionManager
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.rx2.asObservable
import javax.inject.Inject

/**
 * Keeps the XMPP service (and so the chat connection) running while the app is in the foreground
 * and the chat may connect. In the background the service is let go; background work binds it on
 * its own while it needs it.
 */
class XMPPServiceManager @Inject internal constructor(
    private val context: Context,
    private val appLifecycleObserver: AppLifecycleObserver,
    private val canConnectToXmppUseCase: CanConnectToXmppUseCase,
) {

    private val connectionManager by lazy {
        ServiceConnectionManager<XMPPSessionService>(context, XMPPSessionService::class.java)
    }
    private var subscription: Disposable? = null
    private var isBound = false

    /**
     * Starts following the app state; a second call does nothing.
     */
    @Synchronized
    fun start() {
        if (subscription != null) return
        subscription = Observable.combineLatest(
            canConnectToXmppUseCase(),
            appLifecycleObserver.appForegroundStateChanges.asObservable(),
        ) { canConnect, isInForeground -> canConnect && isInForeground }
            .distinctUntilChanged()
            .subscribe(::onShouldRunChanged) { logException(it, true) }
    }

    @Synchronized
    fun stop() {
        subscription?.dispose()
        subscription = null
        onShouldRunChanged(false)
    }

    @Synchronized
    private fun onShouldRunChanged(shouldRun: Boolean) {
        if (shouldRun == isBound) return
        isBound = shouldRun
        if (shouldRun) {
            logDebug(XMPPTag, "Binding the XMPP service")
            connectionManager.bindService()
        } else {
            logDebug(XMPPTag, "Unbinding the XMPP service")
            connectionManager.unbindService()
        }
    }
}
