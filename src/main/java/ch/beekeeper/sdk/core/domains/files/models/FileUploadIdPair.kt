package ch.beekeeper.sdk.core.domains.files.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The upload of a file together with the upload of its thumbnail, if one is sent along (videos).
 */
@Parcelize
data class FileUploadIdPair(
    val fileUploadId: String,
    val thumbnailUploadId: String? = null,
) : Parcelable
