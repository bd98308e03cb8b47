/*
 * Tracks file downloads made through the system DownloadManager, with a Realm record for each.
 * startDownload queues the file, stores a FileDownloadRealmModel and then starts the download
 * worker. getFile reads these records through the Realm instance this object owns. openFile works
 * out a MIME type and launches a view or share intent, and drops the record when no intent can be
 * built. The constructor must inject before that Realm is created, and destroy must be called to
 * close it; the companion's cleanup opens its own Realm instead.
 */
package ch.beekeeper.sdk.ui.utils

import android.content.ActivityNotFoundException
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import ch.beekeeper.sdk.core.data.RealmResultsSingleItemData
import ch.beekeeper.sdk.core.data.SingleItemData
import ch.beekeeper.sdk.core.database.AccountRealmTransactionHandler
import ch.beekeeper.sdk.core.database.factory.RealmFactory
import ch.beekeeper.sdk.core.database.transactions.CreateOrUpdateTransaction
import ch.beekeeper.sdk.core.database.transactions.DeleteIfExistsTransaction
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileDownloadRealmModel
import ch.beekeeper.sdk.core.domains.files.models.FileDownload
import ch.beekeeper.sdk.core.domains.files.workers.FileDownloadWorker
import ch.beekeeper.sdk.core.logging.Logging
import ch.beekeeper.sdk.core.utils.FileUtils
import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import ch.beekeeper.sdk.core.utils.extensions.executeSafeTransaction
import ch.beekeeper.sdk.ui.domains.files.utils.FileDownloadUIUtils
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import java.io.FileNotFoundException
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@Deprecated("Use FileDownloadUseCase instead")
class FileDownloadUtils(private val context: Context) : Destroyable {
    @Inject
    internal lateinit var fileDownloadUIUtils: FileDownloadUIUtils

    @Inject
    lateinit var accountRealmTransactionHandler: AccountRealmTransactionHandler

    @Inject
    lateinit var fileDownloadUtils: ch.beekeeper.sdk.core.utils.file.FileDownloadUtils

    @Inject
    lateinit var fileDownloadWorkerStarter: FileDownloadWorker.Starter

    @Inject
    lateinit var realmFactory: RealmFactory

    /**
     * Used only by getMimeType; the companion cleanup gets its own DownloadManager from the
     * application context.
     */
    private val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    private val realm: Realm

    init {
        // Injection has to happen before the next line, because reading the lateinit realmFactory
        // earlier would throw UninitializedPropertyAccessException.
        context.provideUIComponent().inject(this)
        realm = realmFactory.createInstance()
    }

    public override fun destroy() {
        // Results returned by getFile are backed by this instance, so they cannot be used after
        // destroy.
        realm.close()
    }

    /**
     * Matches the stored url string exactly; startDownload stores Uri.toString(), so a differently
     * encoded form of the same address finds nothing.
     */
    fun getFile(url: String): SingleItemData<FileDownloadRealmModel> {
        return RealmResultsSingleItemData(
            realm.where(FileDownloadRealmModel::class.java)
                .equalTo("url", url)
                .findAll()
        )
    }

    fun removeDownload(fileDownload: FileDownload): Completable {
        val downloadId = fileDownload.downloadManagerId
        // This runs as soon as removeDownload is called, not on subscription; the returned
        // Completable covers only the database delete.
        fileDownloadUtils.deleteDownload(fileDownload.downloadManagerId)
        return accountRealmTransactionHandler.commit(
            DeleteIfExistsTransaction(
                FileDownloadRealmModel::class.java,
                "downloadManagerId",
                downloadId
            )
        )
    }

    fun startDownload(
        url: String,
        fileName: String = "file",
        mimeType: String? = null
    ): Completable {
        return startDownload(Uri.parse(url), fileName, mimeType)
    }

