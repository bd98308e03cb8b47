/*
 * Records clicks in the account view, such as adding another account, settings, profile, log out
 * and company id, as Itly events, with each method forwarding one call that has no arguments.
 */
package ch.beekeeper.sdk.core.analytics.domains

import javax.inject.Inject
import ly.iterative.itly.Itly

/**
 * Has no state or dependencies, so every injected instance behaves the same.
 */
class AccountViewAnalytics @Inject constructor() {

    fun trackAccountViewAddAnotherAccountClicked() {
        Itly.accountViewAddAnotherAccountClicked()
    }

    fun trackAccountViewSettingsClicked() {
        Itly.accountViewSettingsClicked()
    }

    fun trackAccountViewProfileClicked() {
        Itly.accountViewProfileClicked()
    }

    fun trackAccountViewLogOutClicked() {
        Itly.accountViewLogOutClicked()
    }

    fun trackAccountViewMyCompanyIdClicked() {
        Itly.accountViewMyCompanyIdClicked()
    }
}
