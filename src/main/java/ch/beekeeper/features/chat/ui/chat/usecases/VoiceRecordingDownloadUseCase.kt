/*
 * Downloads a voice recording through FileDownloadUseCase and then resolves the result's download
 * manager id to a local Uri. When no Uri can be resolved, the Single fails with an IOException
 * instead of emitting null.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import android.net.Uri

import ch.beekeeper.sdk.core.usecases.SingleParamsUseCase
import ch.beekeeper.sdk.core.utils.file.FileDownloadUtils
import ch.beekeeper.sdk.ui.domains.files.usecases.FileDownloadUseCase

import io.reactivex.Single

import java.io.IOException

import javax.inject.Inject

class VoiceRecordingDownloadUseCase @Inject constructor(
    private val fileDownloadUseCase: FileDownloadUseCase,
    private val fileDownloadUtils: FileDownloadUtils,
) : SingleParamsUseCase<VoiceRecordingDownloadUseCase.Params, Uri>() {

    override fun buildUseCase(params: Params): Single<Uri> {
        return fileDownloadUseCase(
            FileDownloadUseCase.Params(
                uri = params.uri,
            )
        ).flatMap { fileDownload ->
            fileDownloadUtils.getUriForDownloadedFile(fileDownload.downloadManagerId)
                ?.let { uri -> Single.just(uri) } ?: Single.error(IOException("Failed to download file"))
        }
    }

    data class Params(val uri: Uri)
}
