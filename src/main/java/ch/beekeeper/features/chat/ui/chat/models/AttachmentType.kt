package ch.beekeeper.features.chat.ui.chat.models

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import ch.beekeeper.features.chat.R
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable

/**
 * An entry of the chat's attachment picker. Camera, gallery and file open a picker on the screen;
 * [Format] toggles the rich text composer instead.
 */
sealed class AttachmentType(
    @DrawableRes val icon: Int,
    @ColorRes val iconTintColor: Int?,
    val label: Localizable,
) {
    data object Camera : AttachmentType(
        R.drawable.ic_attachment_camera,
        R.color.icon,
        StringResLocalizable(R.string.label_attachment_type_camera),
    )

    data object Gallery : AttachmentType(
        R.drawable.ic_attachment_gallery,
        R.color.icon,
        StringResLocalizable(R.string.label_attachment_type_gallery),
    )

    data object File : AttachmentType(
        R.drawable.ic_attachment_file,
        R.color.icon,
        StringResLocalizable(R.string.label_attachment_type_file),
    )

    data object Format : AttachmentType(
        R.drawable.ic_html_bold,
        R.color.icon,
        StringResLocalizable(R.string.label_attachment_type_format),
    )
}
