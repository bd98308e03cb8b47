/*
 * Builds the "Settings Page Viewed" event with one "Settings Page" property holding the chosen
 * page's value string.
 */
package ly.iterative.itly

class SettingsPageViewed(
    settingsPage: SettingsPage,
) : Event(
    name = "Settings Page Viewed",
    properties = mapOf(
        "Settings Page" to settingsPage.value
    ),
    id = "983f644b-aa06-4485-a401-c9e878101ff9",
    version = "1.0.0"
) {
    /**
     * Each constant maps to its display string, e.g. NOTIFICATIONS is recorded as "Notifications".
     */
    enum class SettingsPage(val value: String) {
        OVERVIEW("Overview"),
        NOTIFICATIONS("Notifications"),
        PROFILE("Profile"),
        ACCOUNT("Account"),
        GENERAL("General");
    }
}