    fun startDownload(
        url: Uri,
        fileName: String = "file",
        mimeType: String? = null
    ): Completable {
        // The enqueue is deferred until subscription; its DownloadManager id becomes the key of
        // the stored record.
        return Single.fromCallable {
            fileDownloadUtils.enqueueForDownload(url, fileName, mimeType)
        }.flatMapCompletable { downloadId ->
            accountRealmTransactionHandler.commit(
                CreateOrUpdateTransaction(
                    FileDownloadRealmModel(url = url.toString(), fileName = fileName, downloadManagerId = downloadId, mimeType = mimeType)
                )
            )
        }.doOnComplete {
            // Runs only after the record commits, so if the enqueue or the commit fails, the
            // worker is not started.
            fileDownloadWorkerStarter.start()
        }
    }

    @Throws(FileNotFoundException::class, ActivityNotFoundException::class)
    fun openFile(fileDownload: FileDownload, send: Boolean = false) {
        // A download that is not finished is ignored silently, with no exception.
        if (!fileDownload.isFinished) return
        val mimeType = getMimeType(fileDownload)
        val intent = if (send) {
            fileDownloadUIUtils.getIntentForSharingFile(fileDownload.downloadManagerId, mimeType)
        } else {
            fileDownloadUIUtils.getIntentForOpeningFile(fileDownload.downloadManagerId, mimeType)
        }
        // An ActivityNotFoundException from startActivity is passed on to the caller.
        if (intent != null) {
            context.startActivity(intent)
            return
        } else {
            // A null intent means the file cannot be reached, so the stale record is removed
            // without waiting and its errors are ignored before the throw.
            removeDownload(fileDownload).subscribe({}, {})
            throw FileNotFoundException()
        }
    }

    fun getUriForDownloadedFile(downloadId: Long, useFileScheme: Boolean = false) =
        fileDownloadUtils.getUriForDownloadedFile(downloadId, useFileScheme)

    /**
     * Tries the sources in a fixed order and returns the first type that passes
     * isAcceptableMimeType. For example, a stored "application/octet-stream" is skipped, and a
     * DownloadManager type of "application/pdf" is then returned.
     */
    fun getMimeType(fileDownload: FileDownload): String? {
        // First, try to get mime type from file download / system
        val fileDownloadMimeType = fileDownload.mimeType
        if (isAcceptableMimeType(fileDownloadMimeType)) {
            return fileDownloadMimeType
        }
        val systemMimeType = downloadManager.getMimeTypeForDownloadedFile(fileDownload.downloadManagerId)
        if (isAcceptableMimeType(systemMimeType)) {
            return systemMimeType
        }

        // Second, try to get mime type from local uri
        val localUri = fileDownload.uri
        val guessedLocalUriType = FileUtils.getMimeType(localUri, context.contentResolver)
        if (isAcceptableMimeType(guessedLocalUriType)) {
            return guessedLocalUriType
        }
        // This second lookup goes through DownloadManager's own URI for the id and is skipped when
        // that URI is null.
        val systemUri = downloadManager.getUriForDownloadedFile(fileDownload.downloadManagerId)
        if (systemUri != null) {
            val guessedSystemUriType = FileUtils.getMimeType(systemUri, context.contentResolver)
            if (isAcceptableMimeType(guessedSystemUriType)) {
                return guessedSystemUriType
            }
        }

        // Third, try to guess the mime type from the file name
        val fileUrlName = fileDownload.fileName ?: return null
        val fileUri = Uri.parse(fileUrlName)
        val mimeType = FileUtils.getMimeTypeFromUrl(fileUri)
        if (isAcceptableMimeType(mimeType)) {
            return mimeType
        }

        return null
    }

