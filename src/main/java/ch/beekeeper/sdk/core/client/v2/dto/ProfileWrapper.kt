/*
 * Gson fills user and self; extractProfile copies the managed and onboarding flags from self onto
 * user.
 */
package ch.beekeeper.sdk.core.client.v2.dto

import ch.beekeeper.sdk.core.domains.profiles.dbmodels.ProfileRealmModel

class ProfileWrapper{
    private val user: ProfileRealmModel = ProfileRealmModel()
    private val self: ProfileSelf = ProfileSelf()

    /**
     * Mutates the held instance and returns that same instance.
     */
    fun extractProfile(): ProfileRealmModel{
        user.managedByMe = self.isManagedByMe
        user.canBeOnboardedByMe = self.beekeeperPermissions.onboarding
        return user
    }
}
