package ch.beekeeper.sdk.ui.domains.profiles.utils

import android.content.Context

import ch.beekeeper.sdk.core.domains.config.dbmodels.UserRealmModel
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.ProfileFieldRealmModel
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.gson.GsonUtil

/**
 * The signed-in user as the profile editor edits it: the avatar and the fields of the profile.
 *
 * The fields are the tenant's custom fields; a freemium tenant, where people manage their own
 * account, also lets the user edit the username, e-mail and mobile number, which are shown as
 * fields of their own ([FakeProfileField]) before the custom ones.
 */
class UserWrapper(
    private val context: Context,
    val user: UserRealmModel,
    private val featureFlags: FeatureFlags,
) {

    /**
     * The user as JSON (as the editor keeps it between screens).
     */
    constructor(context: Context, json: String, featureFlags: FeatureFlags) :
        this(context, GsonUtil.gson.fromJson(json, UserRealmModel::class.java), featureFlags)

    var avatar: String?
        get() = user.avatar
        set(value) {
            user.avatar = value
        }

    val customFields: List<ProfileFieldRealmModel> = buildList {
        if (featureFlags.isFreemium()) {
            add(UsernameField(context, this@UserWrapper))
            add(EmailField(context, this@UserWrapper))
            add(MobileField(context, this@UserWrapper))
        }
        addAll(user.customFields)
    }

    /**
     * A field of the profile that is no custom field but a value of the user; reading and writing
     * it reads and writes that value.
     */
    abstract class FakeProfileField : ProfileFieldRealmModel() {
        init {
            isEditable = true
        }
    }
}
