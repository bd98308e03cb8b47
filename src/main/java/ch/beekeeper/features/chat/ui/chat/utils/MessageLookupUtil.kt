/*
 * Keeps an in-memory map of a chat's detached messages, keyed by stanza id, and starts fetches for
 * stanza ids that have not been requested yet. Lookups only return something while observe() is
 * subscribed: each repository emission replaces the map. When that stream ends, it destroys the
 * shared destroyer, which owns the worker scheduler and the fetch subscriptions. requestMessages()
 * runs on that single-thread worker, so its bookkeeping of requested ids is serialized with the
 * fetch error callbacks.
 */
package ch.beekeeper.features.chat.ui.chat.utils

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.ChatsRealmType
import ch.beekeeper.features.chat.data.dbmodels.ChatMessage
import ch.beekeeper.features.chat.data.repositories.MessageRepository
import ch.beekeeper.features.chat.xmpp.XMPPException
import ch.beekeeper.sdk.core.utils.destroyer.Destroyer
import ch.beekeeper.sdk.core.utils.destroyer.destroyableLazy
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import javax.inject.Inject
import kotlin.time.Duration.Companion.hours

/**
 * Keeps the detached messages of a chat available for lookup by their stanza id.
 */
class MessageLookupUtil @Inject constructor(
    private val messageRepository: MessageRepository,
    private val schedulerProvider: SchedulerProvider,
) {
    private val destroyer = Destroyer()
    private val scheduler: Scheduler by destroyableLazy(destroyer) {
        schedulerProvider.createSingleThreadWorker(destroyer)
    }
    private var loadedMessages: Map<String, ChatMessage> = emptyMap()
    private var observedStanzaIds: Set<String> = emptySet()

    fun observe(chatId: ChatId): Observable<Unit> {
        return messageRepository
            .getObservableMessages(chatId, realmType = ChatsRealmType.DETACHED_MESSAGES)
            .doOnNext { messages ->
                loadedMessages = messages.associateBy { message -> message.stanzaId!! }
            }
            .map { Unit }
            .doFinally {
                // Runs on completion, error or disposal, releasing everything registered with the
                // destroyer, including the worker scheduler and pending fetches.
                destroyer.destroy()
            }
    }

    fun requestMessages(chatId: ChatId, stanzaIds: Collection<String>): Completable {
        return Completable
            .fromAction {
                val previouslyObservedStanzaIds = observedStanzaIds
                // Subtracting gives a list, and toSet removes duplicates; e.g. observed {a} and
                // request [a, b, b] fetch only {b}.
                val unobserverdStanzaIds = (stanzaIds - previouslyObservedStanzaIds).toSet()

                if (unobserverdStanzaIds.isNotEmpty()) {
                    messageRepository
                        .fetchAndStoreDetachedMessagesIfNeeded(chatId, unobserverdStanzaIds, MAX_CACHE_AGE)
                        .observeOn(scheduler)
                        .subscribe(
                            {},
                            { error ->
                                if (error is XMPPException) {
                                    // forget the failed stanzaIds so that they can be requested again
                                    observedStanzaIds = observedStanzaIds - unobserverdStanzaIds
                                }
                            },
                        )
                        .ownedBy(destroyer)
                }

                // Ids are marked as requested before the fetch finishes, so repeated calls don't
                // fetch them twice. The error callback is delivered on the same single-thread
                // worker, so it runs after this write and can remove the failed ids. Only
                // XMPPException failures are removed; other errors leave the ids marked.
                observedStanzaIds = previouslyObservedStanzaIds + stanzaIds
            }
            .subscribeOn(scheduler)
    }

    fun getMessageByStanzaId(stanzaId: String): ChatMessage? {
        // Returns null until an observe() emission contains the id.
        return loadedMessages[stanzaId]
    }

    companion object {
        private val MAX_CACHE_AGE = 1.hours
    }
}
