package ch.beekeeper.features.chat.ui.chat.usecases

import android.net.Uri
import ch.beekeeper.sdk.core.usecases.CompletableParamsUseCase
import ch.beekeeper.sdk.core.utils.file.FileUtils
import io.reactivex.Completable
import ly.iterative.itly.Itly
import javax.inject.Inject

/**
 * Tracks content that another app shared into a chat: how many images, videos and other files,
 * and how long the text is. Tracking never fails the caller.
 */
class TrackContentSharedIntoChatUseCase @Inject constructor(
    private val fileUtils: FileUtils,
) : CompletableParamsUseCase<TrackContentSharedIntoChatUseCase.Params>() {

    override fun buildUseCase(params: Params): Completable =
        Completable.fromAction {
            val filesCount = fileUtils.getFilesCountByType(params.filesToShare.orEmpty())
            Itly.sharingExtensionContentShared(
                attachedImages = filesCount.images,
                attachedVideos = filesCount.videos,
                bodyLength = params.textToShare?.length ?: 0,
                attachedFiles = filesCount.files,
            )
        }.onErrorComplete()

    data class Params(
        val textToShare: String? = null,
        val filesToShare: List<Uri>? = null,
    )
}
