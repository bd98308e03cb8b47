package ch.beekeeper.sdk.core.domains.profiles.dbmodels

import android.net.Uri
import ch.beekeeper.sdk.core.database.model.Updatable
import ch.beekeeper.sdk.core.utils.UrlRepository

import com.google.gson.annotations.SerializedName

import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * A user profile as listed in the user directory. The list endpoints do not say what the current
 * user may do with the profile ([managedByMe], [canBeOnboardedByMe] stay null); only the single
 * profile endpoint does, which makes the profile [complete][isComplete].
 */
open class ProfileRealmModel(
    @PrimaryKey
    var id: String = "",
    var username: String = "",
    @SerializedName("display_name")
    var displayName: String = "",
    @SerializedName("display_name_short")
    var displayNameShort: String? = null,
    @SerializedName("display_name_extension")
    var displayNameExtension: String? = null,
    var firstname: String? = null,
    var lastname: String? = null,
    var avatar: String? = null,
    var suspended: Boolean = false,
    var managedByMe: Boolean? = null,
    var canBeOnboardedByMe: Boolean? = null,
) : RealmObject(), Updatable {

    override var cacheTimestamp: Long = 0L

    override val maxCacheAge: Duration
        get() = MAX_CACHE_AGE

    /**
     * Position in an ordered list (e.g. the likes of a post), set by whoever stores the list.
     */
    var sortOrder: Int = 0

    /**
     * Not stored: set from the blocked users of the current account on every read.
     */
    @Ignore
    var blockedByCurrentUser: Boolean = false

    val isBlockedByCurrentUser: Boolean
        get() = blockedByCurrentUser

    val userId: String
        get() = id

    val profileUrl: Uri
        get() = UrlRepository.profileUrl(id)

    fun isComplete(): Boolean = managedByMe != null && canBeOnboardedByMe != null

    /**
     * Takes what this profile lacks from [profile], the stored copy of the same user.
     */
    fun tryToCompleteFromProfile(profile: ProfileRealmModel) {
        if (managedByMe == null) managedByMe = profile.managedByMe
        if (canBeOnboardedByMe == null) canBeOnboardedByMe = profile.canBeOnboardedByMe
    }

    companion object {
        val MAX_CACHE_AGE: Duration = 1.toDuration(DurationUnit.HOURS)
    }
}
