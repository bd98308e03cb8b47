/*
 * Serializable model of a stream, read from JSON with the keys "coverimage" and "self", that works
 * out from its membership whether posting is allowed.
 */
package ch.beekeeper.clients.shared.sdk.components.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class StreamDTO(
    val id: String,
    val name: String,
    val description: String,
    @SerialName("coverimage") val coverImage: MediumDTO?,
    @SerialName("self") val membership: StreamMembershipDTO,
) {

    private val hasWritePermission: Boolean
        get() = membership.permission.contains(WRITE_PERMISSION)

    private fun isActiveMembership(): Boolean =
        membership.membership == ACTIVE_MEMBERSHIP

    /**
     * True only when membership equals "active" and the permission list contains "write"; both are
     * exact, case-sensitive matches, so "Active" or "WRITE" give false.
     */
    val canPostTo: Boolean
        get() = isActiveMembership() && hasWritePermission

    fun getImageUrl(): String? =
        coverImage?.url

    companion object {

        private const val ACTIVE_MEMBERSHIP = "active"
        private const val WRITE_PERMISSION = "write"
    }
}
