/*
 * Builds the alert with a retry and a cancel button for failed duplication, and a listener that
 * turns those two buttons into callbacks passed by the caller.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.dialog

import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.dialogs.DialogManager
import ch.beekeeper.sdk.ui.dialogs.GenericDialogActionListener
import ch.beekeeper.sdk.ui.dialogs.configs.AlertDialogConfig
import ch.beekeeper.sdk.ui.dialogs.configs.DialogConfig
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import ch.beekeeper.sdk.ui.viewmodels.WithDialog

/**
 * The alert shown when the streams cannot be fetched or the post cannot be duplicated: the user
 * tries again or gives up.
 */
object DuplicatePostErrorDialogConfig {

    /**
     * Every config made by create carries this id, so the alert can be told apart from other
     * dialogs.
     */
    const val DIALOG_ID = "duplicate_post_error_dialog"

    fun create(title: Localizable, message: Localizable): DialogConfig {
        return AlertDialogConfig(
            dialogId = DIALOG_ID,
            title = title,
            message = message,
            positiveButtonLabel = StringResLocalizable(R.string.btn_retry),
            negativeButtonLabel = StringResLocalizable(R.string.btn_cancel),
        )
    }

    /**
     * The positive button calls the retry callback and the negative one the cancel callback; a
     * callback left out does nothing when its button is pressed.
     */
    fun getActionListener(
        dialogManager: DialogManager,
        duplicatePostErrorRetry: () -> Unit = {},
        duplicatePostErrorCancel: () -> Unit = {},
    ): WithDialog {
        return GenericDialogActionListener(
            dialogManager = dialogManager,
            onPositiveButtonClicked = duplicatePostErrorRetry,
            onNegativeButtonClicked = duplicatePostErrorCancel,
        )
    }
}
