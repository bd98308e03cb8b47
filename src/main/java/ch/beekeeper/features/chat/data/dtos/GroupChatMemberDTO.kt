/*
 * Gson-mapped group chat member with a user id, a role that defaults to MEMBER and optional
 * server-supplied operations. The Operations constants name actions that may appear in those
 * operations, and Role converts between wire strings and enum values.
 */
package ch.beekeeper.features.chat.data.dtos

import ch.beekeeper.clients.shared.sdk.components.network.models.HATEOASOperations
import ch.beekeeper.clients.shared.sdk.components.network.models.WithHATEOASOperations

import com.google.gson.annotations.SerializedName

internal data class GroupChatMemberDTO(
  @SerializedName("user_id") val userId: String,
  val role: Role = Role.MEMBER,
  @SerializedName("_operations") override val operations: HATEOASOperations? = HATEOASOperations()
) : WithHATEOASOperations {

  object Operations {
    const val REMOVE = "remove"
    const val GRANT_ADMIN = "grant_admin"
    const val REVOKE_ADMIN = "revoke_admin"
  }

  enum class Role(private val value: String) {
    MEMBER("MEMBER"), ADMIN("ADMIN");

    companion object {
      /**
       * Matching is exact, so null, "admin" or any unknown string falls back to MEMBER.
       */
      fun parse(role: String?): Role = values().firstOrNull { it.value == role } ?: MEMBER
    }

    /**
     * Returns the wire string, so serialising a Role yields "MEMBER" or "ADMIN".
     */
    override fun toString(): String {
      return value
    }
  }
}
