package ch.beekeeper.sdk.core.client.v2.dto

import com.google.gson.annotations.SerializedName

/**
 * Serialized as {"old_password": ..., "new_password": ...}.
 */
class PasswordUpdate(
    @SerializedName("old_password") private val oldPassword: String,
    @SerializedName("new_password") private val newPassword: String,
)
