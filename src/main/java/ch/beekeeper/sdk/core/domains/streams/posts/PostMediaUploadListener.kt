/*
 * Reacts to file upload events by passing each completed upload to the post draft repository,
 * which adds the medium to a draft wrapper. Progress and failure events are ignored.
 */
package ch.beekeeper.sdk.core.domains.streams.posts

import ch.beekeeper.sdk.core.domains.files.dto.UploadProgress
import ch.beekeeper.sdk.core.domains.files.models.FileUpload
import ch.beekeeper.sdk.core.domains.files.utils.UploadListener
import ch.beekeeper.sdk.core.domains.streams.posts.draft.PostDraftRepository
import ch.beekeeper.sdk.core.utils.extensions.subscribeForever
import javax.inject.Inject

/**
 * Keeps draft posts in sync with uploads.
 */
internal class PostMediaUploadListener @Inject constructor(
    private val postDraftRepository: PostDraftRepository
) : UploadListener {

    override suspend fun onUploadProgress(
        fileUpload: FileUpload,
        uploadProgress: UploadProgress
    ) {
        // Intentionally empty
    }

    override suspend fun onUploadComplete(fileUpload: FileUpload) {
        // Both subscribe handlers are empty, so the result is not used and any error is dropped.
        postDraftRepository.addMediumToWrapperIfExists(fileUpload)
            .subscribeForever({}, { _ -> })
    }

    override suspend fun onUploadFailed(fileUpload: FileUpload) {
        // Intentionally empty
    }
}
