/*
 * Device registration body for Gson that adds, on its own, the system name, the SDK level as text
 * and a fixed app version string.
 */
package ch.beekeeper.sdk.core.client.v2.dto

import android.os.Build
import com.google.gson.annotations.SerializedName

class DeviceDTO(
    @SerializedName("app_id") private val appId: String,
    private val token: String,
    @SerializedName("id") private val deviceId: String
){
    private val system = "Android"
    private val version: String = Build.VERSION.SDK_INT.toString()
    @SerializedName("app_version") private val appVersion: String = "11.4.0b369"
}
