package ch.beekeeper.sdk.core.domains.files.extensions

import android.content.Context
import ch.beekeeper.sdk.core.domains.files.models.FileUpload
import ch.beekeeper.sdk.core.domains.files.scheme.handler.SchemeHandler

/**
 * The processed copy when processing made one, else the original file.
 */
fun FileUpload.getFilePathToUpload(): String = processedFilePath ?: originalFileUrl

/**
 * Size in bytes of the file that will be uploaded; 0 when it cannot be determined.
 */
fun FileUpload.getFileSize(context: Context): Long =
    SchemeHandler.get(getFilePathToUpload()).getSize(context) ?: 0L
