/*
 * Builds the Realm query for medium wrappers whose linked file upload has a given id; callers
 * choose how many results to take, as MediumWrapperDAOImpl does with findFirst.
 */
package ch.beekeeper.sdk.core.domains.streams.posts.draft

import ch.beekeeper.sdk.core.database.RealmUtils
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileUploadRealmModel
import ch.beekeeper.sdk.core.domains.streams.dbmodels.MediumWrapperRealmModel
import io.realm.Realm
import io.realm.RealmQuery

internal object MediumWrapperQueries {

    fun getMediumWrapperByUploadId(
        realm: Realm,
        fileUploadId: String
    ): RealmQuery<MediumWrapperRealmModel> {
        // The field path comes from RealmUtils.linkedFields over the fileUpload link and the
        // upload's id property, so renaming either property changes what the query matches.
        return realm.where(MediumWrapperRealmModel::class.java)
            .equalTo(
                RealmUtils.linkedFields(MediumWrapperRealmModel::fileUpload.name, FileUploadRealmModel::id.name),
                fileUploadId
            )
    }
}