    companion object {
        /**
         * Content types to ignore
         */
        private val GENERIC_TYPES: Set<String> = setOf(
            "application/octet-stream",
            "binary/octet-stream",
            "vnd.android.cursor.item/download"
        )

        private fun isAcceptableMimeType(mimeType: String?): Boolean {
            // Null is rejected. The set lookup is exact and case-sensitive, so
            // "Application/Octet-Stream" would be accepted.
            return mimeType != null && mimeType !in GENERIC_TYPES
        }

        /**
         * Two days, which is 172,800,000 ms.
         */
        private val MAX_FILE_AGE = 2.toDuration(DurationUnit.DAYS)

        /**
         * Deletes downloads older than [MAX_FILE_AGE] from the internal SDK database, from the
         * system [DownloadManager] and from the app's external Downloads directory.
         */
        fun deleteOldDownloads(context: Context, realmFactory: RealmFactory): Completable {
            // The work runs later on an IO thread, and only the application context is captured
            // for it.
            val applicationContext = context.applicationContext
            return Completable.fromAction {
                // Cutoff in epoch milliseconds. For example, a current time of 1,000,000,000 gives
                // 827,200,000, and anything last modified before that is deleted.
                val maxAgeMillis = System.currentTimeMillis() - MAX_FILE_AGE.inWholeMilliseconds
                // The Realm is closed when this block ends, before the file system pass starts.
                realmFactory.createInstance().use { realm ->
                    val downloadManager =
                        applicationContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                    deleteFromDownloadManager(
                        downloadManager = downloadManager,
                        thresholdTime = maxAgeMillis,
                        realm = realm
                    )
                }
                // Reached only after the DownloadManager pass returns; a throw there ends the
                // action with an error.
                deleteFromFileSystem(context = applicationContext, thresholdTime = maxAgeMillis)
            }.subscribeOn(Schedulers.io())
        }

        /**
         * Deletes completed downloads from the system [DownloadManager] that are older than
         * the specified [thresholdTime].
         *
         * @param thresholdTime The threshold time in milliseconds. Downloads older than this
         * will be deleted.
         * @param realm The Realm instance used to delete the file download information from the
         * internal sdk database.
         */
        private fun deleteFromDownloadManager(
            downloadManager: DownloadManager,
            thresholdTime: Long,
            realm: Realm
        ) = realm.executeSafeTransaction { r ->
            val query = DownloadManager.Query()
                .setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL)
            // A null cursor means nothing is deleted from either store.
            val cursor = downloadManager.query(query)
            if (cursor != null) {
                // On an empty cursor moveToFirst leaves isAfterLast true, so the loop body never
                // runs.
                cursor.moveToFirst()
                while (!cursor.isAfterLast) {
                    val fileLastTimestamp =
                        cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_LAST_MODIFIED_TIMESTAMP))
                    // Only downloads that both succeeded and were last modified before the cutoff
                    // are removed, from Realm and from DownloadManager, matched by the same id.
                    if (fileLastTimestamp < thresholdTime) {
                        val downloadId = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID))
                        r.where(FileDownloadRealmModel::class.java)
                            .equalTo("downloadManagerId", downloadId)
                            .findAll()
                            .deleteAllFromRealm()
                        downloadManager.remove(downloadId)
                    }
                    cursor.moveToNext()
                }
                // The cursor is closed only after a full pass; an exception in the loop skips this
                // line.
                cursor.close()
            }
        }

        /**
         * Deletes old files from the app's external Downloads directory that are older than [thresholdTime].
         *
         * @param thresholdTime The threshold time in milliseconds. Files older than this
         * will be deleted.
         */
        private fun deleteFromFileSystem(context: Context, thresholdTime: Long) {
            try {
                // Null when external storage is not available, in which case no files are touched.
                val fileDirectory = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: return
                if (fileDirectory.isDirectory) {
                    // Only direct children of the directory are checked. listFiles returns null on
                    // an I/O error, which leaves nothing to delete.
                    val oldFiles = fileDirectory.listFiles()?.filter { it.lastModified() < thresholdTime }
                    // The result of delete is ignored, so a file that cannot be deleted, such as a
                    // non-empty directory, stays without notice.
                    oldFiles?.forEach { it.delete() }
                }
            } catch (throwable: Throwable) {
                // Every failure is logged and swallowed, so the cleanup Completable still
                // completes.
                Logging.exception(javaClass.name, throwable)
            }
        }
    }
}
