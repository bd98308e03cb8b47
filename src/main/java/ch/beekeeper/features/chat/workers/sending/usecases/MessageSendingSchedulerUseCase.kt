package ch.beekeeper.features.chat.workers.sending.usecases

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import ch.beekeeper.features.chat.dagger.provideChatServiceSubcomponent
import ch.beekeeper.features.chat.workers.sending.MessageSendingWorker
import ch.beekeeper.sdk.core.usecases.ParamsUseCase
import ch.beekeeper.sdk.core.utils.workers.WorkUtil
import javax.inject.Inject
import kotlin.math.min
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

/**
 * Schedules the next attempt to send the queued messages, later with every retry: 5 s, 10 s,
 * 20 s ... up to 5 minutes. When the delay is over, [StartMessageSendingWorker] starts the sending
 * worker with the retry count.
 */
class MessageSendingSchedulerUseCase @Inject constructor(
    private val workUtil: WorkUtil,
) : ParamsUseCase<MessageSendingSchedulerUseCase.Params, Unit>() {

    override fun buildUseCase(params: Params) {
        workUtil.scheduleOnce(
            worker = StartMessageSendingWorker::class.java,
            tag = TAG,
            data = mapOf(StartMessageSendingWorker.DATA_RETRY_COUNT to params.retryCount),
            requiresNetwork = true,
            initialDelay = getRetryDelay(params.retryCount),
        )
    }

    data class Params(val retryCount: Int)

    /**
     * Starts the sending worker once the retry delay is over.
     */
    class StartMessageSendingWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

        @Inject
        lateinit var workerStarter: MessageSendingWorker.Starter

        init {
            context.provideChatServiceSubcomponent().inject(this)
        }

        override fun doWork(): Result {
            workerStarter.start(inputData.getInt(DATA_RETRY_COUNT, 0))
            return Result.success()
        }

        companion object {
            const val DATA_RETRY_COUNT = "retry_count"
        }
    }

    companion object {
        private const val TAG = "message-sending-retry"
        private val BASE_DELAY = 5.seconds
        private val MAX_DELAY = 5.minutes

        /**
         * Doubles with each retry from [BASE_DELAY], capped at [MAX_DELAY].
         */
        fun getRetryDelay(retryCount: Int): Duration {
            val factor = 1L shl min(retryCount.coerceAtLeast(1) - 1, 20)
            return min(BASE_DELAY.inWholeMilliseconds * factor, MAX_DELAY.inWholeMilliseconds).milliseconds
        }
    }
}
