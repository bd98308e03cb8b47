/*
 * Gson model pairing an upload URL with additional form fields, read from upload_url and
 * additional_form_data.
 */
package ch.beekeeper.sdk.core.client.v2.dto

import com.google.gson.annotations.SerializedName

internal data class UploadToken(
    @SerializedName("upload_url") val uploadUrl: String = "",
    @SerializedName("additional_form_data") val formData: List<NameValuePair> = listOf()
)
