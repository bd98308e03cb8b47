package ch.beekeeper.sdk.core.analytics

/**
 * Properties stored on the user's profile, under [identifier]. The string form is the identifier
 * too, so a property kept by its string is re-applied under the same name.
 */
enum class PeopleProperty(val identifier: String) {
    USER_ID("User ID"),
    ROLE("Role"),
    FIRST_LOGIN("First Login"),
    LAST_LOGIN("Last Login"),
    DOMAIN("Domain"),
    SUBDOMAIN("Subdomain"),
    FREE_TRIAL("Free Trial"),
    APP_TYPE("App Type"),
    LANGUAGE("Language"),
    BIOMETRICS_ENABLED("Biometrics Enabled"),
    PIN_CODE_ENABLED("PIN Code Enabled");

    override fun toString() = identifier
}
