/*
 * Builds the Realm queries for upload and download rows that FileDAOImpl runs, reads or observes.
 * Each function returns an unexecuted RealmQuery, so the caller decides whether to fetch the first
 * row, all rows or live updates.
 */
package ch.beekeeper.sdk.core.domains.files

import ch.beekeeper.sdk.core.domains.files.dbmodels.FileDownloadRealmModel
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileUploadRealmModel
import ch.beekeeper.sdk.core.domains.files.models.FileDownloadState

import io.realm.Realm
import io.realm.RealmQuery
import io.realm.kotlin.where

object FileQueries {

    fun getFileUpload(realm: Realm, id: String): RealmQuery<FileUploadRealmModel> =
        realm.where<FileUploadRealmModel>().equalTo("id", id)


    /**
     * Each null list skips its condition, and the conditions that are present are chained, so both
     * must hold. For example, ids ["a","b"] with statuses null matches uploads a and b in any
     * status.
     */
    fun getFileUploads(realm: Realm, ids: List<String>? = null, allowedStatuses: List<String>? = null): RealmQuery<FileUploadRealmModel> =
        realm.where<FileUploadRealmModel>().let { realmQuery ->
            ids?.let {
                realmQuery.`in`("id", it.toTypedArray())
            } ?: realmQuery
        }.let { realmQuery ->
            allowedStatuses?.let {
                realmQuery.`in`("status", it.toTypedArray())
            } ?: realmQuery
        }

    fun getFileDownloadById(realm: Realm, downloadManagerId: Long): RealmQuery<FileDownloadRealmModel> =
        realm.where<FileDownloadRealmModel>().equalTo("downloadManagerId", downloadManagerId)

    fun getFileDownloadByUrl(realm: Realm, url: String): RealmQuery<FileDownloadRealmModel> =
        realm.where<FileDownloadRealmModel>().equalTo("url", url)

    /**
     * The state filter compares the stored serializedState with state.index, so it depends on each
     * state's index matching the value written to that field.
     */
    fun getFileDownloads(realm: Realm, tag: String, state: FileDownloadState? = null): RealmQuery<FileDownloadRealmModel> {
        val realmQuery = realm.where<FileDownloadRealmModel>().equalTo("tag", tag)
        return when (state) {
            null -> realmQuery
            else -> realmQuery.equalTo("serializedState", state.index)
        }
    }
}
