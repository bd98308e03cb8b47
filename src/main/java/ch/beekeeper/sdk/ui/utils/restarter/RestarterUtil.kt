package ch.beekeeper.sdk.ui.utils.restarter

import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.sdk.core.data.ObservableData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Builds [Restartable]s that listen to a source only while started. Callers hand them to a
 * [Restarter] (`restarter.own(RestarterUtil.attach(...))`) whose start and stop follow the screen.
 */
object RestarterUtil {

    /**
     * Listens to the data while started. On start the block runs once, so the views catch up with
     * changes made while stopped.
     */
    @JvmStatic
    fun attach(data: ObservableData, block: () -> Unit): Restartable = object : Restartable {
        private val listener: (io.realm.OrderedCollectionChangeSet?) -> Unit = { block() }

        override fun start() {
            data.addChangeListener(listener)
            block()
        }

        override fun stop() {
            data.removeChangeListener(listener)
        }
    }

    /**
     * Subscribes on start and disposes on stop. Items are delivered on the main thread; a source
     * that replays (e.g. a BehaviorSubject) hands its latest item to every new start.
     */
    @JvmStatic
    fun <T : Any> attach(observable: Observable<T>, block: (T) -> Unit): Restartable = object : Restartable {
        private var disposable: Disposable? = null

        override fun start() {
            disposable?.dispose()
            disposable = observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { block(it) }
        }

        override fun stop() {
            disposable?.dispose()
            disposable = null
        }
    }

    /**
     * Collects the flow on the main thread while started; stop cancels the collection.
     */
    @JvmStatic
    fun <T> attach(flow: Flow<T>, block: (T) -> Unit): Restartable = object : Restartable {
        private var scope: CoroutineScope? = null

        override fun start() {
            scope?.cancel()
            scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).also {
                it.launch { flow.collect { item -> block(item) } }
            }
        }

        override fun stop() {
            scope?.cancel()
            scope = null
        }
    }

    /**
     * Adds the scroll listener to the list while started.
     */
    @JvmStatic
    fun attach(list: RecyclerView, listener: RecyclerView.OnScrollListener): Restartable = object : Restartable {
        override fun start() {
            list.removeOnScrollListener(listener)
            list.addOnScrollListener(listener)
        }

        override fun stop() {
            list.removeOnScrollListener(listener)
        }
    }
}
