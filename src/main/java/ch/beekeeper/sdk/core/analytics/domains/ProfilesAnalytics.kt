/*
 * Sends the profile-edited and profile-photo-uploaded events through Itly, with no properties
 * attached.
 */
package ch.beekeeper.sdk.core.analytics.domains

import javax.inject.Inject
import ly.iterative.itly.Itly

class ProfilesAnalytics @Inject constructor() {

    fun trackProfileEdited() {
        Itly.profileEdited()
    }

    fun trackProfilePhotoUploaded() {
        Itly.profilePhotoUploaded()
    }
}
