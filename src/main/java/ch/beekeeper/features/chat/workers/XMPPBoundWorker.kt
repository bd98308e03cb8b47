/*
 * Binds XMPPSessionService for as long as a worker's job runs, and cancels the job once XMPP may
 * no longer be connected. executeWork binds the service and starts the watch when its Single is
 * subscribed, then hands over to the subclass through executeWorkWithXMPP. doFinally ends the
 * watch and unbinds the service. The watch and the teardown share connectionManager and destroyer.
 */
package ch.beekeeper.features.chat.workers

import android.content.Context

import androidx.work.WorkerParameters

import ch.beekeeper.features.chat.xmpp.XMPPSessionService
import ch.beekeeper.features.chat.xmpp.usecases.CanConnectToXmppUseCase
import ch.beekeeper.sdk.core.utils.destroyer.Destroyer
import ch.beekeeper.sdk.core.utils.extensions.logWarn
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.services.ServiceConnectionManager
import ch.beekeeper.sdk.core.utils.workers.BaseRxWorker
import ch.beekeeper.sdk.core.utils.workers.WorkUtil

import io.reactivex.Single

import javax.inject.Inject

abstract class XMPPBoundWorker(context: Context, params: WorkerParameters) : BaseRxWorker(context, params) {

    @Inject
    lateinit var canConnectToXmppUseCase: CanConnectToXmppUseCase

    @Inject
    lateinit var workUtil: WorkUtil

    private val destroyer = Destroyer()
    private var connectionManager: ServiceConnectionManager<XMPPSessionService>? = null

    /**
     * Final so that every subclass runs inside the same bind, watch and unbind frame; fromCallable
     * holds back binding until the Single is subscribed.
     */
    final override fun executeWork(): Single<Result> {
        return Single.fromCallable {
            connectionManager = ServiceConnectionManager<XMPPSessionService>(applicationContext, XMPPSessionService::class.java)
            connectionManager?.bindService()

            startMonitoringXMPPConnection()
        }
            .flatMap {
                executeWorkWithXMPP()
            }
            .doFinally {
                // doFinally runs on success, error or disposal; destroying the destroyer first
                // stops the watch from cancelling work that has already ended.
                destroyer.destroy()
                connectionManager?.unbindService()
                connectionManager = null
            }
    }

    protected abstract fun executeWorkWithXMPP(): Single<Result>

    /**
     * The subscription is owned by destroyer, so doFinally ends it; a false value cancels this
     * worker through its own id.
     */
    private fun startMonitoringXMPPConnection() {
        canConnectToXmppUseCase()
            .subscribe { connectedAndAuthenticated ->
                if (!connectedAndAuthenticated) {
                    logWarn("Cancelling the work, because XMPP should not longer be connected.")
                    workUtil.cancelById(id)
                    connectionManager?.unbindService()
                }
            }
            .ownedBy(destroyer)
    }

}
