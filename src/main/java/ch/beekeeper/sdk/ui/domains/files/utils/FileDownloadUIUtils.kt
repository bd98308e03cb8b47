/*
 * Resolves a download-manager id to the Uri of the downloaded file and wraps it in an Intent for
 * viewing or sharing. Both methods return null when no Uri is found for the id.
 */
package ch.beekeeper.sdk.ui.domains.files.utils

import android.content.Context
import android.content.Intent
import ch.beekeeper.sdk.core.utils.file.FileDownloadUtils
import ch.beekeeper.sdk.ui.utils.IntentUtils
import javax.inject.Inject

internal class FileDownloadUIUtils @Inject constructor(
    private val context: Context,
    private val fileDownloadUtils: FileDownloadUtils,
) {

    fun getIntentForOpeningFile(downloadManagerId: Long, mimeType: String?): Intent? {
        val uri = fileDownloadUtils.getUriForDownloadedFile(downloadManagerId)
        return uri?.let {
            val intent = IntentUtils.getViewIntentForFile(uri, mimeType)
            // The grant is made after the view intent is built, because the call needs both the
            // Uri and that intent.
            IntentUtils.grantPermissionForUri(context, uri, intent)
            intent
        }
    }

    fun getIntentForSharingFile(downloadManagerId: Long, mimeType: String?): Intent? {
        val uriForDownloadedFile = fileDownloadUtils.getUriForDownloadedFile(downloadManagerId)
        return uriForDownloadedFile?.let { uri ->
            IntentUtils.getSharingIntentForFile(uri, mimeType, context)
        }
    }

}
