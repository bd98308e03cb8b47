/*
 * Records taps on the entries of the More screen, namely settings, company id, log out, profile
 * and user directory, as one Itly event each, with no properties or state.
 */
package ch.beekeeper.sdk.core.analytics.domains

import javax.inject.Inject
import ly.iterative.itly.Itly

class MoreAnalytics @Inject constructor() {

    fun trackMoreSettingsClicked() {
        Itly.moreSettingsClicked()
    }

    fun trackMoreMyCompanyIdClicked() {
        Itly.moreMyCompanyIdClicked()
    }

    fun trackMoreLogOutClicked() {
        Itly.moreLogOutClicked()
    }

    fun trackMoreYourProfileClicked() {
        Itly.moreYourProfileClicked()
    }

    fun trackMoreUserDirectoryClicked() {
        Itly.moreUserDirectoryClicked()
    }
}
