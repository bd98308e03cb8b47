package ch.beekeeper.sdk.core.domains.streams.sync

import android.net.Uri
import ch.beekeeper.sdk.core.authentication.UserSession
import ch.beekeeper.sdk.core.usecases.SuspendParamsUseCase
import ch.beekeeper.sdk.core.utils.extensions.load
import ch.beekeeper.sdk.core.utils.extensions.suspendRunCatching
import com.bumptech.glide.RequestManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Downloads an image into Glide's disk cache, so it shows when the device is offline. Tenant
 * images need the user's credentials, which go along with the request.
 */
class CacheImageUseCase @Inject constructor(
    private val glide: RequestManager,
    private val userSession: UserSession,
    dispatcher: CoroutineDispatcher,
) : SuspendParamsUseCase<CacheImageUseCase.Params, Result<Unit>>(dispatcher) {

    /**
     * Blocks its dispatcher until the image is cached. A missing URL or a failed download is a
     * failed Result.
     */
    override suspend fun buildUseCase(params: Params): Result<Unit> = suspendRunCatching {
        val url = requireNotNull(params.url?.takeIf { it.isNotEmpty() }) { "No image URL to cache" }
        glide.downloadOnly()
            .load(Uri.parse(url), userSession.userCredentials)
            .submit()
            .get()
        Unit
    }

    data class Params(
        val url: String?,
    )
}
