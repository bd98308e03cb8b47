/*
 * Reads and writes stored notifications through Rx: single items and the oldest one as Single, the
 * live list as Observable, and writes as Completable. The list can be replaced or extended, and
 * one or all notifications can be marked as opened.
 */
package ch.beekeeper.sdk.core.domains.notifications

import ch.beekeeper.sdk.core.domains.notifications.dbmodels.NotificationRealmModel
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Stored notifications, newest first.
 */
interface NotificationDAO {

    fun getObservableNotifications(): Observable<List<NotificationRealmModel>>

    fun getNotification(notificationId: Long): Single<NotificationRealmModel>

    fun getOldestNotification(): Single<NotificationRealmModel>

    fun replaceNotifications(newNotifications: List<NotificationRealmModel>): Completable

    fun appendNotifications(newNotifications: List<NotificationRealmModel>): Completable

    fun markNotificationAsOpened(notificationId: Long): Completable

    fun markAllNotificationsAsOpened(): Completable

    fun shouldUpdateNotifications(): Single<Boolean>
}
