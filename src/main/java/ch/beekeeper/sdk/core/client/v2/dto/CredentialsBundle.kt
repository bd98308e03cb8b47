/*
 * Login credentials with optional PIN state, stored as JSON. The companion converts between a
 * bundle and its JSON string through the shared Gson instance, and SerializedName maps the
 * snake_case keys.
 */
package ch.beekeeper.sdk.core.client.v2.dto

import ch.beekeeper.sdk.core.utils.extensions.toJson
import ch.beekeeper.sdk.core.utils.gson.GsonUtil
import com.google.gson.annotations.SerializedName

data class CredentialsBundle(
    val token: String,
    @SerializedName("domain_name") val domainName: String?,
    val https: Boolean = true,
    @SerializedName("user_display_name") val userDisplayName: String? = null,
    @SerializedName("tenant_name") val tenantName: String? = null,
    @SerializedName("last_logged_in_timestamp") val lastLoggedInTimestamp: Long? = null,
    @SerializedName("public_id") val publicId: String,
    @SerializedName("pin_code_hash") val pinCodeHash: String? = null,
    @SerializedName("pin_code_hash_salt") val pinCodeHashSalt: String? = null,
    @SerializedName("pin_code_invalid_tries") val pinCodeInvalidTries: Int = 0,
    @SerializedName("pin_code_biometric_auth_enabled") val isPinCodeBiometricAuthEnabled: Boolean = false
) {
    companion object {
        const val LOGIN_TOKEN = "ch.beekeeper.auth.token"

        /**
         * The parameter holds the whole JSON text, not a bare token; this call is the inverse of
         * toJSON.
         */
        fun fromJSON(token: String): CredentialsBundle{
            return GsonUtil.gson.fromJson(token, CredentialsBundle::class.java)
        }

        fun toJSON(credentialsBundle: CredentialsBundle): String{
            return credentialsBundle.toJson()
        }
    }
}
