package ch.beekeeper.sdk.core.analytics

/**
 * Properties sent with every event, under [identifier]. The account-specific ones describe the
 * tenant of the logged-in account and are dropped when the tracker is reset; the others describe
 * the app and the device and stay.
 */
enum class SuperProperty(val identifier: String, val isAccountSpecific: Boolean) {
    BUNDLE_ID("Bundle ID", false),
    SHORT_APP_VERSION("Short App Version", false),
    INSTALLED_FROM_STORE("Installed from Store", false),
    LOCAL_TIME_ZONE("Local Time Zone", false),
    DOMAIN("Domain", true),
    SUBDOMAIN("Subdomain", true);

    override fun toString() = identifier
}
