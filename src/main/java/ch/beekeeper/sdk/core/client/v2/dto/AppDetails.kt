/*
 * A snapshot of device, OS, tenant and user details, taken once at construction and serialized by
 * Gson. The private fields are read only through reflection, and SerializedName supplies the
 * snake_case keys.
 */
package ch.beekeeper.sdk.core.client.v2.dto

import android.os.Build
import ch.beekeeper.sdk.core.domains.config.models.TenantConfig
import ch.beekeeper.sdk.core.utils.Clock
import ch.beekeeper.sdk.core.utils.DeviceInfo
import com.google.gson.annotations.SerializedName

class AppDetails(private val username: String, config: TenantConfig, clock: Clock) {
    @SerializedName("beekeeper_sdk")
    private val briteRel = "11.4.0b369"

    private val os: String = DeviceInfo.getSystemVersion()

    @SerializedName("os_family")
    private val osFamily = "Android"

    @SerializedName("android_sdk")
    private val androidSdk = Build.VERSION.SDK_INT

    private val hardware: String = DeviceInfo.getName()

    private val language: String = DeviceInfo.getLanguage()

    /**
     * The clock is read once, in the constructor, so an instance serialized later still carries
     * its creation time.
     */
    private val timestamp: Long = clock.time()

    private val tenant: String = config.general.url

    private val name: String? = config.general.name
}
