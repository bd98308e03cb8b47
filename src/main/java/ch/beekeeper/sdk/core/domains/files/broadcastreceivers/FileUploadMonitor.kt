package ch.beekeeper.sdk.core.domains.files.broadcastreceivers

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import ch.beekeeper.sdk.core.domains.files.usecases.CancelFileUploadUseCase
import ch.beekeeper.sdk.core.utils.extensions.provideCoreComponent
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Receives the cancel action of the upload notification and cancels that upload.
 */
class FileUploadMonitor : BroadcastReceiver() {

    @Inject
    lateinit var cancelFileUploadUseCase: CancelFileUploadUseCase

    @Inject
    lateinit var ioScope: CoroutineScope

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != ACTION_CANCEL_UPLOAD) return
        val fileUploadId = intent.getStringExtra(EXTRA_FILE_UPLOAD_ID) ?: return

        provideCoreComponent(context).getCoreBroadcastReceiverSubcomponent().inject(this)
        ioScope.launch {
            cancelFileUploadUseCase(CancelFileUploadUseCase.Params(fileUploadId))
        }
    }

    companion object {
        const val ACTION_CANCEL_UPLOAD = "ch.beekeeper.sdk.core.domains.files.action.CANCEL_UPLOAD"
        const val EXTRA_FILE_UPLOAD_ID = "ch.beekeeper.sdk.core.domains.files.extra.FILE_UPLOAD_ID"

        /**
         * One pending intent per upload (the request code is derived from its id), so the action
         * of a newer notification does not cancel an older upload.
         */
        fun getCancelIntent(context: Context, fileUploadId: String): PendingIntent =
            PendingIntent.getBroadcast(
                context,
                fileUploadId.hashCode(),
                Intent(context, FileUploadMonitor::class.java)
                    .setAction(ACTION_CANCEL_UPLOAD)
                    .putExtra(EXTRA_FILE_UPLOAD_ID, fileUploadId),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
    }
}
