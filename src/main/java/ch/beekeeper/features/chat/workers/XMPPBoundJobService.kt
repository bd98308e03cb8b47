package ch.beekeeper.features.chat.workers

import ch.beekeeper.features.chat.xmpp.XMPPSessionService
import ch.beekeeper.features.chat.xmpp.usecases.CanConnectToXmppUseCase
import ch.beekeeper.sdk.core.utils.extensions.logWarn
import ch.beekeeper.sdk.core.utils.services.ServiceConnectionManager
import ch.beekeeper.sdk.core.utils.workers.BaseUserInitiatedJobService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.flow.first
import javax.inject.Inject

/**
 * A user-initiated job whose work needs the chat connection: the XMPP service stays bound while
 * the work runs. When chat may no longer connect (e.g. after logout), the work is cancelled.
 */
abstract class XMPPBoundJobService : BaseUserInitiatedJobService() {

    @Inject
    lateinit var canConnectToXmppUseCase: CanConnectToXmppUseCase

    protected abstract suspend fun executeWorkWithXMPP()

    final override suspend fun doWork() {
        val connectionManager = ServiceConnectionManager<XMPPSessionService>(applicationContext, XMPPSessionService::class.java)
        connectionManager.bindService()
        try {
            coroutineScope {
                val workScope = this
                val monitor = launch {
                    canConnectToXmppUseCase().asFlow().first { canConnect -> !canConnect }
                    logWarn("Cancelling the work, because XMPP should no longer be connected.")
                    workScope.cancel(CancellationException("XMPP should no longer be connected"))
                }
                executeWorkWithXMPP()
                monitor.cancel()
            }
        } finally {
            connectionManager.unbindService()
        }
    }
}
