/*
 * Gson-serialized description of this device: app id, token and id come from the caller, and the
 * system name, SDK level and app version are fixed values.
 */
package ch.beekeeper.sdk.core.client.v2.dto

import android.os.Build
import com.google.gson.annotations.SerializedName

class Device(
        @SerializedName("app_id")
        private val appId: String,
        private val token: String,
        @SerializedName("id")
        private val deviceId: String

) {

    private val system: String = "Android"
    /**
     * Android API level as a decimal string, for example "29".
     */
    private val version: String = Build.VERSION.SDK_INT.toString()
    @SerializedName("app_version")
    private val appVersion: String = "7.21.0b286"

}
