/*
 * Flags describing a profile relative to the current user, filled by Gson and false when absent
 * from the JSON.
 */
package ch.beekeeper.sdk.core.client.v2.dto

import com.google.gson.annotations.SerializedName

class ProfileSelf {

    @SerializedName("is_managed_by_me")
    var isManagedByMe: Boolean = false

    @SerializedName("is_me")
    var isMe: Boolean = false

    @SerializedName("beekeeper_permissions")
    var beekeeperPermissions: BeekeeperPermissionsDTO = BeekeeperPermissionsDTO()
}
