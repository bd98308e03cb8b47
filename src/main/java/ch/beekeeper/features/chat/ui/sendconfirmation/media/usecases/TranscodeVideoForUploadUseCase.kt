package ch.beekeeper.features.chat.ui.sendconfirmation.media.usecases

import android.net.Uri
import ch.beekeeper.features.chat.ui.sendconfirmation.media.models.MediaPreviewData
import ch.beekeeper.features.chat.ui.sendconfirmation.media.models.MediaPreviewData.TranscodingStatus
import ch.beekeeper.sdk.core.usecases.DestroyableParamsUseCase
import ch.beekeeper.sdk.core.utils.destroyer.DestroyableProvider
import ch.beekeeper.sdk.core.utils.videos.TranscodeVideoUseCase
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Starts the transcoding of each picked video that has not been transcoded yet (at most once per
 * picked file) and marks it as in progress; the results are published by
 * [observeTranscodingResults], keyed by the picked file. Destroying the use case stops the
 * transcodings still running.
 */
class TranscodeVideoForUploadUseCase @Inject constructor(
    private val transcodeVideoUseCase: TranscodeVideoUseCase,
    private val ioDispatcher: CoroutineDispatcher,
) : DestroyableParamsUseCase<TranscodeVideoForUploadUseCase.Params, Single<List<MediaPreviewData>>>() {

    private val scope = CoroutineScope(SupervisorJob() + ioDispatcher)

    private val results = BehaviorSubject.createDefault<Map<Uri, Result>>(emptyMap())

    init {
        destroyer.own { scope.cancel() }
    }

    override fun buildUseCase(params: Params): Single<List<MediaPreviewData>> =
        Single.fromCallable {
            params.mediaList.map { media ->
                val known = results.value?.get(media.originalUri)
                when {
                    !media.isVideo -> media
                    known != null -> media.withResult(known)
                    media.videoTranscodingStatus != null -> media
                    else -> {
                        startTranscoding(media.originalUri)
                        media.copy(videoTranscodingStatus = TranscodingStatus.IN_PROGRESS)
                    }
                }
            }
        }

    /**
     * The results of the transcodings of [originalUris], each time one of them changes; picked
     * files that were never given to this use case are left out.
     */
    fun observeTranscodingResults(originalUris: List<Uri>): Observable<Map<Uri, Result>> =
        results
            .map { all -> all.filterKeys { it in originalUris } }
            .filter { it.isNotEmpty() }
            .distinctUntilChanged()

    private fun startTranscoding(originalUri: Uri) {
        publish(Result(originalUri, transcodedUri = null, transcodingStatus = TranscodingStatus.IN_PROGRESS))
        scope.launch {
            val result = transcodeVideoUseCase(originalUri).fold(
                onSuccess = { Result(originalUri, transcodedUri = it, transcodingStatus = TranscodingStatus.SUCCESS) },
                onFailure = { Result(originalUri, transcodedUri = null, transcodingStatus = TranscodingStatus.FAILED) },
            )
            publish(result)
        }
    }

    @Synchronized
    private fun publish(result: Result) {
        results.onNext(results.value.orEmpty() + (result.originalUri to result))
    }

    private fun MediaPreviewData.withResult(result: Result) = copy(
        uri = result.transcodedUri ?: originalUri,
        videoTranscodingStatus = result.transcodingStatus,
    )

    data class Params(val mediaList: List<MediaPreviewData>)

    /**
     * @param transcodedUri the file to upload; null until transcoding succeeded
     */
    data class Result(
        val originalUri: Uri,
        val transcodedUri: Uri?,
        val transcodingStatus: TranscodingStatus,
    )

    override val providerClass: Class<Provider>
        get() = Provider::class.java

    class Provider @Inject constructor(
        provider: javax.inject.Provider<TranscodeVideoForUploadUseCase>,
    ) : DestroyableProvider<TranscodeVideoForUploadUseCase>(provider)
}
