/*
 * Supplies the stream-specific check for UpdateIfNeededUseCase, which is given the connectivity
 * service; the repository decides whether the stream with the given id needs refreshing.
 */
package ch.beekeeper.sdk.ui.domains.streams.streamdetails.usecases

import ch.beekeeper.sdk.core.domains.streams.StreamRepository
import ch.beekeeper.sdk.core.network.ConnectivityService
import ch.beekeeper.sdk.core.usecases.UpdateIfNeededUseCase

import io.reactivex.Single

import javax.inject.Inject

internal class UpdateStreamIfNeededUseCase @Inject constructor(
    private val streamRepository: StreamRepository,
    network: ConnectivityService
) : UpdateIfNeededUseCase<UpdateStreamIfNeededUseCase.Params>(network) {

    /**
     * Passes on the repository's single boolean for this stream id unchanged.
     */
    override fun shouldUpdate(params: Params): Single<Boolean> =
        streamRepository.shouldUpdateStream(params.streamId)

    data class Params(val streamId: Int)

}
