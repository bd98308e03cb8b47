package ch.beekeeper.sdk.core.domains.push.notifications

import ch.beekeeper.sdk.core.client.v2.dto.DeviceDTO
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface PushNotificationService {

    /**
     * Registers this installation's push token; a token known for another installation is
     * answered with a conflict.
     */
    @POST("devices")
    fun register(@Body device: DeviceDTO): Call<Unit>
}
