/*
 * Reads incoming typing states from the typingNotifications stream of ChatActions. Each DTO is
 * converted with the JID translator into the chat-level TypingNotification, and only the composing
 * users of the requested chat are kept. Sending goes the other way: the state maps to a Smack
 * ChatState and the chat id to JIDs, and then ChatActions sends the result. Both directions need
 * the translator, which exists only while connected. Without it, reading yields an empty list and
 * sending fails with XMPPException.
 */
package ch.beekeeper.features.chat.data.repositories

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.models.TypingNotification
import ch.beekeeper.features.chat.extensions.toChatId
import ch.beekeeper.features.chat.xmpp.ChatActions
import ch.beekeeper.features.chat.xmpp.JIDTranslator
import ch.beekeeper.features.chat.xmpp.XMPPException
import ch.beekeeper.features.chat.xmpp.dto.TypingNotification as TypingNotificationDTO
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import io.reactivex.Completable
import io.reactivex.Observable
import org.jivesoftware.smackx.chatstates.ChatState
import javax.inject.Inject

/**
 * Who is typing in which chat, and the current user's own typing state.
 */
class TypingNotificationRepository @Inject constructor(
    private val chatActions: ChatActions,
    private val schedulerProvider: SchedulerProvider,
) {

    /**
     * Read on every access; only the sending path uses it, because reading handles a missing
     * translator itself.
     */
    private val jidTranslator: JIDTranslator
        get() = chatActions.jidTranslator
            ?: throw XMPPException("ChatActions not connected, cannot access JID Translator")

    /**
     * The users composing in [chatId] right now, other than the current user.
     */
    fun getTypingNotifications(chatId: ChatId): Observable<List<TypingNotification>> =
        chatActions.typingNotifications
            .observeOn(schedulerProvider.computation())
            .map { notifications ->
                val translator = chatActions.jidTranslator ?: return@map emptyList()
                // Each emission carries the full current list. Entries from non-user JIDs become
                // null and are dropped, and a user whose state moves to paused disappears from the
                // result.
                notifications.list.mapNotNull { it.toTypingNotification(translator) }
                    .filter { it.chatId == chatId && it.state == TypingNotification.State.COMPOSING }
            }
            .distinctUntilChanged()

    /**
     * Tells the chat that the current user [currentUserId] is composing or paused. A one-to-one
     * notification goes to the other user; a group notification to the group.
     */
    fun sendTypingNotificationState(currentUserId: String, chatId: ChatId, state: TypingNotification.State): Completable =
        Completable.fromAction {
            // Read inside fromAction, so a missing connection fails the Completable when it is
            // subscribed, not when the method is called.
            val translator = jidTranslator
            // Exhaustive over the two ChatId kinds: a one-to-one notification carries only the
            // other user's JID, while a group notification carries the sender's JID plus the
            // group's JID.
            val notification = when (chatId) {
                is ChatId.UserChatId -> TypingNotificationDTO.create(
                    chatState = state.toChatState(),
                    user = translator.getJIDForUserId(chatId.userId),
                    groupChat = null,
                )
                is ChatId.GroupChatId -> TypingNotificationDTO.create(
                    chatState = state.toChatState(),
                    user = translator.getJIDForUserId(currentUserId),
                    groupChat = translator.getJIDForGroupChat(chatId.groupChatId),
                )
            }
            chatActions.sendTypingNotification(notification)
        }

    /**
     * Only these two states are ever sent.
     */
    private fun TypingNotification.State.toChatState(): ChatState = when (this) {
        TypingNotification.State.COMPOSING -> ChatState.composing
        TypingNotification.State.PAUSED -> ChatState.paused
    }

    private fun TypingNotificationDTO.toTypingNotification(translator: JIDTranslator): TypingNotification? {
        // Any JID that the translator does not recognise as a user's yields null, which the
        // caller's mapNotNull removes.
        if (!translator.isUserJID(user)) return null
        // Every Smack state other than composing, such as active, inactive or gone, is treated as
        // paused.
        val state = when (chatState) {
            ChatState.composing -> TypingNotification.State.COMPOSING
            else -> TypingNotification.State.PAUSED
        }
        // The chat JID goes through the same translator, so the resulting ChatId can be compared
        // with the one the caller asked for.
        return TypingNotification(chat.toChatId(translator), translator.getUserIdFromJID(user), state)
    }
}
