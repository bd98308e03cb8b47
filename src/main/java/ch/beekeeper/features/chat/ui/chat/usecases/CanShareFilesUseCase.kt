package ch.beekeeper.features.chat.ui.chat.usecases

import android.net.Uri
import ch.beekeeper.sdk.core.usecases.ParamsUseCase
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.file.FileUtils
import javax.inject.Inject

/**
 * Whether files shared from another app may be sent into a chat: content sharing must be enabled
 * and every file must be on the device.
 */
class CanShareFilesUseCase @Inject constructor(
    private val fileUtils: FileUtils,
    private val featureFlags: FeatureFlags,
) : ParamsUseCase<CanShareFilesUseCase.Params, Boolean>() {

    override fun buildUseCase(params: Params): Boolean =
        featureFlags.canShareContent() && params.files.all(fileUtils::isLocalFile)

    data class Params(val files: List<Uri>)
}
