/*
 * Reports whether any Completable wrapped by loadingTransformer is active: each wrapped stream
 * adds an id to a shared set when subscribed and removes it when it finishes. Every change
 * publishes whether the set is non-empty through a subject.
 */
package ch.beekeeper.features.chat.workers.sync

import ch.beekeeper.features.chat.dagger.scopes.ChatScope
import ch.beekeeper.sdk.core.utils.UUIDUtils
import io.reactivex.CompletableTransformer
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

@ChatScope
internal class LoadingInboxMonitor @Inject constructor() {

    /**
     * The default of false means new observers see the idle state before any stream subscribes.
     */
    private val onChangedSubject = BehaviorSubject.createDefault(false)
    private val inProgress = mutableSetOf<String>()

    val inboxLoadingState: Observable<Boolean>
        get() = onChangedSubject.distinctUntilChanged()

    // Every transformed stream is tracked under its own id from subscription until it terminates.
    fun loadingTransformer(): CompletableTransformer = CompletableTransformer {
        val stamp = UUIDUtils.createUUID()
        it.doOnSubscribe {
            synchronized(inProgress) {
                inProgress += stamp
                onChange()
            }
        }.doFinally {
            synchronized(inProgress) {
                inProgress -= stamp
                onChange()
            }
        }
    }

    /**
     * This runs inside the lock, so each emitted flag matches the set right after its change.
     */
    private fun onChange() = onChangedSubject.onNext(inProgress.isNotEmpty())
}
