/*
 * Runs a background job that reloads one stored push notification for a user and category and
 * passes it back to the publisher, with a Starter that schedules or cancels such jobs. Starter
 * writes the user id, category key and notification id into the job's input data under the
 * companion keys. doWork reads them back, loads the matching notifications from storage and
 * publishes them. Each job is tagged with its user and category, so cancelling by that pair
 * removes all pending jobs for it.
 */
package ch.beekeeper.sdk.ui.pushnotifications

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import ch.beekeeper.sdk.core.logging.Logging
import ch.beekeeper.sdk.core.utils.workers.WorkUtil
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import javax.inject.Inject
import javax.inject.Provider

class UpdateNotificationPublisherWorker(
    private val context: Context,
    workerParameters: WorkerParameters,
) : Worker(context, workerParameters) {

    @Inject
    lateinit var publisher: PushNotificationPublisher

    @Inject
    lateinit var pushNotificationStorageProvider: Provider<PushNotificationStorage>

    override fun doWork(): Result {
        // Injection has to run first, since publisher and the storage provider are lateinit and
        // are read later in updatePublisher.
        provideUIComponent(context).inject(this)

        // Missing input falls back to an empty user id and notification id 0 instead of failing
        // the job.
        val userId = inputData.getString(WORKER_PARAM_USER_ID) ?: ""
        val category = BeekeeperPushNotificationCategory.parse(inputData.getString(WORKER_PARAM_CATEGORY))
        val notificationId = inputData.getInt(WORKER_PARAM_NOTIFICATION_ID, 0)

        updatePublisher(userId, category, notificationId)

        // Success is reported even if publishing threw, because updatePublisher catches and logs
        // errors.
        return Result.success()
    }

    private fun updatePublisher(
        userId: String,
        category: BeekeeperPushNotificationCategory,
        notificationId: Int,
    ) {
        // A new storage instance is taken from the provider for each run and closed by use once
        // publishing ends.
        pushNotificationStorageProvider.get().use { storage ->
            val notifications = storage.getNotifications(userId, category, listOf(notificationId))

            // Republish the stored notifications; failures are only logged
            try {
                publisher.publish(
                    userId,
                    category,
                    notifications,
                    notificationId,
                    false,
                    true,
                    0,
                )
            } catch (throwable: Throwable) {
                Logging.exception(
                    tag = this::class.java.name,
                    e = throwable,
                )
            }
        }
    }

    class Starter @Inject constructor(
        private val workUtil: WorkUtil,
    ) {

        fun start(
            userId: String,
            category: BeekeeperPushNotificationCategory,
            notificationId: Int,
        ) {
            workUtil.scheduleOnce(
                UpdateNotificationPublisherWorker::class.java,
                createTag(userId, category),
                mapOf(
                    WORKER_PARAM_USER_ID to userId,
                    WORKER_PARAM_CATEGORY to category.key,
                    WORKER_PARAM_NOTIFICATION_ID to notificationId,
                ),
                true,
                null,
                false,
            )
        }

        fun cancelUpdatesForCategory(
            userId: String,
            category: BeekeeperPushNotificationCategory,
        ) {
            // Removes every job with this user and category, whatever its notification id.
            workUtil.cancelAllWorkByTag(createTag(userId, category))
        }

    }

    companion object {
        const val WORKER_PARAM_USER_ID = "userId"

        const val WORKER_PARAM_CATEGORY = "category"

        const val WORKER_PARAM_NOTIFICATION_ID = "notificationId"

        /**
         * For user "u1" and category key "k" the tag is "u1-k".
         */
        private fun createTag(userId: String, category: BeekeeperPushNotificationCategory) =
            "$userId-${category.key}"
    }

}
