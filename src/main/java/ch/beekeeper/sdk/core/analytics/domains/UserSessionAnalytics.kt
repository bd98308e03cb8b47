/*
 * Reports logout, multi-account and app resume events to Itly. Each multi-account method converts
 * the tenant domain set to an array before passing it. Every value is handed over by name, so the
 * parameter order here need not match Itly's.
 */
package ch.beekeeper.sdk.core.analytics.domains

import javax.inject.Inject
import ly.iterative.itly.Itly

class UserSessionAnalytics @Inject constructor() {

    fun trackUserLoggedOut(forced: Boolean) {
        Itly.userLoggedOut(forced = forced)
    }

    fun trackSwitchAccount(
        allAccountsTenantDomains: Set<String>,
        beekeeperDeviceId: String,
        isFromTheSameTenant: Boolean,
        previousAccountDomain: String
    ) {
        Itly.multiLoginAccountSwitched(
            allAccountsTenantDomains = allAccountsTenantDomains.toTypedArray(),
            beekeeperDeviceId = beekeeperDeviceId,
            isFromTheSameTenant = isFromTheSameTenant,
            previousAccountDomain = previousAccountDomain
        )
    }

    fun trackMultiLoginAccountAdded(
        allAccountsTenantDomains: Set<String>,
        beekeeperDeviceId: String,
        isFromTheSameTenant: Boolean,
        hasAnotherAccountInThisTenant: Boolean,
        previousAccountDomain: String
    ) {
        // The argument order differs from the parameter list, but named arguments keep each value
        // with its matching name.
        Itly.multiLoginAccountAdded(
            allAccountsTenantDomains = allAccountsTenantDomains.toTypedArray(),
            beekeeperDeviceId = beekeeperDeviceId,
            hasAnotherAccountInThisTenant = hasAnotherAccountInThisTenant,
            isFromTheSameTenant = isFromTheSameTenant,
            previousAccountDomain = previousAccountDomain
        )
    }

    fun trackMultiLoginAppLoaded(
        allAccountsTenantDomains: Set<String>,
        beekeeperDeviceId: String,
        numberOfAccounts: Int
    ) {
        Itly.multiLoginAppLoaded(
            allAccountsTenantDomains = allAccountsTenantDomains.toTypedArray(),
            beekeeperDeviceId = beekeeperDeviceId,
            numberOfAccounts = numberOfAccounts
        )
    }

    fun trackAppResumed(
        allAccountsTenantDomains: Set<String>,
        beekeeperDeviceId: String,
        hasNotificationsEnabled: Boolean,
        numberOfAccounts: Int,
        hasAllNotificationCategoriesEnabled: Boolean?
    ) {
        Itly.appResumed(
            allAccountsTenantDomains = allAccountsTenantDomains.toTypedArray(),
            beekeeperDeviceId = beekeeperDeviceId,
            hasNotificationsEnabled = hasNotificationsEnabled,
            numberOfAccounts = numberOfAccounts,
            hasAllNotificationCategoriesEnabled = hasAllNotificationCategoriesEnabled
        )
    }

    /**
     * Confirming or aborting the prompt is tracked apart from trackUserLoggedOut, and the caller
     * decides which events to send.
     */
    fun trackLogOutPromptConfirmed() {
        Itly.logOutPromptConfirmed()
    }

    fun trackLogOutPromptAborted() {
        Itly.logOutPromptAborted()
    }
}
