package ch.beekeeper.features.chat.ui.sendconfirmation.files.usecases

import android.net.Uri
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.usecases.SingleParamsUseCase
import ch.beekeeper.sdk.core.utils.file.FileUtils
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import io.reactivex.Single
import javax.inject.Inject

/**
 * Compares the size of a picked file with the tenant's upload limit: videos with the video limit,
 * every other file with the file limit. The size is read off the main thread.
 */
class CheckFileSizeUseCase @Inject constructor(
    private val schedulerProvider: SchedulerProvider,
    private val fileUtils: FileUtils,
    private val preferences: UserPreferences,
) : SingleParamsUseCase<CheckFileSizeUseCase.Params, CheckFileSizeUseCase.OutputParams>() {

    override fun buildUseCase(params: Params): Single<OutputParams> =
        Single.fromCallable {
            val tenantConfig = preferences.tenantConfig
            val maxSize = if (fileUtils.isVideo(params.uri)) {
                tenantConfig.maxVideoUploadSize
            } else {
                tenantConfig.maxFileSize
            }
            OutputParams(uri = params.uri, maxSize = maxSize, size = fileUtils.getFileSize(params.uri))
        }.subscribeOn(schedulerProvider.io())

    data class Params(val uri: Uri)

    /**
     * @param size null when the size of the file cannot be read; such a file is not held back
     */
    data class OutputParams(
        val uri: Uri,
        val maxSize: Long,
        val size: Long?,
    ) {
        @get:JvmName("getIsTooBig")
        val isTooBig: Boolean
            get() = size != null && size > maxSize

        fun isTooBig(): Boolean = isTooBig
    }
}
