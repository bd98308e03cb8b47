/*
 * Builds a one-button alert saying that a video is too large to post, with the size limit written
 * as readable text.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases

import android.content.Context
import android.text.format.Formatter
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.dialogs.configs.AlertDialogConfig
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import javax.inject.Inject

/**
 * Tells that a video is larger than the largest file that can be posted, naming that size.
 */
class GetMediumTooBigDialogUseCase @Inject constructor(
    private val context: Context,
) {

    /**
     * The size is formatted from bytes with the context's locale when the config is built, not
     * when the dialog is shown.
     */
    operator fun invoke(params: Params): AlertDialogConfig = AlertDialogConfig(
        dialogId = DIALOG_ID,
        message = StringResLocalizable(
            R.string.error_medium_too_big,
            Formatter.formatShortFileSize(context, params.maxMediaFileSize),
        ),
        positiveButtonLabel = StringResLocalizable(R.string.btn_ok),
    )

    /**
     * maxMediaFileSize is a count of bytes, as Formatter expects.
     */
    data class Params(val maxMediaFileSize: Long)

    companion object {
        // The dialog is identified by this id, which differs from those of the editor's other
        // dialog use cases.
        const val DIALOG_ID = "medium_too_big"
    }
}
