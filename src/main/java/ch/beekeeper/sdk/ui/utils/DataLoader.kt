package ch.beekeeper.sdk.ui.utils

import ch.beekeeper.sdk.core.logging.Logging
import android.content.Context
import ch.beekeeper.sdk.core.network.ConnectivityService
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import ch.beekeeper.sdk.ui.utils.restarter.Restartable
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Loads a screen's data each time the screen starts, and again when the connection comes back
 * while it is started. The loader gets the number of the load (0 for the first), e.g. to report
 * only the first failure; its errors end the load and are otherwise only logged.
 */
class DataLoader(
    context: Context,
    private val loader: (loadIndex: Int) -> Completable,
) : Restartable {

    @Inject
    lateinit var network: ConnectivityService

    @Inject
    lateinit var mainScope: CoroutineScope

    private var loadIndex = 0
    private var currentLoad: Disposable? = null
    private var connectionWatch: Job? = null

    init {
        context.provideUIComponent().inject(this)
    }

    /**
     * Loads now, replacing a load that is still running.
     */
    fun load() {
        currentLoad?.dispose()
        val index = loadIndex++
        currentLoad = loader(index).subscribe({}, { Logging.exception(it) })
    }

    override fun start() {
        load()
        connectionWatch?.cancel()
        connectionWatch = mainScope.launch {
            network.connectivityState
                .distinctUntilChanged()
                // The current state is the first item; only later reconnections reload.
                .drop(1)
                .filter { isConnected -> isConnected }
                .collect { load() }
        }
    }

    override fun stop() {
        connectionWatch?.cancel()
        connectionWatch = null
        currentLoad?.dispose()
        currentLoad = null
    }
}
