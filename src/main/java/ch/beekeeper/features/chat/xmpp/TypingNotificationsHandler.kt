package ch.beekeeper.features.chat.xmpp

import ch.beekeeper.features.chat.xmpp.dto.TypingNotification
import ch.beekeeper.features.chat.xmpp.dto.TypingNotifications
import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.Subject
import org.jivesoftware.smackx.chatstates.ChatState
import java.util.concurrent.TimeUnit

/**
 * Keeps the list of users typing right now and publishes it on every change. A composing user is
 * listed until another state arrives from them in that chat, or until no state came for
 * [COMPOSING_EXPIRY_SECONDS] (senders repeat "composing" while typing goes on).
 */
internal class TypingNotificationsHandler(
    private val schedulerProvider: SchedulerProvider,
    private val subject: Subject<TypingNotifications>,
) : Destroyable {

    private val composing = LinkedHashMap<Key, TypingNotification>()
    private val expiries = HashMap<Key, Disposable>()
    private var destroyed = false

    private data class Key(val chat: String, val user: String)

    @Synchronized
    fun handle(notification: TypingNotification) {
        if (destroyed) return
        val key = Key(notification.chat.jidString, notification.user.jidString)
        expiries.remove(key)?.dispose()
        if (notification.chatState == ChatState.composing) {
            composing[key] = notification
            expiries[key] = schedulerProvider.computation().scheduleDirect(
                { expire(key) },
                COMPOSING_EXPIRY_SECONDS,
                TimeUnit.SECONDS,
            )
        } else {
            composing.remove(key)
        }
        publish()
    }

    @Synchronized
    private fun expire(key: Key) {
        expiries.remove(key)
        if (composing.remove(key) != null && !destroyed) publish()
    }

    private fun publish() {
        subject.onNext(TypingNotifications(composing.values.toList()))
    }

    @Synchronized
    override fun destroy() {
        destroyed = true
        expiries.values.forEach(Disposable::dispose)
        expiries.clear()
        composing.clear()
    }

    companion object {
        const val COMPOSING_EXPIRY_SECONDS = 30L
    }
}
