package ch.beekeeper.sdk.core.domains.streams.dbmodels

import ch.beekeeper.clients.shared.sdk.components.files.models.FileUsageType
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileUploadRealmModel
import ch.beekeeper.sdk.core.domains.files.dbmodels.MediumRealmModel
import ch.beekeeper.sdk.core.domains.files.models.FileUpload

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import java.util.UUID

/**
 * A medium of a post or comment draft: the registered [medium] once there is one, and the
 * [fileUpload] it comes from while it is being uploaded.
 */
open class MediumWrapperRealmModel(
    var medium: MediumRealmModel? = null,
    var fileUpload: FileUploadRealmModel? = null,
) : RealmObject() {

    @PrimaryKey
    var id: String = UUID.randomUUID().toString()

    val hasMedium: Boolean
        get() = medium != null

    val hasFileUpload: Boolean
        get() = fileUpload != null

    /**
     * What the draft shows for this medium. A registered medium decides by its own state; before
     * that, the upload does.
     */
    val state: State
        get() {
            medium?.let { medium ->
                return when {
                    medium.isVideo && medium.isError -> State.FAILED_VIDEO
                    medium.isVideo && medium.isPending -> State.PENDING_VIDEO
                    medium.isVideo -> State.READY_VIDEO
                    medium.isError -> State.FAILED_IMAGE
                    else -> State.READY_IMAGE
                }
            }
            val upload = fileUpload
            val isVideo = upload != null && FileUsageType.parse(upload.usageType).isVideo
            return when (upload?.status) {
                FileUpload.Status.FAILED.value, FileUpload.Status.CANCELLED.value, null ->
                    if (isVideo) State.FAILED_VIDEO else State.FAILED_IMAGE
                FileUpload.Status.PRE_PROCESSING.value ->
                    if (isVideo) State.PRE_PROCESSING_VIDEO else State.UPLOADING_IMAGE
                else ->
                    if (isVideo) State.UPLOADING_VIDEO else State.UPLOADING_IMAGE
            }
        }

    /**
     * Nothing is going to change for this medium any more: it is ready or has failed.
     */
    val isInFinalState: Boolean
        get() = state in FINAL_STATES

    enum class State {
        PRE_PROCESSING_VIDEO,
        UPLOADING_VIDEO,
        PENDING_VIDEO,
        READY_VIDEO,
        FAILED_VIDEO,
        UPLOADING_IMAGE,
        READY_IMAGE,
        FAILED_IMAGE,
    }

    private companion object {
        val FINAL_STATES = setOf(State.READY_VIDEO, State.FAILED_VIDEO, State.READY_IMAGE, State.FAILED_IMAGE)
    }
}
