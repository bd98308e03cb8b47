package ch.beekeeper.features.chat.workers.sending

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import ch.beekeeper.features.chat.dagger.provideChatServiceSubcomponent
import javax.inject.Inject

/**
 * Told when a file upload ends; messages waiting for that file can then be sent.
 */
class FileUploadBroadcastReceiver : BroadcastReceiver() {

    @Inject
    lateinit var messageSendingWorkerStarter: MessageSendingWorker.Starter

    override fun onReceive(context: Context, intent: Intent) {
        context.provideChatServiceSubcomponent().inject(this)
        messageSendingWorkerStarter.start()
    }
}
