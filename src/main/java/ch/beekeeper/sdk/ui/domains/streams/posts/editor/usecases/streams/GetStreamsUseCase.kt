/*
 * Wraps StreamRepository.getStreams as a parameterised use case: buildUseCase passes the id list
 * straight to the repository and returns its Single, adding no filtering, ordering or
 * de-duplication of its own.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.streams

import ch.beekeeper.sdk.core.domains.streams.StreamRepository
import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamRealmModel
import ch.beekeeper.sdk.core.usecases.ParamsUseCase

import io.reactivex.Single

import javax.inject.Inject

class GetStreamsUseCase @Inject constructor(
    private val streamRepository: StreamRepository
) : ParamsUseCase<GetStreamsUseCase.Params, Single<List<StreamRealmModel>>>() {

    override fun buildUseCase(params: Params): Single<List<StreamRealmModel>> = streamRepository.getStreams(params.ids)

    data class Params(
        val ids: List<Int>
    )
}
