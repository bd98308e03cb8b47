/*
 * Request body that Gson serializes to a single app_id field.
 */
package ch.beekeeper.sdk.core.client.v2.dto

import com.google.gson.annotations.SerializedName

internal data class UnregisterPushDTO(
    @SerializedName("app_id") val appId: String,
)
