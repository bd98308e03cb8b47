/*
 * Retrofit endpoints for notifications: a page fetch with a limit and an optional before cursor,
 * and POSTs that mark one or all notifications as opened. Each call returns a Call for the caller
 * to run.
 */
package ch.beekeeper.sdk.core.domains.notifications

import ch.beekeeper.sdk.core.domains.notifications.dbmodels.NotificationRealmModel
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface NotificationService {

    /**
     * The newest notifications, or with [before] those created before that time.
     */
    @GET("notifications")
    fun getNotifications(
        @Query("limit") limit: Int,
        @Query("before") before: String? = null,
    ): Call<List<NotificationRealmModel>>

    @POST("notifications/opened")
    fun markAllOpened(): Call<Unit>

    /**
     * Retrofit fills {notification_id} from notificationId.
     */
    @POST("notifications/{notification_id}/opened")
    fun markOpened(@Path("notification_id") notificationId: Long): Call<Unit>
}
