/*
 * Persists received push notifications and per-user, per-category summary notification ids in a
 * dedicated Realm database that is opened when the object is built. Each notification is saved as
 * its full DTO serialized to JSON, alongside a few query columns: user, id, category and creation
 * time in epoch millis. Reads filter on those columns and rebuild DTOs with Gson, dropping rows
 * that parse to null. Summary ids are upserted per user and category, and new ones are handed out
 * just below the lowest stored id. The instance owns its Realm until close, so the companion
 * helper scopes one storage to one block.
 */
package ch.beekeeper.sdk.ui.pushnotifications

import ch.beekeeper.sdk.core.database.PushNotificationRealmModule
import ch.beekeeper.sdk.core.database.RealmType
import ch.beekeeper.sdk.core.database.factory.RealmFactory
import ch.beekeeper.sdk.core.domains.push.notifications.dbmodels.PushNotificationRealmModel
import ch.beekeeper.sdk.core.domains.push.notifications.dbmodels.SummaryPushNotificationRealmModel
import ch.beekeeper.sdk.core.pushnotifications.NotificationIds
import ch.beekeeper.sdk.core.utils.extensions.executeSafeTransaction
import ch.beekeeper.sdk.core.utils.extensions.forEach
import ch.beekeeper.sdk.core.utils.extensions.toJson
import ch.beekeeper.sdk.core.utils.gson.GsonDateDeserializer

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import io.realm.Realm
import io.realm.Sort

import java.util.Date

import javax.inject.Inject
import javax.inject.Provider

import kotlin.coroutines.suspendCoroutine

