package ch.beekeeper.sdk.ui.utils.extensions

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import ch.beekeeper.sdk.ui.utils.LoadingIndicator
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitSingleOrNull

// Rx helpers of the UI: progress while work runs, and awaiting results from coroutines.

/**
 * The indicator is in progress from each subscription until the work ends or is disposed.
 */
fun Completable.bindLoadingIndicator(loadingIndicator: LoadingIndicator): Completable =
    compose(loadingIndicator.transformer())

fun <T> Single<T>.bindLoadingIndicator(loadingIndicator: LoadingIndicator): Single<T> =
    compose(loadingIndicator.singleTransformer())

fun <T> Maybe<T>.bindLoadingIndicator(loadingIndicator: LoadingIndicator): Maybe<T> =
    compose(loadingIndicator.maybeTransformer())

fun <T> Observable<T>.bindLoadingIndicator(loadingIndicator: LoadingIndicator): Observable<T> =
    compose(loadingIndicator.observableTransformer())

/**
 * Blocks the screen with a progress dialog that cannot be cancelled while the work runs (from
 * subscription to its end or disposal).
 */
fun Completable.bindBlocking(activity: Activity): Completable = Completable.defer {
    var dialog: Dialog? = null
    this
        .doOnSubscribe { dialog = createBlockingDialog(activity).also { if (!activity.isFinishing) it.show() } }
        .doFinally {
            dialog?.let { if (it.isShowing) it.dismiss() }
            dialog = null
        }
}

/**
 * As [bindBlocking] on the fragment's activity; without an activity the work runs unblocked.
 */
fun Completable.bindBlocking(fragment: Fragment): Completable =
    fragment.activity?.let { bindBlocking(it) } ?: this

private fun createBlockingDialog(activity: Activity): Dialog = Dialog(activity).apply {
    setCancelable(false)
    setCanceledOnTouchOutside(false)
    setContentView(ProgressBar(activity).apply { isIndeterminate = true })
    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
}

/**
 * The value, or the error, as a Result; cancellation of the awaiting coroutine is not caught.
 */
suspend fun <T : Any> Single<T>.awaitResult(): Result<T> = try {
    Result.success(await())
} catch (cancellation: CancellationException) {
    throw cancellation
} catch (error: Throwable) {
    Result.failure(error)
}

suspend fun <T : Any> Maybe<T>.awaitResult(): Result<T?> = try {
    Result.success(awaitSingleOrNull())
} catch (cancellation: CancellationException) {
    throw cancellation
} catch (error: Throwable) {
    Result.failure(error)
}

suspend fun Completable.awaitResult(): Result<Unit> = try {
    Result.success(await())
} catch (cancellation: CancellationException) {
    throw cancellation
} catch (error: Throwable) {
    Result.failure(error)
}
