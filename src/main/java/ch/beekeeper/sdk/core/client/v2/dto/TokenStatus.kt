/*
 * Gson model of a token-status response: token_status maps through each constant's SerializedName,
 * and value holds the same wire string.
 */
package ch.beekeeper.sdk.core.client.v2.dto

import com.google.gson.annotations.SerializedName

internal data class TokenStatus(
    @SerializedName("token_status") val status: Status
) {
    enum class Status(val value: String) {
        @SerializedName("valid")
        VALID("valid"),

        @SerializedName("invalid")
        INVALID("invalid"),

        @SerializedName("unknown")
        UNKNOWN("unknown")
    }
}
