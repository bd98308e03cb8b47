/*
 * Reports which settings page was viewed through one shared Itly event. Each method fixes the
 * settingsPage value to overview, notifications or profile, so adding a page means adding a method
 * with its enum value.
 */
package ch.beekeeper.sdk.core.analytics.domains

import javax.inject.Inject
import ly.iterative.itly.Itly
import ly.iterative.itly.SettingsPageViewed

class SettingsAnalytics @Inject constructor() {

    fun trackSettingsOverviewPageViewed() {
        Itly.settingsPageViewed(settingsPage = SettingsPageViewed.SettingsPage.OVERVIEW)
    }

    fun trackNotificationSettingsPageViewed() {
        Itly.settingsPageViewed(settingsPage = SettingsPageViewed.SettingsPage.NOTIFICATIONS)
    }

    fun trackProfileSettingsPageViewed() {
        Itly.settingsPageViewed(settingsPage = SettingsPageViewed.SettingsPage.PROFILE)
    }
}
