package ch.beekeeper.sdk.ui.domains.support.uimodel

import androidx.annotation.DrawableRes

/**
 * One attachment row of the support form. Images preview the file itself ([previewPath]), other
 * files show an icon ([previewDrawable]). [isVisible] is false while a removed attachment animates
 * out of the list.
 */
data class SupportAttachmentUIModel(
    val identifier: String,
    val filename: String,
    val formattedSize: String,
    val isSelected: Boolean,
    @DrawableRes val previewDrawable: Int? = null,
    val previewPath: String? = null,
    val isVisible: Boolean = true,
) {
    val id: String
        get() = identifier

    val fileName: String
        get() = filename

    /**
     * Whether the file can be sent (it is not too large).
     */
    val isValid: Boolean
        get() = isSelected

    @get:DrawableRes
    val iconId: Int?
        get() = previewDrawable

    val iconPath: String?
        get() = previewPath
}
