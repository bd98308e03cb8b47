/*
 * Starts Pendo analytics sessions for the signed-in user and tenant when the Pendo feature flag is
 * on. update checks the flag and compares the ids with Pendo's current ones. It then runs on a
 * background thread, sets Pendo up once, and starts a session with visitor and account ids plus
 * attribute maps. update and endSession share the isSetUp flag, read and written under the
 * instance lock, and endSession calls Pendo only once that flag is true.
 */
package ch.beekeeper.sdk.core.analytics

import android.content.Context
import ch.beekeeper.sdk.core.dagger.scopes.CoreScope
import ch.beekeeper.sdk.core.domains.config.models.TenantConfig
import ch.beekeeper.sdk.core.domains.config.models.User
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.LanguageUtils
import ch.beekeeper.sdk.core.utils.extensions.logException
import javax.inject.Inject
import org.jetbrains.anko.doAsync
import sdk.pendo.io.Pendo

@CoreScope
class PendoWrapper @Inject constructor(
    private val featureFlags: FeatureFlags,
    private val languageUtils: LanguageUtils,
    private val context: Context
) {

    /**
     * Becomes true only after Pendo.setup returns on the background thread, and this class only
     * ever sets it to true.
     */
    private var isSetUp = false

    @Synchronized
    private fun isSetUp(): Boolean {
        return isSetUp
    }

    @Synchronized
    private fun setSetUp(isSetUp: Boolean) {
        this.isSetUp = isSetUp
    }

    fun update(user: User?, tenantConfig: TenantConfig?) {
        // All three must hold. A null user skips the session even when the flag is on, while a
        // null tenantConfig still starts one with a null account id.
        if (featureFlags.isPendoEnabled && isNewVisitor(user, tenantConfig) && user != null) {
            // Anything thrown inside the block goes to logException and does not reach the caller
            // of update.
            doAsync({ logException(it) }) {
                if (!isSetUp()) {
                    Pendo.setup(
                        context.applicationContext,
                        "YOUR_PENDO_APP_KEY",
                        null,
                        null
                    )
                    // Set only after setup returns, so a throwing setup leaves the flag false and
                    // the next update tries setup again.
                    setSetUp(true)
                }

                Pendo.startSession(
                    visitorId(user),
                    accountId(tenantConfig),
                    visitorData(user),
                    accountData(tenantConfig)
                )
            }
        }
    }

    fun endSession() {
        // Skips the Pendo call when setup never completed, for example when the flag was off or
        // every update had a null user.
        if (isSetUp()) {
            Pendo.endSession()
        }
    }

    /**
     * True only when the current visitor id and the current account id both differ from the ones
     * built from the given user and config.
     */
    private fun isNewVisitor(user: User?, tenantConfig: TenantConfig?): Boolean =
        Pendo.getVisitorId() != visitorId(user) &&
            Pendo.getAccountId() != accountId(tenantConfig)

    private fun visitorId(user: User?): String? = user?.id

    private fun accountId(tenantConfig: TenantConfig?): String? = tenantConfig?.general?.subdomain

    /**
     * Always carries device_language, and adds admin only when a user is given.
     */
    private fun visitorData(user: User?) = mutableMapOf<String, Any?>(
        "device_language" to languageUtils.getDeviceLanguage()
    ).apply {
        if (user != null) {
            set("admin", user.isGlobalAdmin)
        }
    }

    /**
     * Holds only the tenant fields that are non-null, so a null config or null general section
     * yields an empty map.
     */
    private fun accountData(tenantConfig: TenantConfig?) = mutableMapOf<String, Any?>().apply {
        tenantConfig?.general?.name?.let { set("name", it) }
        tenantConfig?.general?.fqdn?.let { set("fqdn", it) }
        tenantConfig?.general?.created?.let { set("created", it) }
    }
}
