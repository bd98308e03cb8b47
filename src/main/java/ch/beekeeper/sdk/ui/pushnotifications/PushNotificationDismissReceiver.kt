/*
 * Turns the broadcast that a dismissed notification sends into a storage update. The extras are
 * checked first, and only then is the receiver injected. The handler then runs on the IO scope,
 * and goAsync keeps the broadcast open until it finishes.
 */
package ch.beekeeper.sdk.ui.pushnotifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Hears that the user swiped a notification away, so the notifications it showed are forgotten
 * and don't come back with the next one.
 */
class PushNotificationDismissReceiver : BroadcastReceiver() {

    @Inject
    lateinit var pushNotificationHandler: PushNotificationHandler

    @Inject
    lateinit var appIOScope: CoroutineScope

    override fun onReceive(context: Context, intent: Intent) {
        val userId = intent.getStringExtra(PushNotificationExtras.USER_ID) ?: return
        // getIntExtra cannot tell a missing id from its default 0, so a broadcast without the id
        // is dropped here rather than forgetting notification 0.
        if (!intent.hasExtra(PushNotificationExtras.NOTIFICATION_ID)) return
        val notificationId = intent.getIntExtra(PushNotificationExtras.NOTIFICATION_ID, 0)
        val category = BeekeeperPushNotificationCategory.parse(intent.getStringExtra(PushNotificationExtras.CATEGORY))

        context.provideUIComponent().getUiBroadcastReceiverSubcomponent().inject(this)

        // The work may outlive onReceive only while the pending result is unfinished. The finally
        // block ends it even when the handler throws.
        val pendingResult = goAsync()
        appIOScope.launch {
            try {
                pushNotificationHandler.onNotificationDismissed(userId, category, notificationId)
            } finally {
                pendingResult.finish()
            }
        }
    }
}
