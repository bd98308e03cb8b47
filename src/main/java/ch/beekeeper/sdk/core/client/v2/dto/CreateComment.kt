package ch.beekeeper.sdk.core.client.v2.dto

import ch.beekeeper.sdk.core.domains.files.dbmodels.MediumRealmModel
import com.google.gson.annotations.SerializedName

/**
 * Body of a new comment. The uuid is made by the client, so a request sent twice creates the
 * comment once.
 */
class CreateComment(
    @SerializedName("text") private val text: String,
    @SerializedName("uuid") private val uuid: String,
    @SerializedName("media") private val media: List<MediumRealmModel> = emptyList(),
)
