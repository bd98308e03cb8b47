/*
 * Tracks the message the user is replying to in one chat and emits it as an `Observable` of
 * `Optional<RepliedMessage>`. `observe` sets `chatId`, and the block it passes to
 * `observableWithDestroyer` sets `destroyer` and `onUpdate`. `applyReply` and the fetch helpers
 * read all three, so that block must have run before `applyReply` is called. `applyReply` stores
 * the stanza id and sender id. Each changed id starts a one-off fetch of that message or profile.
 * Whenever the chat's messages or the profile store change, the state is rebuilt through
 * `RepliedMessageMapper` and pushed on, with equal consecutive values dropped.
 */
package ch.beekeeper.features.chat.ui.chat.utils

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.ui.chat.models.RepliedMessage
import ch.beekeeper.sdk.core.utils.Optional
import ch.beekeeper.sdk.core.utils.destroyer.Destroyer
import ch.beekeeper.sdk.core.utils.extensions.observableWithDestroyer
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.ui.domains.profiles.usecases.SimpleProfileLookupUseCase
import io.reactivex.Observable
import javax.inject.Inject

internal class ReplyingStateManager @Inject constructor(
    simpleProfileLookupUseCaseProvider: SimpleProfileLookupUseCase.Provider,
    private val repliedMessageMapper: RepliedMessageMapper,
    private val messageLookupUtil: MessageLookupUtil,
) {

    /**
     * The setter only fetches on a real change, so applying the same stanza id twice requests the
     * message once. A null value is stored but requests nothing.
     */
    private var replyStanzaId: String? = null
        set(value) {
            if (field != value) {
                field = value
                requestMessage(value)
            }
        }

    private var senderUserId: String? = null
        set(value) {
            if (field != value) {
                field = value
                requestSenderUserProfile(value)
            }
        }

    private lateinit var destroyer: Destroyer
    /**
     * Lazy because it needs `destroyer`, so it must first be touched after `destroyer` is assigned
     * in `observe`.
     */
    private val simpleProfileLookupUseCase: SimpleProfileLookupUseCase by lazy {
        simpleProfileLookupUseCaseProvider.get(destroyer)
    }

    private lateinit var chatId: ChatId

    private lateinit var onUpdate: (Optional<RepliedMessage>) -> Unit

    /**
     * Fire-and-forget request: the result is not read here but arrives through the
     * `messageLookupUtil.observe` subscription in `observe`.
     */
    private fun requestMessage(stanzaId: String?) {
        stanzaId ?: return

        messageLookupUtil
            .requestMessages(chatId = chatId, stanzaIds = setOf(stanzaId))
            .subscribe()
            .ownedBy(destroyer)
    }

    private fun requestSenderUserProfile(userId: String?) {
        userId ?: return

        simpleProfileLookupUseCase.requestProfiles(setOf(userId))
            .subscribe()
            .ownedBy(destroyer)
    }

    fun observe(chatId: ChatId): Observable<Optional<RepliedMessage>> {
        this.chatId = chatId
        return observableWithDestroyer<Optional<RepliedMessage>> { emitter, destroyer ->
            this.onUpdate = emitter::onNext

            this.destroyer = destroyer
            messageLookupUtil.observe(chatId)
                .subscribe {
                    // The sender id is derived first, so a reply applied without a sender id gets
                    // its profile requested once the message shows up.
                    updateSenderUserIdIfPossible()
                    updateRepliedState()
                }.ownedBy(destroyer)

            // Profiles may arrive after the first update, so the state is refreshed whenever they change.
            simpleProfileLookupUseCase.invoke()
                .subscribe { updateRepliedState() }
                .ownedBy(destroyer)
        }.distinctUntilChanged()
    }

    private fun updateSenderUserIdIfPossible() {
        val message = replyStanzaId?.let { messageLookupUtil.getMessageByStanzaId(it) }
            ?: return
        senderUserId = message.senderUserId
    }

    private fun updateRepliedState() {
        val message = replyStanzaId
            ?.let {
                repliedMessageMapper.toRepliedMessage(
                    replyStanzaId = it,
                    messageLookup = messageLookupUtil::getMessageByStanzaId,
                    profileLookup = simpleProfileLookupUseCase::getProfile,
                    type = RepliedMessageMapper.Type.REPLYING
                )
            }
        // When no reply is set, `message` is null and an empty `Optional` is emitted.
        onUpdate(Optional(message))
    }

    /**
     * A null `stanzaId` ends replying and emits an empty state.
     */
    fun applyReply(stanzaId: String?, senderUserId: String? = null) {
        replyStanzaId = stanzaId
        this@ReplyingStateManager.senderUserId = senderUserId
        updateRepliedState()
    }
}
