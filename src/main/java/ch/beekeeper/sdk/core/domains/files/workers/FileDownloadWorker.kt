package ch.beekeeper.sdk.core.domains.files.workers

import android.app.DownloadManager
import android.content.Context
import android.database.Cursor
import androidx.work.WorkerParameters
import ch.beekeeper.sdk.core.domains.files.FileRepository
import ch.beekeeper.sdk.core.domains.files.models.FileDownloadState
import ch.beekeeper.sdk.core.logging.Logging
import ch.beekeeper.sdk.core.network.ConnectivityService
import ch.beekeeper.sdk.core.utils.extensions.provideCoreWorkerSubcomponent
import ch.beekeeper.sdk.core.utils.extensions.logInfo
import ch.beekeeper.sdk.core.utils.workers.BaseRxWorker
import ch.beekeeper.sdk.core.utils.workers.WorkUtil
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Polls the [DownloadManager] and mirrors progress and state of the downloads into the [FileRepository]
 * until no download is incomplete anymore or the network is lost.
 */
class FileDownloadWorker(context: Context, params: WorkerParameters) : BaseRxWorker(context, params) {

    class Starter @Inject constructor(
        private val workUtil: WorkUtil,
    ) {

        fun start() {
            workUtil.scheduleUnique(
                worker = FileDownloadWorker::class.java,
                tag = TAG,
                replaceOnSameTag = true,
                expedited = true,
            )
        }

        companion object {
            private const val TAG = "file-download-worker"
        }

    }

    @Inject
    lateinit var fileRepository: FileRepository

    @Inject
    lateinit var network: ConnectivityService

    private val downloadManager: DownloadManager by lazy {
        applicationContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    }

    init {
        // Injection must run here, before executeWork touches the lateinit fields, or they throw
        // on access.
        context.provideCoreWorkerSubcomponent().inject(this)
    }

    override fun executeWork(): Single<Result> {
        // The first poll runs one POLL_INTERVAL after start. The work always ends in success, even
        // when stopped by lost connectivity.
        return Observable.interval(POLL_INTERVAL.inWholeMilliseconds, TimeUnit.MILLISECONDS)
            .flatMapSingle { processDownloads() }
            // Stops once no download is incomplete anymore or the network is gone.
            .takeUntil { areIncompleteDownloads -> !areIncompleteDownloads || !network.isConnected }
            .ignoreElements()
            .toSingleDefault(Result.success())
    }

    /**
     * Processes all downloads known to the [DownloadManager] and emits whether at least one of them is still
     * incomplete.
     */
    private fun processDownloads(): Single<Boolean> {
        val areIncompleteDownloads = mutableListOf<Single<Boolean>>()
        downloadManager.query(DownloadManager.Query())?.use { cursor ->
            cursor.moveToFirst()
            // On an empty cursor isAfterLast is already true, so nothing is added and the reduce
            // emits its seed false, which ends polling.
            while (!cursor.isAfterLast) {
                val id = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID))
                val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                // processDownload reads every column it needs while building the Single, so the
                // Singles still work after use closes the cursor.
                areIncompleteDownloads.add(processDownload(id, status, cursor))
                cursor.moveToNext()
            }
        }

        // concat runs the updates one after another; reduce ORs the flags, e.g. [false, true,
        // false] gives true.
        return Single.concat(areIncompleteDownloads)
            .reduce(false) { anyIncomplete, isIncomplete -> anyIncomplete || isIncomplete }
    }

    private fun processDownload(
        id: Long,
        status: Int,
        cursor: Cursor,
    ): Single<Boolean> {
        // Emits whether the download is still incomplete, updating the stored state on the way.
        return when (status) {
            // Pending or Paused is treated "incomplete".
            DownloadManager.STATUS_PENDING, DownloadManager.STATUS_PAUSED -> Single.just(true)
            // Running is treated "incomplete" and we want progress UI to change.
            DownloadManager.STATUS_RUNNING -> {
                updateDownloadProgress(
                    id = id,
                    current = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)),
                    total = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                ).toSingleDefault(true)
            }
            // Finished is treated "not incomplete" and we want progress UI to confirm finished state.
            DownloadManager.STATUS_SUCCESSFUL -> {
                updateDownloadState(id = id, state = FileDownloadState.FINISHED).toSingleDefault(false)
            }
            // Failure is treated "not incomplete"; the FAILED state is stored so the UI can notice and the
            // download is removed from the DownloadManager.
            DownloadManager.STATUS_FAILED -> {
                // Runs while the cursor is open, not when the returned Single is subscribed.
                logInfo("Download failed for URL: ${cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI))}, reason = ${cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON))}")
                updateDownloadState(id = id, state = FileDownloadState.FAILED)
                    .mergeWith(
                        Completable.fromAction {
                            try {
                                // Removing the failed download keeps later polls from reporting it
                                // again. Errors are only logged, so the FAILED state update is not
                                // failed by them.
                                downloadManager.remove(id)
                            } catch (throwable: Throwable) {
                                Logging.exception(javaClass.name, throwable)
                            }
                        }
                    )
                    .toSingleDefault(false)
            }
            else -> Single.just(false)
        }
    }

    private fun updateDownloadProgress(
        id: Long,
        current: Int,
        total: Int,
    ): Completable {
        // The multiplication is done in Long because 30_000_000 * 100 would overflow Int. E.g.
        // 1_500 of 3_000 bytes gives 50; a total of 0 or less, such as an unknown size, gives 0.
        return fileRepository.updateFileDownload(
            downloadManagerId = id,
            progressPercentage = if (total > 0) ((current.toLong() * 100L) / total).toInt() else 0
        )
    }

    private fun updateDownloadState(
        id: Long,
        state: FileDownloadState,
    ): Completable {
        return fileRepository.updateFileDownload(
            downloadManagerId = id,
            state = state,
        )
    }

    companion object {

        /**
         * Interval in which the [DownloadManager] is polled for the state of the downloads.
         */
        private val POLL_INTERVAL = 300.toDuration(DurationUnit.MILLISECONDS)
    }
}
