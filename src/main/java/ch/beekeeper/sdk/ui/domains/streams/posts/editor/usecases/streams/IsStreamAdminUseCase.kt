/*
 * Decides whether the current user may act as admin of one stream, emitting a Single<Boolean>. The
 * current user is loaded first, and a global admin short-circuits to true without loading the
 * stream.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.streams

import ch.beekeeper.sdk.core.usecases.ParamsUseCase
import ch.beekeeper.sdk.ui.domains.user.usecases.GetCurrentUserUseCase

import io.reactivex.Single

import javax.inject.Inject

internal class IsStreamAdminUseCase @Inject constructor(
    private val getStreamUseCase: GetStreamUseCase,
    private val getCurrentUserUseCase: GetCurrentUserUseCase
) : ParamsUseCase<IsStreamAdminUseCase.Params, Single<Boolean>>() {

    override fun buildUseCase(params: Params): Single<Boolean> {
        return getCurrentUserUseCase().flatMap { user ->
            if (user.isGlobalAdmin) {
                Single.just(true)
            } else {
                getStreamUseCase(GetStreamUseCase.Params(params.streamId)).map {
                    // When the stream has no self entry, the user counts as not an admin, so the
                    // result is false rather than an error.
                    it.self?.isStreamAdmin ?: false
                }
            }
        }
    }

    data class Params(
        val streamId: Int
    )
}
