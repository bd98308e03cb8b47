/*
 * Sends a single Itly event when notifications are marked as read.
 */
package ch.beekeeper.sdk.core.analytics.domains

import javax.inject.Inject
import ly.iterative.itly.Itly

class NotificationsAnalytics @Inject constructor() {
    fun trackNotificationsMarkedAsRead() {
        Itly.notificationsMarkedAsRead()
    }
}