class PushNotificationStorage @Inject constructor(
    private val realmFactory: RealmFactory
) : AutoCloseable {

    /**
     * Built on first read only; the registered Date deserializer handles the Date fields inside
     * the stored DTO JSON.
     */
    private val gson: Gson by lazy {
        GsonBuilder().registerTypeAdapter(Date::class.java, GsonDateDeserializer()).create()
    }

    /**
     * Opened once per storage object and held until close. Realm instances are bound to the thread
     * that opened them, so each storage object should stay on one thread.
     */
    private var realm: Realm = realmFactory.createInstance(
        RealmType(
            name = DB_NAME,
            schemaModule = PushNotificationRealmModule()
        )
    )

    fun getNotifications(
        userId: String? = null,
        category: BeekeeperPushNotificationCategory? = null,
        notificationIds: List<Int>? = null,
        sortBy: String = "created",
        sortOrder: Sort = Sort.ASCENDING,
        limit: Long? = null
    ): List<PushNotificationDTO> {
        // Each filter is added only when its argument is non-null, so a call with no arguments
        // returns every stored notification sorted by creation time ascending. The limit applies
        // after sorting, e.g. sortOrder DESCENDING with limit 1 yields the newest row.
        return realm.where(PushNotificationRealmModel::class.java).apply {
            userId?.let { equalTo("userId", it) }
            notificationIds?.let { `in`("notificationId", it.toTypedArray()) }
            category?.let { equalTo("category", it.key) }
            sort(sortBy, sortOrder)
            limit?.let { limit(it) }
        }.findAll().mapNotNull {
            return@mapNotNull getDTO(it)
        }
    }

    fun addNotification(pushNotification: PushNotificationDTO) {
        realm.executeSafeTransaction {
            // created is stored as epoch milliseconds, so the default sort by created is
            // chronological; the whole DTO goes into dtoJson, and that is what reads return.
            it.copyToRealm(
                PushNotificationRealmModel(
                    userId = pushNotification.userId,
                    id = pushNotification.notificationId,
                    category = pushNotification.category.key,
                    dtoJson = pushNotification.toJson(),
                    created = pushNotification.created.time
                )
            )
        }
    }

    /**
     * Returns notification ids of removed notifications.
     */
    fun removeNotifications(predicate: (PushNotificationDTO) -> Boolean) =
        removeNotificationsForPredicate(
            userId = null,
            category = null,
            predicate = predicate
        )

    /**
     * Returns notification ids of removed notifications.
     */
    fun removeNotifications(
        userId: String?,
        category: BeekeeperPushNotificationCategory,
        predicate: (PushNotificationDTO) -> Boolean
    ) = removeNotificationsForPredicate(
        userId = userId,
        category = category,
        predicate = predicate
    )

    /**
     * Returns notification ids of removed notifications.
     */
    private fun removeNotificationsForPredicate(
        userId: String?,
        category: BeekeeperPushNotificationCategory?,
        predicate: ((PushNotificationDTO) -> Boolean)?
    ): List<Int> {
        // Narrows by user and category in the query, then applies the predicate to each parsed
        // DTO. Rows whose JSON parses to null are kept and not reported.
        return mutableListOf<Int>().also {
            realm.executeSafeTransaction { realm ->
                var updatableRealmResults = realm.where(PushNotificationRealmModel::class.java).apply {
                    userId?.let {
                        equalTo("userId", userId)
                    }
                    category?.let {
                        equalTo("category", category.key)
                    }
                }.findAll()
                updatableRealmResults.forEach { realmNotification: PushNotificationRealmModel ->
                    val notification = getDTO(realmNotification)
                    // != false treats a missing predicate as true: with predicate null, null !=
                    // false holds and every matched row is deleted.
                    if (notification != null && predicate?.invoke(notification) != false) {
                        it.add(notification.notificationId)
                        realmNotification.deleteFromRealm()
                    }
                }
            }
        }
    }

    /**
     * Deletes by query alone, without parsing JSON, so rows go even when their JSON cannot be
     * read; with category null, all of the user's notifications are removed.
     */
    fun removeAllNotificationsForUser(userId: String, category: BeekeeperPushNotificationCategory? = null) {
        realm.executeSafeTransaction {
            it.where(PushNotificationRealmModel::class.java).apply {
                equalTo("userId", userId)
                category?.let {
                    equalTo("category", it.key)
                }
            }.findAll().deleteAllFromRealm()
        }
    }

    private fun getDTO(pushNotification: PushNotificationRealmModel): PushNotificationDTO? {
        return gson.fromJson(pushNotification.dtoJson, PushNotificationDTO::class.java)
    }

    fun storeSummaryNotificationIdForCategory(
        userId: String,
        category: BeekeeperPushNotificationCategory,
        notificationId: Int
    ) {
        // Stored again at every session start of the account: the id that is there is kept.
        realm.executeSafeTransaction {
            // copyToRealmOrUpdate replaces a row with the same primary key instead of inserting a
            // second one.
            it.copyToRealmOrUpdate(
                SummaryPushNotificationRealmModel(
                    notificationId = notificationId,
                    userId = userId,
                    category = category.key
                )
            )
        }
    }

    fun removeSummaryNotificationIdsForNotListedUsers(userIdsToKeep: Set<String>): List<Int> {
        return mutableListOf<Int>().also {
            // Deletes every summary row whose userId is not in userIdsToKeep and returns their
            // ids, e.g. keeping {A} with rows for A and B returns only B's id.
            realm.executeSafeTransaction { realm ->
                realm.where(SummaryPushNotificationRealmModel::class.java)
                    .not()
                    .`in`("userId", userIdsToKeep.toTypedArray())
                    .forEach { notification: SummaryPushNotificationRealmModel ->
                        it.add(notification.notificationId)
                        notification.deleteFromRealm()
                    }
            }
        }
    }

    fun getSummaryNotificationIdForCategory(
        userId: String,
        category: BeekeeperPushNotificationCategory
    ): Int {
        // Returns the stored id for this user and category, or else one below the lowest stored
        // summary id. Nothing is written here, so unless the caller persists it with
        // storeSummaryNotificationIdForCategory, a later call hands out the same number. Example:
        // stored ids 900 and 905 give 899 for an unknown pair.
        return realm.where(SummaryPushNotificationRealmModel::class.java)
            .equalTo("userId", userId)
            .equalTo("category", category.key)
            .findFirst()?.notificationId ?: getMinSummaryNotificationId() - 1
    }

    /**
     * With no summary rows, the start of SUMMARY_NOTIFICATION_ID_RANGE is used, so the first id
     * handed out is one below that start.
     */
    private fun getMinSummaryNotificationId(): Int {
        return realm.where(SummaryPushNotificationRealmModel::class.java)
            .min("notificationId")?.toInt()
            ?: NotificationIds.SUMMARY_NOTIFICATION_ID_RANGE.first
    }

    override fun close() {
        // Once the Realm is closed, any further query or transaction on this storage fails.
        realm.close()
    }

    companion object {
        private const val DB_NAME = "push_notifications"

        // Runs the block on a fresh storage instance, closing it afterwards
        suspend fun <T> executeStorageOperation(
            provider: Provider<PushNotificationStorage>,
            block: PushNotificationStorage.() -> T
        ): T = suspendCoroutine { continuation ->
            continuation.resumeWith(runCatching {
                // The block runs synchronously on the calling thread before suspendCoroutine
                // returns. use closes the storage even when the block throws, and runCatching
                // turns that throw into a resumed failure, so the caller sees the exception.
                provider.get().use {
                    block(it)
                }
            })
        }
    }
}
