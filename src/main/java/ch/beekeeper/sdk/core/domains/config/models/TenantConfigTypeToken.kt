/*
 * Named TypeToken subclass that gives Gson the TenantConfig type for parsing.
 */
package ch.beekeeper.sdk.core.domains.config.models

import com.google.gson.reflect.TypeToken

internal class TenantConfigTypeToken : TypeToken<TenantConfig>() {
}
