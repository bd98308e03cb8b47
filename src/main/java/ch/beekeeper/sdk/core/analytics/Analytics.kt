/*
 * Writes app, device, tenant and user facts to a single Tracker as super properties and people
 * properties, and passes identity, server URL, reset, flush and raw-event calls straight to it.
 * setUpAppAndDeviceInfo collects values from the Context and config, then hands them to setAppInfo
 * and setDeviceInfo. setTenantDomain derives the subdomain before writing both kinds of property.
 * The Tracker given to the constructor is the only state; the class keeps no values of its own.
 */
package ch.beekeeper.sdk.core.analytics

import android.content.Context
import ch.beekeeper.sdk.core.config.BeekeeperConfig
import ch.beekeeper.sdk.core.domains.config.models.User
import ch.beekeeper.sdk.core.utils.InstallUtil
import ch.beekeeper.sdk.core.utils.extensions.takeUnlessEmpty
import org.json.JSONObject
import java.util.TimeZone

class Analytics(
    private val tracker: Tracker,
) {

    /**
     * Reads the package name, the store-install flag and the self-service flag, then writes app
     * info before device info. The time zone is the JVM default at the moment of the call.
     */
    fun setUpAppAndDeviceInfo(context: Context, config: BeekeeperConfig, appLanguage: String) {
        val appBundleId = context.packageName
        val appVersion = "11.4.0"
        val isAppInstalledFromStore = InstallUtil.isAppInstalledFromStore(context)
        val isSelfServiceApp = config.isSelfServiceApp
        setAppInfo(appBundleId, appVersion, isAppInstalledFromStore, isSelfServiceApp)
        setDeviceInfo(appLanguage, TimeZone.getDefault())
    }

    fun setUserIdentity(user: User) {
        tracker.setUserIdentity(user)
    }

    fun setTenantDomain(domainName: String) {
        // The domain and the derived subdomain are each stored twice, once as a super property and
        // once as a people property.
        val subdomain = getSubdomain(domainName)
        tracker.apply {
            setSuperProperty(SuperProperty.DOMAIN, domainName)
            setSuperProperty(SuperProperty.SUBDOMAIN, subdomain)
            setPeopleProperty(PeopleProperty.DOMAIN, domainName)
            setPeopleProperty(PeopleProperty.SUBDOMAIN, subdomain)
        }
    }

    fun setTenantPlan(isFreeTrial: Boolean) {
        tracker.setPeopleProperty(PeopleProperty.FREE_TRIAL, isFreeTrial.toString())
    }

    fun setAppInfo(
        packageName: String,
        shortAppVersion: String,
        isInstalledFromStore: Boolean,
        isSelfServiceApp: Boolean,
    ) {
        tracker.apply {
            setSuperProperty(SuperProperty.BUNDLE_ID, packageName)
            setSuperProperty(SuperProperty.SHORT_APP_VERSION, shortAppVersion)
            setSuperProperty(SuperProperty.INSTALLED_FROM_STORE, isInstalledFromStore)
            // The app type is stored as a text label, "Self Service" or "Custom", chosen by the
            // config flag.
            setPeopleProperty(
                PeopleProperty.APP_TYPE,
                if (isSelfServiceApp) "Self Service" else "Custom"
            )
        }
    }

    /**
     * Each entry becomes its own people property under its raw key, null values included, in the
     * map's iteration order.
     */
    fun setUserProperties(properties: Map<String, Any?>) {
        properties.entries.forEach { (key, value) ->
            tracker.setPeopleProperty(key, value)
        }
    }

    fun setDeviceInfo(language: String, timeZone: TimeZone) {
        tracker.apply {
            setPeopleProperty(PeopleProperty.LANGUAGE, language)
            // Only the zone id, such as "Europe/Zurich", is stored, not the offset.
            setSuperProperty(SuperProperty.LOCAL_TIME_ZONE, timeZone.id)
        }
    }

    fun setPinCodeInfo(biometricsEnabled: Boolean, pinCodeEnabled: Boolean) {
        tracker.apply {
            setPeopleProperty(PeopleProperty.BIOMETRICS_ENABLED, biometricsEnabled)
            setPeopleProperty(PeopleProperty.PIN_CODE_ENABLED, pinCodeEnabled)
        }
    }

    fun updateUserIdentity(user: User) {
        tracker.updateUserIdentity(user)
    }

    fun setServerUrl(serverUrl: String?) {
        tracker.setServerUrl(serverUrl)
    }

    fun reset() {
        tracker.reset()
    }

    fun flush() {
        tracker.flush()
    }

    /**
     * Nothing is tracked when type is null or when takeUnlessEmpty yields null. The caller's
     * JSONObject is changed in place, so the caller also sees the added session id.
     */
    fun trackBeekeeperBridgeEvent(type: String?, sessionId: String, properties: JSONObject) {
        type?.takeUnlessEmpty()?.let { eventType ->
            // pass the hybrid session ID to the props unless it is already set
            if (!properties.has(HYBRID_SESSION_ID_PROPERTY)) {
                properties.put(HYBRID_SESSION_ID_PROPERTY, sessionId)
            }
            tracker.trackRawEvent(eventType, properties)
        }
    }

    fun trackTimeUntilNextEventOccurrenceOf(eventName: String?) {
        // The timer is started only for a non-null name that takeUnlessEmpty passes through.
        eventName?.takeUnlessEmpty()?.let { tracker.trackTimeEvent(it) }
    }

    companion object {

        private const val HYBRID_SESSION_ID_PROPERTY = "Hybrid Session ID"

        private fun getSubdomain(domainName: String): String {
            // With limit 2 the split stops at the first dot, so "acme.example.com" gives "acme". A
            // name with no dot is returned whole, and split always yields at least one element, so
            // first() cannot fail.
            return domainName.split('.', limit = 2).first()
        }
    }
}
