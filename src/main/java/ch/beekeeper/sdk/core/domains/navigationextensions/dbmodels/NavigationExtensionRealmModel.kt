package ch.beekeeper.sdk.core.domains.navigationextensions.dbmodels

import ch.beekeeper.sdk.core.database.model.Updatable
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileAttachmentRealmModel
import ch.beekeeper.sdk.core.utils.extensions.isWebUrl
import ch.beekeeper.sdk.core.utils.extensions.toUri
import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Navigation Extension entity representing both section headers and their child URLs.
 * Uses a single entity with a [type] discriminator to represent the nested structure:
 * - Section entries (type = "section") act as headers for grouping related URLs
 * - URL entries (type = "url") are the actual navigation links displayed to users
 * - URL entries reference their parent section via [parentId]
 *
 * The [localPosition] field preserves the API order to maintain the hierarchical
 * presentation structure in the UI via ascending sort in queries.
 */
public open class NavigationExtensionRealmModel(
    @PrimaryKey
    public var id: String = "",

    @SerializedName("parent_id")
    public var parentId: String? = null,

    public var file: FileAttachmentRealmModel? = null,

    public var title: String = "",

    public var type: String = TYPE_SECTION,

    public var url: String? = null,

    public var icon: String? = null,

    @SerializedName("in_app")
    public var isInApp: Boolean = false,

    @SerializedName("tracking_type")
    public var trackingType: String? = null,

    ) : RealmObject(), Updatable {

    /**
     * cacheTimestamp and maxCacheAge come from Updatable. Every entry of this type has a fixed
     * five-minute maximum age.
     */
    override var cacheTimestamp: Long = 0L

    /**
     * This is not one of the constructor fields. The repository sets it to the item's index in the
     * fetched list, and all queries sort on it.
     */
    public var localPosition: Int = 0

    public override val maxCacheAge: Duration
        get() = 5.toDuration(DurationUnit.MINUTES)

    /**
     * Any type other than "section" or "url" makes both checks false, so isSupported is false for
     * such an entry too.
     */
    public val isSection: Boolean get() = type == TYPE_SECTION
    public val isUrl: Boolean get() = type == TYPE_URL

    /**
     * Determines whether this Navigation Extension should be supported in the UI.
     * Sections must be top-level entries (no parent).
     * URLs must have a parent section (no orphaned URLs).
     */
    public val isSupported: Boolean
        get() = (isSection && parentId == null) || (isUrl && parentId != null)

    /**
     * Extracts the domain from the URL for tracking purposes, returning null if:
     * - [url] is null or not a valid URI
     * - The URI is not a web URL (e.g., deeplink)
     * - The host is a first-party domain (filtered out as first-party traffic)
     */
    public val trackingUrlDomain: String?
        get() = url?.toUri()
            ?.takeIf { it.isWebUrl() }
            ?.host
            ?.takeIf { !it.endsWith(".workplace.example") }

    public companion object {
        /**
         * This must match the property name localPosition, because queries name the sort field by
         * this string.
         */
        public const val FIELD_LOCAL_POSITION: String = "localPosition"
        private const val TYPE_SECTION = "section"
        private const val TYPE_URL = "url"
    }
}
