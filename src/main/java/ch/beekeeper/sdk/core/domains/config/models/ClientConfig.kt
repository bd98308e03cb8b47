/*
 * Bundles client configuration and lazily turns two raw JSON fields into typed values through
 * Gson. The tracking-property array becomes key/value pairs folded into a map, and the tenant
 * element becomes a TenantConfig that getTenantName reads. Each lazy value is computed once, on
 * first access, and any parse failure yields null.
 */
package ch.beekeeper.sdk.core.domains.config.models

import ch.beekeeper.sdk.core.utils.gson.GsonUtil
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

data class ClientConfig(
    val user: User? = null,
    val channelCredentials: ChannelCredentials? = null,
    val xmppConfig: XMPPConfig? = null,
    val tenant: JsonElement? = null,
    val userTrackingPropertiesFromAPI: JsonArray? = null,
) {
    companion object {
        val MAX_CACHE_AGE: Duration = 3.toDuration(DurationUnit.MINUTES)
    }

    data class KeyValuePair(
        val key: String,
        val value: Any?
    )

    val userTrackingProperties: Map<String, Any?>? by lazy {
        try {
            // If a key appears more than once, associate keeps the last pair's value.
            deserializeUserTrackingProperties()?.associate {
                Pair(it.key, it.value)
            }
        } catch (e: Throwable) {
            null
        }
    }

    private fun deserializeUserTrackingProperties(): List<KeyValuePair>? {
        val element = userTrackingPropertiesFromAPI ?: return null
        // The anonymous subclass keeps the generic List element type available to Gson at runtime.
        val type = object : TypeToken<List<KeyValuePair>>() {}.type
        return GsonUtil.gson.fromJson<List<KeyValuePair>>(element, type)
    }

    fun getTenantName(): String? = tenantConfig?.general?.name

    val tenantConfig: TenantConfig? by lazy {
        try {
            tenant?.let {
                val type = TenantConfigTypeToken().type
                GsonUtil.gson.fromJson<TenantConfig>(it, type)
            }
        } catch (e: Throwable) {
            null
        }
    }
}
