/*
 * Describes a bottom sheet that offers four attachment sources (camera, image, video and file) and
 * builds the listener that forwards a tapped option to the caller. Each option takes its id from
 * FilePickerType, so a click handler can turn the tapped Option back into a source with
 * FilePickerType.fromId.
 */
package ch.beekeeper.sdk.ui.domains.support.dialog

import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.dialogs.DialogManager
import ch.beekeeper.sdk.ui.dialogs.configs.DialogConfig
import ch.beekeeper.sdk.ui.dialogs.configs.OptionsBottomSheetDialogConfig
import ch.beekeeper.sdk.ui.dialogs.configs.OptionsBottomSheetDialogConfig.Option
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import ch.beekeeper.sdk.ui.viewmodels.WithDialog

object SupportPickAttachmentDialogConfig {

    const val DIALOG_ID = "pick_attachment"

    fun create(): DialogConfig {
        // Options appear in list order. Each option id must equal a FilePickerType id, or fromId
        // returns null for that option.
        return OptionsBottomSheetDialogConfig(
            id = DIALOG_ID,
            items = listOf(
                Option(
                    id = FilePickerType.CAMERA.id,
                    title = StringResLocalizable(R.string.btn_file_attachment_option_camera),
                    iconRes = R.drawable.ic_modern_camera,
                ),
                Option(
                    id = FilePickerType.IMAGE.id,
                    title = StringResLocalizable(R.string.btn_file_attachment_option_image),
                    iconRes = R.drawable.ic_modern_image,
                ),
                Option(
                    id = FilePickerType.VIDEO.id,
                    title = StringResLocalizable(R.string.btn_file_attachment_option_video),
                    iconRes = R.drawable.ic_modern_play,
                ),
                Option(
                    id = FilePickerType.FILE.id,
                    title = StringResLocalizable(R.string.btn_file_attachment_option_file),
                    iconRes = R.drawable.ic_modern_file,
                ),
            ),
        )
    }

    /**
     * The callback receives the whole tapped Option and defaults to a no-op.
     */
    fun getActionListener(
        dialogManager: DialogManager,
        onItemClicked: (Option) -> Unit = {},
    ): WithDialog {
        return OptionsBottomSheetDialogConfig.ActionListener(
            dialogManager = dialogManager,
            onItemClicked = onItemClicked,
        )
    }

    /**
     * The string ids are the values the sheet options carry, so changing one here changes what
     * fromId matches.
     */
    enum class FilePickerType(val id: String) {
        CAMERA(id = "camera"),
        IMAGE(id = "image"),
        VIDEO(id = "video"),
        FILE(id = "file"),
        ;

        companion object {
            /**
             * Matching is exact and case-sensitive, and any other id gives null: fromId("image")
             * gives IMAGE, while fromId("Image") or fromId("audio") gives null.
             */
            fun fromId(id: String): FilePickerType? {
                return entries.firstOrNull { it.id == id }
            }
        }
    }
}
