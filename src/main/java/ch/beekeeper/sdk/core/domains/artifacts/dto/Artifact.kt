/*
 * Gson model of an artifact, with a default for every field and flags derived from the type
 * string.
 */
package ch.beekeeper.sdk.core.domains.artifacts.dto

import com.google.gson.annotations.SerializedName

data class Artifact(
    @SerializedName("metadata")
    val metaData: ArtifactMetaData = ArtifactMetaData(),

    val name: String = "",

    val type: String = ""
) {
    /**
     * Exact, case-sensitive match, so a type of "Folder" gives false.
     */
    val isFolder: Boolean
        get() = type == TYPE_FOLDER

    val isIntegration: Boolean
        get() = type == TYPE_INTEGRATION

    data class ArtifactMetaData(
        val url: String = "",
        val mimeType: String = ""
    )

    companion object {
        private const val TYPE_FOLDER = "folder"
        private const val TYPE_INTEGRATION = "integration"
    }
}
