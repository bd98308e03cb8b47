package ch.beekeeper.sdk.core.domains.streams.posts.draft

import ch.beekeeper.sdk.core.domains.files.dbmodels.FileUploadRealmModel

import io.reactivex.Completable

internal interface MediumWrapperDAO {

    /**
     * Links the registered medium of the upload to the draft medium waiting for it, if any.
     */
    fun addMediumToWrapperIfExists(fileUpload: FileUploadRealmModel): Completable
}
