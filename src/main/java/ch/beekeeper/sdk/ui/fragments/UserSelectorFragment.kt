package ch.beekeeper.sdk.ui.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.ProfileRealmModel
import ch.beekeeper.sdk.core.domains.profiles.dto.SimpleProfileDTO
import ch.beekeeper.sdk.core.utils.gson.GsonUtil
import ch.beekeeper.sdk.ui.utils.extensions.bindOptionalArgument
import ch.beekeeper.sdk.ui.utils.extensions.provideUIFragmentSubcomponent

/**
 * Lets the user pick a colleague, e.g. to mention them or as the value of a profile field. The
 * list is searchable and starts with the search the user typed after "@"; the picked user comes
 * back as the screen's result: username, display name and the profile as JSON
 * ([SimpleProfileDTO]). [Builder.selectedUserId] names the user currently chosen, which callers
 * use to unset a choice when it is picked again.
 */
class UserSelectorFragment : BaseProfilesFragment() {

    override val isSearchable: Boolean = true

    override val isCurrentUserExcluded: Boolean = true

    private val initialSearch: String? by bindOptionalArgument(ARG_INITIAL_SEARCH)

    private val selectedUserId: String? by bindOptionalArgument(ARG_SELECTED_USER_ID)

    override fun inject() {
        requireContext().provideUIFragmentSubcomponent().inject(this)
    }

    override fun onUserClicked(user: ProfileRealmModel) {
        setResult(
            Activity.RESULT_OK,
            Intent()
                .putExtra(RESULT_USERNAME, user.username)
                .putExtra(RESULT_DISPLAY_NAME, user.displayName)
                .putExtra(RESULT_SEARCH, initialSearch)
                .putExtra(RESULT_SIMPLE_PROFILE_AS_JSON, GsonUtil.gson.toJson(user.toSimpleProfile()))
                .putExtra(RESULT_WAS_SELECTED, user.id == selectedUserId),
        )
        finish()
    }

    class Builder : FragmentBuilder<UserSelectorFragment> {
        private val arguments = Bundle()

        fun search(search: String?) = apply { arguments.putString(ARG_INITIAL_SEARCH, search) }

        /** The user currently chosen; empty or null for none. */
        fun selectedUserId(userId: String?) = apply {
            arguments.putString(ARG_SELECTED_USER_ID, userId?.takeIf { it.isNotEmpty() })
        }

        override fun build() = UserSelectorFragment().apply { arguments = this@Builder.arguments }
    }

    companion object {
        const val RESULT_USERNAME = "ch.beekeeper.sdk.ui.activities.UserSelectorActivity.username"
        const val RESULT_DISPLAY_NAME = "ch.beekeeper.sdk.ui.activities.UserSelectorActivity.display_name"
        const val RESULT_SEARCH = "ch.beekeeper.sdk.ui.activities.UserSelectorActivity.search"
        const val RESULT_SIMPLE_PROFILE_AS_JSON =
            "ch.beekeeper.sdk.ui.activities.UserSelectorActivity.simple_profile_as_json"
        const val RESULT_WAS_SELECTED = "ch.beekeeper.sdk.ui.activities.UserSelectorActivity.was_selected"

        private const val ARG_SELECTED_USER_ID = "selected_user_id"

        private fun ProfileRealmModel.toSimpleProfile() = SimpleProfileDTO(
            id = id,
            displayName = displayName,
            displayNameShort = displayNameShort,
            displayNameExtension = displayNameExtension,
            firstname = firstname,
            avatar = avatar,
            suspended = suspended,
        )
    }
}
