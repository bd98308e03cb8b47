package ch.beekeeper.sdk.ui.utils.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Collects the flow on the main thread while the owner is at least started; collection stops when
 * it is stopped and starts again (from the flow's current state) when it is started again.
 */
fun <T> Flow<T>.observe(owner: LifecycleOwner, block: (T) -> Unit): Job =
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            collect { block(it) }
        }
    }

/**
 * Subscribes while the owner is at least started, delivering on the main thread; the subscription
 * ends when the owner stops and is made again when it starts.
 */
fun <T : Any> Observable<T>.observe(owner: LifecycleOwner, consumer: Consumer<T>): Job =
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            var disposable: Disposable? = null
            try {
                disposable = observeOn(AndroidSchedulers.mainThread()).subscribe(consumer)
                kotlinx.coroutines.awaitCancellation()
            } finally {
                disposable?.dispose()
            }
        }
    }

/**
 * Runs the block each time the fragment reaches [state], and cancels it when the fragment drops
 * below it. Callable from onCreate, before the fragment has a view.
 */
fun Fragment.launchOnRepeatWithLifecycle(
    state: Lifecycle.State = Lifecycle.State.STARTED,
    block: suspend CoroutineScope.() -> Unit,
): Job = lifecycleScope.launch { repeatOnLifecycle(state, block) }

fun LifecycleOwner.launchOnRepeatWithLifecycle(
    state: Lifecycle.State = Lifecycle.State.STARTED,
    block: suspend CoroutineScope.() -> Unit,
): Job = lifecycleScope.launch {
    repeatOnLifecycle(state, block)
}
