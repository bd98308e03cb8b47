package ch.beekeeper.sdk.core.domains.files.broadcastreceivers

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import ch.beekeeper.sdk.core.domains.files.workers.FileDownloadWorker
import ch.beekeeper.sdk.core.utils.extensions.provideCoreComponent
import javax.inject.Inject

/**
 * When the system DownloadManager reports a download as complete, the download worker is started
 * to bring the stored download states up to date.
 */
class FileDownloadMonitor : BroadcastReceiver() {

    @Inject
    lateinit var fileDownloadWorkerStarter: FileDownloadWorker.Starter

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != DownloadManager.ACTION_DOWNLOAD_COMPLETE) return

        provideCoreComponent(context).getCoreBroadcastReceiverSubcomponent().inject(this)
        fileDownloadWorkerStarter.start()
    }
}
