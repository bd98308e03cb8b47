/*
 * Toggles a stream's subscription through the repository, and returns null instead of a new
 * request while a flag set at build time is still up; doFinally clears the flag when that request
 * completes, fails or is disposed.
 */
package ch.beekeeper.sdk.ui.domains.streams.streamdetails.usecases

import ch.beekeeper.sdk.core.domains.streams.StreamRepository
import ch.beekeeper.sdk.core.usecases.ParamsUseCase

import io.reactivex.Completable

import javax.inject.Inject

internal class ChangeStreamSubscriptionUseCase @Inject constructor(
    private val streamRepository: StreamRepository
) : ParamsUseCase<ChangeStreamSubscriptionUseCase.Params, Completable?>() {

    private var inProgress = false

    // Returns null while a previous change is still running.
    override fun buildUseCase(params: Params): Completable? =
        if (inProgress) null else {
            inProgress = true
            streamRepository.changeStreamSubscription(
                streamId = params.streamId,
                subscribe = params.subscribe
            ).doFinally { inProgress = false }
        }

    /**
     * When subscribe is true the repository subscribes the user to the stream, and when it is
     * false it unsubscribes them.
     */
    data class Params(val streamId: Int, val subscribe: Boolean)

}
