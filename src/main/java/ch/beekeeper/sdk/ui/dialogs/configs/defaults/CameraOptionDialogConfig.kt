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
 * Asks whether the camera takes a photo or records a video; the tapped option comes back as
 * [ItemClicked].
 */
object CameraOptionDialogConfig {

    const val DIALOG_ID = "camera_option_dialog"

    /**
     * Order matters: the labels are listed in entries order and the tapped index maps back through
     * entries[index], so index 0 is PICTURE and 1 is VIDEO.
     */
    enum class CameraOption(@StringRes val label: Int) {
        PICTURE(R.string.btn_camera_option_photo),
        VIDEO(R.string.btn_camera_option_video),
    }

    data class Item(val type: CameraOption)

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
                title = R.string.btn_file_attachment_option_camera,
                labels = CameraOption.entries.map { it.label },
                actionListener = actionListener,
                colors = colors,
            ) { index -> ItemClicked(Item(CameraOption.entries[index])) }
    }
}
