package ch.beekeeper.sdk.core.utils

import io.reactivex.Completable

object RepositoryUtil {

    /**
     * Optimistic update: stores the new state at once (so the UI shows it), then runs [operation]
     * (e.g. the server call). When the operation fails, the state read before the change is put
     * back and the operation's error is passed on.
     */
    fun <T> changeStateImmediatelyOrRevert(
        operation: Completable,
        getNewState: () -> T,
        getOldState: () -> T,
        setState: (T) -> Completable,
    ): Completable = Completable.defer {
        val oldState = getOldState()
        setState(getNewState())
            .andThen(operation)
            .onErrorResumeNext { error ->
                setState(oldState)
                    .onErrorComplete()
                    .andThen(Completable.error(error))
            }
    }
}
