/*
 * Reports a QR login button click from the profile to Itly, always with the user value OTHER.
 */
package ch.beekeeper.sdk.core.analytics.domains

import javax.inject.Inject
import ly.iterative.itly.Itly
import ly.iterative.itly.ProfileQrLoginButtonClicked

class MiscAnalytics @Inject constructor() {

    fun trackQrCodeAdminLogin() {
        Itly.profileQrLoginButtonClicked(ProfileQrLoginButtonClicked.User.OTHER)
    }
}
