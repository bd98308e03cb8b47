/*
 * Provides a ready config for a two-entry choice dialog built by buildChoiceDialog. A screen puts
 * DEFAULT into its view state and reacts to ItemClicked.
 */
package ch.beekeeper.sdk.ui.dialogs.configs.defaults

import android.app.Dialog
import android.content.Context
import androidx.annotation.StringRes
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.dialogs.configs.DialogConfig
import ch.beekeeper.sdk.ui.viewmodels.WithDialog

/**
 * Asks where a picture comes from, the camera or the gallery; the tapped option comes back as
 * [ItemClicked].
 */
object ImagePickerDialogConfig {

    const val DIALOG_ID = "IMAGE_OPTIONS_DIALOG_ID"

    /**
     * Order matters: the labels are listed in entries order and the tapped index maps back through
     * entries[index], so index 0 is TAKE_PHOTO and 1 is GALLERY.
     */
    enum class ImagePickerOption(@StringRes val label: Int) {
        TAKE_PHOTO(R.string.btn_take_photo),
        GALLERY(R.string.label_attachment_type_gallery),
    }

    data class Item(val type: ImagePickerOption)

    data class ItemClicked(val item: Item) : WithDialog.DialogEvent

    /**
     * One shared instance with no updateDialog override, so a shown dialog stays as it was built.
     */
    val DEFAULT: DialogConfig = object : DialogConfig {

        override val dialogId: String = DIALOG_ID

        override fun createDialog(context: Context, actionListener: WithDialog, colors: BeekeeperColors): Dialog =
            buildChoiceDialog(
                context = context,
                dialogId = dialogId,
                title = R.string.title_choose_image,
                labels = ImagePickerOption.entries.map { it.label },
                actionListener = actionListener,
                colors = colors,
            ) { index -> ItemClicked(Item(ImagePickerOption.entries[index])) }
    }
}
