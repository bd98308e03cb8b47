package ch.beekeeper.sdk.core.domains.files.dbmodels

import io.realm.RealmObject
import io.realm.annotations.RealmClass

/**
 * What is known of the local file of an upload. Embedded: it only exists inside its upload.
 */
@RealmClass(embedded = true)
open class OriginalFileMetadataRealmModel(
    var fileName: String? = null,
    var mimeType: String? = null,
    var durationMs: Long? = null,
    var width: Int? = null,
    var height: Int? = null,
) : RealmObject()
