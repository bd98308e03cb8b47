package ch.beekeeper.sdk.core.domains.profiles.dbmodels

import android.net.Uri
import ch.beekeeper.sdk.core.database.model.Updatable
import ch.beekeeper.sdk.core.utils.extensions.stripDiacritics

import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * The few fields needed to show a user anywhere (names, avatar, state), kept for every user the
 * app has met. [normalizedDisplayName] is the display name without diacritics, for searching.
 *
 * The state checks exist both as properties and as functions because callers use either form.
 */
open class SimpleProfileRealmModel(
    @PrimaryKey
    var userId: String = "",
    displayName: String = "",
    var displayNameShort: String = "",
    var displayNameExtension: String? = null,
    var firstname: String = "",
    var avatar: String? = null,
    var suspended: Boolean = false,
    var deleted: Boolean = false,
) : RealmObject(), Updatable {

    var displayName: String = displayName
        set(value) {
            field = value
            normalizedDisplayName = value.stripDiacritics()
        }

    var normalizedDisplayName: String = displayName.stripDiacritics()
        private set

    override var cacheTimestamp: Long = 0L

    override val maxCacheAge: Duration
        get() = MAX_CACHE_AGE

    /**
     * Not stored: set from the blocked users of the current account on every read.
     */
    @Ignore
    var blockedByCurrentUser: Boolean = false

    val avatarUrl: Uri?
        get() = avatar?.takeIf { it.isNotEmpty() }?.let(Uri::parse)

    @get:JvmName("getIsSuspended")
    val isSuspended: Boolean
        get() = suspended

    @get:JvmName("getIsDeleted")
    val isDeleted: Boolean
        get() = deleted

    /**
     * A user whose account is off (suspended or deleted): no profile of them is opened.
     */
    val isDisabled: Boolean
        get() = suspended || deleted

    /**
     * Whether the stored profile is too old to be shown without fetching it again.
     */
    fun isOutdated(): Boolean = isOutdated(System.currentTimeMillis())

    fun isSuspended(): Boolean = suspended

    fun isDeleted(): Boolean = deleted

    companion object {
        val MAX_CACHE_AGE: Duration = 1.toDuration(DurationUnit.DAYS)

        /**
         * Stands for a user the API no longer knows, so the id still resolves to a profile.
         */
        fun deletedUser(userId: String): SimpleProfileRealmModel =
            SimpleProfileRealmModel(userId = userId, deleted = true)
    }
}
