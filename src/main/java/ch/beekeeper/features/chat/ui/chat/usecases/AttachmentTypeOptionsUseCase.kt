package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.features.chat.ui.chat.models.AttachmentType
import ch.beekeeper.sdk.core.usecases.UseCase
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.ui.utils.device.DeviceUtils
import javax.inject.Inject

/**
 * The entries of the chat's attachment picker: the camera (on devices that have one), the
 * gallery, files and the text formatting. Files need content sharing; without it only media can be
 * picked.
 */
class AttachmentTypeOptionsUseCase @Inject constructor(
    private val deviceUtils: DeviceUtils,
    private val featureFlags: FeatureFlags,
) : UseCase<List<AttachmentType>>() {

    override fun buildUseCase(): List<AttachmentType> = buildList {
        if (deviceUtils.hasCamera()) add(AttachmentType.Camera)
        add(AttachmentType.Gallery)
        if (featureFlags.canShareContent()) add(AttachmentType.File)
        add(AttachmentType.Format)
    }
}
