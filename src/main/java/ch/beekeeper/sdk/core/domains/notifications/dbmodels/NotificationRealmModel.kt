/*
 * Holds one notification as a Realm row that Gson can also fill from JSON, with the snake_case
 * keys mapped onto fields by SerializedName. Raw strings and nullable flags are stored as they
 * arrive. Getters without backing fields turn them into a NotificationType, a Boolean and a Uri on
 * each read, so none of the derived values is stored.
 */
package ch.beekeeper.sdk.core.domains.notifications.dbmodels

import android.net.Uri
import ch.beekeeper.sdk.core.database.model.HasDate
import ch.beekeeper.sdk.core.database.model.Updatable
import ch.beekeeper.sdk.core.domains.notifications.models.NotificationType
import ch.beekeeper.sdk.core.utils.extensions.takeUnlessEmpty
import ch.beekeeper.sdk.core.utils.extensions.toUri
import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Realm needs the class to be open and needs a no-argument constructor, which the default on every
 * parameter provides.
 */
open class NotificationRealmModel(
    @PrimaryKey var id: Long = 0,
    var avatar: String? = null,
    var profile: String? = "",
    var text: String = "",
    @SerializedName("notification_type")
    var notificationTypeString: String? = "",
    var created: Date = Date(),
    @SerializedName("opened") var isOpened: Boolean = false,
    @SerializedName("uri") var uriString: String? = null,
    @SerializedName("category") var categoryString: String? = null,
    @SerializedName("in_app") var inApp: Boolean? = false,
) : RealmObject(), Updatable, HasDate {

    /**
     * Declared outside the constructor, so it is not part of the Gson-named constructor fields.
     */
    override var cacheTimestamp: Long = 0L

    override val date: Date
        get() = created

    /**
     * Fixed at twenty seconds for every notification and given to the Updatable contract together
     * with cacheTimestamp.
     */
    override val maxCacheAge: Duration
        get() = 20.toDuration(DurationUnit.SECONDS)

    val notificationType: NotificationType
        get() = NotificationType.parse(notificationTypeString)

    /**
     * Both null and false give false, so a missing in_app key counts as not in-app.
     */
    fun isInApp(): Boolean {
        return inApp == true
    }

    /**
     * A null uriString stops the safe-call chain and returns null without any parsing.
     */
    fun getUrl(): Uri? {
        return uriString?.takeUnlessEmpty()?.toUri()
    }

    companion object {
        const val FIELD_ID = "id"
        const val FIELD_CREATED = "created"
    }
}
