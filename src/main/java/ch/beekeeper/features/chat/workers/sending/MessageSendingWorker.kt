/*
 * Sends queued outgoing chat messages while the base class keeps the XMPP service bound.
 * processOutgoingMessagesUseCase reports whether a retry is needed. If it is, a new run is
 * scheduled with the retry count raised by one; otherwise sent messages are cleaned up. The
 * returned Result is success either way, so retries come from freshly scheduled work. Starter
 * enqueues the worker as unique work under one fixed tag.
 */
package ch.beekeeper.features.chat.workers.sending

import android.content.Context

import androidx.work.WorkerParameters

import ch.beekeeper.features.chat.dagger.provideChatServiceSubcomponent
import ch.beekeeper.features.chat.workers.XMPPBoundWorker
import ch.beekeeper.features.chat.workers.sending.usecases.CleanUpSentMessagesUseCase
import ch.beekeeper.features.chat.workers.sending.usecases.MessageSendingSchedulerUseCase
import ch.beekeeper.features.chat.workers.sending.usecases.ProcessOutgoingMessagesUseCase
import ch.beekeeper.sdk.core.utils.workers.WorkUtil

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

class MessageSendingWorker(context: Context, params: WorkerParameters) : XMPPBoundWorker(context, params) {

    @Inject
    lateinit var cleanUpSentMessagesUseCase: CleanUpSentMessagesUseCase

    @Inject
    lateinit var messageSendingSchedulerUseCase: MessageSendingSchedulerUseCase

    @Inject
    lateinit var processOutgoingMessagesUseCase: ProcessOutgoingMessagesUseCase

    /**
     * Dagger field injection also fills the lateinit fields declared in XMPPBoundWorker, which
     * executeWork needs before it runs.
     */
    init {
        context.provideChatServiceSubcomponent().inject(this)
    }

    override fun executeWorkWithXMPP(): Single<Result> {
        return processOutgoingMessagesUseCase()
            .flatMapCompletable { retryNeeded ->
                if (retryNeeded) {
                    Completable.fromAction {
                        // Example: a run started with retry_count 2 that still needs a retry
                        // schedules Params(3); with no input data the count reads 0 and Params(1)
                        // follows.
                        val retryCount = inputData.getInt(DATA_RETRY_COUNT, 0)
                        scheduleRetry(retryCount + 1)
                    }
                } else {
                    cleanUpSentMessagesUseCase()
                }
            }
            .toSingleDefault(Result.success())
    }

    private fun scheduleRetry(retryCount: Int) {
        messageSendingSchedulerUseCase(MessageSendingSchedulerUseCase.Params(retryCount))
    }

    class Starter @Inject constructor(
        private val workUtil: WorkUtil
    ) {

        /**
         * retryCount is passed as input data under DATA_RETRY_COUNT, which the started worker
         * reads back. A run under way is replaced: it read the queue before the message that
         * starts this one was stored.
         */
        fun start(retryCount: Int = 0) {
            workUtil.scheduleUnique<MessageSendingWorker>(
                tag = TAG,
                data = mapOf(DATA_RETRY_COUNT to retryCount),
                replaceOnSameTag = true,
            )
        }

        companion object {
            private const val TAG = "message-sending-worker"
        }
    }

    companion object {
        /**
         * Key written by Starter into the input data and read back in executeWorkWithXMPP.
         */
        private const val DATA_RETRY_COUNT = "retry_count"
    }
}
