/*
 * Wraps StreamRepository.getStream as a parameterised use case, so callers such as
 * IsStreamAdminUseCase get a Single that emits the stored stream model for one numeric stream id.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.streams

import ch.beekeeper.sdk.core.domains.streams.StreamRepository
import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamRealmModel
import ch.beekeeper.sdk.core.usecases.ParamsUseCase

import io.reactivex.Single

import javax.inject.Inject

internal class GetStreamUseCase @Inject constructor(
    private val streamRepository: StreamRepository
) : ParamsUseCase<GetStreamUseCase.Params, Single<StreamRealmModel>>() {

    override fun buildUseCase(params: Params): Single<StreamRealmModel> = streamRepository.getStream(params.streamId)

    data class Params(
        val streamId: Int
    )
}
