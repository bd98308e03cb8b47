package ch.beekeeper.features.chat.workers

import ch.beekeeper.features.chat.extensions.SyncTag
import ch.beekeeper.features.chat.workers.sync.usecases.syncv2.ChatSyncUseCase
import ch.beekeeper.sdk.core.utils.coroutines.JobQueue
import ch.beekeeper.sdk.core.utils.extensions.logDebug
import ch.beekeeper.sdk.core.utils.extensions.logError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.rx2.await
import javax.inject.Inject
import javax.inject.Provider

/**
 * Runs the chat sync, one run at a time. A start while a sync runs queues one more run (the
 * inbox may have changed since the running one began); further starts in the meantime are
 * dropped, as that queued run covers them.
 */
class ChatsSyncWorkerV2Executor @Inject constructor(
    private val chatSyncUseCaseProvider: Provider<ChatSyncUseCase>,
    dispatcher: CoroutineDispatcher,
) {

    private val jobQueue = JobQueue(dispatcher, queueCapacity = 1)

    /**
     * The running (or next) sync; null when none is running. Its result holds the sync's failure.
     */
    @Suppress("UNCHECKED_CAST")
    fun getActiveJob(): Deferred<Result<Unit>>? = jobQueue.activeJob as Deferred<Result<Unit>>?

    fun start(): Deferred<Result<Unit>> = jobQueue.submit {
        logDebug(SyncTag, "Starting the chats sync")
        runCatching { chatSyncUseCaseProvider.get()().await() }
            .onFailure { logError(SyncTag, "Chats sync failed: ${it.message}") }
    }

    /**
     * Returns whether a sync was running.
     */
    fun cancel(): Boolean {
        val wasActive = getActiveJob()?.isActive == true
        jobQueue.clearJobs()
        return wasActive
    }
}
