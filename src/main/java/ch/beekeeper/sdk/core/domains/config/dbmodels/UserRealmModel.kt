package ch.beekeeper.sdk.core.domains.config.dbmodels

import ch.beekeeper.sdk.core.database.model.Updatable
import ch.beekeeper.sdk.core.domains.config.models.ClientConfig
import ch.beekeeper.sdk.core.domains.config.models.User
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.ProfileFieldRealmModel

import com.google.gson.annotations.SerializedName

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import java.util.Date

import kotlin.time.Duration

/**
 * The signed-in user. The parameter order is the one the mappers pass positionally; every
 * parameter has a default, so Realm gets a no-argument constructor.
 */
open class UserRealmModel(
    var id: String = "",
    var email: String? = null,
    var mobile: String? = null,
    @SerializedName("display_name")
    var displayName: String = "",
    @SerializedName("display_name_extension")
    var displayNameExtension: String? = null,
    var role: String = "",
    var roles: RealmList<String> = RealmList(),
    var avatar: String? = null,
    @SerializedName("custom_fields")
    var customFields: RealmList<ProfileFieldRealmModel> = RealmList(),
    @SerializedName("first_login")
    var firstLogin: Date? = null,
    @SerializedName("last_login")
    var lastLogin: Date? = null,
    var firstname: String? = null,
    var lastname: String? = null,
    var username: String = ""
) : RealmObject(), Updatable {

    /**
     * Always 0, so there is only ever one stored current user.
     */
    @PrimaryKey
    private var singleInstanceDummyId: Int = 0

    override var cacheTimestamp: Long = 0L

    override val maxCacheAge: Duration
        get() = ClientConfig.MAX_CACHE_AGE

    /**
     * Same rule as [User.isGlobalAdmin]: the deprecated role "admin" or the global admin role in
     * roles.
     */
    val isGlobalAdmin: Boolean
        get() = role == ROLE_ADMIN || roles.contains(User.Role.GLOBAL_ADMIN.roleName)

    companion object {
        private const val ROLE_ADMIN = "admin"
    }
}
