/*
 * Looks up group chats by id and streams their stored state to subscribers. requestGroupChats adds
 * ids to an observed set, asks the retrier to fetch the ids not seen before, and re-subscribes the
 * repository observer whenever that set changes. Each observer emission updates the loaded map and
 * is pushed into a PublishSubject, which buildUseCase returns. Requests run via subscribeOn and
 * emissions via observeOn on the same single-thread worker, so the shared fields are only changed
 * from that thread. The subject replays nothing, so subscribe before requesting; invoke(ids)
 * combines both steps.
 */
package ch.beekeeper.features.chat.ui.inbox.usecases

import ch.beekeeper.features.chat.data.models.GroupChat
import ch.beekeeper.features.chat.data.repositories.GroupChatRepository
import ch.beekeeper.sdk.core.network.DataFetchRetrier
import ch.beekeeper.sdk.core.usecases.DestroyableUseCase
import ch.beekeeper.sdk.core.utils.destroyer.DestroyableProvider
import ch.beekeeper.sdk.core.utils.destroyer.destroyableLazy
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

import kotlin.time.Duration

internal class GroupChatLookupUseCase @Inject constructor(
    private val groupChatRepository: GroupChatRepository,
    private val schedulerProvider: SchedulerProvider,
    private val dataFetchRetrier: DataFetchRetrier<Set<String>>,
) : DestroyableUseCase<Observable<List<GroupChat>>>() {

    /**
     * Created on first use and tied to the destroyer; every state change below runs on this one
     * thread.
     */
    private val scheduler: Scheduler by destroyableLazy(destroyer) {
        schedulerProvider.createSingleThreadWorker(destroyer)
    }

    /**
     * Holds the current repository subscription so that a refresh can replace it.
     */
    private var observeChatsDisposable: Disposable? = null
    private val subject = PublishSubject.create<List<GroupChat>>()

    /**
     * Latest snapshot from the repository, keyed by group chat id; getGroupChat reads it.
     */
    private var loadedGroupChats = mapOf<String, GroupChat>()
    private val loadedGroupChatsIds get() = loadedGroupChats.keys
    /**
     * Ids requested so far, minus ids that have since left the cache.
     */
    private var observedGroupChatIds: Set<String> = emptySet()

    init {
        dataFetchRetrier.ownedBy(destroyer)
        // The retrier calls this fetch for each set of ids; a null duration is passed through as
        // null milliseconds.
        dataFetchRetrier.initialize { groupChatIds: Set<String>, duration: Duration? ->
            groupChatRepository.fetchAndStoreGroupChatsIfNeeded(
                groupChatIds,
                duration?.inWholeMilliseconds,
            )
        }
    }

    override fun buildUseCase(): Observable<List<GroupChat>> {
        return subject
    }

    fun requestGroupChats(groupChatIds: Collection<String>): Completable {
        return Completable.fromAction {
            // Kept as a snapshot so that the set can be compared after adding the new ids.
            val currentChatIds = observedGroupChatIds
            // Observed {a, b} with a request for [b, c] leaves {c} to fetch; the set becomes {a,
            // b, c}, differs from the snapshot, and the observer is refreshed.
            val missingChatIds = groupChatIds.minus(currentChatIds).toSet()
            if (missingChatIds.isNotEmpty()) {
                fetchAndStoreMissingGroupChats(missingChatIds)
            }
            observedGroupChatIds += groupChatIds
            if (observedGroupChatIds != currentChatIds) {
                refreshGroupChatsObserver()
            } else if (observedGroupChatIds.isEmpty()) {
                // Nothing changed and nothing is observed, for example an empty request on a fresh
                // instance: emit an empty list so subscribers still get a value. An unchanged
                // non-empty set emits nothing and keeps the running observer.
                subject.onNext(emptyList())
            }
        }.subscribeOn(scheduler)
    }

    private fun fetchAndStoreMissingGroupChats(chatIds: Set<String>) {
        dataFetchRetrier(chatIds)
    }

    private fun refreshGroupChatsObserver() {
        // Disposing first stops the old observer from pushing stale lists into the subject
        // alongside the new one.
        observeChatsDisposable?.dispose()
        observeChatsDisposable = groupChatRepository.getObservableGroupChats(
            groupChatIds = observedGroupChatIds,
        ).observeOn(
            scheduler,
        ).subscribe { chats: List<GroupChat> ->
            val groupChats = chats.associateBy { it.id }
            // Must run before loadedGroupChats is replaced, because it compares the previous
            // loaded ids with this snapshot.
            checkForRemovedGroupChats(
                currentlyCachedGroupChatIds = groupChats.keys,
            )
            loadedGroupChats = groupChats
            subject.onNext(chats)
        }
        observeChatsDisposable?.ownedBy(destroyer)
    }

    // Stops observing group chats that are no longer in the cache
    private fun checkForRemovedGroupChats(currentlyCachedGroupChatIds: Set<String>) {
        // Any loaded id missing from the cache was removed. Dropped ids leave the observed set, so a
        // later request fetches them again.
        if (loadedGroupChatsIds.any { it !in currentlyCachedGroupChatIds }) {
            // Loaded {a, b} with snapshot {a} gives {b}, which leaves the observed set.
            val removedChatIds = loadedGroupChatsIds - currentlyCachedGroupChatIds
            observedGroupChatIds -= removedChatIds
        }
    }

    /**
     * Answers only from the last snapshot: null if the id has not loaded yet or has been removed.
     */
    fun getGroupChat(id: String): GroupChat? {
        return loadedGroupChats[id]
    }

    override fun destroy() {
        super.destroy()
        // Clears the observed ids after the base teardown, so a later request treats every id as
        // new again.
        observedGroupChatIds = emptySet()
    }

    /**
     * Merges the subject with the request, so this one stream both triggers the lookup and carries
     * the resulting lists.
     */
    operator fun invoke(
        groupChatIds: Collection<String>,
    ): Observable<List<GroupChat>> = invoke().mergeWith(
        requestGroupChats(groupChatIds = groupChatIds),
    )

    /**
     * Points to the nested Provider, which wraps an injected provider of this use case.
     */
    override val providerClass: Class<Provider>
        get() = Provider::class.java

    class Provider @Inject constructor(provider: javax.inject.Provider<GroupChatLookupUseCase>) :
        DestroyableProvider<GroupChatLookupUseCase>(provider)
}
