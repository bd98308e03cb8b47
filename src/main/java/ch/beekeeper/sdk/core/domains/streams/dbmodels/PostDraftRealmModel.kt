/*
 * Stores the post editor's draft in Realm under a string key built from the stream id and the post
 * id, and the id setters keep that key in step whenever either id changes. The media getters read
 * the state of each MediumWrapperRealmModel. One reports whether any medium is still being
 * processed or uploaded. The others report whether an upload that never got a registered medium
 * failed with a given error type.
 */
package ch.beekeeper.sdk.core.domains.streams.dbmodels

import ch.beekeeper.sdk.core.domains.files.dbmodels.MediumRealmModel
import ch.beekeeper.sdk.core.domains.files.models.FileUpload

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * The unsaved state of the post editor for one post ([id], 0 for a new post) in one stream. Both
 * ids together identify the draft; [draftKey] joins them into its primary key.
 */
open class PostDraftRealmModel(
    id: Int = 0,
    streamId: Int = 0,
    var title: String = "",
    var text: String = "",
    var labels: RealmList<String> = RealmList(),
    var options: RealmList<PollOptionRealmModel> = RealmList(),
    var mentionDetails: RealmList<StreamMentionRealmModel> = RealmList(),
    var mediumWrappers: RealmList<MediumWrapperRealmModel> = RealmList(),
    var additionalStreamIds: RealmList<Int> = RealmList(),
) : RealmObject() {

    /**
     * The setter is private, so only the id setters change the key; e.g. stream 12 with new post 0
     * gives "12/0", and setting id to 345 then makes it "12/345".
     */
    @PrimaryKey
    var draftKey: String = draftKeyOf(streamId, id)
        private set

    /**
     * The initializer assigns the backing field directly, so this setter runs only on later
     * assignments; draftKey above is already built from the constructor arguments.
     */
    var id: Int = id
        set(value) {
            field = value
            draftKey = draftKeyOf(streamId, value)
        }

    var streamId: Int = streamId
        set(value) {
            field = value
            draftKey = draftKeyOf(value, id)
        }

    /**
     * The media registered so far, in draft order.
     */
    val media: List<MediumRealmModel>
        get() = mediumWrappers.mapNotNull { it.medium }

    /**
     * Pre-processing, uploading and pending states count; ready and failed media do not, so a
     * draft whose uploads have all failed reports false.
     */
    val hasPendingOrUploadingMedia: Boolean
        get() = mediumWrappers.any { wrapper ->
            wrapper.state in PENDING_OR_UPLOADING_STATES
        }

    val hasReachedFreemiumUploadQuota: Boolean
        get() = hasUploadFailedWith(FileUpload.ErrorType.FREEMIUM_UPLOAD_QUOTA_REACHED)

    val hasTooBigMedia: Boolean
        get() = hasUploadFailedWith(FileUpload.ErrorType.FILE_TOO_BIG)

    /**
     * Only wrappers without a registered medium count, so an upload error left on a wrapper that
     * has since got its medium is ignored; the error type is compared by its string value.
     */
    private fun hasUploadFailedWith(errorType: FileUpload.ErrorType): Boolean =
        mediumWrappers.any { wrapper ->
            wrapper.medium == null && wrapper.fileUpload?.errorType == errorType.value
        }

    companion object {
        private val PENDING_OR_UPLOADING_STATES = setOf(
            MediumWrapperRealmModel.State.PRE_PROCESSING_VIDEO,
            MediumWrapperRealmModel.State.UPLOADING_VIDEO,
            MediumWrapperRealmModel.State.PENDING_VIDEO,
            MediumWrapperRealmModel.State.UPLOADING_IMAGE,
        )

        fun draftKeyOf(streamId: Int, postId: Int): String = "$streamId/$postId"
    }
}
