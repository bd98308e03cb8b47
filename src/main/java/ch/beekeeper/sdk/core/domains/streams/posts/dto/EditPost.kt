package ch.beekeeper.sdk.core.domains.streams.posts.dto

import ch.beekeeper.sdk.core.domains.files.dbmodels.FileAttachmentRealmModel
import ch.beekeeper.sdk.core.domains.files.dbmodels.MediumRealmModel

import com.google.gson.annotations.SerializedName

/**
 * The changes to an existing post: its new title, text and labels, its media, and the files it
 * keeps.
 */
data class EditPost(
    val title: String,
    val html: String,
    val labels: List<String> = emptyList(),
    @SerializedName("media")
    val addedFiles: List<MediumRealmModel> = emptyList(),
    val files: List<FileAttachmentRealmModel> = emptyList(),
    @SerializedName("is_html")
    val isHtml: Boolean = true,
)
