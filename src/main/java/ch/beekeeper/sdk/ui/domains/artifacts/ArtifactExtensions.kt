/*
 * Turns an artifact's metadata into a file name and an attachment URI, which buildIntent uses to
 * choose between the attachment viewer and the internal browser.
 */
package ch.beekeeper.sdk.ui.domains.artifacts

import android.net.Uri

import ch.beekeeper.sdk.core.domains.artifacts.dto.Artifact
import ch.beekeeper.sdk.core.utils.FileUtils
import ch.beekeeper.sdk.ui.activities.ActivityIntentBuilder
import ch.beekeeper.sdk.ui.activities.AttachmentActivity
import ch.beekeeper.sdk.ui.activities.InternalBrowserActivity

val Artifact.fileName: String
    get() {

        val fileExtension = FileUtils.getFileExtensionFromMimeType(metaData.mimeType)

        // For name "report" and a MIME type mapped to "pdf" this gives "report.pdf". An unmapped
        // type leaves the name unchanged.
        return fileExtension?.let { "$name.$it" } ?: name
    }

val Artifact.attachmentUri: Uri?
    get() = if (metaData.url.isNotEmpty())
        Uri.parse(metaData.url)
                .buildUpon()
                .appendQueryParameter("file-name", fileName)
                .appendQueryParameter("mime-type", metaData.mimeType)
                .build()
    else null

fun Artifact.buildIntent(artifactUri: Uri): ActivityIntentBuilder = when {
    isFolder || isIntegration -> InternalBrowserActivity.IntentBuilder(artifactUri)
    else -> attachmentUri?.let { AttachmentActivity.IntentBuilder(it) }
            ?: InternalBrowserActivity.IntentBuilder(artifactUri)
}
